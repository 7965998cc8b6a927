/*
 * Holds the HTTP status code and the decoded reply object that RestClient returns from each call,
 * with no setters.
 */
package com.dalralin.rest;

public final class RestResponse<T> {
	
	private int httpReturnCode;	
	private T  resultObject;
	
	public int getHttpReturnCode() {
		return httpReturnCode;
	}

	public T getResultObject() {
		return resultObject;
	}

	public RestResponse(int httpReturnCode, T resultObject) {
		super();
		
		this.httpReturnCode = httpReturnCode;
		this.resultObject = resultObject;		
	}
		
}
