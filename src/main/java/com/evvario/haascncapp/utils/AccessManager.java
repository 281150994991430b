/*
 * Checks connectivity fresh on every isAllowed call; nothing is cached, and the context is kept as
 * passed.
 */
package com.evvario.haascncapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. Requests are only started when it has.
 */
public class AccessManager {

    private Context context;

    public AccessManager(Context context) {
        this.context = context;
    }

    /**
     * True when there is an active network and it is connected.
     */
    public boolean isAllowed() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no default network exists; the tests clear it to make every check report
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
