/*
 * Signs a user in and checks the home screen against the test server shared through AppTestBase.
 * The first test saves unread counts in Prefs before MainActivity starts, then reads the banner
 * pager and the count badges. It then taps every section tile and expects each one to start its
 * own screen and the counts to be reset. The second test taps each banner page, collects the PDF
 * addresses it opens, and then checks the toast that appears when no app can open a PDF.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavalor.equal.Activity.AboutUsActivity;
import com.quavalor.equal.Activity.ActivityChangePassword;
import com.quavalor.equal.Activity.CallActivity;
import com.quavalor.equal.Activity.CategoryActivity;
import com.quavalor.equal.Activity.JobCategoryActivity;
import com.quavalor.equal.Activity.MainActivity;
import com.quavalor.equal.Activity.ValidateCertificateActivity;
import com.quavalor.equal.Activity.informationActivity;
import com.quavalor.equal.Utils.Prefs;

import org.junit.Test;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Jobs 7 and 8: the home screen and its banners. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsBannersUnreadCountsAndOpensEachSection() throws IOException {
        signedInUser("9876500020", "secret1");
        Prefs.saveIntPreferance(context, "job_count", 2);
        Prefs.saveIntPreferance(context, "info_count", 1);
        MainActivity home = start(MainActivity.class);
        ViewPager slider = home.findViewById(R.id.vp_ImageContainer);
        // The banners arrive from the server after the screen starts, so the adapter stays null
        // until then; reading its count before this wait would throw.
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("2", text(home, R.id.tv_job_count));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_job_count).getVisibility());
        // No pdf_count was saved, so its badge is expected to be hidden while the two seeded
        // counts show their numbers.
        assertEquals(View.GONE, home.findViewById(R.id.tv_pdf_count).getVisibility());
        assertEquals("1", text(home, R.id.tv_info_count));

        // tiles and screens are parallel arrays: the tile at index i must start screens[i], so a
        // new section needs an entry in both at the same index. Each nextStarted call takes one
        // started intent, so every pass sees only its own tap.
        int[] tiles = {R.id.liner_job, R.id.liner_pdf, R.id.liner_information, R.id.liner_certificate,
                R.id.liner_about_us, R.id.liner_contact, R.id.liner_change_password};
        Class<?>[] screens = {JobCategoryActivity.class, CategoryActivity.class, informationActivity.class,
                ValidateCertificateActivity.class, AboutUsActivity.class, CallActivity.class, ActivityChangePassword.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        // A default of -1 tells a stored zero apart from a missing key: the test expects both
        // seeded counts to be written back as 0 after the sections were opened.
        assertEquals(0, Prefs.getPrefInt(context, "job_count", -1));
        assertEquals(0, Prefs.getPrefInt(context, "info_count", -1));
    }

    @Test
    public void bannerTapOpensItsPdf() throws IOException {
        signedInUser("9876500021", "secret1");
        MainActivity home = start(MainActivity.class);
        ViewPager slider = home.findViewById(R.id.vp_ImageContainer);
        // Both banner pages must be attached before their click views can be reached by child
        // index; two children means both banners from the server were inflated.
        waitFor(() -> slider.getChildCount() == 2);
        // A set is used because the two URLs only have to match as a pair, whatever the page
        // order.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            slider.getChildAt(i).findViewById(R.id.click_bannner).performClick();
            Intent pdf = nextStarted(home);
            assertEquals(Intent.ACTION_VIEW, pdf.getAction());
            assertEquals("application/pdf", pdf.getType());
            opened.add(pdf.getData().toString());
        }
        assertEquals(Set.of(server.url() + "files/banner_jobs.pdf", server.url() + "files/banner_courses.pdf"), opened);

        // Once no viewer app is available, the same banner tap must show the toast instead of
        // starting an intent.
        noOtherApps();
        slider.getChildAt(0).findViewById(R.id.click_bannner).performClick();
        assertEquals("No app found to open the PDF", nextToast());
    }
}
