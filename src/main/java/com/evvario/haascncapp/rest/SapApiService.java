/*
 * Retrofit declarations for the RFC operations reached through RestClientProvider: each POSTs an
 * XML envelope built from its body class to the relative path sap, with the operation named in the
 * SOAPAction header, and emits the whole Response so the HTTP code can be checked before the
 * parsed body is used.
 */
package com.evvario.haascncapp.rest;

import com.evvario.haascncapp.rest.request.AcctDataBody;
import com.evvario.haascncapp.rest.request.MachineDataBody;
import com.evvario.haascncapp.rest.request.NotificationDataBody;
import com.evvario.haascncapp.rest.request.PushNotificationsBody;
import com.evvario.haascncapp.rest.request.SetEventBody;
import com.evvario.haascncapp.rest.request.SetNotificationBody;
import com.evvario.haascncapp.rest.request.UpdateInAppNotifsBody;
import com.evvario.haascncapp.rest.response.AcctNameResponse;
import com.evvario.haascncapp.rest.response.MachineDataResponse;
import com.evvario.haascncapp.rest.response.NotificationDataResponse;
import com.evvario.haascncapp.rest.response.ReturnResponse;
import com.evvario.haascncapp.rest.response.UpdateNotificationsResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * SAP RFC functions called over SOAP. The first argument is sent as the SOAPAction header, the body
 * as XML. Replies without a response class are kept as the raw body.
 */
public interface SapApiService {

    /**
     * The fixed Content-Type applies to every method; only the action header and body vary per
     * call.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<AcctNameResponse>> getAcctName(@Header("SOAPAction") String action, @Body AcctDataBody body);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<MachineDataResponse>> getMachineData(@Header("SOAPAction") String action, @Body MachineDataBody body);

    /**
     * NotificationDataBody carries a device id and serial, both of which must be set before
     * serialization.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<NotificationDataResponse>> getNotificationData(@Header("SOAPAction") String action, @Body NotificationDataBody body);

    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<UpdateNotificationsResponse>> updateInAppNotifications(@Header("SOAPAction") String action, @Body UpdateInAppNotifsBody body);

    /**
     * A raw ResponseBody must be read or closed by the subscriber, because OkHttp holds the
     * connection until then.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<ResponseBody>> setNotification(@Header("SOAPAction") String action, @Body SetNotificationBody body);

    /**
     * Same raw-body rule as setNotification.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<ResponseBody>> setPushNotification(@Header("SOAPAction") String action, @Body PushNotificationsBody body);

    /**
     * Parsed into ReturnResponse, unlike the two raw setter replies above.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("sap")
    Observable<Response<ReturnResponse>> setEvent(@Header("SOAPAction") String action, @Body SetEventBody body);
}
