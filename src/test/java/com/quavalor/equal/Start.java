/*
 * Builds the app's first screen end to end under Robolectric against a local ApiServer. It follows
 * every hand-off from the launcher activity, lets pending work settle, prints the visible texts
 * and saves a PNG of the final window. launch turns each explicit intent into a fully set up
 * activity, and printTexts walks the view tree; native graphics mode lets drawing produce real
 * pixels.
 */
package com.quavalor.equal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavalor.equal.Retrofit.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The app's start on its host here: starts the API stand-in on a free port, points the app at
 * it, launches the manifest's LAUNCHER activity under Robolectric, follows the screen it hands on
 * to, prints that screen's name and visible texts and saves it as target/start-screen.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() then reports the real address. The
        // property is set before any screen starts, so the first requests go to this server.
        ApiServer server = new ApiServer(0);
        System.setProperty(RetrofitClient.BASE_URL_SETTING, server.url());
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity into an explicit intent,
        // which launch needs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = launch(intent);
        // A screen that finished itself after starting another one is replaced by that one. The
        // loop stops at the first screen that stays open or starts nothing.
        while (screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null) {
            screen = launch(shadowOf(screen).getNextStartedActivity());
        }
        // Fifty rounds of idling the main looper with 20 ms sleeps, about one second, let
        // background responses post their results before the screen is read.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the size of the laid-out decor view; createBitmap throws if the width
        // or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent: getComponent is null for an implicit one, and the class must
        // extend Activity for the unchecked cast.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, and makes the activity visible, so the views are
        // laid out for drawing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Skips anything not shown. A TextView, including subclasses such as buttons and edit fields,
     * prints its text, or its hint in brackets when the text is empty. Only other ViewGroups are
     * walked further.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
