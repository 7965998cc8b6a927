/*
 * Runs the REST clients against the ApplianceStandIn server that StandInBase starts for each test.
 * Each test scripts replies with standIn.reply, calls a client, and checks the recorded request,
 * the headers, the mapped result or the RestException. Other tests check texts from the message
 * bundle and ScheduleData's fallback when it has no crontab entry.
 */
package com.dalralin.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalralin.backup.server.om.entity.CrontabEntry;
import com.dalralin.backup.server.om.task.FrequencyType;
import com.dalralin.rest.cm.ScheduleData;
import com.dalralin.rest.ctl.CTLClient;
import com.dalralin.rest.ctl.DRClient;
import com.dalralin.rest.ctl.DRObjectWrapper;
import com.dalralin.rest.ctl.DRObjects;
import com.dalralin.rest.docstore.DocStoreClient;
import com.dalralin.rest.system.RecoveryReadyDrive;
import com.dalralin.rest.system.SeedDriveStatus.SeedDriveState;
import com.dalralin.rest.system.SeedReadyDrive;
import com.dalralin.rest.system.WipeDriveStatus.WipeDriveState;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import standin.ApplianceStandIn;

public class RestClientTest extends StandInBase {

	@Test
	public void typedJsonCallsCarryBodyAndHeaders() throws Exception {
		// A reply line gives the method, path, status and an optional body; here the body is the
		// JSON string vm-7, which createVM2 returns as plain text.
		standIn.reply("PUT /dr/createvm2 200 \"vm-7\"");
		assertEquals("vm-7", new DRClient(url, true).createVM2(new DRObjectWrapper()));
		assertLastRequest("PUT /dr/createvm2 {\"VMConfig\":null,\"RecoveryPoint\":null}");
		Headers headers = standIn.getLastHeaders();
		// When the second constructor argument is true, the client adds the asynchronous and
		// cloudMessage headers, each carrying its own name as value.
		assertEquals("application/json", headers.getFirst("Content-Type"));
		assertEquals("asynchronous", headers.getFirst("asynchronous"));
		assertEquals("cloudMessage", headers.getFirst("cloudMessage"));

		// A 200 reply with no body maps to null, and a client built with false sends neither
		// header.
		standIn.reply("GET /ctl/configuration/getThrottleCloudUpload 200");
		assertNull(new CTLClient(url, false).getThrottleCloudUpload());
		assertNull(standIn.getLastHeaders().getFirst("asynchronous"));
		assertNull(standIn.getLastHeaders().getFirst("cloudMessage"));
	}

	@Test
	public void failuresBecomeRestExceptions() throws Exception {
		CTLClient ctl = new CTLClient(url, false);
		try {
			// No reply is scripted for this path, so the call gets a 404, which is reported with a
			// fixed message.
			ctl.getThrottleCloudUpload();
			fail();
		} catch (RestException e) {
			assertEquals(404, e.getResposnseCode());
			assertEquals("The requested service is not available.", e.getMessage());
		}
		// A non-2xx status keeps its code and quotes the response body word for word in the
		// message.
		standIn.reply("GET /ctl/configuration/getThrottleCloudUpload 500 {\"error\":\"disk full\"}");
		try {
			ctl.getThrottleCloudUpload();
			fail();
		} catch (RestException e) {
			assertEquals(500, e.getResposnseCode());
			assertEquals("The server returned status 500: {\"error\":\"disk full\"}", e.getMessage());
		}
		// A 200 reply with malformed JSON fails in mapping, so the message starts with the
		// deserialize text.
		standIn.reply("GET /ctl/remoteReplicate/a1 200 {not json");
		try {
			ctl.listReplications("a1");
			fail();
		} catch (RestException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("An exception occurred trying to deserialize JSON into an object: "));
		}
		// The server is stopped before the call, so no HTTP status exists; the code is -1 and the
		// message names the full request URL.
		ApplianceStandIn stopped = new ApplianceStandIn(0);
		stopped.stop();
		try {
			new CTLClient(stopped.getURL(), false).getThrottleCloudUpload();
			fail();
		} catch (RestException e) {
			assertEquals(-1, e.getResposnseCode());
			assertTrue(e.getMessage(), e.getMessage().startsWith("An exception occurred during the REST API call to "
					+ stopped.getURL() + "/ctl/configuration/getThrottleCloudUpload: "));
		}
	}

	@Test
	public void sharedConnectionServesThreadsOneAtATime() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		// Assertion failures inside worker threads would not fail the test, so every Throwable is
		// collected here and checked after all threads join.
		List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < 4; i++) {
			// Each thread owns its own path, so each read must return the version that same thread
			// just wrote.
			String path = "/ds" + i;
			Thread thread = new Thread(() -> {
				try {
					for (int n = 0; n < 10; n++) {
						docStore.setVersion(path, n);
						assertEquals(Integer.valueOf(n), docStore.getVersion(path));
					}
				} catch (Throwable t) {
					errors.add(t);
				}
			});
			threads.add(thread);
			thread.start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals("[]", errors.toString());
		// 4 threads times 10 rounds times 2 requests (set, then get) gives 80 recorded requests.
		assertEquals(80, requests().size());
	}

	@Test
	public void textsComeFromTheMessageBundle() {
		DRObjects.CTLVMConfig config = new DRObjects.CTLVMConfig();
		config.setVmName("web01");
		DRObjects.CTLRecoveryPoint recoveryPoint = new DRObjects.CTLRecoveryPoint();
		recoveryPoint.setId(12345L);
		DRObjectWrapper wrapper = new DRObjectWrapper();
		// With no VM config and no recovery point, the text is the bundle word followed by a
		// trailing space.
		assertEquals("Unknown ", wrapper.toString());
		wrapper.setvMConfig(config);
		wrapper.setRecoveryPoint(recoveryPoint);
		assertEquals("Virtual machine web01 [ Recovery point 12345 ]", wrapper.toString());
		assertEquals("RecoveryReadyDrive[Device:/dev/sdb,Serial number:S1,Label:usb,Total bytes:10]",
				new RecoveryReadyDrive("/dev/sdb", "S1", "usb", 10L).toString());
		assertEquals("SeedReadyDrive[Device:/dev/sdc,Serial number:null,Label:seed,Total bytes:0]",
				new SeedReadyDrive("/dev/sdc", "seed").toString());
		assertEquals("Ready", SeedDriveState.READY.getMessage());
		assertEquals("Working", WipeDriveState.WORKING.getMessage());
		assertEquals("An exception occurred trying to deserialize JSON into an object: x",
				Utility.getMessage("Messages.exception-occurred-trying-to-deserialize-json-into-object", "x"));
	}

	@Test
	public void scheduleWithoutEntryRunsNow() {
		// With a null entry, ScheduleData uses the NOW crontab entry and the NOW frequency type.
		ScheduleData now = new ScheduleData(ScheduleData.ScheduleType.BACKUP_SCHEDULE, (CrontabEntry) null);
		assertEquals(CrontabEntry.NOW_CRONTAB_ENTRY.getCronExpression(), now.getScheduleCron());
		assertEquals(FrequencyType.NOW, now.getScheduleFrequencyType());
		// With an explicit entry and a null third argument, the cron passes through unchanged and
		// no frequency type is set.
		ScheduleData nightly = new ScheduleData(ScheduleData.ScheduleType.MERGE_SCHEDULE, new CrontabEntry("0 0 2 * * ?"), null);
		assertEquals("0 0 2 * * ?", nightly.getScheduleCron());
		assertNull(nightly.getScheduleFrequencyType());
	}
}
