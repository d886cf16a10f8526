/*
 * Fetches information records from the server and shows them in a one-column RecyclerView below a
 * banner ad. onCreate sets up the ad and a custom title row with a back icon, then calls
 * getallinformation. That method keeps the request and its dialog in fields so onDestroy can
 * cancel one and close the other. Records from a result of "1" are appended to arrayList and shown
 * through a new InformationAdapter.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Adapter.InformationAdapter;
import com.quavalor.equal.Model.Responce_Information;
import com.quavalor.equal.Model.model_information;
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

public class informationActivity extends AppCompatActivity {
    public ImageView ivMenu, iv_filter;
    public TextView tvTitle;
    private AdView mAdView;
    Context context;
    RecyclerView job_recycle_list;
    Button btn_apply_now;
    /**
     * Only ever appended to. Each activity instance starts empty and fetches once in onCreate, so
     * records are not duplicated within one instance.
     */
    ArrayList<model_information> arrayList = new ArrayList<>();
    InformationAdapter jobAdapter;
    ProgressDialog progressDialog;
    /**
     * onDestroy uses both call and progressDialog, which rely on getallinformation having run;
     * onCreate always calls it.
     */
    Call<Responce_Information> call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_update);
        // With the action bar hidden, the home-as-up settings below have no visible effect, and
        // the ivMenu/tvTitle row serves as the title bar.
        getSupportActionBar().hide();
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //---------------------------addmob----------------
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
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
        //---------------------------endaddmob-------------

        job_recycle_list = findViewById(R.id.job_recycle_list);
        ivMenu = findViewById(R.id.ivMenu);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Information");
        tvTitle.setVisibility(View.VISIBLE);
        iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.VISIBLE);
        job_recycle_list = findViewById(R.id.job_recycle_list);
        job_recycle_list.setHasFixedSize(true);

        //-------------- for Grid view set the properties
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,1);
        job_recycle_list.setLayoutManager(gridLayoutManager);
        iv_filter.setVisibility(View.GONE);
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(informationActivity.this, ActivityFilter.class);
                startActivity(intent);
            }
        });
        // The menu icon in the custom title row acts as the back button.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getallinformation();
    }

    /**
     * Shows a dialog the user cannot dismiss while the records load. On result "1" with at least
     * one record, the records are appended and shown. On result "1" with no records, or any other
     * result, only the server message is shown.
     */
    private void getallinformation() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiService = RetrofitClient.getClient().create(RetrofitInterface.class);
        call = apiService.getallinformation();
        call.enqueue(new Callback<Responce_Information>() {
            @Override
            public void onResponse(Call<Responce_Information> call, Response<Responce_Information> response) {
                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();
                        Log.e("mmmm", ">>>" + response.body().getMessage());
                        // A null or empty record list under result "1" shows the server message,
                        // and no adapter is set, so the list stays blank.
                        if (response.body().getRecords() != null && response.body().getRecords().size() > 0) {
                            arrayList.addAll(response.body().getRecords());
                            // A new adapter is built over the shared arrayList each time instead
                            // of notifying an existing one.
                            jobAdapter = new InformationAdapter(context, arrayList);
                            job_recycle_list.setAdapter(jobAdapter);
                        } else {
                            Toast.makeText(informationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
            public void onFailure(Call<Responce_Information> call, Throwable t) {
                progressDialog.dismiss();
                // Retrofit reports a cancelled call through onFailure. When onDestroy has
                // cancelled the request, this returns early and no connection error is shown for a
                // screen that is already gone.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A list still loading is dropped with the screen, and its dialog closed with it.
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {

                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
}
