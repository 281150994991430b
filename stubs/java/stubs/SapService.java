// Stands in for the SAP SOAP service (RFC functions over SOAP 1.1, POST {sap base}sap): the seven
// ZHMTC_* functions the app calls, dispatched on the SOAPAction's last segment. Each returns the
// content of <FUNCTION.Response>, computed from the request and BackendData.
package stubs;

import static stubs.Soap.el;
import static stubs.Soap.number;
import static stubs.Soap.required;
import static stubs.Soap.rows;
import static stubs.Soap.tag;
import static stubs.Soap.text;

import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads and changes the shared BackendData in place, so ZHMTC_UPD_INAPP_NOTIFS and
 * ZHMTC_SET_INAPP_FOR_SERIAL change what later ZHMTC_GET_NOTIFICATION_DATA calls return, and a
 * device must be registered through ZHMTC_UPD_INAPP_NOTIFS before ZHMTC_SET_INAPP_FOR_SERIAL
 * accepts it. An unknown user or serial becomes a SOAP fault through user and machine, while a
 * setting or alarm row that matches nothing answers E without failing the call. Serials are
 * compared after BackendData.strip on both sides.
 */
final class SapService {
    static final String RFC = "urn:sap-com:document:sap:rfc:functions";

    private final BackendData data;

    SapService(BackendData data) {
        this.data = data;
    }

    String call(String function, Element req) throws Soap.Fault {
        switch (function) {
            case "ZHMTC_GET_ACCT_HEADER_DATA": return accountHeader(req);
            case "ZHMTC_UPD_INAPP_NOTIFS": return updateDevice(req);
            case "ZHMTC_GET_MACHINE_DATA": return machines(req);
            case "ZHMTC_GET_NOTIFICATION_DATA": return notificationData(req);
            case "ZHMTC_SET_NOTIFICATION_DATA": return setNotifications(req);
            case "ZHMTC_SET_INAPP_FOR_SERIAL": return setSerialPush(req);
            case "ZHMTC_SET_EQUIP_ALARM_SETTINGS": return setAlarms(req);
            default: throw new Soap.Fault("Function module " + function + " not found");
        }
    }

    private BackendData.User user(String contactId) throws Soap.Fault {
        BackendData.User u = data.user(contactId);
        if (u == null) throw new Soap.Fault("Unknown user " + contactId);
        return u;
    }

    private BackendData.Machine machine(String serial) throws Soap.Fault {
        BackendData.Machine m = data.machine(serial);
        if (m == null) throw new Soap.Fault("Unknown serial number " + serial);
        return m;
    }

    // A return row: TYPE S or E with its MESSAGE.
    private static String item(boolean ok) {
        return tag("item", el("TYPE", ok ? "S" : "E") + el("MESSAGE", ok ? "Saved" : "Not saved"));
    }

    private String accountHeader(Element req) throws Soap.Fault {
        BackendData.User u = user(required(req, "USER_ID"));
        return el("ADMIN_FLAG", u.adminFlag) + el("CONTACT_NAME", u.firstName + " " + u.lastName)
                + el("COUNTRY", u.country) + el("END_CUSTOMER_NAME", u.company)
                + el("END_CUSTOMER_NUMBER", u.customerId) + el("EXP_SMS_LONG_NUM", u.phone)
                + el("SMS_VERIF_STATUS", u.smsVerifStatus);
    }

    // I_DEVICE_STATUS 1 registers the device for the user's pushes, 2 signs it off.
    private String updateDevice(Element req) throws Soap.Fault {
        BackendData.User u = user(required(req, "I_USER_ID"));
        String id = required(req, "I_DEVICE_ID");
        BackendData.Device d = data.device(id);
        if (d == null || !u.contactId.equals(d.userId)) {
            // A device that changes hands starts without the previous user's per-serial choices.
            data.devices.remove(d);
            d = new BackendData.Device();
            d.deviceId = id;
            d.userId = u.contactId;
            data.devices.add(d);
        }
        d.type = number(req, "I_DEVICE_TYPE");
        d.status = number(req, "I_DEVICE_STATUS");
        return tag("E_MESSAGE", item(true));
    }

    private String machines(Element req) throws Soap.Fault {
        BackendData.User u = user(required(req, "USER_ID"));
        StringBuilder rows = new StringBuilder();
        for (BackendData.Machine m : data.machines) {
            if (!m.users.contains(u.contactId)) continue;
            rows.append(tag("item", el("SERIAL_NUMB", m.serial) + el("MODEL", m.model)
                    + el("MODEL_NAME", m.modelName) + el("DESCRIPTION", m.description)
                    + el("MAT_GROUP", m.matGroup) + el("HAAS_CONNECT_TYPE", m.haasConnectType)));
        }
        return tag("ET_MACHINE_DATA", rows);
    }

    private String notificationData(Element req) throws Soap.Fault {
        BackendData.Machine m = machine(required(req, "I_SERIAL"));
        BackendData.Device device = data.device(required(req, "I_DEVICE_ID"));
        StringBuilder users = new StringBuilder();
        for (BackendData.Setting s : data.settings) {
            BackendData.User c = data.user(s.contact);
            if (c == null || !BackendData.strip(s.serial).equals(BackendData.strip(m.serial))) continue;
            users.append(tag("item", el("SERIAL_NUMB", m.serial) + el("CONTACT", c.contactId)
                    + el("NOTIF_TYPE", s.notifType) + el("NAMEV", c.firstName) + el("NAME1", c.lastName)
                    + el("SMS_PHONENUMBER", c.phone) + el("SMS_NOTIF", s.smsNotif) + el("EMAIL_ADDRESS", c.email)
                    + el("EMAIL_NOTIF", s.emailNotif) + el("IN_APP_NOTIF", inApp(c, m, device))
                    + el("SMS_VERIF_STATUS", c.smsVerifStatus)));
        }
        StringBuilder alarms = new StringBuilder();
        for (BackendData.Alarm a : data.alarms) {
            if (!BackendData.strip(a.serial).equals(BackendData.strip(m.serial))) continue;
            alarms.append(tag("item", el("SERIAL_NUMB", m.serial) + el("NOTIF_TYPE", a.notifType)
                    + el("EVENT_ALARM_NUMB", a.number) + el("ACTIVE", a.active) + el("ALARM_DESC", a.description)));
        }
        StringBuilder devices = new StringBuilder();
        for (BackendData.Device d : data.devices) {
            if (m.users.contains(d.userId) && d.pushOn(m.serial))
                devices.append(tag("item", el("DEVICE_ID", d.deviceId) + el("DEVICE_TYPE", d.type)));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return el("EX_MODEL", m.model) + el("EX_DESCRIPTION", m.description) + el("EX_COMPANY_NAME", m.company)
                + el("E_DATE_TIME_STRING", f.format(new Date()))
                + el("E_NOT_REGISTERED_FLG", device != null && device.status == 1 ? "" : "X")
                + tag("ET_NOTIFICATION_DATA", users) + tag("ET_EVENT_ALARMS", alarms)
                + tag("ET_INAPP_NOTIF", devices);
    }

    // 1 = push on, 2 = off: the asking device's own choice when it belongs to the contact, else
    // whether any registered device of the contact has the serial on.
    private int inApp(BackendData.User c, BackendData.Machine m, BackendData.Device asking) {
        if (asking != null && c.contactId.equals(asking.userId)) return asking.pushOn(m.serial) ? 1 : 2;
        for (BackendData.Device d : data.devices)
            if (c.contactId.equals(d.userId) && d.pushOn(m.serial)) return 1;
        return 2;
    }

    // An admin may change anyone's settings, others only their own; each row answers S or E.
    private String setNotifications(Element req) throws Soap.Fault {
        BackendData.User by = user(required(req, "USER_ID"));
        StringBuilder result = new StringBuilder();
        for (Element row : rows(req, "IN_NOTIF_SETTINGS")) {
            BackendData.Setting found = null;
            for (BackendData.Setting s : data.settings) {
                if (s.contact.equals(text(row, "CONTACT")) && s.notifType == number(row, "NOTIF_TYPE")
                        && BackendData.strip(s.serial).equals(BackendData.strip(text(row, "SERIAL_NUMB")))) found = s;
            }
            boolean ok = found != null && (by.adminFlag == 1 || by.contactId.equals(found.contact));
            if (ok && text(row, "SMS_NOTIF") != null) found.smsNotif = text(row, "SMS_NOTIF");
            if (ok && text(row, "EMAIL_NOTIF") != null) found.emailNotif = text(row, "EMAIL_NOTIF");
            result.append(item(ok));
        }
        return tag("ET_RETURN", result);
    }

    private String setSerialPush(Element req) throws Soap.Fault {
        BackendData.User u = user(required(req, "I_USER_ID"));
        BackendData.Machine m = machine(required(req, "I_SERIAL"));
        BackendData.Device d = data.device(required(req, "I_DEVICE_ID"));
        if (d == null || !u.contactId.equals(d.userId) || !m.users.contains(u.contactId))
            throw new Soap.Fault("Device not registered for this user and machine");
        d.serials.put(BackendData.strip(m.serial), number(req, "I_DEVICE_STATUS"));
        return tag("ET_RETURN", item(true));
    }

    private String setAlarms(Element req) throws Soap.Fault {
        StringBuilder result = new StringBuilder();
        for (Element row : rows(req, "IN_EVENT_ALARMS")) {
            boolean ok = false;
            for (BackendData.Alarm a : data.alarms) {
                if (a.number.equals(text(row, "EVENT_ALARM_NUMB")) && a.notifType == number(row, "NOTIF_TYPE")
                        && BackendData.strip(a.serial).equals(BackendData.strip(text(row, "SERIAL_NUMB")))) {
                    a.active = text(row, "ACTIVE");
                    ok = true;
                }
            }
            result.append(item(ok));
        }
        return tag("ET_RETURN", result);
    }
}
