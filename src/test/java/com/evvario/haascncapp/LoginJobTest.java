/*
 * Drives the real LoginActivity against the stub backend by filling the form and clicking, then
 * waits on toasts or on the activity finishing. Success is judged by the intent the shadow
 * recorded, the stored preferences and the device entry on the backend; failures must leave the
 * form open with no intent queued.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.activity.WebUrlActivity;
import com.evvario.haascncapp.service.HaasFirebaseMessagingService;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haasconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendData;

/** Issue 6: sign in, sign up, stay signed in. */
public class LoginJobTest extends BackendTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void signIn(LoginActivity activity, String email, String password) {
        // Text goes in through the views, so the activity reads the form as if typed.
        activity.<EditText>findViewById(R.id.email_id_edit_text).setText(email);
        activity.<EditText>findViewById(R.id.password_id_edit_text).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Only the newest toast is compared, so an identical earlier toast would satisfy it at
        // once; hence the resets below.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInRunsTheWholeChainAndOpensTheDashboard() throws Exception {
        // The token is delivered before sign-in; without one the registration step fails, as the
        // next test shows.
        Robolectric.setupService(HaasFirebaseMessagingService.class).onNewToken("device-test");
        LoginActivity activity = open();
        assertEquals("Version 1.2.4", activity.<TextView>findViewById(R.id.app_version_number).getText().toString());

        signIn(activity, "admin@example.com", "admin-pass");
        // Finishing marks the end of the whole chain and the start of the dashboard.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        AdminPreferences prefs = AdminPreferences.getInstance(app);
        assertEquals("0000100001", prefs.getContactId());
        // The session value comes from the backend, so only its presence is checked.
        assertFalse(prefs.getToken().isEmpty());
        assertEquals("Ada", prefs.getFirstName());
        assertEquals("Admin", prefs.getLastName());
        assertEquals(1, prefs.getAdminFlag());
        // Read under the data object's lock, as every backend check here, since requests are
        // served on other threads.
        synchronized (backend.data()) {
            BackendData.Device device = backend.data().device("device-test");
            assertEquals("0000100001", device.userId);
            assertEquals(2, device.type);
            assertEquals(1, device.status);
        }
    }

    @Test
    public void formChecksAndFailedSignInsShowTheirToastsAndStayOnTheForm() throws Exception {
        LoginActivity activity = open();

        // Empty field: toast, no request (no progress dialog).
        signIn(activity, "admin@example.com", "");
        // The mandatory check runs before any request, so no wait is needed.
        assertEquals("All field are mandatory!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Wrong password: the backend answers 401.
        signIn(activity, "admin@example.com", "wrong");
        waitForToast("Unauthorized Credentials!");

        // No push token yet: the push registration cannot be sent, so -1.
        signIn(activity, "admin@example.com", "admin-pass");
        waitForToast("Check Your Internet Connection!");
        // Cleared so the next step's identical text cannot match this toast.
        ShadowToast.reset();

        // The chain fails (no server at the target): -1.
        AdminPreferences.getInstance(app).setChangedTargetServer("http://127.0.0.1:1/");
        signIn(activity, "admin@example.com", "admin-pass");
        waitForToast("Check Your Internet Connection!");

        // No network: the offline toast, no request.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what AccessManager reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        signIn(activity, "admin@example.com", "admin-pass");
        // Checked without waiting, because the offline check runs during the click itself.
        assertEquals(app.getString(R.string.you_are_offline), ShadowToast.getTextOfLatestToast());

        // After every attempt above, the form is still open and nothing was started.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenSkipsTheForm() {
        // Stored before the activity is created, so the check runs during setup.
        AdminPreferences.getInstance(app).setToken("SESSION");
        LoginActivity activity = open();

        // The activity finishes during setup, before any input.
        assertTrue(activity.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpOpensTheRegistrationPageOfTheTarget() {
        LoginActivity activity = open();
        activity.findViewById(R.id.signupId).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.web_view_signup);
        // The stored backend address plus the REG path, showing the page follows the target.
        assertEquals(backend.baseUrl() + "register", shadowOf(view).getLastLoadedUrl());
    }
}
