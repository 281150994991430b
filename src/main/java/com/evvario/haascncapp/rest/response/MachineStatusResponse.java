/*
 * Maps a SOAP reply whose GetMTConnectDataResult element is kept as one string in
 * StatusesResponse, with no further parsing here. Both the reply element and the result are
 * required, so if either is missing the parse fails.
 */
package com.evvario.haascncapp.rest.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class MachineStatusResponse {

    @Path("SOAP-ENV:Body")
    @Element(name = "GetMTConnectDataResponse")
    public StatusesResponse body;

    public StatusesResponse getBody() {
        return body;
    }

    public void setBody(StatusesResponse body) {
        this.body = body;
    }


    public static class StatusesResponse {

        @Element(name = "GetMTConnectDataResult")
        public String statusesResponse;
    }

}
