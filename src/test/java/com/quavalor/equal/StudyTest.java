/*
 * Checks the study screens against the shared test server: PDF categories lead to subcategories,
 * subcategories lead to PDF lists, and a PDF row opens its file in a viewer. The information list
 * leads to a details screen built from intent extras. Each test taps a row and reads the intent it
 * started. The last test points two list screens at a socket that accepts connections, closes each
 * screen while its request is pending, and expects the loading dialog to be gone and the
 * connection to be closed.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.quavalor.equal.Activity.CategoryActivity;
import com.quavalor.equal.Activity.InformationDetailsActivity;
import com.quavalor.equal.Activity.PdfListActivity;
import com.quavalor.equal.Activity.SubCategoryActivity;
import com.quavalor.equal.Activity.informationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Jobs 14-18: PDF categories, subcategories and lists, information and its details. */
public class StudyTest extends AppTestBase {

    @Test
    public void pdfCategoriesOpenTheTappedCategory() {
        // The PDF category grid uses the same recycler id and extra key as the job categories, but
        // tapping a category opens SubCategoryActivity.
        CategoryActivity categories = start(CategoryActivity.class);
        assertEquals("General Knowledge", rowText(row(categories, R.id.job_category_recycle, 2, 0), R.id.category_name));
        View accounting = row(categories, R.id.job_category_recycle, 2, 1);
        assertEquals("Accounting", rowText(accounting, R.id.category_name));
        accounting.findViewById(R.id.click_category).performClick();
        Intent intent = nextStarted(categories);
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("CATGORYID"));
    }

    @Test
    public void subcategoriesOpenTheirPdfList() {
        // Category "1" is expected to list two subcategories, and the second one passes "102" on
        // under "SUBCATGORYID".
        SubCategoryActivity subcategories = start(SubCategoryActivity.class,
                new Intent(context, SubCategoryActivity.class).putExtra("CATGORYID", "1"));
        assertEquals("History", rowText(row(subcategories, R.id.sub_category_recycle, 2, 0), R.id.category_name));
        View geography = row(subcategories, R.id.sub_category_recycle, 2, 1);
        assertEquals("Geography", rowText(geography, R.id.category_name));
        geography.findViewById(R.id.click_sub_category).performClick();
        Intent intent = nextStarted(subcategories);
        assertEquals(PdfListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("SUBCATGORYID"));
    }

    @Test
    public void pdfListOpensTheTappedPdf() {
        PdfListActivity pdfs = start(PdfListActivity.class,
                new Intent(context, PdfListActivity.class).putExtra("SUBCATGORYID", "101"));
        assertEquals("Ancient India", rowText(row(pdfs, R.id.pdf_list_recycle, 2, 0), R.id.category_name));
        View second = row(pdfs, R.id.pdf_list_recycle, 2, 1);
        assertEquals("Freedom Struggle", rowText(second, R.id.category_name));
        // The PDF row itself takes the click, unlike the other lists, where a child view inside
        // the row does.
        second.performClick();
        Intent pdf = nextStarted(pdfs);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.url() + "files/freedom_struggle.pdf", pdf.getData().toString());
        assertEquals("application/pdf", pdf.getType());

        // With no viewer app, the same tap must fall back to the toast.
        noOtherApps();
        second.performClick();
        assertEquals("No app found to open the PDF", nextToast());
    }

    @Test
    public void informationListOpensPostDetails() {
        informationActivity information = start(informationActivity.class);
        assertEquals("Bank clerk exam dates announced", rowText(row(information, R.id.job_recycle_list, 2, 0), R.id.title));
        View second = row(information, R.id.job_recycle_list, 2, 1);
        assertEquals("10-12-2026", rowText(second, R.id.date));
        second.findViewById(R.id.for_click).performClick();
        // The details screen gets its title, text and link from the tapped row's extras.
        Intent intent = nextStarted(information);
        assertEquals(InformationDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("New Tally batch", intent.getStringExtra("title"));
        assertEquals("Classes start on Monday at 10 am.", intent.getStringExtra("informationdetails"));
        assertEquals("https://example.com/tally-batch", intent.getStringExtra("link"));
    }

    @Test
    public void informationDetailsShowTextsAndOpenLink() {
        Intent intent = new Intent(context, InformationDetailsActivity.class).putExtra("title", "New Tally batch")
                .putExtra("date", "10-12-2026").putExtra("informationdetails", "Classes start on Monday.")
                .putExtra("link", "https://example.com/tally-batch");
        InformationDetailsActivity details = start(InformationDetailsActivity.class, intent);
        assertEquals("New Tally batch", text(details, R.id.tv_title));
        assertEquals("10-12-2026", text(details, R.id.tv_date));
        assertEquals("Classes start on Monday.", text(details, R.id.tv_details));
        assertEquals("https://example.com/tally-batch", text(details, R.id.tv_link));
        click(details, R.id.tv_link);
        Intent view = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/tally-batch", view.getData().toString());

        // With only a title in the intent, the link is missing, and tapping the link field must
        // show the toast instead of starting a view intent.
        InformationDetailsActivity noLink = start(InformationDetailsActivity.class,
                new Intent(context, InformationDetailsActivity.class).putExtra("title", "Holiday"));
        click(noLink, R.id.tv_link);
        assertEquals("No app found to open the link", nextToast());
    }

    /** Closes a screen once its request reached the server: the dialog must close and the app hang up. */
    private static void leaveWhileLoading(ServerSocket silent, ActivityController<?> screen) throws IOException {
        // accept blocks until the screen's request connects. The screen is then closed while the
        // request is still pending.
        try (Socket request = silent.accept()) {
            assertFalse(dialogShowsAfterLeaving(screen));
            // readAllBytes returns only once the app closes its side, so the 5 second timeout
            // turns a connection that stays open into a SocketTimeoutException instead of a test
            // that hangs.
            request.setSoTimeout(5000);
            request.getInputStream().readAllBytes();
        }
    }

    @Test
    public void leavingListsWhileLoadingDropsRequestAndDialog() throws IOException {
        // One listening socket serves both screens in turn, and each helper call accepts the next
        // connection.
        try (ServerSocket silent = silentServer()) {
            leaveWhileLoading(silent, Robolectric.buildActivity(SubCategoryActivity.class,
                    new Intent(context, SubCategoryActivity.class).putExtra("CATGORYID", "1")).setup());
            leaveWhileLoading(silent, Robolectric.buildActivity(informationActivity.class).setup());
        }
    }
}
