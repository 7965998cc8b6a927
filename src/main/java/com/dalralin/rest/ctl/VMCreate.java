/*
 * Body for creating a VM. It sends the name, the base folder and whether to register the VM under
 * "Name", "BaseFolder" and "Register".
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body for registering a new VM.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMCreate {
	@JsonProperty("Name")
	protected String name;
	@JsonProperty("BaseFolder")
	protected String baseFolder;
	/**
	 * Primitive boolean, so an instance built with the no-argument constructor sends false.
	 */
	@JsonProperty("Register")
	protected boolean register;

	/**
	 * Jackson needs this constructor to create the object before it sets the fields.
	 */
	public VMCreate() {
		super();
	}

	public VMCreate(String name, String baseFolder, boolean register) {
		this.name = name;
		this.baseFolder = baseFolder;
		this.register = register;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBaseFolder() {
		return baseFolder;
	}

	public void setBaseFolder(String baseFolder) {
		this.baseFolder = baseFolder;
	}

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}
}
