/*
 * Robolectric tests of sign-up, mobile verification and log-in, run against the server
 * TestEnvironment.start provides. They fill the form fields and click buttons. Then they wait with
 * TestEnvironment.idleUntil for the toast or started screen that the server's answer causes, and
 * check what SharedPreferenceHelper stored. After sign-up or an unverified log-in the status is 2
 * and the user is not logged in; after verification the status is 1 and the user is logged in.
 * Facebook log-in is cancelled while the facebook.user properties are unset and succeeds once they
 * are set, and tearDown clears them.
 */
package com.qualerex.alaytamstations;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.activity.LoginActivity;
import com.qualerex.alaytamstations.activity.MobileVerifyActivity;
import com.qualerex.alaytamstations.activity.SignUpActivity;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.SignUpUser;
import com.qualerex.alaytamstations.rest.ApiClient;
import com.qualerex.alaytamstations.rest.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpAndLoginTest {

    private SharedPreferenceHelper preferences;

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
        preferences = SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("facebook.user.id");
        System.clearProperty("facebook.user.name");
    }

    @Test
    public void signUpThenVerifyTheMobileLogsIn() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The nanoTime in the address keeps it new on every run, since the server refuses an email
        // that is already taken.
        fillSignUp(signUp, "Nadia Khoury", "t3.signup." + System.nanoTime() + "@example.com", "pass123", "N123", "71234567", 2);
        signUp.findViewById(R.id.email_sign_up_button).performClick();
        Intent verify = nextStarted(signUp);
        assertEquals(MobileVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("2", preferences.getStatusId());
        assertFalse(preferences.isLogin());

        final MobileVerifyActivity activity = Robolectric.buildActivity(MobileVerifyActivity.class, verify).setup().get();
        EditText code = activity.findViewById(R.id.verification_code);
        // Prefixing x makes a code that cannot match, so verification fails and starts no screen.
        code.setText("x" + preferences.getAccountVerificationNumber());
        activity.findViewById(R.id.verify_button).performClick();
        assertEquals(activity.getString(R.string.verify_wrong_code), code.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the sent toast, the stored code is read again, so the check uses the number as it
        // stands after the resend.
        activity.findViewById(R.id.resend_code).performClick();
        TestEnvironment.idleUntil(() -> activity.getString(R.string.verify_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        code.setText(preferences.getAccountVerificationNumber());
        activity.findViewById(R.id.verify_button).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(preferences.isLogin());
        assertEquals("1", preferences.getStatusId());
    }

    @Test
    public void signUpChecksEveryFieldAndRefusesATakenEmail() throws Exception {
        final SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // An empty form flags every field, and the email field gets the invalid-email message
        // instead of the required one.
        activity.findViewById(R.id.email_sign_up_button).performClick();
        String required = activity.getString(R.string.error_field_required);
        assertEquals(required, error(activity, R.id.name));
        assertEquals(activity.getString(R.string.error_invalid_email), error(activity, R.id.email));
        assertEquals(required, error(activity, R.id.password));
        assertEquals(required, error(activity, R.id.vehicle_number));
        assertEquals(required, error(activity, R.id.mobile_number));

        // With mobile 7012345 the mobile field gets its error; after 70123456 the form is still
        // visible.
        fillSignUp(activity, "Rami", "rami@example.com", "secret1", "123456", "7012345", 0);
        activity.findViewById(R.id.email_sign_up_button).performClick();
        assertEquals(activity.getString(R.string.prompt_mobile_err), error(activity, R.id.mobile_number));
        ((EditText) activity.findViewById(R.id.mobile_number)).setText("70123456");
        activity.findViewById(R.id.email_sign_up_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signup_form).getVisibility());

        fillSignUp(activity, "Rami", "rami@example.com", "secret1", "123456", "70123456", 3);
        activity.findViewById(R.id.email_sign_up_button).performClick();
        TestEnvironment.idleUntil(() -> activity.getString(R.string.err_already_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logInByEmailTellsAWrongPasswordAndOpensHome() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, "rami@example.com", "wrong");
        TestEnvironment.idleUntil(() -> activity.getString(R.string.login_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preferences.isLogin());

        logIn(activity, "rami@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(preferences.isLogin());
        // The stored account id is the one the server gives for this account.
        assertEquals("1", preferences.getAccountId());
    }

    @Test
    public void logInOfAnUnverifiedAccountGoesToVerificationNotLoggedIn() throws Exception {
        SignUpUser user = new SignUpUser();
        user.name = "Unverified";
        user.email = "t3.unverified." + System.nanoTime() + "@example.com";
        user.password = "pass123";
        user.mobileNumber = "76000000";
        user.vehicleNumber = "U1";
        user.vehicleCode = "B";
        // The account is created straight through the API with a blocking execute call, so it
        // exists before the log-in screen opens and is never verified.
        ApiClient.getClient().create(ApiInterface.class).signUp(user).execute();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, user.email, user.password);
        assertEquals(MobileVerifyActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("2", preferences.getStatusId());
        assertFalse(preferences.isLogin());
    }

    @Test
    public void facebookLogInOpensHomeAndCancelStays() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no facebook.user properties set, the log-in is cancelled.
        activity.findViewById(R.id.facebook_login_button).performClick();
        TestEnvironment.idleUntil(() -> activity.getString(R.string.login_facebook_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(preferences.isLogin());

        // The nanoTime suffix gives a new Facebook id on each run.
        System.setProperty("facebook.user.id", "fb-t3-" + System.nanoTime());
        System.setProperty("facebook.user.name", "Face Book");
        activity.findViewById(R.id.facebook_login_button).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(preferences.isLogin());
        assertTrue(preferences.isFacebookLogin());
        assertEquals("Face Book", preferences.getAccountName());
    }

    private static void fillSignUp(Activity activity, String name, String email, String password, String vehicle, String mobile, int code) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((TextView) activity.findViewById(R.id.vehicle_number)).setText(vehicle);
        ((EditText) activity.findViewById(R.id.mobile_number)).setText(mobile);
        ((Spinner) activity.findViewById(R.id.code)).setSelection(code);
        // Idles the main looper 100 ms so that anything the field and spinner changes queued runs
        // before the caller submits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void logIn(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    private static String error(Activity activity, int id) {
        // Gives null when the field shows no error.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Waits for the server's answer to start the next screen. */
    private static Intent nextStarted(final Activity activity) throws InterruptedException {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first intent found is kept
        // in the array and not looked up again on later checks; the array lets the lambda write
        // it.
        TestEnvironment.idleUntil(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
