/*
 * Returns the cloud service for the target system currently stored in AdminPreferences,
 * recomputing the base URL on each request so the cache rebuilds the Retrofit instance only after
 * the target changes.
 */
package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Client for the cloud SOAP calls (pushes, machine status) of the stored target system.
 */
public class HaasApiClient {

    private static HaasApiClient instance;
    private Context context;
    /**
     * XML converter, because the cloud calls send and parse SOAP envelopes.
     */
    private final ServiceCache<CloudApiService> services =
            new ServiceCache<>(CloudApiService.class, SimpleXmlConverterFactory.create());

    private HaasApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HaasApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new HaasApiClient(context);
        }
        return instance;
    }

    public String getCloudUrl() {
        return getCloudUrlFor(AdminPreferences.getInstance(context).getChangedTargetServer());
    }

    /**
     * Pure mapping for any target; it neither reads nor stores preferences.
     */
    public String getCloudUrlFor(String target) {
        return LoginUrlStore.baseUrl("cloud", target);
    }

    public CloudApiService getApiService() {
        return services.get(getCloudUrl());
    }
}
