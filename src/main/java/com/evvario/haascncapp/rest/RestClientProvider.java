package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Client for the SAP SOAP functions of the stored target system.
 */
public class RestClientProvider {

    private static RestClientProvider instance;
    private Context context;
    private String serviceUrl;
    private SapApiService service;

    private RestClientProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RestClientProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RestClientProvider(context);
        }
        return instance;
    }

    public String getSapUrl() {
        return getSapUrlFor(AdminPreferences.getInstance(context).getChangedTargetServer());
    }

    public String getSapUrlFor(String target) {
        return LoginUrlStore.baseUrl("sap", target);
    }

    /**
     * Rebuilt when the stored target system has changed, so calls after a switch use the new URL.
     * Calls run on the io scheduler even when the caller subscribes without one.
     */
    public synchronized SapApiService getApiService() {
        String url = getSapUrl();
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(SapApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
