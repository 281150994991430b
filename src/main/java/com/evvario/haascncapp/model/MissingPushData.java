/*
 * Holds one missing push message, with a selection flag used by the list's selection mode.
 * Instances sort by plain String comparison of dateTime, so the order follows time only when every
 * value shares one fixed-width format; for example, "09" sorts before "10", but "9" sorts after
 * "10".
 */
package com.evvario.haascncapp.model;

public class MissingPushData implements Comparable<MissingPushData>{
    public String appId;
    public String serialNumber;
    public String title;
    public String pushMessage;
    public String soundFile;
    public String dateTime;
    /**
     * Starts false under both constructors and changes only through setSelected or a direct write
     * to the field.
     */
    public boolean isSelected = false;

    /**
     * The shorter constructor leaves title and soundFile null.
     */
    public MissingPushData(String appId, String serialNumber,  String pushMessage, String dateTime) {
        this.appId = appId;
        this.serialNumber = serialNumber;
        this.pushMessage = pushMessage;
        this.dateTime = dateTime;
    }

    public MissingPushData(String appId, String serialNumber, String title, String pushMessage, String soundFile, String dateTime) {
        this.appId = appId;
        this.serialNumber = serialNumber;
        this.title = title;
        this.pushMessage = pushMessage;
        this.soundFile = soundFile;
        this.dateTime = dateTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int compareTo(MissingPushData data) {
        // Throws NullPointerException when this object's dateTime is null, and also when the other
        // object's dateTime is null.
        return getDateTime().compareTo(data.getDateTime());
    }
}
