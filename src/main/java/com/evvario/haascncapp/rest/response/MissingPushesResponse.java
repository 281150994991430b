/*
 * Maps a SOAP envelope that uses the soap: prefix, not SOAP-ENV:, onto a list of push payload
 * items with Simple XML. The reply element and the list are both optional, so callers must check
 * getBody() and getResponse() for null before walking the PushItem entries. Each PushItem field is
 * text and stays null when its element is missing.
 */
package com.evvario.haascncapp.rest.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
@Element(name = "soap:Body")
public class MissingPushesResponse {

    /**
     * Unlike the SOAP-ENV responses, a missing reply element here leaves body null instead of
     * failing the parse.
     */
    @Path("soap:Body")
    @Element(name = "GetPushPayloadsResponse", required = false)
    public StatusesResponse body;

    public StatusesResponse getBody() {
        return body;
    }

    public void setBody(StatusesResponse body) {
        this.body = body;
    }

    public static class StatusesResponse {

        /**
         * Each item is read from an element named stp_GetPushPayloadsResult inside
         * GetPushPayloadsResult, so this entry name must match the inner element name for items to
         * be bound.
         */
        @ElementList(name = "GetPushPayloadsResult", entry = "stp_GetPushPayloadsResult", required = false)
        public List<PushItem> response;

        public List<PushItem> getResponse() {
            return response;
        }

        public void setResponse(List<PushItem> response) {
            this.response = response;
        }
    }

    public static class PushItem {
        @Element(name = "apnsID", required = false)
        public String apnsId;
        @Element(name = "PushMessage", required = false)
        public String pushMessage;
        /**
         * Kept as raw text, and no date parsing happens here.
         */
        @Element(name = "sentDateTime", required = false)
        public String sentDate;
        @Element(name = "serialNumber", required = false)
        public String serial;
        @Element(name = "soundFile", required = false)
        public String soundFile;

        public String getApnsId() {
            return apnsId;
        }

        public void setApnsId(String apnsId) {
            this.apnsId = apnsId;
        }

        public String getPushMessage() {
            return pushMessage;
        }

        public void setPushMessage(String pushMessage) {
            this.pushMessage = pushMessage;
        }

        public String getSentDate() {
            return sentDate;
        }

        public void setSentDate(String sentDate) {
            this.sentDate = sentDate;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSoundFile() {
            return soundFile;
        }

        public void setSoundFile(String soundFile) {
            this.soundFile = soundFile;
        }
    }
}
