/*
 * Covers the reports reached from MainActivity's History menu, as well as the payout, downline and
 * add-money screens, each driven against data seeded into SERVER. Most tests record rows for a new
 * user, open a report through report by its position in the History list, and read texts from
 * laid-out rows. Receipt tests print or share a PDF and check its header bytes. Payout tests walk
 * the password, OTP and confirmation steps, checking that the wallet moves only after the final
 * yes. Some tests tap a search button and leave at once, so a late reply arrives with no screen to
 * update.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Fragment.*;
import com.dradetix.sagarika.Model.Common;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer.User;

public class ReportsTest extends StandInTest {

    /**
     * Runs everything queued on the main looper, such as fragment commits and posted callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // Reads contentPanel without idling; callers idle or wait first.
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /** The report menu (History) from MainActivity's toolbar menu. */
    private static RecyclerView history(MainActivity main) {
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_history);
        idle();
        // laidOut runs a layout pass so rows can be fetched by position straight away.
        return laidOut(main.findViewById(R.id.rv_history));
    }

    /** Opens row `row` of the report menu and waits for the report's rows. */
    private static RecyclerView report(MainActivity main, int row) {
        tapRow(history(main), row);
        RecyclerView list = main.findViewById(R.id.rv_report);
        // Waiting only for an adapter means the list was filled once; the row count is left to the
        // caller.
        waitFor("report rows", () -> list.getAdapter() != null);
        return laidOut(list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewByPosition returns null for a row not yet laid out, so callers pass a list that
        // went through laidOut.
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    /** Taps `button` and leaves the screen at once, before the reply, which must then do no harm. */
    private static void leaveWhileLoading(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // commitNow swaps the screen synchronously, before the click's reply is processed; settle
        // then lets that reply land with no report on screen.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new Fragment()).commitNow();
        settle();
    }

    private static Map<String, Object> dated(Map<String, Object> row, String date) {
        // Writes into the given map, so it must be mutable; rows built with Map.of are first
        // copied into a HashMap. The time is the same date at 10:00:00.
        row.put("date", date);
        row.put("time", date + " 10:00:00");
        return row;
    }

    // ---- the report menu ----

    @Test
    public void reportMenuShowsBothWalletsAndTheNewsAndEachRowOpensItsReport() {
        User u = newUser(750);
        // The AEPS wallet is set directly on the user, and the menu shows it beside the main
        // wallet.
        u.aeps = 120;
        MainActivity main = mainFor(u);
        RecyclerView rows = history(main);
        TextView mainWallet = main.findViewById(R.id.main_wallet_bal), aepsWallet = main.findViewById(R.id.aeps_wallet_bal);
        TextView news = main.findViewById(R.id.mywidget);
        // Both balances and the news load separately, so all three are polled together; the news
        // must equal SERVER's stored news text.
        waitFor("balances and news", () -> mainWallet.getText().toString().equals("\u20B9750.00")
                && aepsWallet.getText().toString().equals("\u20B9120.00")
                && news.getText().toString().equals(SERVER.data.get("news").getAsString()));
        // An ordinary user sees ten report rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        // The classes follow the menu's row order, so row i must open screens[i]; for example, row
        // 6 is SettlementPayout and row 9 is GIBLList.
        Class<?>[] screens = {RechargeHistory.class, Transaction.class, Commissionreport.class, AddBalanceReport.class,
                NewDMTReport.class, AepsReport.class, SettlementPayout.class, BBPSReport.class, MPOSReport.class, GIBLList.class};
        for (int i = 0; i < screens.length; i++) {
            // The menu is reopened for each row, because tapping a row replaces it.
            tapRow(history(main), i);
            assertEquals(screens[i], shown(main).getClass());
        }
        history(main);
        // After the eleven visits to the menu, HomeTest.balanceRequestsOnBroadcast is expected to
        // return 1 for this user.
        assertEquals(1, HomeTest.balanceRequestsOnBroadcast(main, u));
    }

    @Test
    public void aDistributorAlsoSeesAddFundTransfer() {
        User u = newUser(0);
        // User type 6 gets an eleventh row, Add Fund Transfer, at position 4, which pushes the
        // GIBL report from row 9 to row 10.
        u.userType = "6";
        MainActivity main = mainFor(u);
        RecyclerView rows = history(main);
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("Add Fund Transfer", text(rows, 4, R.id.historyname));
        tapRow(rows, 4);
        assertEquals(DownlineFundTranferReport.class, shown(main).getClass());
        tapRow(history(main), 10);
        assertEquals(GIBLList.class, shown(main).getClass());
    }
    // ---- the reports ----

    @Test
    public void allTransactionReportListsTheLedgerDebitsBetweenTwoDates() {
        User u = newUser(1000);
        // Four ledger entries in all: debits of 100, 50 and 70 and a credit of 20.
        SERVER.debit(u, 100, "Recharge 9812345678");
        SERVER.credit(u, 20, "Commission");
        SERVER.debit(u, 50, "Recharge 9898989898");
        SERVER.debit(u, 70, "Recharge 9000000001");
        String[] dates = {"2024-03-05", "2024-03-10", "2024-03-20", "2024-05-01"};
        // Dates are assigned in reverse of list position, so the last entry in the list gets the
        // first date and the first entry gets the last.
        for (int i = 0; i < dates.length; i++) {
            dated(SERVER.records("ledger", u).get(dates.length - 1 - i), dates[i]);
        }
        MainActivity main = mainFor(u);
        tapRow(history(main), 1);
        RecyclerView list = main.findViewById(R.id.rv_alltransaction);
        // The report first loads its default range; that adapter is kept so the wait can tell when
        // the search replaces it.
        waitFor("today's rows", () -> list.getAdapter() != null);
        pickDate(main.findViewById(R.id.from_date), 2024, 3, 1);
        pickDate(main.findViewById(R.id.to_date), 2024, 3, 31);
        RecyclerView.Adapter<?> today = list.getAdapter();
        main.findViewById(R.id.search_btn).performClick();
        // The search installs a new adapter, so a different instance shows the range's reply has
        // arrived.
        waitFor("the range's rows", () -> list.getAdapter() != today);
        laidOut(list);
        // Only the two debits in range are listed, 50 then 100, newest first; the credit is not
        // listed, and the total is 50 plus 100, or 150.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Recharge 9898989898", text(list, 0, R.id.narration));
        assertEquals("Debit :50.00", text(list, 0, R.id.debit));
        assertEquals("Recharge 9812345678", text(list, 1, R.id.narration));
        assertEquals("Total Amount :\u20B9150.00", text(main.findViewById(R.id.contentPanel), R.id.total_amount));
        // Searching again and leaving at once must leave the late reply harmless.
        leaveWhileLoading(main, R.id.search_btn);
    }

    @Test
    public void rechargeHistoryListsTheUsersRecharges() {
        User u = newUser(0);
        SERVER.record("recharge", u, Map.of("mobile", "9812345678", "operator", "Jio", "amount", 199.0));
        RecyclerView list = report(mainFor(u), 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Number :9812345678", text(list, 0, R.id.mobile));
        // Amounts are shown with two decimals, so 199.0 shows as 199.00.
        assertEquals("Amount :199.00", text(list, 0, R.id.amount));
    }

    @Test
    public void commissionReportListsTheCommissionsCredited() {
        User u = newUser(0);
        SERVER.record("commission", u, Map.of("narration", "Commission on Recharge", "credit", 3.5, "balance", 3.5));
        RecyclerView list = report(mainFor(u), 2);
        assertEquals("Commission on Recharge", text(list, 0, R.id.narration));
        // The credit of 3.5 shows as 3.50.
        assertEquals("Credit :3.50", text(list, 0, R.id.credit));
    }

    @Test
    public void addBalanceReportListsTheFundRequests() {
        User u = newUser(0);
        SERVER.record("fundRequest", u, Map.of("amount", 5000.0, "payment_mode", "IMPS", "receipt_no", "UTR778", "status", "Pending"));
        RecyclerView list = report(mainFor(u), 3);
        assertEquals("TXN NO. :UTR778", text(list, 0, R.id.txnNo));
        // A Pending status makes the row's pending_view visible.
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.pending_view).getVisibility());
    }

    @Test
    public void moneyTransferReportListsTheTransfers() {
        User u = newUser(0);
        SERVER.record("dmt", u, Map.of("refid", "DMT55", "account_no", "1234567890", "amount", 2500.0));
        RecyclerView list = report(mainFor(u), 4);
        assertEquals("Transaction ID:DMT55", text(list, 0, R.id.transaction_id));
        // 2500.0 shows as 2500.00, with no space after the colon.
        assertEquals("Amount:2500.00", text(list, 0, R.id.amount));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aepsReportListsTheWithdrawals() {
        User u = newUser(0);
        SERVER.record("aeps", u, Map.of("ref", "AEPS8", "amount", 500.0, "status", "Failed"));
        SERVER.record("aeps", u, Map.of("ref", "AEPS9", "aadhar", "XXXX1234", "amount", 1000.0, "type", "Cash Withdrawal"));
        RecyclerView list = report(mainFor(u), 5);
        // Row 0 is AEPS9, the withdrawal recorded second, so the report is expected to list the
        // newest first.
        assertEquals("Transaction No :AEPS9", text(list, 0, R.id.ref));
        assertEquals("User_Name :" + u.name, text(list, 0, R.id.user_name));
        // a row scrolled away is reused for another transaction: only that one's status shows
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 1);
        // Position 1 holds the Failed withdrawal, so after rebinding, the holder that last showed
        // row 0 must hide its success view and show its fail view.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.success_view).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.fail_view).getVisibility());
    }

    @Test
    public void bbpsReportListsTheBillPayments() {
        User u = newUser(0);
        SERVER.record("bbps", u, Map.of("number", "CA10002", "operator", "City Power", "amount", 845.0));
        RecyclerView list = report(mainFor(u), 7);
        assertEquals("Operator :City Power", text(list, 0, R.id.operator));
        assertEquals("Number :CA10002", text(list, 0, R.id.mobile));
    }

    @Test
    public void microAtmReportListsTheTransactions() {
        User u = newUser(0);
        SERVER.record("matm", u, Map.of("ref", "MATM3", "amount", 300.0, "bank", "Union Bank", "cardno", "XXXX9876"));
        RecyclerView list = report(mainFor(u), 8);
        assertEquals("TXN No. :MATM3", text(list, 0, R.id.txnNo));
        assertEquals("Card Number :XXXX9876", text(list, 0, R.id.cardnm));
    }

    @Test
    public void giblReportListsThePolicies() {
        User u = newUser(0);
        SERVER.record("gibl", u, Map.of("refno", "POL42", "ptype", "Motor", "pamt", 1500.0, "doc", ""));
        RecyclerView list = report(mainFor(u), 9);
        assertEquals("Reference No. :POL42", text(list, 0, R.id.ref_no));
    }

    // ---- receipts ----

    /** Opens the receipt of the report's first row, with storage permission granted. */
    private static Dialog receipt(MainActivity main, int row, int receiptButton, User u) {
        // Granted up front so saving the receipt does not stop for a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report(main, row).getLayoutManager().findViewByPosition(0).findViewById(receiptButton).performClick();
        idle();
        Dialog receipt = ShadowDialog.getLatestDialog();
        // The receipt's header fills in the user's name from a separate reply, so the wait ensures
        // the dialog has finished loading.
        waitFor("profile header", () -> text(receipt.getWindow().getDecorView(), R.id.name_profile).equals(u.name));
        return receipt;
    }

    private static void assertPdf(File pdf) throws Exception {
        assertTrue(pdf.exists());
        // Every PDF file begins with %PDF, so only the first four bytes are checked.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowPdfDocument.class)
    public void aMoneyTransferReceiptIsPrintedToAPdf() throws Exception {
        User u = newUser(0);
        SERVER.record("dmt", u, Map.of("refid", "DMT77", "amount", 900.0));
        MainActivity main = mainFor(u);
        Dialog receipt = receipt(main, 4, R.id.dmr_print_view, u);
        assertEquals("Transaction ID:DMT77", text(receipt.getWindow().getDecorView(), R.id.transaction_id));
        // The printable area must have a plain white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) receipt.findViewById(R.id.llPdf).getBackground()).getColor());
        receipt.findViewById(R.id.final_print_btn).performClick();
        idle();
        // Printing writes reciteDMT.pdf under Common.getAppPath and closes the receipt dialog.
        assertPdf(new File(Common.getAppPath(main) + "reciteDMT.pdf"));
        assertTrue(!receipt.isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowPdfDocument.class)
    public void anAepsReceiptIsSharedAsAPdf() throws Exception {
        User u = newUser(0);
        SERVER.record("aeps", u, Map.of("ref", "AEPS11", "amount", 400.0));
        MainActivity main = mainFor(u);
        Dialog receipt = receipt(main, 5, R.id.aeps_print_view, u);
        assertEquals(Color.WHITE, ((ColorDrawable) receipt.findViewById(R.id.llPdf).getBackground()).getColor());
        receipt.findViewById(R.id.final_share_btn).performClick();
        idle();
        // Sharing writes reciteAEPS.pdf under the same path, then starts an activity to share it.
        assertPdf(new File(Common.getAppPath(main) + "reciteAEPS.pdf"));
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share intent is aimed at a single app package and typed as a PDF.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("application/pdf", share.getType());
    }
    // ---- payout ----

    /** Lists the saved bank, opens its transfer form and submits the first step. */
    private static Dialog transfer(MainActivity main, User u, String password) {
        // Seeds one verified payout bank, whose bene_id is B followed by the user id.
        SERVER.record("payoutBank", u, Map.of("bene_id", "B" + u.id, "bank", "State Bank", "account_no", "30001234567",
                "ifsc", "SBIN0000001", "holder_name", u.name, "status", "Verified"));
        // Row 6 of the menu is the payout screen, which lists saved banks.
        RecyclerView banks = report(main, 6);
        assertEquals("Bank Name :State Bank", text(banks, 0, R.id.bankName));
        banks.getLayoutManager().findViewByPosition(0).findViewById(R.id.fund_apply).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) form.findViewById(R.id.mode_name)).setSelection(3);
        ((EditText) form.findViewById(R.id.b_amount_num)).setText("1200");
        ((EditText) form.findViewById(R.id.transaction_password)).setText(password);
        // Idling lets the spinner's selection be delivered before confirming; index 3 is the mode
        // the payout record later shows as IMPS.
        idle();
        // The first confirm sends the transaction password; on success the form shows its OTP
        // step, otherwise the server's message appears in an alert.
        form.findViewById(R.id.confm_btn).performClick();
        return form;
    }

    private static AlertDialog alert(String message) {
        // Polls until the newest dialog is an AlertDialog with exactly this message, so an earlier
        // alert with other text does not count.
        waitFor("alert " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPayoutAsksForTheOtpAndTheOtpDebitsTheWallet() {
        User u = newUser(5000);
        MainActivity main = mainFor(u);
        Dialog form = transfer(main, u, u.txnPassword);
        // Reaching the OTP step must not touch the wallet yet.
        waitFor("OTP step", () -> form.findViewById(R.id.otp_lay).getVisibility() == View.VISIBLE);
        assertEquals(5000, u.main, 0);
        ((EditText) form.findViewById(R.id.otp_send)).setText(SERVER.lastCode(u.mobile));
        // The code SERVER last sent to the user's mobile is typed and submitted, and the app asks
        // for confirmation first.
        form.findViewById(R.id.confm_final_btn).performClick();
        AlertDialog question = alert("Are You Confirm Submit the Data??");
        settle();
        // Even after settling with the question still open, the wallet stays at 5000.
        assertEquals(5000, u.main, 0);
        // Only the positive answer sends the payout.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("payout result", () -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertEquals("Payout of Rs.1200.00 Successful\nand your available Balance  Rs.3800.00",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
        // 5000 less the 1200 payout leaves 3800, matching the result text.
        assertEquals(3800, u.main, 0);
        Map<String, Object> payout = SERVER.records("payout", u).get(0);
        assertEquals("30001234567", payout.get("account_no"));
        assertEquals(1200.0, payout.get("amount"));
        // Spinner index 3 is recorded as the IMPS mode.
        assertEquals("IMPS", payout.get("mode"));
    }

    @Test
    public void aPayoutTheServerFailsSaysSoAndAnsweringNoSendsNothing() {
        User u = newUser(5000);
        MainActivity main = mainFor(u);
        Dialog[] form = new Dialog[1];
        // While the server fails payout requests, the first confirm shows a toast and no OTP step.
        whileFailing("payoutTrnasaction", () -> {
            form[0] = transfer(main, u, u.txnPassword);
            waitForToast("Server not responding");
        });
        // Clearing the toasts stops the earlier message from satisfying the next waitForToast.
        ShadowToast.reset();
        // With the server answering again, the same form moves on to the OTP step.
        form[0].findViewById(R.id.confm_btn).performClick();
        waitFor("OTP step", () -> form[0].findViewById(R.id.otp_lay).getVisibility() == View.VISIBLE);
        ((EditText) form[0].findViewById(R.id.otp_send)).setText(SERVER.lastCode(u.mobile));
        // The final submit, confirmed with yes, fails in the same way.
        whileFailing("payoutTrnasaction", () -> {
            form[0].findViewById(R.id.confm_final_btn).performClick();
            alert("Are You Confirm Submit the Data??").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForToast("Server not responding");
        });
        form[0].findViewById(R.id.confm_final_btn).performClick();
        // Answering no this time sends nothing, so the wallet stays at 5000 and no payout is
        // recorded.
        alert("Are You Confirm Submit the Data??").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(5000, u.main, 0);
        assertTrue(SERVER.records("payout", u).isEmpty());
    }

    @Test
    public void aWrongTransactionPasswordShowsTheServersMessage() {
        User u = newUser(5000);
        MainActivity main = mainFor(u);
        Dialog form = transfer(main, u, "0000");
        // The server's message for the wrong password is shown in an alert.
        alert("Invalid Transaction Password");
        assertEquals(View.GONE, form.findViewById(R.id.otp_lay).getVisibility());
        assertEquals(5000, u.main, 0);
        // No OTP was sent, so lastCode has nothing for the mobile.
        assertEquals(null, SERVER.lastCode(u.mobile));
    }

    // ---- downline ----

    private static User member(User upline, String name) {
        // Each member starts with a wallet of 100, and parentId places it directly under upline.
        User d = newUser(100);
        d.name = name;
        d.parentId = upline.id;
        return d;
    }

    @Test
    public void downlineFundTransfersAreListedBetweenTwoDates() {
        Locale locale = Locale.getDefault();
        // In a German default locale the decimal separator is a comma; the dotted amounts expected
        // below must still hold there.
        Locale.setDefault(new Locale("de", "DE"));
        try {
            downlineFundTransfers();
        } finally {
            // Restored in finally so a failed assertion does not leave the locale changed for
            // later tests.
            Locale.setDefault(locale);
        }
    }

    private static void downlineFundTransfers() {
        User u = newUser(0);
        u.userType = "6";
        User a = member(u, "Asha Stores"), b = member(u, "Bala Traders");
        // Map.of is immutable, so each transfer is copied into a HashMap before dated adds its
        // date fields.
        SERVER.record("fundTransfer", u, dated(new java.util.HashMap<>(Map.of("to", a.id, "amount", 250.0)), "2024-06-02"));
        SERVER.record("fundTransfer", u, dated(new java.util.HashMap<>(Map.of("to", b.id, "amount", 100.5)), "2024-06-09"));
        SERVER.record("fundTransfer", u, dated(new java.util.HashMap<>(Map.of("to", b.id, "amount", 75.0)), "2024-07-01"));
        MainActivity main = mainFor(u);
        tapRow(history(main), 4);
        EditText total = main.findViewById(R.id.total_amount);
        // The report first loads its default range; a non-empty total shows that load has
        // finished.
        waitFor("today's transfers", () -> total.getText().length() > 0);
        pickDate(main.findViewById(R.id.from_date), 2024, 6, 1);
        pickDate(main.findViewById(R.id.to_date), 2024, 6, 30);
        main.findViewById(R.id.search_btn).performClick();
        // The range holds the transfers of 250 and 100.5, giving 350.5, while the 75 is dated
        // after the range ends; unlike the row amounts, the total is not padded to two decimals.
        waitFor("the range's transfers", () -> total.getText().toString().equals("Total Amount :\u20B9350.5"));
        RecyclerView list = laidOut(main.findViewById(R.id.rv_funddownline));
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: row 0 is the later transfer to b, and row 1 is the 250 to a.
        assertEquals("Name :Bala Traders", text(list, 0, R.id.name));
        assertEquals("Amount :250.00", text(list, 1, R.id.txnAmount));
        // Leaves while the filter search is still loading.
        leaveWhileLoading(main, R.id.search_btn_filter);
    }

    @Test
    public void downlineMembersAreListedByLevel() {
        User u = newUser(0);
        User a = member(u, "Asha Stores"), b = member(u, "Bala Traders");
        // This member sits under a, so from u it is on level 2.
        member(a, "Chitra Mobiles");
        MainActivity main = mainFor(u);
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_downline);
        idle();
        TextView total = main.findViewById(R.id.totalview);
        main.findViewById(R.id.search_btn).performClick();
        // Level 1 lists u's two direct members.
        waitFor("level 1", () -> total.getText().toString().equals("Total Retailer :2"));
        RecyclerView list = laidOut(main.findViewById(R.id.rv_downline));
        assertEquals("Name :Asha Stores", text(list, 0, R.id.name));
        assertEquals("Name :Bala Traders", text(list, 1, R.id.name));
        ((android.widget.Spinner) main.findViewById(R.id.levelSpn)).setSelection(1);
        idle();
        // Choosing the second level shows the extra spnLayout_comsubr layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.spnLayout_comsubr).getVisibility());
        main.findViewById(R.id.search_btn).performClick();
        // Level 2 holds only the member under a.
        waitFor("level 2", () -> total.getText().toString().equals("Total Retailer :1"));
        assertEquals("Name :Chitra Mobiles", text(laidOut(main.findViewById(R.id.rv_downline)), 0, R.id.name));
    }

    // ---- add money ----

    private static String loaded(MainActivity main) {
        // The URL last loaded into the upi_view WebView of whichever payment screen is shown.
        return shadowOf((WebView) main.findViewById(R.id.upi_view)).getLastLoadedUrl();
    }

    @Test
    public void addMoneyOpensTheCashfreeOrTheUpiPage() {
        User u = newUser(0);
        MainActivity main = mainFor(u);
        // Each add-money page URL is expected to end in the user id and login token.
        String query = "?user_id=" + u.id + "&logintoken=" + u.token;
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_add_money);
        idle();
        // The first option opens the gateway screen, checked by its class and loaded URL.
        main.findViewById(R.id.pytm_click).performClick();
        idle();
        assertEquals(CashFreePaymentGateWay.class, shown(main).getClass());
        assertEquals(Config.CASH_TRANSACTION + query, loaded(main));
        // The add-money menu is opened again because the first choice replaced it.
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_add_money);
        idle();
        main.findViewById(R.id.instant_icon).performClick();
        idle();
        assertEquals(Upitransfer.class, shown(main).getClass());
        assertEquals(Config.ADD_BALANCE_UPI + query, loaded(main));
    }

    @Test
    public void historysAddFundOpensTheUpiPageWhichAnswersThePaymentCallbacks() {
        User u = newUser(0);
        MainActivity main = mainFor(u);
        history(main);
        settle();
        // add_fund_id sits on the History screen, which history opened above.
        main.findViewById(R.id.add_fund_id).performClick();
        idle();
        assertEquals(PaymentUPIWebview.class, shown(main).getClass());
        assertEquals(Config.UPI_PAMENT + "?user_id=" + u.id + "&logintoken=" + u.token, loaded(main));
        // The page's JavaScript bridge, registered under the name Interface, is fetched and called
        // directly, as the page's script would call it.
        UPIWEBVIEW.WebviewInterface page = (UPIWEBVIEW.WebviewInterface)
                shadowOf((WebView) main.findViewById(R.id.upi_view)).getJavascriptInterface("Interface");
        // A payment response with any ids shows the done toast, and errorResponse shows the error
        // toast.
        page.paymentResponse("C100", "T200");
        assertEquals("Payment has been Done.", ShadowToast.getTextOfLatestToast());
        page.errorResponse();
        assertEquals("Transaction Error.", ShadowToast.getTextOfLatestToast());
    }
}
