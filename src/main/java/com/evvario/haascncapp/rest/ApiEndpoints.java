/*
 * Builds web page URLs by joining the base for the currently stored target with an endpoint's
 * relative path; the target is read again on every call, so a switch applies to the next page
 * opened.
 */
package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

/**
 * Web pages opened in WebUrlActivity, under the web base URL of the stored target system.
 */
public class ApiEndpoints {

    public enum ApiEndpoint {
        REG("register"),
        UPDATE_PROFILE("profile"),
        EDIT_MACHINE("machines"),
        MANAGE_USER("users"),
        ADD_MACHINE("machines/add");

        private final String path;

        ApiEndpoint(String path) {
            this.path = path;
        }
    }

    private static ApiEndpoints instance;
    private Context context;

    private ApiEndpoints(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ApiEndpoints getInstance(Context context) {
        if (instance == null) {
            instance = new ApiEndpoints(context);
        }
        return instance;
    }

    public String getEndpointUrl(ApiEndpoint endpoint) {
        // Paths carry no leading slash, so the base must end in one; with a stored backend
        // address, REG yields that address followed by register.
        return getWebUrl() + endpoint.path;
    }

    public String getWebUrl() {
        return getWebUrlFor(AdminPreferences.getInstance(context).getChangedTargetServer());
    }

    public String getWebUrlFor(String target) {
        return LoginUrlStore.baseUrl("web", target);
    }
}
