/*
 * Groups three JSON data holders used in disaster-recovery calls: a recovery point with its list
 * of devices, a single device, and a VM configuration. Each maps package-private fields to
 * capitalized JSON names and skips unknown properties on input. Each offers plain getters and
 * setters with no checks. The outer class holds no state and serves only as a container for the
 * nested types.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DRObjects {

    /**
     * A recovery point as exchanged with the service; DRObjectWrapper.toString reads its id.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CTLRecoveryPoint {

        /**
         * The id is a boxed Long, so a recovery point without an ID keeps null, and
         * DRObjectWrapper.toString passes that value to its localized message as it is.
         */
        @JsonProperty("ID")
        Long id;
        @JsonProperty("State")
        String state;
        /**
         * AgentID and DiskSafeID must be valid UUID text in the JSON, or Jackson fails to
         * deserialize the document.
         */
        @JsonProperty("AgentID")
        UUID agentID;
        @JsonProperty("DiskSafeID")
        UUID diskSafeID;
        /**
         * Deserialized into a java.util.Date; the exact wire format depends on the ObjectMapper
         * configuration of the caller.
         */
        @JsonProperty("CreatedOnMillis")
        Date createdOnMillis;
        @JsonProperty("Devices")
        List<CTLRecoveryPointDevice> devices;

        /**
         * Starts with an empty list, so getDevices is non-null for a new instance; a JSON null or
         * setDevices(null) can still leave it null.
         */
        public CTLRecoveryPoint() {
            devices = new ArrayList<CTLRecoveryPointDevice>();
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public UUID getAgentID() {
            return agentID;
        }

        public void setAgentID(UUID agentID) {
            this.agentID = agentID;
        }

        public UUID getDiskSafeID() {
            return diskSafeID;
        }

        public void setDiskSafeID(UUID diskSafeID) {
            this.diskSafeID = diskSafeID;
        }

        public Date getCreatedOnMillis() {
            return createdOnMillis;
        }

        public void setCreatedOnMillis(Date createdOnMillis) {
            this.createdOnMillis = createdOnMillis;
        }

        /**
         * Returns the list itself, so adding or removing devices through it changes this recovery
         * point.
         */
        public List<CTLRecoveryPointDevice> getDevices() {
            return devices;
        }

        /**
         * Stores the given list reference rather than a copy, so the caller's list becomes this
         * object's list.
         */
        public void setDevices(List<CTLRecoveryPointDevice> devices) {
            this.devices = devices;
        }
    }

    /**
     * One device inside a recovery point; size and block size are boxed, so an absent value stays
     * null instead of becoming 0.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CTLRecoveryPointDevice {

        @JsonProperty("Path")
        String path;
        @JsonProperty("Size")
        Long size;
        /**
         * State is a free-form string on both the recovery point and each device; no values are
         * enforced here.
         */
        @JsonProperty("State")
        String state;
        @JsonProperty("BackupType")
        String backupType;
        @JsonProperty("BlockSize")
        Long blockSize;
        @JsonProperty("ContentType")
        String contentType;
        /**
         * The unique id is a plain string, unlike the UUID-typed ids of the recovery point.
         */
        @JsonProperty("UniqueID")
        String uniqueID;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Long getSize() {
            return size;
        }

        public void setSize(Long size) {
            this.size = size;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBackupType() {
            return backupType;
        }

        public void setBackupType(String backupType) {
            this.backupType = backupType;
        }

        public Long getBlockSize() {
            return blockSize;
        }

        public void setBlockSize(Long blockSize) {
            this.blockSize = blockSize;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }
    }

    /**
     * The VM configuration that DRClient sends when creating or destroying a VM;
     * DRObjectWrapper.toString reads its VM name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CTLVMConfig {

        /**
         * Address fields are plain strings, with no format check on set or on parse.
         */
        @JsonProperty("IPAddress")
        String ipAddress;
        @JsonProperty("MACAddress")
        String macAddress;
        @JsonProperty("OSType")
        String osType;
        /**
         * cpuCount, maxMemory, vrdpEnabled, isTest and testTimeout are primitives, so when absent
         * from the JSON they read as 0 or false and cannot be told apart from explicit values.
         */
        @JsonProperty("CPUCount")
        int cpuCount;
        @JsonProperty("MaxMemory")
        long maxMemory;
        @JsonProperty("Passphrase")
        String passphrase;
        @JsonProperty("ChipsetType")
        String chipsetType;
        @JsonProperty("FirmwareType")
        String firmwareType;
        @JsonProperty("BootDiskId")
        String bootDiskId;
        /**
         * Controller type and subtype are separate free-form strings; nothing here checks that a
         * subtype fits its type.
         */
        @JsonProperty("StorageControllerType")
        String storageControllerType;
        @JsonProperty("StorageControllerSubtype")
        String storageControllerSubtype;
        @JsonProperty("BridgedInterface")
        String bridgedInterface;
        @JsonProperty("NicType")
        String nicType;
        /**
         * vrdpAddress is kept independent of vrdpEnabled; setting one does not change the other.
         */
        @JsonProperty("VrdpEnabled")
        boolean vrdpEnabled;
        @JsonProperty("VrdpAddress")
        String vrdpAddress;
        @JsonProperty("VMName")
        String vmName;
        /**
         * VboxID follows the same rule as the recovery point ids: text that is not a valid UUID
         * makes deserialization fail.
         */
        @JsonProperty("VboxID")
        UUID vboxID;
        @JsonProperty("EncryptionKey")
        String encryptionKey;
        @JsonProperty("IsTest")
        boolean isTest;
        @JsonProperty("TestTimeout")
        int testTimeout;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getOsType() {
            return osType;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }

        public int getCpuCount() {
            return cpuCount;
        }

        public void setCpuCount(int cpuCount) {
            this.cpuCount = cpuCount;
        }

        public long getMaxMemory() {
            return maxMemory;
        }

        public void setMaxMemory(long maxMemory) {
            this.maxMemory = maxMemory;
        }

        public String getPassphrase() {
            return passphrase;
        }

        public void setPassphrase(String passphrase) {
            this.passphrase = passphrase;
        }

        public String getChipsetType() {
            return chipsetType;
        }

        public void setChipsetType(String chipsetType) {
            this.chipsetType = chipsetType;
        }

        public String getFirmwareType() {
            return firmwareType;
        }

        public void setFirmwareType(String firmwareType) {
            this.firmwareType = firmwareType;
        }

        public String getBootDiskId() {
            return bootDiskId;
        }

        public void setBootDiskId(String bootDiskId) {
            this.bootDiskId = bootDiskId;
        }

        public String getStorageControllerType() {
            return storageControllerType;
        }

        public void setStorageControllerType(String storageControllerType) {
            this.storageControllerType = storageControllerType;
        }

        public String getStorageControllerSubtype() {
            return storageControllerSubtype;
        }

        public void setStorageControllerSubtype(String storageControllerSubtype) {
            this.storageControllerSubtype = storageControllerSubtype;
        }

        public String getBridgedInterface() {
            return bridgedInterface;
        }

        public void setBridgedInterface(String bridgedInterface) {
            this.bridgedInterface = bridgedInterface;
        }

        public String getNicType() {
            return nicType;
        }

        public void setNicType(String nicType) {
            this.nicType = nicType;
        }

        public boolean isVrdpEnabled() {
            return vrdpEnabled;
        }

        public void setVrdpEnabled(boolean vrdpEnabled) {
            this.vrdpEnabled = vrdpEnabled;
        }

        public String getVrdpAddress() {
            return vrdpAddress;
        }

        public void setVrdpAddress(String vrdpAddress) {
            this.vrdpAddress = vrdpAddress;
        }

        public String getVmName() {
            return vmName;
        }

        public void setVmName(String vmName) {
            this.vmName = vmName;
        }

        public UUID getVboxID() {
            return vboxID;
        }

        public void setVboxID(UUID vboxID) {
            this.vboxID = vboxID;
        }

        public String getEncryptionKey() {
            return encryptionKey;
        }

        public void setEncryptionKey(String encryptionKey) {
            this.encryptionKey = encryptionKey;
        }

        public boolean isTest() {
            return isTest;
        }

        public void setTest(boolean isTest) {
            this.isTest = isTest;
        }

        public int getTestTimeout() {
            return testTimeout;
        }

        public void setTestTimeout(int testTimeout) {
            this.testTimeout = testTimeout;
        }
    }
}
