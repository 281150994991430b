/*
 * Signs in through the shared chain, opens a machine from the dashboard list, and drives
 * NotificationsActivity's tabs, checking both the views and what the stub backend recorded. Rows
 * are found by the joined text of all their text views, menus are read after one timed looper
 * pass, and a refresh is started by calling SwipeRefreshLayout's private listener. An admin gets
 * three tabs with a user list and event check boxes; another user gets two, the second holding
 * their own settings. Backend state is read under the data object's lock, and the helpers that
 * scan it expect the caller to hold it.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.EditUserDetailsActivity;
import com.evvario.haascncapp.activity.NotificationsActivity;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haasconnect.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.BackendData;

/** Issue 10: one machine's screen (activity, users, events, settings) for an admin and for another user. */
public class MachineScreenJobTest extends BackendTest {

    /**
     * Depth first with the parent before its children; hidden and empty text views are included
     * too.
     */
    private static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static String text(View view) {
        StringBuilder s = new StringBuilder();
        // Every text is followed by a bar, so texts A and B give A|B| and a search may match any
        // part of a row.
        for (TextView t : texts(view, new ArrayList<>())) s.append(t.getText()).append('|');
        return s.toString();
    }

    /** The row of a shown list holding this text, or null. */
    private static View row(View list, String text) {
        // Only attached children are searched, so a row scrolled out of the list counts as absent.
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Substring match, first row wins: Spindle finds the row whose message begins with it.
            if (text(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    private Intent machineIntentFromDashboard(String description) throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The list fills only after the machine request answers, so this polls with time moving.
        until(() -> row(dashboard.findViewById(R.id.machine_recycler_view), description) != null);
        // The click is sent to the item's container view, not to the row itself.
        row(dashboard.findViewById(R.id.machine_recycler_view), description).findViewById(R.id.machine_item_container).performClick();
        // The dashboard stays running; only the intent it queued is used to build the next screen.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Menu menu(Activity activity, int toolbar) throws InterruptedException {
        // Exactly one 20 ms step plus a drain, since the condition is true at once, giving the
        // toolbar time to set up its menu.
        until(() -> true);
        return ((Toolbar) activity.findViewById(toolbar)).getMenu();
    }

    /** What a pull-down does: SwipeRefreshLayout calls its listener. */
    private static void swipe(SwipeRefreshLayout swipe) throws Exception {
        // Calls the registered listener directly, which is what a finished pull-down does; the
        // spinner flag is left to the code under test.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static TabLayout tabs(Activity activity) {
        return activity.findViewById(R.id.tab_layout_admin_view);
    }

    private static void selectTab(Activity activity, int index) throws InterruptedException {
        tabs(activity).getTabAt(index).select();
        // Waits until the tab layout reports the new position, so the page's views exist before
        // they are looked up.
        until(() -> tabs(activity).getSelectedTabPosition() == index);
    }

    @Test
    public void adminSeesUsersAndSetsEvents() throws Exception {
        signIn("admin@example.com", "admin-pass", "device-admin");
        // The controller is kept so the lifecycle can be cycled at the end.
        ActivityController<NotificationsActivity> controller =
                Robolectric.buildActivity(NotificationsActivity.class, machineIntentFromDashboard("Cell 1 mill")).setup();
        NotificationsActivity activity = controller.get();
        // Three tabs is the admin layout; the non-admin test waits for two.
        until(() -> tabs(activity).getTabCount() == 3);
        assertEquals("Cell 1 mill", ((TextView) activity.findViewById(R.id.toolbar_notification_text)).getText().toString());
        assertEquals("1112233", ((TextView) activity.findViewById(R.id.toolbar_notification_serial)).getText().toString());
        // Compares the resource id the background drawable was created from.
        assertEquals(R.drawable.umc_profile, shadowOf(activity.findViewById(R.id.toolbar_notification_image).getBackground())
                .getCreatedFromResId());
        assertEquals("User", tabs(activity).getTabAt(1).getText().toString());
        assertEquals("Set Event", tabs(activity).getTabAt(2).getText().toString());

        // User tab: the machine's notified users and the signed-in "me" row.
        selectTab(activity, 1);
        View users = activity.findViewById(R.id.user_list_recycler);
        // Both the other user's row and the signed-in user's row must be listed before anything is
        // clicked.
        until(() -> row(users, "Otto") != null && row(users, "Ada") != null);
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.user_me_first_name)).getText().toString());
        // Another user's details: no own marker, no push settings, and only the permission menu
        // item.
        row(users, "Otto").performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        EditUserDetailsActivity otto = Robolectric.buildActivity(EditUserDetailsActivity.class, other).setup().get();
        assertEquals("Otto", ((TextView) otto.findViewById(R.id.first_name_id)).getText().toString());
        assertEquals("Operator", ((TextView) otto.findViewById(R.id.last_name_id)).getText().toString());
        assertEquals(View.GONE, otto.findViewById(R.id.me).getVisibility());
        assertEquals("operator@example.com", ((TextView) otto.findViewById(R.id.email_text)).getText().toString());
        assertEquals(View.GONE, otto.findViewById(R.id.push_notification_container).getVisibility());
        assertNotNull(menu(otto, R.id.toolbar_user_main).findItem(R.id.user_permission_admin));
        assertNull(menu(otto, R.id.toolbar_user_main).findItem(R.id.user_edit_account));
        assertTrue(shadowOf(otto).clickMenuItem(R.id.user_permission_admin));
        // The permission item opens a web page whose URL ends in the MANAGE_USER path.
        assertTrue(shadowOf(otto).getNextStartedActivity().getStringExtra("web_url").endsWith("users"));

        // The signed-in user's own entry sits outside the list in its own container.
        activity.findViewById(R.id.user_list_me_container).performClick();
        EditUserDetailsActivity me = Robolectric.buildActivity(EditUserDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Ada", ((TextView) me.findViewById(R.id.first_name_id)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.me).getVisibility());
        assertEquals("admin@example.com", ((TextView) me.findViewById(R.id.email_text)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.push_notification_container).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.sms_check_box).getVisibility()); // SMS verified (3)
        assertNotNull(menu(me, R.id.toolbar_user_main).findItem(R.id.user_edit_account));
        // For oneself the edit item replaces the permission item, and it opens the profile page.
        assertNull(menu(me, R.id.toolbar_user_main).findItem(R.id.user_permission_admin));
        assertTrue(shadowOf(me).clickMenuItem(R.id.user_edit_account));
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("web_url").endsWith("profile"));

        // Set Event tab: ticking an alarm sends its new active flag.
        selectTab(activity, 2);
        View events = activity.findViewById(R.id.events_list_recycler);
        until(() -> row(events, "Program end") != null);
        // Start states mirror the backend: the program end alarm is not ticked, the servo one is.
        CheckBox programEnd = row(events, "Program end").findViewById(R.id.program_checkbox);
        assertFalse(programEnd.isChecked());
        assertTrue(((CheckBox) row(events, "Servo overload").findViewById(R.id.program_checkbox)).isChecked());
        programEnd.performClick();
        // The flag changes only once the request reaches the backend, so poll under the lock.
        until(() -> {
            synchronized (backend.data()) {
                return "X".equals(alarm("M30").active);
            }
        });

        // Leaving and coming back keeps the selected tab.
        controller.pause().stop().restart().start().resume();
        until(() -> tabs(activity).getTabCount() == 3);
        assertEquals(2, tabs(activity).getSelectedTabPosition());
    }

    @Test
    public void otherUserChangesOwnSettingsOnMeTab() throws Exception {
        signIn("operator@example.com", "operator-pass", "device-operator");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                machineIntentFromDashboard("Cell 1 mill")).setup().get();
        until(() -> tabs(activity).getTabCount() == 2);
        // For a non-admin the second tab is their own settings.
        assertEquals("Me", tabs(activity).getTabAt(1).getText().toString());
        selectTab(activity, 1);
        assertEquals("operator@example.com", ((TextView) activity.findViewById(R.id.email_text)).getText().toString());
        assertEquals("+15550100002", ((TextView) activity.findViewById(R.id.sms_text)).getText().toString());
        CheckBox email = activity.findViewById(R.id.email_notification_check_box);
        CheckBox push = activity.findViewById(R.id.push_notification_check_box);
        // Both boxes start ticked, so each click below turns one setting off.
        assertTrue(email.isChecked());
        assertTrue(push.isChecked());
        // SMS verification status 1: no SMS check box.
        assertEquals(View.GONE, activity.findViewById(R.id.sms_check_box).getVisibility());

        email.performClick();
        push.performClick();
        until(() -> {
            synchronized (backend.data()) {
                // The email flag becomes empty and the device's entry for this serial becomes 2;
                // the setting is keyed by the zero-padded serial, the device map by the short one.
                return "".equals(setting("0000100002", "0001112233").emailNotif)
                        && Integer.valueOf(2).equals(backend.data().device("device-operator").serials.get("1112233"));
            }
        });

        // Without network only the toast shows; nothing is sent.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The box was cleared by the earlier click, so this one would turn it on; offline, the
        // value on the backend must not change.
        email.performClick();
        assertEquals(app.getString(R.string.you_are_offline), ShadowToast.getTextOfLatestToast());
        // One timed pass lets any request that did go out arrive before the check.
        until(() -> true);
        synchronized (backend.data()) {
            assertEquals("", setting("0000100002", "0001112233").emailNotif);
        }
    }

    @Test
    public void activityTabFetchesDeletesAndSelects() throws Exception {
        // Two pushes for the machine are added before sign-in; with the one the backend already
        // holds, the refresh shows three rows.
        synchronized (backend.data()) {
            addPush("push-5", "Spindle warm-up done", "2024-05-03T10:00:00.000");
            addPush("push-6", "Door open", "2024-05-02T12:00:00.000");
        }
        signIn("admin@example.com", "admin-pass", "device-admin");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                machineIntentFromDashboard("Cell 1 mill")).setup().get();
        until(() -> tabs(activity).getTabCount() == 3);
        RecyclerView list = activity.findViewById(R.id.activity_list_recycler);
        // Before any refresh the local store is empty and the empty view shows.
        until(() -> activity.findViewById(R.id.activity_empty_list_container).getVisibility() == View.VISIBLE);

        // Swipe fetches this machine's pushes, stored and shown newest first.
        swipe(activity.findViewById(R.id.activity_swipe_to_refresh));
        // The warm-up push has the latest time, the door push the next, and the alarm push sorts
        // last.
        until(() -> list.getChildCount() == 3);
        assertTrue(text(list.getChildAt(0)).contains("Spindle warm-up done"));
        assertTrue(text(list.getChildAt(1)).contains("Door open"));
        assertTrue(text(list.getChildAt(2)).contains("Alarm 108 Servo overload"));

        // Long press deletes: marked read on the backend, deleted locally.
        row(list, "Door open").performLongClick();
        // Confirming in the dialog starts it; the row leaving and the read mark are awaited
        // separately.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button_of_admin_activity_tab).performClick();
        until(() -> list.getChildCount() == 2 && row(list, "Door open") == null);
        until(() -> read("push-6"));

        // Select, tick one, cancel: nothing is deleted and the check boxes go.
        assertNotNull(menu(activity, R.id.toolbar_notification_main).findItem(R.id.delete_select));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.delete_select));
        until(() -> row(list, "Spindle").findViewById(R.id.item_activity_checkbox).isShown());
        assertNotNull(menu(activity, R.id.toolbar_notification_main).findItem(R.id.delete_selection_selected));
        row(list, "Spindle").findViewById(R.id.item_activity_checkbox).performClick();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.delete_selection_cancel));
        until(() -> !row(list, "Spindle").findViewById(R.id.item_activity_checkbox).isShown());
        // On the backend too the ticked push stays unread.
        assertFalse(read("push-5"));

        // Select, tick one, delete selected.
        shadowOf(activity).clickMenuItem(R.id.delete_select);
        until(() -> row(list, "Spindle").findViewById(R.id.item_activity_checkbox).isShown());
        row(list, "Spindle").findViewById(R.id.item_activity_checkbox).performClick();
        // Its row recycled for the other push, the ticked push stays ticked.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row(list, "Spindle")), 1);
        shadowOf(activity).clickMenuItem(R.id.delete_selection_selected);
        until(() -> list.getChildCount() == 1 && row(list, "Spindle") == null);
        until(() -> read("push-5"));
        // Only the ticked push is marked; the remaining one stays unread.
        assertFalse(read("push-1"));

        // Delete all.
        shadowOf(activity).clickMenuItem(R.id.delete_all);
        until(() -> activity.findViewById(R.id.activity_empty_list_container).getVisibility() == View.VISIBLE);
        until(() -> read("push-1"));
        // The local store for this serial is empty too, not only the list.
        assertTrue(new DatabaseHelper(app).getMissingPushes("1112233").isEmpty());
    }

    @Test
    public void withoutMachineClosesAndOfflineOnlyToasts() throws Exception {
        // Without an intent the activity finishes during create.
        assertTrue(Robolectric.buildActivity(NotificationsActivity.class).create().get().isFinishing());

        signIn("admin@example.com", "admin-pass", "device-admin");
        Intent intent = machineIntentFromDashboard("Cell 1 mill");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut after the intent exists but before the screen is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        until(() -> tabs(activity).getTabCount() == 3);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.activity_swipe_to_refresh);
        // The spinner is switched on first so the check proves the offline path turns it off.
        swipe.setRefreshing(true);
        swipe(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(app.getString(R.string.you_are_offline), ShadowToast.getTextOfLatestToast());

        selectTab(activity, 2);
        View events = activity.findViewById(R.id.events_list_recycler);
        until(() -> row(events, "Program end") != null);
        // Cleared so only the click's own toast can match.
        ShadowToast.reset();
        row(events, "Program end").findViewById(R.id.program_checkbox).performClick();
        assertEquals(app.getString(R.string.you_are_offline), ShadowToast.getTextOfLatestToast());
        // A fixed pause rather than a poll, because the expected result is that nothing changes.
        Thread.sleep(300);
        synchronized (backend.data()) {
            assertEquals("", alarm("M30").active);
        }
    }

    /**
     * Called inside the lock; the sound name and serial are fixed for every added push.
     */
    private void addPush(String id, String message, String date) {
        BackendData.Push p = new BackendData.Push();
        p.apnsId = id;
        p.serial = "1112233";
        p.message = message;
        p.soundFile = "default";
        p.sentDateTime = date;
        backend.data().pushes.add(p);
    }

    /**
     * Takes the lock itself so it can be polled from until conditions.
     */
    private boolean read(String apnsId) {
        synchronized (backend.data()) {
            return backend.data().push(apnsId).read;
        }
    }

    /**
     * Caller holds the data lock; null when no entry has both keys.
     */
    private BackendData.Setting setting(String contact, String serial) {
        for (BackendData.Setting s : backend.data().settings) {
            if (s.contact.equals(contact) && s.serial.equals(serial)) return s;
        }
        return null;
    }

    /**
     * Caller holds the data lock; null when no alarm has that number.
     */
    private BackendData.Alarm alarm(String number) {
        for (BackendData.Alarm a : backend.data().alarms) if (a.number.equals(number)) return a;
        return null;
    }
}
