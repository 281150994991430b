/*
 * Simple XML model of the request envelope: the outer object becomes the Envelope root declaring
 * both namespace prefixes, its single field is written inside Body as the RFC function element,
 * and that element's two children carry the device id and serial number.
 */
package com.evvario.haascncapp.rest.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 RFC request for one machine's alarms and notification settings, under
 * ZHMTC_GET_NOTIFICATION_DATA.
 */
@Root(name = "soapenv:Envelope")
@Element(name = "soapenv:Body")
@NamespaceList({
        // The urn prefix declared here is the one used in the function element name.
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
})
public class NotificationDataBody {
    // Path puts the function element under Body, giving Envelope, Body, function, parameters.
    @Element(name = "urn:ZHMTC_GET_NOTIFICATION_DATA")
    @Path(value = "soapenv:Body")
    public NotificationData notificationData;

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    // Both elements are required, so a null value makes serialization fail.
    public static class NotificationData {
        /**
         * Element names are the RFC parameter names and are written exactly as given.
         */
        @Element(name = "I_DEVICE_ID")
        public String deviceId;

        @Element(name = "I_SERIAL")
        public String serialNumber;

        public String getDeviceId() {
            return deviceId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
