/*
 * Builds the SOAP 1.1 request for urn:ZHMTC_SET_INAPP_FOR_SERIAL, which sends one device's id,
 * status and type together with a serial and a user id. Simple XML writes the five I_-prefixed
 * elements inside the call element under soapenv:Body. It carries the same device fields as the
 * in-app update request, plus I_SERIAL.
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
public class PushNotificationsBody {
    @Element(name = "urn:ZHMTC_SET_INAPP_FOR_SERIAL")
    @Path(value = "soapenv:Body")
    public PushNotificationData pushNotificationData;

    public PushNotificationData getPushNotificationData() {
        return pushNotificationData;
    }

    public void setPushNotificationData(PushNotificationData pushNotificationData) {
        this.pushNotificationData = pushNotificationData;
    }

    // Every field is a required element, so the string fields need non-null values before
    // serialization.
    public static class PushNotificationData {

        @Element(name = "I_DEVICE_ID")
        public String deviceId;

        /**
         * Because status is an int, it is always written and defaults to 0 when the setter is
         * never called. An unset status therefore cannot be told apart from a real 0.
         */
        @Element(name = "I_DEVICE_STATUS")
        public int deviceStatus;

        /**
         * The same holds for type: an unset value is sent as 0.
         */
        @Element(name = "I_DEVICE_TYPE")
        public int deviceType;

        @Element(name = "I_SERIAL")
        public String serial;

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

        public String getSerial() {
            return serial;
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

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
