/*
 * A synchronous REST client for the "/system" namespace, built on the get, post and delete helpers
 * of RestClient. Each method builds a relative path from RestMethods, sometimes adding an id and a
 * suffix. For calls with a result, it passes a Jackson TypeReference so the response decodes to
 * the right type, then unwraps it with getResultObject. Seed and wipe drives have create, status,
 * finalize and cancel calls, and the last three address a drive by the id in the path.
 */
package com.dalralin.rest.system;

import com.fasterxml.jackson.core.type.TypeReference;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.List;

import org.apache.log4j.Logger;

public class SystemClient extends RestClient {
	protected static final Logger log = Logger.getLogger(SystemClient.class);

	public static final String NAMESPACE = "/system";

	/**
	 * Paths relative to NAMESPACE. SEED and WIPE are prefixes that the id-based calls extend, for
	 * example "/seed/{id}/status".
	 */
	private enum RestMethods {		
		SEED 						("/seed"),
		SEED_READY_DRIVES 			("/seedReadyDrives"),
		CREATE_SEED_DRIVE 			("/createSeed"),
		RECOVERY_READY_DRIVES 		("/recoveryReadyDrives"),
		RECOVERY_MOUNT 				("/recoveryMount"),
		RECOVERY_UNMOUNT 			("/recoveryUnmount"),
		WIPE 						("/wipe"),
		CREATE_WIPE_DRIVE	 		("/createWipe"),
		ISO_LIST			 		("/USB/ISO"),
		MOUNT_ISO			 		("/USB/ISO/attachToVM"),
		MOUNT_ISO_SYNC		 		("/USB/ISO/attachToVMSync"),
		MOUNT_STATUS				("/USB/attachToVM/status"),
		UNMOUNT				 		("/USB/ISO/detachFromVM"),
		USB_DEVICE					("/USB/disk");

		String methodName;

		@SuppressWarnings("synthetic-access")
		private RestMethods(String methodName) {
			this.methodName = methodName;
		}

		@SuppressWarnings("synthetic-access")
		public String getMethodName() {
			return methodName;
		}
	}

	/**
	 * These two paths are kept outside the enum and are posted with no body through the
	 * single-argument post.
	 */
	protected static final String RESTART_SBM_URL = "/restartsbm";
	protected static final String REBOOT_SBM_URL = "/rebootsbm";

	/**
	 * Request body for the recovery mount call. It has no Jackson annotations, so the keys come
	 * from the getters as "path" and "password".
	 */
	protected static class MountRequest {
		protected final String path;
		protected final String password;
		
		@SuppressWarnings("nls")
		public MountRequest(String path, String password) {
			this.path = path;
			this.password = password;
		}

		public String getPath() {
			return path;
		}

		public String getPassword() {
			return password;
		}
	}

	@SuppressWarnings("nls")
	@Override
	public String getNameSpace() throws RestException {
		return NAMESPACE;
	}

	@Override
	public boolean isAsynchronous() {
		return false;
	}

	/**
	 * Passes false as the cloud flag to RestClient.
	 */
	public SystemClient(String serviceURL) {
		super(serviceURL, false);
	}

	public SystemClient(String serviceURL, Boolean isCloudSBM) {
		super(serviceURL, isCloudSBM);
	}

	public List<SeedReadyDrive> getSeedReadyDrives() throws RestException {
		return get(RestMethods.SEED_READY_DRIVES.getMethodName(), 
				new TypeReference<List<SeedReadyDrive>>() {}).getResultObject();
	}
	
	public List<USBDisk> getUSBDisk() throws RestException {
		return get(RestMethods.USB_DEVICE.getMethodName(),
				new TypeReference<List<USBDisk>>() {}).getResultObject();
	}
	
	public String createSeedDrive(String path) throws RestException {
		return post(RestMethods.CREATE_SEED_DRIVE.getMethodName(), path,
				new TypeReference<String>() {}).getResultObject();
	}

	/**
	 * Appends "V2" to the enum path, which gives "/createSeedV2", and sends the path string as the
	 * body.
	 */
	public String createSeedDriveV2(String path) throws RestException {
		return post(RestMethods.CREATE_SEED_DRIVE.getMethodName() + "V2", path,
				new TypeReference<String>() {}).getResultObject();
	}

	public SeedDriveStatus seedDriveStatus(String id) throws RestException {
		// With id "abc" this gives "/seed/abc/status". The id is joined as is, so a null id gives
		// "/seed/null/status".
		String methodUrl = RestMethods.SEED.getMethodName() + "/" + id + "/status";
		return get(methodUrl, new TypeReference<SeedDriveStatus>() {}).getResultObject();
	}

	public void finalizeSeedDrive(String id, Boolean success) throws RestException {
		String methodUrl = RestMethods.SEED.getMethodName() + "/" + id + "/finalize";
		// The Boolean is sent as the request body. The null TypeReference means no result is
		// decoded.
		post(methodUrl, success, null);
	}
	public void finalizeSeedDriveV2(String id, Boolean success) throws RestException {
		// Same as finalizeSeedDrive, but with the suffix "/finalizeV2".
		String methodUrl = RestMethods.SEED.getMethodName() + "/" + id + "/finalizeV2";
		post(methodUrl, success, null);
	}


	public void cancelSeedDrive(String id) throws RestException {
		// Issues a DELETE on "/seed/{id}" with no body and no decoded result.
		String methodUrl = RestMethods.SEED.getMethodName() + "/" + id;
		delete(methodUrl, null, null);
	}

	public List<RecoveryReadyDrive> getRecoveryReadyDrives() throws RestException {
		return get(RestMethods.RECOVERY_READY_DRIVES.getMethodName(), 
				new TypeReference<List<RecoveryReadyDrive>>() {}).getResultObject();
	}

	public String mountRecoveryDrive(RecoveryReadyDrive recoveryReadyDrive) throws RestException {
		// Only path and password are sent; serial, label, size and mount point stay on the client.
		MountRequest mountRequest = new MountRequest(recoveryReadyDrive.getPath(), recoveryReadyDrive.getPassword());
		return post(RestMethods.RECOVERY_MOUNT.getMethodName(), mountRequest, new TypeReference<String>() {}).getResultObject();
	}
	
	public void unmountRecoveryDrive(RecoveryReadyDrive recoveryReadyDrive) throws RestException {
		// Sends the raw path string as the body and decodes no result.
		post(RestMethods.RECOVERY_UNMOUNT.getMethodName(), recoveryReadyDrive.getPath(), null);
	}

	public String createWipeDrive(String path) throws RestException {
		return post(RestMethods.CREATE_WIPE_DRIVE.getMethodName(), path,
				new TypeReference<String>() {}).getResultObject();
	};

	public WipeDriveStatus wipeDriveStatus(String id) throws RestException {
		String methodUrl = RestMethods.WIPE.getMethodName() + "/" + id + "/status";
		return get(methodUrl, new TypeReference<WipeDriveStatus>() {}).getResultObject();
	};

	public void finalizeWipeDrive(String id, Boolean success) throws RestException {
		String methodUrl = RestMethods.WIPE.getMethodName() + "/" + id + "/finalize";
		post(methodUrl, success, null);
	};


	public void cancelWipeDrive(String id) throws RestException {
		String methodUrl = RestMethods.WIPE.getMethodName() + "/" + id;
		delete(methodUrl, null, null);
	};
	
	@SuppressWarnings("nls")
	public void restartSbmService() throws RestException {
		// Posts to "/restartsbm" with no body or result type.
		post(RESTART_SBM_URL);
	}

	@SuppressWarnings("nls")
	public void rebootSbmAppliance() throws RestException {
		post(REBOOT_SBM_URL);
	}
	
	public List<FileMetaData> getAllISOs() throws RestException {
		return get(RestMethods.ISO_LIST.getMethodName(), new TypeReference<List<FileMetaData>>() {}).getResultObject();
	}
	
	public void mountISO(MountRequestData mountFileMetaData ) throws RestException {		
		// Posts to the synchronous "/USB/ISO/attachToVMSync" path. The response is decoded as a
		// String and then discarded, so the method completes only when the call succeeds.
		post(RestMethods.MOUNT_ISO_SYNC.getMethodName(), mountFileMetaData, new TypeReference<String>() {}).getResultObject();
	}
	
	public void unMountISO(UnmountData unmountData ) throws RestException {
		// The String result is decoded and then dropped, the same way mountISO handles it.
		post(RestMethods.UNMOUNT.getMethodName(), unmountData, new TypeReference<String>() {}).getResultObject();
	}
}
