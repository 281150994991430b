/*
 * Builds the SOAP 1.1 request for urn:ZHMTC_SET_EQUIP_ALARM_SETTINGS, which submits a batch of
 * event-alarm settings. EventData holds the list, written as an IN_EVENT_ALARMS wrapper with one
 * child per Event. Each Event carries its active flag, description, alarm number, notification
 * type and serial. Callers build the Event list, place it in EventData, then set that on the
 * envelope.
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
public class SetEventBody {
    @Element(name = "urn:ZHMTC_SET_EQUIP_ALARM_SETTINGS")
    @Path(value = "soapenv:Body")
    public EventData eventData;

    public EventData getEventData() {
        return eventData;
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    public static class EventData {

        /**
         * The list is required and not inline, so it must be non-null, and its items are nested
         * inside the IN_EVENT_ALARMS wrapper, one element per list entry.
         */
        @ElementList(name = "IN_EVENT_ALARMS", type = void.class)
        public List<Event> events;

        public List<Event> getEvents() {
            return events;
        }

        public void setEvents(List<Event> events) {
            this.events = events;
        }
    }

    // Declared beside EventData rather than inside it, this type serves as the item type of
    // EventData.events.
    public static class Event {
        /**
         * The active flag is a string, so whatever text the caller sets is sent as is. All string
         * fields here are required and must be non-null.
         */
        @Element(name = "ACTIVE")
        public String active;

        @Element(name = "ALARM_DESC")
        public String alarmDesc;

        /**
         * The value is sent as text, not as a number.
         */
        @Element(name = "EVENT_ALARM_NUMB")
        public String eventAlarmNum;

        /**
         * NOTIF_TYPE is an int, so it is always written and is 0 if never set.
         */
        @Element(name = "NOTIF_TYPE")
        public int notifType;

        /**
         * Each event names its own serial, so one request can mix alarms for several serials.
         */
        @Element(name = "SERIAL_NUMB")
        public String serial;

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
