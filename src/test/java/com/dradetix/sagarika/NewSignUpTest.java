/*
 * Tests the OTP step of NewSignUp and its handoff to SignupTo. askForOtp opens the activity,
 * submits a fresh number and waits for the OTP dialog, and the test reads the issued code with
 * lastCode. A right code finishes NewSignUp and starts SignupTo with the number already filled,
 * and that form is completed with SignUpTest's helpers. An empty code, or a failing signup
 * request, keeps NewSignUp open.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewSignUpTest extends StandInTest {

    /** NewSignUp with the OTP dialog open for a fresh mobile number. */
    private static NewSignUp askForOtp(String mobile) {
        NewSignUp newSignUp = Robolectric.buildActivity(NewSignUp.class).setup().get();
        ((EditText) newSignUp.findViewById(R.id.mobile_number)).setText(mobile);
        // The activity and the OTP dialog both use the id recharge_btn2; here it is the activity's
        // button, which asks for the code.
        newSignUp.findViewById(R.id.recharge_btn2).performClick();
        waitFor("OTP dialog", () -> ShadowDialog.getLatestDialog() != null);
        return newSignUp;
    }

    private static String freshMobile() {
        // The number falls between 6000000000 and 6999999998, so each test is very likely to ask
        // for a code for a number not used before.
        return String.valueOf(6000000000L + (long) (Math.random() * 999999999));
    }

    @Test
    public void theOtpIsCheckedAndTheRightOneLeadsToTheFilledForm() {
        String mobile = freshMobile();
        NewSignUp newSignUp = askForOtp(mobile);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        assertEquals("We will auto verify the OTP Sent to +91-" + mobile,
                ((TextView) otpDialog.findViewById(R.id.view_mobile_number)).getText().toString());
        String otp = SERVER.lastCode(mobile);

        EditText code = otpDialog.findViewById(R.id.otp_view);
        // Picks a code sure to differ from the issued one: 2222 when the real code is 1111,
        // otherwise 1111.
        code.setText(otp.equals("1111") ? "2222" : "1111");
        otpDialog.findViewById(R.id.recharge_btn2).performClick();
        waitForToast("Invalid OTP");

        code.setText(otp);
        otpDialog.findViewById(R.id.recharge_btn2).performClick();
        waitFor("SignupTo", newSignUp::isFinishing);
        Intent next = shadowOf(newSignUp).getNextStartedActivity();
        assertEquals(SignupTo.class.getName(), next.getComponent().getClassName());

        // Building SignupTo from the started intent carries over what NewSignUp put in it,
        // including the mobile number checked next.
        SignupTo signupTo = Robolectric.buildActivity(SignupTo.class, next).setup().get();
        assertEquals(mobile, ((EditText) signupTo.findViewById(R.id.mobile_number)).getText().toString());
        SignUpTest.fillForm(signupTo);
        signupTo.findViewById(R.id.signup_btn).performClick();
        SignUpTest.assertRegistered(signupTo, mobile);
    }

    @Test
    public void verifyAsksForTheWholeCodeAndAFailedVerifyFreesTheScreen() {
        String mobile = freshMobile();
        NewSignUp newSignUp = askForOtp(mobile);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // With the code field empty, verifying shows a toast and opens no new dialog, so the same
        // OTP dialog stays the newest.
        otpDialog.findViewById(R.id.recharge_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        assertSame(otpDialog, ShadowDialog.getLatestDialog());

        ((EditText) otpDialog.findViewById(R.id.otp_view)).setText(SERVER.lastCode(mobile));
        // When signup fails, the dialog must close and NewSignUp must stay open for another try.
        whileFailing("signup", () -> {
            otpDialog.findViewById(R.id.recharge_btn2).performClick();
            waitForToast("Server not responding");
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(newSignUp.isFinishing());
    }
}
