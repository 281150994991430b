/*
 * Declares one POST to the relative path login; the full Response is emitted so callers can tell a
 * rejected sign-in from a success by its status code.
 */
package com.evvario.haascncapp.rest;

import com.evvario.haascncapp.rest.response.LoginResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sign-in call. The credentials travel in the Authorization header; the JSON body is sent as given.
 */
public interface HybrisApiService {

    @POST("login")
    Observable<Response<LoginResponse>> getHybrisApiResponse(@Body JsonObject body, @Header("Authorization") String authHeader);
}
