package com.dalralin.rest.docstore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.dalralin.rest.RestClient;
import com.dalralin.rest.RestException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.message.BasicHeader;
import org.apache.log4j.Logger;

/**
 * REST client for the document store; every call is keyed either by a DiskSafe ID in the URL or by
 * the DiskSafe path sent in the DiskSafePath header.
 */
public class DocStoreClient extends RestClient {
	private static final Logger debug = Logger.getLogger(DocStoreClient.class);
	
	private static final String ADD_DIRECTORY_URL = "/directories/add";
	private static final String REMOVE_DIRECTORY_URL = "/directories/delete";
	private static final String VERSION_URL = "/version";

	private static final String PATH_HEADER = "DiskSafePath";
	private static final String OWNER_HEADER = "TransactionOwner";
	/**
	 * mapLock makes the containsKey-then-put in startTransaction atomic, which the concurrent map
	 * alone does not. Entries are keyed by class only, so a caller with another disk safe path
	 * joins the entry already registered for that class.
	 */
	private Object mapLock = new Object();
	private ConcurrentHashMap<Class<?>, Transaction> activeTransactions;

	public DocStoreClient(String serviceURL) {
		// The two flags are passed to RestClient unchanged; their meaning lives there.
		super(serviceURL, false, true);
		this.activeTransactions = new ConcurrentHashMap<Class<?>, Transaction>();
	}
	
	@Override
	public String getNameSpace() throws RestException{
		return "";
	}

	/**
	 * Creates the record that associates the DiskSafePath with the DiskSafe ID.
	 */
	public void setID(String path, String uuid) throws RestException{
		// The ID travels as the request body while the path travels as a header, so a null uuid is
		// still posted and logged as NULL.
		String url = "/id";
		Header[] headers = new Header[]{new BasicHeader(PATH_HEADER, path)};
		post(url, uuid, null, headers);
		debug.debug("[DocStore:setID:--->] PATH:" + path + " UUID:" + (uuid == null? "NULL" : uuid));
	}

	public void addDiskSafeDirectory(String path) throws RestException{
		Directory requestObj = new Directory();
		requestObj.Path = path;
		post(ADD_DIRECTORY_URL, requestObj, null);
		debug.debug("[DocStore:addDiskSafeDirectory:--->] PATH:" + path);
	}

	public void removeDiskSafeDirectory(String path) throws RestException{
		Directory requestObj = new Directory();
		requestObj.Path = path;
		post(REMOVE_DIRECTORY_URL, requestObj, null);
		debug.debug("[DocStore:removeDiskSafeDirectory:<---] PATH:" + path);
	}
	
	
	
	public void initializeMetadata(String diskSafePath, String diskSafeID) throws RestException{
		// The ID is put into the path unencoded, so an ID holding '/' or spaces would change the
		// URL.
		String url = "/" + diskSafeID + "/init";
		Header[] headers = new Header[]{new BasicHeader(PATH_HEADER, diskSafePath)};
		post(url, null, null, headers);
		debug.debug("[DocStore:initializeMetadata:--->] PATH:" + diskSafePath + " UUID:" + diskSafeID);
	}
	
	public void setVersion(String diskSafePath, Integer version) throws RestException {
		Header[] headers = new Header[]{new BasicHeader(PATH_HEADER, diskSafePath)};
		post(VERSION_URL, version, null, headers);
		debug.debug("[DocStore:setVersion:--->] PATH:" + diskSafePath + " Version:" + (version == null? "NULL" : version));
	}
	
	/**
	 * Returns the version of the backup for the specified path.
	 * 
	 * @param diskSafePath
	 * @return
	 * @throws RestException
	 */
	public Integer getVersion(String diskSafePath) throws RestException {
		Header[] headers = new Header[]{new BasicHeader(PATH_HEADER, diskSafePath)};
		
		// A null result is passed straight back to the caller, not replaced with a default.
		Integer retVal = get(VERSION_URL, new TypeReference<Integer>(){}, headers).getResultObject();
		debug.debug("[DocStore:getVersion:<---] PATH:" + diskSafePath + " Version:" + (retVal == null? "NULL" : retVal));
		
		return retVal;
	}
	
	/**
	 * Updates the DiskSafe metadata for the specified DiskSafe ID
	 * 
	 * @param diskSafeID
	 * @param clazz
	 * @param data
	 * @throws RestException
	 */
	public void updateDataByID(String diskSafeID, Class<?> clazz, Object data) throws RestException {
		// The resource name is the simple class name, so two classes with the same simple name in
		// different packages map to the same record.
		String url = "/" + diskSafeID + "/" + clazz.getSimpleName();
		post(url, data, null);
		// Count is 1 for any non-null payload, even a collection.
		debug.debug("[DocStore:updateDataByID:--->] UUID:" + diskSafeID + " Class:" + clazz.getSimpleName() + " Count:" + (data == null? "NULL" : 1));
	}

	/**
	 * Updates the DiskSafe metadata for the specified DiskSafe Path
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @param data
	 * @throws RestException
	 */
	public void updateDataByPath(String diskSafePath, Class<?> clazz, Object data) throws RestException {
		String url = "/" + clazz.getSimpleName();
		Header[] headers = new Header[]{new BasicHeader(PATH_HEADER, diskSafePath)};
		post(url, data, null, headers);
		debug.debug("[DocStore:updateDataByPath:--->] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName() + " Count:" + (data == null? "NULL" : 1));
	}

	
	/**
	 * Retrieves the DiskSafe metadata for the specified DiskSafeID
	 * 
	 * @param diskSafeID
	 * @param clazz
	 * @return
	 * @throws RestException
	 */
	public <T> T getDataByID(String diskSafeID, Class<?> clazz) throws RestException {
		String url = "/" + diskSafeID + "/" + clazz.getSimpleName();
		
		TypeFactory t = TypeFactory.defaultInstance();
	    JavaType complex = t.constructType(clazz);
	    
		T retVal = (T) get(url, complex, null).getResultObject();
		debug.debug("[DocStore:getDataByID:<---] UUID:" + diskSafeID + " Class:" + clazz.getSimpleName() + " Count:" + (retVal == null? "NULL" : 1));
		return retVal;
	}

	/**
	 * Retrieves the DiskSafe metadata for the specified DiskSafe Path
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @return
	 * @throws RestException
	 */
	public <T> T getDataByPath(String diskSafePath, Class<T> clazz) throws RestException {
		String url = "/" + clazz.getSimpleName();
		
		TypeFactory t = TypeFactory.defaultInstance();
	    JavaType complex = t.constructType(clazz);
	    
	    Header[] headers = {new BasicHeader(PATH_HEADER, diskSafePath)};
	    
		T retVal = (T) get(url, complex, headers).getResultObject();
		debug.debug("[DocStore:getDataByPath:<---] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName() + " Count:" + (retVal == null? "NULL" : 1));
		return retVal;
	}
	
	/**
	 * Retrieves a list of DiskSafe metadata for the specified DiskSafe Path
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @return
	 * @throws RestException
	 */
	public <T> List<T> getDataListByPath(String diskSafePath, Class<T> clazz) throws RestException {
		String url = "/" + clazz.getSimpleName();
		
		TypeFactory t = TypeFactory.defaultInstance();
		// let's assemble the collection type...
	    JavaType complex = t.constructCollectionType(ArrayList.class, clazz);
	    
	    Header[] headers = {new BasicHeader(PATH_HEADER, diskSafePath)};
	    
	    List<T> retVal = (List<T>) get(url, complex, headers).getResultObject();
		debug.debug("[DocStore:getDataListByPath:<---] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName() + " Count:" + (retVal == null? "NULL" : retVal.size()));
		// A null body becomes an empty list, so callers never get null from this method.
		return retVal == null? new ArrayList<T>() : retVal;
	}

	public void removeTransaction(Class<?> clazz) {
		synchronized (this.mapLock) {
			this.activeTransactions.remove(clazz);
		}
	}

	/**
	 * Starts a distributed lock for the specified context on the specified Disk Safe path.
	 * There are two phases. First, this thread either registers a new Transaction and becomes its
	 * creator, or joins the one already registered. Only the creator goes on to make the server
	 * call. A joiner returns as soon as addReference succeeds, which happens after the creator
	 * calls doneCreating.
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @throws RestException
	 */
	public Transaction startTransaction(String diskSafePath, Class<?> clazz) throws RestException {
		Transaction retVal = null;
		boolean waiting = true;
		try {
			while(waiting) {
				// The loop can spin while finished entries are cleared, so interrupts are checked
				// on every pass.
				if(Thread.currentThread().isInterrupted())
					throw new InterruptedException();

				//Get transaction
				synchronized (this.mapLock) {
					if(!this.activeTransactions.containsKey(clazz)) {
						retVal = new Transaction(this,diskSafePath,clazz);
						this.activeTransactions.put(clazz, retVal);
						waiting = false;
					}
					else
						retVal = this.activeTransactions.get(clazz);
				}

				//If there is a transaction present...
				if(waiting) {
					// A finished entry is still registered until its last holder removes it, so
					// drop it here and try again.
					if(retVal.isFinished()) {
						this.removeTransaction(clazz);
						continue;
					}
					// This blocks until the creator is done. It returns false if the transaction
					// closed in the meantime, and then the loop retries.
					if(retVal.addReference())
						return retVal;
				}
			}
		}
		catch (InterruptedException ie) {
			throw new RestException(HttpStatus.SC_REQUEST_TIMEOUT, "Errors.Main.interrupted");
		}
		
		String url = "/" + clazz.getSimpleName() + "/transaction/start"; // blocks until lock is obtained
		Header[] headers = {new BasicHeader(PATH_HEADER, diskSafePath), new BasicHeader(OWNER_HEADER, "CDP-SERVER") };
		
		// Every way out of this loop calls doneCreating, so threads blocked in addReference wake up.
		boolean started = false;
		try {
		while(true) {
			// Checked before each attempt so an interrupted thread stops retrying even if the
			// sleep itself was never interrupted.
			if (Thread.currentThread().isInterrupted()) throw new RestException(HttpStatus.SC_REQUEST_TIMEOUT, "Errors.Main.interrupted");
			
			try {
				post(url, null, null, headers);
				break;
			} catch (RestException re) {
				// 409 means another owner holds the lock: wait 500 ms and try again with no upper
				// limit. Any other status ends the attempt at once.
				if (re.getResposnseCode() == HttpStatus.SC_CONFLICT) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException ie) {
						// Interruption is reported as a 408 RestException so callers handle a
						// single exception type.
						throw new RestException(HttpStatus.SC_REQUEST_TIMEOUT, "Errors.Main.interrupted");
					}
				} else {
					throw re;
				}
			}
		}
		started = true;
		} finally {
			retVal.doneCreating(started);
		}
		
		debug.debug("[DocStore:startTransaction:--->] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName());
		return retVal;
	}
	
	/**
	 * Rolls back the specified module transaction for the given disk safe path.
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @throws RestException
	 */
	public void rollbackTransaction(String diskSafePath, Class<?> clazz) throws RestException {
		String url = "/" + clazz.getSimpleName() + "/transaction/rollback";
		// Rollback and finish send the same owner value as start; a different owner would not
		// match the lock taken.
		Header[] headers = {new BasicHeader(PATH_HEADER, diskSafePath), new BasicHeader(OWNER_HEADER, "CDP-SERVER") };
		
		post(url, null, null, headers);
		debug.debug("[DocStore:rollbackTransaction:--->] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName());
	}
	
	/**
	 * Finishes the specified module transaction for the given disk safe path.
	 * 
	 * @param diskSafePath
	 * @param clazz
	 * @throws RestException
	 */
	public void finishTransaction(String diskSafePath, Class<?> clazz) throws RestException {
		String url = "/" + clazz.getSimpleName() + "/transaction/finish";
		Header[] headers = {new BasicHeader(PATH_HEADER, diskSafePath), new BasicHeader(OWNER_HEADER, "CDP-SERVER") };
		
		post(url, null, null, headers);
				
		debug.debug("[DocStore:finishTransaction:--->] PATH:" + diskSafePath + " Class:" + clazz.getSimpleName());
	}
	
	/**
	 * Clears any old transactions owned by the CDP server.
	 * 
	 * @throws RestException
	 */
	public void clearOldTransactions(boolean retry) throws RestException {
		String url = "/transaction/clear";
		Header[] headers = {new BasicHeader(OWNER_HEADER, "CDP-SERVER") };
		
		try {
		int counter = 60; // 5 minutes
		while(true) {
			if (Thread.currentThread().isInterrupted()) throw new RestException(HttpStatus.SC_REQUEST_TIMEOUT, "Errors.Main.interrupted");
			
			try {
				post(url, null, null, headers);
				break;
			} catch (RestException re) {
				if (!retry) throw re;
				// Pre-decrement: the 60th failure throws, after 59 sleeps.
				if (--counter <= 0) throw re;
				Thread.sleep(5*1000); // sleep for 5 seconds
				debug.debug("[DocStore:clearOldTransactions] Previous attempt failed.  Retrying...");
			}
		}
		} catch (InterruptedException ie) {
			throw new RestException(HttpStatus.SC_REQUEST_TIMEOUT, "Errors.Main.interrupted");
		}
		
		debug.debug("[DocStore:clearOldTransactions:--->]");
	}

	public void clearOldTransactions() throws RestException {
		clearOldTransactions(false);
	}
	
	/**
	 * Request body for the directory calls; unknown fields in a reply are ignored.
	 */
	@JsonIgnoreProperties( ignoreUnknown = true )
	private class Directory{
		/**
		 * Serialised with a capital "Path" key to match the field name the service expects.
		 */
		@JsonProperty("Path")
		public String Path = "";
	}
}
