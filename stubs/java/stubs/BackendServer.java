// Stands in for the three servers the app talks to, on one JDK HttpServer at
// http://127.0.0.1:PORT/: the sign-in service (POST /login, JSON, basic auth), the SAP SOAP service
// (POST /sap, SapService) and the cloud SOAP service (POST /cloud, CloudService). Store that base
// URL as the target system and every URL store of the app points here. Sign-in is handled below.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class BackendServer {
    private final HttpServer server;
    private final BackendData data = BackendData.load();
    private final SapService sap = new SapService(data);
    private final CloudService cloud = new CloudService(data);

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port, with a fresh copy of backend-data.json, and starts serving. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live state; changes made by requests show here, and changes made here show in replies. */
    public BackendData data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = ex.getRequestURI().getPath();
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        String function = action == null ? "" : action.replace("\"", "").replaceFirst(".*/", "");
        synchronized (data) {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
            } else if (path.equals("/login")) {
                signIn(ex);
            } else if (path.equals("/sap")) {
                soap(ex, "SOAP-ENV", Soap.SOAP11, "rfc", SapService.RFC, body,
                        req -> Soap.tag("rfc:" + function + ".Response", sap.call(function, req)));
            } else if (path.equals("/cloud")) {
                soap(ex, "soap", Soap.SOAP12, "haas", CloudService.NS, body,
                        req -> Soap.tag("haas:" + function + "Response", cloud.call(function, req)));
            } else {
                send(ex, 404, "text/plain", "No service at " + path);
            }
        }
    }

    // Basic auth "email:password" against the users; 200 with the user's LoginResponse JSON, 401
    // on an unknown e-mail or a wrong password.
    private void signIn(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] cred = {"", ""};
        if (auth != null && auth.startsWith("Basic ")) {
            try {
                cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8)
                        .split(":", 2);
            } catch (IllegalArgumentException ignored) {
            }
        }
        BackendData.User u = data.userByEmail(cred[0]);
        if (u == null || cred.length < 2 || !u.password.equals(cred[1])) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"sign-in\"");
            send(ex, 401, "application/json", "{\"loginResult\":\"failure\"}");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("contactId", u.contactId);
        o.addProperty("customerId", u.customerId);
        o.addProperty("title", u.title);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("name", u.firstName + " " + u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("acceleratorSecureGUID", UUID.randomUUID().toString());
        o.addProperty("loginResult", "success");
        o.addProperty("jsessionid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        send(ex, 200, "application/json", o.toString());
    }

    private interface Call {
        String reply(Element request) throws Soap.Fault;
    }

    private void soap(HttpExchange ex, String prefix, String envNs, String fnPrefix, String fnNs, byte[] body,
            Call call) throws IOException {
        String type = (Soap.SOAP11.equals(envNs) ? "text/xml" : "application/soap+xml") + "; charset=utf-8";
        String reply;
        try {
            reply = Soap.envelope(prefix, envNs, fnPrefix, fnNs, call.reply(Soap.parse(body)));
        } catch (Soap.Fault | RuntimeException f) {
            send(ex, 500, type, Soap.fault(prefix, envNs, String.valueOf(f.getMessage())));
            return;
        }
        send(ex, 200, type, reply);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
