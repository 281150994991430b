/*
 * Builds the SOAP 1.1 request for urn:ZHMTC_UPD_INAPP_NOTIFS, which sends one device's id, status
 * and type with the user id. It has the same four device and user fields as the
 * set-in-app-for-serial request, but no serial element.
 */
package com.evvario.haascncapp.rest.request;

import org.simpleframework.xml.Element;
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
public class UpdateInAppNotifsBody {
    @Element(name = "urn:ZHMTC_UPD_INAPP_NOTIFS")
    @Path(value = "soapenv:Body")
    public NotificationData notificationData;

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    // All four elements are required, so deviceId and userId must be non-null before the envelope
    // is serialized.
    public static class NotificationData {

        @Element(name = "I_DEVICE_ID")
        public String deviceId;

        /**
         * Status and type are ints, so both are always written and fall back to 0 when their
         * setters are not called.
         */
        @Element(name = "I_DEVICE_STATUS")
        public int deviceStatus;

        @Element(name = "I_DEVICE_TYPE")
        public int deviceType;

        @Element(name = "I_USER_ID")
        public String userId;

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getUserId() {
            return userId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
