package com.evvario.haascncapp.viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.k_2;
import androidx.lifecycle.p;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import k.a.e;
import k.a.k.b;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationViewModel extends BaseViewModel {

    private p<List<EtMachineData>> machineData;
    private String regId;
    private p<List<MissingPushData>> missingPushesData;
    private p<Boolean> loadingState;
    private p<Boolean> refreshState;
    private DatabaseHelper pushStore;
    private List<EtMachineData> machines;
    private b restRequest;
    private List<MissingPushData> missingPushes;
    private HashMap<String, Integer> unreadCounts;
    private AccessManager accessChecker;
    private boolean pushEnabled;
    private int userMode;
    private List<MissingPushData> pendingDeletes;

    public NotificationViewModel(Application application) {
        super(application);
        userMode = AdminPreferences.getInstance(getContext()).getAdminFlag();
        accessChecker = new AccessManager(getContext());
        machineData = new p<>();
        missingPushesData = new p<>();
        loadingState = new p<>();
        refreshState = new p<>();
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
            v.vibrate(500);
        }
    }

    public void deleteAllMissingPushes() {
        deletePushes(missingPushes);
    }

    public void deletePendingPushes() {
        deletePushes(pendingDeletes);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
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
                .getService().getMachineData("http://www.sap.com/ZHMTC_GET_MACHINE_DATA", bodyRequest)
                .b(k.a.p.a.a())
                .a(k.a.p.a.a())
                .a(response -> {
                    List<EtMachineData> machines = new ArrayList<>();
                    if (!response.isSuccessful()) return machines;
                    List<MachineDataResponse.MachineItem> items = response.body().body.machineItemList;
                    for (int i = 0; i < items.size(); i++) {
                        MachineDataResponse.MachineItem m = items.get(i);
                        EtMachineData md = new EtMachineData(m.getSerial(), m.getModel(), m.getModelName(), m.getDescription(), m.getHaasConnectType());
                        machines.add(md);
                    }
                    return machines;
                })
                .a(etMachineData -> {
                    pushStore.clearMachines();
                    pushStore.saveMachines(etMachineData);
                    return etMachineData;
                })
                .a(k.a.j.b.a.a())
                .a(list -> {
                    updateMachineStatus(list);
                }, throwable -> {
                    machineData.b(new ArrayList<EtMachineData>());
                    throwable.printStackTrace();
                });

        return machineData;
    }

    public List<String> getMachineSerials() {
        List<String> serials = new ArrayList<>();
        for (int i = 0; i < machines.size(); i++) {
            serials.add(machines.get(i).getSerial_no());
        }
        return serials;
    }

    public p<List<MissingPushData>> getMissingPushes() {
        return missingPushesData;
    }

    public void fetchMissingPushes() {
        MissingPushesBody body = new MissingPushesBody();
        MissingPushesBody.RegId id = new MissingPushesBody.RegId();
        id.setRegId(regId);
        body.setRegId(id);
        restRequest = HaasApiClient.getInstance(getContext())
                .getService().getMissedPushes("http://www.machinetools.example/GetPushPayloads", body)
                .b(k.a.p.a.a())
                .a(k.a.p.a.a())
                .a(response -> {
                    if (!response.isSuccessful() || response.body() == null)
                        return new ArrayList<MissingPushData>();
                    try {
                        List<MissingPushData> pushes = new ArrayList<MissingPushData>();
                        List<MissingPushesResponse.PushItem> downloadedPushes = response.body().getBody().getResponse();
                        for (int i = 0; i < downloadedPushes.size(); i++) {
                            MissingPushesResponse.PushItem item = downloadedPushes.get(i);
                            String messageId = item.getApnsId();
                            String serialNumber = item.getSerial();
                            String model = "";
                            String message = item.getPushMessage();
                            String sound = item.getSoundFile();
                            String date = item.getSentDate();
                            MissingPushData data = new MissingPushData(messageId, serialNumber, model, message, sound, date);
                            pushes.add(data);
                        }
                        pushStore.saveMissingPushes(pushes);
                        List<MissingPushData> data = pushStore.getUnreadPushes();
                        Collections.sort(data, Collections.reverseOrder());
                        return data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return new ArrayList<MissingPushData>();
                })
                .a(list -> {
                    return (list == null || list.size() == 0) ? pushStore.getUnreadPushes() : list;
                })
                .a(k.a.j.b.a.a())
                .a(downloadedpushes -> {
                    missingPushes = downloadedpushes;
                    missingPushesData.b(downloadedpushes);
                    machineData.b(machines);
                }, throwable -> {
                    throwable.printStackTrace();
                    missingPushesData.b(new ArrayList<MissingPushData>());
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

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAdminUser() {
        return userMode == 1;
    }

    public p<Boolean> getInAppUpdateState() {
        return updateInAppState();
    }

    public void clearPendingDeletes() {
        pendingDeletes.clear();
    }

    public void refreshUnreadCounts() {
        unreadCounts = pushStore.getUnreadCounts(getMachineSerials());
        refreshState.b(true);
    }

    public void signalRefresh() {
        refreshState.b(true);
    }

    private void deletePushes(List<MissingPushData> pushes) {
        if (pushes.size() == 0) return;
        restRequest = e.a(() -> {
            for (int i = 0; i < pushes.size(); i++) {
                markNotificationRead(pushes.get(i).getAppId());
                pushStore.markRead(pushes.get(i).getAppId());
            }
            missingPushes = pushStore.getUnreadPushes();
            pendingDeletes.clear();
            return true;
        })
                .b(k.a.p.a.a())
                .a(k.a.j.b.a.a())
                .a(aBoolean -> {
                    missingPushesData.b(missingPushes);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public p<Boolean> updateInAppState() {
        String regId = AdminPreferences.getInstance(getContext()).getRegId();
        String userId = AdminPreferences.getInstance(getContext()).getContactId();
        p<Boolean> response = new p<>();
        UpdateInAppNotifsBody body = new UpdateInAppNotifsBody();
        UpdateInAppNotifsBody.NotificationData data = new UpdateInAppNotifsBody.NotificationData();
        data.setDeviceId(regId);
        data.setUserId(userId);
        data.setDeviceType(2);
        data.setDeviceStatus(2);
        body.setNotificationData(data);
        restRequest = RestClientProvider.getInstance(getContext())
                .getService().updateInAppNotifications("http://www.sap.com/ZHMTC_UPD_INAPP_NOTIFS", body)
                .b(k.a.p.a.a())
                .a(k.a.p.a.a())
                .a(r -> {
                    AdminPreferences.getInstance(getContext()).setToken("");
                    AdminPreferences.getInstance(getContext()).setContactId("");
                    AdminPreferences.getInstance(getContext()).setAdminFlag(0);
                    AdminPreferences.getInstance(getContext()).setUserLogOut(true);
                    return r;
                }).a(r -> {
                    FirebaseInstanceId.j().a();
                    return r;
                })
                .a(k.a.j.b.a.a())
                .a(r -> {
                    response.b(r.isSuccessful());
                }, throwable -> {
                    throwable.printStackTrace();
                    response.b(false);
                });
        return response;
    }

    public void setPendingDeletes(List<MissingPushData> pushes) {
        pendingDeletes = pushes;
    }

    public void deleteMissingPush(MissingPushData push) {
        restRequest = e.a(() -> {
            markNotificationRead(push.getAppId());
            pushStore.markRead(push.getAppId());
            missingPushes = pushStore.getUnreadPushes();
            pendingDeletes.clear();
            return true;
        })
                .b(k.a.p.a.a())
                .a(k.a.j.b.a.a())
                .a(aBoolean -> {
                    missingPushesData.b(missingPushes);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    public p<Boolean> markNotificationRead(String id) {
        p<Boolean> corp = new p<>();
        MarkNotificationsBody body = new MarkNotificationsBody();

        MarkNotificationsBody.ApnsId upId = new MarkNotificationsBody.ApnsId();
        upId.setApnsId(id);
        body.setApns(upId);
        restRequest = HaasApiClient.getInstance(getContext())
                .getService().makrNorificationAsRead("http://www.machinetools.example/MarkNotificationRead", body)
                .b(k.a.p.a.a())
                .a(k.a.j.b.a.a())
                .a(doneResponse -> {
                    corp.b(doneResponse.isSuccessful());
                }, throwable -> {
                    throwable.printStackTrace();
                    corp.b(false);
                });
        return corp;
    }

    public void setPushEnabled(boolean isEnabled) {
        loadingState.b(isEnabled);
        this.pushEnabled = isEnabled;
    }

    public void cancelRequests(k_2 owner) {
        if (restRequest != null) restRequest.f();
    }

    public String getMachineDescription(String serialNumber) {
        for (int i = 0; i < machines.size(); i++) {
            if (Utils.stripLeadingZeros(machines.get(i).getSerial_no()).equals(serialNumber))
                return machines.get(i).getDescription();
        }
        return "";
    }

    public void setSoundOn(boolean isOn) {
        AdminPreferences.getInstance(getContext()).setSoundEnabled(isOn);
        if (isOn)
            MediaPlayer.create(getContext(), R.raw.nokiabeeponce).start();
    }

    public void updateMachineStatus(List<EtMachineData> machines) {
        MachineStatusBody body = new MachineStatusBody();
        MachineStatusBody.ConnectData data = new MachineStatusBody.ConnectData();
        List<String> serialNumbers = new ArrayList<>();
        for (int i = 0; i < machines.size(); i++) {
            serialNumbers.add(machines.get(i).getSerial_no());
        }
        data.setSerialItems(serialNumbers);
        body.setConnectData(data);
        restRequest = HaasApiClient.getInstance(getContext())
                .getService().getMachineStatus("http://www.machinetools.example/GetMTConnectData", body)
                .b(k.a.p.a.a())
                .a(k.a.j.b.a.a())
                .a(response -> {
                    parseStatuses(machines, response.body().body.statusesResponse);
                    this.machines = machines;
                    machineData.b(machines);
                }, throwable -> {
                    machineData.b(null);
                    throwable.printStackTrace();
                });

    }

    private List<EtMachineData> parseStatuses(List<EtMachineData> machines, String lines) {
        try {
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
