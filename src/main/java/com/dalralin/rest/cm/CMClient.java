/*
 * Publishes event payloads to a reporting service under the /r1cm namespace, with one publish
 * method per payload type, each issuing a put to a path taken from RestMethods. Every path ends
 * with the static sbmID, which each constructor overwrites, so all instances share whichever ID
 * was passed last. The constructor's flag decides what isAsynchronous returns. Replies are
 * requested as plain Object and discarded.
 */
package com.dalralin.rest.cm;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;
import com.dalralin.rest.reporting.CloudReportingClient;
import com.dalralin.rest.system.SeedDriveAgentEvent;

import java.util.UUID;

import org.apache.log4j.Logger;

public class CMClient extends RestClient {
	protected final static Logger log = Logger.getLogger(CloudReportingClient.class);

	
	private static final String CM_SERVICES_NAMESPACE = "/r1cm";

	public enum ActionEventType {
		CREATE,
		EDIT,
		DELETE;
	}
	
	/**
	 * Maps each event to its relative path; a path is complete only once getMethodName appends the
	 * server ID.
	 */
	private enum RestMethods {
		REGISTER_EVENT("/event/registered"),
		POLICY_EVENT("/event/policy"),
		TASKHISTORY_EVENT("/event/taskhistory"),
		PROTECTED_SERVER_AGENT("/event/protectedserveragent"),
		SEED_DRIVE_STATUS_EVENT("/event/seed/agent"),
		SEND_EMAIL_EVENT("/email"),
		SEND_MAINTENANCE_STATUS_EVENT("/event/maintenancestatus");
		
		String methodName;
		
		private RestMethods(String methodName) {
			this.methodName = methodName;
		}
		
		public String getMethodName() {
			// Reads the static sbmID at call time, e.g. POLICY_EVENT gives "/event/policy/"
			// followed by the UUID's text; before any constructor has run it yields
			// "/event/policy/null".
			return methodName+"/"+sbmID;
		}
	}

	/**
	 * Static, so it is shared by every CMClient and can be read by the RestMethods constants,
	 * which as a nested enum cannot reach an instance field.
	 */
	private static UUID sbmID;
	/**
	 * The initial true is always replaced by the constructor argument.
	 */
	private boolean isAsynchronous=true;
	@Override
	public boolean isAsynchronous() {
		return isAsynchronous;
	}
	/**
	 * The asynchronous flag overrides the default of true.
	 */
	public CMClient(UUID sbmID, String cloudServiceURL,boolean isCloudSBM, boolean isAsynchronous) {
		super(cloudServiceURL, isCloudSBM);
		CMClient.sbmID = sbmID;
		this.isAsynchronous=isAsynchronous;
	}

	public String getNameSpace() throws RestException {
		return CM_SERVICES_NAMESPACE;
	}
	
	public void publishRegistrationEvent( RegistrationData registrationEventData) throws RestException {
		put(RestMethods.REGISTER_EVENT.getMethodName(), registrationEventData, new TypeReference<Object>() {});
	}
	
	public void publishPolicyChangeEventData( PolicyEventData policyEventData) throws RestException {
		put(RestMethods.POLICY_EVENT.getMethodName(), policyEventData, new TypeReference<Object>() {});
	}
	
	public void publishTaskhistoryEvent( TaskHistoryEventData taskHistoryEventData) throws RestException {
		put(RestMethods.TASKHISTORY_EVENT.getMethodName(), taskHistoryEventData, new TypeReference<Object>() {});
	}

	public void publishProtectedServerAgentEvent( ProtectedServerAgentData protectedServerAgentData) throws RestException {
		put(RestMethods.PROTECTED_SERVER_AGENT.getMethodName(), protectedServerAgentData, new TypeReference<Object>() {});
	}
	
	public void publishSeedDriveStatus( SeedDriveAgentEvent seedDriveAgentEvent) throws RestException {
		put(RestMethods.SEED_DRIVE_STATUS_EVENT.getMethodName(), seedDriveAgentEvent, new TypeReference<Object>() {});
	}
	
	public void publishEmail( EmailReport emailReport) throws RestException {
		put(RestMethods.SEND_EMAIL_EVENT.getMethodName(), emailReport, new TypeReference<Object>() {});
	}	

	public void publishMaintenanceStatusEventData(MaintenanceStatusEventData	maintenanceStatusEventData) throws RestException{
		this.put(RestMethods.SEND_MAINTENANCE_STATUS_EVENT.getMethodName(), maintenanceStatusEventData, new TypeReference<Object>() {});
	}
}
