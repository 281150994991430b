/*
 * Starts Firebase when the application object is created, then turns on Crashlytics crash
 * collection, with MultiDex support from the base class.
 */
package com.evvario.haascncapp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

public class HaasCNCApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
