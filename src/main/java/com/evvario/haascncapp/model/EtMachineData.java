/*
 * Plain record for one machine, with public fields, getters and setters. It implements
 * Serializable, so it can travel as an Intent extra, as MachineListFragment does under "machine";
 * all of its fields are Strings or ints, which serialize by default. The no-argument constructor
 * leaves the Strings null and haas_connect_type 0 until the setters fill them.
 */
package com.evvario.haascncapp.model;

import java.io.Serializable;

public class EtMachineData implements Serializable {

    public String status;
    public String serial_no;
    public String model;
    public String model_name;
    public String description;
    public int haas_connect_type;

    public EtMachineData() {
    }

    public String getDescription() {
        return description;
    }

    public int getHaas_connect_type() {
        return haas_connect_type;
    }

    public String getModel() {
        return model;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHaas_connect_type(int haas_connect_type) {
        this.haas_connect_type = haas_connect_type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is not a parameter, so it stays null until setStatus is called.
     */
    public EtMachineData(String serial_no, String model, String model_name, String description, int haas_connect_type) {
        this.serial_no = serial_no;
        this.model = model;
        this.model_name = model_name;
        this.description = description;
        this.haas_connect_type = haas_connect_type;
    }
}
