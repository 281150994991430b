/*
 * Stateless singleton Function for RxJava map steps over Retrofit responses.
 */
package com.evvario.haascncapp.viewmodel;

import io.reactivex.functions.Function;

import retrofit2.Response;

// Hands each response to NotificationViewModel and passes it on unchanged
public final class ResponseMapper implements Function
{
    /**
     * Shared single instance; the raw cast below throws ClassCastException for any item that is
     * not a Response, failing the stream.
     */
    public static final ResponseMapper instance = new ResponseMapper();

    private ResponseMapper()
    {
    }

    @Override
    public final Object apply(Object value) throws Exception
    {
        Response response = (Response) value;
        NotificationViewModel.handleResponse(response);
        return response;
    }
}
