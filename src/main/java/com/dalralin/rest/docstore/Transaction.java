package com.dalralin.rest.docstore;

import com.dalralin.rest.RestException;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpStatus;

/**
 * A base class for a transaction used to obtain a distributed exclusive lock for a given backup.
 * A reference-counted share of one server-side transaction. countDown starts at 1 for the creator.
 * addReference adds one, and finish or rollback subtracts one. For example, a creator plus two
 * joiners gives 3, and the third finish/rollback call reaches 0 and contacts the server.
 */
public class Transaction {
	private DocStoreClient client;
	private String diskSafePath;
	private Class<?> context;
	private Object countDownLock;
	private int countDown;
	private boolean ready;
	
	public Transaction(DocStoreClient client, String diskSafePath, Class<?> context) {
		super();
		this.client = client;
		this.diskSafePath = diskSafePath;
		this.context = context;
		this.countDownLock = new Object();
		this.countDown = 1;
		this.ready = false;
	}

	/**
	 * This method is called by a thread that is trying to utilize an active transaction.
	 * If the transaction is waiting to be created, this method will make the calling thread
	 * wait until its creation is complete.  This method will return true if the thread is
	 * cleared to use the transaction; if the transaction has been completed since the thread
	 * obtained the transaction object, this method will return false.
	 * 
	 * @throws InterruptedException if this thread is unexpectedly interrupted.
	 */
	public boolean addReference() throws InterruptedException {
		synchronized (this.countDownLock) {
			while(!this.ready)
				this.countDownLock.wait();
			// A count of 0 or less means the transaction is closed, and the caller must start a
			// new one.
			if(this.countDown <= 0)
				return false;
			this.countDown++;
			return true;
		}
	}
	
	public void rollback() throws RestException {
		synchronized (this.countDownLock) {
			this.countDown--;
			// Only the last holder's call reaches the server. Earlier rollbacks or finishes only
			// decrement the count.
			if(this.countDown > 0)
				return;
			// The entry is removed under the lock, and before the server call, so startTransaction
			// creates a fresh entry rather than joining this one. The server request is made
			// outside the lock. Below 0, a failed finish has already removed it.
			if(this.countDown == 0)
				this.client.removeTransaction(this.context);
		}
		client.rollbackTransaction(diskSafePath, context);
	}
	
	public void finish() throws RestException {
		synchronized (this.countDownLock) {
			this.countDown--;
			if(this.countDown > 0)
				return;
			this.client.removeTransaction(this.context);
		}
		client.finishTransaction(diskSafePath, context);
	}

	/**
	 * Used by the DocStoreClient to determine when it should remove the object
	 * from its registry of transactions without accidentally blocking a waiting thread.
	 */
	public boolean isFinished() {
		synchronized (this.countDownLock) {
			return this.countDown <= 0;
		}
	}

	public void doneCreating(boolean started) {
		synchronized (this.countDownLock) {
			// A transaction the server never started is closed, so waiting threads start their own.
			if(!started) {
				this.countDown = 0;
				this.client.removeTransaction(this.context);
			}
			this.ready = true;
			this.countDownLock.notifyAll();
		}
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
				exceptionStr += t.getContext().getSimpleName();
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
				exceptionStr += t.getContext().getSimpleName();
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
