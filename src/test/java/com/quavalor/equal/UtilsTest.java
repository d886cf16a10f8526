/*
 * Plain Robolectric tests, with no test server, for the mobile and email checks in utils and for
 * Prefs. They show that values saved by either Prefs writer are read back by both readers, so the
 * two writers share one store.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavalor.equal.Utils.Prefs;
import com.quavalor.equal.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field rules and saved values that the screens share. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mobileIsExactlyTenDigits() {
        // Only exactly ten digits pass: nine, eleven, or ten digits with a hyphen all fail.
        assertTrue(utils.mobilevalidation("9876543210"));
        assertFalse(utils.mobilevalidation("987654321"));
        assertFalse(utils.mobilevalidation("98765432100"));
        assertFalse(utils.mobilevalidation("98765-4321"));
    }

    @Test
    public void emailNeedsNameAtDomain() {
        // A dotted name at a multi-part domain passes; a missing @, an empty domain or a space in
        // the name fails.
        assertTrue(utils.emailValidation("ravi.patel@example.co.in"));
        assertFalse(utils.emailValidation("ravi.patel"));
        assertFalse(utils.emailValidation("ravi@"));
        assertFalse(utils.emailValidation("ravi patel@example.com"));
    }

    @Test
    public void tokensSavedByEitherWriterAreReadByEveryReader() {
        Context context = RuntimeEnvironment.getApplication();
        // The two writers and the two readers are crossed, so if either pair used a separate
        // store, one of the four reads would return the empty default.
        Prefs.savePreferance(context, "Token", "api-1");
        Prefs.SaveToken(context, "DeviceToken", "device-1");
        assertEquals("api-1", Prefs.getPrefString(context, "Token", ""));
        assertEquals("api-1", Prefs.getDeviceToken(context, "Token", ""));
        assertEquals("device-1", Prefs.getDeviceToken(context, "DeviceToken", ""));
        assertEquals("device-1", Prefs.getPrefString(context, "DeviceToken", ""));
    }
}
