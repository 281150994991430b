/*
 * Returns the service for the stored target's sap base URL, recomputed on each request so the
 * shared cache rebuilds only when the target has changed since the previous call.
 */
package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Client for the SAP SOAP functions of the stored target system.
 */
public class RestClientProvider {

    private static RestClientProvider instance;
    private Context context;
    /**
     * XML converter because the RFC calls exchange SOAP envelopes.
     */
    private final ServiceCache<SapApiService> services =
            new ServiceCache<>(SapApiService.class, SimpleXmlConverterFactory.create());

    private RestClientProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first context wins; later arguments are ignored.
     */
    public static RestClientProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RestClientProvider(context);
        }
        return instance;
    }

    public String getSapUrl() {
        return getSapUrlFor(AdminPreferences.getInstance(context).getChangedTargetServer());
    }

    /**
     * Maps any target without reading or storing preferences.
     */
    public String getSapUrlFor(String target) {
        return LoginUrlStore.baseUrl("sap", target);
    }

    public SapApiService getApiService() {
        return services.get(getSapUrl());
    }
}
