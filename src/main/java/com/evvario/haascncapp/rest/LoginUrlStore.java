/*
 * Maps a target code and service name to a base URL; the singleton reads the stored target on each
 * call, and the other clients reuse the static helper with their own service names.
 */
package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

import java.util.Locale;

/**
 * Base URL of the sign-in service for the target system stored in AdminPreferences.
 */
public class LoginUrlStore {

    private static LoginUrlStore instance;
    private Context context;

    private LoginUrlStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LoginUrlStore getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUrlStore(context);
        }
        return instance;
    }

    public String getLoginUrl() {
        return getLoginUrlFor(AdminPreferences.getInstance(context).getChangedTargetServer());
    }

    /**
     * "0" is the unset value and means PRD. Any other unknown target is itself the base URL.
     */
    public String getLoginUrlFor(String target) {
        return baseUrl("login", target);
    }

    /**
     * The base URL of one service (login, sap, cloud, web) on a target system: "0" is the unset value and means
     * PRD, and any other unknown target is itself the base URL.
     */
    static String baseUrl(String service, String target) {
        // Switching on a null String throws NullPointerException.
        switch (target) {
            case "P1D":
            case "P1Q":
            case "PRD":
                // The host is the service, a hyphen and the lowercased code: sap with P1D gives
                // sap-p1d.
                return "https://" + service + "-" + target.toLowerCase(Locale.ROOT) + ".example.com/";
            case "0":
                return baseUrl(service, "PRD");
            default:
                // A full address stored as the target, such as the local backend in the tests, is
                // returned unchanged.
                return target;
        }
    }
}
