/*
 * Holds one event alarm setting as public fields that the constructor sets once and the getters
 * read back. EventAlarmFragment forwards these values to setEventAlarm.
 */
package com.evvario.haascncapp.model;

public class EtEventAlarm {

    public String notificationSerialNo;
    public int notifyType;
    public String eventAlarmNo;
    /**
     * Kept as a String rather than a boolean; EventAlarmFragment sends a separate status value and
     * does not read this field.
     */
    public String active;
    public String alarmDescription;

    public EtEventAlarm(String notificationSerialNo, int notifyType, String eventAlarmNo, String active, String alarmDescription) {
        this.notificationSerialNo = notificationSerialNo;
        this.notifyType = notifyType;
        this.eventAlarmNo = eventAlarmNo;
        this.active = active;
        this.alarmDescription = alarmDescription;
    }

    public String getActive() {
        return active;
    }

    public String getAlarmDescription() {
        return alarmDescription;
    }

    public String getEventAlarmNo() {
        return eventAlarmNo;
    }

    public String getNotificationSerialNo() {
        return notificationSerialNo;
    }

    public int getNotifyType() {
        return notifyType;
    }
}
