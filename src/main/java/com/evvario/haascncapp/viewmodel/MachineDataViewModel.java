/*
 * Backs the screen for a single machine, given as EtMachineData through MachineViewModelFactory.
 * loadNotifications asks the server for that machine's alarms and notification settings and posts
 * them to separate LiveData. The missed-push list lives in the local DatabaseHelper:
 * fetchMissingPushes fills it from a second server and loadMissingPushes rereads it. deletePushes
 * and removePush mark pushes read on the server, mark them deleted locally, reread the list and
 * clear pendingPushes. Every request method stores its chain in the one subscription field, so
 * cancelRequests disposes whichever chain was stored there last.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.utils.AccessManager;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.model.EtEventAlarm;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.EtNotificationData;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haascncapp.rest.HaasApiClient;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.rest.request.MarkNotificationsBody;
import com.evvario.haascncapp.rest.request.MissingPushesBody;
import com.evvario.haascncapp.rest.request.NotificationDataBody;
import com.evvario.haascncapp.rest.request.SetEventBody;
import com.evvario.haascncapp.rest.response.MissingPushesResponse;
import com.evvario.haascncapp.rest.response.NotificationDataResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MachineDataViewModel extends BaseViewModel
{


    /**
     * Overwritten by every request method, so it refers only to the chain started most recently.
     */
    private Disposable subscription;
    private EtMachineData machineData;

    private AccessManager checker;
    /**
     * The admin flag saved at login, read once at construction; a later change in preferences is
     * not seen by this instance.
     */
    private int mode;

    private boolean selectionMode = false;

    /**
     * Created once in the constructor and returned by the getters and load methods, so an observer
     * attached once keeps receiving every later reload.
     */
    private MutableLiveData<List<EtEventAlarm>> alarms;
    private MutableLiveData<List<EtNotificationData>> notifications;
    private MutableLiveData<List<MissingPushData>> missingPushes;
    private MutableLiveData<Boolean> selectionState;

    /**
     * Plain copies for synchronous use: findNotification searches notificationList,
     * deleteAllMissingPushes deletes missingPushList, and deletePendingPushes deletes
     * pendingPushes, which the screen supplies through setPendingPushes.
     */
    private List<EtNotificationData> notificationList;
    private List<MissingPushData> missingPushList;
    private List<MissingPushData> pendingPushes;

    private DatabaseHelper repository;

    public MachineDataViewModel(Application application, EtMachineData machineData)
    {
        super(application);
        this.machineData = machineData;
        checker = new AccessManager(getApplication());
        mode = AdminPreferences.getInstance(getApplication()).getAdminFlag();
        repository = new DatabaseHelper(getApplication());
        alarms = new MutableLiveData<>();
        notifications = new MutableLiveData<>();
        missingPushes = new MutableLiveData<>();
        selectionState = new MutableLiveData<>();
        notificationList = new ArrayList<>();
        missingPushList = new ArrayList<>();
        pendingPushes = new ArrayList<>();
    }

    public void deleteAllMissingPushes()
    {
        // Deletes the list last loaded from the database, not a fresh query; nothing happens if
        // that list is empty.
        deletePushes(missingPushList);
    }

    public void deletePendingPushes()
    {
        deletePushes(pendingPushes);
    }

    public LiveData<Boolean> getSelectionState()
    {
        return selectionState;
    }

    public EtNotificationData findNotification()
    {
        // Scans the settings loaded by loadNotifications for the first entry whose contact matches
        // the logged-in contact id; before that load finishes, or with no match, the result is
        // null.
        String userId = AdminPreferences.getInstance(getApplication()).getContactId();
        for (int i = 0; i < notificationList.size(); i++)
        {
            EtNotificationData data = notificationList.get(i);
            if (userId.equals(data.getEtNotifyContact()))
            {
                return data;
            }
        }

        return null;
    }

    public int getMode()
    {
        return mode;
    }


    public MutableLiveData<List<MissingPushData>> loadMissingPushes()
    {
        // load missing push
        subscription = Observable.fromCallable(() -> repository.getMissingPushes(Utils.stripLeadingZeros(machineData.getSerial_no())))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response ->
                        {
                            // Keeps the exact list that observers were shown, so
                            // deleteAllMissingPushes deletes what is on screen.
                            missingPushList = response;
                            missingPushes.postValue(response);
                        }, e ->
                        {
                            // On a database error observers get an empty list, while
                            // missingPushList keeps its previous contents.
                            missingPushes.postValue(new ArrayList<>());
                            e.printStackTrace();
                        }
                );

        return missingPushes;
    }


    public EtMachineData getMachineData()
    {
        return machineData;
    }


    // load notification and alarm data
    public LiveData<Boolean> loadNotifications()
    {
        // A new LiveData per call reports only whether this load finished; the data itself goes to
        // alarms and notifications.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        String deviceId = AdminPreferences.getInstance(getApplication()).getRegId();
        NotificationDataBody request = new NotificationDataBody();
        NotificationDataBody.NotificationData data = new NotificationDataBody.NotificationData();
        data.setSerialNumber(machineData.getSerial_no());
        data.setDeviceId(deviceId);
        request.setNotificationData(data);

        subscription = RestClientProvider
                .getInstance(getApplication()).getApiService().getNotificationData("http://www.sap.com/ZHMTC_GET_NOTIFICATION_DATA", request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(
                        // load alarms
                        response ->
                        {
                            // response.body() is not checked: a null body or list throws here and
                            // the chain ends in the error branch, posting false. Both map steps
                            // run on the io scheduler, so postValue is required.
                            List<NotificationDataResponse.AlarmItem> items = response.body().getBody().getAlarmItemList();
                            List<EtEventAlarm> etAlarms = new ArrayList<>();

                            for (int i = 0; i < items.size(); i++)
                            {
                                etAlarms.add(items.get(i).convertToOld());
                            }

                            // Alarms are posted before the settings are read, so if the second
                            // step throws, observers may already hold new alarms while
                            // notifications keep the old list.
                            alarms.postValue(etAlarms);

                            return response;
                        }
                ).map(
                        // load notification settings
                        response ->
                        {
                            List<NotificationDataResponse.NotifData> items = response.body().getBody().getNotifData();

                            List<EtNotificationData> datas = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++)
                            {
                                datas.add(items.get(i).convertToOld());
                            }
                            // Stored as well as posted so findNotification can search it
                            // synchronously.
                            notificationList = datas;
                            notifications.postValue(datas);
                            return response;
                        }
                )
                .subscribe(
                        response ->
                        {
                            // Reached only after both lists were posted.
                            result.postValue(true);
                        }, e ->
                        {
                            e.printStackTrace();
                            result.postValue(false);
                        }
                );

        return result;
    }

    public boolean isAllowed()
    {
        return checker.isAllowed();
    }

    public boolean isSelectionMode()
    {
        return selectionMode;
    }

    public boolean isSingleMode()
    {
        return mode == 1;
    }

    public LiveData<List<EtEventAlarm>> getAlarms()
    {
        return alarms;
    }

    public LiveData<List<EtNotificationData>> getNotifications()
    {
        return notifications;
    }

    public void clearPendingPushes()
    {
        pendingPushes.clear();
    }

    public void fetchMissingPushes()
    {
        MissingPushesBody body = new MissingPushesBody();
        MissingPushesBody.RegId regId = new MissingPushesBody.RegId();
        regId.setRegId(AdminPreferences.getInstance(getApplication()).getRegId());
        body.setRegId(regId);

        // Asks the second server for push payloads sent to this device's registration id, stores
        // them in the local database, then rereads the database through loadMissingPushes instead
        // of posting the fetched list, so the screen shows the same query result as after a
        // delete.
        subscription = HaasApiClient.getInstance(getApplication()).getApiService().getMissedPushes("http://www.vendor.example/GetPushPayloads", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(
                        // load missing pushes here and store it
                        response ->
                        {
                            // A failed status, missing body or an exception while converting or
                            // saving yields an empty list, yet the reload below still runs and
                            // shows what the database already held.
                            if (response.isSuccessful() && (response.body() != null))
                            {
                                try
                                {
                                    List<MissingPushData> pushes = new ArrayList<>();
                                    List<MissingPushesResponse.PushItem> items = response.body().getBody().getResponse();

                                    for (int i = 0; i < items.size(); i++)
                                    {
                                        MissingPushesResponse.PushItem item = items.get(i);
                                        String appId = item.getApnsId();
                                        String serial = item.getSerial();
                                        String details = item.getPushMessage();
                                        String sound = item.getSoundFile();
                                        String date = item.getSentDate();
                                        // The apns id is stored as the appId that deletePushes and
                                        // removePush later send to the server and to the database.
                                        pushes.add(new MissingPushData(appId, serial, "", details, sound, date));
                                    }
                                    repository.saveMissingPushes(pushes);
                                    return pushes;
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    return new ArrayList<>();
                                }
                            }
                            else
                            {
                                return new ArrayList<>();
                            }

                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            // update the missing pushes list
                            loadMissingPushes();
                        }, Throwable::printStackTrace
                );
    }

    /**
     * Deletes a list of missing pushes
     * <p>
     * Each push in the given list is marked as read and as deleted from the local database
     * The remaining list is then reloaded from the local database
     */
    private void deletePushes(List<MissingPushData> pushes)
    {
        // An empty list returns at once, so no database reread or LiveData update happens.
        if (pushes.size() == 0) return;

        // mark all as read and delete them from the local database
        subscription = Observable.fromCallable(
                () ->
                {
                    for (int i = 0; i < pushes.size(); i++)
                    {
                        // Each markNotificationRead call starts its own request that is not waited
                        // for; its result is ignored, and the push is marked deleted locally
                        // whether or not the server call succeeds.
                        markNotificationRead(pushes.get(i).getAppId());
                        repository.markDeleted(pushes.get(i).getAppId());
                    }

                    missingPushList = repository.getMissingPushes(Utils.stripLeadingZeros(machineData.getSerial_no()));
                    // Cleared after the loop because pushes may be pendingPushes itself, as with
                    // deletePendingPushes; clearing earlier would end the loop early.
                    pendingPushes.clear();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            // setValue is allowed here because observeOn moved this callback to
                            // the main thread.
                            missingPushes.setValue(missingPushList);
                        }, Throwable::printStackTrace
                );
    }

    public void setPendingPushes(List<MissingPushData> pushes)
    {
        // Keeps the caller's list itself, not a copy, so the clear in deletePushes and removePush
        // also empties the list the caller passed.
        pendingPushes = pushes;
    }

    /**
     * Marks the given push notification as read
     * The given push will also be marked as deleted from the local database
     * The remaining list from the database is loaded and set on the missing pushes MutableLiveData
     */
    public void removePush(MissingPushData pushData)
    {
        // Same steps as deletePushes for a single push, including clearing pendingPushes.
        subscription = Observable.fromCallable(
                () ->
                {
                    markNotificationRead(pushData.getAppId());
                    repository.markDeleted(pushData.getAppId());
                    // Rereading the database after the delete, rather than removing the item from
                    // missingPushList, keeps the shown list equal to the query result.
                    missingPushList = repository.getMissingPushes(Utils.stripLeadingZeros(machineData.getSerial_no()));
                    pendingPushes.clear();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            missingPushes.setValue(missingPushList);
                        }, Throwable::printStackTrace
                );

    }

    /**
     * Marks the given push notification as read on the server
     */
    public MutableLiveData<Boolean> markNotificationRead(String apnsId)
    {
        // The returned LiveData gets true only for a 2xx status and false for any other status or
        // error; observeOn the main thread makes setValue valid here. deletePushes and removePush
        // discard it.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        MarkNotificationsBody body = new MarkNotificationsBody();
        MarkNotificationsBody.ApnsId apns = new MarkNotificationsBody.ApnsId();
        apns.setApnsId(apnsId);
        body.setApns(apns);

        subscription = HaasApiClient.getInstance(getApplication()).getApiService().markNotificationAsRead("http://www.vendor.example/MarkNotificationRead", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response ->
                        {
                            result.setValue(response.isSuccessful());
                        }, e ->
                        {
                            e.printStackTrace();
                            result.setValue(false);
                        }
                );
        return result;
    }

    public void setSelectionMode(boolean selectionMode)
    {
        // selectionState serves observers and selectionMode serves synchronous isSelectionMode reads, so both are set
        // together.
        selectionState.setValue(selectionMode);
        // setValue above notifies active observers at once, before this field is written, so an
        // observer that calls isSelectionMode during that notification still reads the old value.
        this.selectionMode = selectionMode;
    }

    // set the event alarm
    public void setEventAlarm(String serial, int type, String eventAlarmNum, String status, String alarmDescription)
    {
        // Sends one event in a single-element list for the given serial; the chain has no
        // subscribeOn, so the request is subscribed on the calling thread.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        SetEventBody body = new SetEventBody();

        SetEventBody.EventData eventData = new SetEventBody.EventData();
        SetEventBody.Event event = new SetEventBody.Event();
        event.setSerial(serial);
        event.setNotifType(type);
        event.setEventAlarmNum(eventAlarmNum);
        event.setActive(status);
        event.setAlarmDesc(alarmDescription);

        List<SetEventBody.Event> events = new ArrayList<>();
        events.add(event);

        eventData.setEvents(events);

        body.setEventData(eventData);

        subscription = RestClientProvider
                .getInstance(getApplication()).getApiService().setEvent("http://www.sap.com/ZHMTC_SET_EQUIP_ALARM_SETTINGS", body)
                .subscribe(
                        response ->
                        {
                            result.postValue(true);
                        }, e ->
                        {
                            e.printStackTrace();
                            result.postValue(false);
                        }
                );
    }

    public void cancelRequests(LifecycleOwner owner)
    {
        // The null check covers a call made before any request was started.
        if (subscription != null)
        {
            subscription.dispose();
        }
    }
}
