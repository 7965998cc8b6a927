/*
 * Holds the identifiers for one replication request: an agent, a recovery point, a disk safe path,
 * a task and an optional local path, mapped to JSON by Jackson. Property names come from the
 * getters and setters, which the class-level annotation makes visible whatever their access.
 * LocalPath is the exception and is named explicitly.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.ANY, setterVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplicationRequest {

    private String agentID;

    private String diskSafePath;

    private String taskID;

    private String localPath;

    /**
     * Boxed Long, so an absent recovery point stays null instead of defaulting to zero.
     */
    private Long recoveryPointID;

    public ReplicationRequest() {}

    public ReplicationRequest(String agentID, Long recoveryPointID, String diskSafePath, String taskID, String localPath) {
        this.agentID = agentID;
        this.recoveryPointID = recoveryPointID;
        this.diskSafePath = diskSafePath;
        this.taskID = taskID;
        this.localPath = localPath;
    }

    /**
     * Leaves localPath null, for requests that carry no local path.
     */
    public ReplicationRequest(String agentID, Long recoveryPointID, String diskSafePath, String taskID) {
        this.agentID = agentID;
        this.recoveryPointID = recoveryPointID;
        this.diskSafePath = diskSafePath;
        this.taskID = taskID;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getDiskSafePath() {
        return diskSafePath;
    }

    public void setDiskSafePath(String diskSafePath) {
        this.diskSafePath = diskSafePath;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Long getRecoveryPointID() {
        return recoveryPointID;
    }

    public void setRecoveryPointID(Long recoveryPointID) {
        this.recoveryPointID = recoveryPointID;
    }

    /**
     * Both accessors carry the same explicit name, so the local path is written and read under the
     * one capitalized key LocalPath. The other properties keep their derived names.
     */
    @JsonProperty("LocalPath")
    public String getLocalPath() {
        return localPath;
    }

    @JsonProperty("LocalPath")
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
