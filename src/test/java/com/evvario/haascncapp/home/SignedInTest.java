/*
 * Base for the dashboard tests, building on BackendTest, from which backend, app and waitFor are
 * inherited. signIn first gives the push service a device token, then signs in through the real
 * login screen. It builds DashboardActivity from the intent the login started, so every test
 * begins from the state the app reaches on its own. The other helpers act on the dashboard's
 * data-bound views and mostly idle the main looper, so their effects can be checked right after.
 */
package com.evvario.haascncapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvario.haascncapp.BackendTest;
import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.databinding.MainActivityBinding;
import com.evvario.haascncapp.service.HaasFirebaseMessagingService;
import com.evvario.haasconnect.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** The dashboard jobs start signed in: the device gets its push token, then the user signs in on LoginActivity. */
abstract class SignedInTest extends BackendTest {

    /**
     * The push token handed to the push service in signIn; tests look up the backend device by
     * this id.
     */
    static final String DEVICE = "device-test";

    protected DashboardActivity signIn(String email, String password) throws Exception {
        // The token is given before the login, so the sign-in can register this device; the
        // sign-out test finds it registered with status 1.
        Robolectric.setupService(HaasFirebaseMessagingService.class).onNewToken(DEVICE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_id_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_id_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Login finishes itself on success. The dashboard is then built from the intent it
        // started, so the intent's extras reach the dashboard as they would in the app.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    protected static MainActivityBinding binding(DashboardActivity dashboard) {
        // The binding is found through the pager view, which must lie in the layout bound as
        // MainActivityBinding, or findBinding returns null.
        return DataBindingUtil.findBinding(dashboard.findViewById(R.id.pager));
    }

    /** Taps a tab of the dashboard as a user would. */
    protected static void selectTab(DashboardActivity dashboard, int position) {
        binding(dashboard).tabLayout.getTabAt(position).view.performClick();
        // Idling the main looper runs the tab change and whatever it posted before the caller
        // checks the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps an item of the dashboard's options menu (the toolbar is the action bar). */
    protected static boolean clickMenu(DashboardActivity dashboard, int itemId) {
        // performIdentifierAction returns false when no item has that id, and the tests assert on
        // that result.
        boolean done = binding(dashboard).toolbarBinding.toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return done;
    }

    /** The user pulls a list down: the spinner shows and the layout's refresh listener runs. */
    protected static void swipe(DashboardActivity dashboard, int layoutId) throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection; it stays null until the screen sets a listener.
        // setRefreshing(true) shows the spinner as a real pull would. Unlike selectTab and
        // clickMenu, this helper does not idle the looper, so callers wait or idle themselves.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout layout = dashboard.findViewById(layoutId);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
