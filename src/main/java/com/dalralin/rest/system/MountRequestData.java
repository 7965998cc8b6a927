/*
 * Holds the request body that SystemClient.mountISO posts to attach an image file to a VM. Jackson
 * maps the three fields to the capitalised keys "FilePath", "MountPoint" and "VmId", and it skips
 * unknown keys when reading.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MountRequestData {

    @JsonProperty("MountPoint")
    String mountPoint;

    @JsonProperty("FilePath")
    String filePath;

    /**
     * The field is named vboxid, but its JSON key comes from the annotation and its accessors are
     * getVmId and setVmId.
     */
    @JsonProperty("VmId")
    UUID vboxid;

    public String getFilePath() {
    	return filePath;
    }
    
    public void setFilePath(String newFilePath) {
    	filePath = newFilePath;
    }
    
    public String getMountPoint() {
    	return mountPoint;
    }
    
    public void setMountPoint(String newMountPoint) {
    	mountPoint = newMountPoint;
    }

    public UUID getVmId() {
        return vboxid;
    }
    
    public void setVmId(UUID newVboxid) {
    	vboxid = newVboxid;
    }
}
