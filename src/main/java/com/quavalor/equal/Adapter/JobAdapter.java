/*
 * Lists job postings from row_job_layout, showing title, address, experience and company, and
 * gives each row two actions. Tapping the row serialises the whole model_company_list item to JSON
 * with Gson and passes it to AccountTallyActivity. The apply button reads a saved "Token" from
 * Prefs and calls getpdfopen with the item id. getpdfopen shows a blocking progress dialog and
 * makes an asynchronous Retrofit getallcompany call. On a result of "1" it hands the returned PDF
 * URL to an app that can view PDFs; other outcomes end in a toast. The list given to the
 * constructor is shared by the adapter and every holder.
 */
package com.quavalor.equal.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Activity.AccountTallyActivity;
import com.quavalor.equal.Model.model_company_list;
import com.quavalor.equal.Model.responce_company_list;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ItemViewHolder> {

    public JobAdapter(Context context, ArrayList<model_company_list> modeljob) {
        this.context = context;
        this.modeljob = modeljob;
    }

    /**
     * Shared with every holder and read at click time as well as bind time, so it must stay in
     * step with what the RecyclerView was last notified of.
     */
    ArrayList<model_company_list> modeljob;
    Context context;
    LayoutInflater inflater;


    @Override
    public int getItemCount() {
        return modeljob.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's Context. With attachToRoot false, RecyclerView
        // attaches the row itself.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_job_layout, parent, false);
        return new ItemViewHolder(view, modeljob);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.set_data(position);
    }

    /**
     * Non-static, so its listeners can reach the adapter's context and its getpdfopen method.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        View itemView;
        ArrayList<model_company_list> modeljob;
        TextView title,location,exprience,compny_name;
        Button btn_apply_now;
        RelativeLayout click_category;
        LinearLayout for_click;
        LinearLayout back_liner;
        ImageView category_image;

        public ItemViewHolder(@NonNull View itemView,
                              ArrayList<model_company_list> model_category
        ) {
            super(itemView);
            this.itemView = itemView;
            this.modeljob = model_category;
            title = itemView.findViewById(R.id.title);
            location = itemView.findViewById(R.id.location);
            exprience = itemView.findViewById(R.id.exprience);
            compny_name = itemView.findViewById(R.id.compny_name);
            btn_apply_now = itemView.findViewById(R.id.btn_apply_now);
            for_click = itemView.findViewById(R.id.for_click);
            back_liner = itemView.findViewById(R.id.back_liner);

        }

        /**
         * A null field leaves its TextView as it was rather than setting empty text.
         */
        public void set_data(int position) {
            if (modeljob.get(position).getJobTitle() != null) {
                title.setText(modeljob.get(position).getJobTitle());
            }

            if (modeljob.get(position).getAddress() != null) {
                location.setText(modeljob.get(position).getAddress());
            }
            if (modeljob.get(position).getExperience() != null) {
                // Experience is shown with " Year" appended, so a value of "3" is displayed as "3
                // Year".
                exprience.setText(modeljob.get(position).getExperience()+" Year");
            }
            if (modeljob.get(position).getCompName() != null) {
                compny_name.setText(modeljob.get(position).getCompName());
            }
             btn_apply_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read when the button is tapped, not at bind time, so a token
                    // saved after the list was drawn is used. If none is stored, the default "" is
                    // sent.
                    String Token = Prefs.getPrefString(context, "Token", "");
                    getpdfopen (modeljob.get(position).getId(),Token);
                }
            });
             for_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(context, AccountTallyActivity.class);
                    // AccountTallyActivity gets the full item as one Gson JSON string under
                    // "model" rather than as separate extras.
                    i.putExtra("model",new Gson().toJson(modeljob.get(position)));
                    context.startActivity(i);
                }
            });
        }


    }
    /**
     * Lives on the adapter, not the holder, because it needs only the context. Each call creates
     * its own dialog and its own request.
     */
    private void getpdfopen(String id, String token) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The dialog cannot be dismissed with Back, so every callback path must dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        retrofit2.Call<responce_company_list> caller = RetrofitClient.getClient().create(RetrofitInterface.class).
                getallcompany("",id,token);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why the callbacks can touch the dialog and
        // show toasts directly.
        caller.enqueue(new Callback<responce_company_list>() {
            @Override
            public void onResponse(Call<responce_company_list> call, Response<responce_company_list> response) {

                // body() is null when the HTTP status is not successful, and that case falls
                // through to the "Try again..." toast.
                if (response.body() != null) {

                    // Success is the string "1" in result. Any other value, or a missing one,
                    // shows the server's message if it sent one.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {

                       String mPdfUrl= response.body().getPdf();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Setting the MIME type makes Android offer only activities that handle
                        // application/pdf for this URI.
                        i.setDataAndType(Uri.parse(mPdfUrl), "application/pdf");
                        // startActivity throws ActivityNotFoundException when no installed app
                        // matches. Catching it ends the callback with a toast instead of a crash.
                        try {
                            context.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app found to open the PDF", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        progressDialog.dismiss();
                        if (response.body().getMessage() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Dismiss is called on each path. Calling it on a dialog that is no longer
                    // showing has no effect.
                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<responce_company_list> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
