/*
 * Request body for SystemClient.unMountISO. It identifies a VM by UUID and an attached medium by
 * controller name, port, device and path, and Jackson maps these to the keys named in the
 * annotations, skipping unknown ones.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnmountData {
    
    @JsonProperty("VBoxid")
    UUID vboxid;
    
    @JsonProperty("CTLName")
    String ctlName;
    
    /**
     * port and device are primitive ints, so a value left unset or missing from JSON is sent and
     * read as 0, not null.
     */
    @JsonProperty("Port")
    int port;
    
    @JsonProperty("Device")
    int device;
    
    @JsonProperty("Path")
    String path;

    public UUID getVboxid() {
        return vboxid;
    }

    public void setVboxid(UUID vboxid) {
        this.vboxid = vboxid;
    }

    public String getCtlName() {
        return ctlName;
    }

    public void setCtlName(String ctlName) {
        this.ctlName = ctlName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    
}
