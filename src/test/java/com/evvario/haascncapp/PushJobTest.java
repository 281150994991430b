/*
 * Drives the push-message service with hand-built messages and checks what follows. It covers the
 * posted notification's title, text and channel sound, the two-intent tap stack, the follow-up
 * fetch that puts the push in the local store, the alert dialogs that mark a push read or leave it
 * unread, and how a new token is handled. A push that names a machine by "sn" needs dashboard() to
 * run first, because the tap intent carries that machine. send() builds a new service for every
 * message, so only the notification manager's posted list, the local store and the backend stub
 * carry state from one push to the next.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.NotificationsActivity;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haascncapp.service.HaasFirebaseMessagingService;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haasconnect.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.BackendData;

/** Issue 11: push messages, the notification they post, the refresh they trigger and the token. */
public class PushJobTest extends BackendTest {

    /**
     * The system notification manager: send() reads the active notifications from it and sound()
     * reads channel sounds from it, so within one test the posted notifications build up until the
     * app removes them.
     */
    private NotificationManager notifications;
    /**
     * A separate store helper on the same app context, used only to read back what the app's own
     * code has written; stored() depends on it.
     */
    private DatabaseHelper store;

    @Before
    public void notificationsAndStore() {
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        store = new DatabaseHelper(app);
    }

    /** Signs in as admin and shows the dashboard, which stores the machines the pushes name by "sn". */
    private DashboardActivity dashboard() throws Exception {
        signIn("admin@example.com", "admin-pass", "device-admin");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView machines = dashboard.findViewById(R.id.machine_recycler_view);
        // Waits until three machine rows are drawn, the point from which the serials the pushes
        // name (1112233, 3344556, 7788990) are taken to be known.
        until(() -> machines.getChildCount() == 3);
        return dashboard;
    }

    /**
     * Writes the "data" entry as fields without outer braces and the "notification" entry as a
     * full JSON object; for example push("default", "1112233", "push-3", "T", "B") sends
     * "sound":"default","sn":"1112233","apnsID":"push-3" and {"body":"B","title":"T"}. Arguments
     * are spliced in without escaping, so none may contain a quote or a backslash.
     */
    private StatusBarNotification push(String sound, String sn, String apnsId, String title, String body)
            throws Exception {
        return send("\"sound\":\"" + sound + "\",\"sn\":\"" + sn + "\",\"apnsID\":\"" + apnsId + "\"",
                "{\"body\":\"" + body + "\",\"title\":\"" + title + "\"}");
    }

    /** Hands a new service a message as the push service would; returns the notification posted last. */
    private StatusBarNotification send(String data, String notification) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // one id per millisecond
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("data", data);
        // A null notification leaves the entry out entirely; the missing-parts test uses this.
        if (notification != null) message.addData("notification", notification);
        // setupService creates and starts a new service instance, and onMessageReceived runs
        // directly on the test thread, so the notification is already posted when the call
        // returns.
        Robolectric.setupService(HaasFirebaseMessagingService.class).onMessageReceived(message.build());
        StatusBarNotification latest = null;
        // Picks the newest post time, and with >= a tie goes to the later array entry; the result
        // is null only when nothing at all is active, so a "nothing posted" check holds only
        // before the test's first post.
        for (StatusBarNotification n : notifications.getActiveNotifications()) {
            if (latest == null || n.getPostTime() >= latest.getPostTime()) latest = n;
        }
        return latest;
    }

    /** From API 26 the channel's sound plays, not the notification's. */
    private Uri sound(Notification n) {
        return notifications.getNotificationChannel(n.getChannelId()).getSound();
    }

    private static Intent[] tapIntents(StatusBarNotification n) {
        // Reads the intents saved in the content PendingIntent through its shadow; the tests
        // expect two, the dashboard at index 0 and the machine screen at index 1.
        return shadowOf(n.getNotification().contentIntent).getSavedIntents();
    }

    private void addPush(String id, String serial, String message) {
        // Every access to the backend data in these tests holds its monitor, so a change here
        // cannot interleave with another holder of that lock.
        synchronized (backend.data()) {
            BackendData.Push p = new BackendData.Push();
            p.apnsId = id;
            p.serial = serial;
            p.message = message;
            // Sound and send time are fixed; only the id, the serial and the text differ between
            // the tests.
            p.soundFile = "Air_Wrench.aiff";
            p.sentDateTime = "2024-05-04T10:00:00.000";
            backend.data().pushes.add(p);
        }
    }

    private boolean read(String apnsId) {
        synchronized (backend.data()) {
            // The backend's read flag, which the dialog's OK button is expected to set.
            return backend.data().push(apnsId).read;
        }
    }

    private boolean stored(String apnsId) {
        // Searches only the store's unread pushes, so a push that is stored but marked read counts
        // as not stored here.
        for (MissingPushData p : store.getUnreadPushes()) if (p.getAppId().equals(apnsId)) return true;
        return false;
    }

    @Test
    public void messagePostsNotificationAndRefreshesDashboard() throws Exception {
        dashboard();
        // The push is added to the backend only after the dashboard's first fetch, and the check
        // below confirms it is not stored yet, so when it shows up later it can only come from a
        // refresh the message triggered.
        addPush("push-5", "1112233", "Spindle warm-up done");
        assertFalse(stored("push-5"));

        StatusBarNotification posted = push("Air_Wrench.aiff", "1112233", "push-5", "Cell 1 mill", "Spindle warm-up done");
        assertEquals(1, notifications.getActiveNotifications().length);
        Notification n = posted.getNotification();
        assertEquals("Cell 1 mill", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spindle warm-up done", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The sound name "Air_Wrench.aiff" resolves to the raw resource air_wrench, addressed by
        // its numeric id in an android.resource URI.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.air_wrench), sound(n));

        // The tap opens the dashboard, then the machine's screen with the push.
        Intent[] tap = tapIntents(posted);
        assertEquals(DashboardActivity.class.getName(), tap[0].getComponent().getClassName());
        // The clear-task flag on the first intent makes the tap replace the task's current
        // activities with this two-screen stack.
        assertTrue((tap[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(NotificationsActivity.class.getName(), tap[1].getComponent().getClassName());
        assertEquals("Spindle warm-up done", tap[1].getStringExtra("body"));
        assertEquals("Cell 1 mill", tap[1].getStringExtra("title"));
        assertEquals("push-5", tap[1].getStringExtra("notif_id"));
        // The posted notification's own id goes along with the push id, so the opened screen can
        // identify both the notification and the push.
        assertEquals(posted.getId(), tap[1].getIntExtra("message_id", 0));
        // The machine for serial 1112233 travels whole as a Serializable extra.
        EtMachineData machine = (EtMachineData) tap[1].getSerializableExtra("machine");
        assertEquals("Cell 1 mill", machine.getDescription());

        // haas_update_on_push -> DataUpdateReceiver -> UpdateNotifier -> the resumed dashboard fetches the pushes.
        until(() -> stored("push-5"));
    }

    @Test
    public void soundNamesAndEachNotificationsOwnTap() throws Exception {
        dashboard();
        StatusBarNotification f1 = push("HaasF1_Sample.aiff", "3344556", "push-2", "Lathe by the door", "Program end M30");
        StatusBarNotification other = push("default", "7788990", "push-3", "Toolroom mill", "Program stop M00");
        String base = "android.resource://" + app.getPackageName() + "/";
        assertEquals(Uri.parse(base + R.raw.haasf1_sample), sound(f1.getNotification()));
        // The name "default" resolves to the same raw resource that a message with no sound at all
        // gets in the missing-parts test.
        assertEquals(Uri.parse(base + R.raw.nokiabeeponce), sound(other.getNotification()));
        // Both stay posted, each opening its own push and machine.
        assertEquals(2, notifications.getActiveNotifications().length);
        assertEquals("push-2", tapIntents(f1)[1].getStringExtra("notif_id"));
        assertEquals("push-3", tapIntents(other)[1].getStringExtra("notif_id"));
        assertEquals("Toolroom mill", ((EtMachineData) tapIntents(other)[1].getSerializableExtra("machine")).getDescription());
    }

    @Test
    public void missingPartsTitleFirstAndCommasInValues() throws Exception {
        // No "notification" entry (and a value with a comma): nothing is posted.
        assertNull(send("\"sn\":\"1112233\",\"note\":\"door, open\"", null));
        // No sound, no apnsID and no body: the default sound, no push id, empty text.
        StatusBarNotification titleOnly = send("\"sn\":\"1112233\"", "{\"title\":\"Cell 1 mill\"}");
        // A notification entry that holds only a title is still enough for something to be posted.
        assertEquals("Cell 1 mill", titleOnly.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.nokiabeeponce),
                sound(titleOnly.getNotification()));
        assertNull(tapIntents(titleOnly)[1].getStringExtra("notif_id"));
        // The title first and a comma in the body.
        Notification n = send("\"sn\":\"1112233\"", "{\"title\":\"Cell 1 mill\",\"body\":\"Door open, cycle held\"}")
                .getNotification();
        // With the title first and a comma inside the body, the body still arrives whole, so
        // neither key order nor commas split the values.
        assertEquals("Cell 1 mill", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Door open, cycle held", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /**
     * Set by dialogOf, so a test can keep one screen after it opens another.
     */
    private android.app.Activity opened;

    /** Opens the screen with the push's extras and returns the dialog it shows. */
    private AlertDialog dialogOf(Intent intent, Class<? extends android.app.Activity> screen) throws Exception {
        // Copies only the extras into an explicit intent for the chosen screen, so one tap
        // intent's extras can open either the dashboard or the machine screen.
        Intent open = new Intent(app, screen).putExtras(intent.getExtras());
        opened = Robolectric.buildActivity(screen, open).setup().get();
        // Waits until an alert is showing instead of assuming it appears during setup.
        until(() -> shownAlert() != null);
        return shownAlert();
    }

    private static AlertDialog shownAlert() {
        AlertDialog shown = null;
        // Walks every dialog shown so far and keeps the last one that is still showing, so a newer
        // alert takes precedence over older open ones.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                shown = (AlertDialog) d;
            }
        }
        return shown;
    }

    @Test
    public void dialogOkMarksReadLeaveUnreadOnlyCancels() throws Exception {
        dashboard();
        // Machine screen, OK: the notification goes and the push is marked read.
        StatusBarNotification first = push("default", "1112233", "push-1", "Cell 1 mill", "Alarm 108 Servo overload");
        // The machine screen's extras come from the tap intent, so the dialog's text below is the
        // push body.
        AlertDialog dialog = dialogOf(tapIntents(first)[1], NotificationsActivity.class);
        android.app.Activity machineScreen = opened;
        assertEquals("Alarm 108 Servo overload", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> read("push-1"));
        // OK also removes the notification, leaving none active.
        assertEquals(0, notifications.getActiveNotifications().length);

        // Dashboard, leave unread: only the notification goes.
        StatusBarNotification second = push("default", "3344556", "push-2", "Lathe by the door", "Program end M30");
        dialogOf(tapIntents(second)[1], DashboardActivity.class).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        until(() -> notifications.getActiveNotifications().length == 0);
        assertFalse(read("push-2"));

        // Dashboard, OK marks read; machine screen, leave unread keeps it unread.
        StatusBarNotification third = push("default", "3344556", "push-2", "Lathe by the door", "Program end M30");
        dialogOf(tapIntents(third)[1], DashboardActivity.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> read("push-2"));
        StatusBarNotification fourth = push("default", "7788990", "push-3", "Toolroom mill", "Program stop M00");
        dialogOf(tapIntents(fourth)[1], NotificationsActivity.class).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        until(() -> notifications.getActiveNotifications().length == 0);
        assertFalse(read("push-3"));

        // A push while the first machine screen is resumed: its Activity list fetches again.
        addPush("push-5", "1112233", "Spindle warm-up done");
        push("default", "1112233", "push-5", "Cell 1 mill", "Spindle warm-up done");
        RecyclerView list = machineScreen.findViewById(R.id.activity_list_recycler);
        // Two rows, with the new push's text in the first, show that the list fetched again after
        // the message.
        until(() -> list.getChildCount() == 2);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_activity_text)).getText().toString()
                .contains("Spindle warm-up done"));
    }

    @Test
    public void newTokenIsStoredAndReportedWhenSignedIn() throws Exception {
        HaasFirebaseMessagingService service = Robolectric.setupService(HaasFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // The token is stored locally even before anyone signs in.
        assertEquals("token-1", AdminPreferences.getInstance(app).getRegId());
        // The fixed wait gives any stray report time to arrive before its absence is checked.
        Thread.sleep(500); // not signed in: nothing is reported
        synchronized (backend.data()) {
            assertNull(backend.data().device("token-1"));
        }

        // Signs in with the earlier token as the device, so the next token is the one that must be
        // reported.
        signIn("operator@example.com", "operator-pass", "token-1");
        service.onNewToken("token-2");
        assertEquals("token-2", AdminPreferences.getInstance(app).getRegId());
        // Waits for the backend to hold a device under the new token, with the signed-in user's id
        // and status 1.
        until(() -> {
            synchronized (backend.data()) {
                BackendData.Device d = backend.data().device("token-2");
                return d != null && d.userId.equals("0000100002") && d.status == 1;
            }
        });
    }
}
