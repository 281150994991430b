/*
 * Builds the SOAP 1.1 request envelope for the urn:ZHMTC_GET_ACCT_HEADER_DATA call, carrying a
 * user language and a user id. Simple XML writes soapenv:Envelope, then soapenv:Body through the
 * field's path, then the call element with its two children, and the root declares the soapenv and
 * urn prefixes these names use.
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
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "urn", reference = "urn:sap-com:document:sap:rfc:functions")
})
public class AcctDataBody {
    // Set this before serializing: the element is required, so a null value makes Simple XML fail
    // rather than write an empty body.
    @Element(name = "urn:ZHMTC_GET_ACCT_HEADER_DATA")
    @Path(value = "soapenv:Body")
    public ACC_DATA accData;

    public ACC_DATA getAccData() {
        return accData;
    }

    public void setAccData(ACC_DATA accData) {
        this.accData = accData;
    }

    public static class ACC_DATA {
        @Element(name = "USER_LANGUAGE")
        public String lang;
        @Element(name = "USER_ID")
        public String userId;

        public String getLang() {
            return lang;
        }

        public String getUserId() {
            return userId;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
