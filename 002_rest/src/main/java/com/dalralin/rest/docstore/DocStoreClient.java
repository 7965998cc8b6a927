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
import org.apache.http.message.BasicHeader;
import org.apache.log4j.Logger;

/**
 * Most calls name the disk safe through the DiskSafePath header. Data URLs use only
 * clazz.getSimpleName(), so two classes with the same simple name reach the same resource.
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

	public DocStoreClient (String serviceURL){
		super(serviceURL, false, true);
		this.activeTransactions = new ConcurrentHashMap<Class<?>, Transaction>();
	}

	@Override
	public String getNameSpace() throws RestException {
		return "";
	}
	public void setID(String path, String uuid) throws RestException{
		String url = "/id";
		Header headers[] = {new BasicHeader(PATH_HEADER,path)};
		post(url, uuid, null, headers);
		debug.debug("[DocStore:setID:--->] PATH:"+path+" UUID:"+((uuid==null)?"NULL":uuid));
	}

	public void addDiskSafeDirectory(String path) throws RestException{
		Directory requestObj = new Directory();
		requestObj.Path = path;
		post(ADD_DIRECTORY_URL, requestObj, null);
		debug.debug("[DocStore:addDiskSafeDirectory:--->] PATH:"+path);
	}
	public void removeDiskSafeDirectory(String path) throws RestException{
		Directory requestObj = new Directory();
		requestObj.Path = path;
		post(REMOVE_DIRECTORY_URL, requestObj, null);
		debug.debug("[DocStore:removeDiskSafeDirectory:<---] PATH:"+path);
	}

	public void initializeMetadata(String diskSafePath, String diskSafeID) throws RestException {
		String url = "/"+ diskSafeID + "/init";
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		post(url, null, null, headers);
		debug.debug("[DocStore:initializeMetadata:--->] PATH:"+diskSafePath+" UUID:"+diskSafeID);
	}

	public void setVersion(String diskSafePath, Integer version) throws RestException {
		String url = VERSION_URL;
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		post(url, version, null, headers);
		debug.debug("[DocStore:setVersion:--->] PATH:"+diskSafePath+" Version:"+((version==null)?"NULL":version));
	}

	public Integer getVersion(String diskSafePath) throws RestException {
		String url = VERSION_URL;
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		Integer retVal = get(url, new TypeReference<Integer>(){}, headers).getResultObject();
		debug.debug("[DocStore:getVersion:<---] PATH:"+diskSafePath+" Version:"+((retVal==null)?"NULL":retVal));
		return retVal;
	}

	public void updateDataByID(String diskSafeID, Class<?> clazz, Object data) throws RestException {
		// For example, diskSafeID "abc" and a class named Foo give "/abc/Foo".
		String url = "/"+diskSafeID+"/"+clazz.getSimpleName();
		post(url, data, null);
		debug.debug(
			"[DocStore:updateDataByID:--->]"+
			" UUID:"+diskSafeID+
			" Class:"+clazz.getSimpleName()+
			" Count:"+((data==null)?"NULL":1)
		);
	}

	public void updateDataByPath(String diskSafePath, Class<?> clazz, Object data) throws RestException {
		String url = "/"+clazz.getSimpleName();
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		post(url, data, null, headers);
		debug.debug(
			"[DocStore:updateDataByPath:--->]"+
			" PATH:"+diskSafePath+
			" Class:"+clazz.getSimpleName()+
			" Count:"+((data==null)?"NULL":1)
		);
	}

	/**
	 * The result is cast to whatever T the caller expects, with no check against clazz.
	 */
	public <T> T getDataByID(String diskSafeID, Class<?> clazz) throws RestException {
		String url = "/"+diskSafeID+"/"+clazz.getSimpleName();
		TypeFactory t = TypeFactory.defaultInstance();
		JavaType complex = t.constructType(clazz);
		T retVal = get(url,complex, null).getResultObject();
		debug.debug(
			"[DocStore:getDataByID:<---]"+
			" UUID:"+diskSafeID+
			" Class:"+clazz.getSimpleName()+
			" Count:"+((retVal==null)?"NULL":1)
		);
		return retVal;
	}

	public <T> T getDataByPath(String diskSafePath, Class<T> clazz) throws RestException {
		String url = "/"+clazz.getSimpleName();
		TypeFactory t = TypeFactory.defaultInstance();
		JavaType complex = t.constructType(clazz);
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		T retVal = get(url,complex,headers).getResultObject();
		debug.debug(
			"[DocStore:getDataByPath:<---]"+
			" PATH:"+diskSafePath+
			" Class:"+clazz.getSimpleName()+
			" Count:"+((retVal==null)?"NULL":1)
		);
		return retVal;
	}
	public <T> List<T> getDataListByPath(String diskSafePath, Class<T> clazz) throws RestException {
		String url = "/"+clazz.getSimpleName();
		TypeFactory t = TypeFactory.defaultInstance();
		JavaType complex = t.constructCollectionType(ArrayList.class, clazz);
		Header headers[] = {new BasicHeader(PATH_HEADER,diskSafePath)};
		List<T> retVal = get(url, complex, headers).getResultObject();
		debug.debug(
			"[DocStore:getDataListByPath:<---]"+
			" PATH:"+diskSafePath+
			" Class:"+clazz.getSimpleName()+
			" Count:"+((retVal==null)?"NULL":retVal.size())
		);
		// A null response becomes an empty list, so callers never get null.
		return (retVal==null)?new ArrayList<T>():retVal;
	}
	public void removeTransaction(Class<?> clazz) {
		synchronized (this.mapLock) {
			this.activeTransactions.remove(clazz);
		}
	}
	/**
	 * There are two phases. First, this thread either registers a new Transaction and becomes its
	 * creator, or joins the one already registered. Only the creator goes on to make the server
	 * call. A joiner returns as soon as addReference succeeds, which happens after the creator
	 * calls doneCreating.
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
			throw new RestException(408, "Errors.Main.interrupted");
		}

		String url = "/"+clazz.getSimpleName()+"/transaction/start";
		Header headers[] = {
			new BasicHeader(PATH_HEADER,diskSafePath),
			new BasicHeader(OWNER_HEADER,"CDP-SERVER")
		};
		// A 409 means the server-side transaction is still held, so retry every 500 ms until the
		// server accepts. Any other error is rethrown.
		waiting = true;
		while (waiting) {
			//Check for interrupt
			if(Thread.currentThread().isInterrupted()) {
				// Every exit from this loop calls doneCreating, so threads blocked in addReference
				// wake up.
				retVal.doneCreating();
				throw new RestException(408, "Errors.Main.interrupted");
			}
			try {
				post(url, null, null, headers);
				debug.debug("[DocStore:startTransaction:--->] PATH:"+diskSafePath+" Class:"+clazz.getSimpleName());
				waiting = false;
			}
			catch (RestException re) {
				if( re.getResposnseCode() == 409)
					try {
						Thread.sleep(500);
					}
					catch (InterruptedException ie){
						retVal.doneCreating();
						throw new RestException(408, "Errors.Main.interrupted");
					}
				else {
					retVal.doneCreating();
					throw re;
				}
			}
		}
		retVal.doneCreating();
		return retVal;
	}

	public void rollbackTransaction(String diskSafePath, Class<?> clazz) throws RestException {
		String url = "/"+clazz.getSimpleName()+"/transaction/rollback";
		Header headers[] = {
			new BasicHeader(PATH_HEADER,diskSafePath),
			new BasicHeader(OWNER_HEADER,"CDP-SERVER")
		};
		post(url, null, null, headers);
		debug.debug("[DocStore:rollbackTransaction:--->] PATH:"+diskSafePath+" Class:"+clazz.getSimpleName());
	}

	public void finishTransaction(String diskSafePath, Class<?> clazz) throws RestException {
		String url = "/"+clazz.getSimpleName()+"/transaction/finish";
		Header headers[] = {
			new BasicHeader(PATH_HEADER,diskSafePath),
			new BasicHeader(OWNER_HEADER,"CDP-SERVER")
		};
		post(url, null, null, headers);
		debug.debug("[DocStore:finishTransaction:--->] PATH:"+diskSafePath+" Class:"+clazz.getSimpleName());
	}

	public void clearOldTransactions() throws RestException {
		String url = "/transaction/clear";
		Header headers[] = {new BasicHeader(OWNER_HEADER,"CDP-SERVER")};
		post(url, null, null, headers);
		debug.debug("[DocStore:clearOldTransactions:--->]");
	}


	/**
	 * Serialized with the key "Path" (capital P). Unknown fields in a response are ignored.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	private class Directory {
		@JsonProperty("Path")
		public String Path = "";
	}
}
