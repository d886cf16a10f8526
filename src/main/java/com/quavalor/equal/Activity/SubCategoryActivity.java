/*
 * Lists the subcategories of one category in a two-column grid, with a banner ad above them.
 * onCreate reads the category id from the "CATGORYID" extra and calls getpdfcategory(). That
 * method requests the list through Retrofit and, on result "1" with a non-empty subcategory list,
 * passes it to SubCategoryAdapter. The pending call and the progress dialog are kept in fields, so
 * onDestroy can cancel the request and close the dialog if the screen goes away first. onFailure
 * stays silent for that cancelled case.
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

import com.quavalor.equal.Adapter.SubCategoryAdapter;
import com.quavalor.equal.Model.Responce_pdf_list;
import com.quavalor.equal.Model.model_pdf_subcategory;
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

public class SubCategoryActivity extends AppCompatActivity {

    Context context;
    RecyclerView sub_category_recycle;
    ArrayList<model_pdf_subcategory> arrayList = new ArrayList<>();
    SubCategoryAdapter categoryAdapter;
    private AdView mAdView;
    /**
     * Kept as fields rather than locals so onDestroy can reach the dialog and the in-flight
     * request; both are assigned only in getpdfcategory.
     */
    ProgressDialog dialog;
    Call<Responce_pdf_list> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        context = SubCategoryActivity.this;


        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // The listed test devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();
        // The listener only logs banner events; it does not affect loading of the subcategory
        // list.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("errorcode : ",  "banneronAdLoaded");
            }

            @Override
            public void onAdClosed() {
                Log.e("errorcode : ","banneronAdClosed");
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("errorcode : ","banneronAdFailedToLoad " +errorCode);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("errorcode : ",  "banneronAdLeftApplication");
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                Log.e("errorcode : ","bannerononAdOpened");
                super.onAdOpened();
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

        mAdView.loadAd(adRequest);
        // Enables the up arrow, handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        sub_category_recycle = findViewById(R.id.sub_category_recycle);

        sub_category_recycle = findViewById(R.id.sub_category_recycle);
        sub_category_recycle.setHasFixedSize(true);
        // Two subcategories per row.
        int numberOfColumns = 2;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        sub_category_recycle.setLayoutManager(mLayoutManager);

        // A missing extra yields a null id, which is still passed on to the request.
        String category_id = getIntent().getStringExtra("CATGORYID");
        getpdfcategory(category_id);
    }

    private void getpdfcategory(String category_id) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // Only the category id is sent; the other two pdflist arguments are empty strings.
        call = RetrofitClient.getClient().create(RetrofitInterface.class).pdflist(category_id, "", "");
        call.enqueue(new Callback<Responce_pdf_list>() {
            @Override
            public void onResponse(Call<Responce_pdf_list> call, Response<Responce_pdf_list> response) {
                // A null body, as Retrofit gives for non-2xx responses, falls through to the retry
                // toast.
                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        dialog.dismiss();
                        // An empty or missing list only toasts the server message; unlike the
                        // search screen, no placeholder view is made visible.
                        if (response.body().getSubcategory() != null && response.body().getSubcategory().size() > 0) {
                            // Appended once per activity, so the list starts empty here.
                            arrayList.addAll(response.body().getSubcategory());
                            categoryAdapter = new SubCategoryAdapter(context, arrayList);
                            sub_category_recycle.setAdapter(categoryAdapter);

                        } else {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        if (response.body().getMessage() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_pdf_list> call, Throwable t) {
                dialog.dismiss();
                // Retrofit reports a cancelled call through onFailure, so the toast is skipped
                // when onDestroy cancelled it; the dialog is dismissed first in either case.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Cancelling first means a late onFailure sees isCanceled() and returns without a toast.
     */
    @Override
    protected void onDestroy() {
        // A list still loading is dropped with the screen, and its dialog closed with it.
        call.cancel();
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button; returning true marks the item handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
