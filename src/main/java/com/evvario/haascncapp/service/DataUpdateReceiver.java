/*
 * Passes each broadcast whose action equals "haas_update_on_push", ignoring case, to the shared
 * UpdateNotifier, so its observers receive the intent.
 */
package com.evvario.haascncapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("haas_update_on_push")) {
            UpdateNotifier.getInstance().broadcastUpdate(intent);
        }
    }
}
