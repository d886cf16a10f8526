/*
 * Feeds a ViewPager with banner pages. Each page inflates R.layout.slide and loads the banner
 * image with Glide; a tap asks the server for that banner's PDF and opens it. instantiateItem
 * builds and adds the page, isViewFromObject matches a page to the view that instantiateItem
 * returned, and destroyItem removes it. This is the contract PagerAdapter relies on. getbannerpdf
 * shows a non-cancelable progress dialog and makes an asynchronous Retrofit call. A result of "1"
 * leads to an ACTION_VIEW intent for the PDF; other outcomes end in a toast.
 */
package com.quavalor.equal.Adapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quavalor.equal.Model.Responce_Banner_Pdf;
import com.quavalor.equal.Model.model_banner;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SliderAdapter  extends PagerAdapter {


    // Context object
    private Context context;

    // Array of images
    private ArrayList<model_banner> images;

    // Layout Inflater
    private LayoutInflater inflater;

    // Viewpager Constructor
    public SliderAdapter(Context context,  ArrayList<model_banner> images) {
        this.context = context;
        this.images = images;
        // Here the inflater is created once from the constructor's context and reused for every
        // page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the view from view group specified position
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The pager creates pages from this count, so the list has to stay in step with
        // notifyDataSetChanged.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        // Inflated without attaching; the page is added to the container explicitly further down.
        View imageLayout = inflater.inflate(R.layout.slide, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);
        FrameLayout click_bannner = imageLayout.findViewById(R.id.click_bannner);

        Glide.with(context).load(images.get(position).getImageUrl()).into(imageView);

        click_bannner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is fixed when the page is built, but the list is read when the banner
                // is tapped.
                getbannerpdf(images.get(position).getId());
            }
        });

        // PagerAdapter leaves adding the page to instantiateItem, so the view must join the
        // container here before it is returned.
        view.addView(imageLayout, 0);

        // The returned key is the view itself, which is why isViewFromObject compares it with
        // equals.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The view and its key are the same object, so this identity check returns true only for
        // the page's own view.
        return view.equals(o);
    }

    /**
     * Each tap creates a new dialog and request. The dialog cannot be dismissed with Back, so
     * every callback path dismisses it.
     */
    private void getbannerpdf(String id) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        retrofit2.Call<Responce_Banner_Pdf> caller = RetrofitClient.getClient().create(RetrofitInterface.class).
                getbannerpdf(id);
        // Retrofit on Android runs the request in the background and calls back on the main
        // thread, so the dialog and toasts are handled directly.
        caller.enqueue(new Callback<Responce_Banner_Pdf>() {
            @Override
            public void onResponse(Call<Responce_Banner_Pdf> call, Response<Responce_Banner_Pdf> response) {

                if (response.body() != null) {

                    // Success is exactly "1" in result. A null body leads to "Try again...", and
                    // any other result shows the server message if there is one.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {

                        String mPdfUrl= response.body().getPdf();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The application/pdf type restricts the intent to apps that can view PDFs
                        // at this URI.
                        i.setDataAndType(Uri.parse(mPdfUrl), "application/pdf");
                        try {
                            // When no app matches, startActivity throws ActivityNotFoundException,
                            // and it is shown as a toast instead of a crash.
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
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_Banner_Pdf> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
