package com.dalralin.rest.docstore;

import com.dalralin.rest.RestException;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpStatus;

/**
 * A base class for a transaction used to obtain a distributed exclusive lock for a given backup.
 */
public class Transaction {
	private DocStoreClient client;
	private String diskSafePath;
	private Class<?> context;
	
	public Transaction(DocStoreClient client, String diskSafePath, Class<?> context) {
		super();
		this.client = client;
		this.diskSafePath = diskSafePath;
		this.context = context;
	}
	
	public void rollback() throws RestException {
		client.rollbackTransaction(diskSafePath, context);
	}
	
	public void finish() throws RestException {
		client.finishTransaction(diskSafePath, context);
	}

	public Class<?> getContext() {
		return context;
	}
	
	/**
	 * Tries every transaction even after a failure, then throws once, listing every one that
	 * failed.
	 */
	public static void rollbackTransactions(List<Transaction> transactions) throws RestException {
		String exceptionStr = "The following transactions failed to roll back: ";
		boolean failed = false;
		
		for(Transaction t : transactions) {
			try {
				t.rollback();
			} catch (Exception e) {
				if (failed) exceptionStr += ", ";
				failed = true;
				// This is the Transaction class name, not the context, so every entry reads
				// "Transaction".
				exceptionStr += t.getClass().getSimpleName();
			}
		}
		
		if (failed) {
			throw new RestException(HttpStatus.SC_INTERNAL_SERVER_ERROR, "Labels.UI.log-activity", exceptionStr);
		}
	}
	
	public static void finishTransactions(List<Transaction> transactions) throws RestException {
		String exceptionStr = "The following transactions failed to complete: ";
		boolean failed = false;
		
		for(Transaction t : transactions) {
			try {
				t.finish();
			} catch (Exception e) {
				if (failed) exceptionStr += ", ";
				failed = true;
				exceptionStr += t.getClass().getSimpleName();
			}
		}
		
		if (failed) {
			throw new RestException(HttpStatus.SC_INTERNAL_SERVER_ERROR, "Labels.UI.log-activity", exceptionStr);
		}
	}
	
	/**
	 * Finishes on success and rolls back on any exception, including one thrown by finish. Checked
	 * exceptions are wrapped in RuntimeException, with the rollback error added to the message if
	 * rollback also fails.
	 */
	public <T> T run(Callable<T> method) {
		try {
			T retVal = method.call();
			finish();
			return retVal;
		} catch (Exception e) {
			try {
				rollback();
			} catch (Exception e2) {
				throw new RuntimeException(e.getLocalizedMessage() + " (Rollback failed: " + e2.getLocalizedMessage() + ")", e);
			}
			throw new RuntimeException(e.getLocalizedMessage(), e);
		}
	}
}
