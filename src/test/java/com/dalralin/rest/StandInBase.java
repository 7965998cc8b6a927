package com.dalralin.rest;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import standin.ApplianceStandIn;

/**
 * Starts a fresh stand-in for each test; the clients under test are built on its URL.
 */
public abstract class StandInBase {
	protected ApplianceStandIn standIn;
	protected String url;

	@Before
	public void startStandIn() throws IOException {
		standIn = new ApplianceStandIn(0);
		url = standIn.getURL();
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	protected List<String> requests() {
		return standIn.getRequests();
	}

	protected void assertLastRequest(String expected) {
		List<String> requests = requests();
		assertEquals(expected, requests.get(requests.size() - 1));
	}
}
