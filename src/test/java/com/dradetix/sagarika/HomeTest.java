/*
 * Checks the DashBoard that MainActivity shows in contentPanel, and the screens its tiles open,
 * using data and records held by SERVER. The first test reads balances, news, recent recharges and
 * banners. It then checks that a "message_subject_intent" local broadcast reloads balances, and
 * that replacing the DashBoard leaves one listener and no extra Volley queue. The tile tests
 * rebuild the DashBoard before each tap, since each tap replaces it, and compare either the
 * fragment class or the WebView URL. The remaining tests cover the recharge report's date filter
 * and the AEPS bank choice saved in preferences.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dradetix.sagarika.Fragment.AllService;
import com.dradetix.sagarika.Fragment.Aadharpay;
import com.dradetix.sagarika.Fragment.ApepsBankPref;
import com.dradetix.sagarika.Fragment.DMRFragment;
import com.dradetix.sagarika.Fragment.DashBoard;
import com.dradetix.sagarika.Fragment.Dthoparatorview;
import com.dradetix.sagarika.Fragment.ElectricityOparator;
import com.dradetix.sagarika.Fragment.FligthSearch;
import com.dradetix.sagarika.Fragment.Formlist;
import com.dradetix.sagarika.Fragment.MicroAtm;
import com.dradetix.sagarika.Fragment.NSDLPan;
import com.dradetix.sagarika.Fragment.PaymentUPIWebview;
import com.dradetix.sagarika.Fragment.RechargeSuccessTransactionRecent;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The home screen (DashBoard) that MainActivity opens, and the screens its tiles open. */
public class HomeTest extends StandInTest {

    /**
     * Reads the fragment now in contentPanel, which is where tiles put the screen they open.
     */
    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /**
     * Waits only for an adapter to exist; callers check the count themselves.
     */
    private static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        waitFor("list", () -> list.getAdapter() != null);
        return list;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** How many balance requests for the user one "message_subject_intent" broadcast sends. */
    static int balanceRequestsOnBroadcast(MainActivity main, StandInServer.User u) {
        // Settling first keeps earlier requests out of the count. The wrapper then adds one for
        // each request whose rest equals the user's id, while the saved handler still answers.
        settle();
        AtomicInteger asked = new AtomicInteger();
        StandInServer.Handler balance = SERVER.routes.get("currentBalance");
        whileAnswering("currentBalance", req -> {
            asked.addAndGet(req.rest.equals(u.id) ? 1 : 0);
            return balance.handle(req);
        }, () -> LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("message_subject_intent")));
        return asked.get();
    }

    /** Running Volley request queues (one cache thread each). */
    private static long volleyQueues() {
        // Counted before and after a screen swap to tell whether the replaced screen's queue has
        // stopped.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    /** A successful recharge on the stand-in, `daysAgo` days back. */
    private static void recharged(StandInServer.User u, String mobile, int daysAgo) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Date and time use the server's DAY and TIME formats; a daysAgo of 0 gives today.
        row.put("date", LocalDate.now().minusDays(daysAgo).format(StandInServer.DAY));
        row.put("time", LocalDateTime.now().minusDays(daysAgo).format(StandInServer.TIME));
        row.put("txnid", "RC" + mobile);
        row.put("type", "Mobile");
        row.put("mobile", mobile);
        row.put("operator", "Airtel");
        row.put("amount", "199.00");
        row.put("status", "Success");
        SERVER.record("recharge", u, row);
    }

    @Test
    public void homeShowsTheAccountAndReloadsBalancesOnBroadcast() {
        StandInServer.User u = newUser(500);
        // The balances of 500, 75 and 20 each appear in their own field as rupees with two
        // decimals.
        u.aeps = 75;
        u.locked = 20;
        recharged(u, "9800111222", 0);
        MainActivity main = mainFor(u);
        assertTrue(screen(main) instanceof DashBoard);
        waitFor("balances", () -> text(main, R.id.main_wallet_bal).equals("₹500.00")
                && text(main, R.id.aeps_wallet_bal).equals("₹75.00") && text(main, R.id.lock_wallet_bal).equals("₹20.00"));
        // The news widget must show the news text exactly as SERVER.data holds it.
        waitFor("news", () -> text(main, R.id.mywidget).equals(SERVER.data.get("news").getAsString()));
        RecyclerView recent = list(main, R.id.rv_recent_transaction);
        assertEquals(1, recent.getAdapter().getItemCount());
        SliderLayout banners = main.findViewById(R.id.relative_banner);
        waitFor("banners", () -> banners.getCurrentSlider() != null);
        BaseSliderView slide = banners.getCurrentSlider();
        // Which banner is current is not fixed, so the slide passes if its URL (the image base
        // plus the banner path) and its description match any served banner.
        boolean served = false;
        for (JsonElement e : SERVER.data.getAsJsonArray("banners")) {
            served |= slide.getUrl().equals(SERVER.imageUrl() + e.getAsJsonObject().get("banner").getAsString())
                    && slide.getDescription().equals(e.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(served);

        // After a credit of 250, the broadcast must bring the shown main balance from 500 to 750.
        SERVER.credit(u, 250, "test top-up");
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("message_subject_intent"));
        waitFor("reloaded balance", () -> text(main, R.id.main_wallet_bal).equals("₹750.00"));

        // Once a new DashBoard replaces the old one, a broadcast must cause exactly one balance
        // request, and the CacheDispatcher count must return to its value before the swap.
        long queues = volleyQueues();
        show(main, new DashBoard());
        assertEquals(1, balanceRequestsOnBroadcast(main, u));
        waitFor("the left screen's banner queue to stop", () -> volleyQueues() == queues);
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity main = mainFor(newUser(100));
        // Each entry is a list id, a position and the expected fragment class. The positions left
        // out here open web pages and are checked in the next test.
        Object[][] tiles = {{R.id.rv_item, 0, Formlist.class}, {R.id.rv_item, 1, Dthoparatorview.class},
                {R.id.rv_item, 2, ElectricityOparator.class}, {R.id.rv_item, 6, AllService.class},
                {R.id.rv_item_finance, 0, ApepsBankPref.class}, {R.id.rv_item_finance, 2, PaymentUPIWebview.class},
                {R.id.rv_item_finance, 3, NSDLPan.class}, {R.id.rv_item_finance, 4, DMRFragment.class}};
        for (Object[] tile : tiles) {
            // A fresh DashBoard is shown each time because the previous tap replaced it.
            show(main, new DashBoard());
            tapRow(list(main, (int) tile[0]), (int) tile[1]);
            assertSame(tile[2], screen(main).getClass());
        }
        show(main, new DashBoard());
        settle();
        // The add-fund button opens the same UPI payment screen as finance tile 2.
        main.findViewById(R.id.add_fund_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(PaymentUPIWebview.class, screen(main).getClass());
    }

    @Test
    public void webServicesLoadTheirPageWithUserAndToken() {
        StandInServer.User u = newUser(100);
        MainActivity main = mainFor(u);
        // Each entry also names a page path. The loaded URL must be BASE_URL plus that path, with
        // the user's id and token as query parameters. Rows 3 and 4 both open FligthSearch but
        // load different pages.
        Object[][] tiles = {{R.id.rv_item, 3, FligthSearch.class, "travel_air"}, {R.id.rv_item, 4, FligthSearch.class, "giblins"},
                {R.id.rv_item, 5, NSDLPan.class, "nsdlpan"}, {R.id.rv_item_finance, 1, Aadharpay.class, "aadharwithdrawal"},
                {R.id.rv_item_finance, 5, MicroAtm.class, "microatmOrderid"}};
        for (Object[] tile : tiles) {
            show(main, new DashBoard());
            tapRow(list(main, (int) tile[0]), (int) tile[1]);
            assertSame(tile[2], screen(main).getClass());
            String url = shadowOf((WebView) main.findViewById(R.id.ekyc_web)).getLastLoadedUrl();
            assertEquals(Config.BASE_URL + tile[3] + "?user_id=" + u.id + "&logintoken=" + u.token, url);
        }
    }

    @Test
    public void viewAllListsTheRechargesBetweenTheDates() {
        StandInServer.User u = newUser(100);
        recharged(u, "9800111222", 0);
        // One recharge is dated today and one 10 days ago; a range from two days ago to today
        // keeps only the first.
        recharged(u, "9800333444", 10);
        MainActivity main = mainFor(u);
        list(main, R.id.rv_recent_transaction);
        // The recent list has loaded and work has settled before View all is clicked.
        settle();
        main.findViewById(R.id.recentsuccess_allview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main) instanceof RechargeSuccessTransactionRecent);
        LocalDate from = LocalDate.now().minusDays(2);
        pickDate(main.findViewById(R.id.from_date), from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        LocalDate to = LocalDate.now();
        pickDate(main.findViewById(R.id.to_date), to.getYear(), to.getMonthValue(), to.getDayOfMonth());
        // The field shows year, month and day joined by hyphens, with no zero padding.
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(), text(main, R.id.from_date));
        main.findViewById(R.id.search_btn).performClick();
        RecyclerView rows = list(main, R.id.rv_success_transaction);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Number :9800111222", ((TextView) laidOut(rows).findViewById(R.id.mobile)).getText().toString());
        // A failed report request must show the toast.
        whileFailing("report-recharge-success", () -> main.findViewById(R.id.search_btn).performClick());
        assertEquals("Server not responding", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aepsBankPreferenceFiltersAndStoresTheChoice() {
        MainActivity main = mainFor(newUser(100));
        // Finance tile 0 opens the AEPS bank list, which must show every bank in SERVER.data's
        // aeps_banks.
        tapRow(list(main, R.id.rv_item_finance), 0);
        RecyclerView banks = main.findViewById(R.id.rv_search);
        waitFor("banks", () -> banks.getAdapter().getItemCount() == SERVER.data.getAsJsonArray("aeps_banks").size());
        ((EditText) main.findViewById(R.id.search_edttext)).setText("band");
        // Typing "band" filters the list to one bank at once, with no waiting.
        assertEquals(1, banks.getAdapter().getItemCount());
        laidOut(banks).getChildAt(0).performClick();
        // Tapping the bank stores its id under AEPS_BANK_ID in the "Register Details" preferences
        // and confirms with a toast.
        assertEquals("Bandhan Bank set as your AEPS bank", ShadowToast.getTextOfLatestToast());
        assertEquals("104", main.getSharedPreferences("Register Details", Context.MODE_PRIVATE).getString("AEPS_BANK_ID", ""));
    }
}
