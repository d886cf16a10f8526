/*
 * Lets the user change their password. The form is checked locally, then the old and new passwords
 * are sent with the stored token, and the screen closes on success. onCreate turns on the up
 * button, sets up a banner ad whose listener only logs, and binds the three fields and the submit
 * button. A tap runs validation, which stops at the first failing field, marks it with an error
 * and focuses it. Only when every check passes does the click read the token and call
 * changepasswordapi. The confirm field is compared but never sent to the server.
 */
package com.quavalor.equal.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_Changepassowrd;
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

public class ActivityChangePassword extends AppCompatActivity {
    /**
     * The old, new and confirm fields, in that order; only the first two values reach the server.
     */
    EditText et_oldpsw, et_newpassword, et_cnfrmpsw;
    TextView tv_title;
    ImageView iv_back;
    Button btn_submit;
    Context context;
    /**
     * Read again from the "Token" preference on each valid submit, so the latest stored token is
     * used; it is empty if none is stored.
     */
    String token;
    private AdView mAdView;
    /**
     * Turns off lint's missing-permission warning for calls made inside this method.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_changepassword_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mAdView = findViewById(R.id.adView);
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
        // Assigned before the click listener is attached; the listener and the network callbacks
        // use it only after a tap.
        context = this;
        iv_back = findViewById(R.id.iv_back);
        et_oldpsw = findViewById(R.id.et_oldpsw);
        et_newpassword = findViewById(R.id.et_newpassword);
        et_cnfrmpsw = findViewById(R.id.et_cnfrmpsw);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while any check fails; the failing field already shows its
                // error.
                if (validation()) {
                    token = Prefs.getPrefString(context, "Token", "");
                    String oldpassword = et_oldpsw.getText().toString();
                    String newpassword = et_newpassword.getText().toString();

                    changepasswordapi(token, oldpassword, newpassword);



                }
            }
        });

    }

    /**
     * Runs the checks in a fixed order: old password filled and at least 6 characters, new
     * password filled and at least 6, confirm filled, then new equal to confirm. For example, an
     * old password "abc" fails the second check and returns false before the new fields are looked
     * at. Text is not trimmed, so six spaces pass a length check.
     */
    private boolean validation() {
        if (et_oldpsw.getText().toString().equals("")) {
            et_oldpsw.setError("Enter Password");
            et_oldpsw.requestFocus();
            return false;
        } else if (et_oldpsw.getText().toString().length() < 6) {
            et_oldpsw.setError("Enter minimum 6 character password");
            et_oldpsw.requestFocus();
            return false;
        } else if (et_newpassword.getText().toString().equals("")) {
            et_newpassword.setError("Enter Password");
            et_newpassword.requestFocus();
            return false;
        } else if (et_newpassword.getText().toString().length() < 6) {
            et_newpassword.setError("Enter minimum 6 character password");
            et_newpassword.requestFocus();
            return false;
        } else if (et_cnfrmpsw.getText().toString().equals("")) {
            et_cnfrmpsw.setError("Enter Confirm Password");
            et_cnfrmpsw.requestFocus();
            return false;
        } else if (!et_newpassword.getText().toString().equals(et_cnfrmpsw.getText().toString())) {
            et_cnfrmpsw.setError("Password and Confirm Password doesn't match");
            et_cnfrmpsw.requestFocus();
            return false;

        }
        return true;
    }

    /**
     * Sends the token, old password and new password in that order. On success it shows the
     * server's message and leaves the screen; other outcomes keep the form so the user can try
     * again.
     */
    private void changepasswordapi(String token, String oldpassword, String newpassword) {
        final ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage("Loading...");
        progressDoalog.show();
        RetrofitInterface userRequest = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Responce_Changepassowrd> call = userRequest.changepassword(token, oldpassword, newpassword);
        call.enqueue(new Callback<Responce_Changepassowrd>() {
            @Override
            public void onResponse(Call<Responce_Changepassowrd> call, Response<Responce_Changepassowrd> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, so those end in the
                // generic retry toast.
                if (response.body() != null) {
                    // Only a result string exactly equal to "1" counts as success; null or any
                    // other value shows the server's message if there is one.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDoalog.dismiss();
                        String string = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),string,Toast.LENGTH_SHORT).show();
                        // Leaves the screen the same way as the back key; the typed fields are not
                        // cleared first.
                        onBackPressed();
                    } else {
                        progressDoalog.dismiss();
                        // A toast appears only when the server sent a message; otherwise a
                        // rejected change shows nothing but the dialog closing.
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
            public void onFailure(Call<Responce_Changepassowrd> call, Throwable t) {
                // Retrofit calls this for network errors or a body that cannot be converted, so
                // the form stays filled for another attempt.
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
