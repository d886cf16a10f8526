/*
 * Collects job-search filters and hands them to SearchActivity. On creation it loads a banner ad
 * and starts two asynchronous requests that fill the city and job-time spinners, each with a hint
 * entry at position 0. The spinner listeners map the chosen position back to an id in the parallel
 * model lists, and keep an empty string when the hint is chosen. The search button reads the four
 * text fields and requires at least one filter. It then checks that each min/max pair is either
 * fully filled or fully empty, and only then starts the search screen and closes this one.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.quavalor.equal.Model.Responce_city;
import com.quavalor.equal.Model.model_city;
import com.quavalor.equal.Model.model_time;
import com.quavalor.equal.R;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Constance;
import com.quavalor.equal.Utils.Prefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFilter extends AppCompatActivity {

    private AdView mAdView;
    EditText et_exper,et_exper_max,et_slry,et_slry_max;
    Spinner sp_catgry, sp_city, sp_time;
    TextView tv_spin;
    /**
     * Server records behind the city and time spinners; the entry at index i here shows at spinner
     * position i + 1, because position 0 holds the hint.
     */
    ArrayList<model_city> arrayListCity;
    ArrayList<model_time> arrayListTime;
    Context context;
    Button btn_search;
    ViewPager vp_ImageContainer;
    /**
     * Labels fed to the spinner adapters; each list starts with the hint string, followed by one
     * name per model in the matching record list.
     */
    List<String> timerecord=new ArrayList<>();
    List<String> cityrecord=new ArrayList<>();
    List<String> categoryrecord=new ArrayList<>();
    /**
     * Selections and inputs sent as intent extras; an empty string means the filter is unset,
     * which is what the search button and validation() test for.
     */
    String timeId="",cityId="",exp="",exp_max="",salary="",salary_max="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context, "Token", "");
        // Banner request that marks the listed device ids as test devices; the listener below only
        // logs each ad lifecycle event.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17").addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159").addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770").addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75").build();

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
        tv_spin = findViewById(R.id.tv_spin);
        sp_catgry = findViewById(R.id.sp_catgry);
        sp_city = findViewById(R.id.sp_city);
        sp_time = findViewById(R.id.sp_time);
        et_exper = findViewById(R.id.et_exper);
        et_exper_max = findViewById(R.id.et_exper_max);
        et_slry = findViewById(R.id.et_slry);
        et_slry_max = findViewById(R.id.et_slry_max);
        btn_search = findViewById(R.id.btn_search);

        timerecord=new ArrayList<>();
        cityrecord=new ArrayList<>();
        categoryrecord=new ArrayList<>();

        // Both requests run asynchronously, and each shows its own non-cancelable progress dialog.
        // Their callbacks run on the main thread after onCreate returns, so the model lists
        // created just below already exist when a response fills them.
        cityload();
        timedataload();

        arrayListCity = new ArrayList<>();
        arrayListTime = new ArrayList<>();

        //Spinner on item selected listener
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                //here pos means the position of that list item of spinner; position 0 is the "Select City" hint
                if (pos > 0) {
                    // Example: picking the third entry gives pos 2, which reads arrayListCity
                    // index 1, the second city from the server.
                    cityId = arrayListCity.get(pos - 1).getId();
                    Log.e("CIIII", ">>>" + cityId);
                } else {
                    cityId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //Spinner on item selected listener
        sp_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                //here pos means the position of that list item of spinner; position 0 is the "Select Job Time" hint
                if (pos > 0) {
                    // Same offset as the city spinner: pos 1 maps to the first time record, and
                    // choosing the hint resets timeId to empty.
                    timeId = arrayListTime.get(pos - 1).getId();
                } else {
                    timeId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inputs are read as raw text without trimming, so a field holding only spaces
                // counts as filled.
                exp = et_exper.getText().toString();
                exp_max = et_exper_max.getText().toString();
                salary = et_slry.getText().toString();
                salary_max = et_slry_max.getText().toString();

                // All six values travel as strings, empty ones included, so the search screen
                // receives every key whether it is set or not.
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra(Constance.timeId, timeId);
                intent.putExtra(Constance.cityId, cityId);
                intent.putExtra(Constance.minslry, salary);
                intent.putExtra(Constance.maxslry, salary_max);
                intent.putExtra(Constance.minexp, exp);
                intent.putExtra(Constance.maxexp, exp_max);

                // Rejects a search with no filter at all; any single non-empty value, such as a
                // city alone, passes on to validation().
                if (exp.equals("") && exp_max.equals("") && salary.equals("") && salary_max.equals("") &&
                        timeId.equals("") && cityId.equals("")
                ){
                    Toast.makeText(context, "Select atleast one option for filter ", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (validation()) {
                        context.startActivity(intent);
                        // Closing this screen after launching the search keeps it off the back
                        // stack.
                        finish();
                    }
                }

            }
        });


    }
    /**
     * Requires experience and salary each to be given as a full range: a min without a max, or the
     * reverse, puts the error on the empty field and stops the search. It checks only that values
     * are present, not that they are numbers or that min is not above max. Experience is checked
     * before salary, so only the first missing field is flagged.
     */
    private boolean validation() {

        if (!exp.equals("") && exp_max.equals("")) {
            et_exper_max.requestFocus();
            et_exper_max.setError("Enter Max Experience");
            return false;
        }
        if (exp.equals("") && !exp_max.equals("")) {
            et_exper.requestFocus();
            et_exper.setError("Enter Min Experience");
            return false;
        }

        if (!salary.equals("") && salary_max.equals("")) {
            et_slry_max.requestFocus();
            et_slry_max.setError("Enter Max Salary");
            return false;
        }
        if (salary.equals("") && !salary_max.equals("")) {
            et_slry.requestFocus();
            et_slry.setError("Enter Min Salary");
            return false;
        }

        return true;
    }



    /**
     * Fetches all cities and rebuilds the city spinner. The list is filled only when the body's
     * result is "1"; any other result leaves the spinner as it was. A null body shows a retry
     * toast, and a transport failure asks the user to check the connection. The dialog is
     * dismissed on every path.
     */
    private void cityload() {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Loading...");
        pd.show();

        RetrofitInterface service = RetrofitClient.getClient().create(RetrofitInterface.class);

        Call<Responce_city> call = service.getallcity();

        call.enqueue(new Callback<Responce_city>() {
            @Override
            public void onResponse(Call<Responce_city> call, Response<Responce_city> response) {
                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        pd.dismiss();
                        // Both lists are cleared before refilling so a repeated load cannot
                        // duplicate entries, and the hint is added first to keep the pos - 1
                        // offset used by the listener.
                        arrayListCity.clear();
                        cityrecord.clear();
                        cityrecord.add("Select City");
                        arrayListCity.addAll(response.body().getCity());

                        for (int i = 0; i < arrayListCity.size(); i++) {
                            cityrecord.add(arrayListCity.get(i).getName());
                        }

                        // Each row uses the shared spinner layout and writes its label into the
                        // SpinnerText view.
                        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.list_time_city_category, R.id.SpinnerText, cityrecord);
                        sp_city.setAdapter(adapter);

                    }  else {
                        pd.dismiss();
                    }
                    pd.dismiss();
                }else{
                    pd.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();

                }
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<Responce_city> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Same flow as cityload(), but for job times: the request reuses the city response type and
     * reads its time list, and the time spinner is rebuilt only when the result is "1".
     */
    private void timedataload() {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Loading...");
        pd.show();

        RetrofitInterface service = RetrofitClient.getClient().create(RetrofitInterface.class);

        Call<Responce_city> call = service.getalltime();

        call.enqueue(new Callback<Responce_city>() {
            @Override
            public void onResponse(Call<Responce_city> call, Response<Responce_city> response) {
                if (response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().equals("1")) {
                        pd.dismiss();
                        arrayListTime.clear();
                        timerecord.clear();
                        // The hint at index 0 matches the pos - 1 offset in the time spinner
                        // listener.
                        timerecord.add("Select Job Time");
                        arrayListTime.addAll(response.body().getTime());

                        for (int i = 0; i < arrayListTime.size(); i++) {
                            timerecord.add(arrayListTime.get(i).getName());
                        }

                        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.list_time_city_category, R.id.SpinnerText, timerecord);
                        sp_time.setAdapter(adapter);

                    } else {
                        pd.dismiss();
                    }
                    pd.dismiss();
                }else{
                    pd.dismiss();
                    Toast.makeText(context, "Try again...", Toast.LENGTH_SHORT).show();

                }
                pd.dismiss();

            }

            @Override
            public void onFailure(Call<Responce_city> call, Throwable t) {
                pd.dismiss();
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
        // The action bar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
