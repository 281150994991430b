/*
 * Holds the notification state shared by the drawer and list screens: the machine list with live
 * statuses, the unread missed pushes, selection mode, pending deletions and per-machine unread
 * counts. Machines load in two steps. loadMachines fetches and stores the list, then
 * updateMachineStatus fetches statuses and publishes the merged list through machineData. Missed
 * pushes are downloaded, merged into the local DatabaseHelper store and republished from there,
 * and deletions mark pushes read both remotely and locally. Network work runs with RxJava on the
 * io scheduler, and every LiveData is written back on the main thread.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.utils.AccessManager;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haascncapp.rest.HaasApiClient;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.rest.request.MachineDataBody;
import com.evvario.haascncapp.rest.request.MachineStatusBody;
import com.evvario.haascncapp.rest.request.MarkNotificationsBody;
import com.evvario.haascncapp.rest.request.MissingPushesBody;
import com.evvario.haascncapp.rest.request.UpdateInAppNotifsBody;
import com.evvario.haascncapp.rest.response.MachineDataResponse;
import com.evvario.haascncapp.rest.response.MissingPushesResponse;
import com.evvario.haasconnect.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class NotificationViewModel extends BaseViewModel {

    private MutableLiveData<List<EtMachineData>> machineData;
    private String regId;
    private MutableLiveData<List<MissingPushData>> missingPushesData;
    private MutableLiveData<Boolean> selectionState;
    private MutableLiveData<Boolean> refreshState;
    private DatabaseHelper pushStore;
    private List<EtMachineData> machines;
    /**
     * Overwritten by every request this class starts, so cancelRequests can dispose only the
     * latest one.
     */
    private Disposable restRequest;
    private List<MissingPushData> missingPushes;
    /**
     * Filled only by refreshUnreadCounts; serials missing from it count as 0.
     */
    private HashMap<String, Integer> unreadCounts;
    private AccessManager accessChecker;
    private boolean selectionMode;
    private int userMode;
    /**
     * Pushes chosen for deletion; deletePushes and deleteMissingPush clear this list after marking
     * pushes read.
     */
    private List<MissingPushData> pendingDeletes;

    public NotificationViewModel(Application application) {
        super(application);
        // Read once here, so isAdminUser does not see later changes to the stored admin flag;
        // regId below is captured the same way for fetchMissingPushes.
        userMode = AdminPreferences.getInstance(getContext()).getAdminFlag();
        accessChecker = new AccessManager(getContext());
        machineData = new MutableLiveData<>();
        missingPushesData = new MutableLiveData<>();
        selectionState = new MutableLiveData<>();
        refreshState = new MutableLiveData<>();
        pushStore = new DatabaseHelper(getContext());
        machines = new ArrayList<>();
        missingPushes = new ArrayList<>();
        pendingDeletes = new ArrayList<>();
        unreadCounts = new HashMap<>();
        regId = AdminPreferences.getInstance(application).getRegId();
    }

    public Integer getUnreadCount(String serialNumber) {
        if (unreadCounts.containsKey(serialNumber)) {
            return unreadCounts.get(serialNumber);
        }

        return 0;
    }

    public void setVibrationEnabled(boolean isVibrating) {
        AdminPreferences.getInstance(getContext()).setVibration(isVibrating);
        if (isVibrating) {
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms as immediate feedback, and only when the setting is turned on.
            v.vibrate(500);
        }
    }

    public void deleteAllMissingPushes() {
        deletePushes(missingPushes);
    }

    public void deletePendingPushes() {
        // Because setPendingDeletes stores the caller's list, the clear inside deletePushes
        // empties that same list object.
        deletePushes(pendingDeletes);
    }

    public LiveData<Boolean> getSelectionState() {
        return selectionState;
    }

    public LiveData<Boolean> getRefreshState() {
        return refreshState;
    }

    public LiveData<List<EtMachineData>> loadMachines() {

        String contactId = AdminPreferences.getInstance(getContext()).getContactId();
        MachineDataBody.MachineData data = new MachineDataBody.MachineData();
        data.setUserId(contactId);
        data.setLang("");
        MachineDataBody bodyRequest = new MachineDataBody();
        bodyRequest.setMachineData(data);

        restRequest = RestClientProvider.getInstance(getContext())
                .getApiService().getMachineData("http://www.sap.com/ZHMTC_GET_MACHINE_DATA", bodyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    List<EtMachineData> loadedMachines = new ArrayList<>();
                    // An unsuccessful response yields an empty list, which the next step still
                    // writes to the store after clearing the saved machines.
                    if (!response.isSuccessful()) return loadedMachines;
                    List<MachineDataResponse.MachineItem> items = response.body().body.machineItemList;
                    for (int i = 0; i < items.size(); i++) {
                        MachineDataResponse.MachineItem m = items.get(i);
                        loadedMachines.add(new EtMachineData(m.getSerial(), m.getModel(), m.getModelName(), m.getDescription(), m.getHaasConnectType()));
                    }
                    return loadedMachines;
                })
                .map(machineList -> {
                    pushStore.clearMachines();
                    pushStore.saveMachines(machineList);
                    return machineList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // machineData is not set here. It is published only after the status request
                    // in updateMachineStatus completes, and a failure there publishes null.
                    updateMachineStatus(list);
                }, throwable -> {
                    // A failure of the machine request or of the store update publishes an empty
                    // list rather than null.
                    machineData.setValue(new ArrayList<EtMachineData>());
                    throwable.printStackTrace();
                });

        // Returned at once; its value arrives later from one of the asynchronous callbacks.
        return machineData;
    }

    public List<String> getMachineSerials() {
        List<String> serials = new ArrayList<>();
        for (int i = 0; i < machines.size(); i++) {
            // Uses machines, which is set only after a successful status update, so this is empty
            // before the first load completes.
            serials.add(machines.get(i).getSerial_no());
        }
        return serials;
    }

    public MutableLiveData<List<MissingPushData>> getMissingPushes() {
        return missingPushesData;
    }

    public void fetchMissingPushes() {
        MissingPushesBody body = new MissingPushesBody();
        MissingPushesBody.RegId id = new MissingPushesBody.RegId();
        id.setRegId(regId);
        body.setRegId(id);
        restRequest = HaasApiClient.getInstance(getContext())
                .getApiService().getMissedPushes("http://www.machinetools.example/GetPushPayloads", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null)
                        return new ArrayList<MissingPushData>();
                    try {
                        List<MissingPushData> pushes = new ArrayList<MissingPushData>();
                        List<MissingPushesResponse.PushItem> downloadedPushes = response.body().getBody().getResponse();
                        for (int i = 0; i < downloadedPushes.size(); i++) {
                            MissingPushesResponse.PushItem item = downloadedPushes.get(i);
                            String messageId = item.getApnsId();
                            String serialNumber = item.getSerial();
                            String title = "";
                            String message = item.getPushMessage();
                            String sound = item.getSoundFile();
                            String date = item.getSentDate();
                            pushes.add(new MissingPushData(messageId, serialNumber, title, message, sound, date));
                        }
                        // The downloaded pushes are merged into the store, and the result is every
                        // unread push in the store, sorted in reverse of MissingPushData's natural
                        // ordering, so previously saved unread pushes appear too.
                        pushStore.saveMissingPushes(pushes);
                        List<MissingPushData> data = pushStore.getUnreadPushes();
                        Collections.sort(data, Collections.reverseOrder());
                        return data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return new ArrayList<MissingPushData>();
                })
                .map(list -> {
                    // An empty list, whether from a failed response, an exception above or an
                    // empty store, falls back to reading the stored unread pushes again, unsorted.
                    return (list == null || list.size() == 0) ? pushStore.getUnreadPushes() : list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushes -> {
                    missingPushes = pushes;
                    missingPushesData.setValue(pushes);
                    // Also re-emits the current machines list, so machineData observers run again
                    // after new pushes arrive.
                    machineData.setValue(machines);
                }, throwable -> {
                    throwable.printStackTrace();
                    missingPushesData.setValue(new ArrayList<MissingPushData>());
                });
    }

    public boolean isSoundOn() {
        return AdminPreferences.getInstance(getContext()).isSoundEnabled();
    }

    public boolean isVibrateOn() {
        return AdminPreferences.getInstance(getContext()).isVibrationEnabled();
    }

    public boolean isAccessAllowed() {
        return accessChecker.isAllowed();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean isAdminUser() {
        return userMode == 1;
    }

    public MutableLiveData<Boolean> getInAppUpdateState() {
        // Each call starts a new sign-out request and returns a fresh LiveData.
        return updateInAppState();
    }

    public void clearPendingDeletes() {
        pendingDeletes.clear();
    }

    public void refreshUnreadCounts() {
        // Runs a store query on the calling thread, and setValue requires the main thread, so
        // callers must be on it.
        unreadCounts = pushStore.getUnreadCounts(getMachineSerials());
        refreshState.setValue(true);
    }

    public void signalRefresh() {
        refreshState.setValue(true);
    }

    private void deletePushes(List<MissingPushData> pushes) {
        // Returns at once for an empty list. Otherwise the callable runs on an io thread and, for
        // each push, starts one markNotificationRead request (each replacing restRequest) and
        // marks it read locally, then reloads the unread list.
        if (pushes.size() == 0) return;
        restRequest = Observable.fromCallable(() -> {
            for (int i = 0; i < pushes.size(); i++) {
                markNotificationRead(pushes.get(i).getAppId());
                pushStore.markRead(pushes.get(i).getAppId());
            }
            missingPushes = pushStore.getUnreadPushes();
            pendingDeletes.clear();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // missingPushes was reloaded on the io thread; only the LiveData write happens
                    // on the main thread.
                    missingPushesData.setValue(missingPushes);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> updateInAppState() {
        String regId = AdminPreferences.getInstance(getContext()).getRegId();
        String userId = AdminPreferences.getInstance(getContext()).getContactId();
        MutableLiveData<Boolean> response = new MutableLiveData<>();
        UpdateInAppNotifsBody body = new UpdateInAppNotifsBody();
        UpdateInAppNotifsBody.NotificationData data = new UpdateInAppNotifsBody.NotificationData();
        data.setDeviceId(regId);
        data.setUserId(userId);
        data.setDeviceType(2);
        data.setDeviceStatus(2);
        body.setNotificationData(data);
        restRequest = RestClientProvider.getInstance(getContext())
                .getApiService().updateInAppNotifications("http://www.sap.com/ZHMTC_UPD_INAPP_NOTIFS", body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(r -> {
                    // Runs for any HTTP response, successful or not, so the stored token, contact
                    // id and admin flag are cleared and the user is marked logged out before
                    // success is checked.
                    AdminPreferences.getInstance(getContext()).setToken("");
                    AdminPreferences.getInstance(getContext()).setContactId("");
                    AdminPreferences.getInstance(getContext()).setAdminFlag(0);
                    AdminPreferences.getInstance(getContext()).setUserLogOut(true);
                    return r;
                }).map(r -> {
                    // deleteInstanceId blocks and may throw IOException, so it runs on the io
                    // scheduler. A throw here ends in the error callback with false, after the
                    // preferences have already been cleared.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    return r;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // Reports only the HTTP success of the update call; the local logout above has
                    // happened either way.
                    response.setValue(r.isSuccessful());
                }, throwable -> {
                    throwable.printStackTrace();
                    response.setValue(false);
                });
        return response;
    }

    // Called by ResponseMapper: drops this device's push registration, as updateInAppState does.
    public static void handleResponse(Response response) throws IOException {
        // The response argument is not read; an IOException from deleteInstanceId propagates to
        // the caller.
        FirebaseInstanceId.getInstance().deleteInstanceId();
    }

    public void setPendingDeletes(List<MissingPushData> pushes) {
        // Stores the reference, not a copy.
        pendingDeletes = pushes;
    }

    public void deleteMissingPush(MissingPushData push) {
        restRequest = Observable.fromCallable(() -> {
            // Starts the remote request without waiting for it; the local store is marked read
            // whatever its outcome.
            markNotificationRead(push.getAppId());
            pushStore.markRead(push.getAppId());
            missingPushes = pushStore.getUnreadPushes();
            pendingDeletes.clear();
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    missingPushesData.setValue(missingPushes);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> markNotificationRead(String id) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        MarkNotificationsBody body = new MarkNotificationsBody();

        MarkNotificationsBody.ApnsId apnsId = new MarkNotificationsBody.ApnsId();
        apnsId.setApnsId(id);
        body.setApns(apnsId);
        restRequest = HaasApiClient.getInstance(getContext())
                .getApiService().markNotificationAsRead("http://www.machinetools.example/MarkNotificationRead", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneResponse -> {
                    // Only HTTP success counts as true; a network error posts false.
                    result.setValue(doneResponse.isSuccessful());
                }, throwable -> {
                    throwable.printStackTrace();
                    result.setValue(false);
                });
        return result;
    }

    public void setSelectionMode(boolean isEnabled) {
        selectionState.setValue(isEnabled);
        this.selectionMode = isEnabled;
    }

    public void cancelRequests(LifecycleOwner owner) {
        // owner is not used; only the Disposable of the last started request is disposed.
        if (restRequest != null) restRequest.dispose();
    }

    public String getMachineDescription(String serialNumber) {
        for (int i = 0; i < machines.size(); i++) {
            // Stored serials pass through Utils.stripLeadingZeros while the argument is compared
            // as given, so callers must pass the serial in that form. With no match, or before
            // machines load, the result is an empty string.
            if (Utils.stripLeadingZeros(machines.get(i).getSerial_no()).equals(serialNumber))
                return machines.get(i).getDescription();
        }
        return "";
    }

    public void setSoundOn(boolean isOn) {
        AdminPreferences.getInstance(getContext()).setSoundEnabled(isOn);
        if (isOn) {
            MediaPlayer player = MediaPlayer.create(getContext(), R.raw.nokiabeeponce);
            // Releases the player after its single playback, so each toggle does not leave a
            // MediaPlayer behind.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public void updateMachineStatus(List<EtMachineData> machines) {
        MachineStatusBody body = new MachineStatusBody();
        MachineStatusBody.ConnectData data = new MachineStatusBody.ConnectData();
        List<String> serialNumbers = new ArrayList<>();
        // All serials go in one request; the response is a JSON array string that is applied to
        // these same objects.
        for (int i = 0; i < machines.size(); i++) {
            serialNumbers.add(machines.get(i).getSerial_no());
        }
        data.setSerialItems(serialNumbers);
        body.setConnectData(data);
        restRequest = HaasApiClient.getInstance(getContext())
                .getApiService().getMachineStatus("http://www.machinetools.example/GetMTConnectData", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Statuses are written into the passed list in place before it becomes the
                    // current machines and is published.
                    parseStatuses(machines, response.body().body.statusesResponse);
                    this.machines = machines;
                    machineData.setValue(machines);
                }, throwable -> {
                    // A failed status request publishes null, unlike the empty list from a failed
                    // machine load, so observers must handle both.
                    machineData.setValue(null);
                    throwable.printStackTrace();
                });

    }

    private List<EtMachineData> parseStatuses(List<EtMachineData> machines, String lines) {
        try {
            // A malformed array stops parsing at the failing element. Statuses already applied
            // stay on the machines, and the list is returned either way.
            JSONArray array = new JSONArray(lines);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                applyStatus(machines, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return machines;
    }

    private void applyStatus(List<EtMachineData> machines, JSONObject object) {
        for (int i = 0; i < machines.size(); i++) {
            try {
                // Read again for every machine, so an object without SerialNumber or Status logs
                // one exception per machine and sets no status. Every machine whose stripped
                // serial matches receives the status.
                String serialNumber = object.getString("SerialNumber");
                if (Utils.stripLeadingZeros(machines.get(i).getSerial_no()).equals(serialNumber)) {
                    String status = object.getString("Status");
                    machines.get(i).setStatus(status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
