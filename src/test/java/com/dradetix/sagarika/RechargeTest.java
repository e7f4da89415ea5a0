/*
 * Exercises the mobile and DTH recharge screens, reached from tiles 0 and 1 of the home grid, and
 * checks both the UI and SERVER's wallet and records. Helpers find a dialog by a view it holds,
 * wait for a list to reach an exact row count, and type a number then wait for the operator
 * lookup. The tests cover picking operator, circle, plan and offer, rejected input and an amount
 * over the balance, filling the number from a contact, and a lookup with no operator. They also
 * cover a DTH recharge that outlives a failed attempt and leaving the screen. Contacts is
 * registered as a ContentProvider so the contact picker's result can be read back.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Fragment.DTHRecharge;
import com.dradetix.sagarika.Fragment.DashBoard;
import com.dradetix.sagarika.Fragment.Dthoparatorview;
import com.dradetix.sagarika.Fragment.Formlist;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Mobile (Formlist) and DTH recharges, opened from the home grid, against the stand-in. */
public class RechargeTest extends StandInTest {

    /**
     * Reads contentPanel without idling, so it reflects only transactions already committed.
     */
    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /** The home grid's tile `pos`, tapped once the home screen is up. */
    private static Fragment openTile(MainActivity main, int pos) {
        RecyclerView grid = main.findViewById(R.id.rv_item);
        // Waits for the grid's adapter so the tap has rows to hit.
        waitFor("home grid", () -> grid.getAdapter() != null);
        tapRow(grid, pos);
        return screen(main);
    }

    /** The last shown dialog that holds view `id`. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking back from the end returns the most recently shown dialog that holds the view, so
        // an older dialog with the same layout is passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        // Thrown at once without waiting; callers that expect a dialog to appear later poll for it
        // first, as the recharge tests do.
        throw new AssertionError("no dialog holds that view");
    }

    private static RecyclerView rows(Dialog d, int id, int count) {
        RecyclerView list = d.findViewById(id);
        // Waits for exactly count rows, so a list that settles at another size times out instead
        // of passing.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Types a number and waits for the operator lookup to fill operator and circle. */
    private static void number(MainActivity main, String mobile, String operator, String circle) {
        ((EditText) main.findViewById(R.id.txtSearch)).setText(mobile);
        // Operator and circle are EditTexts on this screen, read as text rather than as spinner
        // selections.
        EditText op = main.findViewById(R.id.spnOperator), cl = main.findViewById(R.id.spnCircle);
        // Only the operator is polled and the circle is asserted right after, so the lookup is
        // expected to fill both together.
        waitFor("operator", () -> op.getText().toString().equals(operator));
        assertEquals(circle, cl.getText().toString());
    }

    @Test
    public void mobileRechargeWithPickedOperatorCirclePlanAndOffer() {
        StandInServer.User u = newUser(1000);
        MainActivity main = mainFor(u);
        // Tile 0 opens Formlist, the mobile recharge form.
        assertTrue(openTile(main, 0) instanceof Formlist);
        number(main, "9800123456", "Airtel", "West Bengal");

        main.findViewById(R.id.change_op).performClick();
        Dialog ops = dialogWith(R.id.rv_search_op);
        // Four operators are expected; row 1 replaces the one the lookup filled in.
        tapRow(rows(ops, R.id.rv_search_op, 4), 1);
        assertEquals("Jio", ((EditText) main.findViewById(R.id.spnOperator)).getText().toString());
        main.findViewById(R.id.change_circle).performClick();
        // Likewise row 1 of four circles replaces the looked-up circle.
        tapRow(rows(dialogWith(R.id.rv_search_cl), R.id.rv_search_cl, 4), 1);
        assertEquals("Kolkata", ((EditText) main.findViewById(R.id.spnCircle)).getText().toString());

        EditText amount = main.findViewById(R.id.amt_text);
        main.findViewById(R.id.view_plan).performClick();
        // The plans dialog is found by its tab layout; its list must first show the single row of
        // the first tab.
        Dialog plans = dialogWith(R.id.tab_cat);
        TabLayout tabs = plans.findViewById(R.id.tab_cat);
        rows(plans, R.id.rv_subcategory, 1);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Data", tabs.getTabAt(1).getText().toString());
        // Selecting the second tab reloads the list with that tab's plans, and the wait polls
        // until the first row shows the expected price.
        tabs.getTabAt(1).select();
        RecyclerView list = plans.findViewById(R.id.rv_subcategory);
        waitFor("data plans", () -> {
            // laidOut is called on each poll so a freshly bound row is measured before its views
            // are searched.
            TextView rs = laidOut(list).findViewById(R.id.rs);
            return rs != null && "₹ 19".equals(rs.getText().toString());
        });
        assertEquals("Validity : 1 day\nType : Data", ((TextView) list.findViewById(R.id.last_update)).getText().toString());
        // Tapping the plan copies its price, 19, into the amount field.
        tapRow(list, 0);
        assertEquals("19", amount.getText().toString());

        main.findViewById(R.id.offer).performClick();
        tapRow(rows(dialogWith(R.id.offer_list), R.id.offer_list, 1), 0);
        // The offer tapped next overwrites the plan's 19 with 155.
        assertEquals("155", amount.getText().toString());

        main.findViewById(R.id.recharge_btn).performClick();
        waitFor("success dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.retun_msg) != null));
        Dialog done = dialogWith(R.id.retun_msg);
        // startsWith leaves any text after the success phrase unchecked.
        assertTrue(text(done, R.id.retun_msg).startsWith("Mobile recharge of Rs 155.00 to 9800123456 successful"));
        // A wallet of 1000 less the 155 recharge leaves 845; the record keeps the operator and
        // circle picked by hand, not the looked-up ones.
        assertEquals(845.0, u.main, 0.001);
        Map<String, Object> row = SERVER.records("recharge", u).get(0);
        assertEquals("Jio", row.get("operator"));
        assertEquals("Kolkata", row.get("circle"));

        done.findViewById(R.id.buttonOk).performClick();
        // Idling commits the switch back to DashBoard before the screen is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen(main) instanceof DashBoard);
        TextView balance = main.findViewById(R.id.main_wallet_bal);
        // The home balance reloads by itself and is expected to show the same 845 as the wallet.
        waitFor("home balance", () -> "₹845.00".equals(balance.getText().toString()));
    }

    @Test
    public void shortNumberSendsNothingAndOverBalanceFails() {
        StandInServer.User u = newUser(100);
        MainActivity main = mainFor(u);
        openTile(main, 0);
        EditText mobile = main.findViewById(R.id.txtSearch), amount = main.findViewById(R.id.amt_text);
        // Five digits, so the form rejects the number with a toast before any request is sent.
        mobile.setText("98001");
        amount.setText("50");
        main.findViewById(R.id.recharge_btn).performClick();
        assertEquals("Not Less Than 10 Digits", ShadowToast.getTextOfLatestToast());
        // The button staying enabled shows the failed check left the form usable.
        assertTrue(main.findViewById(R.id.recharge_btn).isEnabled());

        number(main, "9830111222", "Vi", "Kolkata");
        // 500 exceeds the wallet of 100, so the server declines the recharge.
        amount.setText("500");
        main.findViewById(R.id.recharge_btn).performClick();
        waitFor("fail dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.retun_msg_error) != null));
        assertEquals("Insufficient Balance: wallet holds 100.00", text(dialogWith(R.id.retun_msg_error), R.id.retun_msg_error));
        // The failure leaves the wallet at 100 and adds no recharge record.
        assertEquals(100.0, u.main, 0.001);
        assertTrue(SERVER.records("recharge", u).isEmpty());
    }

    /** The phone book, as the contact picker's result points into it. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query returns the same single row, whatever its arguments, so the id in the
            // contact URI is not used.
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            c.addRow(new Object[] {"+91 70031 23456", "Ravi"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type and no writes are given; the picker path below only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void aPickedContactFillsTheNumber() {
        MainActivity main = mainFor(newUser(100));
        openTile(main, 0);
        // Registered under the contacts authority before the click, so the content URI in the
        // result is answered by Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        main.findViewById(R.id.contact_list).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The pick intent asks for phone-number rows, which matches the columns Contacts returns.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        // The form drops the +91 prefix and the spaces from the stored number, leaving ten digits.
        assertEquals("7003123456", ((EditText) main.findViewById(R.id.txtSearch)).getText().toString());
        // Filling the number from a contact is expected to start the operator lookup just as
        // typing does.
        waitFor("operator", () -> "Jio".equals(((EditText) main.findViewById(R.id.spnOperator)).getText().toString()));
    }

    @Test
    public void aLookupWithoutOperatorOrCircleClearsTheLastOnes() {
        MainActivity main = mainFor(newUser(100));
        openTile(main, 0);
        number(main, "9800123456", "Airtel", "West Bengal");
        // The lookup reply carries only status 200, with no operator or circle; number then waits
        // for both fields to be empty, so the values from the first lookup must be cleared.
        whileAnswering("checkMobileOperator", req -> Map.of("status", 200), () -> number(main, "9111222333", "", ""));
    }

    @Test
    public void dthRechargeFromTheOperatorList() {
        StandInServer.User u = newUser(1000);
        MainActivity main = mainFor(u);
        // Tile 1 opens the DTH operator list, which is expected to hold three operators.
        assertTrue(openTile(main, 1) instanceof Dthoparatorview);
        RecyclerView operators = main.findViewById(R.id.rv_oparatordth);
        waitFor("operators", () -> operators.getAdapter() != null && operators.getAdapter().getItemCount() == 3);
        tapRow(operators, 0);
        // Row 0 opens DTHRecharge for the first operator.
        assertTrue(screen(main) instanceof DTHRecharge);

        ((EditText) main.findViewById(R.id.txtSearch)).setText("1012345678");
        // customer_details asks the server about the subscriber id in txtSearch and shows the
        // answer in a dialog.
        main.findViewById(R.id.customer_details).performClick();
        waitFor("customer", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.customer_name) != null));
        Dialog info = dialogWith(R.id.customer_name);
        assertEquals("Ranjan Sen", text(info, R.id.customer_name));
        assertEquals("Hindi Basic", text(info, R.id.plan_name));
        assertEquals("Tata Play", text(info, R.id.opTitle2));
        // Dismissed by hand so it is no longer over the form during the recharge.
        info.dismiss();

        ((EditText) main.findViewById(R.id.amt_text)).setText("299");
        main.findViewById(R.id.recharge_btn).performClick();
        waitFor("result dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.result) != null));
        assertTrue(text(dialogWith(R.id.result), R.id.result).startsWith("DTH recharge of Rs 299.00 to 1012345678 successful"));
        // 1000 less 299 leaves 701.
        assertEquals(701.0, u.main, 0.001);
        assertEquals("Tata Play", SERVER.records("recharge", u).get(0).get("operator"));

        ((EditText) main.findViewById(R.id.txtSearch)).setText("1012345678");
        ((EditText) main.findViewById(R.id.amt_text)).setText("100");
        // While the server fails the DTH request the click gets no success, and the button must be
        // enabled again afterwards so the user can retry.
        whileFailing("dodthRecharge", () -> main.findViewById(R.id.recharge_btn).performClick());
        assertTrue(main.findViewById(R.id.recharge_btn).isEnabled());
        // The retry is sent, then the screen is replaced at once with a blank Fragment by
        // commitNow, so the reply arrives after DTHRecharge is gone.
        main.findViewById(R.id.recharge_btn).performClick();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new Fragment()).commitNow();
        settle();
        // The retry of 100 still goes through, 701 less 100 giving 601, and the late reply must
        // not break the run.
        assertEquals(601.0, u.main, 0.001);
    }
}
