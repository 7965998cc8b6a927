/*
 * Tests SystemClient's seed drive, recovery drive, wipe drive, restart and ISO endpoints. Create
 * calls send the device path as a JSON string and return the id string from the reply. Status
 * calls parse a JSON object, finalize calls send a bare boolean, and cancel calls send a DELETE on
 * the id's path.
 */
package com.dalralin.rest.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalralin.rest.StandInBase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SystemClientTest extends StandInBase {

	private SystemClient system() {
		return new SystemClient(url);
	}

	@Test
	public void seedDrives() throws Exception {
		// All five replies are queued up front. The two list GETs are requests 0 and 1, so
		// subList(2, 8) covers the six later calls.
		standIn.reply("GET /system/seedReadyDrives 200 [{\"Path\":\"/dev/sdb\",\"Label\":\"seed\",\"Size\":100}]");
		standIn.reply("GET /system/USB/disk 200 [{\"Path\":\"/dev/sdc\",\"Serial\":\"S9\"}]");
		standIn.reply("POST /system/createSeed 200 \"seed-1\"");
		standIn.reply("POST /system/createSeedV2 200 \"seed-2\"");
		standIn.reply("GET /system/seed/seed-1/status 200 {\"State\":\"READY\",\"MountPath\":\"/mnt/seed\"}");
		assertEquals("/dev/sdb", system().getSeedReadyDrives().get(0).getPath());
		assertEquals("S9", system().getUSBDisk().get(0).getSerial());
		assertEquals("seed-1", system().createSeedDrive("/dev/sdb"));
		assertEquals("seed-2", system().createSeedDriveV2("/dev/sdb"));
		SeedDriveStatus status = system().seedDriveStatus("seed-1");
		// The reply holds only a State of READY and a MountPath, and isReady() is expected to be
		// true for it.
		assertTrue(status.isReady());
		assertEquals("/mnt/seed", status.getMountPath());
		system().finalizeSeedDrive("seed-1", true);
		// The V2 finalize posts to the finalizeV2 path, with false as the bare body.
		system().finalizeSeedDriveV2("seed-2", false);
		system().cancelSeedDrive("seed-1");
		assertEquals(Arrays.asList("POST /system/createSeed \"/dev/sdb\"", "POST /system/createSeedV2 \"/dev/sdb\"",
				"GET /system/seed/seed-1/status", "POST /system/seed/seed-1/finalize true",
				"POST /system/seed/seed-2/finalizeV2 false", "DELETE /system/seed/seed-1"), requests().subList(2, 8));
	}

	@Test
	public void recoveryDrives() throws Exception {
		standIn.reply("GET /system/recoveryReadyDrives 200 [{\"Path\":\"/dev/sdd\",\"MountPoint\":\"/mnt/r\"}]");
		standIn.reply("POST /system/recoveryMount 200 \"/mnt/r\"");
		List<RecoveryReadyDrive> drives = system().getRecoveryReadyDrives();
		RecoveryReadyDrive drive = drives.get(0);
		// The password set on the listed drive goes into the mount body under lowercase keys,
		// unlike the capitalized fields of the reply.
		drive.setPassword("secret");
		assertEquals("/mnt/r", system().mountRecoveryDrive(drive));
		assertLastRequest("POST /system/recoveryMount {\"path\":\"/dev/sdd\",\"password\":\"secret\"}");
		system().unmountRecoveryDrive(drive);
		// Unmount sends only the device path as a JSON string; the password is not sent.
		assertLastRequest("POST /system/recoveryUnmount \"/dev/sdd\"");
	}

	@Test
	public void wipeDrives() throws Exception {
		standIn.reply("POST /system/createWipe 200 \"wipe-1\"");
		standIn.reply("GET /system/wipe/wipe-1/status 200 {\"State\":\"WORKING\",\"WipeDriveID\":\"wipe-1\"}");
		assertEquals("wipe-1", system().createWipeDrive("/dev/sde"));
		WipeDriveStatus status = system().wipeDriveStatus("wipe-1");
		// The State string in the reply is parsed into the WipeDriveState enum.
		assertEquals(WipeDriveStatus.WipeDriveState.WORKING, status.getState());
		assertEquals("wipe-1", status.getWipeDriveID());
		system().finalizeWipeDrive("wipe-1", true);
		assertLastRequest("POST /system/wipe/wipe-1/finalize true");
		system().cancelWipeDrive("wipe-1");
		assertLastRequest("DELETE /system/wipe/wipe-1");
	}

	@Test
	public void restartAndReboot() throws Exception {
		system().restartSbmService();
		system().rebootSbmAppliance();
		// No replies are queued, and both calls are POSTs with no body.
		assertEquals(Arrays.asList("POST /system/restartsbm", "POST /system/rebootsbm"), requests());
	}

	@Test
	public void isos() throws Exception {
		standIn.reply("GET /system/USB/ISO 200 [{\"Name\":\"boot.iso\",\"Path\":\"/usb/boot.iso\",\"Size\":700}]");
		standIn.reply("POST /system/USB/ISO/attachToVMSync 200 \"ok\"");
		standIn.reply("POST /system/USB/ISO/detachFromVM 200 \"ok\"");
		assertEquals("boot.iso", system().getAllISOs().get(0).getName());
		MountRequestData mount = new MountRequestData();
		mount.setFilePath("/usb/boot.iso");
		system().mountISO(mount);
		// The mountISO body is checked only by its prefix and its FilePath field.
		assertTrue(requests().get(1).startsWith("POST /system/USB/ISO/attachToVMSync {"));
		assertTrue(requests().get(1).contains("\"FilePath\":\"/usb/boot.iso\""));
		UnmountData unmount = new UnmountData();
		unmount.setPath("/usb/boot.iso");
		system().unMountISO(unmount);
		// Unset UnmountData fields are sent as null for the strings and 0 for the ints.
		assertLastRequest("POST /system/USB/ISO/detachFromVM {\"VBoxid\":null,\"CTLName\":null,\"Port\":0,\"Device\":0,\"Path\":\"/usb/boot.iso\"}");
	}
}
