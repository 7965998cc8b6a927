/*
 * Wraps the export endpoints of a REST service on top of RestClient. Each method fills a path
 * template from the RestMethods enum with String.format, calls the inherited get, post, put or
 * delete helper with a Jackson TypeReference for the expected body, and returns the unwrapped
 * result object. Create and update build the same agent/recovery-point path and differ only in
 * calling post versus put. The class keeps no state of its own beyond what the base constructor
 * stores.
 */
package com.dalralin.rest.clients;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;
import com.dalralin.rest.models.CreateFileExport;
import com.dalralin.rest.models.GetFileExportLogs;
import com.dalralin.rest.models.ListFileExport;

import java.util.List;

import org.apache.log4j.Logger;

public class FileExport extends RestClient{
	protected static final Logger log = Logger.getLogger(FileExport.class);
	
	private static final String EXPORT_NAMESPACE = "/export";
	
	
	@Override
	public String getNameSpace() throws RestException {
		return EXPORT_NAMESPACE;
	}


	@Override
	public boolean isAsynchronous() {
		return false;
	}


	/**
	 * Templates take String.format arguments: %s is the agent id and %d the recovery point, which
	 * must be an integral type or format throws. %b is the force flag; for example, agent "a1",
	 * point 7 and true give "/agent/a1/recoverypoint/7?forceDelete=true".
	 */
	private static enum RestMethods {
		LIST_FILEEXPORTS("/agent"),
		CREATE_FILEEXPORT("/agent/%s/recoverypoint/%d"),
		DELETE_FILEEXPORT("/agent/%s/recoverypoint/%d?forceDelete=%b"),
		GET_LOGS("/agent/%s/recoverypoint/%d/log");
		String methodName;
		RestMethods(String methodName){
			this.methodName = methodName;
		}
		public String getMethodName(){
			return this.methodName;
		}
	}


	public FileExport(String baseServiceURL, boolean isCloudSBM) {
		super(baseServiceURL,isCloudSBM);
	}

	public List<ListFileExport> list() throws RestException{
		return this.get(RestMethods.LIST_FILEEXPORTS.getMethodName(), new TypeReference<List<ListFileExport>>() {}).getResultObject();
	}
	
	public ListFileExport create(CreateFileExport createFileExport) throws RestException{
		return this.post(String.format(RestMethods.CREATE_FILEEXPORT.getMethodName(), createFileExport.getAgentId(), createFileExport.getRecoveryPoint()), createFileExport, new TypeReference<ListFileExport>() {}).getResultObject();
	}
	
	public void delete(ListFileExport listFileExport, boolean forceDelete) throws RestException{
		// Whatever the response holds is read as a plain Object and discarded, so success is
		// signalled only by no RestException being thrown.
		this.delete(String.format(RestMethods.DELETE_FILEEXPORT.getMethodName(), listFileExport.getAgentId(), listFileExport.getRecoveryPoint(), forceDelete), new TypeReference<Object>(){});
	}
	
	public ListFileExport update(CreateFileExport fileExport) throws RestException{
		// This is the same path that create posts to, with the body sent through put instead.
		return this.put(String.format(RestMethods.CREATE_FILEEXPORT.getMethodName(),fileExport.getAgentId(), fileExport.getRecoveryPoint()), fileExport, new TypeReference<ListFileExport>() {}).getResultObject();
	}
	
	public List<GetFileExportLogs> getLogs(String agentId,Long recoveryPointId) throws RestException{
		// A null recoveryPointId is written into the path as "null".
		return this.get(String.format(RestMethods.GET_LOGS.getMethodName(), agentId, recoveryPointId) , new TypeReference<List<GetFileExportLogs>>() {}).getResultObject();
	}

}
