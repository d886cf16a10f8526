/*
 * Collects a new user's name, surname, mobile, email, password, gender and date of birth, checks
 * the text fields locally, and posts them as a sign-up request through Retrofit. The date of birth
 * comes only from a date-picker dialog, which writes a dd/MM/yyyy string into et_dob. Tapping sign
 * up runs validation() first, and calls registerapi() only when it returns true; registerapi adds
 * the stored device token and the platform string "android". When the server answers with result
 * "1", the returned API token, otp and device values are saved in Prefs. The OTP screen then opens
 * with the mobile number, replacing this screen.
 */
package com.quavalor.equal.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_Register;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;
import com.quavalor.equal.Utils.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    Context context;

    /**
     * Form inputs, all read as plain strings; validation() checks only these text fields, not the
     * date of birth or the gender.
     */
    EditText et_name, et_mob, et_psw, et_sname, et_cpsw, et_email;
    RadioGroup radioSexGroup;
    RadioButton radioButtonmale, radiobuttonfemale;
    Button btn_signup;

    /**
     * Shows the chosen date of birth; only the picker listener below writes to it.
     */
    TextView et_dob;
    EditText txtDate;
    EditText txtTime;

    private int mYear, mMonth, mDay, mHour, mMinute;
    Button btnDatePicker, btnTimePicker;

    private Calendar mcalendar;
    /**
     * Formatter shared with the picker callback, so 7 January 1995 becomes "07/01/1995".
     */
    SimpleDateFormat dateformate;
    Calendar cal;
    /**
     * Last formatted date of birth; it also becomes the picker's title, so the first opening has a
     * null title and later openings show the previous choice.
     */
    String sdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        context = RegisterActivity.this;

        et_name = findViewById(R.id.et_name);
        et_mob = findViewById(R.id.et_mob);
        et_psw = findViewById(R.id.et_reg_psw);
        et_sname = findViewById(R.id.et_sname);
        et_cpsw = findViewById(R.id.et_cpsw);
        et_dob = findViewById(R.id.et_date_of_birth);
        et_email = findViewById(R.id.et_email);

        radioSexGroup = findViewById(R.id.radiogroup);
        radioButtonmale = findViewById(R.id.male);
        radiobuttonfemale = findViewById(R.id.female);

        btn_signup = findViewById(R.id.btn_signup);


        cal = Calendar.getInstance();
        dateformate = new SimpleDateFormat("dd/MM/yyyy");

        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar per tap, so the picker always opens on today's date rather than
                // on the previous choice; the same object later receives the picked date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                        // selectedMonth is zero-based like Calendar's, so picking 5 March 2000
                        // passes (2000, 2, 5) and formats to "05/03/2000".
                        mcurrentDate.set(selectedYear, selectedMonth, selectedDay);
                        Date date = mcurrentDate.getTime();
                        sdate = dateformate.format(date);

                        et_dob.setText(sdate);

                    }
                }, mYear, mMonth, mDay);
                // Date of birth cannot be in the future
                mDatePicker.getDatePicker().setMaxDate(mcurrentDate.getTimeInMillis());
                mDatePicker.setTitle(sdate);
                mDatePicker.show();
            }
        });

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent unless every check in validation() passes; the first
                // failing field gets an error and focus.
                if (validation()) {
                    String name = et_name.getText().toString();
                    String mobile = et_mob.getText().toString();
                    String psw = et_psw.getText().toString();
                    String dob = et_dob.getText().toString();
                    String sname = et_sname.getText().toString();
                    String email = et_email.getText().toString();
                    // Gender stays empty when no radio button is checked (id -1); otherwise it is
                    // the visible label of the checked button.
                    String gender = "";
                    int selectId = radioSexGroup.getCheckedRadioButtonId();
                    if (selectId != -1) {
                        RadioButton radioSexButton = findViewById(selectId);
                        gender = radioSexButton.getText().toString();
                    }

                    // Arguments follow registerapi's own parameter order; that method reorders
                    // them for the Signup call.
                    registerapi(name, mobile, psw, email, gender, dob, sname);
                }
            }
        });
    }

    /**
     * Checks run top to bottom and stop at the first failure, so only one field shows an error at
     * a time. Mobile must be non-empty, at least 10 characters long and pass
     * utils.mobilevalidation. Email must pass utils.emailValidation. Password needs 6 or more
     * characters and must equal the confirmation exactly. Date of birth and gender are not checked
     * here, so they may be sent empty.
     */
    private boolean validation() {
        if (et_name.getText().toString().equals("")) {
            et_name.setError("Enter Name");
            et_name.requestFocus();
            return false;
        }
        if (et_sname.getText().toString().equals("")) {
            et_sname.setError("Enter surName");
            et_sname.requestFocus();
            return false;
        }
        if (et_mob.getText().toString().equals("")) {
            et_mob.setError("Enter Mobile Number");
            et_mob.requestFocus();
            return false;
        }
        // Only a lower bound is enforced here, so "98765" fails; anything 10 characters or longer
        // is left to utils.mobilevalidation.
        if (et_mob.getText().toString().length() < 10) {
            et_mob.setError("Enter 10 Digit Mobile Number");
            et_mob.requestFocus();
            return false;
        }
        if (!utils.mobilevalidation(et_mob.getText().toString())) {
            et_mob.setError("Enter Valid Mobile Number");
            et_mob.requestFocus();
            return false;
        }
        if (et_email.getText().toString().equals("")) {
            et_email.setError("Enter Email");
            et_email.requestFocus();
            return false;
        }
        if (!utils.emailValidation(et_email.getText().toString())) {
            et_email.setError("Enter Valid Email");
            et_email.requestFocus();
            return false;
        }
        if (et_psw.getText().toString().equals("")) {
            et_psw.setError("Enter Password");
            et_psw.requestFocus();
            return false;
        }
        if (et_psw.getText().toString().length() < 6) {
            et_psw.setError("Enter minimum 6 character password");
            et_psw.requestFocus();
            return false;
        }
        if (et_cpsw.getText().toString().equals("")) {
            et_cpsw.setError("Enter Confirm Password");
            et_cpsw.requestFocus();
            return false;
        }
        // Reached only after both fields are known to be non-empty and the password has at least 6
        // characters.
        if (!et_psw.getText().toString().equals(et_cpsw.getText().toString())) {
            et_cpsw.setError("Password and Confirm Password doesn't match");
            et_cpsw.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows a non-cancelable progress dialog for the request's lifetime; every callback branch
     * dismisses it.
     */
    private void registerapi(String name, String mobile, String psw, String email, String gender, String date, String sname) {

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();
        // Device token saved earlier under "DeviceToken", or an empty string when none is stored.
        String token = Prefs.getDeviceToken(context, "DeviceToken", "");
        // Signup takes email before mobile and puts sname after date, unlike this method's
        // parameters. The last two arguments are the device token and the fixed platform string
        // "android". enqueue runs the request off the main thread and delivers the callback on it.
        RetrofitClient.getClient().create(RetrofitInterface.class).Signup(name, email, mobile, psw, gender, date, sname, token, "android").enqueue(new Callback<Responce_Register>() {
            @Override
            public void onResponse(Call<Responce_Register> call, Response<Responce_Register> response) {
                // Retrofit gives a null body for non-2xx responses, which lands in the "Try
                // again..." branch.
                if (response.body() != null) {
                    // Success is only the exact string "1"; any other or missing result is treated
                    // as a refusal.
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        dialog.dismiss();
                        String message = response.body().getMessage();
                        Log.e("DEVICE toc", ">>>" + response.body().getDevice_token());
                        Log.e("DEVICE ", ">>>" + response.body().getDevice());
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        // The API token comes from the nested data object, while otp and the
                        // device fields are top-level; all four are written to Prefs before the
                        // next screen starts.
                        Prefs.savePreferance(context, "Token", response.body().getData().getApiToken());
                        Prefs.savePreferance(context, "otp", response.body().getOtp());
                        Prefs.savePreferance(context, "Device_TokenL_R", response.body().getDevice_token());
                        Prefs.savePreferance(context, "Device", response.body().getDevice());
                        // Tells the OTP screen the flow is "login" and passes the entered mobile
                        // number; finish() removes this form, so back from the OTP screen does not
                        // return to it.
                        Intent intent = new Intent(context, ActivityOtpscreen.class);
                        intent.putExtra("from","login");
                        intent.putExtra("mobile",mobile);
                        startActivity(intent);
                        finish();
                    } else {
                        dialog.dismiss();
                        // The server's message is shown only when present; otherwise the refusal
                        // only closes the dialog.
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
            public void onFailure(Call<Responce_Register> call, Throwable t) {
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
        // The up arrow behaves exactly like the back button; returning true marks the item
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
