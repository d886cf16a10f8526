/*
 * Shows the company contact screen. onCreate requests a banner ad, binds the contact views and
 * then calls getaboutus, which makes one asynchronous request to the app-setting endpoint. Its
 * callback runs after onCreate has returned. It fills the TextViews from the returned records and
 * attaches tap handlers that open the Facebook and Instagram links and start the dialer. A
 * progress dialog that cannot be cancelled covers the screen from the request until the callback
 * runs, and the toolbar's home arrow closes the screen through onBackPressed.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_about_us;
import com.quavalor.equal.Model.model_about_us;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallActivity extends AppCompatActivity {
    Context context;
    /**
     * All eight are assigned by findViewById in onCreate before getaboutus is called, so the
     * response callback can write to them.
     */
    TextView tv_company_name, tv_mobile, tv_email, tv_address, tv_instagram, tv_facebook,image_insta,image_facebook;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // The builder registers each listed id as an AdMob test device, so those devices get test
        // ads; the finished request is loaded into the banner further down.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();
        // Every callback here only logs the ad event at error level under one tag; none of them
        // changes the screen, and a failed load only logs its error code.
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
        
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_email = findViewById(R.id.tv_email);
        tv_address = findViewById(R.id.tv_address);
        tv_facebook = findViewById(R.id.tv_facebook);
        tv_instagram = findViewById(R.id.tv_instagram);
        image_insta = findViewById(R.id.image_insta);
        image_facebook = findViewById(R.id.image_facebook);
        // This must come after the views are bound, because the callback writes straight into
        // them.
        getaboutus();

    }

    /**
     * Every outcome ends with the dialog closed. Result "1" fills the views. Any other result
     * shows the server message if there is one. A null body shows "Try again...". A network or
     * parse failure shows the connection toast. Retrofit's enqueue runs the call in the background
     * and, on Android, delivers the callback on the main thread, so the views can be touched
     * directly.
     */
    private void getaboutus() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Responce_about_us> call = apiInterface.getappsetting();
        call.enqueue(new Callback<Responce_about_us>() {
            @Override
            public void onResponse(Call<Responce_about_us> call, Response<Responce_about_us> response) {
                if (response.body() != null) {
                    // Only the string "1" counts as success. The null check comes first because
                    // equals is called on the result, and a null result goes to the else branch.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();
                        // Each record writes to the same views and replaces the same listeners, so
                        // with three records only the third record's values stay. An empty list
                        // leaves the layout's own text and attaches no tap handlers.
                        for (int i = 0; i < response.body().getRecords().size(); i++) {
                            tv_company_name.setText(response.body().getRecords().get(i).getCompName());
                            tv_mobile.setText(response.body().getRecords().get(i).getCompPhone());
                            tv_email.setText(response.body().getRecords().get(i).getCompEmail());
                            tv_address.setText(response.body().getRecords().get(i).getCompAddress());
                            tv_facebook.setText(response.body().getRecords().get(i).getCompFb());
                            tv_instagram.setText(response.body().getRecords().get(i).getInstaLink());


                            // These are copied into final locals because the anonymous listeners
                            // below capture them; their values are used only when a view is
                            // tapped.
                            final String facebook=response.body().getRecords().get(i).getCompFb();
                            final String insta=response.body().getRecords().get(i).getInstaLink();
                            final String calli=response.body().getRecords().get(i).getCompPhone();

                            image_facebook.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // startActivity throws ActivityNotFoundException when no app
                                    // handles the URI. That exception, or any other one here,
                                    // becomes the toast instead of a crash.
                                    try{
                                        Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                                        startActivity(i);
                                    }catch (Exception e){
                                        Toast.makeText(context, "No app found to open the link", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            image_insta.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try{
                                        Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse(insta));
                                        startActivity(i);
                                    }catch (Exception e){
                                        Toast.makeText(context, "No app found to open the link", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            tv_mobile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call, so no call permission is
                                    // needed.
                                    Intent intent=new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel: "+calli));
                                    startActivity(intent);
                                }
                            });

                        }

                    } else {
                        // When the result is not "1", the server message is shown only if present;
                        // otherwise the dialog just closes.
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
            public void onFailure(Call<Responce_about_us> call, Throwable t) {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
