package com.dalralin.rest.ctl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import org.apache.log4j.Logger;

/**
 * Client for the "/ctl" namespace. Each call sends one fixed path from RestMethods, and returns
 * synchronously because isAsynchronous is false.
 */
public class CTLClient extends RestClient {
	protected static final Logger log = Logger.getLogger(CTLClient.class);
	
	private enum RestMethods {
		SAVE_USER_DATA("/user/saveuserdata"),
		GET_THROTTLE_UPLOAD("/configuration/getThrottleCloudUpload"),
		SET_THROTTLE_UPLOAD("/configuration/setThrottleCloudUpload"),
		RUN_COMMAND("/runGenericCommand"),
		START_REPLICATION("/remoteReplicate"),
		/**
		 * The trailing slash is needed because stopReplication appends the agent ID directly:
		 * agent "a1" becomes "/remoteReplicate/a1".
		 */
		STOP_REPLICATION("/remoteReplicate/");
		
		String methodName;
		
		RestMethods(String methodName) {
			this.methodName = methodName;
		}

		public String getMethodName() {
			return methodName;
		}
	};

	private static final String CTL_NAMESPACE = "/ctl";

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
		put(RestMethods.SAVE_USER_DATA.getMethodName(), userData, new TypeReference<Object>(){});
	}

	public Long getThrottleCloudUpload() throws RestException {
		return get(RestMethods.GET_THROTTLE_UPLOAD.getMethodName(), new TypeReference<Long>(){}).getResultObject();
	}

	public void setThrottleCloudUpload(Long throttleUpload) throws RestException {
		put(RestMethods.SET_THROTTLE_UPLOAD.getMethodName(), throttleUpload, new TypeReference<Object>(){});
	}

	public String runCommand(String commandString) throws RestException {
		return put(RestMethods.RUN_COMMAND.getMethodName(), commandString, new TypeReference<String>(){}).getResultObject();
	}

	/**
	 * The constructor takes recoveryPointID before diskSafePath, unlike this method's parameters,
	 * so keep the two arguments in that order. The primitive long is boxed to Long.
	 */
	public void startReplication(String agentID, String diskSafePath, long recoveryPointID, String taskID) throws RestException {
		ReplicationRequest requestObj = new ReplicationRequest(agentID, recoveryPointID, diskSafePath, taskID);
		post(RestMethods.START_REPLICATION.getMethodName(), requestObj, new TypeReference<Object>(){});
	}

	public void stopReplication(String agentID) throws RestException {
		delete(RestMethods.STOP_REPLICATION.getMethodName() + agentID, null, new TypeReference<Object>(){});
	}
}
