/*
 * Drives the Firebase messaging service directly with data-only messages and checks the
 * notifications it posts and the unread counts it keeps in Prefs. The helpers fake whether the app
 * is in the foreground by setting the process list that ActivityManager reports. They then read
 * the posted notifications and the screen each notification would open. A count should rise only
 * for pushes received while the app is in the background, and a push with no type should be
 * dropped.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.quavalor.equal.Activity.CategoryActivity;
import com.quavalor.equal.Activity.JobCategoryActivity;
import com.quavalor.equal.Activity.LoginActivity;
import com.quavalor.equal.Activity.informationActivity;
import com.quavalor.equal.Notification.MyFirebaseMessagingService;
import com.quavalor.equal.Utils.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

/** Job 23: the push service, its notifications and unread counts. */
public class PushTest extends AppTestBase {

    /**
     * Each call creates a new service through its create lifecycle, so no service instance carries
     * state between pushes; only Prefs does.
     */
    private MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Builds a data-only message whose fields are all in the bundle. When type is null the key is
     * left out entirely, not set to null, so the service sees a push with no type.
     */
    private void push(String type, String title, String body) {
        Bundle data = new Bundle();
        if (type != null) {
            data.putString("type", type);
        }
        data.putString("title", title);
        data.putString("body", body);
        service().onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Reports a single process under the app's package name: cached importance stands for the
     * background and foreground importance for a visible app. The service is expected to read this
     * to decide whether to count.
     */
    private void appInBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, null);
        app.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(app));
    }

    private List<Notification> posted() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String opens(Notification notification) {
        // Returns the class that the notification's content PendingIntent would start; a null
        // component would throw here.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void newTokenIsSentAtSignIn() throws IOException {
        // The token arrives before anyone signs in, so login must send the saved token, and the
        // server must store it in that user's record under device_token.
        service().onNewToken("device-token-1");
        registered("9876500050", "secret1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, "9876500050");
        type(login, R.id.et_psw, "secret1");
        click(login, R.id.btn_lgn);
        nextStarted(login);
        assertEquals("device-token-1", server.users.get("9876500050").get("device_token").getAsString());
    }

    @Test
    public void dataPushPostsNotificationAndCountsInBackground() {
        // In the foreground the notification is still posted and opens JobCategoryActivity, but
        // job_count stays at 0; the same push in the background raises it to 1.
        appInBackground(false);
        push("job", "New jobs", "Two new openings");
        Notification shown = posted().get(0);
        assertEquals("New jobs", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two new openings", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(JobCategoryActivity.class.getName(), opens(shown));
        assertEquals(0, Prefs.getPrefInt(context, "job_count", 0));

        appInBackground(true);
        push("job", "More jobs", "Three new openings");
        assertEquals(1, Prefs.getPrefInt(context, "job_count", 0));
        // The first notification listed is expected to carry the newest title.
        assertEquals("More jobs", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void eachTypeOpensItsScreenAndCountsOnlyInBackground() {
        String[] types = {"information", "pdf", "job"};
        String[] counts = {"info_count", "pdf_count", "job_count"};
        Class<?>[] screens = {informationActivity.class, CategoryActivity.class, JobCategoryActivity.class};
        // For each type: two background pushes and one foreground push. The expected count of 2
        // shows that only background pushes count, and each type has its own count key and its own
        // target screen.
        for (int i = 0; i < types.length; i++) {
            appInBackground(true);
            push(types[i], "Update " + i, "Body of update " + i);
            push(types[i], "Update " + i, "Body of update " + i);
            assertEquals(screens[i].getName(), opens(posted().get(0)));
            appInBackground(false);
            push(types[i], "Update " + i, "Body of update " + i);
            assertEquals(screens[i].getName(), opens(posted().get(0)));
            assertEquals(2, Prefs.getPrefInt(context, counts[i], 0));
        }
    }

    @Test
    public void pushWithoutTypeIsDropped() {
        // In the background a push without a type must post no notification and leave all three
        // counts at 0; summing them checks all three keys in one assertion.
        appInBackground(true);
        push(null, "No type", "Nothing to open");
        assertTrue(posted().isEmpty());
        assertEquals(0, Prefs.getPrefInt(context, "info_count", 0) + Prefs.getPrefInt(context, "pdf_count", 0)
                + Prefs.getPrefInt(context, "job_count", 0));
    }
}
