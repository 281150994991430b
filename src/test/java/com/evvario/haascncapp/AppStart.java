/*
 * Order matters: the backend address is stored and a push token delivered before the launcher
 * activity exists, then queued main-thread work is run so the first screen can be drawn. The
 * capture sizes a bitmap from the decor view, and the text dump walks views depth first.
 */
package com.evvario.haascncapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvario.haascncapp.service.HaasFirebaseMessagingService;
import com.evvario.haascncapp.utils.AdminPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.BackendServer;

/**
 * The start (README): does the phone's part under Robolectric. It starts the stubs/ backend, stores its address
 * as the target system, launches the launcher activity, hands the messaging service a new token as the push
 * service would, and writes target/screen.png and the texts of the visible views. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Stored first because the clients read the target on every request.
        AdminPreferences.getInstance(app).setChangedTargetServer(backend.baseUrl());
        // The time stamp gives each run a distinct token.
        Robolectric.setupService(HaasFirebaseMessagingService.class).onNewToken("device-" + System.currentTimeMillis());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so no activity is named here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs only main-thread work already queued; answers still in flight on io threads are not
        // awaited.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the view must have been laid out.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality is ignored for PNG, which is lossless.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend: " + backend.baseUrl() + ", screen: " + png.getAbsolutePath());
        printTexts(root);
        backend.stop();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
