/*
 * Carries the parameters of a request to turn a recovery point into a disk image, as a plain bean
 * that Jackson maps to and from JSON using the capitalized key names given in the field
 * annotations. Callers fill it through the setters or by deserializing it, and read it back
 * through the getters. It holds no logic of its own.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra fields sent by the
 * other side do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoveryPointToImageRequest implements Serializable {

    @JsonProperty("Passphrase")
    protected String passphrase;

    @JsonProperty("MachineName")
    protected String machineName;

    @JsonProperty("OSType")
    protected String osType;

    /**
     * The setter stores the list it is given without copying it, so a caller that changes that
     * list afterwards also changes this request.
     */
    @JsonProperty("DiskParts")
    protected List<String> diskParts;

    @JsonProperty("Destination")
    protected String destination;

    @JsonProperty("VDiskType")
    protected String vDiskType;

    /**
     * Because this is a primitive, a request whose JSON lacks the Compressed key reads as false
     * rather than null.
     */
    @JsonProperty("Compressed")
    protected boolean compressed;

    public RecoveryPointToImageRequest() {}

    public String getPassphrase(){
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getOSType() {
        return osType;
    }

    public void setOSType(String osType) {
        this.osType = osType;
    }

    public List<String> getDiskParts() {
        return diskParts;
    }

    public void setDiskParts(List<String> diskParts) {
        this.diskParts = diskParts;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getVDiskType() {
        return vDiskType;
    }

    public void setVDiskType(String vDiskType) {
        this.vDiskType = vDiskType;
    }

    public boolean getCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
