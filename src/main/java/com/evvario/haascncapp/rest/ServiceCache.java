/*
 * Holds one built service plus the URL it came from; any request with a different URL replaces
 * both, so alternating between two targets rebuilds every time.
 */
package com.evvario.haascncapp.rest;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit service of a client, rebuilt when the stored target system has changed, so calls after a switch use
 * the new URL. Calls run on the io scheduler even when the caller subscribes without one.
 */
class ServiceCache<T> {

    private final Class<T> type;
    private final Converter.Factory converter;
    private String serviceUrl;
    private T service;

    ServiceCache(Class<T> type, Converter.Factory converter) {
        this.type = type;
        this.converter = converter;
    }

    /**
     * Synchronized so the service and its URL change together across threads; a null url throws at
     * equals.
     */
    synchronized T get(String url) {
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(converter)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(type);
            // Set only after build and create succeed, so an invalid base URL leaves the previous
            // pair in place.
            serviceUrl = url;
        }
        return service;
    }
}
