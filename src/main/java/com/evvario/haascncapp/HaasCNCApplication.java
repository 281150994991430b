package com.evvario.haascncapp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import h.m.b;

import i.a.b.c;

/**
 * Crash report collection is switched on at every launch; the setting persists across runs.
 */
public class HaasCNCApplication extends b {

    @Override
    public void onCreate() {
        super.onCreate();
        c.a(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
