/*
 * Checks that each publish method of CMClient and CloudReportingClient sends a PUT to its own
 * /r1cm path, ending in the server UUID, with the data object serialized as a JSON body. Both
 * tests publish in a fixed order and then read the recorded requests by position, so the index
 * given to assertPut must match the order of the calls. No replies are queued here; the tests only
 * look at what was sent.
 */
package com.dalralin.rest.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalralin.rest.StandInBase;
import com.dalralin.rest.reporting.CloudReportingClient;
import com.dalralin.rest.reporting.SBMDisksafeData;
import com.dalralin.rest.reporting.SBMInformation;
import com.dalralin.rest.reporting.SBMPolicyData;
import com.dalralin.rest.reporting.SBMQuotaData;
import com.dalralin.rest.reporting.SBMVolumeData;
import com.dalralin.rest.system.SeedDriveAgentEvent;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class CMClientTest extends StandInBase {

	/**
	 * This UUID's string form is appended to every publish path, so the expected request lines can
	 * be built by plain concatenation.
	 */
	private static final UUID SBM = UUID.fromString("00000000-0000-0000-0000-00000000000a");

	/**
	 * Matches the request at the given position in two ways: its prefix (the method, the path, the
	 * UUID and the opening brace of a JSON object) and a body fragment it must contain. Field
	 * order and fields outside the fragment are therefore not checked. The actual request text is
	 * passed as the failure message, so a mismatch shows what was really sent.
	 */
	private void assertPut(int index, String path, String bodyPart) {
		String request = requests().get(index);
		assertTrue(request, request.startsWith("PUT " + path + "/" + SBM + " {"));
		assertTrue(request, request.contains(bodyPart));
	}

	@Test
	public void publishEvents() throws Exception {
		CMClient cm = new CMClient(SBM, url, false, true);
		cm.publishRegistrationEvent(new RegistrationData());
		PolicyEventData policy = new PolicyEventData();
		policy.getScheduleDataList().add(new ScheduleData(ScheduleData.ScheduleType.VERIFY_SCHEDULE, "0 0 1 * * ?", null));
		cm.publishPolicyChangeEventData(policy);
		TaskHistoryEventData task = new TaskHistoryEventData();
		// The nested objects are reached through getters and are never created here, so
		// TaskHistoryEventData must return non-null instances or this line fails.
		task.getProtectedServerBackupInformation().setServerHostName("web01");
		task.getCloudReportingTaskAlert().getAlertString().add("slow disk");
		cm.publishTaskhistoryEvent(task);
		ProtectedServerAgentData agent = new ProtectedServerAgentData();
		agent.setJunoEndpointId("endpoint-3");
		cm.publishProtectedServerAgentEvent(agent);
		cm.publishSeedDriveStatus(new SeedDriveAgentEvent());
		EmailReport email = new EmailReport();
		email.setSubject("Weekly");
		cm.publishEmail(email);
		MaintenanceStatusEventData maintenance = new MaintenanceStatusEventData();
		maintenance.setMaintenanceStatusEnabled(true);
		cm.publishMaintenanceStatusEventData(maintenance);

		// A RegistrationData that was never set still serializes isAlreadyRegistered, as false.
		assertPut(0, "/r1cm/event/registered", "\"isAlreadyRegistered\":false");
		// The fragment stops after scheduleCron, so whatever the null third ScheduleData argument
		// turns into is not checked.
		assertPut(1, "/r1cm/event/policy", "\"scheduleDataList\":[{\"scheduleType\":\"VERIFY_SCHEDULE\",\"scheduleCron\":\"0 0 1 * * ?\"");
		// Request 2 is checked twice, once for each nested object filled in above.
		assertPut(2, "/r1cm/event/taskhistory", "\"serverHostName\":\"web01\"");
		assertPut(2, "/r1cm/event/taskhistory", "\"alertString\":[\"slow disk\"]");
		assertPut(3, "/r1cm/event/protectedserveragent", "\"junoEndpointId\":\"endpoint-3\"");
		// A new SeedDriveAgentEvent leaves seedDriveID unset, and the body writes it out as an
		// explicit null rather than dropping it.
		assertPut(4, "/r1cm/event/seed/agent", "\"seedDriveID\":null");
		assertPut(5, "/r1cm/email", "\"subject\":\"Weekly\"");
		assertPut(6, "/r1cm/event/maintenancestatus", "\"maintenanceStatusEnabled\":true");
	}

	@Test
	public void publishReports() throws Exception {
		CloudReportingClient reporting = new CloudReportingClient(SBM, url, false);
		SBMInformation information = new SBMInformation();
		information.setServerVersion("9.0");
		reporting.publishSBMInformationReportData(information);
		SBMPolicyData policy = new SBMPolicyData();
		policy.setPolicyName("daily");
		reporting.publishPolicyReportData(Arrays.asList(policy));
		SBMQuotaData quota = new SBMQuotaData();
		SBMVolumeData volume = new SBMVolumeData();
		volume.setVolumeName("vol1");
		quota.getSbmVolumeDataList().add(volume);
		SBMDisksafeData disksafe = new SBMDisksafeData();
		disksafe.setVolumeName("vol1");
		quota.getSbmDisksafeDataList().add(disksafe);
		reporting.publishQuotaReportData(quota);

		assertPut(0, "/r1cm/report/sbminfo", "\"serverVersion\":\"9.0\"");
		// The policy report body is a JSON array, not an object, so it cannot pass assertPut's "{"
		// prefix and is checked directly instead.
		List<String> requests = requests();
		assertTrue(requests.get(1), requests.get(1).startsWith("PUT /r1cm/report/policy/" + SBM + " [{\"policyName\":\"daily\""));
		// Unset ids are written as nulls, and volumeId comes before volumeName, so this exact
		// fragment depends on the serializer's field order.
		assertPut(2, "/r1cm/report/quota", "\"sbmVolumeDataList\":[{\"volumeId\":null,\"volumeName\":\"vol1\"}]");
		assertPut(2, "/r1cm/report/quota", "\"sbmDisksafeDataList\":[{\"disksafeId\":null,\"disksafeName\":null,\"volumeName\":\"vol1\"");
	}
}
