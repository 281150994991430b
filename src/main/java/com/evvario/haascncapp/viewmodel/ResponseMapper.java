package com.evvario.haascncapp.viewmodel;

import k.a.m.d;

import retrofit2.Response;

// Hands each response to NotificationViewModel and passes it on unchanged
public final class ResponseMapper implements d
{
    /**
     * The only instance; the constructor is private and the class holds no state.
     */
    public static final ResponseMapper instance = new ResponseMapper();

    private ResponseMapper()
    {
    }

    @Override
    public final Object a(Object value)
    {
        // Any value that is not a retrofit Response fails this cast with a ClassCastException.
        Response response = (Response) value;
        NotificationViewModel.handleResponse(response);
        return response;
    }
}
