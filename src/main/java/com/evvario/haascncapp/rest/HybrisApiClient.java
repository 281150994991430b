/*
 * Returns the sign-in service for the login base URL of the stored target, asking LoginUrlStore on
 * every call so a target switch rebuilds the service.
 */
package com.evvario.haascncapp.rest;

import android.content.Context;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * JSON client for the sign-in service, at the login URL of the stored target system.
 */
public class HybrisApiClient {

    private static HybrisApiClient instance;
    private Context context;
    /**
     * Gson converter, since the sign-in call sends and parses JSON rather than XML.
     */
    private final ServiceCache<HybrisApiService> services =
            new ServiceCache<>(HybrisApiService.class, GsonConverterFactory.create());

    private HybrisApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HybrisApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new HybrisApiClient(context);
        }
        return instance;
    }

    public HybrisApiService getApiService() {
        return services.get(LoginUrlStore.getInstance(context).getLoginUrl());
    }
}
