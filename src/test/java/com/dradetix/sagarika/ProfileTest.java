/*
 * Drives MainActivity's profile screen under Robolectric against SERVER and checks what it shows
 * for a new user and where its buttons lead. Each test builds a user with newUser and opens
 * MainActivity for it. It then calls profile, which waits for the user's name and the virtual
 * account text to appear before any assertion reads them. The KYC test calls profile again before
 * each button, because every tap replaces the profile in contentPanel.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Fragment.Complain;
import com.dradetix.sagarika.Fragment.ICICIKYC;
import com.dradetix.sagarika.Fragment.NewOwnKyc;
import com.dradetix.sagarika.Fragment.OnboaradThree;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class ProfileTest extends StandInTest {

    /**
     * Reads the current text of a TextView in the activity; a ClassCastException follows if the id
     * names another kind of view.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens Profile from the menu and waits until the profile and the virtual account have arrived. */
    private static MainActivity profile(MainActivity main, StandInServer.User u) {
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        // Idling the main looper commits the fragment transaction that the menu item starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Matching the name against this user rules out text left from an earlier screen; any
        // non-empty UPI text is enough here, since callers assert its exact form.
        waitFor("profile", () -> text(main, R.id.full_name).equals(u.name) && text(main, R.id.upi_number).length() > 0);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so that a click's pending replacement is committed before contentPanel is
        // read.
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private static String pageOf(Fragment f) {
        // Reads the URL last loaded into the fragment's ekyc_web WebView; a fragment without a
        // view yet makes this throw a NullPointerException.
        return shadowOf((WebView) f.getView().findViewById(R.id.ekyc_web)).getLastLoadedUrl();
    }

    @Test
    public void profileShowsTheAccountAndItsVirtualAccount() {
        StandInServer.User u = newUser(0);
        MainActivity main = profile(mainFor(u), u);
        assertEquals(u.business, text(main, R.id.bussiness_name));
        assertEquals(u.mobile, text(main, R.id.phone_number));
        assertEquals(u.email, text(main, R.id.gmail_id));
        assertEquals("User ID  :" + u.id, text(main, R.id.your_name));
        // The account number is 8877 followed by the user id zero-padded to eight digits, so id 42
        // gives 887700000042; parseLong throws if the id is not numeric.
        assertEquals("Account Number :8877" + String.format("%08d", Long.parseLong(u.id)), text(main, R.id.ac_number));
        assertEquals("IFSC Code :SAGB0000101", text(main, R.id.ifsc_number));
        assertEquals("UPI Id :va." + u.id + "@sagbank", text(main, R.id.upi_number));
    }

    @Test
    public void onboardingStatusShowsTheMessageAndTheOutletIdOnceOnboarded() {
        StandInServer.User u = newUser(0);
        MainActivity main = profile(mainFor(u), u);
        // A one-element array lets the lambda hand back the message it read, since a lambda cannot
        // assign a local variable.
        String[] seen = new String[1];
        Runnable check = () -> {
            // The latest dialog is remembered before the click so the wait ignores the previous
            // run's dialog and accepts only a new, showing one.
            Dialog before = ShadowDialog.getLatestDialog();
            main.findViewById(R.id.check_onboarding3_status).performClick();
            waitFor("status dialog", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // Stays null until another dialog is showing with an amount_view, which keeps the
                // wait polling.
                View msg = d == before || !d.isShowing() ? null : d.findViewById(R.id.amount_view);
                seen[0] = msg == null ? null : ((TextView) msg).getText().toString();
                return seen[0] != null;
            });
            // Closing the dialog with its own button leaves no status dialog open for the second
            // run.
            ShadowDialog.getLatestDialog().findViewById(R.id.thnk_btn).performClick();
        };
        check.run();
        assertEquals("AEPS Onboarding Pending: complete the onboarding first", seen[0]);

        // Adding outlet_id to the user's extra data changes the server's answer, so the same click
        // now reports completion with that id.
        u.extra.put("outlet_id", "482913");
        check.run();
        assertEquals("AEPS Onboarding Completed\n\nOutLate ID :482913", seen[0]);
    }

    @Test
    public void kycAndOnboardingButtonsOpenTheirPagesForTheUser() {
        StandInServer.User u = newUser(0);
        u.extra.put("onboarding_status", "2");
        MainActivity main = mainFor(u);
        // The user id and then the login token, the query each KYC and onboarding page URL is
        // expected to carry.
        String who = "?user_id=" + u.id + "&logintoken=" + u.token;

        profile(main, u).findViewById(R.id.update_ekyc_btn).performClick();
        Fragment page = shown(main);
        assertTrue(page instanceof ICICIKYC);
        assertEquals(Config.ICICI_BONBOARD_ICICI + who, pageOf(page));

        profile(main, u).findViewById(R.id.resume_ekyc_btn).performClick();
        // The onboarding_status of 2 set above shows up as onBoardKYC=2 appended to the resume
        // page's URL.
        assertEquals(Config.ICICI_BONBOARD_ICICI + who + "&onBoardKYC=2", pageOf(shown(main)));

        profile(main, u).findViewById(R.id.manual_ekyc_btn).performClick();
        page = shown(main);
        assertTrue(page instanceof NewOwnKyc);
        assertEquals(Config.MANUAL_KYC + who, pageOf(page));

        profile(main, u).findViewById(R.id.aeps_onboarding3).performClick();
        page = shown(main);
        assertTrue(page instanceof OnboaradThree);
        assertEquals(Config.AEPS_ONBOARD_THREE + who, pageOf(page));
    }

    @Test
    public void complaintsAreListedAndANewTicketIsRecorded() {
        StandInServer.User u = newUser(0);
        // Seeds one existing ticket, so the list starts with one row before anything is submitted.
        SERVER.record("ticket", u, Map.of("ticket_id", "TKT100001", "title", "Late refund", "description",
                "Refund of a failed recharge", "service", "Recharge", "complain", "", "status", "Open"));
        MainActivity main = profile(mainFor(u), u);
        main.findViewById(R.id.complain).performClick();
        assertTrue(shown(main) instanceof Complain);
        RecyclerView list = main.findViewById(R.id.rv_complain);
        waitFor("tickets", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        EditText title = main.findViewById(R.id.ticket_title);
        ((EditText) main.findViewById(R.id.ticket_description)).setText("Commission not credited for DTH");
        main.findViewById(R.id.submit_ticket).performClick();
        // With only the description filled, submitting just sets an error on the title and records
        // nothing, so the count stays at 1.
        assertEquals("Field is Empty", String.valueOf(title.getError()));
        assertEquals(1, SERVER.records("ticket", u).size());

        title.setText("Missing commission");
        main.findViewById(R.id.submit_ticket).performClick();
        waitForToast("Ticket Submitted Successfully");
        // The test expects get(0) to be the ticket just submitted, not the seeded one.
        assertEquals("Commission not credited for DTH", SERVER.records("ticket", u).get(0).get("description"));
        waitFor("new ticket listed", () -> list.getAdapter().getItemCount() == 2);
        // laidOut forces a layout pass so findViewByPosition can return row 0, which is expected
        // to hold the new ticket.
        View row = laidOut(list).getLayoutManager().findViewByPosition(0);
        assertEquals("Title :Missing commission", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
