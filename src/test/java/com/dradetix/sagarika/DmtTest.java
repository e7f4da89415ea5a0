/*
 * Drives the money-transfer screen DMRFragment against SERVER, which answers the app's requests
 * and also keeps the records the assertions read. remitter and bene seed records for a user, and
 * lookUp shows a new DMRFragment in that user's MainActivity and submits a mobile number. addForm
 * and transferForm build on lookUp to reach the add-beneficiary and transfer dialogs. The dialog
 * helpers work on the newest dialog Robolectric has seen, so each step first waits for the dialog
 * it expects and only then types or clicks. Every fragment that lookUp shows stays in SHOWN until
 * the @After method removes it.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dradetix.sagarika.Fragment.DMRFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Money transfer (DMRFragment) against the stand-in. */
public class DmtTest extends StandInTest {

    /**
     * Both ids come from the SweetAlert library: a dialog holding title_text is treated as a
     * SweetAlertDialog, and confirm_button is its confirming button.
     */
    private static final int TITLE = cn.pedant.SweetAlert.R.id.title_text, CONFIRM = cn.pedant.SweetAlert.R.id.confirm_button;

    /** A remitter recorded on the stand-in, as registration leaves it. */
    private static String remitter(StandInServer.User u, String verified) {
        // The number falls between 7000000000 and 7099999998, so separate tests are unlikely to
        // share a remitter.
        String mobile = String.valueOf(7000000000L + (long) (Math.random() * 99999999));
        // A "verified" of "1" makes the lookup lead to the welcome alert, and "0" makes the app
        // ask for an OTP, as the tests show; the names are the ones addForm expects in "Welcome
        // Ravi Kumar".
        SERVER.record("remitter", u, Map.of("mobile", mobile, "firstname", "Ravi", "lastname", "Kumar",
                "address", "5 Lake Road", "dob", "1990-3-5", "pincode", "700029", "verified", verified));
        return mobile;
    }

    /** A verified beneficiary of the remitter; its id. */
    private static String bene(StandInServer.User u, String mobile) {
        // The id lies between 100000 and 899999; transferOnServer sends it back as bene_id.
        String id = String.valueOf(100000 + (int) (Math.random() * 800000));
        // The account, IFSC and bank name are the values the transfer test expects to find copied
        // into its dmt record.
        SERVER.record("dmt_bene", u, Map.of("remitter", mobile, "bene_id", id, "bankid", "4", "name", "Meena Das",
                "bankname", "HDFC Bank", "accno", "50100123456", "ifsc", "HDFC0001234", "verified", "1"));
        return id;
    }

    /**
     * Polls until the newest dialog is showing and contains the view. This tells apart dialogs
     * that open one after another, such as the welcome alert and the form it leads to.
     */
    private static Dialog dialogWith(int id) {
        waitFor("dialog with view " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The title of the latest dialog when it is a SweetAlert, else "". */
    private static String title() {
        // Returning "" instead of failing lets waitFor conditions call this again and again before
        // any SweetAlert has opened.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || d.findViewById(TITLE) == null ? "" : text(d, TITLE);
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * These act at once without running the main looper; callers that need the outcome wait for it
     * afterwards.
     */
    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Clicking the field opens a DatePickerDialog, which becomes the newest dialog. Its month is
     * zero-based, so year 1988, month 4, day 17 shows up in the field as "1988-5-17". Idling the
     * main looper after the positive button lets the picker's callback write the field.
     */
    private static void pickDate(Dialog d, int field, int year, int month, int day) {
        click(d, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the adapter holds exactly `rows` items, then lays the list out so that row views
     * exist for row and tapRow.
     */
    private static RecyclerView list(Dialog d, int id, int rows) {
        RecyclerView list = d.findViewById(id);
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return laidOut(list);
    }

    /**
     * findViewByPosition returns null for a row that has no view yet, so the lists read here come
     * from list or laidOut.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /**
     * Shared by all tests: lookUp adds each fragment it shows, and closeScreens empties the list.
     */
    private static final List<DMRFragment> SHOWN = new ArrayList<>();

    /** Closes the screens, as leaving them does, so that their receivers go too. */
    @After
    public void closeScreens() {
        // Settling first lets the screens' queued work finish before they go; commitNow removes
        // each one synchronously, within this method.
        settle();
        for (DMRFragment f : SHOWN) {
            f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        }
        SHOWN.clear();
    }

    /**
     * The answer to the submitted number decides what opens next: a welcome alert for a verified
     * remitter, a "Remitter Not Verified" alert for one with verified "0", and the registration
     * form for an unknown number.
     */
    private static void lookUp(StandInServer.User u, String mobile) {
        DMRFragment f = show(mainFor(u), new DMRFragment());
        SHOWN.add(f);
        ((EditText) f.getView().findViewById(R.id.mobile_number)).setText(mobile);
        ((EditText) f.getView().findViewById(R.id.remitter_first)).setText("Ravi");
        ((EditText) f.getView().findViewById(R.id.remitter_last)).setText("Kumar");
        f.getView().findViewById(R.id.btn_submit).performClick();
    }

    /** Looks a verified remitter up and confirms the welcome: the add-beneficiary form. */
    private static Dialog addForm(StandInServer.User u, String mobile) {
        lookUp(u, mobile);
        // The welcome title carries the remitter's recorded names; confirming it opens the dialog
        // that holds btn_submit_add_beni.
        Dialog welcome = dialogWith(TITLE);
        assertEquals("Welcome Ravi Kumar", text(welcome, TITLE));
        click(welcome, CONFIRM);
        return dialogWith(R.id.btn_submit_add_beni);
    }

    @Test
    public void aKnownRemitterGoesToBeneficiariesAnUnknownOneRegisters() {
        StandInServer.User u = newUser(0);
        // This remitter is known and verified, so its lookup must reach the add-beneficiary form.
        addForm(u, remitter(u, "1"));

        // The user has no record for this number, so the lookup opens the registration form.
        String mobile = "7123456789";
        lookUp(u, mobile);
        Dialog form = dialogWith(R.id.register_btn);
        type(form, R.id.mobile_number_remiter, mobile);
        type(form, R.id.first_name_remiter, "Sunil");
        type(form, R.id.last_name_remiter, "Roy");
        type(form, R.id.address_remiter, "9 Park Street");
        pickDate(form, R.id.dob_remiter, 1988, 4, 17);
        assertEquals("1988-5-17", text(form, R.id.dob_remiter));
        type(form, R.id.pincode_remiter, "700016");
        // SERVER.lastCode gives the code it issued for the number, and registration needs that
        // code.
        type(form, R.id.otp_remiter, SERVER.lastCode(mobile));
        click(form, R.id.register_btn);
        assertEquals("Remitter Registered Successfully", text(dialogWith(android.R.id.message), android.R.id.message));
        Map<String, Object> r = SERVER.records("remitter", u).get(0);
        // The record keeps the date exactly as the picker wrote it and is marked verified ("1")
        // straight after the OTP.
        assertEquals(List.of(mobile, "Sunil", "Roy", "1988-5-17", "1"),
                List.of(r.get("mobile"), r.get("firstname"), r.get("lastname"), r.get("dob"), r.get("verified")));

        // A five-digit number is refused. The dialog that is newest right after submitting is the
        // progress dialog, and it must close.
        lookUp(u, "12345");
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor("the spinner to close on a refused number", () -> !spinner.isShowing());
        // A failed queryRemitter must likewise leave no dialog showing.
        whileFailing("queryRemitter", () -> lookUp(u, mobile));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRemitterAwaitingItsOtpIsVerifiedAndCanAddBeneficiaries() {
        StandInServer.User u = newUser(0);
        String mobile = remitter(u, "0");
        // With verified "0", the lookup warns that an OTP went to the number.
        lookUp(u, mobile);
        Dialog warning = dialogWith(TITLE);
        assertEquals("Remitter Not Verified. OTP Sent To " + mobile, text(warning, TITLE));
        click(warning, CONFIRM);
        Dialog otp = dialogWith(R.id.otp_text);
        type(otp, R.id.otp_text, SERVER.lastCode(mobile));
        // The OTP dialog's button is recharge_btn. The right code opens the add form and sets the
        // record's verified to "1".
        click(otp, R.id.recharge_btn);
        Dialog add = dialogWith(R.id.btn_submit_add_beni);
        waitForToast("Remitter Verified Successfully");
        assertEquals("1", SERVER.records("remitter", u).get(0).get("verified"));

        // The typed values show how the form's fields are used: ac_holder_lname holds the bank
        // name and mobile_number_beni holds the IFSC code.
        type(add, R.id.ac_holder_fname, "Arun Sen");
        type(add, R.id.ac_holder_lname, "State Bank of India");
        type(add, R.id.ac_number, "32109876543");
        type(add, R.id.mobile_number_beni, "SBIN0004321");
        Map<String, String> sent = new ConcurrentHashMap<>();
        // The current handler is saved so that the wrapper below can record the request's
        // parameters and still let it answer, which means the beneficiary really is added.
        StandInServer.Handler verify = SERVER.routes.get("dmt-api-not-verify-customer-veify");
        whileAnswering("dmt-api-not-verify-customer-veify", req -> {
            sent.putAll(req.params);
            return verify.handle(req);
        }, () -> {
            click(add, R.id.btn_submit_add_beni);
            waitForToast("Beneficiary Added Successfully");
        });
        // The remitter names sent with the beneficiary come from the lookup, not from the
        // beneficiary form; the keys are spelled as the request sends them.
        assertEquals(List.of("Ravi", "Kumar"), List.of(sent.get("RemitterFristName"), sent.get("RemitterLastName")));
        // The stored beneficiary belongs to the remitter that was looked up.
        assertEquals(mobile, SERVER.records("dmt_bene", u).get(0).get("remitter"));
    }

    @Test
    public void aBeneficiaryIsAddedWithTheBankPickedFromTheList() {
        StandInServer.User u = newUser(0);
        String mobile = remitter(u, "1");
        Dialog add = addForm(u, mobile);
        // Tapping the bank field opens a searchable bank list, which starts with 10 rows.
        click(add, R.id.ac_holder_lname);
        Dialog banks = dialogWith(R.id.rv_search);
        RecyclerView shown = list(banks, R.id.rv_search, 10);
        // A search that gets no answer leaves the list emptied, and its old rows go with it.
        whileFailing("bankList", () -> type(banks, R.id.search_edttext, "x"));
        // Advancing the main looper by 100 ms runs any work the search posted with a delay up to
        // then, so the check below sees the list after that work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("no row of the emptied list is left to tap", 0, shown.getChildCount());
        // "baroda" leaves one bank. Tapping it closes the list and writes the bank's name into the
        // field.
        type(banks, R.id.search_edttext, "baroda");
        tapRow(list(banks, R.id.rv_search, 1), 0);
        assertFalse(banks.isShowing());
        assertEquals("Bank of Baroda", text(add, R.id.ac_holder_lname));
        // Reopening the list and leaving it by back_button must keep the earlier choice, which the
        // record below confirms.
        click(add, R.id.ac_holder_lname);
        Dialog again = dialogWith(R.id.rv_search);
        list(again, R.id.rv_search, 10);
        click(again, R.id.back_button);

        type(add, R.id.ac_holder_fname, "Priya Ghosh");
        type(add, R.id.ac_number, "1234567890");
        type(add, R.id.mobile_number_beni, "BARB0SALTLK");
        click(add, R.id.btn_submit_add_beni);
        waitForToast("Beneficiary Added Successfully");
        Map<String, Object> b = SERVER.records("dmt_bene", u).get(0);
        // Bank id "3" sits beside the typed holder name and account number, showing that the
        // picked bank's id reached the server.
        assertEquals(List.of(mobile, "3", "Priya Ghosh", "1234567890", "1"),
                List.of(b.get("remitter"), b.get("bankid"), b.get("name"), b.get("accno"), b.get("verified")));
        // The add dialog's own list then shows the new beneficiary with its bank.
        RecyclerView beneficiaries = list(add, R.id.rv_beneficiaryall, 1);
        assertEquals("Priya Ghosh", row(beneficiaries, 0, R.id.bene_name));
        assertEquals("Bank of Baroda", row(beneficiaries, 0, R.id.bene_bank));
        tapRow(beneficiaries, 0);
        // Tapping the row must open exactly one transfer dialog among all the dialogs shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_submit_tr_money) != null).count());
    }

    /** Opens the transfer form of the remitter's only beneficiary. */
    private static Dialog transferForm(StandInServer.User u, String mobile) {
        // The remitter must have exactly one beneficiary, because list waits for a count of 1
        // before the first row is tapped.
        Dialog add = addForm(u, mobile);
        tapRow(list(add, R.id.rv_beneficiaryall, 1), 0);
        return dialogWith(R.id.btn_submit_tr_money);
    }

    @Test
    public void aTransferDebitsTheWalletAndShowsTheNewBalance() {
        // The user starts with 1000 in the main wallet.
        StandInServer.User u = newUser(1000);
        String mobile = remitter(u, "1");
        bene(u, mobile);
        Dialog form = transferForm(u, mobile);
        assertEquals("Meena Das", text(form, R.id.b_name));
        type(form, R.id.b_amount_num, "500");
        // A failed fetchBeneficiary must re-enable the confirm button and close the progress
        // dialog, so the next click can retry.
        whileFailing("fetchBeneficiary", () -> click(form, R.id.confm_btn));
        assertTrue(form.findViewById(R.id.confm_btn).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(form, R.id.confm_btn);
        // The charge section becomes visible only once the server has answered; for 500 the charge
        // shown is 10.00.
        waitFor("the charge", () -> form.findViewById(R.id.total_section).getVisibility() == View.VISIBLE);
        assertEquals("10.00", text(form, R.id.dmt_charge));

        click(form, R.id.btn_submit_tr_money);
        // b_remark takes the transaction password. An empty one is stopped with a field error
        // before any request is sent.
        assertEquals("Field is Empty", ((EditText) form.findViewById(R.id.b_remark)).getError().toString());
        type(form, R.id.b_remark, "9999");
        click(form, R.id.btn_submit_tr_money);
        // The password 9999 is refused with an error alert, and the wallet stays at 1000.
        waitFor("refusal", () -> "Invalid Transaction Password".equals(title()));
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        assertEquals(1000, u.main, 0);

        // A failed dmtTransaction re-enables submit, closes the progress dialog and shows the
        // toast.
        whileFailing("dmtTransaction", () -> click(form, R.id.btn_submit_tr_money));
        assertTrue(form.findViewById(R.id.btn_submit_tr_money).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server not responding", ShadowToast.getTextOfLatestToast());

        // The password 4321 is accepted. The wallet loses the amount plus the charge, 1000 - (500
        // + 10) = 490, the ledger debit is 510, and the alert title ends with the new balance.
        type(form, R.id.b_remark, "4321");
        click(form, R.id.btn_submit_tr_money);
        waitFor("the transfer", () -> title().contains("Available Balance"));
        assertTrue(title().endsWith("Available Balance Is RS.490.00"));
        assertEquals(490, u.main, 0);
        assertEquals(510.0, SERVER.records("ledger", u).get(0).get("debit"));
        Map<String, Object> t = SERVER.records("dmt", u).get(0);
        // The dmt record copies the name, account, IFSC and bank from bene, and stores the amount
        // and charge as numbers.
        assertEquals(List.of(mobile, "Meena Das", "50100123456", "HDFC0001234", "HDFC Bank", 500.0, 10.0, "SUCCESS"),
                List.of(t.get("mobile"), t.get("bene_name"), t.get("account_no"), t.get("ifsc"), t.get("bank"),
                        t.get("amount"), t.get("charge"), t.get("status")));
    }

    /**
     * Posts a transfer straight to the dmtTransaction route with OkHttp, outside the app, to build
     * history for the listing test. The account matches bene, and the password is the one accepted
     * above. execute blocks until the answer arrives, and close frees the response.
     */
    private static void transferOnServer(StandInServer.User u, String mobile, String beneId, int amount) throws Exception {
        String json = String.format("{\"user_id\":\"%s\",\"logintoken\":\"%s\",\"mobile\":\"%s\",\"bene_id\":\"%s\",\"amount\":\"%d\","
                + "\"accno\":\"50100123456\",\"txntype\":\"IMPS\",\"transaction_password\":\"4321\"}", u.id, u.token, mobile, beneId, amount);
        new OkHttpClient().newCall(new Request.Builder().url(SERVER.baseUrl() + "dmtTransaction")
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
    }

    @Test
    public void theTransfersBetweenTwoDatesAreListed() throws Exception {
        // The 2000 balance funds both transfers.
        StandInServer.User u = newUser(2000);
        String mobile = remitter(u, "1");
        String beneId = bene(u, mobile);
        transferOnServer(u, mobile, beneId, 700);
        // At this point the user has a single dmt record, so get(0) is the 700 transfer. Changing
        // its date moves it into January 2025, which the later search relies on.
        SERVER.records("dmt", u).get(0).put("date", "2025-01-15");
        transferOnServer(u, mobile, beneId, 300);

        Dialog form = transferForm(u, mobile);
        // Before any search the list shows one row, the 300 transfer, and not the backdated one.
        assertTrue(row(list(form, R.id.rv_beneficiary, 1), 0, R.id.txn_amount).startsWith("Amount: ₹300.0"));
        // Months are zero-based, so 0 is January: the range runs from 10 to 20 January 2025 and
        // contains the 15 January record.
        pickDate(form, R.id.from_date, 2025, 0, 10);
        pickDate(form, R.id.to_date, 2025, 0, 20);
        click(form, R.id.search_btn);
        // The list is laid out again on each poll because its rows change after the search.
        waitFor("the January transfer", () -> row(laidOut(form.findViewById(R.id.rv_beneficiary)), 0, R.id.txn_amount)
                .startsWith("Amount: ₹700.0"));
        // Only the backdated transfer falls within the range.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_beneficiary)).getAdapter().getItemCount());
    }
}
