/*
 * Shows a two-column grid of job categories loaded from the server, plus a banner ad and a button
 * that opens resume creation. onCreate sets up the action bar, the ad listener and request, and
 * the grid and click handler, and then calls getcompny. getcompny shows a blocking progress dialog
 * and sends an asynchronous request. When the result is "1" and the category list is non-empty,
 * its callback appends the categories to arrayList and attaches a new JobCategoryAdapter over that
 * list. arrayList is the state shared between the network callback and the adapter.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Adapter.JobCategoryAdapter;
import com.quavalor.equal.Model.model_pdf_category;
import com.quavalor.equal.Model.responce_company_list;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobCategoryActivity extends AppCompatActivity {
    Context context;
    JobCategoryAdapter categoryAdapter;
    RecyclerView job_category_recycle;
    LinearLayout liner_create_resume;
    /**
     * Backs the grid adapter and starts empty; only getcompny's success callback fills it, so the
     * grid stays blank until a successful response arrives.
     */
    ArrayList<model_pdf_category> arrayList = new ArrayList<>();
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_category);
        this.context = this;
        // The up arrow in the action bar reports clicks as android.R.id.home, which
        // onOptionsItemSelected maps to Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mAdView = findViewById(R.id.adView);

        Prefs.getDeviceToken(context, "Token", "");
        // Ad requests built with these device IDs are served as test ads on those devices; the
        // request is loaded only after the listener is attached, so every callback gets logged.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();


        // Every callback only writes a log line under the tag "errorcode : " and changes nothing
        // on screen, so a failed ad load leaves the rest of the screen unaffected.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("errorcode : " ,"banneronAdLoaded");
            }

            /**
             * Called when an ad is closed.
             */
            @Override
            public void onAdClosed() {
                Log.e("errorcode : " ,"banneronAdClosed");

            }

            /**
             * Called when an ad request failed.
             */
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // errorCode is the numeric code the ads SDK passes in; it is appended to the log
                // text.
                Log.e("errorcode : " ,"banneronAdFailedToLoad "+errorCode);
            }

            /**
             * Called when an ad is clicked and going to start a new Activity that will leave the app.
             */
            @Override
            public void onAdLeftApplication() {
                Log.e("errorcode : " ,"banneronAdLeftApplication");
            }

            /**
             * Called when an ad opens an overlay that covers the screen.
             */
            @Override
            public void onAdOpened() {
                Log.e("errorcode : " ,"bannerononAdOpened");
                super.onAdOpened();
            }
        });
        mAdView.loadAd(adRequest);

        job_category_recycle = findViewById(R.id.job_category_recycle);
        liner_create_resume = findViewById(R.id.liner_create_resume);
        job_category_recycle = findViewById(R.id.job_category_recycle);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring itself.
        job_category_recycle.setHasFixedSize(true);
        // Span count 2 fills rows two cells at a time; for example, five categories make three
        // rows, with the last row holding one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        job_category_recycle.setLayoutManager(gridLayoutManager);

        liner_create_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateResumeActivity.class);
                startActivity(intent);
            }
        });

        // Runs after the RecyclerView has its layout manager, so the adapter set in the callback
        // can lay out at once.
        getcompny();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getcompny() {
        // Because the dialog cannot be cancelled, it blocks input until one of the callback
        // branches dismisses it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        // Every filter argument is an empty string, so the request carries no criteria.
        Call<responce_company_list> call = retrofitInterface.getallcompany("","","");
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<responce_company_list>() {
            @Override
            public void onResponse(Call<responce_company_list> call, Response<responce_company_list> response) {
                if (response.body() != null) {
                    // A result of "1" marks success; any other value, null included, shows the
                    // server's message if it has one.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        dialog.dismiss();
                        if (response.body().getCategory() != null && response.body().getCategory().size() > 0) {
                            // addAll appends to whatever the list already holds, and nothing in
                            // this class clears it.
                            arrayList.addAll(response.body().getCategory());
                            categoryAdapter = new JobCategoryAdapter(context, arrayList);
                            job_category_recycle.setAdapter(categoryAdapter);
                        } else {
                            // A successful result with a null or empty category list shows the
                            // server message instead of a grid.
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialog.dismiss();
                        if (response.body().getMessage() != null) {

                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // A null body, which Retrofit gives for non-2xx HTTP statuses, gets a generic
                    // retry toast.
                    dialog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                // Final dismiss after every branch; dismissing a dialog that is no longer showing
                // does nothing.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<responce_company_list> call, Throwable t) {
                // Reached on transport-level failures such as no connectivity or an unreadable
                // response; the toast attributes every such failure to the connection.
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
