package com.dalralin.rest.ctl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.backup.server.om.uuid.UUID;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * REST client for the "/ctl" namespace; calls are synchronous.
 */
public class CTLClient extends RestClient {
	protected static final Logger log = Logger.getLogger(CTLClient.class);	
	private static final String CTL_NAMESPACE = "/ctl";

	/**
	 * STOP_REPLICATION and GET_REPLICATIONS end in "/" so that an agent id can be appended
	 * directly.
	 */
	private static enum RestMethods {
		SAVE_USER_DATA("/user/saveuserdata"),
		GET_THROTTLE_UPLOAD("/configuration/getThrottleCloudUpload"),
		SET_THROTTLE_UPLOAD("/configuration/setThrottleCloudUpload"),
		RUN_COMMAND("/runGenericCommand"),
		START_REPLICATION("/remoteReplicate"),
		STOP_REPLICATION("/remoteReplicate/"),
		GET_REPLICATIONS("/remoteReplicate/"),
		SPEED_TEST("/speedTest/"),
		/**
		 * Format template with two %s slots, filled with the agent id and the disk safe id in that
		 * order.
		 */
		DISKSAFE("/agent/%s/disksafe/%s/status");

		
		String methodName;
		private RestMethods(String m) {
			this.methodName = m;
		}
		public String getMethodName() {
			return this.methodName;
		}
	}


	public CTLClient(String serviceURL, boolean isCloudSBM) {
		super(serviceURL, isCloudSBM);
	}

	@Override
	public String getNameSpace() throws RestException {
		return CTL_NAMESPACE;
	}

	@Override
	public boolean isAsynchronous() {
		return false;
	}
	
	public void saveUserData(CloudUserData userData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.SAVE_USER_DATA.getMethodName(), userData, responseType);
	}

	/**
	 * 
	 * @return - return user's upload throttle.
	 * @throws RestException
	 */
	public Long getThrottleCloudUpload() throws RestException{
		TypeReference<Long> responseType = new TypeReference<Long>() {};
		return this.get(RestMethods.GET_THROTTLE_UPLOAD.getMethodName(), responseType).getResultObject();
	}


	/**
	 * 
	 * @param throttleUpload - the upload throttle to set
	 * @throws RestException
	 */
	public void setThrottleCloudUpload(Long throttleUpload) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		// The bare Long is sent as the request body.
		this.put(RestMethods.SET_THROTTLE_UPLOAD.getMethodName(), throttleUpload, responseType);		
	}

	/**
	 * 
	 * @param commandString - commandString
	 * @throws RestException
	 */
	public String runCommand(String commandString) throws RestException{
		TypeReference<String> responseType = new TypeReference<String>() {};
		return this.put(RestMethods.RUN_COMMAND.getMethodName(), commandString, responseType).getResultObject();		
	}
	
	
	public void startReplication(String agentID, String diskSafePath, long recoveryPointID,
			String taskID) throws RestException{
		// A remote replication passes an empty target path; the local variant below passes an
		// empty task id instead. The server tells them apart by these fields.
		ReplicationRequest reqestObj = new ReplicationRequest(agentID, recoveryPointID, diskSafePath, taskID, "");
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.post(RestMethods.START_REPLICATION.getMethodName(), reqestObj, responseType);
	}
	
	
	public void startLocalReplication(String agentID, String diskSafePath, long recoveryPointID,
			String targetPath) throws RestException{
		ReplicationRequest reqestObj = new ReplicationRequest(agentID, recoveryPointID, diskSafePath, "", targetPath);
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.post(RestMethods.START_REPLICATION.getMethodName(), reqestObj, responseType);
	}
	
	public void stopReplication(String agentID) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		// Appends agentID directly with no encoding, so it must already be path-safe; a null id
		// produces the path ".../null".
		this.delete(RestMethods.STOP_REPLICATION.getMethodName() + agentID, null, responseType);		
	}
	
	public void stopLocalReplication(String agentID) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		// The "type=local" query parameter selects a local replication instead of a remote one on
		// the same path.
		this.delete(RestMethods.STOP_REPLICATION.getMethodName() + agentID + "?type=local", null, responseType);		
	}
	
	public Long speedTest() throws RestException{
		TypeReference<Long> responseType = new TypeReference<Long>() {};
		// Sends a POST with no body; the server replies with a Long.
		return this.post(RestMethods.SPEED_TEST.getMethodName(),null, responseType).getResultObject();		
	}
	
	public List<ReplicationRequest> listReplications(String agentID) throws RestException{
		TypeReference<List<ReplicationRequest>> responseType = new TypeReference<List<ReplicationRequest>>() {};
		return this.get(RestMethods.GET_REPLICATIONS.getMethodName()+agentID, responseType).getResultObject();		
	}
	
	/**
	 * The status string "MARKED_FOR_DELETION" is fixed here; message and deleteAgent are sent
	 * alongside it in the body.
	 */
	public void markDiskSafeForDeletion(com.dalralin.backup.server.om.uuid.UUID agentId, com.dalralin.backup.server.om.uuid.UUID diskSafeId, String message, Boolean deleteAgent)
			throws RestException {
		// Uses the PUT overload with no response type; both ids are converted with toString() into
		// the path, so neither may be null.
		this.put(String.format(RestMethods.DISKSAFE.getMethodName(), agentId.toString(), diskSafeId.toString()), new DisksafeExtraData("MARKED_FOR_DELETION", message, deleteAgent));
	}
	
}
