/*
 * Shows one information item that the launching Intent supplies: the title, date, details and link
 * extras are copied into four TextViews, and tapping the link opens it through ACTION_VIEW.
 * Nothing is fetched from the network; only a banner ad loads, and it does not depend on the rest
 * of the screen. An extra that was not supplied comes back as null, and TextView shows null as
 * empty text.
 */
package com.quavalor.equal.Activity;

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

import com.quavalor.equal.R;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InformationDetailsActivity extends AppCompatActivity {
    Context context;
    TextView tv_title, tv_date, tv_details, tv_link;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_details_layout);
        context = this;
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // Each listed id is registered as an AdMob test device before the banner request is built.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();
        // The listener only logs ad lifecycle events; a failed load only logs its error code.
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
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tv_title = findViewById(R.id.tv_title);
        tv_date = findViewById(R.id.tv_date);
        tv_details = findViewById(R.id.tv_details);
        tv_link = findViewById(R.id.tv_link);

       // The launching screen must put the extras under exactly these keys: "informationdetails",
       // "title", "date" and "link".
       String detals=getIntent().getStringExtra("informationdetails");
       String title=getIntent().getStringExtra("title");
       String date=getIntent().getStringExtra("date");
       // This is final because the click listener below captures it and reads it when the link is
       // tapped.
       final String link=getIntent().getStringExtra("link");
       tv_title.setText(title);
       tv_date.setText(date);
       tv_details.setText(detals);
       tv_link.setText(link);
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed exactly as received and handed to whichever app handles
                // ACTION_VIEW for that URI. A missing link or one that no app opens gives a toast.
                try {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "No app found to open the link", Toast.LENGTH_SHORT).show();
                }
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
