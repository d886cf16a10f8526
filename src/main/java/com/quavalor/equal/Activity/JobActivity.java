/*
 * Lists the companies for one category, taken from the CATGORYID extra, in a single-column grid.
 * onCreate hides the action bar and uses the layout's own title row, with the ivMenu back button
 * and the iv_filter button, then loads a banner ad and calls getcompanylist. That method makes one
 * asynchronous request whose callback either appends companies to arrayList and attaches a
 * JobAdapter or shows the not-found label. getcompanylist and onDestroy share the progressDialog
 * field, so the dialog is closed when the screen is destroyed.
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

import com.quavalor.equal.Adapter.JobAdapter;
import com.quavalor.equal.Model.model_company_list;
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

public class JobActivity extends AppCompatActivity {

    Context context;
    private AdView mAdView;
    Button btn_apply_now;
    RecyclerView job_recycle_list;
    /**
     * This is the adapter's backing list. It is never cleared, so each successful fetch appends to
     * it.
     */
    ArrayList<model_company_list> arrayList=new ArrayList<>();
    TextView compny_not_found;
    public TextView tvTitle;
    public ImageView ivMenu,iv_filter;
    JobAdapter jobAdapter;
    /**
     * It is kept as a field so onDestroy can dismiss it. getcompanylist, which onCreate always
     * calls, assigns it before onDestroy can run.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        // With the action bar hidden, ivMenu and tvTitle in the layout act as the toolbar, and the
        // home-arrow settings below show no arrow while the bar stays hidden.
        getSupportActionBar().hide();
        context=this;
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
        // The listener only logs ad lifecycle events and error codes.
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
        job_recycle_list = findViewById(R.id.job_recycle_list);
        ivMenu = findViewById(R.id.ivMenu);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Jobs");
        tvTitle.setVisibility(View.VISIBLE);
        iv_filter = findViewById(R.id.iv_filter);
        iv_filter.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.VISIBLE);
        compny_not_found = findViewById(R.id.compny_not_found);
        job_recycle_list = findViewById(R.id.job_recycle_list);
        job_recycle_list.setHasFixedSize(true);
        // A span count of 1 gives one column, so the grid lays out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        job_recycle_list.setLayoutManager(gridLayoutManager);
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityFilter is started with no extras and no request for a result.
                Intent intent=new Intent(JobActivity.this,ActivityFilter.class);
                startActivity(intent);
            }
        });
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivMenu stands in for the hidden action bar's back arrow.
                onBackPressed();
            }
        });

       // A missing extra gives null, which is passed on unchanged as the category id.
       String allcategory_id=getIntent().getStringExtra("CATGORYID");
        getcompanylist(allcategory_id);

    }

    /**
     * The category id is the first argument and the other two are empty. The dialog is closed on
     * every path. Result "1" fills the list or shows the not-found label, other results show the
     * label and hide the filter icon, a null body toasts "Try again...", and a failure toasts the
     * connection message.
     */
    private void getcompanylist(String category_id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<responce_company_list> call = apiInterface.getallcompany(category_id,"","");
        call.enqueue(new Callback<responce_company_list>() {
            @Override
            public void onResponse(Call<responce_company_list> call, Response<responce_company_list> response) {
                if (response.body() != null) {
                    // Only the string "1" counts as success; the null check guards the equals
                    // call.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();


                        // The adapter is attached only for a non-empty list. A successful but
                        // empty result shows a toast and the not-found label.
                        if (response.body().getCompany() != null && response.body().getCompany().size() > 0) {
                            arrayList.addAll(response.body().getCompany());
                            jobAdapter = new JobAdapter(context, arrayList);
                            job_recycle_list.setAdapter(jobAdapter);
                        } else {
                            compny_not_found.setVisibility(View.VISIBLE);
                            Toast.makeText(JobActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-success result also hides the filter icon, which the empty-list
                        // case does not. The server message is toasted only if present.
                        progressDialog.dismiss();
                        compny_not_found.setVisibility(View.VISIBLE);
                        iv_filter.setVisibility(View.GONE);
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
            public void onFailure(Call<responce_company_list> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // A request still running keeps its callback, but its dialog closes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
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
