/*
 * Covers the job screens, all fed by the shared test server: the category grid, a category's job
 * list, the details screen, applying for a job (which opens its PDF), and the filter that leads to
 * search results. The helpers start JobActivity with a category id and drive spinners that are
 * filled asynchronously. Each test follows the intents that taps start, through nextStarted and
 * follow, and checks what the next screen shows.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.quavalor.equal.Activity.AccountTallyActivity;
import com.quavalor.equal.Activity.ActivityFilter;
import com.quavalor.equal.Activity.JobActivity;
import com.quavalor.equal.Activity.JobCategoryActivity;
import com.quavalor.equal.Activity.SearchActivity;
import com.quavalor.equal.Utils.Constance;

import org.junit.Test;

import java.io.IOException;

/** Jobs 9-13: job categories, a category's jobs, job details, the job PDF, filter and search. */
public class JobsTest extends AppTestBase {

    /**
     * The extra key is spelled "CATGORYID", and JobActivity must read exactly that key; the
     * category grid sends the same key.
     */
    private JobActivity jobs(String categoryId) {
        return start(JobActivity.class, new Intent(context, JobActivity.class).putExtra("CATGORYID", categoryId));
    }

    /**
     * Waits until the server-filled adapter holds exactly count entries, so a wrong option count
     * stalls here. It then selects position and waits again until the spinner reports it, because
     * the selection is not applied at once.
     */
    private void select(Spinner spinner, int count, int position) {
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        spinner.setSelection(position);
        waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    @Test
    public void categoriesGridOpensTheTappedCategory() {
        JobCategoryActivity categories = start(JobCategoryActivity.class);
        // Tapping the second category is expected to send id "2", which ties the row order to the
        // ids the server returns.
        assertEquals("Accounts", rowText(row(categories, R.id.job_category_recycle, 3, 0), R.id.category_name));
        View sales = row(categories, R.id.job_category_recycle, 3, 1);
        assertEquals("Sales", rowText(sales, R.id.category_name));
        sales.findViewById(R.id.click_category).performClick();
        Intent intent = nextStarted(categories);
        assertEquals(JobActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("CATGORYID"));
    }

    @Test
    public void categoryListsItsCompaniesOrNotFound() {
        JobActivity jobs = jobs("1");
        View first = row(jobs, R.id.job_recycle_list, 2, 0);
        assertEquals("Accountant", rowText(first, R.id.title));
        assertEquals("Shree Traders", rowText(first, R.id.compny_name));
        assertEquals("2 Year", rowText(first, R.id.exprience));
        assertEquals("Senior Accountant", rowText(row(jobs, R.id.job_recycle_list, 2, 1), R.id.title));
        // With results on screen, the filter icon is visible and opens ActivityFilter.
        click(jobs, R.id.iv_filter);
        assertEquals(ActivityFilter.class.getName(), nextStarted(jobs).getComponent().getClassName());

        // Category "3" has no jobs: the screen shows a toast and the not-found view, and hides the
        // filter icon because there is nothing to narrow.
        JobActivity empty = jobs("3");
        assertEquals("No company found", nextToast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.compny_not_found).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.iv_filter).getVisibility());
    }

    @Test
    public void rowOpensDetailsOfThatCompany() {
        JobActivity jobs = jobs("2");
        row(jobs, R.id.job_recycle_list, 2, 1).findViewById(R.id.for_click).performClick();
        // follow builds the activity named by the started intent, so the details screen is filled
        // from that intent's extras and its own loading.
        AccountTallyActivity details = follow(nextStarted(jobs), AccountTallyActivity.class);
        assertEquals("Rajkot Motors", text(details, R.id.tv_compnyname));
        assertEquals("Kalawad Road, Rajkot", text(details, R.id.tv_address));
        assertEquals("2", text(details, R.id.tv_vacany));
        assertEquals("3 Year", text(details, R.id.tv_exp));
        assertEquals("Meets customers at the showroom.", text(details, R.id.tv_description));
    }

    @Test
    public void applyOpensTheCompanyPdfFromRowAndDetails() throws IOException {
        // Applying needs a signed-in user; without one the server refuses, as
        // applyWithoutSignInShowsServerRefusal checks.
        signedInUser("9876500030", "secret1");
        JobActivity jobs = jobs("1");
        View row = row(jobs, R.id.job_recycle_list, 2, 1);
        row.findViewById(R.id.btn_apply_now).performClick();
        Intent pdf = nextStarted(jobs);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.url() + "files/job_senior_accountant.pdf", pdf.getData().toString());
        assertEquals("application/pdf", pdf.getType());

        // The same row also leads to details, whose apply button must open the same file, so both
        // apply paths are checked against one URL.
        row.findViewById(R.id.for_click).performClick();
        AccountTallyActivity details = follow(nextStarted(jobs), AccountTallyActivity.class);
        click(details, R.id.btn_apply_now);
        pdf = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.url() + "files/job_senior_accountant.pdf", pdf.getData().toString());
        assertEquals("application/pdf", pdf.getType());

        // After noOtherApps, both apply buttons must fall back to the toast, because no app can
        // take the view intent.
        noOtherApps();
        row.findViewById(R.id.btn_apply_now).performClick();
        assertEquals("No app found to open the PDF", nextToast());
        click(details, R.id.btn_apply_now);
        assertEquals("No app found to open the PDF", nextToast());
    }

    @Test
    public void applyWithoutSignInShowsServerRefusal() {
        JobActivity jobs = jobs("1");
        row(jobs, R.id.job_recycle_list, 2, 0).findViewById(R.id.btn_apply_now).performClick();
        assertEquals("Please login again", nextToast());
        // The refusal must start nothing: no viewer intent is left queued.
        assertNull(shadowOf(jobs).getNextStartedActivity());
    }

    @Test
    public void filterSearchKeepsOnlyMatchingCompanies() {
        ActivityFilter filter = start(ActivityFilter.class);
        // Ahmedabad has Shree Traders; Patel Exports is out on experience, City Mart on salary.
        select(filter.findViewById(R.id.sp_time), 3, 0);
        select(filter.findViewById(R.id.sp_city), 4, 1);
        type(filter, R.id.et_exper, "1");
        type(filter, R.id.et_exper_max, "3");
        type(filter, R.id.et_slry, "10000");
        type(filter, R.id.et_slry_max, "25000");
        click(filter, R.id.btn_search);
        // Search is expected to finish the filter screen as it starts SearchActivity with the
        // chosen values.
        assertTrue(filter.isFinishing());

        SearchActivity search = follow(nextStarted(filter), SearchActivity.class);
        View only = row(search, R.id.job_recycle_list, 1, 0);
        assertEquals("Shree Traders", rowText(only, R.id.compny_name));
    }

    @Test
    public void filterChecksAndSearchWithoutMatch() {
        // The checks run in order: an empty form gives a toast (its text ends with a space), a
        // minimum experience without a maximum sets an error on the max field, and a maximum
        // salary without a minimum sets an error on the min field. No screen may start while any
        // check fails.
        ActivityFilter filter = start(ActivityFilter.class);
        click(filter, R.id.btn_search);
        assertEquals("Select atleast one option for filter ", nextToast());
        type(filter, R.id.et_exper, "1");
        click(filter, R.id.btn_search);
        assertEquals("Enter Max Experience", error(filter, R.id.et_exper_max).toString());
        type(filter, R.id.et_exper_max, "3");
        type(filter, R.id.et_slry_max, "20000");
        click(filter, R.id.btn_search);
        assertEquals("Enter Min Salary", error(filter, R.id.et_slry).toString());
        assertNull(shadowOf(filter).getNextStartedActivity());

        // Starting SearchActivity directly skips the filter's checks. City "3", time "2" and empty
        // strings for all four range extras are expected to match no company.
        Intent intent = new Intent(context, SearchActivity.class).putExtra(Constance.cityId, "3")
                .putExtra(Constance.timeId, "2").putExtra(Constance.minexp, "").putExtra(Constance.maxexp, "")
                .putExtra(Constance.minslry, "").putExtra(Constance.maxslry, "");
        SearchActivity search = start(SearchActivity.class, intent);
        assertEquals("No company found", nextToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.compny_not_found).getVisibility());
    }
}
