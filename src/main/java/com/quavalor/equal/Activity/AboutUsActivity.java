/*
 * Fetches an about text and a vision text from the server and shows them, with a banner ad set up
 * for the listed test devices. onCreate builds the ad request and attaches a listener that only
 * logs ad lifecycle events. It then starts the ad load, turns on the action bar up button, binds
 * the two text views and finally calls getaboutus. getaboutus blocks the screen with a progress
 * dialog and enqueues a Retrofit call. The callback runs on the main thread and writes the
 * HTML-stripped record text into both views.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_about_us;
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

public class AboutUsActivity extends AppCompatActivity {
    private AdView mAdView;
   TextView about_us_text;
    Context context;
    TextView vison;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // context is assigned here, before getaboutus runs, because the dialog and every toast in
        // the callback are built from it.
        context = this;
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
        // Each callback only writes a log line under one shared tag; none retries the load or
        // changes the layout.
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
        // Taps on the up arrow arrive in onOptionsItemSelected with the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        about_us_text = findViewById(R.id.about_us_text);
        vison = findViewById(R.id.vison);
        // Called last, after both text views are bound, because the response callback writes into
        // them.
        getaboutus();


    }
    /**
     * The dialog cannot be cancelled, so the screen stays blocked until a callback dismisses it.
     * Every path ends in dismiss, and calling dismiss again after the dialog is hidden has no
     * further effect.
     */
    private void getaboutus() {
        final ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage("Loading...");
        progressDoalog.show();
        RetrofitInterface userRequest = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Responce_about_us> call = userRequest.getappsetting();
        call.enqueue(new Callback<Responce_about_us>() {
            @Override
            public void onResponse(Call<Responce_about_us> call, Response<Responce_about_us> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, so those fall through to
                // the generic retry toast.
                if (response.body() != null) {

                    // Only a result string exactly equal to "1" counts as success; null or any
                    // other value, e.g. "0", goes to the message branch.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDoalog.dismiss();
                        // Each record overwrites both views, so with records A and B the screen
                        // ends up showing B's texts; an empty list leaves the layout's own text in
                        // place.
                        for (int i = 0; i < response.body().getRecords().size(); i++) {
                            // Html.fromHtml drops the markup and keeps the text, e.g. "<b>Hi</b>"
                            // becomes "Hi".
                            String detail = Html.fromHtml(response.body().getRecords().get(i).getAbtDetail()).toString();
                            about_us_text.setText(detail);
                            String visionn = Html.fromHtml(response.body().getRecords().get(i).getVision()).toString();
                            vison.setText(visionn);
                        }


                    } else {
                        progressDoalog.dismiss();
                        // A toast appears only when the server sent a message; otherwise the
                        // failure shows nothing beyond the dialog closing.
                        if (response.body().getMessage() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressDoalog.dismiss();
                } else {
                    progressDoalog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_about_us> call, Throwable t) {
                // Retrofit calls onFailure for network errors or a body that cannot be converted,
                // not for HTTP error codes, which reach onResponse.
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
