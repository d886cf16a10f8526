/*
 * Robolectric tests drive the certificate, resume, about-us and contact screens against the
 * ApiServer that AppTestBase starts for each test. Spinners and texts are filled from replies, so
 * each test first waits for them through waitFor. Checks cover toasts, field errors and started
 * intents, plus what reached the server (certificateRequests, files served under files/) or was
 * written to external storage. noOtherApps is called partway through some tests, so that later
 * intents that no app handles throw, and the screen's fallback toast can then be checked.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Spinner;

import com.quavalor.equal.Activity.AboutUsActivity;
import com.quavalor.equal.Activity.CallActivity;
import com.quavalor.equal.Activity.CreateResumeActivity;
import com.quavalor.equal.Activity.JobCategoryActivity;
import com.quavalor.equal.Activity.ValidateCertificateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Jobs 19-22: validate a certificate, create a resume, about us and contact. */
public class FormsTest extends AppTestBase {

    /**
     * Waits until the spinner holds the three entries from the course reply before choosing one,
     * then waits again until the selection has registered. Position 0 is refused by the form as no
     * course chosen.
     */
    private ValidateCertificateActivity certificateForm(String number, String name, int course) {
        ValidateCertificateActivity form = start(ValidateCertificateActivity.class);
        Spinner courses = form.findViewById(R.id.Courceselct);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);
        courses.setSelection(course);
        waitFor(() -> courses.getSelectedItemPosition() == course);
        type(form, R.id.et_certificate_no, number);
        type(form, R.id.et_nm, name);
        type(form, R.id.et_email, "ravi@example.com");
        type(form, R.id.et_mob, "9876500040");
        type(form, R.id.et_city, "Ahmedabad");
        type(form, R.id.et_state, "Gujarat");
        type(form, R.id.et_date_of_birth, "05-03-2001");
        click(form, R.id.male);
        return form;
    }

    @Test
    public void matchingCertificateIsConfirmedAndFormCloses() {
        // The lower-case name still matches certificate EQ1001 with course 1; spinner position 1
        // is sent as course_id "1".
        ValidateCertificateActivity form = certificateForm("EQ1001", "ravi patel", 1);
        click(form, R.id.btn_submit);
        assertEquals("Certificate EQ1001 is valid", nextToast());
        assertTrue(form.isFinishing());
        // certificateRequests keeps the fields of each validation request in arrival order, so
        // index 0 is this submit.
        Map<String, String> sent = server.certificateRequests.get(0);
        assertEquals("1", sent.get("course_id"));
        assertEquals("Male", sent.get("gender"));
        assertEquals("05-03-2001", sent.get("dob"));
        assertEquals("Gujarat", sent.get("state"));
    }

    @Test
    public void certificateChecksAndNoMatch() {
        // A missing state is caught as a field error, and course 0 as a toast, and neither sends a
        // request; course 2 reaches the server but matches nothing.
        ValidateCertificateActivity form = certificateForm("EQ1001", "Ravi Patel", 2);
        type(form, R.id.et_state, "");
        click(form, R.id.btn_submit);
        assertEquals("Enter State", error(form, R.id.et_state).toString());
        type(form, R.id.et_state, "Gujarat");
        ((Spinner) form.findViewById(R.id.Courceselct)).setSelection(0);
        waitFor(() -> ((Spinner) form.findViewById(R.id.Courceselct)).getSelectedItemPosition() == 0);
        click(form, R.id.btn_submit);
        assertEquals("Please select Course", nextToast());
        assertTrue(server.certificateRequests.isEmpty());

        ((Spinner) form.findViewById(R.id.Courceselct)).setSelection(2);
        waitFor(() -> ((Spinner) form.findViewById(R.id.Courceselct)).getSelectedItemPosition() == 2);
        click(form, R.id.btn_submit);
        assertEquals("No certificate found with these details", nextToast());
        assertFalse(form.isFinishing());
    }

    /**
     * A signed-in user is needed first, and the form is reached through the job category screen's
     * create-resume item with its required fields filled.
     */
    private CreateResumeActivity resumeForm() throws IOException {
        signedInUser("9876500041", "secret1");
        JobCategoryActivity jobs = start(JobCategoryActivity.class);
        click(jobs, R.id.liner_create_resume);
        CreateResumeActivity form = follow(nextStarted(jobs), CreateResumeActivity.class);
        type(form, R.id.edit_name, "Ravi Patel");
        type(form, R.id.edit_mobile, "9876500041");
        type(form, R.id.edit_email, "ravi@example.com");
        type(form, R.id.edit_parment_adrress, "12 Station Road");
        type(form, R.id.edit_launguage, "Gujarati");
        return form;
    }

    @Test
    public void resumeIsWrittenUploadedAndOpened() throws IOException {
        CreateResumeActivity form = resumeForm();
        click(form, R.id.subimt);
        Intent opened = nextStarted(form);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // The viewer is opened on the uploaded copy under the server's files/ path, not on the
        // local file.
        assertTrue(opened.getData().toString().startsWith(server.url() + "files/"));

        File[] written = new File(Environment.getExternalStorageDirectory(), "Equal").listFiles();
        assertEquals(1, written.length);
        byte[] local = Files.readAllBytes(written[0].toPath());
        // ISO_8859_1 maps each byte to one char, so comparing the strings compares the local and
        // served PDFs byte for byte. "(Ravi Patel)" is the PDF string-literal form of the name.
        String pdf = new String(local, StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Ravi Patel)") && pdf.contains("Gujarati"));
        try (InputStream served = new URL(opened.getData().toString()).openStream()) {
            assertEquals(pdf, new String(served.readAllBytes(), StandardCharsets.ISO_8859_1));
        }
    }

    /** A gallery's provider that gives no file path for its photos. */
    public static class PhotosWithoutPath extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning a null cursor gives the screen no column to read, so no file path exists for
         * any photo from this provider.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void resumeWithPhotoWithoutPathAndNoPdfViewerIsStillWritten() throws IOException {
        CreateResumeActivity form = resumeForm();
        click(form, R.id.imageView_profile);
        Robolectric.setupContentProvider(PhotosWithoutPath.class, "photos");
        Uri photo = Uri.parse("content://photos/7");
        // Delivers the picked photo as the result of the picker intent that tapping the profile
        // image started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        // Opening the PDF must now fail, yet the screen is expected to toast and still leave
        // exactly one written file.
        noOtherApps();
        click(form, R.id.subimt);
        waitFor(() -> ShadowToast.showedToast("No app found to open the PDF"));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Equal").listFiles().length);
    }

    @Test
    public void resumeNeedsItsRequiredFields() throws IOException {
        CreateResumeActivity form = resumeForm();
        type(form, R.id.edit_launguage, "");
        click(form, R.id.subimt);
        // A blank language shows both a toast and a field error. No Equal directory is created
        // (listFiles returns null), and no activity is started.
        assertEquals("Enter launguage", nextToast());
        assertEquals("Enter launguage", error(form, R.id.edit_launguage).toString());
        assertNull(new File(Environment.getExternalStorageDirectory(), "Equal").listFiles());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aboutUsShowsTextsWithoutMarkup() {
        AboutUsActivity about = start(AboutUsActivity.class);
        // Waits on the vision text because both texts are filled from the same reply; trim drops
        // surrounding whitespace.
        waitFor(() -> !text(about, R.id.vison).isEmpty());
        assertEquals("We help students find jobs and study material.", text(about, R.id.about_us_text).trim());
        assertEquals("A job for every learner.", text(about, R.id.vison).trim());
    }

    @Test
    public void contactShowsDetailsAndDialsPhone() {
        CallActivity contact = start(CallActivity.class);
        waitFor(() -> !text(contact, R.id.tv_mobile).isEmpty());
        assertEquals("Equal Career Centre", text(contact, R.id.tv_company_name));
        assertEquals("info@example.com", text(contact, R.id.tv_email));
        assertEquals("12 Station Road, Ahmedabad", text(contact, R.id.tv_address));
        assertEquals("https://instagram.example.com/equalcareer", text(contact, R.id.tv_instagram));
        click(contact, R.id.tv_mobile);
        Intent dial = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel URI keeps the space after the colon exactly as the screen builds it.
        assertEquals("tel: 9876543210", dial.getData().toString());
        click(contact, R.id.image_facebook);
        assertEquals("https://facebook.example.com/equalcareer", nextStarted(contact).getData().toString());

        noOtherApps();
        // After noOtherApps, both social links fall back to the same toast instead of throwing.
        click(contact, R.id.image_facebook);
        assertEquals("No app found to open the link", nextToast());
        click(contact, R.id.image_insta);
        assertEquals("No app found to open the link", nextToast());
    }
}
