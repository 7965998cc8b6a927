package com.dalralin.backup.server.om.uuid;

/**
 * An id kept as the text it was built from.
 */
public class UUID {

	private final String id;

	public UUID(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
