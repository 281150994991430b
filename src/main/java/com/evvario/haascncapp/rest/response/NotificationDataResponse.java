/*
 * Maps a SOAP notification data reply onto Java objects with Simple XML and offers conversions to
 * the older model classes. The body, NotificationData, holds text fields plus three optional
 * lists: NotifData for each contact setting, AlarmItem for each event alarm and InAppNotif for
 * each device. NotifData and AlarmItem each copy their fields into EtNotificationData and
 * EtEventAlarm through convertToOld, so code built on those models can use this reply. Every
 * element below the reply is optional, so absent strings and lists come back null and absent ints
 * come back 0.
 */
package com.evvario.haascncapp.rest.response;

import com.evvario.haascncapp.model.EtEventAlarm;
import com.evvario.haascncapp.model.EtNotificationData;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class NotificationDataResponse {

    /**
     * The reply element itself is required by default, so an envelope without it under
     * SOAP-ENV:Body fails to parse instead of yielding a null body.
     */
    @Path("SOAP-ENV:Body")
    @Element(name = "ZHMTC_GET_NOTIFICATION_DATA.Response")
    public NotificationData body;

    public NotificationData getBody() {
        return body;
    }

    public void setBody(NotificationData body) {
        this.body = body;
    }

    /**
     * Top-level wrapper only. Unlike the item classes it does not implement Serializable, so only
     * the items can be handed on by Java serialization.
     */
    public static class NotificationData {
        /**
         * The date and time arrive as text and are not parsed here.
         */
        @Element(name = "E_DATE_TIME_STRING", required = false)
        public String dateTimeString;
        @Element(name = "ET_RETURN", required = false)
        public String etReturn;
        @Element(name = "ET_EVENT_CODES", required = false)
        public String eventCodes;
        @Element(name = "E_NOT_REGISTERED_FLG", required = false)
        public String notRegisteredFlg;
        /**
         * EX_COMPANY_NAME, EX_DESCRIPTION and EX_MODEL are single text values for the whole reply,
         * next to the per-row lists below.
         */
        @Element(name = "EX_COMPANY_NAME", required = false)
        public String companyName;
        @Element(name = "EX_DESCRIPTION", required = false)
        public String description;
        @Element(name = "EX_MODEL", required = false)
        public String model;
        /**
         * Each of the three lists is optional. A missing list element leaves its field null, not
         * empty, so callers must null-check before iterating.
         */
        @ElementList(name = "ET_NOTIFICATION_DATA", required = false)
        public List<NotifData> notifData;
        @ElementList(name = "ET_EVENT_ALARMS", required = false)
        public List<AlarmItem> alarmItemList;
        @ElementList(name = "ET_INAPP_NOTIF", required = false)
        public List<InAppNotif> inAppNotifs;

        public List<AlarmItem> getAlarmItemList() {
            return alarmItemList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDateTimeString() {
            return dateTimeString;
        }

        public String getDescription() {
            return description;
        }

        public String getEtReturn() {
            return etReturn;
        }

        public String getEventCodes() {
            return eventCodes;
        }

        public List<InAppNotif> getInAppNotifs() {
            return inAppNotifs;
        }

        public String getModel() {
            return model;
        }

        public String getNotRegisteredFlg() {
            return notRegisteredFlg;
        }

        public List<NotifData> getNotifData() {
            return notifData;
        }

        public void setAlarmItemList(List<AlarmItem> alarmItemList) {
            this.alarmItemList = alarmItemList;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDateTimeString(String dateTimeString) {
            this.dateTimeString = dateTimeString;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEtReturn(String etReturn) {
            this.etReturn = etReturn;
        }

        public void setEventCodes(String eventCodes) {
            this.eventCodes = eventCodes;
        }

        public void setInAppNotifs(List<InAppNotif> inAppNotifs) {
            this.inAppNotifs = inAppNotifs;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNotRegisteredFlg(String notRegisteredFlg) {
            this.notRegisteredFlg = notRegisteredFlg;
        }

        public void setNotifData(List<NotifData> notifData) {
            this.notifData = notifData;
        }
    }

    /**
     * One notification setting row, Serializable so single rows can be passed on by Java
     * serialization. Its int fields NOTIF_TYPE, IN_APP_NOTIF and SMS_VERIF_STATUS are parsed as
     * numbers and default to 0 when missing, and a non-numeric value fails the parse.
     */
    public static class NotifData implements Serializable {
        @Element(name = "SERIAL_NUMB", required = false)
        public String serial;
        @Element(name = "CONTACT", required = false)
        public String contact;
        @Element(name = "NOTIF_TYPE", required = false)
        public int notifType;
        @Element(name = "NAMEV", required = false)
        public String nameV;
        @Element(name = "NAME1", required = false)
        public String name1;
        @Element(name = "SMS_PHONENUMBER", required = false)
        public String phoneNumber;
        @Element(name = "SMS_NOTIF", required = false)
        public String smsNotif;
        @Element(name = "EMAIL_ADDRESS", required = false)
        public String emailAddress;
        @Element(name = "EMAIL_NOTIF", required = false)
        public String emailNotif;
        @Element(name = "IN_APP_NOTIF", required = false)
        public int inAppNotif;
        /**
         * Typed int here, while the account header reply keeps an element of the same name as a
         * String.
         */
        @Element(name = "SMS_VERIF_STATUS", required = false)
        public int verifStatus;

        /**
         * Builds the older model by passing fields by position in the order serial, contact,
         * nameV, name1, notifType, phoneNumber, verifStatus, emailAddress, smsNotif, emailNotif,
         * inAppNotif. This order differs from the declaration order above. Any change to
         * EtNotificationData's constructor parameters must be copied here, because swapping two
         * String or two int arguments would still compile.
         */
        public EtNotificationData convertToOld() {
            return new EtNotificationData(serial, contact, nameV, name1, notifType, phoneNumber, verifStatus, emailAddress, smsNotif, emailNotif, inAppNotif);
        }

        public String getContact() {
            return contact;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getEmailNotif() {
            return emailNotif;
        }

        public int getInAppNotif() {
            return inAppNotif;
        }

        public String getName1() {
            return name1;
        }

        public String getNameV() {
            return nameV;
        }

        public int getNotifType() {
            return notifType;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSerial() {
            return serial;
        }

        public String getSmsNotif() {
            return smsNotif;
        }

        public int getVerifStatus() {
            return verifStatus;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setEmailNotif(String emailNotif) {
            this.emailNotif = emailNotif;
        }

        public void setInAppNotif(int inAppNotif) {
            this.inAppNotif = inAppNotif;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public void setNameV(String nameV) {
            this.nameV = nameV;
        }

        public void setNotifType(int notifType) {
            this.notifType = notifType;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSmsNotif(String smsNotif) {
            this.smsNotif = smsNotif;
        }

        public void setVerifStatus(int verifStatus) {
            this.verifStatus = verifStatus;
        }
    }

    /**
     * One device entry from ET_INAPP_NOTIF, holding the device id and type as text. Both stay null
     * when their elements are missing.
     */
    public static class InAppNotif implements Serializable {
        @Element(name = "DEVICE_ID", required = false)
        public String deviceId;
        @Element(name = "DEVICE_TYPE", required = false)
        public String deviceType;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * One event alarm row from ET_EVENT_ALARMS. The alarm number and ACTIVE flag are kept as text,
     * while NOTIF_TYPE is an int that defaults to 0.
     */
    public static class AlarmItem implements Serializable {
        @Element(name = "SERIAL_NUMB", required = false)
        public String serial;
        @Element(name = "NOTIF_TYPE", required = false)
        public int notifType;
        @Element(name = "EVENT_ALARM_NUMB", required = false)
        public String eventAlarmNum;
        @Element(name = "ACTIVE", required = false)
        public String active;
        @Element(name = "ALARM_DESC", required = false)
        public String alarmDesc;

        /**
         * Copies the five fields by position, in declaration order, into the older EtEventAlarm
         * model. The four String arguments can be swapped without a compile error, so this order
         * must match that constructor.
         */
        public EtEventAlarm convertToOld() {
            return new EtEventAlarm(serial, notifType, eventAlarmNum, active, alarmDesc);
        }

        public String getActive() {
            return active;
        }

        public String getAlarmDesc() {
            return alarmDesc;
        }

        public String getEventAlarmNum() {
            return eventAlarmNum;
        }

        public int getNotifType() {
            return notifType;
        }

        public String getSerial() {
            return serial;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setAlarmDesc(String alarmDesc) {
            this.alarmDesc = alarmDesc;
        }

        public void setEventAlarmNum(String eventAlarmNum) {
            this.eventAlarmNum = eventAlarmNum;
        }

        public void setNotifType(int notifType) {
            this.notifType = notifType;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
