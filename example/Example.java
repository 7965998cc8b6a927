/*
 * Calls several clients in a fixed order against one base URL: seed-ready drives, a disk safe
 * version written then read back, the VM list, a maintenance event, then the cloud upload
 * throttle. Only the last call catches RestException, so an exception from an earlier step ends
 * main and skips the steps after it.
 */
import com.dalralin.rest.RestException;
import com.dalralin.rest.cm.CMClient;
import com.dalralin.rest.cm.MaintenanceStatusEventData;
import com.dalralin.rest.ctl.CTLClient;
import com.dalralin.rest.ctl.VBoxClient;
import com.dalralin.rest.ctl.VMInfo;
import com.dalralin.rest.docstore.DocStoreClient;
import com.dalralin.rest.system.SeedReadyDrive;
import com.dalralin.rest.system.SystemClient;

import java.util.UUID;

/**
 * Uses the library as a caller would, against the services at the URL given as the first argument.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// With no argument this throws ArrayIndexOutOfBoundsException before any request is sent.
		String url = args[0];

		for (SeedReadyDrive drive : new SystemClient(url).getSeedReadyDrives()) {
			System.out.println("Seed-ready drive: " + drive);
		}

		DocStoreClient docStore = new DocStoreClient(url);
		docStore.setVersion("/backups/ds1", 3);
		System.out.println("Disk safe version: " + docStore.getVersion("/backups/ds1"));

		for (VMInfo vm : new VBoxClient(url, false).listVMs()) {
			System.out.println("VM: " + vm.getId() + " " + vm.getName() + " " + vm.getState());
		}

		MaintenanceStatusEventData maintenance = new MaintenanceStatusEventData();
		maintenance.setMaintenanceStatusEnabled(true);
		maintenance.setMaintenanceModeDateTime(System.currentTimeMillis());
		// The random UUID becomes the static ID on every CMClient path, so this event goes to
		// "/event/maintenancestatus/" plus that UUID.
		new CMClient(UUID.randomUUID(), url, false, true).publishMaintenanceStatusEventData(maintenance);
		System.out.println("Maintenance status event published");

		try {
			new CTLClient(url, false).getThrottleCloudUpload();
		} catch (RestException e) {
			System.out.println("RestException " + e.getResposnseCode() + ": " + e.getMessage());
		}
	}
}
