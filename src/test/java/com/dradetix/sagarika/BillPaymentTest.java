/*
 * Robolectric tests that drive MainActivity's bill-payment screens against SERVER, whose data
 * supplies the operator lists and whose records show what was paid. Each test opens a picker
 * fragment with show, waits for its operator reply, taps a row, and checks the pay screen that
 * replaces it; fetch and pay then go through the same server, and u.main shows what the wallet
 * lost. whileAnswering swaps one endpoint's reply for the length of an action to exercise bad
 * replies.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Fragment.AllService;
import com.dradetix.sagarika.Fragment.BillPay;
import com.dradetix.sagarika.Fragment.CableTvOparetor;
import com.dradetix.sagarika.Fragment.CableTvPay;
import com.dradetix.sagarika.Fragment.DashBoard;
import com.dradetix.sagarika.Fragment.ElectricityOparator;
import com.dradetix.sagarika.Fragment.Fastag;
import com.dradetix.sagarika.Fragment.FasttagOperatorView;
import com.dradetix.sagarika.Fragment.InsuranceOperatorView;
import com.dradetix.sagarika.Fragment.InsurancePay;
import com.dradetix.sagarika.Fragment.LPGGasbooking;
import com.dradetix.sagarika.Fragment.LPGGasbookingOperator;
import com.dradetix.sagarika.Fragment.LandLineOperator;
import com.dradetix.sagarika.Fragment.LandLinePay;
import com.dradetix.sagarika.Fragment.LoneEMIPayment;
import com.dradetix.sagarika.Fragment.LonePaymentOperator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class BillPaymentTest extends StandInTest {

    /**
     * The fragment in the content panel is the screen on top; every check that a tap opened a
     * given screen reads its class from here.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree, trying each child's subtree in
     * order; returns null when the tree has none.
     */
    private static RecyclerView listIn(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listIn(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The stand-in's operators of a category, in their order. */
    private static List<JsonObject> operators(String category) {
        // Keeps the data's order, because the tests pair index i of this list with row i of the
        // picker; that holds only while the picker lists operators in the same order.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : SERVER.data.getAsJsonArray("bbps_operators")) {
            if (e.getAsJsonObject().get("category").getAsString().equals(category)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Waits for the picker shown to list n operators, then taps row `row`. */
    private static void pick(MainActivity main, int n, int row) {
        RecyclerView list = listIn(current(main).getView());
        waitFor(n + " operators", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        tapRow(list, row);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static AlertDialog resultDialog() {
        // Requiring both an AlertDialog and isShowing keeps a dismissed dialog, or a dialog of
        // another type, from ending the wait.
        waitFor("result dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void allServicesOpensEachPickerAndItsPayScreenShowsTheOperator() {
        MainActivity main = mainFor(newUser(100));
        // Each row holds the picker AllService opens for that index, its operator category, and
        // the pay screen picking opens; round i taps row i of AllService's list.
        Object[][] services = {
                {InsuranceOperatorView.class, "Insurance", InsurancePay.class},
                {FasttagOperatorView.class, "Fastag", Fastag.class},
                {LPGGasbookingOperator.class, "LPG Booking", LPGGasbooking.class},
                {CableTvOparetor.class, "Cable", CableTvPay.class},
                {LonePaymentOperator.class, "Loan Repayment", LoneEMIPayment.class},
                {LandLineOperator.class, "Landline", LandLinePay.class},
        };
        for (int i = 0; i < services.length; i++) {
            show(main, new AllService());
            tapRow(main.findViewById(R.id.rv_allservice), i);
            assertEquals(services[i][0], current(main).getClass());
            List<JsonObject> ops = operators((String) services[i][1]);
            // Taps the last row, so a picker that opened its first operator regardless of the row
            // would fail the name check whenever a category has more than one operator.
            pick(main, ops.size(), ops.size() - 1);
            JsonObject op = ops.get(ops.size() - 1);
            assertEquals(services[i][2], current(main).getClass());
            assertEquals(op.get("operator_name").getAsString(), text(main, R.id.opt_name));
            // The pay screen must label the customer number field with the operator's
            // display_name, read here from its hint.
            assertEquals(op.get("display_name").getAsString(), ((EditText) main.findViewById(R.id.customer_number)).getHint().toString());
        }
    }

    @Test
    public void aLandlineBillIsFoundFetchedAndPaidFromTheWallet() {
        StandInServer.User u = newUser(1000);
        MainActivity main = mainFor(u);
        // Counts broadcasts on message_subject_intent; exactly one is expected after the payment.
        AtomicInteger told = new AtomicInteger();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        }, new IntentFilter("message_subject_intent"));

        show(main, new LandLineOperator());
        RecyclerView list = main.findViewById(R.id.rv_oparatorLandline);
        // Two landline operators come from the data; "airtel" below narrows them to one, so row 0
        // is Airtel Landline.
        waitFor("landline operators", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) main.findViewById(R.id.search_layout_edit)).setText("airtel");
        waitFor("search", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        assertEquals(LandLinePay.class, current(main).getClass());
        assertEquals("Airtel Landline", text(main, R.id.opt_name));
        waitFor("operator logo", () -> ((ImageView) main.findViewById(R.id.opt_img)).getDrawable() != null);

        ((EditText) main.findViewById(R.id.customer_number)).setText("033244556677");
        main.findViewById(R.id.fetch_bill).performClick();
        // The wait ends once the fetch reply fills the screen; bill_amount only has to end with
        // the amount, while amt_text below must equal it exactly.
        waitFor("bill", () -> text(main, R.id.bill_amount).endsWith("612.50"));
        assertEquals("Meena Das", text(main, R.id.customer_name));
        assertEquals("2026-12-20", text(main, R.id.due_date));
        assertEquals("612.50", text(main, R.id.amt_text));

        main.findViewById(R.id.pay_bill).performClick();
        AlertDialog done = resultDialog();
        assertTrue(((TextView) done.findViewById(R.id.result)).getText().toString().contains("paid for 033244556677"));
        // Worked check: the wallet held 1000 and the bill was 612.50, so 1000 - 612.50 = 387.50
        // means the bill alone was debited, with no extra charge.
        assertEquals(387.50, u.main, 0.001);
        List<Map<String, Object>> paid = SERVER.records("bbps", u);
        assertEquals(1, paid.size());
        assertEquals("Airtel Landline", paid.get(0).get("operator"));
        assertEquals("033244556677", paid.get(0).get("number"));
        assertEquals("612.50", paid.get(0).get("amount"));
        assertEquals("Success", paid.get(0).get("status"));
        // The dialog ends with the txn_id of the one recorded payment, tying the shown receipt to
        // that record.
        assertTrue(((TextView) done.findViewById(R.id.result)).getText().toString().endsWith((String) paid.get(0).get("txn_id")));
        assertEquals(1, told.get());

        done.findViewById(R.id.buttonOk).performClick();
        // Idling the main looper lets the work queued by the OK tap run before the current screen
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashBoard.class, current(main).getClass());

        show(main, new LandLineOperator());
        // Picks row 1 of the two unfiltered landline operators and fetches the number just paid;
        // the server now answers with no bill due.
        pick(main, 2, 1);
        ((EditText) main.findViewById(R.id.customer_number)).setText("033244556677");
        main.findViewById(R.id.fetch_bill).performClick();
        waitForToast("No bill due for 033244556677");
    }

    @Test
    public void anUnknownNumberOrAShortBalancePaysNothing() {
        // A wallet of 100 is short of the 845.00 bill fetched later, so paying it must fail.
        StandInServer.User u = newUser(100);
        MainActivity main = mainFor(u);
        show(main, new ElectricityOparator());
        // Three electricity operators; row 0 must open BillPay for West Bengal State Electricity.
        pick(main, 3, 0);
        assertEquals(BillPay.class, current(main).getClass());
        assertEquals("West Bengal State Electricity", text(main, R.id.opt_name));

        ((EditText) main.findViewById(R.id.customer_number)).setText("033244556677");
        main.findViewById(R.id.fetch_bill).performClick();
        waitForToast("No bill found for 033244556677");
        assertEquals("", text(main, R.id.amt_text));

        ((EditText) main.findViewById(R.id.customer_number)).setText("500100200");
        main.findViewById(R.id.fetch_bill).performClick();
        waitFor("bill", () -> text(main, R.id.amt_text).equals("845.00"));
        main.findViewById(R.id.pay_bill).performClick();
        Dialog failed = resultDialog();
        assertEquals("Insufficient Balance", ((TextView) failed.findViewById(R.id.result)).getText().toString());
        // The refused payment leaves the balance at 100 and writes neither a bbps nor a ledger
        // record.
        assertEquals(100.0, u.main, 0.001);
        assertTrue(SERVER.records("bbps", u).isEmpty());
        assertTrue(SERVER.records("ledger", u).isEmpty());
    }

    /** The five pickers that search as the user types, with their categories. */
    private static Object[][] searchPickers() {
        // Builds new fragment instances on every call, which lets the bad-reply test take a
        // second, separate picker of the same kind in each round.
        return new Object[][]{{new InsuranceOperatorView(), "Insurance"}, {new FasttagOperatorView(), "Fastag"},
                {new CableTvOparetor(), "Cable"}, {new LonePaymentOperator(), "Loan Repayment"}, {new LandLineOperator(), "Landline"}};
    }

    @Test
    public void aTapAfterASearchOpensThePayScreenOnce() {
        MainActivity main = mainFor(newUser(100));
        AtomicInteger opened = new AtomicInteger();
        // Counts every BillPay created; since each picker's pay screen must be counted once, this
        // check holds only when each of those screens is a BillPay.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof BillPay) {
                    opened.incrementAndGet();
                }
            }
        }, false);
        for (Object[] picker : searchPickers()) {
            List<JsonObject> ops = operators((String) picker[1]);
            String name = ops.get(ops.size() - 1).get("operator_name").getAsString();
            show(main, (Fragment) picker[0]);
            RecyclerView list = listIn(current(main).getView());
            waitFor("operators", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == ops.size());
            ((EditText) main.findViewById(R.id.search_layout_edit)).setText(name.substring(0, 3));
            ((EditText) main.findViewById(R.id.search_layout_edit)).setText(name);
            // The list was filtered twice, by the first three letters and then the full name, so
            // row 0 is the target; resetting now counts only what the tap creates.
            opened.set(0);
            tapRow(list, 0);
            assertEquals(name, 1, opened.get());
            assertEquals(name, text(main, R.id.opt_name));
        }
    }

    @Test
    public void aBadOperatorReplyLeavesNoSpinnerAndNoStaleRows() {
        MainActivity main = mainFor(newUser(100));
        Map<String, Object> noStatus = new HashMap<>(), noOperators = new HashMap<>();
        noOperators.put("status", 200);
        for (int i = 0; i < searchPickers().length; i++) {
            Fragment picker = (Fragment) searchPickers()[i][0];
            // A reply with no keys at all must leave no dialog showing once the picker has handled
            // it.
            whileAnswering("BBPS_Operator", req -> noStatus, () -> show(main, picker));
            assertFalse(picker.getClass().getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            // A fresh picker from a new searchPickers call, since the first one already received
            // the bad reply.
            show(main, (Fragment) searchPickers()[i][0]);
            RecyclerView list = listIn(current(main).getView());
            waitFor("operators", () -> list.getAdapter() != null && laidOut(list).getChildCount() > 0);
            // A search answered with status 200 but no operators must clear the rows already
            // shown.
            whileAnswering("BBPS_Operator", req -> noOperators, () -> ((EditText) main.findViewById(R.id.search_layout_edit)).setText("a"));
            assertEquals(picker.getClass().getSimpleName(), 0, laidOut(list).getChildCount());
        }
    }
}
