/*
 * Each test starts from cleared process-wide state: two cached singletons are reset by reflection
 * and leftover observers dropped before a backend is started and stored as the target. The helpers
 * poll a condition while pumping the main looper, giving up after ten seconds, and signIn reuses
 * the real view model chain.
 */
package com.evvario.haascncapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;

import com.evvario.haascncapp.service.UpdateNotifier;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.viewmodel.LoginViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.BackendServer;

/**
 * Base of the job tests: each test gets a fresh stubs/ backend stored as the target system, and fresh preferences
 * (AdminPreferences keeps the first Application it is given).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        Field instance = AdminPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null instance makes the next getInstance build preferences from this test's
        // Application.
        instance.set(null, null);
        // The view model factory also keeps the first Application (and so the first test's data folder).
        Field factory = AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Screens of earlier tests that were never paused still listen for push updates.
        UpdateNotifier.getInstance().deleteObservers();
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        // Must follow the reset, otherwise the address would go into the previous test's
        // preferences.
        AdminPreferences.getInstance(app).setChangedTargetServer(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Runs after failures too, so no server outlives its test.
        backend.stop();
    }

    /** Signs in through LoginViewModel's whole chain (sign-in, account, push registration) with this device id. */
    protected void signIn(String email, String password, String deviceId) throws Exception {
        // Set before the chain starts, because the push registration step sends this id.
        AdminPreferences.getInstance(app).setRegId(deviceId);
        LiveData<Integer> result = new LoginViewModel(app).login(email, password);
        // The value stays null until the chain ends; anything but 200 fails the assertion.
        waitFor(() -> result.getValue() != null);
        assertEquals(Integer.valueOf(200), result.getValue());
    }

    /** Runs the main looper with time passing (layout passes) until the condition holds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            // Unlike waitFor, each round also moves the looper clock 20 ms, so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds: the rest calls answer on io threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline: ten seconds, roughly 500 rounds of the 20 ms sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Drained before sleeping so results already posted from io threads can change the
            // condition.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last drain delivers what was posted while the condition turned true.
        ShadowLooper.idleMainLooper();
    }
}
