/*
 * Builds the SOAP 1.1 request for urn:ZHMTC_SET_NOTIFICATION_DATA, which sends a user's
 * notification settings as a list of Notif entries plus the user id. NotifData holds both, and the
 * list is written as an IN_NOTIF_SETTINGS wrapper with one item per entry. Unlike the event
 * request, every Notif element is optional, so a caller can send just the fields it fills in.
 */
package com.evvario.haascncapp.rest.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Envelope")
@Element(name = "soapenv:Body")
@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
})
public class SetNotificationBody {
    @Element(name = "urn:ZHMTC_SET_NOTIFICATION_DATA")
    @Path(value = "soapenv:Body")
    public NotifData notifData;

    public NotifData getNotifData() {
        return notifData;
    }

    public void setNotifData(NotifData notifData) {
        this.notifData = notifData;
    }

    public static class NotifData {
        /**
         * The list and USER_ID are both required, so both need non-null values. A list of two
         * Notif objects yields two items inside the wrapper.
         */
        @ElementList(name = "IN_NOTIF_SETTINGS", type = void.class)
        public List<Notif> notifs;

        @Element(name = "USER_ID")
        public String userId;

        public List<Notif> getNotifs() {
            return notifs;
        }

        public String getUserId() {
            return userId;
        }

        public void setNotifs(List<Notif> notifs) {
            this.notifs = notifs;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    // The string fields may be left null, because required=false makes Simple XML skip a null
    // element instead of failing.
    public static class Notif {
        @Element(name = "CONTACT", required = false)
        public String contact;

        @Element(name = "EMAIL_NOTIF", required = false)
        public String emailNotify;

        /**
         * Marking this int optional changes nothing: a primitive cannot be null, so it is always
         * written, as 0 when unset.
         */
        @Element(name = "NOTIF_TYPE", required = false)
        public int notifType;

        @Element(name = "SERIAL_NUMB", required = false)
        public String serial;

        /**
         * EMAIL_NOTIF and SMS_NOTIF are strings, so whatever flag text the caller chooses goes out
         * unchanged, or is omitted when null.
         */
        @Element(name = "SMS_NOTIF", required = false)
        public String smsNotify;

        public String getContact() {
            return contact;
        }

        public String getEmailNotify() {
            return emailNotify;
        }

        public int getNotifType() {
            return notifType;
        }

        public String getSerial() {
            return serial;
        }

        public String getSmsNotify() {
            return smsNotify;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setEmailNotify(String emailNotify) {
            this.emailNotify = emailNotify;
        }

        public void setNotifType(int notifType) {
            this.notifType = notifType;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setSmsNotify(String smsNotify) {
            this.smsNotify = smsNotify;
        }
    }
}
