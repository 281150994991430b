/*
 * Logs a user in through a chain of three requests, each started from the previous one's success
 * callback. login checks the credentials with Basic authentication, loadAccountData fetches
 * account header data and saves the user's details to AdminPreferences, and updatePushRegistration
 * sends the device registration id. Every path ends in one posted value on the LiveData that login
 * returned: the last request's HTTP code on full success, 401 for rejected credentials, and -1 for
 * any other status, empty body or error. The logged-out flag in preferences is set false on the
 * first request's 200 and true on each of its failures.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.rest.HybrisApiClient;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.rest.request.AcctDataBody;
import com.evvario.haascncapp.rest.request.UpdateInAppNotifsBody;
import com.evvario.haascncapp.rest.response.LoginResponse;

import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel
{
    /**
     * Created fresh by each login call; loadAccountData and updatePushRegistration post the final
     * result through this field, so it reaches the LiveData that login returned.
     */
    private MutableLiveData<Integer> loginResult;

    public LoginViewModel(Application application)
    {
        super(application);
    }

    public LiveData<Integer> login(String email, String password)
    {
        loginResult = new MutableLiveData<>();
        String auth = email + ":" + password;
        // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise end up inside
        // the header value. The credentials travel only in this header; the JSON body sent is
        // empty.
        String authHeader = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        JsonObject request = new JsonObject();

        // run query to check login
        HybrisApiClient.getInstance(getApplication()).getApiService().getHybrisApiResponse(request, authHeader)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response ->
                        {
                            // No observeOn is applied, so this callback may run on a background
                            // thread, which is why every branch uses postValue rather than
                            // setValue.
                            int code = response.code();
                            if (code == 200)
                            {
                                // A 200 posts nothing yet; the result comes later from
                                // loadAccountData or updatePushRegistration, and only the response
                                // body is handed on.
                                AdminPreferences.getInstance(getApplication()).setUserLogOut(false);
                                loadAccountData(response.body());
                            }
                            else if (code == 401)
                            {
                                // 401 is passed through as is so the screen can tell wrong
                                // credentials apart from the -1 used for every other failure.
                                loginResult.postValue(code);
                                AdminPreferences.getInstance(getApplication()).setUserLogOut(true);
                            }
                            else
                            {
                                AdminPreferences.getInstance(getApplication()).setUserLogOut(true);
                                loginResult.postValue(-1);
                            }
                        },
                        e ->
                        {
                            loginResult.postValue(-1);
                            AdminPreferences.getInstance(getApplication()).setUserLogOut(true);
                            e.printStackTrace();
                        }
                );

        return loginResult;
    }


    // update the push registration id
    public void updatePushRegistration()
    {
        // Reads the contact id saved by loadAccountData, so this must run after those preferences
        // are written, as loadAccountData does before calling it.
        String deviceId = AdminPreferences.getInstance(getApplication()).getRegId();
        String userId = AdminPreferences.getInstance(getApplication()).getContactId();

        UpdateInAppNotifsBody body = new UpdateInAppNotifsBody();

        UpdateInAppNotifsBody.NotificationData data = new UpdateInAppNotifsBody.NotificationData();
        data.setDeviceId(deviceId);
        data.setUserId(userId);
        // The device type and status are fixed numbers sent as they stand;
        // PushNotificationViewModel.setSerialPushStatus sends the same device type.
        data.setDeviceType(2);
        data.setDeviceStatus(1);

        body.setNotificationData(data);

        // There is no subscribeOn here, so the request is subscribed on the calling thread, which
        // from loadAccountData is that chain's callback thread.
        RestClientProvider
                .getInstance(getApplication()).getApiService().updateInAppNotifications("http://www.sap.com/ZHMTC_UPD_INAPP_NOTIFS", body)
                .subscribe(
                        response ->
                        {
                            // Whatever status this call returns becomes the final login result, so
                            // a 200 here is what signals full success. An error reports -1.
                            loginResult.postValue(response.code());
                            Log.d("push_reg_id_updated", "" + deviceId);
                        },
                        e ->
                        {
                            loginResult.postValue(-1);
                            e.printStackTrace();
                        }
                );
    }

    // load account data after signing in
    private void loadAccountData(LoginResponse loginResponse)
    {
        // Only the contact id from the login response identifies the user in this request.
        AcctDataBody.ACC_DATA accData = new AcctDataBody.ACC_DATA();
        accData.setUserId(loginResponse.getContactId());
        accData.setLang("");

        AcctDataBody body = new AcctDataBody();
        body.setAccData(accData);

        RestClientProvider
                .getInstance(getApplication()).getApiService()
                .getAcctName("http://www.sap.com/ZHMTC_GET_ACCT_HEADER_DATA", body)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response ->
                        {
                            // A 2xx status alone is not enough: a null body would leave no admin
                            // flag to read, so both checks must pass before anything is saved.
                            if (response.isSuccessful() && (response.body() != null))
                            {
                                // The login details are saved only after the account call
                                // succeeds, so a failure here leaves the previously stored values
                                // in place. The admin flag written below is what
                                // MachineDataViewModel reads into its mode.
                                AdminPreferences.getInstance(getApplication()).setContactId(loginResponse.getContactId());
                                AdminPreferences.getInstance(getApplication()).setToken(loginResponse.getJsessionid());
                                AdminPreferences.getInstance(getApplication()).setFirstName(loginResponse.getFirst_name());
                                AdminPreferences.getInstance(getApplication()).setLastName(loginResponse.getLastName());
                                AdminPreferences.getInstance(getApplication()).setAdminFlag(response.body().getBody().adminFlag);
                                // Chains the last step; its response code becomes the final login
                                // result.
                                updatePushRegistration();
                            }
                            else
                            {
                                // A non-2xx status or empty body ends the login with -1, while the
                                // logged-out flag keeps the false set after the first request.
                                loginResult.postValue(-1);
                            }
                        },
                        e ->
                        {
                            loginResult.postValue(-1);
                            e.printStackTrace();
                        }
                );

    }
}
