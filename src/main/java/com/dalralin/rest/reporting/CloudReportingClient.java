/*
 * Publishes report objects to a reporting service with HTTP PUT through the inherited RestClient.
 * Each publish method takes its path from a RestMethods constant, whose getMethodName appends the
 * SBM ID kept by the constructor, and the namespace comes from getNameSpace.
 */
package com.dalralin.rest.reporting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * Service to publish report information to the Cloud          
 */
public class CloudReportingClient extends RestClient {
	protected final static Logger log = Logger.getLogger(CloudReportingClient.class);
	private final static String CLOUD_REPORTING_SERVICES_NAMESPACE = "/r1cm/report";
	/**
	 * Static, so all instances share one ID, and constructing another client changes the paths
	 * that every existing client uses.
	 */
	private static UUID sbmID;
	
	/**
     * Enumeration of all the REST methods in this Client
     */
    private enum RestMethods {
    	PUBLISH_POLICY_REPORTS("/policy"),
    	PUBLISH_QUOTA_REPORTS("/quota"),
    	PUBLISH_SBM_INFORMATION("/sbminfo");

		String methodName;
		
		RestMethods(String methodName) {
			this.methodName = methodName;
		}
		
		/**
		 * Reads sbmID at each call; for the quota constant and an ID u, the path is "/quota/"
		 * followed by u's string form.
		 */
		public String getMethodName() {
			return methodName +"/"+sbmID;
		}
	};
	 
	
	public CloudReportingClient(UUID sbmID, String cloudServiceURL, boolean isCloudSBM) {
		super(cloudServiceURL, isCloudSBM);
		CloudReportingClient.sbmID = sbmID;
	}
	
	@Override
	public String getNameSpace() throws RestException {
		return CLOUD_REPORTING_SERVICES_NAMESPACE;
	}	
	
	public void publishSBMInformationReportData(SBMInformation sbmInformation) throws RestException {
		// The response is parsed as a plain Object and not returned to the caller.
		put(RestMethods.PUBLISH_SBM_INFORMATION.getMethodName(), sbmInformation, new TypeReference<Object>(){});
	}
	
	public void publishPolicyReportData(List<SBMPolicyData> sbmPolicyData) throws RestException {
		put(RestMethods.PUBLISH_POLICY_REPORTS.getMethodName(), sbmPolicyData, new TypeReference<Object>(){});
	}
	
	public void publishQuotaReportData(SBMQuotaData sbmQuotaData) throws RestException {
		put(RestMethods.PUBLISH_QUOTA_REPORTS.getMethodName(), sbmQuotaData, new TypeReference<Object>(){});
	}
	
}
