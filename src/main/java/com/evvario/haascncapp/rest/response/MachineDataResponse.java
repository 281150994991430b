/*
 * Maps a SOAP machine data reply onto Java objects with Simple XML. The envelope body holds
 * MachinesList, which carries a return text and an optional list of MachineItem entries. Callers
 * go through getBody().getMachineItemList() and must handle a null list when the ET_MACHINE_DATA
 * element is absent. MachineItem is Serializable, so single items can be passed on by Java
 * serialization, but the list wrapper cannot.
 */
package com.evvario.haascncapp.rest.response;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "SOAP-ENV:Envelope", strict = false)
@Element(name = "SOAP-ENV:Body")
public class MachineDataResponse {

    /**
     * Required by default, so an envelope that lacks this reply element under SOAP-ENV:Body fails
     * to parse.
     */
    @Path("SOAP-ENV:Body")
    @Element(name = "ZHMTC_GET_MACHINE_DATA.Response")
    public MachinesList body;

    public MachinesList getBody() {
        return body;
    }

    public void setBody(MachinesList body) {
        this.body = body;
    }

    public static class MachinesList {
        @Element(name = "ET_RETURN", required = false)
        public String etReturn;
        /**
         * Optional list: when the element is absent, the field stays null rather than becoming an
         * empty list.
         */
        @ElementList(name = "ET_MACHINE_DATA", required = false)
        public List<MachineItem> machineItemList;

        public String getEtReturn() {
            return etReturn;
        }

        public void setEtReturn(String etReturn) {
            this.etReturn = etReturn;
        }

        public List<MachineItem> getMachineItemList() {
            return machineItemList;
        }

        public void setMachineItemList(List<MachineItem> machineItemList) {
            this.machineItemList = machineItemList;
        }
    }

    public static class MachineItem implements Serializable {
        @Element(name = "DESCRIPTION", required = false)
        public String description;
        /**
         * A missing HAAS_CONNECT_TYPE leaves this int at 0, so a real 0 cannot be told apart from
         * an absent value.
         */
        @Element(name = "HAAS_CONNECT_TYPE", required = false)
        public int haasConnectType;
        @Element(name = "MAT_GROUP", required = false)
        public String matGroup;
        @Element(name = "MODEL", required = false)
        public String model;
        @Element(name = "MODEL_NAME", required = false)
        public String modelName;
        @Element(name = "SERIAL_NUMB", required = false)
        public String serial;
        /**
         * Carries no Simple XML annotation, so it is never filled from the reply and is set only
         * through setStatus.
         */
        public String status;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHaasConnectType() {
            return haasConnectType;
        }

        public void setHaasConnectType(int haasConnectType) {
            this.haasConnectType = haasConnectType;
        }

        public String getMatGroup() {
            return matGroup;
        }

        public void setMatGroup(String matGroup) {
            this.matGroup = matGroup;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        /**
         * Returns an empty string in place of null, so callers can compare or show the status
         * before setStatus has ever been called.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
