/*
 * Robolectric tests drive the account screens through the AppTestBase helpers against the
 * ApiServer that is started for each test. Users are created through direct API calls (registered,
 * signedInUser) or through the screens. Results are checked on three levels: field errors, toasts
 * and started intents, then saved Prefs values and the per-mobile records in server.users. The
 * waits matter: nextStarted and nextToast block until a reply has arrived on the main looper.
 * nextToast also clears the toast it read, so each check sees only the next one.
 */
package com.quavalor.equal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavalor.equal.Activity.ActivityChangePassword;
import com.quavalor.equal.Activity.ActivityForgotpassword;
import com.quavalor.equal.Activity.ActivityOtpscreen;
import com.quavalor.equal.Activity.LoginActivity;
import com.quavalor.equal.Activity.MainActivity;
import com.quavalor.equal.Activity.RegisterActivity;
import com.quavalor.equal.Model.Responce_Register;
import com.quavalor.equal.Utils.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;

/** Jobs 1-6: start, sign in, register, verify OTP, forgot and change password. */
public class AccountTest extends AppTestBase {

    /**
     * The launcher intent supplies only the action and categories; the activity that is built is
     * always MainActivity.
     */
    private Activity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(MainActivity.class, intent);
    }

    /**
     * Returns without waiting for a reply: field errors are already set after the click, while
     * results from the server must be awaited with nextStarted or nextToast.
     */
    private LoginActivity signIn(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_lgn);
        return login;
    }

    @Test
    public void launcherSendsNewUserToLoginAndSignedInUserHome() throws IOException {
        // With no saved isLogin flag, the home screen finishes itself and opens LoginActivity.
        Activity home = launch();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // signedInUser saves Token and isLogin=true, so the second launch stays on home and starts
        // nothing.
        signedInUser("9876500001", "secret1");
        home = launch();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void signInSavesVerifiedUserAndOpensHome() throws IOException {
        // The otp is read from the server's own record rather than from the reply, then the number
        // is verified so that sign-in reaches home.
        String token = registered("9876500002", "secret1").getData().getApiToken();
        api().verifyotp("9876500002", server.users.get("9876500002").get("otp").getAsString()).execute();

        LoginActivity login = signIn("9876500002", "secret1");
        follow(nextStarted(login), MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(Prefs.getbooleanPreferance(context, "isLogin", false));
        assertEquals(token, Prefs.getPrefString(context, "Token", ""));
        assertEquals("9876500002", Prefs.getPrefString(context, "UserPhone", ""));
        // "Ravi" is the name that registered() always sends, so it comes back in the sign-in
        // reply.
        assertEquals("Ravi", Prefs.getPrefString(context, "UserName", ""));
    }

    @Test
    public void signInOfUnverifiedUserOpensOtpScreen() throws IOException {
        // The number stays unverified, so sign-in must open the OTP screen and save the server's
        // code under "otp" instead of marking the user signed in.
        registered("9876500003", "secret1");
        LoginActivity login = signIn("9876500003", "secret1");
        Intent otp = nextStarted(login);
        assertEquals(ActivityOtpscreen.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876500003", otp.getStringExtra("mobile"));
        assertEquals(server.users.get("9876500003").get("otp").getAsString(), Prefs.getPrefString(context, "otp", ""));
        assertFalse(Prefs.getbooleanPreferance(context, "isLogin", false));
    }

    @Test
    public void registerCreatesAccountAndOpensOtpScreen() {
        // Registration is reached through the sign-up link, so the intent that LoginActivity
        // starts is followed rather than built.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.link_signup);
        RegisterActivity register = follow(nextStarted(login), RegisterActivity.class);
        type(register, R.id.et_name, "Asha");
        type(register, R.id.et_sname, "Shah");
        type(register, R.id.et_mob, "9876500004");
        type(register, R.id.et_email, "asha@example.com");
        type(register, R.id.et_reg_psw, "secret1");
        type(register, R.id.et_cpsw, "secret1");
        type(register, R.id.et_date_of_birth, "05/03/2001");
        click(register, R.id.female);
        click(register, R.id.btn_signup);

        Intent otp = nextStarted(register);
        assertEquals(ActivityOtpscreen.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876500004", otp.getStringExtra("mobile"));
        // The female radio button is sent as "Female", and mbl_verified stays "0" until the OTP is
        // confirmed.
        assertEquals("Asha", server.users.get("9876500004").get("name").getAsString());
        assertEquals("Female", server.users.get("9876500004").get("gender").getAsString());
        assertEquals("0", server.users.get("9876500004").get("mbl_verified").getAsString());
    }

    @Test
    public void rightOtpVerifiesNumberAndSignsIn() throws IOException {
        Responce_Register reply = registered("9876500005", "secret1");
        // Token and otp are saved the way the sign-in flow leaves them (see
        // signInOfUnverifiedUserOpensOtpScreen) before the screen is opened with from=login.
        Prefs.savePreferance(context, "Token", reply.getData().getApiToken());
        Prefs.savePreferance(context, "otp", reply.getOtp());
        Intent intent = new Intent(context, ActivityOtpscreen.class).putExtra("from", "login").putExtra("mobile", "9876500005");
        ActivityOtpscreen screen = start(ActivityOtpscreen.class, intent);
        type(screen, R.id.et_otp, reply.getOtp());
        click(screen, R.id.btn_verify);

        follow(nextStarted(screen), MainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("1", server.users.get("9876500005").get("mbl_verified").getAsString());
        assertTrue(Prefs.getbooleanPreferance(context, "isLogin", false));
        assertEquals("9876500005", Prefs.getPrefString(context, "UserPhone", ""));
    }

    @Test
    public void otpFieldErrorsAndServerRefusal() throws IOException {
        Responce_Register reply = registered("9876500006", "secret1");
        Prefs.savePreferance(context, "otp", reply.getOtp());
        Intent intent = new Intent(context, ActivityOtpscreen.class).putExtra("mobile", "9876500006");
        ActivityOtpscreen screen = start(ActivityOtpscreen.class, intent);
        // Both checks fail before any request: an empty field, then "0000", which differs from the
        // saved otp.
        click(screen, R.id.btn_verify);
        assertEquals("Enter OTP", error(screen, R.id.et_otp).toString());
        type(screen, R.id.et_otp, "0000");
        click(screen, R.id.btn_verify);
        assertEquals("Enter valid OTP", error(screen, R.id.et_otp).toString());

        // A later sign-in gave the server a fresh code, so the saved one is stale.
        api().Sigin("9876500006", "secret1", "", "android").execute();
        // The typed code matches the saved otp, so it passes the field check, but the server now
        // holds a newer code and refuses it with a toast.
        type(screen, R.id.et_otp, reply.getOtp());
        click(screen, R.id.btn_verify);
        assertEquals("Invalid OTP", nextToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordResetsKnownNumberOnly() throws IOException {
        // The unknown number 9876500099 is refused first; the known number is then reset, after
        // which its old password signs in with result "0".
        registered("9876500007", "secret1");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.link_forget);
        ActivityForgotpassword forgot = follow(nextStarted(login), ActivityForgotpassword.class);
        type(forgot, R.id.et_mobile, "9876500099");
        click(forgot, R.id.btn_submit);
        assertEquals("Mobile number not registered", nextToast());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.et_mobile, "9876500007");
        click(forgot, R.id.btn_submit);
        assertEquals("A new password has been sent to your mobile", nextToast());
        assertTrue(forgot.isFinishing());
        assertEquals("0", api().Sigin("9876500007", "secret1", "", "android").execute().body().getResult());
    }

    @Test
    public void leavingForgotPasswordWhileLoadingClosesTheDialog() throws IOException {
        // The silent socket accepts the connection but never replies, so the request is still
        // pending when the screen is paused, stopped and destroyed; its loading dialog must no
        // longer be showing.
        try (ServerSocket silent = silentServer()) {
            ActivityController<ActivityForgotpassword> forgot = Robolectric.buildActivity(ActivityForgotpassword.class).setup();
            type(forgot.get(), R.id.et_mobile, "9876500007");
            click(forgot.get(), R.id.btn_submit);
            assertFalse(dialogShowsAfterLeaving(forgot));
        }
        // Closing the socket when the try block ends makes the pending call fail, and the failure
        // toast still appears after the screen is gone.
        assertEquals("Check your internet connection", nextToast());
    }

    @Test
    public void changePasswordFromHomeReplacesOldPassword() throws IOException {
        // The token saved by signedInUser is what the change-password request sends.
        signedInUser("9876500008", "secret1");
        MainActivity home = start(MainActivity.class);
        click(home, R.id.liner_change_password);
        ActivityChangePassword change = follow(nextStarted(home), ActivityChangePassword.class);
        type(change, R.id.et_oldpsw, "secret1");
        type(change, R.id.et_newpassword, "secret2");
        type(change, R.id.et_cnfrmpsw, "secret2");
        click(change, R.id.btn_submit);

        assertEquals("Password changed successfully", nextToast());
        assertTrue(change.isFinishing());
        // Only the new password signs in afterwards: "0" for secret1 and "1" for secret2.
        assertEquals("0", api().Sigin("9876500008", "secret1", "", "android").execute().body().getResult());
        assertEquals("1", api().Sigin("9876500008", "secret2", "", "android").execute().body().getResult());
    }

    @Test
    public void signInFieldChecksInOrderAndWrongPassword() throws IOException {
        // Each row holds the mobile, the password, the expected mobile error and the expected
        // password error, where null means no error. "98765" fails on length and "98765abcde"
        // fails on content, so length is checked first. Password errors appear only once the
        // mobile passes.
        String[][] cases = {
                {"", "secret1", "Enter Mobile Number", null},
                {"98765", "secret1", "Enter 10 Digit Mobile Number", null},
                {"98765abcde", "secret1", "Enter Valid Mobile Number", null},
                {"9876500010", "", null, "Enter Password"},
                {"9876500010", "abc", null, "Enter minimun 6 character password"}};
        // A new LoginActivity is started for each case, so errors from one row never carry over to
        // the next.
        for (String[] c : cases) {
            LoginActivity login = signIn(c[0], c[1]);
            assertEquals(c[2], error(login, R.id.et_name) == null ? null : error(login, R.id.et_name).toString());
            assertEquals(c[3], error(login, R.id.et_psw) == null ? null : error(login, R.id.et_psw).toString());
        }
        registered("9876500010", "secret1");
        // "wrong12" passes the six-character check, so the refusal comes from the server as a
        // toast.
        LoginActivity login = signIn("9876500010", "wrong12");
        assertEquals("Invalid mobile number or password", nextToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerFieldChecksAndDuplicateMobile() throws IOException {
        RegisterActivity register = start(RegisterActivity.class);
        // With every field empty, only the first check (name) reports an error.
        click(register, R.id.btn_signup);
        assertEquals("Enter Name", error(register, R.id.et_name).toString());
        type(register, R.id.et_name, "Asha");
        type(register, R.id.et_sname, "Shah");
        type(register, R.id.et_mob, "9876500011");
        type(register, R.id.et_email, "asha@");
        click(register, R.id.btn_signup);
        assertEquals("Enter Valid Email", error(register, R.id.et_email).toString());
        type(register, R.id.et_email, "asha@example.com");
        type(register, R.id.et_reg_psw, "secret1");
        type(register, R.id.et_cpsw, "secret2");
        click(register, R.id.btn_signup);
        assertEquals("Password and Confirm Password doesn't match", error(register, R.id.et_cpsw).toString());
        // No user exists yet, which shows that none of the failed checks sent a request.
        assertTrue(server.users.isEmpty());

        // The number is taken behind the screen's back, so the corrected form reaches the server
        // and is refused as a duplicate.
        registered("9876500011", "secret1");
        type(register, R.id.et_cpsw, "secret1");
        click(register, R.id.btn_signup);
        assertEquals("Mobile number already registered", nextToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void changePasswordFieldChecksAndWrongOldPassword() throws IOException {
        signedInUser("9876500012", "secret1");
        ActivityChangePassword change = start(ActivityChangePassword.class);
        // Each click stops at the first failing field: old password, then the missing confirm,
        // then the mismatch.
        click(change, R.id.btn_submit);
        assertEquals("Enter Password", error(change, R.id.et_oldpsw).toString());
        type(change, R.id.et_oldpsw, "secret9");
        type(change, R.id.et_newpassword, "secret2");
        click(change, R.id.btn_submit);
        assertEquals("Enter Confirm Password", error(change, R.id.et_cnfrmpsw).toString());
        type(change, R.id.et_cnfrmpsw, "secret3");
        click(change, R.id.btn_submit);
        assertEquals("Password and Confirm Password doesn't match", error(change, R.id.et_cnfrmpsw).toString());

        type(change, R.id.et_cnfrmpsw, "secret2");
        click(change, R.id.btn_submit);
        // "secret9" passes every field check, so only the server can reject it; the original
        // password still signs in afterwards.
        assertEquals("Old password is wrong", nextToast());
        assertFalse(change.isFinishing());
        assertEquals("1", api().Sigin("9876500012", "secret1", "", "android").execute().body().getResult());
    }
}
