/*
 * Builds a SOAP request for haas:MarkNotificationRead that carries one haas:apnsID value in the
 * body. Unlike the other soapenv-prefixed envelopes here, soapenv is bound to the SOAP 1.2
 * namespace, so the envelope version follows that binding and not the prefix.
 */
package com.evvario.haascncapp.rest.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soapenv:Envelope")
@Element(name = "soapenv:Body")
@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://www.w3.org/2003/05/soap-envelope"),
        @Namespace(prefix = "haas", reference = "http://www.machine-vendor.example/")
})
public class MarkNotificationsBody {
    @Element(name = "haas:MarkNotificationRead")
    @Path(value = "soapenv:Body")
    public ApnsId apns;

    public ApnsId getApns() {
        return apns;
    }

    public void setApns(ApnsId apns) {
        this.apns = apns;
    }

    public static class ApnsId {
        /**
         * This is a required element, so a null id stops serialization.
         */
        @Element(name = "haas:apnsID")
        public String apnsId;

        public String getApnsId() {
            return apnsId;
        }

        public void setApnsId(String apnsId) {
            this.apnsId = apnsId;
        }
    }

}
