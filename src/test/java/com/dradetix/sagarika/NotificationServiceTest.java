/*
 * Tests NotificationService: after signing in, it lists the notifications between two picked
 * dates, and its back button starts MainActivity and finishes the screen. The other two tests
 * check that MainActivity's notification menu item starts this screen, and that RozerpayGateway
 * shows its title.
 */
package com.dradetix.sagarika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationServiceTest extends StandInTest {

    /**
     * Reads a TextView inside one row of a list.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theNotificationsOfTheChosenDatesAreListedAndBackOpensMain() {
        signIn(newUser(0));
        NotificationService screen = Robolectric.buildActivity(NotificationService.class).setup().get();
        // The date helper's month reaches the field as given, so 12 appears as "2026-12-1".
        pickDate(screen.findViewById(R.id.from_date), 2026, 12, 1);
        pickDate(screen.findViewById(R.id.to_date), 2026, 12, 31);
        assertEquals("2026-12-1", ((EditText) screen.findViewById(R.id.from_date)).getText().toString());

        screen.findViewById(R.id.search_btn).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        // Waits for any rows, then asserts exactly two, so a wrong count fails as an assertion
        // rather than a timeout.
        waitFor("notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // laidOut gives the rows views, so findViewByPosition can return the first one.
        View first = laidOut(list).getLayoutManager().findViewByPosition(0);
        assertEquals("New Commission", text(first, R.id.notesTitle));
        assertEquals("DTH commission is now 3.5%.", text(first, R.id.notes));
        assertEquals("Source :Accounts", text(first, R.id.source));
        // Each row field carries a label before its value.
        assertEquals("Date and Time :2026-12-02 11:30:00", text(first, R.id.noteDateTime));

        screen.findViewById(R.id.back_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMenuOpensNotifications() {
        MainActivity main = mainFor(newUser(0));
        shadowOf(main).clickMenuItem(R.id.menu_notification);
        assertEquals(NotificationService.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePaymentGatewayShowsItsLayout() {
        RozerpayGateway gateway = Robolectric.buildActivity(RozerpayGateway.class).setup().get();
        // The content view's first child is the root of the activity's layout, and that root's
        // first child is the title text.
        ViewGroup page = (ViewGroup) ((ViewGroup) gateway.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Payment Gateway", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
