/*
 * Turns incoming push messages into system notifications and reports new push tokens to the
 * backend. onMessageReceived parses the "data" and "notification" entries of the message data by
 * hand. It stores sound, apnsId and the serial number in instance fields and hands the body and
 * title to prepareNotification, which normalises the body and calls showNotification.
 * showNotification reads those fields, so parsing must come first. It then picks a sound and
 * channel, posts the notification and sends a broadcast that DataUpdateReceiver relays to
 * UpdateNotifier. onNewToken saves the token and reports it when a session token is stored.
 */
package com.evvario.haascncapp.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evvario.haascncapp.activity.DashboardActivity;
import com.evvario.haascncapp.activity.NotificationsActivity;
import com.evvario.haascncapp.database.DatabaseHelper;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.rest.request.UpdateInAppNotifsBody;
import com.evvario.haasconnect.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HaasFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields are written while a message is parsed and read in showNotification. Nothing
     * clears them, so a message that lacks a key keeps the value from an earlier message.
     */
    private String body;
    private String title;
    private String sound;
    /**
     * This stays 0 until a payload carries "sn". The machine lookup then uses the string "0".
     */
    private int serialNumber;
    private String apnsId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Keys keep their quotes, such as "\"sound\"", because the manual split does not strip
        // them. The comparisons below include the quotes for that reason.
        HashMap<String, String> dataFields = new HashMap<>();
        HashMap<String, String> notificationFields = new HashMap<>();

        // Only the data map goes through the manual parsing. A pure notification payload skips
        // this block.
        if (remoteMessage.getData().size() > 0){

            for (Map.Entry<String, String> entry: remoteMessage.getData().entrySet()){

                String key = entry.getKey();
                String value = entry.getValue();
                String subKey = "", subValue = "";

                // The "data" value is parsed by hand, not as JSON: split on the commas that start
                // the next "key":, then on the first colon. A piece without a colon gets "".
                if (key.equals("data")){

                    // split the "key":value pairs of the payload string
                    String [] compValues = value.split(",(?=\"[^\"]*\":)");

                    for (int i = 0; i < compValues.length; i++) {

                        // The limit of 2 splits only at the first colon, so colons inside a value
                        // survive. For example, "\"sn\":\"1234\"" gives the key "\"sn\"" and the
                        // value "\"1234\"".
                        String [] values = compValues[i].split(":", 2);
                        dataFields.put(values[0], values.length > 1 ? values[1] : "");

                    }

                    // Quotes are removed from each value so the fields hold bare text, for example
                    // "\"Air_Wrench.aiff\"" becomes Air_Wrench.aiff.
                    for (Map.Entry<String,String> field: dataFields.entrySet()){
                        if (field.getKey().equals("\"sound\"")) {
                            sound = field.getValue().replaceAll("\"", "");
                        }
                        if (field.getKey().equals("\"apnsID\"")) {
                            apnsId = field.getValue().replaceAll("\"", "");
                        }
                        if(field.getKey().equals("\"sn\"")) {
                            // parseInt throws NumberFormatException on a non-numeric value. That
                            // ends onMessageReceived before any notification is shown.
                            serialNumber = Integer.parseInt(field.getValue().replaceAll("\"", ""));
                        }
                    }
                }

                if (key.equals("notification")){

                    // The outer braces go first, so body and title may come in either order.
                    String [] compValues = value.replaceAll("^\\{|\\}$", "").split(",(?=\"[^\"]*\":)");
                    if (compValues.length > 0) {

                        for (int i = 0; i < compValues.length; i++) {

                            // This uses the same first-colon split as the data branch. A piece
                            // with no colon maps its key to an empty value.
                            String [] values = compValues[i].split(":", 2);

                            try {
                                subKey = values.length > 0 ? values[0] : "";
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            try {
                                subValue = values.length > 1 ? values[1] : "";
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // A duplicate key replaces the earlier piece in the map, so the last
                            // body or title in the string wins.
                            notificationFields.put(subKey, subValue);
                        }

                        for(Map.Entry<String,String> field:notificationFields.entrySet()){
                            if(field.getKey().equals("\"body\"")){
                                // For example, "\"Spindle alarm\"" becomes Spindle alarm after the
                                // quotes are removed.
                                body = field.getValue().replaceAll("\"","");
                            }
                            if(field.getKey().equals("\"title\"")){
                                title = field.getValue().replaceAll("\"","");
                            }
                        }
                    }
                }


            }

            // A message without a "notification" entry leaves its text to the notification part
            // below. A missing title stays null.
            if (!notificationFields.isEmpty()) {
                prepareNotification(body, title == null ? null : title.replace("}","") );
            }

        }

        // This check does not depend on the data branch above. A message that has both a
        // "notification" data entry and a notification payload therefore calls prepareNotification
        // twice and posts two notifications.
        if (remoteMessage.getNotification() != null) {
            prepareNotification(remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getTitle());
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The new token is stored as the registration id before any report, and
        // reportNotificationStatus reads it back from preferences.
        AdminPreferences.getInstance(this).setRegId(token);

        // The status is reported only while a session token is stored (signed in).
        if (!TextUtils.isEmpty(AdminPreferences.getInstance(this).getToken())) {
            reportNotificationStatus();
        }
    }

    /**
     * A null body becomes an empty string, so the replacement and BigTextStyle never receive null.
     */
    void prepareNotification(String body, String title) {

        body = body == null ? "" : body;
        Pattern pattern = Pattern.compile("\\s*");
        Matcher matcher = pattern.matcher(body);

        // The pattern \s* matches the empty string, so find() succeeds for every body and the
        // replacement always runs. For example, "Line1\\nLine2" (a literal backslash followed by
        // n) turns into two lines.
        if (matcher.find()) {
            body = body.replace("\\n", "\n");
        }

        showNotification(body, title);
    }

    /**
     * The result of the chained subscribe(...) call is discarded, so that lint check is suppressed.
     * On success the call only logs; on error it prints the stack trace with no retry.
     */
    @SuppressLint("CheckResult")
    private void reportNotificationStatus() {

        // This reads the registration id that onNewToken just saved and the stored contact id.
        // Both go into the request body.
        String pushRegId = AdminPreferences.getInstance(this.getApplication()).getRegId();
        String contactId = AdminPreferences.getInstance(this.getApplication()).getContactId();

        UpdateInAppNotifsBody body = new UpdateInAppNotifsBody();
        UpdateInAppNotifsBody.NotificationData data = new UpdateInAppNotifsBody.NotificationData();
        data.setDeviceId(pushRegId);
        data.setUserId(contactId);

        data.setDeviceType(2);
        data.setDeviceStatus(1);
        body.setNotificationData(data);

        // The request runs on whatever scheduler the returned stream already uses, because no
        // scheduler is set here.
        RestClientProvider.getInstance(this.getApplication())
                .getApiService()
                .updateInAppNotifications("http://www.sap.com/ZHMTC_UPD_INAPP_NOTIFS", body)
                .subscribe(response ->
                                Log.d("push_reg_id_updated", "push registration id updated")
                        , error -> {
                            error.printStackTrace();
                        });

    }
    public void showNotification(String messageBody, String messageTitle) {
        // The current time in milliseconds, cast to int, keeps only the low 32 bits. The result
        // can be negative, but calls made in different milliseconds normally get different ids.
        int NOTIFICATION_ID = (int) Calendar.getInstance().getTimeInMillis();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "com.evvario.haascncapp.service.Notification";
        String channelName = getString(R.string.channel_name);

        Intent dashboardActivity = new Intent(this, DashboardActivity.class);
        // getActivities starts the first intent in a new task. With CLEAR_TASK, the existing task
        // is cleared, so a tap opens a fresh dashboard with the notifications screen above it.
        dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );

        DatabaseHelper database = new DatabaseHelper(getApplicationContext());
        // The database is opened on the calling thread. The machine is looked up by the serial
        // number from the last parsed data payload, and whatever getMachine returns is attached as
        // an extra.
        EtMachineData machine = database.getMachine("" + serialNumber);

        Intent notificationsActivity = new Intent(this, NotificationsActivity.class);
        notificationsActivity.putExtra("body", messageBody);
        notificationsActivity.putExtra("title", messageTitle);
        // Any "}" left over from the payload is removed from apnsId, in the same way as the title
        // cleanup in onMessageReceived.
        notificationsActivity.putExtra("notif_id", apnsId == null ? null : apnsId.replace("}", ""));
        notificationsActivity.putExtra("message_id", NOTIFICATION_ID);
        notificationsActivity.putExtra("machine", machine);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(DashboardActivity.class);
        stackBuilder.addNextIntent(notificationsActivity);
        // The array order sets the back stack: the dashboard is at the bottom and the
        // notifications screen is on top and shown first.
        Intent [] intents = new Intent[]{dashboardActivity,notificationsActivity};

        // The notification id as request code gives each notification its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, NOTIFICATION_ID,intents, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri;
        // Any other sound name, or none, falls through to the default.
        switch (sound == null ? "" : sound){
            case "HaasF1_Sample.aiff":
                soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.haasf1_sample);
                break;
            case "Air_Wrench.aiff":
                soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.air_wrench);
                break;
            default:
                soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nokiabeeponce);
                break;
        }
        // Channels exist only from API 26. Recreating an existing id keeps its original
        // importance and sound, and from API 26 the channel's sound plays, not the notification's,
        // so each sound gets its own channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The last path segment of the sound URI is the resource id, so each of the three
            // sounds maps to one fixed channel id. Repeat calls reuse that channel.
            NOTIFICATION_CHANNEL_ID += "." + soundUri.getLastPathSegment();
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            notificationManager.createNotificationChannel(channel);

        }

        // Below API 26 the channel id is ignored, and the sound and priority set on the builder
        // take effect instead.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // The content text stays empty, so the collapsed view shows only the title. The body
        // appears through BigTextStyle when the notification is expanded.
        notificationBuilder
                .setSmallIcon(R.drawable.haascnc_notification_silhouette_icon)
                .setColor(getResources().getColor(R.color.colorPrimaryDark))
                .setContentTitle(messageTitle)
                .setContentText("")
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // make data update
        Intent update = new Intent(getApplication(), DataUpdateReceiver.class);
        // The explicit component sends this broadcast to DataUpdateReceiver, which passes the
        // intent on to UpdateNotifier's observers.
        getApplication().sendBroadcast(update.setAction("haas_update_on_push"));
    }

}
