/*
 * Shows a form for asking the server to validate a certificate: it loads the course list into a
 * spinner, checks the fields, then sends them in one request. onCreate sets up a banner ad and
 * preloads an interstitial, binds the views, and starts the course fetch. The spinner listener
 * writes courseId, and the submit handler reads the gender radio group into
 * selectedRadioButtonText. validation() then checks both before savevalidatecertificate posts.
 * When the server answers with result "1", the activity shows the server message and closes itself
 * through onBackPressed.
 */
package com.quavalor.equal.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Responce_city;
import com.quavalor.equal.Model.Responce_validatecertificate;
import com.quavalor.equal.Model.model_cource;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Constance;
import com.quavalor.equal.Utils.Prefs;
import com.quavalor.equal.Utils.utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateCertificateActivity extends AppCompatActivity {
    EditText et_certificate_no,et_nm,et_email,et_mob,et_city,et_state,et_description;
    TextView et_date_of_birth;
    Spinner Courceselct;
    private InterstitialAd mInterstitialAd;
    Context context;
    Button btn_submit;
    private AdView mAdView;
    SimpleDateFormat dateformate;
    String sdate;
    /**
     * Spinner labels: a "Select Course" placeholder at index 0, then the course names in the same
     * order as arrayListCourse. Spinner position p therefore maps to arrayListCourse index p-1.
     */
    List<String> courcerecord = new ArrayList<>();
    RadioButton male, female;
    RadioGroup radiogroupgender;
    ArrayList<model_cource> arrayListCourse;
    /**
     * Both start as "" and validation() treats the empty string as "not chosen", so they must be
     * reset to "" rather than null when a choice is undone, as the spinner listener does for
     * position 0.
     */
    String courseId = "",selectedRadioButtonText = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_certificate);
        context = this;
        // The home arrow enabled here is handled in onOptionsItemSelected, which routes it to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //---------------------------addmob----------------
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // Requests from the listed device ids are marked as test devices, so those devices receive
        // test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();

        // Every banner callback only logs; no banner event changes the form or its state.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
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
        // Must run in onCreate because the submit handler calls mInterstitialAd.isLoaded() and
        // needs the ad object to exist by then.
        fullscreenadload();

        //---------------------------endaddmob----------------
        arrayListCourse = new ArrayList<model_cource>();
        et_certificate_no=findViewById(R.id.et_certificate_no);
        et_nm=findViewById(R.id.et_nm);
        et_email=findViewById(R.id.et_email);
        et_mob=findViewById(R.id.et_mob);
        et_city=findViewById(R.id.et_city);
        et_state=findViewById(R.id.et_state);
        et_description=findViewById(R.id.et_description);
        et_date_of_birth=findViewById(R.id.et_date_of_birth);
        btn_submit=findViewById(R.id.btn_submit);
        Courceselct=findViewById(R.id.Courceselct);
        radiogroupgender = findViewById(R.id.radiogroupgender);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        // Until this response arrives the spinner has no adapter, so courseId stays "" and
        // validation() refuses to submit.
        getallcource();

        Date d = new Date();
        dateformate = new SimpleDateFormat("dd-MM-yyyy");
        // sdate starts as today's date in day-month-four-digit-year form joined by dashes. It
        // serves as the picker dialog's title until the user picks a date.
        sdate = dateformate.format(d);


        et_date_of_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar on each click makes the picker always open on today. It is
                // final so the inner listener can reuse it.
                final Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Reusing the same Calendar for the picked date means sdate, the field
                        // text and the next dialog title all show the last chosen date.
                        mcurrentDate.set(year, monthOfYear, dayOfMonth);
                        Date temp = mcurrentDate.getTime();
                        sdate = dateformate.format(temp);
                        et_date_of_birth.setText(sdate);
                    }
                }, mYear, mMonth, mDay);
                // mcurrentDate still holds the click moment here, because onDateSet runs later.
                // Capping the picker there rules out future birth dates.
                datePickerDialog.getDatePicker().setMaxDate(mcurrentDate.getTimeInMillis());
                datePickerDialog.setTitle(sdate);
                datePickerDialog.show();
            }
        });

        Courceselct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: with courses A and B loaded, the labels are ["Select Course", "A",
                // "B"]. Picking position 2 reads arrayListCourse.get(1), which is B's id.
                if (position > 0) {
                    // position 0 is the "Select Course" placeholder
                    courseId  = arrayListCourse.get(position-1).getId();

                } else {
                    courseId = "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender is read only at submit time. -1 means no button is checked, which leaves
                // selectedRadioButtonText at its previous value (initially ""). The button's
                // visible label is what gets sent.
                int selectedId = radiogroupgender.getCheckedRadioButtonId();
                if (selectedId != -1) {
                    RadioButton selectedRadioButton = findViewById(selectedId);
                    selectedRadioButtonText = selectedRadioButton.getText().toString();
                }
                // Nothing is read or sent unless every check passes; validation() flags only the
                // first failing field.
                if(validation()){
                    String strcertificateno = et_certificate_no.getText().toString();
                    String strname = et_nm.getText().toString();
                    String stremail = et_email.getText().toString();
                    String strmobile = et_mob.getText().toString();
                    String strcity = et_city.getText().toString();
                    String strstate = et_state.getText().toString();
                    String strdate = et_date_of_birth.getText().toString();
                    String strdescription = et_description.getText().toString();

                    // The interstitial is shown if it is ready, but the request below goes out
                    // either way without waiting for the ad to close.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                    // Description comes before the date of birth here because that is the
                    // parameter order of savevalidatecertificate, which differs from the order the
                    // fields are read.
                    savevalidatecertificate(strcertificateno,strname,stremail,strmobile,strcity,strstate,strdescription,strdate,selectedRadioButtonText,courseId);

                }

            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure. A text field gets an error
     * message and focus, while gender and course show a Toast. For the mobile number, "98765"
     * passes the empty check but fails the length check, so utils.mobilevalidation is never
     * reached. The email is checked only for being non-empty.
     */
    private boolean validation() {
        if (et_certificate_no.getText().toString().equals("")) {
            et_certificate_no.setError("Enter Certificate No");
            et_certificate_no.requestFocus();
            return false;
        } else if (et_nm.getText().toString().equals("")) {
            et_nm.setError("Enter Name");
            et_nm.requestFocus();
            return false;
        } else if (et_mob.getText().toString().equals("")) {
            et_mob.setError("Enter Mobile Number");
            et_mob.requestFocus();
            return false;
        }else if (et_mob.getText().toString().length() < 10) {
            et_mob.setError("Enter 10 Digit Mobile Number");
            et_mob.requestFocus();
            return false;
        }else if (!utils.mobilevalidation(et_mob.getText().toString())) {
            et_mob.setError("Enter Valid Mobile Number");
            et_mob.requestFocus();
            return false;
        }else if (et_email.getText().toString().equals("")) {
            et_email.setError("Enter Email");
            et_email.requestFocus();
            return false;
        }else if (et_city.getText().toString().equals("")) {
            et_city.setError("Enter City");
            et_city.requestFocus();
            return false;
        } else if (et_state.getText().toString().equals("")) {
            et_state.setError("Enter State");
            et_state.requestFocus();
            return false;
        }  else if (et_date_of_birth.getText().toString().equals("")) {
            et_date_of_birth.setError("Enter Date of Birth");
            et_date_of_birth.requestFocus();
            return false;
        } else if (selectedRadioButtonText.equals("")) {
            Toast.makeText(context, "Please select gender", Toast.LENGTH_SHORT).show();
            return false;
        } else if (courseId.equals("")) {
            Toast.makeText(context, "Please select Course", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows a dialog the user cannot dismiss while the course list loads. On result "1" it
     * rebuilds both lists and sets the adapter. Any other result leaves the spinner as it was with
     * no message. A null body shows "Try again..." and a network failure shows the connection
     * message. dismiss() runs on every path, on some more than once.
     */
    private void getallcource() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiService = RetrofitClient.getClient().create(RetrofitInterface.class);
        final Call<Responce_city> call = apiService.getallcource();
        call.enqueue(new Callback<Responce_city>() {
            @Override
            public void onResponse(Call<Responce_city> call, Response<Responce_city> response) {
                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();
                        // Both lists are cleared together and refilled in the same order, so label
                        // index p keeps matching course index p-1.
                        arrayListCourse.clear();
                        courcerecord.clear();
                        courcerecord.add("Select Course");
                        arrayListCourse.addAll(response.body().getCourse());
                        for (int i = 0; i < arrayListCourse.size(); i++) {
                            courcerecord.add(arrayListCourse.get(i).getName());
                        }
                        ArrayAdapter itemsAdapter =
                                new ArrayAdapter(getApplicationContext(), R.layout.list_time_city_category, R.id.SpinnerText, courcerecord);
                        Courceselct.setAdapter(itemsAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_city> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the form values in this parameter order behind a dialog the user cannot dismiss, so a
     * second submit cannot start while the first runs. Result "1" shows the server message and
     * leaves the screen. Any other result shows the server message if there is one and keeps the
     * form open for correction.
     */
    private void savevalidatecertificate(String certificateno, String name, String email, String mobile, String city, String state, String description, String dateofbirth, String gender, String courseid) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        RetrofitInterface apiService = RetrofitClient.getClient().create(RetrofitInterface.class);
        final Call<Responce_validatecertificate> call = apiService.validatecertificate(certificateno, name,email,mobile,city,state,description,dateofbirth,gender,courseid);
        call.enqueue(new Callback<Responce_validatecertificate>() {
            @Override
            public void onResponse(Call<Responce_validatecertificate> call, Response<Responce_validatecertificate> response) {
                if (response.body() != null) {
                    if (response.body().getResult()!= null && response.body().getResult().equals("1")) {
                        progressDialog.dismiss();
                        String msg = response.body().getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        // On success this closes the form and returns to the previous screen.
                        onBackPressed();
                    } else {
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
            public void onFailure(Call<Responce_validatecertificate> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the interstitial with the unit id from resources and starts loading it. The listener
     * keeps the shared flag Constance.AdsisColsed up to date: false once an ad has loaded, true
     * after a load failure or after the ad is closed.
     */
    private void fullscreenadload() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ads_unit_id));
        AdRequest adIRequest = new AdRequest.Builder().addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("D394E313D7839F684961531081A47861")
                .build();

        mInterstitialAd.loadAd(adIRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Constance.AdsisColsed = false;
                Log.e("errorCode : ", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Constance.AdsisColsed = true;
                Log.e("errorCode : ", "onAdFailedToLoad : " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("errorCode : ", "onAdOpened  ");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("errorCode : ", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e("errorcode : ", "onAdClosed");
                Constance.AdsisColsed = true;
                // After each close another interstitial is requested, so a later submit in the
                // same screen can show one again.
                AdRequest adIRequest = new AdRequest.Builder().addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                        .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                        .addTestDevice("3BEED710027F90531392FA0885351159")
                        .addTestDevice("D394E313D7839F684961531081A47861")
                        .build();
                mInterstitialAd.loadAd(adIRequest);
            }

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow arrives as android.R.id.home and is treated like the back
        // key; other items go to the default handling.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
