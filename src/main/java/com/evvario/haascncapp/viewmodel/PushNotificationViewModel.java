/*
 * Sends two kinds of settings changes for a machine serial to the server:
 * updateNotificationSettings sets one contact's SMS and email flags for a notification type, and
 * setSerialPushStatus sets this device's in-app push status for that serial. Both read the
 * logged-in contact id from AdminPreferences, wrap a single entry in the request body and return a
 * new LiveData. That LiveData gets true once any response arrives, whatever its HTTP status, and
 * false only when the request ends in an error.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.rest.request.PushNotificationsBody;
import com.evvario.haascncapp.rest.request.SetNotificationBody;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class PushNotificationViewModel extends BaseViewModel
{

    public PushNotificationViewModel(Application application)
    {
        super(application);
    }

    public LiveData<Boolean> updateNotificationSettings(String pushSerialNumber, String contactId, int notificationType, String
            smsFlag, String emailFlag)
    {
        // userId is the logged-in contact sending the change, while the contactId argument names
        // the contact whose flags are set.
        String userId = AdminPreferences.getInstance(getApplication()).getContactId();
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        SetNotificationBody body = new SetNotificationBody();

        SetNotificationBody.NotifData notifData = new SetNotificationBody.NotifData();
        SetNotificationBody.Notif notif = new SetNotificationBody.Notif();
        notif.setSerial(pushSerialNumber);
        notif.setNotifType(notificationType);
        notif.setContact(contactId);
        notif.setSmsNotify(smsFlag);
        notif.setEmailNotify(emailFlag);
        List<SetNotificationBody.Notif> notifs = new ArrayList<>();
        notifs.add(notif);

        notifData.setNotifs(notifs);
        notifData.setUserId(userId);

        body.setNotifData(notifData);

        RestClientProvider
                .getInstance(getApplication()).getApiService().setNotification("http://www.sap.com/ZHMTC_SET_NOTIFICATION_DATA", body)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response ->
                        {
                            // There is no observeOn, so this may run on a background thread and
                            // needs postValue.
                            result.postValue(true);
                        }, e ->
                        {
                            result.postValue(false);
                            e.printStackTrace();
                        }
                );
        return result;
    }

    public LiveData<Boolean> setSerialPushStatus(int status, String pushSerialNumber)
    {
        String userId = AdminPreferences.getInstance(getApplication()).getContactId();
        // The registration id identifies this device; the status is sent as the caller gives it.
        String deviceId = AdminPreferences.getInstance(getApplication()).getRegId();
        MutableLiveData<Boolean> result = new MutableLiveData<>();

        PushNotificationsBody body = new PushNotificationsBody();
        PushNotificationsBody.PushNotificationData data = new PushNotificationsBody.PushNotificationData();
        data.setDeviceStatus(status);
        data.setSerial(pushSerialNumber);
        data.setUserId(userId);
        data.setDeviceId(deviceId);
        // Same fixed device type that LoginViewModel.updatePushRegistration sends.
        data.setDeviceType(2);
        body.setPushNotificationData(data);

        RestClientProvider
                .getInstance(getApplication()).getApiService().setPushNotification("http://www.sap.com/ZHMTC_SET_INAPP_FOR_SERIAL", body)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response ->
                        {
                            result.postValue(true);
                        }, e ->
                        {
                            result.postValue(false);
                            e.printStackTrace();
                        }
                );


        return result;
    }
}
