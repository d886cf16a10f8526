/*
 * Signs a user in with a mobile number and a password. The login button runs validation and then
 * loginapi, which sends the number, the password, the stored device token and the platform
 * "android". On result "1" there are two paths. If the mobile-verified flag is "1", the profile
 * fields and the isLogin flag go into Prefs and MainActivity opens. Otherwise the token and OTP
 * are stored and ActivityOtpscreen opens for verification. Both paths finish this activity;
 * separate links open the forgot-password and registration screens.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.response_sigin;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.quavalor.equal.Utils.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    Context context;
    /**
     * et_name holds the mobile number, not a name; validation and the sign-in call treat it as a
     * phone number.
     */
    EditText et_name, et_psw;
    TextView link_forget;
    Button btn_lgn,btn_register;
    TextView sign_up, tv_frgt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.context = this;

        et_name = findViewById(R.id.et_name);
        et_psw = findViewById(R.id.et_psw);
        btn_lgn = findViewById(R.id.btn_lgn);
        // Bound to the link_signup view; clicking it opens RegisterActivity.
        sign_up = findViewById(R.id.link_signup);
        link_forget = findViewById(R.id.link_forget);


        btn_lgn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field text is read only after validation passes; a failing check leaves its
                // error shown on the offending field and sends nothing.
                if (validation()) {
                    String name = et_name.getText().toString();
                    String psw = et_psw.getText().toString();
                    loginapi(name, psw);
                }
            }
        });

        link_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ActivityForgotpassword.class);
                startActivity(i);
            }
        });

        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RegisterActivity.class);
                context.startActivity(i);
            }
        });



    }

    /**
     * Checks run in order and stop at the first failure, which sets an error and focuses that
     * field. For example, "98765" fails the length check before utils.mobilevalidation is ever
     * called. A number that passes all three phone checks, paired with the password "abc12", fails
     * the 6-character rule. Length is bounded only from below here; utils.mobilevalidation decides
     * whether a longer number is accepted.
     */
    private boolean validation() {
        if (et_name.getText().toString().equals("")) {
            et_name.setError("Enter Mobile Number");
            et_name.requestFocus();
            return false;
        } else if (et_name.getText().toString().length() < 10) {
            et_name.setError("Enter 10 Digit Mobile Number");
            et_name.requestFocus();
            return false;
        } else if (!utils.mobilevalidation(et_name.getText().toString())) {
            et_name.setError("Enter Valid Mobile Number");
            et_name.requestFocus();
            return false;
        } else if (et_psw.getText().toString().equals("")) {
            et_psw.setError("Enter Password");
            et_psw.requestFocus();
            return false;

        } else if (et_psw.getText().toString().length() < 6) {
            et_psw.setError("Enter minimun 6 character password");
            et_psw.requestFocus();
            return false;

        }
        return true;
    }

    private void loginapi(String mobile, String passw) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        // Reads the device token saved under "DeviceToken", or an empty string if none has been
        // stored.
        String token = Prefs.getDeviceToken(context, "DeviceToken", "");
        Call<response_sigin> call = retrofitInterface.Sigin(mobile, passw, token, "android");
        call.enqueue(new Callback<response_sigin>() {
            @Override
            public void onResponse(Call<response_sigin> call, Response<response_sigin> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        // Only a verified flag of exactly "1" completes login; any other value,
                        // including null, takes the OTP route.
                        if (response.body().getData().getMblVerified() != null && response.body().getData().getMblVerified().equals("1")) {
                            // Each profile field goes under its own key, and isLogin is written
                            // last, after all of them.
                            Prefs.savePreferance(context, "Token", response.body().getData().getApiToken());
                            Prefs.savePreferance(context, "UserName", response.body().getData().getName());
                            Prefs.savePreferance(context, "UserPhone", response.body().getData().getMobile());
                            Prefs.savePreferance(context, "UserId", response.body().getData().getId());
                            Prefs.savePreferance(context, "UserEmail", response.body().getData().getEmail());
                            Prefs.savePreferance(context, "UserBdate", response.body().getData().getDob());
                            Prefs.savePreferance(context, "gender", response.body().getData().getGender());
                            Prefs.savePreferance(context, "image", response.body().getData().getImageUrl());
                            Prefs.savePreferance(context, "Device_TokenL_R", response.body().getData().getDevice_token());
                            Prefs.savePreferance(context, "Device", response.body().getData().getDevice());
                            Prefs.savebooleanPreferance(context, "isLogin", true);

                            Intent i = new Intent(context, MainActivity.class);
                            startActivity(i);
                            // Finishing takes login off the back stack, so Back from MainActivity
                            // does not return here.
                            finish();
                        } else {
                            // For an unverified number, the API token and server OTP are saved,
                            // and the OTP screen gets "from"="login" plus the typed mobile number.
                            Prefs.savePreferance(context, "Token", response.body().getData().getApiToken());
                            Prefs.savePreferance(context, "otp", response.body().getOtp());
                            Intent i = new Intent(context, ActivityOtpscreen.class);
                            i.putExtra("from", "login");
                            i.putExtra("mobile", mobile);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        // A non-success result only dismisses the dialog and shows the server
                        // message if it is non-null; the user stays on this screen.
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
                // Dismissing on every path, including the success paths that finish the activity,
                // keeps the dialog from outliving this activity's window.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<response_sigin> call, Throwable t) {
                // Any transport failure, such as no connectivity, is reported as a connection
                // problem and the user stays on this screen.
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only delegates to the default behaviour, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
