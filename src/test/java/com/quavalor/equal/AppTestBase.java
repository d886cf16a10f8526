package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Model.Responce_Register;
import com.quavalor.equal.Retrofit.RetrofitClient;
import com.quavalor.equal.Retrofit.RetrofitInterface;
import com.quavalor.equal.Utils.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the API stand-in on a free port for each test and points the app at it; helpers to
 * drive screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer(0);
        System.setProperty(RetrofitClient.BASE_URL_SETTING, server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a port that takes connections and never answers, so requests stay pending. */
    protected static ServerSocket silentServer() throws IOException {
        ServerSocket silent = new ServerSocket(0);
        System.setProperty(RetrofitClient.BASE_URL_SETTING, "http://localhost:" + silent.getLocalPort() + "/");
        return silent;
    }

    /** Closes a screen whose request is pending; whether its loading dialog still shows then. */
    protected static boolean dialogShowsAfterLeaving(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /** From here on, starting an activity that no app declares throws, as on a device. */
    protected static void noOtherApps() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    protected static RetrofitInterface api() {
        return RetrofitClient.getClient().create(RetrofitInterface.class);
    }

    /** Runs the main looper until the condition holds, as the replies arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen a started activity opened, with its extras. */
    protected static <T extends Activity> T follow(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static String nextToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The laid-out row at position of a list once its adapter holds count rows. */
    protected static View row(Activity screen, int listId, int count, int position) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A user registered on the server, with the reply that carries its otp and token. */
    protected static Responce_Register registered(String mobile, String password) throws IOException {
        return api().Signup("Ravi", "ravi@example.com", mobile, password, "Male", "01/01/2000",
                "Patel", "", "android").execute().body();
    }

    /** A verified user on the server, signed in on this device as the app saves one. */
    protected String signedInUser(String mobile, String password) throws IOException {
        Responce_Register reply = registered(mobile, password);
        api().verifyotp(mobile, reply.getOtp()).execute();
        Prefs.savePreferance(context, "Token", reply.getData().getApiToken());
        Prefs.savebooleanPreferance(context, "isLogin", true);
        return reply.getData().getApiToken();
    }
}
