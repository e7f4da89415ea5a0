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
}
