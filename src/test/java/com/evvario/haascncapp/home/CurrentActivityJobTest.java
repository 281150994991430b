/*
 * Exercises the dashboard's Current Activity tab against the local backend. Each test signs in
 * through SignedInTest.signIn, then openCurrentActivity waits for the machine list, switches to
 * tab 1 and waits until the push list holds the expected rows. Each test then deletes pushes by
 * long press, by ticked selection or with delete all. After each action it checks that three
 * places agree: the RecyclerView rows, the unread pushes in the local DatabaseHelper, and the read
 * flag of the backend's push records. Backend reads go through readOnBackend, which holds the same
 * lock the server holds while answering.
 */
package com.evvario.haascncapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.fragment.home.MissingPushFragment;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haasconnect.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

/** Issue 9: current activity — unread pushes across machines. */
public class CurrentActivityJobTest extends SignedInTest {

    /**
     * Reads the child with that id as a TextView; the id must name a TextView inside the row, or
     * the lookup or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Locks the same BackendData object that BackendServer.handle locks for every request, so the
     * flag is never read while a reply is changing it; push returns null for an unknown id, so the
     * id must exist in the loaded data.
     */
    private boolean readOnBackend(String apnsId) {
        synchronized (backend.data()) {
            return backend.data().push(apnsId).read;
        }
    }

    /** Opens the Current Activity tab once the dashboard has its machines, and waits for the pushes. */
    private RecyclerView openCurrentActivity(DashboardActivity dashboard, int pushes) throws Exception {
        // Three is the admin's machine count that DashboardJobTest also asserts, so this helper
        // suits that account only; another user's dashboard would never reach the count and the
        // wait would time out.
        RecyclerView machines = dashboard.findViewById(R.id.machine_recycler_view);
        waitFor(() -> machines.getChildCount() == 3);
        selectTab(dashboard, 1);
        RecyclerView list = dashboard.findViewById(R.id.activity_list_recycler);
        // With pushes set to the number of unread pushes the backend holds for the user, the list
        // is complete once it has that many children.
        waitFor(() -> list.getChildCount() == pushes);
        return list;
    }

    @Test
    public void unreadPushesAreListedNewestFirstAndALongPressDeletesOne() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        RecyclerView list = openCurrentActivity(dashboard, 3);
        // Once loaded, the spinner and the empty-list placeholder are hidden, and the three pushes
        // are also stored locally as unread.
        assertEquals(View.GONE, dashboard.findViewById(R.id.activity_list_progress).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.activity_empty_list_container).getVisibility());
        assertEquals(3, new DatabaseHelper(app).getUnreadPushes().size());

        // Row 0 is the newest push; the asserts on rows 1 and 2 pin down the newest-first order.
        View newest = list.getChildAt(0);
        assertEquals("Program stop M00", text(newest, R.id.activity_item_push_text));
        assertEquals("7788990", text(newest, R.id.activity_time_serial));
        assertEquals("Toolroom mill", text(newest, R.id.activity_item_machine_name));
        // The expected date and time are formatted here with the device's date format and HH:mm:ss
        // in the default time zone, so the assertions hold in any locale or zone the test runs
        // under.
        Date sent = Date.from(Instant.parse("2024-05-03T07:05:00Z"));
        assertEquals(DateFormat.getDateFormat(app).format(sent), text(newest, R.id.activity_item_date));
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(sent), text(newest, R.id.activity_item_time));
        assertEquals("Program end M30", text(list.getChildAt(1), R.id.activity_item_push_text));
        assertEquals("Alarm 108 Servo overload", text(list.getChildAt(2), R.id.activity_item_push_text));

        // A long press opens the delete dialog for that row; its serial field and its yes button
        // are found on the latest dialog Robolectric recorded.
        newest.performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("7788990", ((TextView) delete.findViewById(R.id.serial_number_alert_dialog)).getText().toString());
        delete.findViewById(R.id.yes_button_of_admin_activity_tab).performClick();
        // The wait needs both the row gone and the backend flag set, since the list and the server
        // change separately; the next-newest push then moves up to row 0.
        waitFor(() -> list.getChildCount() == 2 && readOnBackend("push-3"));
        assertEquals("Program end M30", text(list.getChildAt(0), R.id.activity_item_push_text));
        assertEquals(2, new DatabaseHelper(app).getUnreadPushes().size());

        // A refresh asks the backend again: the deleted push does not come back.
        swipe(dashboard, R.id.activity_swipe_to_refresh);
        // Waiting until the spinner stops covers the reload's round trip before the row count is
        // checked.
        waitFor(() -> !((SwipeRefreshLayout) dashboard.findViewById(R.id.activity_swipe_to_refresh)).isRefreshing());
        assertEquals(2, list.getChildCount());

        // Back on the Dashboard the VF-2 no longer counts an unread push.
        selectTab(dashboard, 0);
        RecyclerView machines = dashboard.findViewById(R.id.machine_recycler_view);
        // Waiting on the first badge makes sure the list has rebound before the third row's badge,
        // which counted one push before, is checked empty.
        waitFor(() -> text(machines.getChildAt(0), R.id.badge_counter_text_id).equals("1"));
        assertEquals("", text(machines.getChildAt(2), R.id.badge_counter_text_id));
    }

    @Test
    public void selectionDeletesTheCheckedPushesCancelKeepsThemAndDeleteAllEmptiesTheList() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        RecyclerView list = openCurrentActivity(dashboard, 3);
        CheckBox first = list.getChildAt(0).findViewById(R.id.activity_item_checkbox);
        // Outside selection mode the row checkboxes are hidden.
        assertEquals(View.GONE, first.getVisibility());

        // clickMenu returns whether the menu handled the item; delete_select puts every row into
        // selection mode with its checkbox shown.
        assertTrue(clickMenu(dashboard, R.id.delete_select));
        assertEquals(View.VISIBLE, ((CheckBox) list.getChildAt(0).findViewById(R.id.activity_item_checkbox)).getVisibility());
        list.getChildAt(1).findViewById(R.id.activity_item_checkbox).performClick();
        // Its row recycled for another push, the ticked push stays ticked.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 2);
        assertTrue(clickMenu(dashboard, R.id.delete_selection_selected));
        waitFor(() -> list.getChildCount() == 2 && readOnBackend("push-2"));
        // push-3, the unticked first row, must stay unread.
        assertFalse(readOnBackend("push-3"));
        // A selected delete leaves selection mode, so the checkboxes are hidden again.
        assertEquals(View.GONE, ((CheckBox) list.getChildAt(0).findViewById(R.id.activity_item_checkbox)).getVisibility());

        clickMenu(dashboard, R.id.delete_select);
        list.getChildAt(0).findViewById(R.id.activity_item_checkbox).performClick();
        // Cancel after a tick deletes nothing and leaves selection mode: both rows stay, and
        // push-3 stays unread.
        assertTrue(clickMenu(dashboard, R.id.delete_selection_cancel));
        assertEquals(View.GONE, ((CheckBox) list.getChildAt(0).findViewById(R.id.activity_item_checkbox)).getVisibility());
        assertEquals(2, list.getChildCount());
        assertFalse(readOnBackend("push-3"));

        assertTrue(clickMenu(dashboard, R.id.delete_all));
        // push-2 was already read, so delete all must mark the two remaining pushes read and show
        // the empty placeholder.
        waitFor(() -> readOnBackend("push-1") && readOnBackend("push-3")
                && dashboard.findViewById(R.id.activity_empty_list_container).getVisibility() == View.VISIBLE);
        // With no pushes left, the serial header is hidden too.
        assertEquals(View.GONE, dashboard.findViewById(R.id.machine_list_sn_layout).getVisibility());
        assertEquals(0, new DatabaseHelper(app).getUnreadPushes().size());

        // The tab's view made again while the screen stays: the old view's observers go with it.
        FragmentManager fragments = dashboard.getSupportFragmentManager();
        Fragment tab = null;
        // The loop keeps the last MissingPushFragment it finds.
        for (Fragment f : fragments.getFragments()) if (f instanceof MissingPushFragment) tab = f;
        // The selection LiveData comes from the activity-scoped view model, so it outlives the
        // tab's view. The asserts require the tab to observe it against its view: detaching drops
        // the observers, and attaching adds them back.
        LiveData<Boolean> selection = ViewModelProviders.of(dashboard).get(NotificationViewModel.class).getSelectionState();
        fragments.beginTransaction().detach(tab).commitNow();
        assertFalse(selection.hasObservers());
        fragments.beginTransaction().attach(tab).commitNow();
        assertTrue(selection.hasObservers());
    }
}
