/*
 * Checks the dashboard screen end to end. Each test signs in through SignedInTest.signIn, then
 * acts as a user would with taps, swipes, menu items and drawer toggles. It then checks the
 * resulting views, started intents, toasts, stored preferences and the backend's data. Backend
 * data is changed or read under a lock on that data object, the same lock the server holds while
 * answering. Started activities are taken one at a time from the activity's shadow, so each
 * getNextStartedActivity call consumes the intent it returns.
 */
package com.evvario.haascncapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.activity.NotificationsActivity;
import com.evvario.haascncapp.activity.WebUrlActivity;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haasconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 8: the dashboard — machines, menus, drawer, sign out. */
public class DashboardJobTest extends SignedInTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the view's background was created from, or 0 when no background is
     * set.
     */
    private static int background(View row, int id) {
        View v = row.findViewById(id);
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Gives the resource id of the drawable shown in the row's machine image.
     */
    private static int image(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.machine_img_id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void machineListShowsTheUsersMachinesWithStatusesAndUnreadCounts() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        RecyclerView list = dashboard.findViewById(R.id.machine_recycler_view);
        // Rows can appear before their statuses are filled in, so the wait also needs the last
        // row's status text.
        waitFor(() -> list.getChildCount() == 3 && text(list.getChildAt(2), R.id.machine_status_text_id).length() > 0);

        View mill = list.getChildAt(0), lathe = list.getChildAt(1), vf = list.getChildAt(2);
        assertEquals("Cell 1 mill", text(mill, R.id.machine_title));
        assertEquals("UMC-750", text(mill, R.id.machine_model));
        assertEquals("1112233", text(mill, R.id.serial_number));
        // Each status sets both the text and the background drawable: ONLINE uses active, IDLE
        // uses idle and FAULT uses fault, while the image follows the machine model.
        assertEquals("ONLINE", text(mill, R.id.machine_status_text_id));
        assertEquals(R.drawable.active, background(mill, R.id.machine_status_text_id));
        assertEquals(R.drawable.umc, image(mill));
        assertEquals("IDLE", text(lathe, R.id.machine_status_text_id));
        assertEquals(R.drawable.idle, background(lathe, R.id.machine_status_text_id));
        assertEquals(R.drawable.lathe, image(lathe));
        assertEquals("FAULT", text(vf, R.id.machine_status_text_id));
        assertEquals(R.drawable.fault, background(vf, R.id.machine_status_text_id));
        assertEquals(R.drawable.vmc, image(vf));
        // No pushes stored yet: no badges.
        assertEquals("", text(mill, R.id.badge_counter_text_id));
        // The machine is stored locally under the serial as shown in the row, without leading
        // zeros, while the intent below carries it with them.
        assertEquals("UMC-750", new DatabaseHelper(app).getMachine("1112233").getModel());

        // The Current Activity tab stores the unread pushes; back on the Dashboard the badges count them.
        selectTab(dashboard, 1);
        // Only the tab's load stores pushes, so the test waits for three stored unread pushes
        // before going back.
        waitFor(() -> new DatabaseHelper(app).getUnreadPushes().size() == 3);
        selectTab(dashboard, 0);
        // Each badge counts one unread push, and its colour follows the machine's status: green
        // for online, yellow for idle and red for fault.
        waitFor(() -> text(list.getChildAt(0), R.id.badge_counter_text_id).equals("1"));
        assertEquals(R.drawable.green, background(list.getChildAt(0), R.id.badge_counter_text_id));
        assertEquals("1", text(list.getChildAt(1), R.id.badge_counter_text_id));
        assertEquals(R.drawable.yellow, background(list.getChildAt(1), R.id.badge_counter_text_id));
        assertEquals("1", text(list.getChildAt(2), R.id.badge_counter_text_id));
        assertEquals(R.drawable.red, background(list.getChildAt(2), R.id.badge_counter_text_id));

        // Tapping a row opens NotificationsActivity with the machine as a serializable extra, and
        // that extra's serial keeps the leading zeros.
        list.getChildAt(0).findViewById(R.id.machine_item_container).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("0001112233", ((EtMachineData) open.getSerializableExtra("machine")).getSerial_no());
    }

    @Test
    public void swipeReloadsTheStatusesAndAFailedLoadWarns() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        RecyclerView list = dashboard.findViewById(R.id.machine_recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        // BackendData.machine compares serials without leading zeros, so the zero-padded form
        // finds the same machine; the change is made under the lock, so no request is answered
        // halfway through it.
        synchronized (backend.data()) {
            backend.data().machine("0001112233").status = "OFFLINE";
        }
        swipe(dashboard, R.id.swipeContainer);
        waitFor(() -> text(list.getChildAt(0), R.id.machine_status_text_id).equals("OFFLINE"));
        assertEquals(R.drawable.offline, background(list.getChildAt(0), R.id.machine_status_text_id));

        // A dashboard resumed offline shows no progress dialog. Online again, a swipe gets the machines, then
        // the status service cannot be reached (the backend answers only once the screen has settled, and
        // stops as soon as the answer reaches the main thread).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The second dashboard starts with no active network. The saved network is restored right
        // after setup, so the following swipe can reach the backend.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivity offline = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowToast.reset();
        // Idling the main looper while holding the lock lets the swipe's work run, while its
        // request waits in BackendServer.handle, which takes this lock for every request.
        synchronized (backend.data()) {
            swipe(offline, R.id.swipeContainer);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // isIdle turns false as soon as something is posted to the main looper. Polling every 5 ms
        // catches the first answer being delivered, and stopping the server then leaves the status
        // request with nothing to answer it.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        backend.stop();
        // The failed status call shows this toast; waitFor polls until it appears.
        waitFor(() -> "Check Your Internet Connection!".equals(ShadowToast.getTextOfLatestToast()));

        // Offline, a tapped machine does not open.
        ShadowToast.reset();
        // The first dashboard's list is tapped with the network removed, and the toast is checked
        // right after the click with no wait, so the check happens during the click itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.getChildAt(0).findViewById(R.id.machine_item_container).performClick();
        assertEquals("Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void userWithoutMachinesSeesTheEmptyDashboardAndTheUserMenu() throws Exception {
        synchronized (backend.data()) {
            // Removes this contact id from every machine before signing in, because the dashboard
            // loads the machines when it starts; the empty state checked below requires this id to
            // be the signed-in operator's.
            backend.data().machines.forEach(m -> m.users.remove("0000100002"));
        }
        DashboardActivity dashboard = signIn("operator@example.com", "operator-pass");
        waitFor(() -> dashboard.findViewById(R.id.empty_dashboard_layout_id).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.machine_data_layout).getVisibility());

        dashboard.findViewById(R.id.add_machine_icon_dashboard_id).performClick();
        // The add icon opens the add-machines page under the backend's base URL; web consumes that
        // intent.
        assertEquals(backend.baseUrl() + "machines/add", web(dashboard));

        Menu menu = binding(dashboard).toolbarBinding.toolbar.getMenu();
        // A non-admin's toolbar menu holds only the edit-account item; the admin test expects
        // three items.
        assertEquals(1, menu.size());
        assertTrue(clickMenu(dashboard, R.id.user_edit_account));
        assertEquals(backend.baseUrl() + "profile", web(dashboard));
    }

    @Test
    public void adminMenuOpensTheAccountMachinesAndPermissionsPages() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        assertEquals(3, binding(dashboard).toolbarBinding.toolbar.getMenu().size());
        // Each admin item starts a WebUrlActivity, and web consumes that intent, so each click is
        // checked before the next one.
        clickMenu(dashboard, R.id.admin_edit_account);
        assertEquals(backend.baseUrl() + "profile", web(dashboard));
        clickMenu(dashboard, R.id.admin_machines);
        assertEquals(backend.baseUrl() + "machines", web(dashboard));
        clickMenu(dashboard, R.id.admin_permissions);
        assertEquals(backend.baseUrl() + "users", web(dashboard));
    }

    @Test
    public void drawerStoresSoundAndVibrationAndOpensHelpAndChannelSettings() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        DrawerLayout drawer = binding(dashboard).drawerLayout;
        dashboard.findViewById(R.id.toolbar_drawer_action).performClick();
        // The drawer slides in over time, so frames are drawn before isDrawerOpen is checked.
        drawFrames(dashboard);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        CheckBox sound = dashboard.findViewById(R.id.enable_sound_checkbox);
        CheckBox vibration = dashboard.findViewById(R.id.vibration_check_box);
        assertFalse(sound.isChecked());

        // The device's media framework: any source plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Collects every MediaPlayer the app creates, so the sound played on ticking can be
        // checked by its raw resource and its state.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        sound.performClick();
        vibration.performClick();
        // Ticking stores each choice and gives a sample: the sound box plays the beep, and the
        // vibration box vibrates for 500 ms.
        assertTrue(AdminPreferences.getInstance(app).isSoundEnabled());
        assertEquals(R.raw.nokiabeeponce, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(AdminPreferences.getInstance(app).isVibrationEnabled());
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // A new dashboard shows the stored choices when its drawer opens.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        again.findViewById(R.id.toolbar_drawer_action).performClick();
        drawFrames(again);
        assertTrue(((CheckBox) again.findViewById(R.id.enable_sound_checkbox)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.vibration_check_box)).isChecked());

        dashboard.findViewById(R.id.help).performClick();
        // Help opens a web page whose URL contains mobile-application.
        assertTrue(web(dashboard).contains("mobile-application"));
        dashboard.findViewById(R.id.notification_settings_item).performClick();
        // Notification settings open the system page for one channel of this package; the channel
        // id must name a channel the app has created, since the assert requires
        // getNotificationChannel to find it.
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        String channel = settings.getStringExtra(Settings.EXTRA_CHANNEL_ID);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
    }

    @Test
    public void signOutDeregistersTheDeviceClearsTheSessionAndOpensSignIn() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        synchronized (backend.data()) {
            // signIn registered the device token with the backend, which holds it with status 1.
            assertEquals(1, backend.data().device(DEVICE).status);
        }
        dashboard.findViewById(R.id.sign_out).performClick();
        // Confirming starts the sign-out, which finishes the activity when it is done, so the test
        // waits on isFinishing before checking the session.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dashboard::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Sign-out sets the stored token and contact id to empty strings and the admin flag to 0,
        // and the backend device goes to status 2.
        assertEquals("", AdminPreferences.getInstance(app).getToken());
        assertEquals("", AdminPreferences.getInstance(app).getContactId());
        assertEquals(0, AdminPreferences.getInstance(app).getAdminFlag());
        synchronized (backend.data()) {
            assertEquals(2, backend.data().device(DEVICE).status);
        }
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        DashboardActivity dashboard = signIn("admin@example.com", "admin-pass");
        dashboard.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The looper is idled after the negative button, so a finish posted by it would already
        // have run when isFinishing is checked.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }

    /** Draws a second of frames, as the screen would: the drawer slides in while it is drawn. */
    private static void drawFrames(DashboardActivity activity) {
        // Sixty frames of 16 ms each advance the main looper about one second. The bitmap takes
        // the decor view's size, so the view must already be laid out with a nonzero width and
        // height, or createBitmap throws.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The url of the WebUrlActivity the dashboard started last. */
    private static String web(DashboardActivity dashboard) {
        // Consumes the next started intent, which must target WebUrlActivity, and reads the URL
        // from its web_url extra.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("web_url");
    }
}
