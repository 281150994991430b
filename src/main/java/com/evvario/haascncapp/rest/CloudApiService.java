/*
 * Retrofit declarations for three cloud operations that all POST an XML envelope to the relative
 * path cloud; HaasApiClient supplies the base URL and converter, and each call emits the whole
 * Response so callers can check the HTTP code before touching the parsed body.
 */
package com.evvario.haascncapp.rest;

import com.evvario.haascncapp.rest.request.MachineStatusBody;
import com.evvario.haascncapp.rest.request.MarkNotificationsBody;
import com.evvario.haascncapp.rest.request.MissingPushesBody;
import com.evvario.haascncapp.rest.response.MachineStatusResponse;
import com.evvario.haascncapp.rest.response.MissingPushesResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Cloud push and machine status calls over SOAP. The first argument is sent as the SOAPAction
 * header, the body as XML. The mark-read reply has no response class and is kept as the raw body.
 */
public interface CloudApiService {

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("cloud")
    Observable<Response<MissingPushesResponse>> getMissedPushes(@Header("SOAPAction") String action, @Body MissingPushesBody body);

    /**
     * A raw ResponseBody must be read or closed by the subscriber, since OkHttp keeps the
     * connection until it is consumed.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("cloud")
    Observable<Response<ResponseBody>> markNotificationAsRead(@Header("SOAPAction") String action, @Body MarkNotificationsBody body);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("cloud")
    Observable<Response<MachineStatusResponse>> getMachineStatus(@Header("SOAPAction") String action, @Body MachineStatusBody body);
}
