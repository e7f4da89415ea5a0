package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetix.sagarika.Fragment.*;
import com.dradetix.sagarika.Model.Common;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer.User;

public class ReportsTest extends StandInTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /** The report menu (History) from MainActivity's toolbar menu. */
    private static RecyclerView history(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_history);
        idle();
        return laidOut(main.findViewById(R.id.rv_history));
    }

    /** Opens row `row` of the report menu and waits for the report's rows. */
    private static RecyclerView report(MainActivity main, int row) {
        tapRow(history(main), row);
        RecyclerView list = main.findViewById(R.id.rv_report);
        waitFor("report rows", () -> list.getAdapter() != null);
        return laidOut(list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int row, int id) {
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Map<String, Object> dated(Map<String, Object> row, String date) {
        row.put("date", date);
        row.put("time", date + " 10:00:00");
        return row;
    }

    // ---- the report menu ----

    @Test
    public void reportMenuShowsBothWalletsAndTheNewsAndEachRowOpensItsReport() {
        User u = newUser(750);
        u.aeps = 120;
        MainActivity main = mainFor(u);
        RecyclerView rows = history(main);
        TextView mainWallet = main.findViewById(R.id.main_wallet_bal), aepsWallet = main.findViewById(R.id.aeps_wallet_bal);
        TextView news = main.findViewById(R.id.mywidget);
        waitFor("balances and news", () -> mainWallet.getText().toString().equals("\u20B9750.00")
                && aepsWallet.getText().toString().equals("\u20B9120.00")
                && news.getText().toString().equals(SERVER.data.get("news").getAsString()));
        assertEquals(10, rows.getAdapter().getItemCount());
        Class<?>[] screens = {RechargeHistory.class, Transaction.class, Commissionreport.class, AddBalanceReport.class,
                NewDMTReport.class, AepsReport.class, SettlementPayout.class, BBPSReport.class, MPOSReport.class, GIBLList.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(history(main), i);
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    @Test
    public void aDistributorAlsoSeesAddFundTransfer() {
        User u = newUser(0);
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
        SERVER.debit(u, 100, "Recharge 9812345678");
        SERVER.credit(u, 20, "Commission");
        SERVER.debit(u, 50, "Recharge 9898989898");
        SERVER.debit(u, 70, "Recharge 9000000001");
        String[] dates = {"2024-03-05", "2024-03-10", "2024-03-20", "2024-05-01"};
        for (int i = 0; i < dates.length; i++) {
            dated(SERVER.records("ledger", u).get(dates.length - 1 - i), dates[i]);
        }
        MainActivity main = mainFor(u);
        tapRow(history(main), 1);
        RecyclerView list = main.findViewById(R.id.rv_alltransaction);
        waitFor("today's rows", () -> list.getAdapter() != null);
        pickDate(main.findViewById(R.id.from_date), 2024, 3, 1);
        pickDate(main.findViewById(R.id.to_date), 2024, 3, 31);
        RecyclerView.Adapter<?> today = list.getAdapter();
        main.findViewById(R.id.search_btn).performClick();
        waitFor("the range's rows", () -> list.getAdapter() != today);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Recharge 9898989898", text(list, 0, R.id.narration));
        assertEquals("Debit :50.00", text(list, 0, R.id.debit));
        assertEquals("Recharge 9812345678", text(list, 1, R.id.narration));
    }

    @Test
    public void rechargeHistoryListsTheUsersRecharges() {
        User u = newUser(0);
        SERVER.record("recharge", u, Map.of("mobile", "9812345678", "operator", "Jio", "amount", 199.0));
        RecyclerView list = report(mainFor(u), 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Number :9812345678", text(list, 0, R.id.mobile));
        assertEquals("Amount :199.00", text(list, 0, R.id.amount));
    }

    @Test
    public void commissionReportListsTheCommissionsCredited() {
        User u = newUser(0);
        SERVER.record("commission", u, Map.of("narration", "Commission on Recharge", "credit", 3.5, "balance", 3.5));
        RecyclerView list = report(mainFor(u), 2);
        assertEquals("Commission on Recharge", text(list, 0, R.id.narration));
        assertEquals("Credit :3.50", text(list, 0, R.id.credit));
    }

    @Test
    public void addBalanceReportListsTheFundRequests() {
        User u = newUser(0);
        SERVER.record("fundRequest", u, Map.of("amount", 5000.0, "payment_mode", "IMPS", "receipt_no", "UTR778", "status", "Pending"));
        RecyclerView list = report(mainFor(u), 3);
        assertEquals("TXN NO. :UTR778", text(list, 0, R.id.txnNo));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.pending_view).getVisibility());
    }

    @Test
    public void moneyTransferReportListsTheTransfers() {
        User u = newUser(0);
        SERVER.record("dmt", u, Map.of("refid", "DMT55", "account_no", "1234567890", "amount", 2500.0));
        RecyclerView list = report(mainFor(u), 4);
        assertEquals("Transaction ID:DMT55", text(list, 0, R.id.transaction_id));
        assertEquals("Amount:2500.00", text(list, 0, R.id.amount));
    }

    @Test
    public void aepsReportListsTheWithdrawals() {
        User u = newUser(0);
        SERVER.record("aeps", u, Map.of("ref", "AEPS9", "aadhar", "XXXX1234", "amount", 1000.0, "type", "Cash Withdrawal"));
        RecyclerView list = report(mainFor(u), 5);
        assertEquals("Transaction No :AEPS9", text(list, 0, R.id.ref));
        assertEquals("User_Name :" + u.name, text(list, 0, R.id.user_name));
    }

    @Test
    public void bbpsReportListsTheBillPayments() {
        User u = newUser(0);
        SERVER.record("bill", u, Map.of("mobile", "CA10002", "operator", "City Power", "amount", 845.0));
        RecyclerView list = report(mainFor(u), 7);
        assertEquals("Operator :City Power", text(list, 0, R.id.operator));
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report(main, row).getLayoutManager().findViewByPosition(0).findViewById(receiptButton).performClick();
        idle();
        Dialog receipt = ShadowDialog.getLatestDialog();
        waitFor("profile header", () -> text(receipt.getWindow().getDecorView(), R.id.name_profile).equals(u.name));
        return receipt;
    }

    private static void assertPdf(File pdf) throws Exception {
        assertTrue(pdf.exists());
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void aMoneyTransferReceiptIsPrintedToAPdf() throws Exception {
        User u = newUser(0);
        SERVER.record("dmt", u, Map.of("refid", "DMT77", "amount", 900.0));
        MainActivity main = mainFor(u);
        Dialog receipt = receipt(main, 4, R.id.dmr_print_view, u);
        assertEquals("Transaction ID:DMT77", text(receipt.getWindow().getDecorView(), R.id.transaction_id));
        receipt.findViewById(R.id.final_print_btn).performClick();
        idle();
        assertPdf(new File(Common.getAppPath(main) + "reciteDMT.pdf"));
        assertTrue(!receipt.isShowing());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void anAepsReceiptIsSharedAsAPdf() throws Exception {
        User u = newUser(0);
        SERVER.record("aeps", u, Map.of("ref", "AEPS11", "amount", 400.0));
        MainActivity main = mainFor(u);
        Dialog receipt = receipt(main, 5, R.id.aeps_print_view, u);
        receipt.findViewById(R.id.final_share_btn).performClick();
        idle();
        assertPdf(new File(Common.getAppPath(main) + "reciteAEPS.pdf"));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("application/pdf", share.getType());
    }
}
