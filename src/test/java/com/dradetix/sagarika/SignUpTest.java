/*
 * Drives the SignUp activity under Robolectric against the shared server SERVER. Each test fills
 * the form with fillForm, types or leaves out the mobile number, and taps sign-up. It then checks
 * the server's users, the toast or the dialog. assertRegistered relies on fillForm's values, as it
 * checks the name and user type those set.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class SignUpTest extends StandInTest {

    /**
     * Gives 7000000000 to 7999999998: ten digits starting with 7, so never one of the 9-prefixed
     * numbers newUser makes, and unlikely to repeat one registered earlier on the same server.
     */
    private static String freshMobile() {
        return String.valueOf(7000000000L + (long) (Math.random() * 999999999));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the whole form but the mobile number; Retailer chosen. */
    static void fillForm(Activity a) {
        ((Spinner) a.findViewById(R.id.spnUserType)).setSelection(1);
        // Runs what the selection posted to the main looper, so its listener has run before the
        // fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.user_name, "Ravi Kumar");
        type(a, R.id.business_name, "Ravi Telecom");
        type(a, R.id.email_add, "ravi@shop.example");
        type(a, R.id.address, "4 Station Road");
        type(a, R.id.pin_code, "700002");
        type(a, R.id.state, "West Bengal");
        type(a, R.id.city, "Howrah");
    }

    /** Waits for the success dialog, checks the account and that confirm opens Login. */
    static void assertRegistered(SignUp signUp, String mobile) {
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("success", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        StandInServer.User u = SERVER.byMobile(mobile);
        assertNotNull(u);
        assertEquals("Ravi Kumar", u.name);
        // Spinner position 1 (Retailer) is stored as user type "3".
        assertEquals("3", u.userType);
        // The stored password must be the last code the server sent to that mobile; the login test
        // types that code.
        assertEquals(u.password, SERVER.lastCode(mobile));

        // Tapping confirm must start Login and finish SignUp; if nothing started,
        // getNextStartedActivity gives null and the next line throws.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRequiredAndNothingIsSent() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        fillForm(signUp);
        // Clearing one field after fillForm leaves it the only empty one, so the error checked
        // below belongs to it.
        type(signUp, R.id.business_name, "");
        int before = SERVER.users.size();
        signUp.findViewById(R.id.signup_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Field is Required", ((EditText) signUp.findViewById(R.id.business_name)).getError().toString());
        assertEquals(before, SERVER.users.size());
        // Robolectric clears the latest dialog between tests, so null means this test showed none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFullFormCreatesTheAccountWhosePasswordLogsIn() {
        String mobile = freshMobile();
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        fillForm(signUp);
        type(signUp, R.id.mobile_number, mobile);
        signUp.findViewById(R.id.signup_btn).performClick();
        assertRegistered(signUp, mobile);

        // A new Login screen proves the recorded code logs in: it finishes and starts
        // MainActivity.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.mobile_number, mobile);
        type(login, R.id.password, SERVER.lastCode(mobile));
        login.findViewById(R.id.login_btn).performClick();
        waitFor("login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegisteredMobileIsRefused() {
        // The existing account is named "Test Retailer <id>", so the check at the end shows the
        // refused sign-up did not overwrite it with "Ravi Kumar".
        StandInServer.User existing = newUser(0);
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        fillForm(signUp);
        type(signUp, R.id.mobile_number, existing.mobile);
        signUp.findViewById(R.id.signup_btn).performClick();
        waitForToast("Data Already Exist");
        assertEquals("Test Retailer " + existing.id, SERVER.byMobile(existing.mobile).name);
    }

    @Test
    public void aFailedRequestSaysSo() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        fillForm(signUp);
        type(signUp, R.id.mobile_number, freshMobile());
        // AddUser answers with HTTP 500 only inside this block; whileFailing waits for the replies
        // before restoring the route, so the toast must appear within it.
        whileFailing("AddUser", () -> {
            signUp.findViewById(R.id.signup_btn).performClick();
            waitForToast("Server not responding");
        });
    }
}
