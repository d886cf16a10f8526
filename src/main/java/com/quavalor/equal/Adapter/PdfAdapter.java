/*
 * Lists PDF entries in row_pdf_list_layout. When a row's pdf_balance_layout is tapped, it fetches
 * that entry's PDF URL from the server and opens it in an external viewer. set_data writes the
 * item's getImage() value into category_name and wires the click. getpdfopen shows a
 * non-cancelable progress dialog and sends an asynchronous Retrofit pdflist call with the id. On a
 * result of "1" it starts an ACTION_VIEW intent for the returned URL, typed application/pdf. Other
 * results show the server message, an empty body shows "Try again...", and a failed call shows a
 * connection message.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Model.Responce_pdf_list;
import com.quavalor.equal.Model.model_pdf_details;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.ItemViewHolder> {

    public PdfAdapter(Context context, ArrayList<model_pdf_details> model_categoryArrayList) {
        this.context = context;
        this.model_categoryArrayList = model_categoryArrayList;
    }

    /**
     * Shared with every holder and read again at click time to get the id.
     */
    ArrayList<model_pdf_details> model_categoryArrayList;
    Context context;
    LayoutInflater inflater;


    @Override
    public int getItemCount() {
        return model_categoryArrayList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.row_pdf_list_layout, parent, false);
        return new ItemViewHolder(view, model_categoryArrayList);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.set_data(position);
    }

    /**
     * Non-static, so the click can call the adapter's getpdfopen. Only category_name and
     * pdf_balance_layout are looked up; the other view fields stay null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        View itemView;
        ArrayList<model_pdf_details> model_categoryArrayList;
        TextView category_name;
        ImageView category_image;
        RelativeLayout click_category;
        LinearLayout pdf_balance_layout;

        public ItemViewHolder(@NonNull View itemView,
                              ArrayList<model_pdf_details> model_category
        ) {
            super(itemView);
            this.itemView = itemView;
            this.model_categoryArrayList = model_category;
            category_name = itemView.findViewById(R.id.category_name);
            pdf_balance_layout = itemView.findViewById(R.id.pdf_balance_layout);

        }

        public void set_data(int position) {
            // The text shown comes from getImage(). A null value leaves the view's previous text.
            if (model_categoryArrayList.get(position).getImage() != null) {
                category_name.setText(model_categoryArrayList.get(position).getImage());
            }

            // The listener is on pdf_balance_layout, so taps elsewhere in the row do nothing. It
            // captures the bind-time position.
            pdf_balance_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getpdfopen (model_categoryArrayList.get(position).getId());
                }
            });

         }


    }

    /**
     * Needs only the adapter's context, so it sits on the adapter. Each tap creates a new dialog
     * and a new request.
     */
    private void getpdfopen(String id) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Back cannot dismiss the dialog, so each callback path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        retrofit2.Call<Responce_pdf_list> caller = RetrofitClient.getClient().create(RetrofitInterface.class).
                pdflist("","",id);
        // Retrofit on Android delivers these callbacks on the main thread, so they can update the
        // dialog and show toasts.
        caller.enqueue(new Callback<Responce_pdf_list>() {
            @Override
            public void onResponse(Call<Responce_pdf_list> call, Response<Responce_pdf_list> response) {

                // A null body means an unsuccessful HTTP status or an empty payload, and it leads
                // to the "Try again..." toast.
                if (response.body() != null) {

                    // Only a result of exactly "1" counts as success. Otherwise the server's
                    // message is shown when present.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {

                      String mPdfUrl= response.body().getPdf();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The application/pdf type limits the chooser to apps that declare they
                        // can view PDFs.
                        i.setDataAndType(Uri.parse(mPdfUrl), "application/pdf");
                        // Without a matching app, startActivity throws ActivityNotFoundException,
                        // and it is turned into a toast here.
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

                    progressDialog.dismiss();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                // Reached on every onResponse path. Dismissing a dialog that is already gone has
                // no effect.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_pdf_list> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
