/*
 * Checks that AUClient builds update requests and maps update-status and installer-info replies,
 * using the per-test server and reply scripting from StandInBase.
 */
package com.dalralin.rest.au;

import static org.junit.Assert.assertEquals;

import com.dalralin.rest.StandInBase;

import java.util.List;

import org.junit.Test;

public class AUClientTest extends StandInBase {

	@Test
	public void startAgentUpdate() throws Exception {
		UpdateOptions options = new UpdateOptions();
		options.setReboot(true);
		// UpdateOptions is sent as the JSON body, with reboot under the key Reboot.
		new AUClient(url, false).startAgentUpdate("agent-app", options);
		assertLastRequest("POST /update/agent-app {\"Reboot\":true}");
	}

	@Test
	public void getAgentUpdateStatus() throws Exception {
		// The line argument becomes the line query parameter, and the unknown Extra key in the
		// reply is skipped during mapping.
		standIn.reply("GET /update/agent-app?line=5 200 {\"Status\":\"RUNNING\",\"Log\":[\"line 5\",\"line 6\"],\"Line\":7,\"Extra\":1}");
		AgentUpdateStatus status = new AUClient(url, false).getAgentUpdateStatus("agent-app", 5);
		assertEquals("RUNNING", status.getStatus());
		assertEquals("[line 5, line 6]", status.getLog().toString());
		assertEquals(7, status.getLine());
	}

	@Test
	public void getAgentInstallerInfo() throws Exception {
		standIn.reply("GET /installersinfo 200 [{\"OSType\":\"Linux\",\"Version\":\"7.1\"},{\"OSType\":\"Windows\"}]");
		List<AgentInstallerInfo> infos = new AUClient(url, false).getAgentInstallerInfo();
		assertEquals("Linux", infos.get(0).getOsType());
		assertEquals("7.1", infos.get(0).getVersion());
		// An installer entry with no Version key reads back as Unknown.
		assertEquals("Unknown", infos.get(1).getVersion());
	}
}
