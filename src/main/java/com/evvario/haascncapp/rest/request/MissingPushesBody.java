/*
 * Builds a SOAP 1.2 request for haas:GetPushPayloads that wraps a single device token in
 * soap:Envelope and soap:Body.
 */
package com.evvario.haascncapp.rest.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope")
@Element(name = "soap:Body")
@NamespaceList({
        @Namespace(prefix = "soap", reference = "http://www.w3.org/2003/05/soap-envelope"),
        @Namespace(prefix = "haas", reference = "http://www.machine-vendor.example/")
})
public class MissingPushesBody {
    @Element(name = "haas:GetPushPayloads")
    @Path(value = "soap:Body")
    public RegId regId;

    public RegId getRegId() {
        return regId;
    }

    public void setRegId(RegId regId) {
        this.regId = regId;
    }

    public static class RegId {
        /**
         * The Java field is named regId, but the element written is haas:DeviceToken. It is
         * required, so a null value fails serialization.
         */
        @Element(name = "haas:DeviceToken")
        public String regId;

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }
    }

}
