/*
 * Covers the hidden screen that switches which backend the app talks to. Ten taps on the login
 * logo reveal an icon that opens the screen. The screen preselects the stored target, and only the
 * "other" choice shows the URL field. Submitting shows a confirmation dialog that lists every old
 * and new URL. Confirming stores the new target and closes the screen, after which the rest
 * clients and endpoints resolve to it; declining or going back keeps the stored target.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvario.haascncapp.activity.ChangeTargetSystemActivity;
import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haascncapp.rest.HaasApiClient;
import com.evvario.haascncapp.rest.HybrisApiClient;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haasconnect.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Issue 7: switch the target system. */
public class TargetSystemJobTest extends BackendTest {

    private AdminPreferences prefs() {
        return AdminPreferences.getInstance(app);
    }

    private ChangeTargetSystemActivity open(String storedTarget) {
        // The target is stored before the screen is built, because the screen reads it when it is
        // created.
        prefs().setChangedTargetServer(storedTarget);
        return Robolectric.buildActivity(ChangeTargetSystemActivity.class).setup().get();
    }

    private static boolean checked(ChangeTargetSystemActivity a, int id) {
        return a.<RadioButton>findViewById(id).isChecked();
    }

    private static int field(ChangeTargetSystemActivity a) {
        // The visibility of the manual URL field, which is either VISIBLE or GONE in these tests.
        return a.findViewById(R.id.enter_target_system_manually).getVisibility();
    }

    @Test
    public void switchFromPrdToATypedSystemThroughTheHiddenScreen() throws Exception {
        prefs().setChangedTargetServer("PRD");
        // Builds the client once under PRD, so the later request shows that the client follows the
        // new target instead of keeping the one it started with.
        HybrisApiClient.getInstance(app).getApiService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = login.findViewById(R.id.haas_connect_logo_rlayout);
        View image = login.findViewById(R.id.haas_connect_change_target_settings_iv);
        // Nine taps leave the icon hidden; the tenth below shows it.
        for (int i = 0; i < 9; i++) {
            logo.performClick();
        }
        assertEquals(View.GONE, image.getVisibility());
        logo.performClick();
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        // Tapping the icon hides it again and starts the target screen.
        assertEquals(View.GONE, image.getVisibility());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangeTargetSystemActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the login screen actually fired, not from a new one.
        ChangeTargetSystemActivity activity = Robolectric.buildActivity(ChangeTargetSystemActivity.class, next)
                .setup().get();
        assertTrue(checked(activity, R.id.prd_target_rb));
        assertEquals(View.GONE, field(activity));
        activity.findViewById(R.id.other_target_rb).performClick();
        assertEquals(View.VISIBLE, field(activity));
        // The stub backend's base URL serves as the typed system, so the later requests reach the
        // stub.
        String url = backend.baseUrl();
        activity.<EditText>findViewById(R.id.enter_target_system_manually).setText(url);
        activity.findViewById(R.id.other_target_submit_bt).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = dialog.<TextView>findViewById(R.id.change_target_server_tv).getText().toString();
        // Every line pairs the old PRD URL with the typed one; the trailing space in the expected
        // text marks where the new URL ends.
        assertTrue(message, message.contains("Login Url from https://login-prd.example.com/ to " + url + " "));
        assertTrue(message, message.contains("SAP URL from https://sap-prd.example.com/ to " + url + " "));
        assertTrue(message, message.contains("Cloud URL from https://cloud-prd.example.com/ to " + url + " "));
        assertTrue(message, message.contains("Web URL from https://web-prd.example.com/ to " + url + " "));
        dialog.findViewById(R.id.change_target_server_yes_bt).performClick();

        assertFalse(dialog.isShowing());
        // Confirming closes the dialog, finishes the screen and stores the typed URL as the
        // target.
        assertTrue(activity.isFinishing());
        assertEquals(url, prefs().getChangedTargetServer());
        // The rest clients and the web pages now use the typed system.
        String auth = "Basic " + Base64.getEncoder().encodeToString("admin@example.com:admin-pass"
                .getBytes(StandardCharsets.UTF_8));
        // A login call with Basic credentials for the admin account gets 200 from the stub, which
        // shows requests now go to the typed system.
        assertEquals(200, HybrisApiClient.getInstance(app).getApiService()
                .getHybrisApiResponse(new JsonObject(), auth).blockingFirst().code());
        assertEquals(url, RestClientProvider.getInstance(app).getSapUrl());
        assertEquals(url, HaasApiClient.getInstance(app).getCloudUrl());
        // Endpoints append their path to the typed base, so REG gives the URL followed by
        // "register".
        assertEquals(url + "register", ApiEndpoints.getInstance(app).getEndpointUrl(ApiEndpoints.ApiEndpoint.REG));
    }

    @Test
    public void theScreenOpensOnTheStoredTargetAndOnlyOtherShowsTheField() {
        assertTrue(checked(open("P1D"), R.id.pid_target_rb));
        assertTrue(checked(open("P1Q"), R.id.piq_target_rb));
        // A stored "0" selects the PRD button.
        assertTrue(checked(open("0"), R.id.prd_target_rb));
        // A stored URL that matches none of the codes selects "other" and opens with the field
        // already shown.
        ChangeTargetSystemActivity activity = open("http://10.0.0.5/");
        assertTrue(checked(activity, R.id.other_target_rb));
        assertEquals(View.VISIBLE, field(activity));

        activity.findViewById(R.id.piq_target_rb).performClick();
        assertEquals(View.GONE, field(activity));
        activity.findViewById(R.id.other_target_rb).performClick();
        assertEquals(View.VISIBLE, field(activity));
        activity.findViewById(R.id.pid_target_rb).performClick();
        assertEquals(View.GONE, field(activity));
    }

    @Test
    public void emptyOtherOnlyToastsNoKeepsTheTargetAndBackCloses() {
        ChangeTargetSystemActivity activity = open("P1Q");
        activity.findViewById(R.id.other_target_rb).performClick();
        activity.findViewById(R.id.other_target_submit_bt).performClick();
        // An empty "other" value shows a toast with the you_are_offline text and no dialog.
        assertEquals(app.getString(R.string.you_are_offline), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.pid_target_rb).performClick();
        // The same submit button serves every choice, so with P1D selected it opens the
        // confirmation dialog.
        activity.findViewById(R.id.other_target_submit_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = dialog.<TextView>findViewById(R.id.change_target_server_tv).getText().toString();
        // The message compares the stored P1Q login URL with the chosen P1D one.
        assertTrue(message, message.contains("from https://login-p1q.example.com/ to https://login-p1d.example.com/"));
        dialog.findViewById(R.id.change_target_server_no_bt).performClick();
        assertFalse(dialog.isShowing());
        // Declining closes only the dialog; the screen stays open and the stored target is
        // unchanged.
        assertFalse(activity.isFinishing());
        assertEquals("P1Q", prefs().getChangedTargetServer());

        // The back arrow finishes the screen without touching the stored target.
        activity.findViewById(R.id.back_arrow_target_system).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("P1Q", prefs().getChangedTargetServer());
    }
}
