/*
 * Sends control requests to a REST service for user data, upload throttling, generic commands,
 * replication, speed tests and disk-safe status, reporting /ctl as its namespace. Each public
 * method picks a relative path from the private enum and adds any id or query text. It then hands
 * the path, with an optional body and a Jackson TypeReference, to the inherited get, put, post or
 * delete. Methods that return a value unwrap it with getResultObject; the others ignore the
 * response.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;

import org.apache.log4j.Logger;

public class CTLClient extends RestClient {

	protected static final Logger log = Logger.getLogger(CTLClient.class);
	private static final String CTL_NAMESPACE = "/ctl";

	/**
	 * Relative endpoint paths; one path may serve several operations, which are told apart by the
	 * HTTP verb each method uses.
	 */
	private enum RestMethods {

		SAVE_USER_DATA("/user/saveuserdata"),
		GET_THROTTLE_UPLOAD("/configuration/getThrottleCloudUpload"),
		SET_THROTTLE_UPLOAD("/configuration/setThrottleCloudUpload"),
		/**
		 * The trailing slash on the stop and list paths lets an agent id be appended directly as
		 * the last segment, while the start path has no slash and takes no id.
		 */
		RUN_COMMAND("/runGenericCommand"), START_REPLICATION("/remoteReplicate"), STOP_REPLICATION(
				"/remoteReplicate/"), GET_REPLICATIONS("/remoteReplicate/"), SPEED_TEST("/speedTest/"),
		/**
		 * Holds two %s slots filled by String.format, agent id first and disk-safe id second.
		 */
		DISKSAFE("/agent/%s/disksafe/%s/status");

		String methodName;

		private RestMethods(String methodName) {
			this.methodName = methodName;
		}

		public String getMethodName() {
			return methodName;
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

	

	public void saveUserData(CloudUserData userData) throws RestException {
		put(RestMethods.SAVE_USER_DATA.getMethodName(), userData, new TypeReference<Object>() {
		});
	}
	
	public Long getThrottleCloudUpload() throws RestException {
        return get(RestMethods.GET_THROTTLE_UPLOAD.getMethodName(), new TypeReference<Long>()
        {
        }).getResultObject();
    }

	public void setThrottleCloudUpload(Long throttleUpload) throws RestException {
         put(RestMethods.SET_THROTTLE_UPLOAD.getMethodName(), throttleUpload,
                 new TypeReference<Object>()
                 {
                 });
     }
	
	public String runCommand(String commandString) throws RestException{
		return put(RestMethods.RUN_COMMAND.getMethodName(), commandString,
                 new TypeReference<String>()
                 {
                 }).getResultObject();
	}
	
	public void startReplication(String agentID,String diskSafePath,long recoveryPointID, String taskID) throws RestException{
		// The constructor takes agent id, recovery point id, disk-safe path, task id and target
		// path in that order, which differs from this method's parameter order; a remote start
		// sends an empty target path.
		ReplicationRequest requestObj = new ReplicationRequest(agentID, recoveryPointID, diskSafePath, taskID, "");
		 post(RestMethods.START_REPLICATION.getMethodName(), requestObj,
                 new TypeReference<Object>()
                 {
                 });
	}

	public void startLocalReplication(String agentID, String diskSafePath,
			long recoveryPointID, String targetPath)  throws RestException{
		// Posts to the same endpoint as startReplication, but here the task id is empty and the
		// target path is set, so only the body fields differ from a remote start.
		ReplicationRequest requestObj = new ReplicationRequest(agentID, recoveryPointID, diskSafePath, "", targetPath);
		 post(RestMethods.START_REPLICATION.getMethodName(), requestObj,
                 new TypeReference<Object>()
                 {
                 });
	}
	
	public void stopReplication(String agentID) throws RestException{
		 delete(RestMethods.STOP_REPLICATION.getMethodName() + agentID, null,
                 new TypeReference<Object>()
                 {
                 });
	}
	
	public void stopLocalReplication(String agentID) throws RestException{
		 // Example: agent id abc gives /remoteReplicate/abc?type=local, which is the remote stop
		 // path plus a type query.
		 delete(RestMethods.STOP_REPLICATION.getMethodName() + agentID + "?type=local", null,
                 new TypeReference<Object>()
                 {
                 });
	}
	
	/**
	 * Posts with no body and returns the Long carried in the response.
	 */
	public Long speedTest() throws RestException{
		return post(RestMethods.SPEED_TEST.getMethodName(), null,
                new TypeReference<Long>()
                {
                }).getResultObject();
	}

	public List<ReplicationRequest> listReplications(String agentID) throws RestException {
		return get(
				RestMethods.GET_REPLICATIONS.getMethodName() + agentID,
				new TypeReference<List<ReplicationRequest>>() {
				}).getResultObject();
	}

	public void markDiskSafeForDeletion(com.dalralin.backup.server.om.uuid.UUID agentId, com.dalralin.backup.server.om.uuid.UUID diskSafeId, String message, Boolean deleteAgent)
			throws RestException {
		// Example: agent a1 and disk-safe d2 give /agent/a1/disksafe/d2/status. The body carries
		// the MARKED_FOR_DELETION state with the message and the delete-agent flag. A null agentId
		// or diskSafeId throws NullPointerException at toString before any request is made.
		this.put(String.format(RestMethods.DISKSAFE.getMethodName(), agentId.toString(), diskSafeId.toString()), new DisksafeExtraData("MARKED_FOR_DELETION", message, deleteAgent));
	}

}
