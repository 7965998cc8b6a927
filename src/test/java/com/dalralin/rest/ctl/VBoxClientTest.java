/*
 * Covers VBoxClient: listing, VM control commands, registration and modification, attributes,
 * storage, per-VM data, console links and screenshots. Several endpoints are retried once after a
 * server error; the tests queue a 500 followed by a 200 for the same request and count the
 * recorded requests to show exactly one retry. Every control command is a PUT of a {"Command":...}
 * body to /vbox/<id>/control, with the id form-encoded in the path.
 */
package com.dalralin.rest.ctl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalralin.rest.RestException;
import com.dalralin.rest.StandInBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VBoxClientTest extends StandInBase {

	/**
	 * This single-entry map serves as the argument map for modifyVM, storageCtl, storageAttach and
	 * setAllVmData, so each of those bodies contains {"port":"0"}.
	 */
	private static final Map<String, String> ARGS = Collections.singletonMap("port", "0");

	private VBoxClient vbox() {
		return new VBoxClient(url, false);
	}

	@Test
	public void listVMsAndISOs() throws Exception {
		standIn.reply("GET /vbox/vms 200 [{\"ID\":\"vm-7\",\"Name\":\"web01\",\"State\":\"running\"}]");
		standIn.reply("GET /vbox/isos 200 [{\"ID\":\"iso-1\",\"Path\":\"/isos/boot.iso\"}]");
		List<VMInfo> vms = vbox().listVMs();
		assertEquals("web01", vms.get(0).getName());
		assertEquals("/isos/boot.iso", vbox().listISOs().get(0).getPath());
	}

	@Test
	public void controlVM() throws Exception {
		vbox().startVM("web 01");
		// The space in "web 01" becomes + in the path, which is form-style encoding rather than
		// %20.
		assertLastRequest("PUT /vbox/web+01/control {\"Command\":\"start\"}");
		vbox().stopVM("vm-7");
		vbox().pauseVM("vm-7");
		vbox().resumeVM("vm-7");
		vbox().resetVM("vm-7");
		vbox().saveStateVM("vm-7");
		vbox().deleteVM("vm-7");
		vbox().controlVM("vm-7", "poweroff");
		// Requests 1 to 7 are the seven calls after startVM. Each convenience method maps to a
		// lowercase command word, and controlVM passes its string through unchanged.
		assertEquals("[PUT /vbox/vm-7/control {\"Command\":\"stop\"}, PUT /vbox/vm-7/control {\"Command\":\"pause\"}, "
				+ "PUT /vbox/vm-7/control {\"Command\":\"resume\"}, PUT /vbox/vm-7/control {\"Command\":\"reset\"}, "
				+ "PUT /vbox/vm-7/control {\"Command\":\"savestate\"}, PUT /vbox/vm-7/control {\"Command\":\"delete\"}, "
				+ "PUT /vbox/vm-7/control {\"Command\":\"poweroff\"}]", requests().subList(1, 8).toString());
	}

	@Test
	public void serverErrorIsRetriedOnce() throws Exception {
		// A 500 followed by a 200 means the call succeeds after one retry, which makes 2 requests.
		standIn.reply("PUT /vbox/vm-1/control 500");
		standIn.reply("PUT /vbox/vm-1/control 200");
		vbox().startVM("vm-1");
		assertEquals(2, requests().size());

		// Only a 500 is queued for vm-2, and the call still fails with 500 after its single retry,
		// bringing the total to 4 requests.
		standIn.reply("PUT /vbox/vm-2/control 500");
		try {
			vbox().startVM("vm-2");
			fail();
		} catch (RestException e) {
			assertEquals(500, e.getResposnseCode());
		}
		assertEquals(4, requests().size());

		// A 409 is not retried: one request is sent and the exception carries 409, for 5 requests
		// in total.
		standIn.reply("PUT /vbox/vm-3/control 409");
		try {
			vbox().startVM("vm-3");
			fail();
		} catch (RestException e) {
			assertEquals(409, e.getResposnseCode());
		}
		assertEquals(5, requests().size());
	}

	@Test
	public void registerModifyImport() throws Exception {
		// registerVM returns the new VM id, parsed from a JSON string reply.
		standIn.reply("PUT /vbox/register 200 \"vm-8\"");
		assertEquals("vm-8", vbox().registerVM("web02", "/vms", true));
		assertLastRequest("PUT /vbox/register {\"Name\":\"web02\",\"BaseFolder\":\"/vms\",\"Register\":true}");
		standIn.reply("PUT /vbox/modifygeneric 500");
		standIn.reply("PUT /vbox/modifygeneric 200");
		vbox().modifyVM("web02", ARGS);
		assertLastRequest("PUT /vbox/modifygeneric {\"Name\":\"web02\",\"Properties\":{\"port\":\"0\"}}");
		// The total is three requests: register, then modifygeneric twice because its first answer
		// was a 500.
		assertEquals(3, requests().size());
		vbox().importVM("/ovf/web.ovf");
		assertLastRequest("PUT /vbox/import {\"OvfPath\":\"/ovf/web.ovf\"}");
	}

	@Test
	public void attributesAndVmInfo() throws Exception {
		standIn.reply("GET /vbox/attributes 200 {\"vm-7\":{\"memory\":\"2048\"}}");
		standIn.reply("PUT /vbox/vm-7/attributes 200 {\"memory\":\"2048\"}");
		standIn.reply("GET /vbox/vm-7/showvminfo/false 200 \"Name: web01\"");
		standIn.reply("GET /vbox/vm-7/showvminfo/true 200 \"name=web01\"");
		assertEquals("2048", vbox().getAllVmAttributes().get("vm-7").get("memory"));
		assertEquals("2048", vbox().getVmAttributes("vm-7").get("memory"));
		// getVmAttributes reads with a PUT that carries no body, so the recorded line has no body.
		assertLastRequest("PUT /vbox/vm-7/attributes");
		// The one-argument form uses the showvminfo/false path, the same as passing false.
		assertEquals("Name: web01", vbox().getShowVmInfoOutput("vm-7"));
		assertEquals("name=web01", vbox().getShowVmInfoOutput("vm-7", true));
	}

	@Test
	public void storage() throws Exception {
		vbox().createHD("/vms/disk.vdi", 1024L, "VDI");
		assertLastRequest("PUT /vbox/hd/create {\"Filename\":\"/vms/disk.vdi\",\"SizeInMb\":1024,\"Format\":\"VDI\"}");
		standIn.reply("PUT /vbox/storage/ctl 500");
		standIn.reply("PUT /vbox/storage/ctl 200");
		vbox().storageCtl("vm-7", ARGS);
		assertLastRequest("PUT /vbox/storage/ctl {\"VmId\":\"vm-7\",\"Arguments\":{\"port\":\"0\"}}");
		standIn.reply("PUT /vbox/storage/attach 500");
		standIn.reply("PUT /vbox/storage/attach 200");
		vbox().storageAttach("vm-7", ARGS);
		assertLastRequest("PUT /vbox/storage/attach {\"VmId\":\"vm-7\",\"Arguments\":{\"port\":\"0\"}}");
		// The total is 5: one request for createHD plus two attempts each for storageCtl and
		// storageAttach.
		assertEquals(5, requests().size());
	}

	@Test
	public void vmData() throws Exception {
		standIn.reply("PUT /vbox/vm-7/getdata 500");
		standIn.reply("PUT /vbox/vm-7/getdata 200 \"blue\"");
		assertEquals("blue", vbox().getVmData("vm-7", "color"));
		assertLastRequest("PUT /vbox/vm-7/getdata \"color\"");
		vbox().setVmData("vm-7", "color", "red");
		assertLastRequest("PUT /vbox/vm-7/setdata {\"Key\":\"color\",\"Value\":\"red\"}");
		vbox().setAllVmData("vm-7", ARGS);
		assertLastRequest("PUT /vbox/vm-7/setalldata {\"port\":\"0\"}");
		standIn.reply("GET /vbox/vm-7/getalldata 200 {\"color\":\"red\"}");
		standIn.reply("GET /vbox/vm-7/getallguestproperties 500");
		standIn.reply("GET /vbox/vm-7/getallguestproperties 200 {\"os\":\"Linux\"}");
		assertEquals("red", vbox().getAllVmData("vm-7").get("color"));
		assertEquals("Linux", vbox().getAllGuestProperties("vm-7").get("os"));
		// getVmData and getAllGuestProperties take two attempts each, and setVmData, setAllVmData
		// and getAllVmData one each, for a total of 7.
		assertEquals(7, requests().size());
	}

	@Test
	public void getSecureConsoleLink() throws Exception {
		standIn.reply("PUT /vbox/vm-7/console 200 {\"Link\":\"https://console/vm-7\"}");
		assertEquals("https://console/vm-7", vbox().getSecureConsoleLink("vm-7", "sbm.local", 443).getLink());
		// Host and port are joined as "host:port" and sent as a JSON string.
		assertLastRequest("PUT /vbox/vm-7/console \"sbm.local:443\"");
	}

	@Test
	public void screenshotsAreRawBytes() throws Exception {
		// The reply body is not JSON, and the screenshot methods return its raw bytes.
		standIn.reply("GET /vbox/vm-7/getVerificationScreenshot/ 200 PNG1");
		standIn.reply("GET /vbox/vm-7/getScreenshot/ 200 PNG2");
		assertArrayEquals("PNG1".getBytes(), vbox().getVerificationScreenshot("vm-7"));
		assertArrayEquals("PNG2".getBytes(), vbox().getScreenshot("vm-7"));
	}
}
