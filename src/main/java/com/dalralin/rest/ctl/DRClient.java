/*
 * Issues disaster-recovery requests to a REST service under the /dr namespace. These claim and
 * return BMR and VNC ports, fetch a random password, create, destroy and save VMs, export recovery
 * points and virtual disks, and read VM errors and status. Each method fills a path template from
 * the constants with ids or numbers and passes it to an inherited get, put, post or delete, some
 * with a body and a TypeReference. Several templates are shared, so the verb decides whether a
 * call starts, reads or cancels work on the same resource.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;

import mazz.i18n.LoggerFactory;

import org.apache.log4j.Logger;

public class DRClient extends RestClient {

	protected static final mazz.i18n.Logger logger = LoggerFactory
			.getLogger(DRClient.class);
	protected static final org.apache.log4j.Logger debug = org.apache.log4j.Logger
			.getLogger(DRClient.class);
	/**
	 * Templates containing %s or %d are filled with String.format by the methods below; plain
	 * paths are sent as they are.
	 */
	protected static final String CLAIM_BMR_PATH = "/bmr";
	protected static final String RETURN_BMR_PATH = "/bmr/%s";
	protected static final String CLAIM_VNC_PATH = "/vnc";
	protected static final String RETURN_VNC_PATH = "/vnc/%s";
	protected static final String RAND_PASS_PATH = "/randpass";
	protected static final String CREATE_VM_PATH = "/createvm";
	protected static final String CREATE_VM2_PATH = "/createvm2";
	protected static final String DESTROY_VM_PATH = "/destroyvm";
	protected static final String SAVE_VM_CONFIGURATION = "/savevmconfig";
	protected static final String VM_VDISKS = "/vm/%s/vdisks";
	protected static final String LIST_VDISKS = "/vm/vdisks";
	protected static final String VM_ERRORS_PATH = "/vm/%s/errors";
	protected static final String VM_STATUS_PATH = "/vm/%s/status?line=%d";
	/**
	 * Used by three methods on one URL: post starts an export, get reads its status and delete
	 * cancels it, each for the same agent and recovery point.
	 */
	protected static final String EXPORT_RECOVERY_POINT_TO_IMAGE = "/vdisk/export/agent/%s/rpid/%s";

	public DRClient(String baseServiceURL, boolean isCloudSBM) {
		super(baseServiceURL, isCloudSBM);
	}

	@Override
	public String getNameSpace() throws RestException {
		return "/dr";
	}

	/**
	 * The Integer result is unboxed into int, so a null result object throws NullPointerException.
	 */
	public int claimBMRPort() throws RestException {
		debug.debug("DRClient: "
				+ "claimBMRPort: Sending claim BMR port request to CTL (/bmr)");
		return get(CLAIM_BMR_PATH, new TypeReference<Integer>() {
		}).getResultObject();
	}

	public void returnBMRPort(int port) throws RestException {
		debug.debug("DRClient: "
				+ "returnBMRPort: Sending return BMR port request to CTL (/bmr/%s); port: "
				+ port);
		// Example: port 5901 gives /bmr/5901, sent through the single-argument put.
		put(String.format(RETURN_BMR_PATH, port));
	}

	public int claimVNCPort() throws RestException {
		debug.debug("DRClient: "
				+ "claimVNCPort: Sending claim VNC port request to CTL (/vnc)");
		return get(CLAIM_VNC_PATH, new TypeReference<Integer>() {
		}).getResultObject();
	}

	public void returnVNCPort(int port) throws RestException {
		debug.debug("DRClient: "
				+ "returnVNCPort: Sending return VNC port request to CTL (/vnc/%s)");
		put(String.format(RETURN_VNC_PATH, port));
	}

	public String getRandomPassword() throws RestException {
		debug.debug("DRClient: "
				+ "getRandomPassword: Sending random password request to CTL (/randpass)");
		return get(RAND_PASS_PATH, new TypeReference<String>() {
		}).getResultObject();
	}

	public void createVM(DRObjectWrapper drObjectWrapper) throws RestException {
		put(CREATE_VM_PATH, drObjectWrapper, new TypeReference<Object>() {
		});
	}

	/**
	 * Unlike createVM, which ignores the response, this returns the String result of a put to its
	 * own separate path.
	 */
	public String createVM2(DRObjectWrapper drObjectWrapper)
			throws RestException {
		return put(CREATE_VM2_PATH, drObjectWrapper,
				new TypeReference<String>() {
				}).getResultObject();
	}

	public void destroyVM(DRObjects.CTLVMConfig ctlVMConfig)
			throws RestException {
		put(DESTROY_VM_PATH, ctlVMConfig, new TypeReference<Object>() {
		});
	}

	public void saveCurrentConfiguration(String vboxID) throws RestException {
		// Appends the id after a slash instead of using a template; for example, vbox id v1 gives
		// /savevmconfig/v1.
		put(SAVE_VM_CONFIGURATION + "/" + vboxID);
	}

	public void exportRecoveryPointToImage(String agentID, String rpID,
			RecoveryPointToImageRequest exportRecoveryPointToImageObject)
			throws RestException {
		post(String.format(EXPORT_RECOVERY_POINT_TO_IMAGE, agentID, rpID),
				exportRecoveryPointToImageObject, new TypeReference<Object>() {
				});

	}

	public RecoveryPointToImageStatus getRecoveryPointToImageStatus(
			String agentID, String rpID) throws RestException {
		return get(
				String.format(EXPORT_RECOVERY_POINT_TO_IMAGE, agentID, rpID),
				new TypeReference<RecoveryPointToImageStatus>() {
				}).getResultObject();
	}

	public void cancelExportRecoveryPointToImage(String agentID, String rpID)
			throws RestException {
		delete(String.format(EXPORT_RECOVERY_POINT_TO_IMAGE, agentID, rpID));
	}

	public void exportVirtualDisks(String vboxID) throws RestException {
		// A post and a delete on the same /vm/<id>/vdisks path export and remove the disks of one
		// VM, while listExportedVirtualDisk reads /vm/vdisks with no id.
		post(String.format(VM_VDISKS, vboxID));
	}

	public void deleteExportedVirtualDisks(String vboxID) throws RestException {
		delete(String.format(VM_VDISKS, vboxID));
	}

	public List<ExportedVirtualDisk> listExportedVirtualDisk()
			throws RestException {
		return get(LIST_VDISKS,
				new TypeReference<List<ExportedVirtualDisk>>() {
				}).getResultObject();
	}

	public List<String> getDrErrors(String vboxID) throws RestException {
		return get(String.format(VM_ERRORS_PATH, vboxID),
				new TypeReference<List<String>>() {
				}).getResultObject();
	}

	public DRStatus getDrStatus(String vboxID, int lineNumber)
			throws RestException {
		return get(
				String.format(VM_STATUS_PATH, vboxID, lineNumber),
				new TypeReference<DRStatus>() {
				}).getResultObject();
	}
}
