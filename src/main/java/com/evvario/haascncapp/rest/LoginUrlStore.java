package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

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
        switch (target) {
            case "P1D":
                return "https://login-p1d.example.com/";
            case "P1Q":
                return "https://login-p1q.example.com/";
            case "PRD":
            case "0":
                return "https://login-prd.example.com/";
            default:
                return target;
        }
    }
}
