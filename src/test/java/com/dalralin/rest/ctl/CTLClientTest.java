/*
 * Drives CTLClient against the test server standIn: some tests only check the recorded request
 * line, while others queue a reply and check the parsed value. Each call builds a new client
 * through ctl(), pointed at the same url.
 */
package com.dalralin.rest.ctl;

import static org.junit.Assert.assertEquals;

import com.dalralin.backup.server.om.uuid.UUID;
import com.dalralin.rest.StandInBase;

import java.util.List;

import org.junit.Test;

public class CTLClientTest extends StandInBase {

	private CTLClient ctl() {
		return new CTLClient(url, false);
	}

	@Test
	public void saveUserData() throws Exception {
		CloudUserData userData = new CloudUserData();
		userData.setUserName("ann");
		ctl().saveUserData(userData);
		// Property names go out capitalized, and the unset Email is sent as null rather than left
		// out.
		assertLastRequest("PUT /ctl/user/saveuserdata {\"UserName\":\"ann\",\"Email\":null}");
	}

	@Test
	public void uploadThrottle() throws Exception {
		ctl().setThrottleCloudUpload(2048L);
		// The long goes out as a bare JSON number, and the reply 4096 is parsed back into a Long.
		assertLastRequest("PUT /ctl/configuration/setThrottleCloudUpload 2048");
		standIn.reply("GET /ctl/configuration/getThrottleCloudUpload 200 4096");
		assertEquals(Long.valueOf(4096), ctl().getThrottleCloudUpload());
	}

	@Test
	public void runCommand() throws Exception {
		// Both the command and the reply are JSON strings, so the quotes belong to the body and
		// are removed when the reply is parsed.
		standIn.reply("PUT /ctl/runGenericCommand 200 \"up 3 days\"");
		assertEquals("up 3 days", ctl().runCommand("uptime"));
		assertLastRequest("PUT /ctl/runGenericCommand \"uptime\"");
	}

	@Test
	public void replication() throws Exception {
		ctl().startReplication("a1", "/ds/a1", 9, "task-1");
		// Remote and local replication both post to remoteReplicate: the remote form sends an
		// empty LocalPath, the local form sends an empty taskID, and that is what tells them
		// apart.
		assertLastRequest("POST /ctl/remoteReplicate {\"agentID\":\"a1\",\"diskSafePath\":\"/ds/a1\",\"taskID\":\"task-1\",\"recoveryPointID\":9,\"LocalPath\":\"\"}");
		ctl().startLocalReplication("a1", "/ds/a1", 9, "/mnt/copy");
		assertLastRequest("POST /ctl/remoteReplicate {\"agentID\":\"a1\",\"diskSafePath\":\"/ds/a1\",\"taskID\":\"\",\"recoveryPointID\":9,\"LocalPath\":\"/mnt/copy\"}");
		ctl().stopReplication("a1");
		assertLastRequest("DELETE /ctl/remoteReplicate/a1");
		ctl().stopLocalReplication("a1");
		// Stopping local replication differs from stopping remote replication only by the
		// type=local query parameter.
		assertLastRequest("DELETE /ctl/remoteReplicate/a1?type=local");
		standIn.reply("GET /ctl/remoteReplicate/a1 200 [{\"agentID\":\"a1\",\"recoveryPointID\":9,\"LocalPath\":\"/mnt/copy\"}]");
		List<ReplicationRequest> replications = ctl().listReplications("a1");
		assertEquals("/mnt/copy", replications.get(0).getLocalPath());
		assertEquals(Long.valueOf(9), replications.get(0).getRecoveryPointID());
	}

	@Test
	public void speedTest() throws Exception {
		// The path ends with a slash, and the queued reply uses the same trailing slash.
		standIn.reply("POST /ctl/speedTest/ 200 125000");
		assertEquals(Long.valueOf(125000), ctl().speedTest());
		assertLastRequest("POST /ctl/speedTest/");
	}

	@Test
	public void markDiskSafeForDeletion() throws Exception {
		ctl().markDiskSafeForDeletion(new UUID("agent-1"), new UUID("ds-2"), "retired", true);
		// The UUID texts go into the path unchanged, and the Status value comes from the method
		// itself rather than from any argument.
		assertLastRequest("PUT /ctl/agent/agent-1/disksafe/ds-2/status {\"Status\":\"MARKED_FOR_DELETION\",\"Message\":\"retired\",\"DeleteAgent\":true}");
	}
}
