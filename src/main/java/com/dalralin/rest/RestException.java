/*
 * Exception for failed REST calls that adds an HTTP response code to a localized, key-based
 * message.
 */
package com.dalralin.rest;

import com.dalralin.util.LocalizedException;

import java.io.Serializable;

public class RestException extends LocalizedException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays -1 unless a constructor with a responseCode argument is used, which marks failures
	 * with no HTTP status, such as I/O errors.
	 */
	protected int responseCode = -1;
		
	public RestException() {
		super();		
	}
	
	public RestException(int responseCode, String msgKey, Serializable... varargs) {
		super(msgKey, varargs);
		this.responseCode = responseCode;
	}
	
	public RestException(int responseCode, Throwable t, String msgKey) {
		super(t, msgKey);
		this.responseCode = responseCode;
	}
	
	public RestException(Throwable t, String msgKey, Serializable... varargs) {
		super(t, msgKey, varargs);	
	}
	
	public RestException(Throwable t) {
		super(t);
	}
	
	/**
	 * Follows getCause down to the innermost throwable; a throwable with no cause is returned as
	 * is.
	 */
	public static Throwable getRootException(Throwable x) {
		Throwable rootException = x;
		while (rootException.getCause() != null) {
			rootException = rootException.getCause();
		}
								
		return rootException;
	}
	
	public int getResposnseCode(){
		return responseCode;
	}
	
}
