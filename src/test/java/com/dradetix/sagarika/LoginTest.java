/*
 * Signs in through the Login activity against SERVER and checks where it leads: the right
 * credentials finish Login, start MainActivity and store the session in the "Register Details"
 * preferences, while a wrong password shows the server's message, starts nothing and stores no
 * user id.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

public class LoginTest extends StandInTest {

    private Login login(String mobile, String password) {
        // setup() brings the activity to the resumed state before its fields are filled and the
        // login button is clicked; callers wait for the outcome.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void aRegisteredAccountLogsInAndOpensMain() {
        StandInServer.User u = newUser(100);
        // Setting walletStatus to "0" is what the stored Wallet_Status is checked against below.
        u.walletStatus = "0";
        Login login = login(u.mobile, u.password);
        waitFor("MainActivity", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        SharedPreferences prefs = login.getSharedPreferences("Register Details", Context.MODE_PRIVATE);
        assertEquals(u.id, prefs.getString("USER_ID", ""));
        assertEquals(u.token, prefs.getString("TokenId", ""));
        // The token is stored under both TokenId and LOGIN_CODE.
        assertEquals(u.token, prefs.getString("LOGIN_CODE", ""));
        assertEquals("3", prefs.getString("User_Type", ""));
        assertEquals("0", prefs.getString("Wallet_Status", ""));
        assertEquals("1", prefs.getString("PremiumStaus", ""));
        assertEquals(u.name, prefs.getString("U_NAME", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        StandInServer.User u = newUser(100);
        Login login = login(u.mobile, "wrong");
        waitForToast("Invalid Mobile Number or Password");
        Intent next = shadowOf(login).getNextStartedActivity();
        // No next activity was started, and USER_ID keeps its "" default.
        assertEquals(null, next);
        assertEquals("", login.getSharedPreferences("Register Details", Context.MODE_PRIVATE).getString("USER_ID", ""));
    }
}
