/*
 * Maps the SOAP reply to an in-app notification update with Simple XML, keeping its E_MESSAGE list
 * of MESSAGE and TYPE pairs. The reply element and the list are both optional, so callers must
 * null-check getResponse() at both levels before reading items.
 */
package com.evvario.haascncapp.rest.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class UpdateNotificationsResponse {

    /**
     * A missing reply element leaves response null instead of failing the parse.
     */
    @Element(name = "ZHMTC_UPD_INAPP_NOTIFS.Response", required = false)
    @Path(value = "SOAP-ENV:Body")
    public UpdateNotificationData response;

    public UpdateNotificationData getResponse() {
        return response;
    }

    public void setResponse(UpdateNotificationData response) {
        this.response = response;
    }


    public static class UpdateNotificationData {
        @ElementList(name = "E_MESSAGE", required = false)
        public List<NotificationItem> response;

        public List<NotificationItem> getResponse() {
            return response;
        }

        public void setResponse(List<NotificationItem> response) {
            this.response = response;
        }
    }

    /**
     * Has the same shape as ReturnResponse.ReturnItem but is a separate type, so the two cannot be
     * used in place of each other without copying fields.
     */
    public static class NotificationItem {
        @Element(name = "MESSAGE", required = false)
        public String message;
        @Element(name = "TYPE", required = false)
        public String type;

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
