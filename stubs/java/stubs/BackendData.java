// Stands in for the back-end databases behind the three services (sign-in accounts, SAP machine and
// notification tables, the cloud's device registrations and push log). Loaded afresh from
// backend-data.json for each BackendServer; the services change it in place, so later reads see it.
package stubs;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendData {
    public List<User> users = new ArrayList<>();
    public List<Machine> machines = new ArrayList<>();
    public List<Setting> settings = new ArrayList<>();
    public List<Alarm> alarms = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<Push> pushes = new ArrayList<>();

    public static class User {
        public String contactId, customerId, email, password, title, firstName, lastName, company, country, phone;
        public int smsVerifStatus, adminFlag;
    }

    public static class Machine {
        public String serial, model, modelName, description, matGroup, status, company;
        public int haasConnectType;
        public List<String> users = new ArrayList<>();
    }

    /** A contact's notification setting for a machine; flags are "X" (on) or "" (off). */
    public static class Setting {
        public String serial, contact, smsNotif, emailNotif;
        public int notifType;
    }

    public static class Alarm {
        public String serial, number, description, active;
        public int notifType;
    }

    /** A push device: status 1 = registered, 2 = signed off; serials maps a stripped serial to 1 (on) / 2 (off). */
    public static class Device {
        public String deviceId, userId;
        public int type, status;
        public Map<String, Integer> serials = new HashMap<>();

        public boolean pushOn(String serial) {
            return status == 1 && serials.getOrDefault(strip(serial), 1) == 1;
        }
    }

    /** Push serials are the cloud's form, without leading zeros. */
    public static class Push {
        public String apnsId, serial, message, soundFile, sentDateTime;
        public boolean read;
    }

    public static BackendData load() {
        try (Reader in = new InputStreamReader(BackendData.class.getResourceAsStream("/stubs/backend-data.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, BackendData.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubs/backend-data.json not readable", e);
        }
    }

    /** The app's own rule (Utils.stripLeadingZeros): SAP serials carry leading zeros, the cloud's do not. */
    public static String strip(String serial) {
        return serial == null ? null : serial.replaceFirst("^0+(?!$)", "");
    }

    public User user(String contactId) {
        for (User u : users) if (u.contactId.equals(contactId)) return u;
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    public Machine machine(String serial) {
        for (Machine m : machines) if (strip(m.serial).equals(strip(serial))) return m;
        return null;
    }

    public Device device(String deviceId) {
        for (Device d : devices) if (d.deviceId.equals(deviceId)) return d;
        return null;
    }

    public Push push(String apnsId) {
        for (Push p : pushes) if (p.apnsId.equals(apnsId)) return p;
        return null;
    }
}
