package com.dradetix.sagarika;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.androidnetworking.common.ANRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the stand-in server once per Robolectric sandbox, before Config reads its address. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static final StandInServer SERVER = start();

    private static StandInServer start() {
        try {
            return new StandInServer(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what other threads posted to the main looper until cond holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until no request that the app sent is in flight and the main looper has handled every reply, so that
     * a screen is left (or a test ends) only after its replies have reached it.
     */
    protected static void settle() {
        waitFor("replies to the requests in flight", () -> !inFlight());
    }

    /** A test ends only once its replies are handled, so that none reaches the next test's screens. */
    @After
    public void handleLastReplies() {
        settle();
    }

    /**
     * A call of the networking stand-in counts as running until its reply is posted to the main looper. A Volley
     * request is in a dispatcher's queue, or held by a dispatcher that is not waiting on its queue, until its reply is
     * posted. Cache dispatchers hand requests on to network dispatchers, so they are checked first.
     */
    private static boolean inFlight() {
        Dispatcher calls = field(ANRequest.class, null, "CLIENT", OkHttpClient.class).dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            return true;
        }
        List<Thread> volley = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof CacheDispatcher) {
                volley.add(0, t);
            } else if (t instanceof NetworkDispatcher) {
                volley.add(t);
            }
        }
        for (Thread t : volley) {
            String queue = t instanceof CacheDispatcher ? "mCacheQueue" : "mQueue";
            if (t.getState() != Thread.State.WAITING || !field(t.getClass(), t, queue, Collection.class).isEmpty()) {
                return true;
            }
        }
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static <T> T field(Class<?> owner, Object of, String name, Class<T> type) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return type.cast(f.get(of));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs body while the stand-in answers path `name` with an HTTP 500, as a server that fails would. */
    protected static void whileFailing(String name, Runnable body) {
        whileAnswering(name, req -> {
            throw new IllegalStateException("failing on purpose");
        }, body);
    }

    /** Runs body, and waits for its replies, while `handler` answers path `name`; then the stand-in's own answers it again. */
    protected static void whileAnswering(String name, StandInServer.Handler handler, Runnable body) {
        StandInServer.Handler own = SERVER.routes.get(name);
        SERVER.route(name, handler);
        try {
            body.run();
            settle();
        } finally {
            SERVER.route(name, own);
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new account on the stand-in with a session, as a login leaves it. */
    protected static StandInServer.User newUser(double balance) {
        StandInServer.User u = SERVER.newUser(String.valueOf(9000000000L + (long) (Math.random() * 99999999)));
        u.name = "Test Retailer " + u.id;
        u.business = "Shop " + u.id;
        u.email = "user" + u.id + "@shop.example";
        u.password = "pass" + u.id;
        u.txnPassword = "4321";
        u.token = UUID.randomUUID().toString();
        u.main = balance;
        return u;
    }

    /** Stores the session in "Register Details" as Login does. */
    protected static void signIn(StandInServer.User u) {
        ApplicationProvider.getApplicationContext().getSharedPreferences("Register Details", Context.MODE_PRIVATE).edit()
                .putString("USER_ID", u.id).putString("TokenId", u.token).putString("LOGIN_CODE", u.token)
                .putString("User_Type", u.userType).putString("Wallet_Status", u.walletStatus).putString("PremiumStaus", u.premiumStatus)
                .putString("U_NAME", u.name).commit();
    }

    /** MainActivity, visible, for a signed-in user. */
    protected static MainActivity mainFor(StandInServer.User u) {
        signIn(u);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps row `position` of a list, as a finger would (down and up over the row), once the replies in flight are handled. */
    protected static void tapRow(RecyclerView list, int position) {
        settle();
        if (list.getWidth() == 0) {
            laidOut(list);
        }
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            list.scrollToPosition(position);
            row = laidOut(list).getLayoutManager().findViewByPosition(position);
        }
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out so that its rows exist (RecyclerView makes rows only in a layout pass). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Taps a date field and sets the date in the picker it opens (month 1-12). */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows a screen in MainActivity's contentPanel, as the app's own fragments do, once the shown one has its replies. */
    protected static <T extends Fragment> T show(MainActivity main, T fragment) {
        settle();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
