/*
 * Sends JSON REST calls over Apache HttpClient and turns the replies into RestResponse objects.
 * Every get, post, put and delete overload fills in defaults and ends in the seven-argument
 * executeRequestWithTimeout. That method builds the URL from getBaseURL, the subclass's
 * getNameSpace and the call path, serializes any body with JSONHelper, adds marker headers and
 * runs the request. Without connection reuse, each call makes a fresh client with keep-alive
 * disabled. With reuse, the first client is kept in reusedClient, and later calls run one at a
 * time under reuseLock in synchronizedRequest. A 200 reply is decoded with JSONHelper, and any
 * other status raises RestException.
 */
package com.dalralin.rest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.io.IOUtils;
import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Subclasses must supply getNameSpace, which is placed between the base URL and every call path,
 * and may override isAsynchronous to drop the asynchronous marker header.
 */
public abstract class RestClient {
	
	protected static final Logger log = Logger.getLogger(RestClient.class);
	protected String baseServiceURL = "";
	/**
	 * Read through isCloudSBM(); when true, each request carries the cloudMessage marker header.
	 */
	protected boolean isCloudSBM = false;
	
	/**
	 * Each marker header is sent with its own name as its value, e.g. asynchronous: asynchronous.
	 */
	private final String CLOUD_MESSAGE_HEADER = "cloudMessage";
	private final String ASYNCH_MESSAGE_HEADER = "asynchronous";
	/**
	 * 900000 ms is 15 minutes; this is used by every overload that takes no explicit timeout,
	 * including all put and delete calls.
	 */
	private final int DEFAULT_READ_TIMEOUT_MILLIS = 900000;

	public abstract String getNameSpace() throws RestException;
	
	/**
	 * Defaults to true, so every request gets the asynchronous header unless a subclass overrides
	 * this.
	 */
	public boolean isAsynchronous(){
		return true;
	}
	
	public boolean isCloudSBM(){
		return isCloudSBM;
	}
	
	/**
	 * Connections are not reused by default, so each call builds its own client.
	 */
	public RestClient(String baseServiceURL, boolean isCloudSBM) {
		this(baseServiceURL, isCloudSBM, false);
	}
		
	
	/**
	 * When reuse is true, the client from the first request is kept and shared by all later
	 * requests of this instance, and those requests are serialized under reuseLock.
	 */
	public RestClient(String baseServiceURL, boolean isCloudSBM, boolean reuse) {
		this.baseServiceURL = baseServiceURL;
		this.isCloudSBM = isCloudSBM;
		reuseConnections = reuse;
	}

	public String getBaseURL() {
		return baseServiceURL;
	}

	/**
	 * Invokes an HTTP GET as a REST request.
	 * 
	 * @param <T>
	 * @param methodCallUrl
	 * @param responseObjectTypeReference
	 * @throws RestException
	 */
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference) throws RestException {
		// The cast selects the Credentials overload; a bare null would match both the Credentials
		// and the Header[] three-argument overloads and would not compile.
		return get(methodCallUrl, responseObjectTypeReference, (Credentials)null);		
	}
	
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference, Header [] headers) throws RestException {
		// Header-taking overloads pass no credentials and use the default timeout.
		return get(methodCallUrl, responseObjectTypeReference, null, null, DEFAULT_READ_TIMEOUT_MILLIS, headers);		
	}
	
	public <T>RestResponse<T> get(String methodCallUrl, JavaType complexType, Header [] headers) throws RestException {
		// Passing a null type reference leaves complexType as the only decoder of the reply.
		return get(methodCallUrl, null, complexType, null, DEFAULT_READ_TIMEOUT_MILLIS, headers);		
	}
	
	/**
	 * Invokes an HTTP GET as a REST request. This version allows the read timeout to
	 * be changed.
	 * @param <T>
	 * @param methodCallUrl
	 * @param responseObjectTypeReference
	 * @param readTimeoutMillis
	 * @throws RestException
	 */
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference, int readTimeoutMillis) throws RestException {
		
		return get(methodCallUrl, responseObjectTypeReference, null, readTimeoutMillis);		
	}
	
	/**
	 * Invokes an HTTP GET as a REST request. This version accepts credentials.
	 * 
	 * @param <T>
	 * @param methodCallUrl
	 * @param responseObjectTypeReference
	 * @param credentials
	 * @throws RestException
	 */
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference, Credentials credentials) throws RestException {
		return get(methodCallUrl, responseObjectTypeReference, credentials, DEFAULT_READ_TIMEOUT_MILLIS);		
	}
	
	/**
	 * Invokes an HTTP GET as a REST request. This version accepts credentials and allows
	 * the read timeout to be changed.
	 * @param <T>
	 * @param methodCallUrl
	 * @param responseObjectTypeReference
	 * @param credentials
	 * @param readTimeoutMillis
	 * @throws RestException
	 */
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference, Credentials credentials, int readTimeoutMillis) throws RestException {
		
		return get(methodCallUrl, responseObjectTypeReference, null, credentials, readTimeoutMillis, null);		
	}
	
	/**
	 * The given headers replace any on the fresh HttpGet before the marker headers are added; no
	 * body is sent because HttpGet encloses no entity.
	 */
	public <T>RestResponse<T> get(String methodCallUrl, TypeReference<T> responseObjectTypeReference, JavaType complexType, Credentials credentials, int readTimeoutMillis, Header [] headers) throws RestException {
		
		HttpRequestBase requestObj = new HttpGet();
		if (headers != null){
			requestObj.setHeaders(headers);
		}
		return executeRequestWithTimeout(requestObj, methodCallUrl, null, responseObjectTypeReference, complexType, credentials, readTimeoutMillis);		
	}
	
	public <T>RestResponse<T> post(String methodCallUrl) throws RestException {
		// With a null request and type, no body is sent and the reply body comes back as raw bytes
		// cast to T, so post(url) yields a byte[] result when connections are not reused.
		return post(methodCallUrl, null, null);		
	}
	
	public <T>RestResponse<T> post(String methodCallUrl, Object requestObj, TypeReference<T> responseObjectTypeReference, Header [] headers) throws RestException {
		return post(methodCallUrl, requestObj, responseObjectTypeReference, DEFAULT_READ_TIMEOUT_MILLIS, headers);		
	}
		
	public <T>RestResponse<T> post(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
		return post(methodCallUrl, requestObject, responseObjectTypeReference, DEFAULT_READ_TIMEOUT_MILLIS);
	}
		
	public <T>RestResponse<T> post(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, int readTimeoutMillis) throws RestException {
		return post(methodCallUrl, requestObject, responseObjectTypeReference, readTimeoutMillis, null);		
	}
	
	/**
	 * Invokes an HTTP POST as a REST request. This version allows the read timeout to
	 * be changed.
	 * @param <T>
	 * @param methodCallUrl
	 * @param requestObject
	 * @param responseObjectTypeReference
	 * @param readTimeoutMillis
	 * @param headers
	 * @throws RestException
	 */
	public <T>RestResponse<T> post(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, int readTimeoutMillis, Header [] headers) throws RestException {
				
		HttpRequestBase requestObj = new HttpPost();
		if (headers != null){
			requestObj.setHeaders(headers);
		}
		// POST never passes credentials.
		return executeRequestWithTimeout(requestObj, methodCallUrl, requestObject, responseObjectTypeReference, null, readTimeoutMillis);
	
	}
		
	public <T>RestResponse<T> put(String methodCallUrl) throws RestException {
		return put(methodCallUrl, null);		
	}
	
	public <T>RestResponse<T> put(String methodCallUrl, Object requestObject) throws RestException {
		return put(methodCallUrl, requestObject, null);		
	}
	
	public <T>RestResponse<T> put(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
		// PUT and DELETE always use the default timeout, no credentials and no extra headers.
		return executeRequest(new HttpPut(), methodCallUrl, requestObject, responseObjectTypeReference, null);
	}
	
	public <T>RestResponse<T> delete(String methodCallUrl) throws RestException {
		return delete(methodCallUrl, null);		
	}
	
	public <T>RestResponse<T> delete(String methodCallUrl, Object requestObject) throws RestException {
		return delete(methodCallUrl, requestObject, null);		
	}
	
	public <T>RestResponse<T> delete(String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference) throws RestException {
		// HttpDelete does not enclose an entity, so requestObject is not sent as a body for
		// DELETE.
		return executeRequest(new HttpDelete(), methodCallUrl, requestObject, responseObjectTypeReference, null);
	}
	
	private <T>RestResponse<T> executeRequest(HttpRequestBase httpRequest, String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, Credentials credentials) throws RestException {
		
		return executeRequestWithTimeout(httpRequest, methodCallUrl, requestObject, responseObjectTypeReference, credentials, DEFAULT_READ_TIMEOUT_MILLIS);
		
	}
	
	private <T>RestResponse<T> executeRequestWithTimeout(HttpRequestBase httpRequest, String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, Credentials credentials, int readTimeoutMillis) throws RestException {

		// Adds a null complexType so that only the type reference decodes the reply.
		return executeRequestWithTimeout(httpRequest, methodCallUrl, requestObject, responseObjectTypeReference, null, credentials, readTimeoutMillis);
	}
	
	private <T>RestResponse<T> executeRequestWithTimeout(HttpRequestBase httpRequest, String methodCallUrl, Object requestObject, TypeReference<T> responseObjectTypeReference, JavaType complexType, Credentials credentials, int readTimeoutMillis) throws RestException {
		
		try {
			
			DefaultHttpClient httpclient =  null;
			
			// A client is made only when no shared one exists yet; the keep-alive-off strategy is
			// installed only when reuse is off.
			if (reusedClient == null){
				httpclient = new DefaultHttpClient();
				
				// never keep the connection alive unless connections are meant to be reused
				ConnectionReuseStrategy reuse = new ConnectionReuseStrategy()
				{
				  public boolean keepAlive(HttpResponse response,
							 HttpContext context) {
					return false;
				  }
				};
			 
				if (reuseConnections == false){
					httpclient.setReuseStrategy(reuse);
				}
			}else{
				httpclient = reusedClient;
			}	
			
			// The first client made while reuse is on becomes the shared one, so later calls skip
			// construction and keep its connections and credentials.
			if (reuseConnections && reusedClient == null){
				reusedClient = httpclient;
			}
						
			// Setting it here ensures that there will always be *some* socket timeout.
			if (readTimeoutMillis > 0) {
				HttpParams params = new BasicHttpParams();
				params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeoutMillis);
				httpclient.setParams(params);
			}
			
			// The parts are joined with no separator added, so slashes must already be present:
			// base "a/" plus namespace "b/" plus path "c" gives "a/b/c". A malformed result raises
			// URISyntaxException, which is wrapped below.
			URI uri = new URI(getBaseURL() + getNameSpace() + methodCallUrl);
		
			httpRequest.setURI(uri);
			log.debug(uri);
			
			// set credentials if requested
			if (credentials != null) {
				// uri.getPort() is -1 when the URL names no port; the credentials stay in the
				// client's provider, so on a shared client they also apply to later calls.
				AuthScope scope = new AuthScope(uri.getHost(), uri.getPort());
				httpclient.getCredentialsProvider().setCredentials(scope, credentials);
			}
						
			// enclosing entities allows us to post JSON representations of the request object
			if ((httpRequest instanceof HttpEntityEnclosingRequestBase) && (requestObject != null)) {
								
				// Only POST and PUT requests reach here with a body, and the JSON is encoded as
				// UTF-8.
				httpRequest.addHeader(new BasicHeader("Content-Type", "application/json"));
				String jsonString = JSONHelper.serializeToJson(requestObject);
				log.debug(jsonString);
				StringEntity jsonStringEntity = new StringEntity(jsonString, "UTF-8");
				
				HttpEntityEnclosingRequestBase enclosingRequest = (HttpEntityEnclosingRequestBase)httpRequest;
				enclosingRequest.setEntity(jsonStringEntity);
			}	
			// add header key,value to mark asynchronous and cloudSBM requests
			if(isAsynchronous()){
				// setHeader replaces any caller-supplied header of the same name.
				httpRequest.setHeader(ASYNCH_MESSAGE_HEADER, ASYNCH_MESSAGE_HEADER);
			}
			if(isCloudSBM()){
				httpRequest.setHeader(CLOUD_MESSAGE_HEADER, CLOUD_MESSAGE_HEADER);
			}
			
			if (reuseConnections){
				// A reused client goes through the locked path, which both executes and decodes
				// under reuseLock.
				return synchronizedRequest(httpclient, httpRequest, complexType, responseObjectTypeReference);
			}
			
			HttpResponse response = httpclient.execute(httpRequest);
			
			int httpReturnCode = response.getStatusLine().getStatusCode();			
			log.debug("Status code:   " + httpReturnCode);
						
			try {
				
				// very basic error handling
				if (httpReturnCode == 404){
					throw new RestException(404, "Messages.requested-service-not-available"); //$NON-NLS-1$
				
				}else if (httpReturnCode != 200) {
					throw new RestException(httpReturnCode, "Messages.server-returned-internal-server-error", httpReturnCode, getErrorString(response)); //$NON-NLS-1$
				}
												
				T returnObject = null;

				// An empty body decodes to null rather than failing.
				if (responseObjectTypeReference != null) {					
					returnObject = JSONHelper.deserializeFromJson(response.getEntity(), responseObjectTypeReference);
				}
				
				if (complexType != null) {					
					returnObject = JSONHelper.deserializeFromJson(response.getEntity(), complexType);
				}
				
				if (responseObjectTypeReference == null && complexType == null){
					// With no type given, the whole body is returned as a byte[] through an
					// unchecked cast, so the caller's T must be byte[].
					returnObject = (T) EntityUtils.toByteArray(response.getEntity());
				}
				
				return new RestResponse<T>(httpReturnCode, returnObject);

			} finally {										
				// Closing the content stream in finally releases the connection even when the
				// status check or decoding throws.
				if (response.getEntity() != null) {
					response.getEntity().getContent().close();
				}				
			}

		} catch (IOException ex) {
			// I/O failures, including JSON errors from JSONHelper, become a RestException that
			// keeps the default response code of -1 and names the request URI.
			throw new RestException(ex, "Messages.exception-occurred-during-rest-api-call", httpRequest.getURI(), ex.getLocalizedMessage()); //$NON-NLS-1$
		} catch (URISyntaxException ex) {
			// httpRequest.getURI() can still be null here, because setURI runs only after the URI
			// has parsed.
			throw new RestException(ex, "Messages.exception-occurred-during-rest-api-call", httpRequest.getURI(), ex.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}

	/**
	 * One lock per RestClient instance; it serializes every request on the shared client.
	 */
	private Object reuseLock = new Object();

	/**
	 * Set only by the constructor.
	 */
	private boolean reuseConnections = false;

	/**
	 * Holds the client created on the first call when reuse is on; otherwise it stays null.
	 */
	private DefaultHttpClient reusedClient = null;

	/**
	 * Repeats the status check and decoding of executeRequestWithTimeout, but holds reuseLock from
	 * execute until the content stream is closed, so only one request at a time uses the shared
	 * client. When neither type is given, the result object stays null here, with no raw-byte
	 * fallback.
	 */
	private <T> RestResponse<T> synchronizedRequest(DefaultHttpClient httpclient,
			HttpRequestBase httpRequest, JavaType complexType, TypeReference<T> responseObjectTypeReference) throws RestException,
			ClientProtocolException, IOException {
		
		synchronized(reuseLock){
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			
			int httpReturnCode = httpResponse.getStatusLine().getStatusCode();			
			log.debug("Status code:   " + httpReturnCode);
						
			try {
				
				// very basic error handling
				if (httpReturnCode == 404){
					throw new RestException(404, "Messages.requested-service-not-available"); //$NON-NLS-1$
				
				}else if (httpReturnCode != 200) {
					throw new RestException(httpReturnCode, "Messages.server-returned-internal-server-error", httpReturnCode, getErrorString(httpResponse)); //$NON-NLS-1$
				}
												
				T returnObject = null;

				if (responseObjectTypeReference != null) {					
					returnObject = JSONHelper.deserializeFromJson(httpResponse.getEntity(), responseObjectTypeReference);
				}
				
				if (complexType != null) {					
					returnObject = JSONHelper.deserializeFromJson(httpResponse.getEntity(), complexType);
				}
				
				return new RestResponse<T>(httpReturnCode, returnObject);

			} finally {										
				if (httpResponse.getEntity() != null) {
					// Closing inside the lock frees the shared connection before the next waiting
					// call runs.
					httpResponse.getEntity().getContent().close();
				}
			}
		}
	}

	/**
	 * Returns an empty string on any failure and never throws.
	 */
	public String getErrorString(HttpResponse httpResponse){
		
		String errorString = "";
		
		try{
			
			// getContent may throw IllegalStateException or IOException, which are caught and
			// logged below.
			if ((httpResponse != null) && (httpResponse.getEntity() != null) && (httpResponse.getEntity().getContent() != null)){  
				InputStream inputStream = httpResponse.getEntity().getContent();
				try {
					errorString = IOUtils.toString(inputStream, "UTF-8");
				} catch (IOException ex) {
					log.error("Messages.exception-occurred-during-rest-api-call", ex);
				}
			}		
		}catch (IllegalStateException ex) {
			log.error("Messages.exception-occurred-during-rest-api-call", ex);
		} catch (IOException ex) {
			log.error("Messages.exception-occurred-during-rest-api-call", ex);
		}
		
		return errorString;
	}

}
