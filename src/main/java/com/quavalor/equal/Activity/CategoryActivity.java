/*
 * Shows the categories returned by the pdf-list endpoint in a two-column grid. onCreate loads a
 * banner ad and sets up the RecyclerView, then getpdfcategory makes one asynchronous request. Its
 * callback appends the categories to the shared arrayList and attaches a CategoryAdapter over that
 * list. A progress dialog that cannot be cancelled stays up until the callback runs, and the home
 * arrow returns to the previous screen.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Adapter.CategoryAdapter;
import com.quavalor.equal.Model.Responce_pdf_list;
import com.quavalor.equal.Model.model_pdf_category;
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

public class CategoryActivity extends AppCompatActivity {
    Context context;
    RecyclerView job_category_recycle;
    /**
     * This is the adapter's backing list. Only the response callback fills it, and it is never
     * cleared, so each successful fetch appends to whatever is already there.
     */
    ArrayList<model_pdf_category> arrayList=new ArrayList<>();
    CategoryAdapter categoryAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // Each listed id is registered as an AdMob test device before the request is built.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();
        // The listener only logs ad lifecycle events, including the error code when a load fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("errorcode : ", "banneronAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.e("errorcode : ", "banneronAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("errorcode : ", "banneronAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("errorcode : ", "banneronAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.e("errorcode : ", "bannerononAdOpened");
                super.onAdOpened();
            }
        });

        mAdView.loadAd(adRequest);
        job_category_recycle = findViewById(R.id.job_category_recycle);
        job_category_recycle = findViewById(R.id.job_category_recycle);
        // A fixed size lets the RecyclerView skip measuring itself again when its items change.
        // This holds only while its own size does not depend on how many items the adapter has.
        job_category_recycle.setHasFixedSize(true);
        // A span count of 2 gives two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        job_category_recycle.setLayoutManager(gridLayoutManager);
        // This is called after the layout manager is set, so the grid is ready when the adapter
        // arrives in the callback.
        getpdfcategory();

    }

    /**
     * The dialog is closed on every path. Result "1" with categories fills the grid, other results
     * toast the server message, a null body toasts "Try again...", and a network or parse failure
     * toasts the connection message.
     */
    private void getpdfcategory() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Responce_pdf_list> call = apiInterface.pdflist("", "", "");
        call.enqueue(new Callback<Responce_pdf_list>() {
            @Override
            public void onResponse(Call<Responce_pdf_list> call, Response<Responce_pdf_list> response) {
                if (response.body() != null) {
                    // Only the string "1" counts as success; the null check guards the equals
                    // call.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();


                        // An adapter is created only for a non-empty list. A success result with a
                        // null or empty category list toasts the message and leaves the grid
                        // without an adapter.
                        if (response.body().getCategory() != null && response.body().getCategory().size() > 0) {
                            arrayList.addAll(response.body().getCategory());
                            categoryAdapter = new CategoryAdapter(context, arrayList);
                            job_category_recycle.setAdapter(categoryAdapter);
                        } else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        progressDialog.dismiss();
                        // Unlike the empty-list case, this branch shows a toast only when the
                        // server sent a message.
                        if (response.body().getMessage() != null){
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
            public void onFailure(Call<Responce_pdf_list> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
