/*
 * Sends a password-reset request for the value typed into a single field. The submit button runs
 * validation(), which requires the field to be non-empty and to pass utils.mobilevalidation.
 * forgetpasswordapi() then sends the value and shows a progress dialog kept in a field, so
 * onDestroy can close it. On a result of "1" the server message is shown and the screen closes;
 * otherwise the message is shown and the user stays on the screen to try again.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_Forgetpassowrd;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityForgotpassword extends AppCompatActivity {
    EditText et_mobile;
    Context context;
    Button btn_submit;
    /**
     * Kept as a field, unlike the filter screen's local dialogs, so onDestroy can dismiss it; each
     * request replaces it with a new dialog.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        context = this;

        et_mobile = findViewById(R.id.et_mobile);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                   String mobile = et_mobile.getText().toString();
                    forgetpasswordapi(mobile);
                }

            }

        });


    }

    /**
     * Shows the first failing check on the field and focuses it; an empty field is reported before
     * the format check runs.
     */
    private boolean validation() {

        if((et_mobile.getText().toString().equals(""))){
            et_mobile.setError("Enter Email");
            et_mobile.requestFocus();
            return false;
        } else if (!(utils.mobilevalidation(et_mobile.getText().toString()))) {
            et_mobile.setError("Enter Valid Email");
            et_mobile.requestFocus();
            return false;
        }else{
            return true;
        }
    }


    /**
     * A null body only dismisses the dialog and shows no message, while a transport failure shows
     * a connection toast.
     */
    private void forgetpasswordapi(String mobile) {

        pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Loading...");
        pd.show();

        RetrofitInterface service = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Responce_Forgetpassowrd> call = service.resetpassword(mobile);
        call.enqueue(new Callback<Responce_Forgetpassowrd>() {
            @Override
            public void onResponse(Call<Responce_Forgetpassowrd> call, Response<Responce_Forgetpassowrd> response) {

                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        pd.dismiss();
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        // Going back through onBackPressed closes this screen once the reset
                        // succeeds.
                        onBackPressed();
                    } else {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                    }
                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_Forgetpassowrd> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // A request still running keeps its callback, but its dialog closes with the screen.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
