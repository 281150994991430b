package com.evvario.haascncapp.rest;

import android.content.Context;

import com.evvario.haascncapp.utils.AdminPreferences;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Client for the cloud SOAP calls (pushes, machine status) of the stored target system.
 */
public class HaasApiClient {

    private static HaasApiClient instance;
    private Context context;
    private String serviceUrl;
    private CloudApiService service;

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

    public String getCloudUrlFor(String target) {
        return LoginUrlStore.baseUrl("cloud", target);
    }

    /**
     * Rebuilt when the stored target system has changed, so calls after a switch use the new URL.
     * Calls run on the io scheduler even when the caller subscribes without one.
     */
    public synchronized CloudApiService getApiService() {
        String url = getCloudUrl();
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(CloudApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
