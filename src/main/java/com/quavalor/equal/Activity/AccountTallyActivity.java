/*
 * Shows one company listing that arrives as a JSON intent extra and lets the user open a PDF for
 * it. It also sets up a banner ad whose listener only logs. onCreate reads the "model" extra,
 * parses it with Gson into model_company_list, and writes name, address, candidate count,
 * experience and description into text views. The parsed object stays in a field, so the apply
 * button can send its id with the stored "Token" preference to getpdfopen. On success, getpdfopen
 * gives the returned PDF address to whichever installed app can view PDFs.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.model_company_list;
import com.quavalor.equal.Model.responce_company_list;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountTallyActivity extends AppCompatActivity {
    TextView tv_compnyname;
    TextView tv_address, tv_vacany, tv_exp, tv_description, tv_working_hour;
    Button btn_apply_now;
    private AdView mAdView;
    /**
     * Replaced in onCreate by the parsed extra. The apply button reads its id later, so it must
     * stay assigned while the activity lives.
     */
    model_company_list model_company_list;
    /**
     * Raw JSON from the "model" extra; it stays null when the intent has no such extra.
     */
    String modelString;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        context = this;
        btn_apply_now = findViewById(R.id.btn_apply_now);
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // Devices whose IDs are listed here get test ads instead of live ones; other devices get
        // normal ad requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();
        // Each callback only writes a log line under one tag; none retries the load or changes the
        // layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("errorcode : ", "banneronAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("errorcode : ", "banneronAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("errorcode : ", "bannerononAdOpened");
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("errorcode : ", "banneronAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e("errorcode : ", "banneronAdClosed");
            }
        });
        mAdView.loadAd(adRequest);
        // Taps on the up arrow arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // This empty instance is overwritten by the Gson parse below, so every displayed value
        // comes from the extra.
        model_company_list = new model_company_list();
        tv_compnyname = findViewById(R.id.tv_compnyname);
        tv_address = findViewById(R.id.tv_address);
        tv_vacany = findViewById(R.id.tv_vacany);
        tv_exp = findViewById(R.id.tv_exp);
        tv_description = findViewById(R.id.tv_description);


        // The calling screen must put the listing under the key "model" as a JSON string.
        if (getIntent().hasExtra("model")) {
            modelString = getIntent().getStringExtra("model");
        }
        Gson gson = new Gson();
        // The TypeToken hands Gson the target type; for this non-generic class it resolves to
        // model_company_list itself.
        Type modelType =
                new TypeToken<model_company_list>() {
                }.getType();

        // Gson fills fields whose names match the JSON keys and leaves the rest null. A TextView
        // given null text shows it as empty.
        model_company_list = gson.fromJson(modelString, modelType);
        tv_compnyname.setText(model_company_list.getCompName());
        tv_address.setText(model_company_list.getAddress());
        tv_vacany.setText(model_company_list.getCandidate());
        // A unit is appended to the experience value, e.g. "3" is shown as "3 Year".
        tv_exp.setText(model_company_list.getExperience() + " Year");
        tv_description.setText(model_company_list.getDescription());


        btn_apply_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is read at click time rather than in onCreate, so a token stored after
                // the screen opened is still sent. An empty string is used when none is stored.
                String token = Prefs.getPrefString(context, "Token", "");
                getpdfopen(model_company_list.getId(), token);



            }
        });


    }

    /**
     * Asks the server for this listing's PDF with the company id and the auth token, then opens
     * the returned address outside the app. A blocking dialog shows until a callback dismisses it.
     */
    private void getpdfopen(String id, String token) {
        final ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage("Loading...");
        progressDoalog.show();
        RetrofitInterface userRequest = RetrofitClient.getClient().create(RetrofitInterface.class);
        // The first parameter of getallcompany is sent as an empty string; the id and token are
        // the values taken from this screen.
        Call<responce_company_list> call = userRequest.getallcompany("", id, token);
        call.enqueue(new Callback<responce_company_list>() {
            @Override
            public void onResponse(Call<responce_company_list> call, Response<responce_company_list> response) {
                if (response.body() != null) {
                    // Only a result string exactly equal to "1" counts as success; null or any
                    // other value goes to the message branch.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {

                        // If a successful response has no pdf value, nothing opens; the dialog is
                        // still closed after the branch.
                        if (response.body().getPdf() != null) {
                            String pdf = response.body().getPdf();
                            // An ACTION_VIEW intent with the application/pdf type lets the system
                            // choose an installed viewer. The URI is parsed from the server string
                            // exactly as received.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(pdf);
                            i.setDataAndType(uri, "application/pdf");
                            // startActivity throws ActivityNotFoundException when no installed app
                            // can handle this type and URI, so it is caught and reported with a
                            // toast instead.
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No app found to open the PDF", Toast.LENGTH_SHORT).show();
                            }
                        }


                    } else {
                        progressDoalog.dismiss();
                        if (response.body().getMessage() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The success branch never dismisses the dialog itself, so this call is what
                    // closes it after a PDF is opened or skipped.
                    progressDoalog.dismiss();
                } else {
                    // A null body, as Retrofit gives for non-2xx HTTP responses, ends with a
                    // generic retry toast.
                    progressDoalog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<responce_company_list> call, Throwable t) {
                // Retrofit calls this for network errors or a body that cannot be converted; HTTP
                // error codes reach onResponse instead.
                progressDoalog.dismiss();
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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
