/*
 * Calls an agent-update service through the inherited RestClient verbs. startAgentUpdate posts
 * UpdateOptions for one application, getAgentUpdateStatus fetches that update's progress with a
 * requested line count, and getAgentInstallerInfo lists installers. Each call is synchronous and
 * hands back the unwrapped result object.
 */
package com.dalralin.rest.au;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;

public class AUClient extends RestClient {
	
	private static final String AU_NAMESPACE="";
	private static final String UPDATE_AGENT="/update/%s";
	/**
	 * String.format fills both slots in order, e.g. ID "a1" with 25 lines gives
	 * "/update/a1?line=25"; the ID is inserted exactly as given.
	 */
	private static final String UPDATE_STATUS="/update/%s?line=%d";
	private static final String INSTALLER_INFO = "/installersinfo";

	public AUClient(String serviceURL, boolean isCloudSBM) {
		super(serviceURL, isCloudSBM);
	}

	public String getNameSpace() throws RestException {
		return AU_NAMESPACE;
	}

	/*
	 * Synchronous
	 */
	@Override
	public boolean isAsynchronous() {
		return false;
	}
	
	public void startAgentUpdate(String applicationID, UpdateOptions updateOptions) throws RestException {
		// The Object type reference asks for no particular reply shape, and the reply is
		// discarded.
		post(String.format(UPDATE_AGENT, applicationID), updateOptions, new TypeReference<Object>() {});
	}

	public AgentUpdateStatus getAgentUpdateStatus(String applicationID, int numLinesToSend) throws RestException {
		return get(String.format(UPDATE_STATUS, applicationID, numLinesToSend), new TypeReference<AgentUpdateStatus>() {}).getResultObject();
	}
	
	public List<AgentInstallerInfo> getAgentInstallerInfo() throws RestException {
		return get(INSTALLER_INFO, new TypeReference<List<AgentInstallerInfo>>() {}).getResultObject();
	}
}
