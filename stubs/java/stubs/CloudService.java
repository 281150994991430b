// Stands in for the machine vendor's cloud SOAP service (SOAP 1.2, POST {cloud base}cloud): the push
// log (GetPushPayloads, MarkNotificationRead) and the MTConnect status feed (GetMTConnectData),
// dispatched on the SOAPAction's last segment. Each returns the content of <FunctionResponse>.
package stubs;

import static stubs.Soap.el;
import static stubs.Soap.required;
import static stubs.Soap.rows;
import static stubs.Soap.tag;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

/**
 * Holds the shared BackendData and answers from it: pushes keeps only unread pushes whose machine
 * lists the user of a device with status 1; markRead flips a push's read flag and answers whether
 * the apnsID was found; statuses skips serials it does not know.
 */
final class CloudService {
    static final String NS = "http://www.machine-vendor.example/";

    private final BackendData data;

    CloudService(BackendData data) {
        this.data = data;
    }

    String call(String function, Element req) throws Soap.Fault {
        switch (function) {
            case "GetPushPayloads": return pushes(req);
            case "MarkNotificationRead": return markRead(req);
            case "GetMTConnectData": return statuses(req);
            default: throw new Soap.Fault("Unknown operation " + function);
        }
    }

    // Unread pushes for the machines of the user the device is registered to; none for a device
    // that is unknown or signed off.
    private String pushes(Element req) throws Soap.Fault {
        BackendData.Device d = data.device(required(req, "DeviceToken"));
        StringBuilder rows = new StringBuilder();
        for (BackendData.Push p : data.pushes) {
            BackendData.Machine m = data.machine(p.serial);
            if (p.read || d == null || d.status != 1 || m == null || !m.users.contains(d.userId)) continue;
            rows.append(tag("stp_GetPushPayloadsResult", el("apnsID", p.apnsId)
                    + el("serialNumber", BackendData.strip(p.serial)) + el("PushMessage", p.message)
                    + el("soundFile", p.soundFile) + el("sentDateTime", p.sentDateTime)));
        }
        return tag("GetPushPayloadsResult", rows);
    }

    private String markRead(Element req) throws Soap.Fault {
        BackendData.Push p = data.push(required(req, "apnsID"));
        if (p != null) p.read = true;
        return el("MarkNotificationReadResult", p != null);
    }

    // The result is JSON text, parsed by NotificationViewModel.parseStatuses: an array of
    // {"SerialNumber": serial without leading zeros, "Status": ONLINE/ACTIVE/OFFLINE/IDLE/FAULT/""}.
    private String statuses(Element req) {
        JsonArray statuses = new JsonArray();
        for (Element s : rows(req, "SerialNumbers")) {
            BackendData.Machine m = data.machine(s.getTextContent().trim());
            if (m == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("SerialNumber", BackendData.strip(m.serial));
            o.addProperty("Status", m.status);
            statuses.add(o);
        }
        return el("GetMTConnectDataResult", statuses.toString());
    }
}
