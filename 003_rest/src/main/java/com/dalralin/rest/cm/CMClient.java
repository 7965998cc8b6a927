package com.dalralin.rest.cm;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;
import com.dalralin.rest.reporting.CloudReportingClient;
import com.dalralin.rest.system.SeedDriveAgentEvent;

import java.util.UUID;

import org.apache.log4j.Logger;

public class CMClient extends RestClient {
	/**
	 * The logger is registered under the CloudReportingClient name, so its output appears under
	 * that category.
	 */
	protected static final Logger log = Logger.getLogger(CloudReportingClient.class);	
	private static final String CM_SERVICES_NAMESPACE = "/r1cm";
	/**
	 * Static, so every CMClient shares one id and the most recently constructed client decides the
	 * path suffix for all of them.
	 */
	private static UUID sbmID;
	private boolean isAsynchronous = true;

	public static enum ActionEventType {
		CREATE, EDIT, DELETE;
	}
	
	private static enum RestMethods {
		REGISTER_EVENT("/event/registered"),
		POLICY_EVENT("/event/policy"),
		TASKHISTORY_EVENT("/event/taskhistory"),
		PROETCETD_SERVER_AGENT("/event/protectedserveragent"),
		SEED_DRIVE_STATUS_EVENT("/event/seed/agent"),
		SEND_EMAIL_EVENT("/email"),
		SEND_MAINTENANCE_STATUS_EVENT("/event/maintenancestatus");

		String methodName;
		private RestMethods(String m) {
			this.methodName = m;
		}
		/**
		 * Appends "/" and the shared sbmID to each path, e.g. "/event/policy/<id>"; before any
		 * client is constructed the suffix reads "null".
		 */
		public String getMethodName() {
			return this.methodName + "/" + CMClient.sbmID;
		}
	}

	@Override
	public boolean isAsynchronous() {
		return isAsynchronous;
	}


	/**
	 * Overwrites the shared static sbmID as a side effect, which affects any other CMClient
	 * instances already created.
	 */
	public CMClient(UUID sbmID, String cloudServiceURL, boolean isCloudSBM, boolean isAsynchronous) {
		super(cloudServiceURL, isCloudSBM);
		CMClient.sbmID = sbmID;
		this.isAsynchronous = isAsynchronous;
	}

	@Override
	public String getNameSpace() throws RestException {
		return CM_SERVICES_NAMESPACE;
	}

	/**
	 * Every publish method sends a PUT and discards the response body; only a RestException shows
	 * that a call failed.
	 */
	public void publishRegistrationEvent(RegistrationData regristrationEventData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.REGISTER_EVENT.getMethodName(), regristrationEventData, responseType);
	}
	
	public void publishMaintenanceStatusEventData(MaintenanceStatusEventData	maintenanceStatusEventData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.SEND_MAINTENANCE_STATUS_EVENT.getMethodName(), maintenanceStatusEventData, responseType);
	}
	public void publishPolicyChangeEventData(PolicyEventData policyEventData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.POLICY_EVENT.getMethodName(), policyEventData, responseType);
	}

	public void publishTaskhistoryEvent(TaskHistoryEventData taskHistoryEventData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.TASKHISTORY_EVENT.getMethodName(), taskHistoryEventData, responseType);
	}

	public void publishProtectedServerAgentEvent(ProtectedServerAgentData protectedServerAgentData) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.PROETCETD_SERVER_AGENT.getMethodName(), protectedServerAgentData, responseType);
	}

	public void publishSeedDriveStatus(SeedDriveAgentEvent  seedDriveAgentEvent) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.SEED_DRIVE_STATUS_EVENT.getMethodName(), seedDriveAgentEvent, responseType);
	}
	
	public void publishEmail(EmailReport emailReport) throws RestException{
		TypeReference<Object> responseType = new TypeReference<Object>() {};
		this.put(RestMethods.SEND_EMAIL_EVENT.getMethodName(), emailReport, responseType);
	}
	

}
