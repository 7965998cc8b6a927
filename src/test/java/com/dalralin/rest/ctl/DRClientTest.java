/*
 * Tests DRClient's port handling, VM lifecycle, export of a recovery point to an image, exported
 * virtual disks, and status polling against standIn. Claimed ports come back as ints parsed from a
 * plain-number reply and are returned with a PUT that carries the number in the path. Where a body
 * is a large serialized object, only its prefix and one field are checked.
 */
package com.dalralin.rest.ctl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalralin.rest.StandInBase;

import java.util.List;

import org.junit.Test;

public class DRClientTest extends StandInBase {

	private DRClient dr() {
		return new DRClient(url, false);
	}

	@Test
	public void ports() throws Exception {
		// Both replies are queued up front, and each one is picked up by the call to its own path.
		standIn.reply("GET /dr/bmr 200 6001");
		standIn.reply("GET /dr/vnc 200 5901");
		assertEquals(6001, dr().claimBMRPort());
		dr().returnBMRPort(6001);
		assertLastRequest("PUT /dr/bmr/6001");
		assertEquals(5901, dr().claimVNCPort());
		dr().returnVNCPort(5901);
		assertLastRequest("PUT /dr/vnc/5901");
	}

	@Test
	public void getRandomPassword() throws Exception {
		standIn.reply("GET /dr/randpass 200 \"x7Kq2\"");
		assertEquals("x7Kq2", dr().getRandomPassword());
	}

	@Test
	public void virtualMachines() throws Exception {
		DRObjects.CTLVMConfig config = new DRObjects.CTLVMConfig();
		config.setVmName("web01");
		DRObjectWrapper wrapper = new DRObjectWrapper();
		wrapper.setvMConfig(config);
		dr().createVM(wrapper);
		// createVM wraps the config under a VMConfig key, while destroyVM sends the config object
		// itself.
		assertTrue(requests().get(0).startsWith("PUT /dr/createvm {\"VMConfig\":{"));
		// createVM2 uses its own path and returns the id string from the reply; it is request 1,
		// which is why destroyVM is read at position 2.
		standIn.reply("PUT /dr/createvm2 200 \"vm-7\"");
		assertEquals("vm-7", dr().createVM2(wrapper));
		dr().destroyVM(config);
		assertTrue(requests().get(2).startsWith("PUT /dr/destroyvm {"));
		assertTrue(requests().get(2).contains("\"VMName\":\"web01\""));
		dr().saveCurrentConfiguration("vm-7");
		assertLastRequest("PUT /dr/savevmconfig/vm-7");
	}

	@Test
	public void exportRecoveryPointToImage() throws Exception {
		RecoveryPointToImageRequest request = new RecoveryPointToImageRequest();
		request.setDestination("/exports");
		dr().exportRecoveryPointToImage("a1", "42", request);
		// The agent and recovery point ids go into the path, and the request object becomes the
		// body.
		assertTrue(requests().get(0).startsWith("POST /dr/vdisk/export/agent/a1/rpid/42 {"));
		assertTrue(requests().get(0).contains("\"Destination\":\"/exports\""));
		standIn.reply("GET /dr/vdisk/export/agent/a1/rpid/42 200 {\"Status\":\"RUNNING\",\"Progress\":40}");
		assertEquals(40, dr().getRecoveryPointToImageStatus("a1", "42").getProgress());
		// The agent id is already percent-encoded and is sent as it is: %20 is not encoded a
		// second time into %2520.
		dr().cancelExportRecoveryPointToImage("agent%20one", "7");
		assertLastRequest("DELETE /dr/vdisk/export/agent/agent%20one/rpid/7");
	}

	@Test
	public void exportedVirtualDisks() throws Exception {
		dr().exportVirtualDisks("vm-7");
		assertLastRequest("POST /dr/vm/vm-7/vdisks");
		dr().deleteExportedVirtualDisks("vm-7");
		assertLastRequest("DELETE /dr/vm/vm-7/vdisks");
		standIn.reply("GET /dr/vm/vdisks 200 [{\"VboxID\":\"vm-7\",\"Path\":\"/exports/disk1.vmdk\"}]");
		List<ExportedVirtualDisk> disks = dr().listExportedVirtualDisk();
		assertEquals("/exports/disk1.vmdk", disks.get(0).getPath());
	}

	@Test
	public void errorsAndStatus() throws Exception {
		standIn.reply("GET /dr/vm/vm-7/errors 200 [\"no boot disk\"]");
		// getDrStatus sends its line argument as the line query parameter, and the Line value in
		// the reply (4) is read back unchanged.
		standIn.reply("GET /dr/vm/vm-7/status?line=3 200 {\"Status\":\"BOOTING\",\"Log\":[\"line 3\"],\"Line\":4}");
		// getDrErrors yields a list of strings, and the check compares that list's toString form.
		assertEquals("[no boot disk]", dr().getDrErrors("vm-7").toString());
		DRStatus status = dr().getDrStatus("vm-7", 3);
		assertEquals("BOOTING", status.getStatus());
		assertEquals(4, status.getLine());
	}
}
