/*
 * Describes one notification recipient: contact, two names, notify type, SMS number and
 * verification status, email address, and per-channel settings. It implements Serializable, so
 * instances can be stored as Intent extras, and every field is a String or an int. The full
 * constructor sets all eleven fields, while the three-argument constructor sets only the two names
 * and the contact. Two getters return an empty string in place of null, so callers can compare
 * those values without a null check.
 */
package com.evvario.haascncapp.model;

import java.io.Serializable;

public class EtNotificationData implements Serializable {

    public String etNotificationSerialNo;
    public String etNotifyContact;
    public String etNotifyName;
    public String etNotifyName1;
    public int etNotiNotifyType;
    public String etNotifySmsPhoneNo;
    public int etNotifySmsVerifyStatus;
    public String etNotifyEmailAddress;
    /**
     * Stored as a String; its getter maps null to an empty string.
     */
    public String etNotifySmsNotify;
    public String etNotifyEmail;
    /**
     * An int like etNotiNotifyType and etNotifySmsVerifyStatus, so it reads 0 when the
     * three-argument constructor is used.
     */
    public int etNotifyInApp;

    public EtNotificationData(String etNotificationSerialNo, String etNotifyContact, String etNotifyName, String etNotifyName1, int etNotiNotifyType, String etNotifySmsPhoneNo, int etNotifySmsVerifyStatus, String etNotifyEmailAddress, String etNotifySmsNotify, String etNotifyEmail, int etNotifyInApp) {
        this.etNotificationSerialNo = etNotificationSerialNo;
        this.etNotifyContact = etNotifyContact;
        this.etNotifyName = etNotifyName;
        this.etNotifyName1 = etNotifyName1;
        this.etNotiNotifyType = etNotiNotifyType;
        this.etNotifySmsPhoneNo = etNotifySmsPhoneNo;
        this.etNotifySmsVerifyStatus = etNotifySmsVerifyStatus;
        this.etNotifyEmailAddress = etNotifyEmailAddress;
        this.etNotifySmsNotify = etNotifySmsNotify;
        this.etNotifyEmail = etNotifyEmail;
        this.etNotifyInApp = etNotifyInApp;
    }

    public int getEtNotiNotifyType() {
        return etNotiNotifyType;
    }

    public String getEtNotificationSerialNo() {
        return etNotificationSerialNo;
    }

    public String getEtNotifyContact() {
        return etNotifyContact;
    }

    /**
     * Returns "" when the field is unset. For example, an object built by the three-argument
     * constructor gives "" here, but null from getEtNotifyEmailAddress.
     */
    public String getEtNotifyEmail() {
        return etNotifyEmail == null ? "" : etNotifyEmail;
    }

    public String getEtNotifyEmailAddress() {
        return etNotifyEmailAddress;
    }

    public int getEtNotifyInApp() {
        return etNotifyInApp;
    }

    public String getEtNotifyName() {
        return etNotifyName;
    }

    public String getEtNotifyName1() {
        return etNotifyName1;
    }

    /**
     * Uses the same null-to-empty mapping as getEtNotifyEmail. For an object built by the
     * three-argument constructor this returns "", while getEtNotifySmsPhoneNo returns null.
     */
    public String getEtNotifySmsNotify() {
        return etNotifySmsNotify == null ? "" : etNotifySmsNotify;
    }

    public String getEtNotifySmsPhoneNo() {
        return etNotifySmsPhoneNo;
    }

    public int getEtNotifySmsVerifyStatus() {
        return etNotifySmsVerifyStatus;
    }

    public void setEtNotiNotifyType(int etNotiNotifyType) {
        this.etNotiNotifyType = etNotiNotifyType;
    }

    public void setEtNotificationSerialNo(String etNotificationSerialNo) {
        this.etNotificationSerialNo = etNotificationSerialNo;
    }

    public void setEtNotifyContact(String etNotifyContact) {
        this.etNotifyContact = etNotifyContact;
    }

    public void setEtNotifyEmail(String etNotifyEmail) {
        this.etNotifyEmail = etNotifyEmail;
    }

    public void setEtNotifyEmailAddress(String etNotifyEmailAddress) {
        this.etNotifyEmailAddress = etNotifyEmailAddress;
    }

    public void setEtNotifyInApp(int etNotifyInApp) {
        this.etNotifyInApp = etNotifyInApp;
    }

    public void setEtNotifyName(String etNotifyName) {
        this.etNotifyName = etNotifyName;
    }

    public void setEtNotifyName1(String etNotifyName1) {
        this.etNotifyName1 = etNotifyName1;
    }

    public void setEtNotifySmsNotify(String etNotifySmsNotify) {
        this.etNotifySmsNotify = etNotifySmsNotify;
    }

    public void setEtNotifySmsPhoneNo(String etNotifySmsPhoneNo) {
        this.etNotifySmsPhoneNo = etNotifySmsPhoneNo;
    }

    public void setEtNotifySmsVerifyStatus(int etNotifySmsVerifyStatus) {
        this.etNotifySmsVerifyStatus = etNotifySmsVerifyStatus;
    }

    /**
     * Leaves every other field at its default: the Strings are null, and getEtNotiNotifyType,
     * getEtNotifySmsVerifyStatus and getEtNotifyInApp all return 0.
     */
    public EtNotificationData(String etNotifyName, String etNotifyName1, String etNotifyContact) {
        this.etNotifyName = etNotifyName;
        this.etNotifyName1 = etNotifyName1;
        this.etNotifyContact = etNotifyContact;
    }
}
