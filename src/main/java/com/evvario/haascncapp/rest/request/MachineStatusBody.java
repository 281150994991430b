/*
 * Builds a SOAP 1.2 request, under the soap prefix, for haas:GetMTConnectData that carries a list
 * of serial numbers. Simple XML writes soap:Envelope, then soap:Body, then the call element, then
 * a haas:SerialNumbers wrapper holding the list.
 */
package com.evvario.haascncapp.rest.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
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
public class MachineStatusBody {
    @Element(name = "haas:GetMTConnectData")
    @Path(value = "soap:Body")
    public ConnectData connectData;

    public ConnectData getConnectData() {
        return connectData;
    }

    public void setConnectData(ConnectData connectData) {
        this.connectData = connectData;
    }

    public static class ConnectData {
        /**
         * Each string becomes one haas:string entry inside the haas:SerialNumbers wrapper, so a
         * list of "A1" and "B2" yields two haas:string children. The list is required and must be
         * non-null.
         */
        @ElementList(name = "haas:SerialNumbers", entry = "haas:string", type = void.class)
        public List<String> serialItems;

        public List<String> getSerialItems() {
            return serialItems;
        }

        public void setSerialItems(List<String> serialItems) {
            this.serialItems = serialItems;
        }
    }
}
