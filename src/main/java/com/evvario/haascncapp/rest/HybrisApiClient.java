package com.evvario.haascncapp.rest;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * JSON client for the sign-in service, at the login URL of the stored target system.
 */
public class HybrisApiClient {

    private static HybrisApiClient instance;
    private Context context;
    private String serviceUrl;
    private HybrisApiService service;

    private HybrisApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HybrisApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new HybrisApiClient(context);
        }
        return instance;
    }

    /**
     * Rebuilt when the stored target system has changed, so calls after a switch use the new URL.
     * Calls run on the io scheduler even when the caller subscribes without one.
     */
    public synchronized HybrisApiService getApiService() {
        String url = LoginUrlStore.getInstance(context).getLoginUrl();
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(HybrisApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
