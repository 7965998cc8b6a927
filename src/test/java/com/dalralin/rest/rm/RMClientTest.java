/*
 * Tests RMClient's /r1rm endpoints: site and protected-server registration, deletion, passphrase
 * change, cloud statistics, server details and tasks. Response codes are handled per call: on site
 * registration a 304 means the site is already registered, while a 403 becomes a RestException.
 * ChainReplicate and getTaskInfo retry on 500, 502 and 503, make at most four attempts, and throw
 * the fourth failure.
 */
package com.dalralin.rest.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalralin.rest.RestException;
import com.dalralin.rest.StandInBase;
import com.dalralin.rest.cm.RegistrationData;

import java.util.UUID;

import org.junit.Test;

public class RMClientTest extends StandInBase {

	private static final UUID SBM = UUID.fromString("00000000-0000-0000-0000-00000000000a");
	private static final UUID AGENT = UUID.fromString("00000000-0000-0000-0000-00000000000b");

	private RMClient rm() {
		return new RMClient(url, false);
	}

	@Test
	public void registerSiteSBM() throws Exception {
		// The three replies are used in order by the three registration calls below.
		standIn.reply("POST /r1rm/register/sbm 200 {\"description\":\"site\",\"rmmAgentId\":5}");
		standIn.reply("POST /r1rm/register/sbm 304");
		standIn.reply("POST /r1rm/register/sbm 403");
		RegistrationData registration = rm().registerSiteSBMWithR1RM("KEY-1");
		assertEquals("site", registration.getDescription());
		// A 200 reply is a new registration, so isAlreadyRegistered stays false.
		assertFalse(registration.isAlreadyRegistered());
		assertLastRequest("POST /r1rm/register/sbm \"KEY-1\"");

		// The 304 reply has no body, yet the call still returns RegistrationData, with
		// isAlreadyRegistered set to true.
		assertTrue(rm().registerSiteSBMWithR1RM("KEY-1").isAlreadyRegistered());
		try {
			rm().registerSiteSBMWithR1RM("KEY-1");
			fail();
		} catch (RestException e) {
			assertEquals(403, e.getResposnseCode());
		}
	}

	@Test
	public void registerAndDeleteProtectedServer() throws Exception {
		standIn.reply("POST /r1rm/register/agent 200 {\"globalUUID\":\"" + AGENT + "\"}");
		// The SBM UUID is sent as a JSON string, and globalUUID in the reply is parsed into a
		// java.util.UUID.
		assertEquals(AGENT, rm().registerProtectedServerWithR1RM(SBM).getGlobalUUID());
		assertLastRequest("POST /r1rm/register/agent \"" + SBM + "\"");
		rm().deleteProtectedServerOnR1RM(AGENT);
		assertLastRequest("POST /r1rm/delete/agent \"" + AGENT + "\"");
		rm().deleteProtectedServerOnR1RM(AGENT, true);
		// The one-argument form sends no query string; passing true adds preserveAgent=true.
		assertLastRequest("POST /r1rm/delete/agent?preserveAgent=true \"" + AGENT + "\"");
	}

	@Test
	public void changeCloudDisksafePassphrase() throws Exception {
		standIn.reply("POST /r1rm/disksafe/passphrase 200 \"changed\"");
		ChangePassphraseObject change = new ChangePassphraseObject();
		change.setDiskSafeID("ds-1");
		change.setNewPassphrase("new");
		assertEquals("changed", rm().changeCloudDisksafePassphrase(change));
		// The unset OldPassphrase is sent as null.
		assertLastRequest("POST /r1rm/disksafe/passphrase {\"DiskSafeID\":\"ds-1\",\"OldPassphrase\":null,\"NewPassphrase\":\"new\"}");
	}

	@Test
	public void cloudAgentInfoAndServerDetails() throws Exception {
		standIn.reply("GET /r1rm/sbm/" + AGENT + "/cloudStats 200 {\"ServerCount\":2,\"VmCount\":1,\"Servers\":[{}]}");
		standIn.reply("GET /r1rm/server/" + AGENT + " 200 {\"DisplayName\":\"web01\"}");
		CloudAgentsInfoWrapper info = rm().getCloudAgentInfo(AGENT);
		assertEquals(2, info.getServerCount());
		// The Servers array in the reply holds one empty object, which becomes a list of size one.
		assertEquals(1, info.getServers().size());
		assertEquals("web01", rm().getServerDetails(AGENT).getDisplayName());
	}

	@Test
	public void recoveryPointAndChainTasks() throws Exception {
		standIn.reply("GET /r1rm/server/" + AGENT + "/snapshots 200 \"task-0\"");
		standIn.reply("POST /r1rm/server/" + AGENT + "/chainreplicate 200 \"task-1\"");
		standIn.reply("GET /r1rm/task/task-1/info 200 {\"TaskID\":\"task-1\",\"Status\":\"DONE\"}");
		assertEquals("task-0", rm().startGetRecoveryPointTask(AGENT));
		assertEquals("task-1", rm().ChainReplicate(SBM, AGENT, 42L));
		// The agent goes into the path, while the calling SBM and the recovery point go into the
		// body.
		assertLastRequest("POST /r1rm/server/" + AGENT + "/chainreplicate {\"CallingSBMID\":\"" + SBM + "\",\"RecoveryPoint\":42}");
		assertEquals("DONE", rm().getTaskInfo("task-1").getStatus());
	}

	@Test
	public void chainReplicateAndTaskInfoTryFourTimes() throws Exception {
		String chain = "POST /r1rm/server/" + AGENT + "/chainreplicate";
		// Each status queues one chain reply and one task-info reply. The replace turns the final
		// "200 \"task-1\"" into a task-info reply with a JSON body and leaves the error statuses
		// unchanged.
		for (String status : new String[] {"500", "502", "503", "200 \"task-1\""}) {
			standIn.reply(chain + " " + status);
			standIn.reply("GET /r1rm/task/task-1/info " + status.replace("\"task-1\"", "{\"Status\":\"DONE\"}"));
		}
		assertEquals("task-1", rm().ChainReplicate(SBM, AGENT, 42L));
		assertEquals("DONE", rm().getTaskInfo("task-1").getStatus());
		// Each of the two calls took four attempts (three errors and then a 200), for 8 requests.
		assertEquals(8, requests().size());

		standIn.stop();
		// Restarting gives a fresh request log, so the count at the end is 8 again rather than 16.
		startStandIn();
		for (String status : new String[] {"500", "502", "503", "504"}) {
			standIn.reply(chain + " " + status);
			standIn.reply("GET /r1rm/task/task-1/info " + status);
		}
		try {
			rm().ChainReplicate(SBM, AGENT, 42L);
			fail();
		} catch (RestException e) {
			// The fourth attempt's 504 is thrown and no fifth request is sent, as the final count
			// of 8 shows.
			assertEquals(504, e.getResposnseCode());
		}
		try {
			rm().getTaskInfo("task-1");
			fail();
		} catch (RestException e) {
			assertEquals(504, e.getResposnseCode());
		}
		assertEquals(8, requests().size());
	}
}
