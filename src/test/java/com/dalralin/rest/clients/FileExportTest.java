/*
 * Checks the FileExport client against the test server standIn: replies are queued with
 * standIn.reply, a client call is made, and then either the parsed result or the recorded request
 * line is checked. The agent id and recovery point are both placed in the path, so the create,
 * update and delete calls all target /export/agent/a1/recoverypoint/42.
 */
package com.dalralin.rest.clients;

import static org.junit.Assert.assertEquals;

import com.dalralin.rest.StandInBase;
import com.dalralin.rest.models.CreateFileExport;
import com.dalralin.rest.models.GetFileExportLogs;
import com.dalralin.rest.models.ListFileExport;

import java.util.List;

import org.junit.Test;

public class FileExportTest extends StandInBase {

	@Test
	public void listCreateUpdateDelete() throws Exception {
		FileExport export = new FileExport(url, false);
		standIn.reply("GET /export/agent 200 [{\"agentId\":\"a1\",\"recoveryPoint\":42,\"status\":\"READY\"}]");
		standIn.reply("POST /export/agent/a1/recoverypoint/42 200 {\"agentId\":\"a1\",\"recoveryPoint\":42,\"status\":\"CREATING\"}");
		standIn.reply("PUT /export/agent/a1/recoverypoint/42 200 {\"agentId\":\"a1\",\"recoveryPoint\":42,\"status\":\"UPDATING\"}");
		ListFileExport listed = export.list().get(0);
		assertEquals("READY", listed.getStatus());
		CreateFileExport create = new CreateFileExport();
		create.setAgentId("a1");
		create.setRecoveryPoint(42L);
		assertEquals("CREATING", export.create(create).getStatus());
		// The recorded body holds only agentId and recoveryPoint, the two values set above, and
		// the same two values also appear in the path.
		assertLastRequest("POST /export/agent/a1/recoverypoint/42 {\"agentId\":\"a1\",\"recoveryPoint\":42}");
		assertEquals("UPDATING", export.update(create).getStatus());
		// delete takes the listed entry rather than the create request, and its true flag shows up
		// as the forceDelete=true query parameter.
		export.delete(listed, true);
		assertLastRequest("DELETE /export/agent/a1/recoverypoint/42?forceDelete=true");
	}

	@Test
	public void getLogs() throws Exception {
		standIn.reply("GET /export/agent/a1/recoverypoint/42/log 200 [{\"time\":0,\"message\":\"exported\"}]");
		List<GetFileExportLogs> logs = new FileExport(url, false).getLogs("a1", 42L);
		assertEquals("exported", logs.get(0).getMessage());
		// A time of 0 in the reply becomes a Date at epoch millisecond 0, so getTime() returns 0L.
		assertEquals(0L, logs.get(0).getTime().getTime());
	}
}
