/*
 * Builds the SOAP 1.1 request envelope for the urn:ZHMTC_GET_MACHINE_DATA call, which Simple XML
 * writes as soapenv:Envelope, then soapenv:Body, then the call element holding USER_LANGUAGE and
 * USER_ID. Its shape matches the account-header request except for the call element name, so
 * callers fill both the same way.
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
public class MachineDataBody {
    @Element(name = "urn:ZHMTC_GET_MACHINE_DATA")
    @Path(value = "soapenv:Body")
    public MachineData machineData;

    public MachineData getMachineData() {
        return machineData;
    }

    public void setMachineData(MachineData machineData) {
        this.machineData = machineData;
    }

    // Both string fields map to required elements, so each needs a non-null value before the
    // envelope is written. The setters only assign.
    public static class MachineData {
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
