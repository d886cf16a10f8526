/*
 * Shows the companies that match a job search, whose filters arrive as string extras from the
 * launching screen. onCreate loads a banner ad, sets up a one-column list and a custom back icon,
 * reads the six filters, and calls getsearchcompany() once. That method sends the filters through
 * Retrofit. On result "1" with a non-empty company list, it hands the results to JobAdapter. An
 * empty list, a refused result or a failed request leaves the list empty and shows a toast; the
 * first two also show a not-found label.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.quavalor.equal.Utils.Constance;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    Context context;

    RecyclerView job_recycle_list;
    Button btn_apply_now;

    JobAdapter jobAdapter;
    TextView compny_not_found;

    public ImageView ivMenu;
    public TextView tvTitle;

    /**
     * Holds the companies returned by the single search; it starts empty and is appended to once
     * per activity.
     */
    ArrayList<model_company_list> arrayList = new ArrayList<>();
    private AdView mAdView;
    /**
     * Search filters; they start empty but are overwritten in onCreate, becoming null for any
     * extra the launching intent did not include.
     */
    String time = "";
    String city = "";
    String minexp = "";
    String maxexp = "";
    String minsalary = "";
    String maxsalary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // With the action bar hidden, the ivMenu icon below serves as the back control.
        getSupportActionBar().hide();
        context = SearchActivity.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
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

        // The listener only logs each banner event under one tag; ad results never affect the job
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

        // The ad loads independently of the search request started at the end of onCreate.
        mAdView.loadAd(adRequest);
        job_recycle_list = findViewById(R.id.job_recycle_list);
        ivMenu = findViewById(R.id.ivMenu);

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Search Jobs");
        tvTitle.setVisibility(View.VISIBLE);
        ivMenu.setVisibility(View.VISIBLE);

        compny_not_found = findViewById(R.id.compny_not_found);

        job_recycle_list = findViewById(R.id.job_recycle_list);
        job_recycle_list.setHasFixedSize(true);
        // With one column, the grid lays its rows out like a plain vertical list.
        int numberOfColumns = 1;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        job_recycle_list.setLayoutManager(mLayoutManager);
        // The in-layout icon goes through onBackPressed, the same path as the system back button.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Extras are read by the key names held in Constance, so the sending screen must use the
        // same keys.
        time = getIntent().getStringExtra(Constance.timeId);
        city = getIntent().getStringExtra(Constance.cityId);
        minsalary = getIntent().getStringExtra(Constance.minslry);
        maxsalary = getIntent().getStringExtra(Constance.maxslry);
        minexp = getIntent().getStringExtra(Constance.minexp);
        maxexp = getIntent().getStringExtra(Constance.maxexp);
        // The search runs once per creation; recreating the activity repeats it with the same
        // extras.
        getsearchcompany(time, city, minsalary, maxsalary, minexp, maxexp);
    }

    /**
     * Parameters come in the order time, city, salary range, experience range. The service call
     * instead takes city first, then time, the experience range and the salary range.
     */
    private void getsearchcompany(String time, String city, String minslry, String maxslry, String minexp, String maxexp) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        RetrofitClient.getClient().create(RetrofitInterface.class).getsearchcompany(city, time, minexp, maxexp, minslry, maxslry).enqueue(new Callback<responce_company_list>() {
            @Override
            public void onResponse(Call<responce_company_list> call, Response<responce_company_list> response) {
                if (response.body() != null) {
                    // Only the exact result string "1" counts as success.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        dialog.dismiss();
                        // Only a non-null, non-empty company list is shown; otherwise the
                        // not-found label appears and the server message is toasted.
                        if (response.body().getCompany() != null && response.body().getCompany().size() > 0) {
                            // A new adapter is attached over the filled list rather than notifying
                            // an existing one.
                            arrayList.addAll(response.body().getCompany());
                            jobAdapter = new JobAdapter(context, arrayList);
                            job_recycle_list.setAdapter(jobAdapter);
                        } else {
                            compny_not_found.setVisibility(View.VISIBLE);
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        compny_not_found.setVisibility(View.VISIBLE);
                        // The server message is toasted only when present; the not-found label is
                        // shown either way.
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
            public void onFailure(Call<responce_company_list> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();

            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item maps to back navigation, and returning true consumes the event.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
