// Stands in for the SOAP plumbing of the SAP and cloud servers: reads a request envelope by element
// local names (prefixes as the app's Simple XML request classes write them) and builds reply XML as
// plain strings with the element names the app's rest.response classes map.
package stubs;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Request helpers look up elements by local name in any namespace and anywhere below the given
 * element, so the first match in document order wins even inside a nested row. A missing required
 * value or a non-numeric number becomes a Fault. Reply builders join plain strings and escape only
 * &, < and > in text values.
 */
final class Soap {
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    /** A SOAP fault: the reply is HTTP 500 with a Fault element in the body. */
    static class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }

    private Soap() {
    }

    static Element parse(byte[] xml) throws Fault {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            return b.parse(new ByteArrayInputStream(xml)).getDocumentElement();
        } catch (Exception e) {
            throw new Fault("Malformed request: " + e.getMessage());
        }
    }

    /** Text of the first element with this local name under e; null when there is none. */
    static String text(Element e, String name) {
        NodeList l = e.getElementsByTagNameNS("*", name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    static String required(Element e, String name) throws Fault {
        String v = text(e, name);
        if (v == null) throw new Fault("Missing element " + name);
        return v;
    }

    static int number(Element e, String name) throws Fault {
        try {
            return Integer.parseInt(required(e, name));
        } catch (NumberFormatException x) {
            throw new Fault("Element " + name + " is not a number");
        }
    }

    /** The child elements (rows) of the first wrapper element with this local name. */
    static List<Element> rows(Element e, String wrapper) {
        List<Element> rows = new ArrayList<>();
        NodeList l = e.getElementsByTagNameNS("*", wrapper);
        if (l.getLength() == 0) return rows;
        for (Node n = l.item(0).getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) rows.add((Element) n);
        return rows;
    }

    /** An element holding escaped text; null values are left out. */
    static String el(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    /** An element holding XML built here. */
    static String tag(String name, CharSequence xml) {
        return "<" + name + ">" + xml + "</" + name + ">";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Envelope with prefix bound to envNs, fnPrefix bound to fnNs (when given), and the body holding content. */
    static String envelope(String prefix, String envNs, String fnPrefix, String fnNs, String content) {
        String decl = fnPrefix == null ? "" : " xmlns:" + fnPrefix + "=\"" + fnNs + "\"";
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + prefix + ":Envelope xmlns:" + prefix + "=\"" + envNs
                + "\"" + decl + "><" + prefix + ":Body>" + content + "</" + prefix + ":Body></" + prefix + ":Envelope>";
    }

    static String fault(String prefix, String envNs, String message) {
        String f = SOAP11.equals(envNs)
                ? el("faultcode", prefix + ":Client") + el("faultstring", message)
                : tag(prefix + ":Code", el(prefix + ":Value", prefix + ":Sender"))
                  + tag(prefix + ":Reason", el(prefix + ":Text", message));
        return envelope(prefix, envNs, null, null, tag(prefix + ":Fault", f));
    }
}
