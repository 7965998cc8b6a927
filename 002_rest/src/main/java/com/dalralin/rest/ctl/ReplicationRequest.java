package com.dalralin.rest.ctl;

/**
 * Request body for startReplication. The no-argument constructor and the setters let a mapper
 * create it and fill in the fields one by one.
 */
public class ReplicationRequest {
	
	private String agentID;
	private Long recoveryPointID;
	private String diskSafePath;
	private String taskID;

	public ReplicationRequest() {
		
	}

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
	
	
}
