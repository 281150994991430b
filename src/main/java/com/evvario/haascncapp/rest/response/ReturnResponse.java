/*
 * Maps the SOAP reply to an equipment alarm settings update with Simple XML, keeping only its
 * ET_RETURN list of MESSAGE and TYPE pairs. Both the reply element and the list are optional, so
 * getResponse() at either level may return null.
 */
package com.evvario.haascncapp.rest.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class ReturnResponse {

    @Element(name = "ZHMTC_SET_EQUIP_ALARM_SETTINGS.Response", required = false)
    @Path(value = "SOAP-ENV:Body")
    public ReturnResponseData response;

    public ReturnResponseData getResponse() {
        return response;
    }

    public void setResponse(ReturnResponseData response) {
        this.response = response;
    }


    public static class ReturnResponseData {
        /**
         * Here ET_RETURN is a list of ReturnItem, whereas other replies in this package bind an
         * element of the same name as a single string.
         */
        @ElementList(name = "ET_RETURN", required = false)
        public List<ReturnItem> response;

        public List<ReturnItem> getResponse() {
            return response;
        }

        public void setResponse(List<ReturnItem> response) {
            this.response = response;
        }
    }

    /**
     * MESSAGE and TYPE are kept as text, and this class does not interpret TYPE.
     */
    public static class ReturnItem {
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
