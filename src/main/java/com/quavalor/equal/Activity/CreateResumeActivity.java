/*
 * Builds a one-page resume PDF from a form, saves it to storage and uploads it. onCreate finds
 * every input and wires two kinds of control: add/remove icons that show or hide a section, and
 * text buttons that append extra EditTexts to a per-section list or clear that list. Picking a
 * photo goes through onActivityResult, which fills bm and realPath. On submit, validation gates
 * everything; then the interstitial is shown if ready, cretepdf draws the page and stores the file
 * path in targetPdf, and saveresume posts that file with the stored token. cretepdf must run
 * before saveresume, because saveresume reads the path that cretepdf writes.
 */
package com.quavalor.equal.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.equal.Model.Response_Edit_Profile;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in fields. onCreate looks up the views once; onActivityResult and the click
 * handlers change the fields later; cretepdf and saveresume read them on submit.
 */
public class CreateResumeActivity extends AppCompatActivity {

    /**
     * Fixed form inputs. The education inputs make five rows of year, board and percentage, with
     * no suffix for the first row and suffixes 1 to 4 for the rest. cretepdf draws these rows in
     * that order, top to bottom.
     */
    EditText edit_name,edit_email,edit_mobile,edit_parment_adrress,edit_current_adrress,
            edit_education_year,edit_education_bord,edit_education_percentage
            ,edit_education_year_1,edit_education_bord_1,edit_education_percentage_1
            ,edit_education_year_2,edit_education_bord_2,edit_education_percentage_2
            ,edit_education_year_3,edit_education_bord_3,edit_education_percentage_3
            ,edit_education_year_4,edit_education_bord_4,edit_education_percentage_4
                                    ,edit_job_title;
    EditText edit_co_curricular,edit_academic_project;
    EditText edit_practical_experience_post,edit_practical_experience_start_date,edit_practical_experience_compny_name,edit_practical_experience_job_description;
    EditText edit_add_your_skill,edit_know_of_computer,edit_Projects,edit_launguage,edit_Certification,edit_Reference;
    TextView name;
    ImageView imageView_profile;
    ImageView add_job_title,remove_job_title;
    ImageView add,remove,add_email,remove_email,add_mobile,remove_mobile,add_education,remove_education;
    ImageView add_parment_adrress,remove_parment_adrress;
    ImageView add_current_adrress,remove_current_adrress;
    ImageView add_co_curricular,remove_co_curricular;
    ImageView add_academic_project,remove_academic_project;
    ImageView add_practical_experience,remove_practical_experience;
    ImageView add_add_your_skill,remove_add_your_skill;
    ImageView add_know_of_computer,remove_know_of_computer;
    ImageView add_Projects,remove_Projects;
    ImageView add_launguage,remove_launguage;
    ImageView add_Certification,remove_Certification;
    ImageView add_Reference,remove_Reference;
    /**
     * Each container is shown or hidden as a whole by its section's add/remove icons. A section's
     * extra fields are added to a separate LinearLayout that is looked up by id in the text-button
     * handlers.
     */
    RelativeLayout Relative_co_corie,Relative_academic,Relative_add_skill,Relative_knowlage,Relative_project,Relative_language,Relative_certificate;
    TextView text_add_co_curricular_new_edit,text_remove_co_curricular_new_edit;
    TextView text_add_academic_project,text_remove_academic_project;
    TextView text_add_skill,text_remove_skill;
    TextView  text_add_knowalge,text_remove_knowalge;
    TextView text_add_project,text_remove_project;
    TextView text_add_laungage,text_remove_laungage;
    TextView text_add_certificate,text_remove_certificate;
    Button subimt;
    /**
     * File path of the chosen photo, as returned by getPath; it can be null when the provider
     * gives no DATA column. onActivityResult sets it together with bm, and cretepdf checks it
     * before drawing the photo.
     */
    String realPath = "";
    /**
     * Photo decoded from the picked image. It stays null until a pick succeeds, and it keeps its
     * last value if a later decode throws.
     */
    Bitmap bm = null;
    LinearLayout layout_pratical_exp,education_layout;
    /**
     * One list per repeatable section, holding the EditTexts added at run time in the order they
     * were added. The add handlers append to a list and its LinearLayout together, and the clear
     * handlers empty both, so list positions match the fields on screen. The submit handler and
     * cretepdf read these lists by index.
     */
    ArrayList<EditText> cocurierlist = new ArrayList<>();
    ArrayList<EditText> acdemicprojectlist = new ArrayList<>();
    ArrayList<EditText> skilllist = new ArrayList<>();
    ArrayList<EditText> kowlagdelist = new ArrayList<>();
    ArrayList<EditText> projectslist = new ArrayList<>();
    ArrayList<EditText> certificateslist = new ArrayList<>();
    ArrayList<EditText> launguageslist = new ArrayList<>();
    Context context;


    private AdView mAdView;
    /**
     * Created in fullscreenadload, which onCreate calls before any click listener is set, so the
     * submit handler always finds an instance here when it calls isLoaded.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Multipart pieces that saveresume rebuilds on every call; they are fields but are only read
     * inside that call.
     */
    public MultipartBody.Part body;
    public RequestBody requestFile;
    String api_token;
    RequestBody rapi_token;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_resume);
        context = CreateResumeActivity.this;
        // The interstitial starts loading as the screen opens, so it has the whole time spent
        // filling the form to become ready before submit asks isLoaded.
        fullscreenadload();
        mAdView = findViewById(R.id.adView);
        Prefs.getDeviceToken(context,"Token","");


        // Requests sent from the devices listed through addTestDevice get test ads instead of live
        // ones; the same builder pattern repeats in fullscreenadload.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("9F332B7F790FDEB9FFD17BCEC756AE75")
                .build();

        // The banner listener only logs each ad event; none of its callbacks touch the form, the
        // PDF or the upload.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("errorcode : " ,"banneronAdLoaded");
            }
            @Override
            public void onAdClosed() {
                Log.e("errorcode : " ,"banneronAdClosed");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("errorcode : " ,"banneronAdFailedToLoad "+errorCode );
            }
            @Override
            public void onAdLeftApplication() {
                Log.e("errorcode : " ,"banneronAdLeftApplication");
            }
            @Override
            public void onAdOpened() {
                Log.e("errorcode : " ,"bannerononAdOpened");
                super.onAdOpened();
            }
        });

        mAdView.loadAd(adRequest);
        // Shows the Up arrow in the action bar; pressing it arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        subimt=findViewById(R.id.subimt);

        imageView_profile = findViewById(R.id.imageView_profile);
        // Tapping the photo opens an image picker with request code 1; the picked image comes back
        // in onActivityResult, where bm and realPath are set.
        imageView_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, 1);
            }
        });
        name=findViewById(R.id.name);
        edit_name=findViewById(R.id.edit_name);
        add = findViewById(R.id.add);
        remove= findViewById(R.id.remove);
        // Each add/remove icon pair works as a toggle: add reveals the field and swaps itself for
        // remove, and remove hides the field again. Hiding only changes visibility and the typed
        // text stays, so validation and cretepdf still read and print a hidden field.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                edit_name.setVisibility(View.VISIBLE);

            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add.setVisibility(View.VISIBLE);
                remove.setVisibility(View.GONE);
                edit_name.setVisibility(View.GONE);
            }
        });
        // Same toggle for email. validation requires this field even while it is hidden, because
        // it reads the text and ignores the visibility.
        edit_email = findViewById(R.id.edit_email);
        add_email = findViewById(R.id.add_email);
        remove_email = findViewById(R.id.remove_email);
        add_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_email.setVisibility(View.VISIBLE);
                add_email.setVisibility(View.GONE);
                edit_email.setVisibility(View.VISIBLE);
            }
        });
        remove_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_email.setVisibility(View.VISIBLE);
                remove_email.setVisibility(View.GONE);
                edit_email.setVisibility(View.GONE);
            }
        });
        // Same toggle for mobile; the field is still checked for emptiness, length and format
        // whatever its visibility.
        edit_mobile=findViewById(R.id.edit_mobile);
        add_mobile = findViewById(R.id.add_mobile);
        remove_mobile = findViewById(R.id.remove_mobile);
        add_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_mobile.setVisibility(View.VISIBLE);
                add_mobile.setVisibility(View.GONE);
                edit_mobile.setVisibility(View.VISIBLE);
            }
        });
        remove_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_mobile.setVisibility(View.VISIBLE);
                remove_mobile.setVisibility(View.GONE);
                edit_mobile.setVisibility(View.GONE);
            }
        });
        // Same toggle for the permanent address. The address is required by validation and, when
        // present, drawn under a heading at y 95.
        edit_parment_adrress = findViewById(R.id.edit_parment_adrress);
        add_parment_adrress = findViewById(R.id.add_parment_adrress);
        remove_parment_adrress = findViewById(R.id.remove_parment_adrress);
        add_parment_adrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_parment_adrress.setVisibility(View.VISIBLE);
                add_parment_adrress.setVisibility(View.GONE);
                edit_parment_adrress.setVisibility(View.VISIBLE);
            }
        });
        remove_parment_adrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_parment_adrress.setVisibility(View.VISIBLE);
                remove_parment_adrress.setVisibility(View.GONE);
                edit_parment_adrress.setVisibility(View.GONE);
            }
        });
        // Same toggle for the current address. It is optional, and cretepdf draws it at y 120 and
        // 130 only when it is non-empty.
        edit_current_adrress = findViewById(R.id.edit_current_adrress);
        add_current_adrress = findViewById(R.id.add_current_adrress);
        remove_current_adrress =findViewById(R.id.remove_current_adrress);
        add_current_adrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_current_adrress.setVisibility(View.VISIBLE);
                add_current_adrress.setVisibility(View.GONE);
                edit_current_adrress.setVisibility(View.VISIBLE);
            }
        });
        remove_current_adrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_current_adrress.setVisibility(View.VISIBLE);
                remove_current_adrress.setVisibility(View.GONE);
                edit_current_adrress.setVisibility(View.GONE);
            }
        });
        // Same toggle for the job title. It is optional and is drawn at y 150 and 160 only when
        // filled.
        edit_job_title = findViewById(R.id.edit_job_title);
        add_job_title = findViewById(R.id.add_job_title);
        remove_job_title =findViewById(R.id.remove_job_title);
        add_job_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_job_title.setVisibility(View.VISIBLE);
                add_job_title.setVisibility(View.GONE);
                edit_job_title.setVisibility(View.VISIBLE);
            }
        });
        remove_job_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_job_title.setVisibility(View.VISIBLE);
                remove_job_title.setVisibility(View.GONE);
                edit_job_title.setVisibility(View.GONE);
            }
        });
        // All fifteen education inputs are looked up here. The toggle below shows or hides them
        // together through education_layout rather than one by one.
        edit_education_year=findViewById(R.id.edit_education_year);
        edit_education_year_2=findViewById(R.id.edit_education_year_2);
        edit_education_year_1=findViewById(R.id.edit_education_year_1);
        edit_education_year_3=findViewById(R.id.edit_education_year_3);
        edit_education_year_4=findViewById(R.id.edit_education_year_4);
        edit_education_bord=findViewById(R.id.edit_education_bord);
        edit_education_bord_1=findViewById(R.id.edit_education_bord_1);
        edit_education_bord_2=findViewById(R.id.edit_education_bord_2);
        edit_education_bord_3=findViewById(R.id.edit_education_bord_3);
        edit_education_bord_4=findViewById(R.id.edit_education_bord_4);
        edit_education_percentage=findViewById(R.id.edit_education_percentage);
        edit_education_percentage_1=findViewById(R.id.edit_education_percentage_1);
        edit_education_percentage_2=findViewById(R.id.edit_education_percentage_2);
        edit_education_percentage_3=findViewById(R.id.edit_education_percentage_3);
        edit_education_percentage_4=findViewById(R.id.edit_education_percentage_4);
        education_layout = findViewById(R.id.education_layout);

        add_education =findViewById(R.id.add_education);
        remove_education =findViewById(R.id.remove_education);
        add_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_education.setVisibility(View.VISIBLE);
                add_education.setVisibility(View.GONE);
                education_layout.setVisibility(View.VISIBLE);
            }
        });
        remove_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_education.setVisibility(View.VISIBLE);
                remove_education.setVisibility(View.GONE);
                education_layout.setVisibility(View.GONE);
            }
        });
        // Co-curricular section. The icons toggle Relative_co_corie, and the two text buttons add
        // extra fields to linerco_curriculer or clear them.
        text_remove_co_curricular_new_edit =findViewById(R.id.text_remove_co_curricular_new_edit);
        text_add_co_curricular_new_edit =findViewById(R.id.text_add_co_curricular_new_edit);
        Relative_co_corie = findViewById(R.id.Relative_co_corie);
        edit_co_curricular =findViewById(R.id.edit_co_curricular);
        add_co_curricular = findViewById(R.id.add_co_curricular);
        remove_co_curricular = findViewById(R.id.remove_co_curricular);
        add_co_curricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_co_curricular.setVisibility(View.VISIBLE);
                add_co_curricular.setVisibility(View.GONE);
                Relative_co_corie.setVisibility(View.VISIBLE);
            }
        });
        remove_co_curricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_co_curricular.setVisibility(View.VISIBLE);
                remove_co_curricular.setVisibility(View.GONE);
                Relative_co_corie.setVisibility(View.GONE);
            }
        });
        // Each tap appends a fresh EditText to the container and to cocurierlist, so the list
        // order matches the on-screen order. Every added field gets id 2, so ids do not tell the
        // fields apart, and the list is the only handle on them.
        text_add_co_curricular_new_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout  = findViewById(R.id.linerco_curriculer);
                EditText editText = new EditText(context);
                editText.setId(2);
                linearLayout.addView(editText);
                cocurierlist.add(editText);

            }
        });
        // Empties the container and cocurierlist in the same step, so the list never refers to
        // fields that are no longer shown. The main edit_co_curricular text is not touched here.
        text_remove_co_curricular_new_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout  = findViewById(R.id.linerco_curriculer);
                        EditText editText = new EditText(context);
                        editText.setBackgroundResource(R.drawable.circle_outline_white);
                        editText.setId(0);
                        linearLayout.removeAllViews();
                        linearLayout.removeViewInLayout(editText);
                cocurierlist.clear();

                }

        });
        // Academic projects use the same pattern: the icons toggle Relative_academic, and the text
        // buttons manage linerco_academic_project and acdemicprojectlist.
        Relative_academic= findViewById(R.id.Relative_academic);
        text_add_academic_project = findViewById(R.id.text_add_academic_project);
        text_remove_academic_project =findViewById(R.id.text_remove_academic_project);
        edit_academic_project = findViewById(R.id.edit_academic_project);
        add_academic_project=findViewById(R.id.add_academic_project);
        remove_academic_project = findViewById(R.id.remove_academic_project);
        add_academic_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_academic_project.setVisibility(View.VISIBLE);
                add_academic_project.setVisibility(View.GONE);
                Relative_academic.setVisibility(View.VISIBLE);
            }
        });
        remove_academic_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_academic_project.setVisibility(View.VISIBLE);
                remove_academic_project.setVisibility(View.GONE);
                Relative_academic.setVisibility(View.GONE);
            }
        });
        // Appends a field to the container and to acdemicprojectlist together; cretepdf reads at
        // most the first two.
        text_add_academic_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout1  = findViewById(R.id.linerco_academic_project);
                EditText editText1 = new EditText(context);
                editText1.setId(2);
                linearLayout1.addView(editText1);
                acdemicprojectlist.add(editText1);

            }
        });
        // Clears the container's children and the list together, keeping both empty at the same
        // time.
        text_remove_academic_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout1  = findViewById(R.id.linerco_academic_project);
                        EditText editText1 = new EditText(context);
                        editText1.setBackgroundResource(R.drawable.circle_outline_white);
                        editText1.setId(0);
                        linearLayout1.removeAllViews();
                        acdemicprojectlist.clear();

            }
        });
        // Practical experience has no repeatable fields. Its four inputs are shown or hidden
        // together through layout_pratical_exp, and cretepdf prints them only when the post field
        // is filled.
        layout_pratical_exp = findViewById(R.id.layout_pratical_exp);
        edit_practical_experience_post=findViewById(R.id.edit_practical_experience_post);
        edit_practical_experience_start_date=findViewById(R.id.edit_practical_experience_start_date);
        edit_practical_experience_compny_name=findViewById(R.id.edit_practical_experience_compny_name);
        edit_practical_experience_job_description=findViewById(R.id.edit_practical_experience_job_description);
        add_practical_experience=findViewById(R.id.add_practical_experience);
        remove_practical_experience = findViewById(R.id.remove_practical_experience);
        add_practical_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_practical_experience.setVisibility(View.VISIBLE);
                add_practical_experience.setVisibility(View.GONE);
                layout_pratical_exp.setVisibility(View.VISIBLE);
            }
        });
        remove_practical_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_practical_experience.setVisibility(View.VISIBLE);
                remove_practical_experience.setVisibility(View.GONE);
                layout_pratical_exp.setVisibility(View.GONE);
            }
        });
        // Skills section, same layout as the other repeatable sections, backed by skilllist and
        // linerco_skill.
        Relative_add_skill=findViewById(R.id.Relative_add_skill);
        text_add_skill = findViewById(R.id.text_add_skill);
        text_remove_skill =findViewById(R.id.text_remove_skill);
        edit_add_your_skill = findViewById(R.id.edit_add_your_skill);
        add_add_your_skill = findViewById(R.id.add_add_your_skill);
        remove_add_your_skill = findViewById(R.id.remove_add_your_skill);
        add_add_your_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_add_your_skill.setVisibility(View.VISIBLE);
                add_add_your_skill.setVisibility(View.GONE);
                Relative_add_skill.setVisibility(View.VISIBLE);
            }
        });
        remove_add_your_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_add_your_skill.setVisibility(View.VISIBLE);
                remove_add_your_skill.setVisibility(View.GONE);
                Relative_add_skill.setVisibility(View.GONE);
            }
        });
        // Appends a field to linerco_skill and to skilllist together, keeping the list in
        // on-screen order.
        text_add_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout2  = findViewById(R.id.linerco_skill);
                EditText editText2 = new EditText(context);
                editText2.setId(2);
                linearLayout2.addView(editText2);
                skilllist.add(editText2);

            }
        });
        // Removes every added skill field and empties skilllist in the same step.
        text_remove_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout2  = findViewById(R.id.linerco_skill);
                        EditText editText2 = new EditText(context);
                        editText2.setBackgroundResource(R.drawable.circle_outline_white);
                        editText2.setId(0);
                        linearLayout2.removeAllViews();
                        skilllist.clear();

            }
        });
        // Computer knowledge section, backed by kowlagdelist and linerco_knowalge.
        Relative_knowlage = findViewById(R.id.Relative_knowlage);
        text_add_knowalge = findViewById(R.id.text_add_knowalge);
        text_remove_knowalge = findViewById(R.id.text_remove_knowalge);
        edit_know_of_computer = findViewById(R.id.edit_know_of_computer);
        add_know_of_computer = findViewById(R.id.add_know_of_computer);
        remove_know_of_computer = findViewById(R.id.remove_know_of_computer);
        add_know_of_computer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_know_of_computer.setVisibility(View.VISIBLE);
                add_know_of_computer.setVisibility(View.GONE);
                Relative_knowlage .setVisibility(View.VISIBLE);
            }
        });
        remove_know_of_computer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_know_of_computer.setVisibility(View.VISIBLE);
                remove_know_of_computer.setVisibility(View.GONE);
                Relative_knowlage.setVisibility(View.GONE);
            }
        });
        // Appends a field to linerco_knowalge and to kowlagdelist together.
        text_add_knowalge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout4  = findViewById(R.id.linerco_knowalge);
                EditText editText4 = new EditText(context);
                editText4.setId(2);
                linearLayout4.addView(editText4);
                kowlagdelist.add(editText4);

            }
        });
        // Removes all children of linerco_knowalge and empties kowlagdelist together.
        text_remove_knowalge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout4  = findViewById(R.id.linerco_knowalge);
                        EditText editText4 = new EditText(context);
                        editText4.setBackgroundResource(R.drawable.circle_outline_white);
                        editText4.setId(0);
                        linearLayout4.removeAllViews();
                        kowlagdelist.clear();

            }
        });
        // Projects section, backed by projectslist and linerco_project.
        Relative_project =findViewById(R.id.Relative_project);
        text_add_project = findViewById(R.id.text_add_project);
        text_remove_project = findViewById(R.id.text_remove_project);
        edit_Projects = findViewById(R.id.edit_Projects);
        add_Projects = findViewById(R.id.add_Projects);
        remove_Projects = findViewById(R.id.remove_Projects);
        add_Projects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_Projects.setVisibility(View.VISIBLE);
                add_Projects.setVisibility(View.GONE);
                Relative_project .setVisibility(View.VISIBLE);
            }
        });
        remove_Projects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Projects.setVisibility(View.VISIBLE);
                remove_Projects.setVisibility(View.GONE);
                Relative_project.setVisibility(View.GONE);
            }
        });
        // Appends a field to linerco_project and to projectslist together.
        text_add_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout5  = findViewById(R.id.linerco_project);
                EditText editText5 = new EditText(context);
                editText5.setId(2);
                linearLayout5.addView(editText5);
                projectslist.add(editText5);

            }
        });
        // Removes all children of linerco_project and empties projectslist together.
        text_remove_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout5  = findViewById(R.id.linerco_project);
                        EditText editText5 = new EditText(context);
                        editText5.setBackgroundResource(R.drawable.circle_outline_white);
                        editText5.setId(0);
                        linearLayout5.removeAllViews();
                        projectslist.clear();

            }
        });
        // Language section, backed by launguageslist and linerco_language. Its main field is the
        // only required one among the repeatable sections.
        Relative_language =findViewById(R.id.Relative_language);
        text_add_laungage = findViewById(R.id.text_add_laungage);
        text_remove_laungage = findViewById(R.id.text_remove_laungage);
        edit_launguage = findViewById(R.id.edit_launguage);
        add_launguage = findViewById(R.id.add_launguage);
        remove_launguage = findViewById(R.id.remove_launguage);
        add_launguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_launguage.setVisibility(View.VISIBLE);
                add_launguage.setVisibility(View.GONE);
                Relative_language .setVisibility(View.VISIBLE);
            }
        });
        remove_launguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_launguage.setVisibility(View.VISIBLE);
                remove_launguage.setVisibility(View.GONE);
                Relative_language.setVisibility(View.GONE);
            }
        });
        // Appends a field to linerco_language and to launguageslist together.
        text_add_laungage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout5  = findViewById(R.id.linerco_language);
                EditText editText5 = new EditText(context);
                editText5.setId(2);
                linearLayout5.addView(editText5);
                launguageslist.add(editText5);

            }
        });
        // Removes all children of linerco_language and empties launguageslist together.
        text_remove_laungage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout5  = findViewById(R.id.linerco_language);
                        EditText editText5 = new EditText(context);
                        editText5.setBackgroundResource(R.drawable.circle_outline_white);
                        editText5.setId(0);
                        linearLayout5.removeAllViews();
                        launguageslist.clear();

            }
        });
        // Certification section, backed by certificateslist and linerco_certificate.
        Relative_certificate =findViewById(R.id.Relative_certificate);
        text_add_certificate = findViewById(R.id.text_add_certificate);
        text_remove_certificate = findViewById(R.id.text_remove_certificate);
        edit_Certification = findViewById(R.id.edit_Certification);
        add_Certification = findViewById(R.id.add_Certification);
        remove_Certification = findViewById(R.id.remove_Certification);
        add_Certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_Certification.setVisibility(View.VISIBLE);
                add_Certification.setVisibility(View.GONE);
                Relative_certificate .setVisibility(View.VISIBLE);
            }
        });
        remove_Certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Certification.setVisibility(View.VISIBLE);
                remove_Certification.setVisibility(View.GONE);
                Relative_certificate.setVisibility(View.GONE);
            }
        });
        // Appends a field to linerco_certificate and to certificateslist together.
        text_add_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout6  = findViewById(R.id.linerco_certificate);
                EditText editText6 = new EditText(context);
                editText6.setId(2);
                linearLayout6.addView(editText6);
                certificateslist.add(editText6);

            }
        });
        // Removes all children of linerco_certificate and empties certificateslist together.
        text_remove_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        LinearLayout linearLayout6  = findViewById(R.id.linerco_certificate);
                        EditText editText6 = new EditText(context);
                        editText6.setBackgroundResource(R.drawable.circle_outline_white);
                        editText6.setId(0);
                        linearLayout6.removeAllViews();
                        certificateslist.clear();

            }
        });
        // Reference is a single field with a plain toggle and no extra-field buttons.
        edit_Reference = findViewById(R.id.edit_Reference);
        add_Reference = findViewById(R.id.add_Reference);
        remove_Reference = findViewById(R.id.remove_Reference);
        add_Reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove_Reference.setVisibility(View.VISIBLE);
                add_Reference.setVisibility(View.GONE);
                edit_Reference.setVisibility(View.VISIBLE);
            }
        });
        remove_Reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_Reference.setVisibility(View.VISIBLE);
                remove_Reference.setVisibility(View.GONE);
                edit_Reference.setVisibility(View.GONE);
            }
        });
        // The submit handler first collects one string per repeatable section. Only when
        // validation passes does it show the interstitial if one is loaded, write the PDF and
        // upload it. The ad is shown without waiting for it to close, so the PDF write and the
        // upload go ahead behind it.
        subimt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // each loop keeps only the text of the last extra field of its section
                String cocurieralitems = "";
                // Worked case: three added fields holding "a", "b" and "" leave this string empty,
                // and cretepdf then treats the section as having no extra fields.
                for (int i=0;i<cocurierlist.size(); i++)
                {
                    cocurieralitems = cocurierlist.get(i).getText().toString();
                }
                String acdematicitems = "";
                for (int i=0;i<acdemicprojectlist.size(); i++)
                {
                    acdematicitems = acdemicprojectlist.get(i).getText().toString();
                }
                String skillitems = "";
                for (int i=0;i<skilllist.size(); i++)
                {
                    skillitems = skilllist.get(i).getText().toString();
                }

                String kowlagdeitems = "";
                for (int i=0;i<kowlagdelist.size(); i++)
                {
                    kowlagdeitems = kowlagdelist.get(i).getText().toString();
                }
                String projectitems = "";
                for (int i=0;i<projectslist.size(); i++)
                {
                    projectitems = projectslist.get(i).getText().toString();
                }
                String Certificationitems = "";
                for (int i=0;i<certificateslist.size(); i++)
                {
                    Certificationitems = certificateslist.get(i).getText().toString();
                }
                String launguageitems = "";
                for (int i=0;i<launguageslist.size(); i++)
                {
                    launguageitems = launguageslist.get(i).getText().toString();
                }

            // A failed validation returns before any ad, file or network work starts; validation
            // has already marked and focused the first bad field.
            if (validation()){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // cretepdf runs first because it sets targetPdf, and saveresume turns that path
                // into the uploaded file.
                cretepdf(cocurieralitems,acdematicitems,skillitems,kowlagdeitems,projectitems,Certificationitems,launguageitems);
                // The token is read from preferences under the key "Token", with "" when it is
                // missing, and is sent as a form field.
                String api_token = Prefs.getPrefString(context,"Token","");
                saveresume(api_token);


            }


            }
        });

    }
    /**
     * Path of the last PDF written by cretepdf. saveresume reads it to build the upload, and it
     * stays null until the first submit.
     */
    String targetPdf;
    /**
     * Draws the whole resume on one 400 x 800 page at fixed coordinates and writes it to a new
     * file. Each section is drawn only when its main field is non-empty, and a skipped section
     * leaves its band of the page blank instead of moving later sections up. Extra fields are
     * drawn only at index 0 and 1, ten points apart below the main line, and only when the
     * section's string from the submit handler is non-empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void cretepdf(String cocurieralitems,String acdematicitems,String skillitems,String kowlagdeitems,String projectitems,String Certificationitems,String launguageitems){
        PdfDocument pdfDocument = new PdfDocument();
        // PdfDocument sizes are in points of 1/72 inch, so 400 x 800 is about 5.6 x 11.1 inches;
        // the page is numbered 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(400,800,1).create();
        PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
        Canvas canvas = myPage.getCanvas();


        Paint heading1 = new Paint();
        heading1.setTextSize(20f);
        heading1.setColor(Color.RED);
        heading1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));

        // nameandtitle, at 9 pt bold, is used for the name and the section headings; name2, at 7
        // pt regular, is used for the values.
        Paint nameandtitle = new Paint();
        nameandtitle.setTextSize(9);
        nameandtitle.setColor(Color.BLACK);
        nameandtitle.setTypeface(Typeface.DEFAULT_BOLD);

        Paint name2 = new Paint();
        name2.setTextSize(7);
        name2.setColor(Color.BLACK);

        // The photo is scaled to 70 x 70 with its top-left corner at (320, 25), so it covers x 320
        // to 390 and y 25 to 95, inside the right border at 395.
        if (realPath != "" && bm != null){

            canvas.drawBitmap(Bitmap.createScaledBitmap(bm,70,70,true),320,25,null);
        }



        Paint border = new Paint();
        border.setTextSize(12);
        border.setColor(Color.BLACK);
        border.setTypeface(Typeface.DEFAULT_BOLD);
        // Four lines draw a frame 5 points in from each edge, with corners (5,5), (395,5),
        // (395,795) and (5,795). The text size on this paint has no effect on lines.
        canvas.drawLine(5,5,395,5,border);
        canvas.drawLine(5,5,5,795,border);
        canvas.drawLine(395,795,395,5,border);
        canvas.drawLine(5,795,395,795,border);



        Paint heading = new Paint();
        heading.setTextSize(12);
        heading.setColor(Color.BLACK);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        // drawText takes the baseline as its y value, so "RESUME" sits with its baseline 25 points
        // from the top; the name follows at 45.
        canvas.drawText("RESUME",170,25,heading);


        canvas.drawText(edit_name.getText().toString(),160,45,nameandtitle);



      // The contact block is not drawn in top-to-bottom order: mobile goes at y 65, email at 75,
      // the permanent address heading at 95 with its value at 105, and the current address at 120
      // and 130.
      if("".equals(edit_parment_adrress.getText().toString())) {
      } else {
            canvas.drawText("Permanent Address" ,150,95,nameandtitle);
            canvas.drawText(edit_parment_adrress.getText().toString(),120,105,name2);

        }

      if ("".equals(edit_mobile.getText().toString())){

        }else {
              // Label and value share a line, with the label at x 150 and the value at x 175;
              // email uses the same two columns one line lower.
              canvas.drawText("Mo. :",150,65,name2);
              canvas.drawText(edit_mobile.getText().toString(),175 ,65,name2);

        }
        if("".equals(edit_email.getText().toString())){

        } else {
            canvas.drawText("Email. :",150,75,name2);
            canvas.drawText(edit_email.getText().toString(),175,75,name2);

        }

        if ("".equals(edit_current_adrress.getText().toString())){
            // Drawing an empty string puts nothing on the page, so this branch has the same effect
            // as the empty branches of the other sections.
            canvas.drawText("", 150,120,nameandtitle);
        } else {
            canvas.drawText("Current Address", 150,120,nameandtitle);
            canvas.drawText(edit_current_adrress.getText().toString(), 120,130,name2);

         }
        if ("".equals(edit_job_title.getText().toString())){

        } else {
            // Section headings start at x 20 and their values at x 35, indented under them with an
            // arrow prefix; every later section follows this layout.
            canvas.drawText("Job Title :-", 20,150,nameandtitle);
                  canvas.drawText(" --->    " + edit_job_title.getText().toString(), 35, 160, name2);
        }


        // Education is drawn only when all three inputs of the first row are filled. Rows 1 to 4
        // are then drawn without any check, and an empty input draws nothing, which leaves a gap
        // in its column. Rows sit at y 215, 225, 235, 245 and 255, and the values sit at x 35, 130
        // and 280 under headers at 35, 100 and 250.
        if("".equals(edit_education_year.getText().toString()) || "".equals(edit_education_bord.getText().toString()) || "".equals(edit_education_percentage.getText().toString())){

        } else {
            canvas.drawText("Education :-" ,20,190,nameandtitle);
            canvas.drawText("Year",35,205,nameandtitle);
            canvas.drawText("Board or university",100,205,nameandtitle);
            canvas.drawText("Percentage or  C.P.I.",250,205,nameandtitle);
            canvas.drawText(edit_education_year.getText().toString() ,35,215,name2);
            canvas.drawText(edit_education_bord.getText().toString(),130,215,name2);
            canvas.drawText(edit_education_percentage.getText().toString(),280,215,name2);
            canvas.drawText(edit_education_year_1.getText().toString() ,35,225,name2);
            canvas.drawText(edit_education_bord_1.getText().toString(),130,225,name2);
            canvas.drawText(edit_education_percentage_1.getText().toString(),280,225,name2);
            canvas.drawText(edit_education_year_2.getText().toString() ,35,235,name2);
            canvas.drawText(edit_education_bord_2.getText().toString(),130,235,name2);
            canvas.drawText(edit_education_percentage_2.getText().toString(),280,235,name2);
            canvas.drawText(edit_education_year_3.getText().toString() ,35,245,name2);
            canvas.drawText(edit_education_bord_3.getText().toString(),130,245,name2);
            canvas.drawText(edit_education_percentage_3.getText().toString(),280,245,name2);
            canvas.drawText(edit_education_year_4.getText().toString() ,35,255,name2);
            canvas.drawText(edit_education_bord_4.getText().toString(),130,255    ,name2);
            canvas.drawText(edit_education_percentage_4.getText().toString(),280,255,name2);
        }
        if ("".equals(edit_co_curricular.getText().toString())){

        }else {
            canvas.drawText("Co-curricular and Extra-curricle Activities :-" ,20,290,nameandtitle);
           canvas.drawText(" --->    "+ edit_co_curricular.getText().toString(),35,305,name2);
           // The guard uses the last extra field's text. With fields "x" and "" the string is
           // empty and neither line is drawn; with "" and "y" both lines are drawn, and the first
           // is a bare arrow.
           if (cocurieralitems.equals("")){

           } else {
               // The loop acts only at index 0 and 1. A third or later added field stays in the
               // list but never reaches the page.
               for (int i = 0; i < cocurierlist.size(); i++) {
                   if (i == 0) {
                     canvas.drawText(" --->    " + cocurierlist.get(0).getText().toString(), 35, 315, name2);
                   }
                   if (i == 1){
                       canvas.drawText(" --->    "+ cocurierlist.get(1).getText().toString(),35,325,name2);
                   }
               }
           }

        }
        // Academic project band: heading at 345, main line at 355, extras at 365 and 375, with the
        // same guard and the same two-item limit as above.
        if ("".equals(edit_academic_project.getText().toString())){

        } else {
            canvas.drawText("Academic Project :-" ,20,345,nameandtitle);
             canvas.drawText(" --->    "+ edit_academic_project.getText().toString(),35,355,name2);
            if (acdematicitems.equals("")){

            }else {
                for (int i = 0; i < acdemicprojectlist.size(); i++){
                    if (i == 0){
                            canvas.drawText(" --->    " + acdemicprojectlist.get(0).getText().toString(), 35, 365, name2);

                    }
                    if (i == 1){
                        canvas.drawText(" --->    " + acdemicprojectlist.get(1).getText().toString(), 35, 375, name2);
                    }
                }
            }
        }
        // Only the post field decides whether this block is drawn. Company, start date and
        // description follow at 420, 430 and 440 even when they are empty, and then they show as
        // bare arrows.
        if ("".equals(edit_practical_experience_post.getText().toString())){


        } else {
            canvas.drawText("Practical experience :-" ,20,395,nameandtitle);
            canvas.drawText(" --->    "+ edit_practical_experience_post.getText().toString(),35,410,name2);
            canvas.drawText(" --->    "+ edit_practical_experience_compny_name.getText().toString(),35,420,name2);
            canvas.drawText(" --->    "+ edit_practical_experience_start_date.getText().toString(),35,430,name2);
            canvas.drawText(" --->    "+ edit_practical_experience_job_description.getText().toString(),35,440,name2);
        }
        // Skills band: heading at 470, main line at 485, extras at 495 and 505.
        if("".equals(edit_add_your_skill.getText().toString())){

        } else {
            canvas.drawText("Add Your Skills  :-" ,20,470,nameandtitle);
             canvas.drawText(" --->    "+ edit_add_your_skill.getText().toString(),35,485,name2);
            if (skillitems.equals("")){

            } else {
                for (int i = 0; i < skilllist.size(); i++){
                    if (i == 0){
                        canvas.drawText(" --->    " +skilllist.get(0).getText().toString(),35,495,name2);
                    }
                    if (i == 1){
                        canvas.drawText(" --->    " +skilllist.get(1).getText().toString(),35,505,name2);
                    }
                }
            }

        }

        // Computer knowledge band: heading at 525, main line at 540, extras at 550 and 560.
        if ("".equals(edit_know_of_computer.getText().toString())){

        }else {


            canvas.drawText("Knowledge of Computer  :-" ,20,525,nameandtitle);
            canvas.drawText(" --->    "+ edit_know_of_computer.getText().toString(),35,540,name2);
            if(kowlagdeitems.equals("")){

            }else {
                for (int i = 0; i < kowlagdelist.size(); i++){
                    if (i == 0){
                        canvas.drawText(" --->    "+kowlagdelist.get(0).getText().toString(),35,550,name2);
                    }
                    if (i == 1){
                        canvas.drawText(" --->    "+kowlagdelist.get(1).getText().toString(),35,560,name2);
                    }
                }
            }
        }
        // Projects band: heading at 580, main line at 595, extras at 605 and 615.
        if ("".equals(edit_Projects.getText().toString())){

        }else {
            canvas.drawText("Projects  :-" ,20,580,nameandtitle);
            canvas.drawText(" --->    " + edit_Projects.getText().toString(),35,595,name2);
            if(projectitems.equals("")){

            }else {
                for (int i = 0; i < projectslist.size(); i++){
                    if (i == 0){
                        canvas.drawText(" --->    "+projectslist.get(0).getText().toString(),35,605,name2);
                    }
                    if (i == 1){
                        canvas.drawText(" --->    "+projectslist.get(1).getText().toString(),35,615,name2);
                    }
                }
            }
        }
        // cretepdf is called only after validation, which requires the language field, so this
        // band (heading at 635, lines at 645, 655 and 665) appears on every written PDF.
        if ("".equals(edit_launguage.getText().toString())){

        }else {
            canvas.drawText("Language  :-" ,20,635,nameandtitle);
            canvas.drawText(" --->    " + edit_launguage.getText().toString(),35,645,name2);
            if(launguageitems.equals("")){

            }else {
                for (int i = 0; i < launguageslist.size(); i++){
                    if (i == 0){
                        canvas.drawText(" --->    "+launguageslist.get(0).getText().toString(),35,655,name2);
                    }
                    if (i == 1){
                        canvas.drawText(" --->    "+launguageslist.get(1).getText().toString(),35,665,name2);
                    }
                }
            }
        }
        // Certification band: heading at 695, main line at 705, extras at 715 and 725.
        if ("".equals(edit_Certification.getText().toString())){

        }else {
            canvas.drawText("Certification  :-" ,20,695,nameandtitle);
            canvas.drawText(" --->    " + edit_Certification.getText().toString(),35,705,name2);
            if(Certificationitems.equals("")){

            }else {
                for (int i = 0; i < certificateslist.size(); i++){
                    if (i == 0){
                        canvas.drawText(" --->    "+certificateslist.get(0).getText().toString(),35,715,name2);
                    }
                    if (i == 1){
                        canvas.drawText(" --->    "+certificateslist.get(1).getText().toString(),35,725,name2);
                    }
                }
            }
        }
        // Reference has no extra fields. Its heading is at 745 and its one line at 755, the last
        // band above the bottom border at 795.
        if ("".equals(edit_Reference.getText().toString())){

        }else {
            canvas.drawText("Reference  :-" ,20,745,nameandtitle);
            canvas.drawText(" --->    " + edit_Reference.getText().toString(),35,755,name2);
        }


        // Files go into an Equal folder at the root of external storage; mkdirs also creates any
        // missing parent folders.
        String targetPdfDirectorys = Environment.getExternalStorageDirectory().getPath() + "/Equal/";
        File pdfFile = new File(targetPdfDirectorys);
        if (!pdfFile.exists()){
            pdfFile.mkdirs();

        }
        // The page must be finished before writeTo; nothing is drawn on the canvas after this
        // point.
        pdfDocument.finishPage(myPage);
        // The file name is the current time in milliseconds, so a time of 1234567890123 gives
        // Equal/1234567890123.pdf, and each submit gets a new file.
        String datestr = new Date().getTime() + "";
        // targetPdf is assigned before the write is attempted, and saveresume later builds its
        // upload from this path.
        targetPdf = targetPdfDirectorys+ datestr +".pdf";
        File filr = new File(targetPdf);


        // try-with-resources closes the stream on both paths. Success shows the full path in a
        // long toast, and an IOException is logged and shown with its text.
        try (FileOutputStream out = new FileOutputStream(filr)) {
            pdfDocument.writeTo(out);
            Toast.makeText(context,targetPdf,Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            Log.e("main", "error " + e.toString());
            Toast.makeText(context, "Something wrong: " + e.toString(),  Toast.LENGTH_LONG).show();
        }
        // Releases the document after the write attempt, whatever its outcome; the catch above
        // handles only IOException.
        pdfDocument.close();
    }


    /**
     * Handles the picker result from the photo tap. The requestCode is not checked, so any OK
     * result with a data URI that has a path is taken as a photo. The bitmap is decoded through
     * the content resolver and shown, then getPath resolves the file path that cretepdf checks. If
     * decoding throws, the trace is printed and bm keeps its earlier value, which is what gets
     * shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK && imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
            if (imageReturnedIntent.getData().getPath() != null) {
                try {
                    bm = MediaStore.Images.Media
                            .getBitmap(context.getApplicationContext().getContentResolver(),
                                    imageReturnedIntent.getData());

                } catch (IOException e) {
                    e.printStackTrace();
                }

                imageView_profile.setImageBitmap(bm);
                realPath = getPath(imageReturnedIntent.getData());

            }
        }
    }

    /**
     * Called only from onActivityResult; its result is stored in realPath.
     */
    public String getPath(Uri uri) {
        // managedQuery ties the cursor to the activity lifecycle, so it is not closed here. Only
        // the DATA column is asked for, and the value from the first row is returned; a provider
        // that gives no cursor, no DATA column or no row gives null.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure. Each failure shows a
     * toast, sets an error on that field, focuses it and returns false. Mobile is checked for
     * emptiness, then for a length under 10, then with utils.mobilevalidation; for "98765" the
     * length check fails first with the 10-digit message. Only name, mobile, email, permanent
     * address and language are required; every other field may be empty.
     */
    private boolean validation(){
        if (edit_name.getText().toString().equals("")){
            Toast.makeText(context,"Enter Name",Toast.LENGTH_SHORT).show();
            edit_name.setError("Enter Name");
            edit_name.requestFocus();
            return false;

        } else if (edit_mobile.getText().toString().equals("")){
            Toast.makeText(context,"Enter Mobile Number",Toast.LENGTH_SHORT).show();
            edit_mobile.setError("Enter Mobile Number");
            edit_mobile.requestFocus();
            return false;

        } else if (edit_mobile.getText().toString().length() < 10){
            Toast.makeText(context,"Enter 10 Digit Mobile Number",Toast.LENGTH_SHORT).show();
            edit_mobile.setError("Enter 10 Digit Mobile Number");
            edit_mobile.requestFocus();
            return false;

        }  else if(!utils.mobilevalidation(edit_mobile.getText().toString())){
            Toast.makeText(context,"Enter Valid Mobile Number",Toast.LENGTH_SHORT).show();
            edit_mobile.setError("Enter Valid Mobile Number");
            edit_mobile.requestFocus();
            return false;

        } else if (edit_email.getText().toString().equals("")){
            Toast.makeText(context,"Enter Email",Toast.LENGTH_SHORT).show();
            edit_email.setError("Enter Email");
            edit_email.requestFocus();
            return false;

        } else if(!utils.emailValidation(edit_email.getText().toString())){
            Toast.makeText(context,"Enter Valid Email",Toast.LENGTH_SHORT).show();
            edit_email.setError("Enter Valid Email");
            edit_email.requestFocus();
            return false;

        } else if (edit_parment_adrress.getText().toString().equals("")){
            Toast.makeText(context,"Enter Parment Addrress",Toast.LENGTH_SHORT).show();
            edit_parment_adrress.setError("Enter Parment Addrress");
            edit_parment_adrress.requestFocus();
            return false;

        } else if (edit_launguage.getText().toString().equals("")){
            Toast.makeText(context,"Enter launguage",Toast.LENGTH_SHORT).show();
            edit_launguage.setError("Enter launguage");
            edit_launguage.requestFocus();
            return false;

        }

        return true;

    }
    /**
     * Uploads the PDF named by targetPdf as the multipart part "resume", with the token as a form
     * field, while a non-cancelable progress dialog is shown. When targetPdf is "", an empty part
     * with an empty file name is sent instead of a file.
     */
    private void saveresume(String api_token){
        File file = new File(targetPdf);
        if (!targetPdf.equals("")) {
            // The whole file becomes the part body, and its time-based name from cretepdf is sent
            // as the part's file name.
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("resume", file.getName(), requestFile);
        }else {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            body = MultipartBody.Part.createFormData("resume", "", requestFile);
        }
        // Using MultipartBody.FORM as the media type sends the token as a plain form field next to
        // the file part.
        rapi_token = RequestBody.create(MultipartBody.FORM, api_token);

        final ProgressDialog progressDoalog = new ProgressDialog(context);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage("Loading...");
        progressDoalog.show();

        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the toasts and the dialog can be touched there.
        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Response_Edit_Profile> call = retrofitInterface.SaveResume(rapi_token,body);
        call.enqueue(new Callback<Response_Edit_Profile>() {

            @Override
            public void onResponse(Call<Response_Edit_Profile> call, Response<Response_Edit_Profile> response) {
                // Retrofit gives a null body for non-2xx responses, so any such response ends up
                // here with a retry message.
                if (response == null || response.body() == null) {
                    progressDoalog.dismiss();
                    Toast.makeText(context,"Try again...",Toast.LENGTH_SHORT).show();
                }else{
                    // A result of "1" means success. The returned resume string is opened as a PDF
                    // by any app that can view it, with a toast if no such app exists. The screen
                    // is then closed through onBackPressed and the server message is shown. Any
                    // other result shows the server message and keeps the form open for another
                    // try.
                    if (response.body().getResult()!=null&& response.body().getResult().equals("1")){
                        String resumedata = response.body().getResume();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse( resumedata ),"application/pdf");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No app found to open the PDF", Toast.LENGTH_SHORT).show();
                        }
                        onBackPressed();
                        Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }else {
                        progressDoalog.dismiss();
                        Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_SHORT).show();

                    }
                }
                // Runs after every branch, so the dialog is dismissed on success too, where no
                // earlier dismiss happens.
                progressDoalog.dismiss();
            }

            @Override
            public void onFailure(Call<Response_Edit_Profile> call, Throwable t) {
                // Every transport failure is reported as a connection problem; the throwable
                // itself is not shown.
                progressDoalog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Creates the interstitial with the unit id from resources and starts loading it. The listener
     * sets Constance.AdsisColsed to false once an ad loads and to true when loading fails or an ad
     * closes. After a close a new load starts, so a later submit can show another ad; a failed
     * load is not retried here.
     */
    private void fullscreenadload() {

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ads_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                .addTestDevice("3BEED710027F90531392FA0885351159")
                .addTestDevice("CC6B1292BAD3DDDEB37879CBFA294770")
                .addTestDevice("D394E313D7839F684961531081A47861")
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                Constance.AdsisColsed = false;
                Log.e("errorCode : " , "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Constance.AdsisColsed = true;
                Log.e("errorCode : " , "onAdFailedToLoad : "+errorCode );

            }
            @Override
            public void onAdOpened() {
                Log.e("errorCode : " , "onAdOpened  ");
            }
            @Override
            public void onAdLeftApplication() {
                Log.e("errorCode : " , "onAdLeftApplication");
            }
            @Override
            public void onAdClosed() {
                Log.e("errorcode : " ,"onAdClosed");
                Constance.AdsisColsed = true;
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("D7BA1A1A0BD2DAFEE1EA3CF606D5BC17")
                        .addTestDevice("885A4F65CF6BC968D70EFB4FDAC96570")
                        .addTestDevice("3BEED710027F90531392FA0885351159")
                        .addTestDevice("D394E313D7839F684961531081A47861")
                        .build();
                mInterstitialAd.loadAd(adRequest);

            }
        });
    }


    /**
     * Reached from the Up arrow and after a successful upload; it only passes on to the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * The Up arrow enabled in onCreate is sent to back handling and reported as consumed; any
     * other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
