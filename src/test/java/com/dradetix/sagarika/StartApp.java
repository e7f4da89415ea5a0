package com.dradetix.sagarika;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (not part of the test run): starts the stand-in server and the launcher activity in
 * Robolectric, the host, and prints what its screen shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends StandInTest {

    @Test
    public void start() {
        System.out.println("stand-in server at " + SERVER.baseUrl());
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        System.out.println("screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "  ");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) v).getHint() + ": " + ((EditText) v).getText() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + (v.isClickable() ? "(" + ((TextView) v).getText() + ")" : ((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
