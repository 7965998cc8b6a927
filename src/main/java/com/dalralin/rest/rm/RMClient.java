/*
 * A client for a registration service under the "/r1rm" namespace, built on RestClient's get and
 * post helpers. Each method sends a request to a fixed path or a path built from an id and returns
 * the result object decoded to the given TypeReference. Registration treats a 304 response as
 * "already registered" rather than as an error. ChainReplicate and getTaskInfo make up to four
 * attempts before rethrowing, and isAsynchronous reports false to RestClient.
 */
package com.dalralin.rest.rm;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;
import com.dalralin.rest.cm.RegistrationData;
import com.dalralin.rest.reporting.CloudReportingClient;

import java.util.UUID;

import org.apache.log4j.Logger;

public class RMClient extends RestClient {

	protected static final Logger log = Logger.getLogger(CloudReportingClient.class);

	private static final String REGISTRATION_NAMESPACE = "/r1rm";
	private static final String REGISTER_SITE_SBM = "/register/sbm";
	private static final String REGISTER_CLOUD_AGENT = "/register/agent";
	private static final String DELETE_AGENT = "/delete/agent";
	private static final String CHANGE_DISKSAFE_PASSPHRASE = "/disksafe/passphrase";

	public RMClient(String registrationServiceURL, boolean isCloudSBM) {
		super(registrationServiceURL, isCloudSBM);
	}

	@Override
	public String getNameSpace() throws RestException {
		return REGISTRATION_NAMESPACE;

	}

	@Override
	public boolean isAsynchronous() {
		return false;
	}

	public RegistrationData registerSiteSBMWithR1RM(final String licenseKey) throws RestException {
		try {
			return post(REGISTER_SITE_SBM, licenseKey, new TypeReference<RegistrationData>() {
			}).getResultObject();
		} catch (RestException ex) {
			// A 304 turns into a RegistrationData whose only set value is alreadyRegistered=true,
			// with every other field left at its default; any other response code is rethrown
			// unchanged.
			if (ex.getResposnseCode() == 304) {
				// License key already registered
				// return dummy data, only setting the "alreadyRegistered" parameter
				RegistrationData tmp = new RegistrationData();
				tmp.setAlreadyRegistered(true);
				return tmp;
			} else {
				throw ex;
			}
		}
	}

	public RegistrationData registerProtectedServerWithR1RM(final UUID sbmID) throws RestException {
		return post(REGISTER_CLOUD_AGENT, sbmID, new TypeReference<RegistrationData>() {
		}).getResultObject();
	}

	public RegistrationData deleteProtectedServerOnR1RM(final UUID agentID) throws RestException {
		return deleteProtectedServerOnR1RM(agentID, false);
	}
	
	/**
	 * With preserveAgent true the path becomes "/delete/agent?preserveAgent=true"; with false the
	 * plain path is posted. The one-argument overload always passes false.
	 */
	public RegistrationData deleteProtectedServerOnR1RM(final UUID agentID, boolean preserveAgent) throws RestException {
		
		String methodURL = DELETE_AGENT;
		if (preserveAgent) {
			methodURL +=  "?preserveAgent=true";
		}
		return post(methodURL, agentID, new TypeReference<RegistrationData>() {
		}).getResultObject();
	}

	public String changeCloudDisksafePassphrase(final ChangePassphraseObject changePassphraseObject) throws RestException {
		return post(CHANGE_DISKSAFE_PASSPHRASE,changePassphraseObject, new TypeReference<String>() {

		}).getResultObject();
	}
	/**
	 * The agent id is put into the path through string concatenation, giving
	 * "/sbm/<id>/cloudStats".
	 */
	public CloudAgentsInfoWrapper getCloudAgentInfo(final UUID agentID) throws RestException {
		return get("/sbm/" + agentID + "/cloudStats", new TypeReference<CloudAgentsInfoWrapper>() {

		}).getResultObject();
	}
	
	public String startGetRecoveryPointTask(UUID agentID) throws RestException{
		return get("/server/"+agentID+"/snapshots", new TypeReference<String>() {

		}).getResultObject();
	}
	
	/**
	 * sbmID and agentID must be non-null, since toString is called on each before any request is
	 * sent.
	 */
	public String ChainReplicate (UUID sbmID, UUID agentID, Long recoveryPointID) throws RestException{
		ChainRequest cr = new ChainRequest();
		cr.setRecoveryPoint(recoveryPointID);
		cr.setCallingSBMID(sbmID.toString());
		final String URL = "/server/"+agentID.toString()+"/chainreplicate";
		String taskID = "";
		// Attempts run for i = 0 to 3. A RestException on attempts 0 to 2 moves on to the next
		// attempt, a failure on attempt 3 is rethrown, and a success breaks out of the loop. For
		// example, fail, fail, succeed returns the third attempt's task id, so the initial ""
		// comes back only if the post itself yields it.
		for(int i = 0; i < 4; i++){
			try{
				taskID = post(URL,cr, new TypeReference<String>() {

				}).getResultObject();
			}catch(RestException e){
				if(i < 3)
					continue;
				else
					throw (e);
			}
			break;
		}
		return taskID;
	}
	
	public TaskInfo getTaskInfo(String taskID) throws RestException{
		final String URL ="/task/"+taskID+"/info";
		TaskInfo taskInfo = null;
		// Same four-attempt pattern as ChainReplicate: the first three failures are retried and
		// the fourth is rethrown, so null is returned only if a successful call decodes to null.
		for(int i = 0; i < 4; i++){
			try{
				taskInfo = get(URL, new TypeReference<TaskInfo>() {
				
				}).getResultObject();
			}catch(RestException e){
				if(i < 3)
					continue;
				else
					throw (e);
			}
			break;
		}
		return taskInfo;
	}
	
	/**
	 * A single GET on "/server/<agentID>" decoded as ServerStats, with no retry.
	 */
	public ServerStats getServerDetails(UUID agentID) throws RestException{
		return get ("/server/" + agentID, new TypeReference<ServerStats>(){
		
		}).getResultObject();
	}
}
