/*
 * Exercises DocStoreClient and its Transaction objects. A transaction is keyed by disk-safe path
 * and context class. Start, finish and rollback each POST to /<class simple
 * name>/transaction/<verb>, and the recorded line shows the DiskSafePath and
 * TransactionOwner=CDP-SERVER values. A start answered with 409 is sent again until it gets an
 * answer other than 409. While that start is pending, another thread on the same client asking for
 * the same path and class joins it instead of sending its own start. The threaded tests call
 * awaitRequest so that the first start has gone out before the second thread acts.
 */
package com.dalralin.rest.docstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalralin.rest.RestException;
import com.dalralin.rest.StandInBase;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class DocStoreClientTest extends StandInBase {

	private static final String DS = "/backups/ds1";
	/**
	 * These are the expected recorded lines; the path uses the simple name of the context class,
	 * here String.
	 */
	private static final String START = "POST /String/transaction/start DiskSafePath=" + DS + " TransactionOwner=CDP-SERVER";
	private static final String FINISH = "POST /String/transaction/finish DiskSafePath=" + DS + " TransactionOwner=CDP-SERVER";

	/**
	 * Counts the recorded lines that exactly match a request, which tells how many times start or
	 * finish was sent among the other traffic.
	 */
	private int count(String request) {
		return (int) requests().stream().filter(request::equals).count();
	}

	/**
	 * Polls every 50 ms, up to 100 times (about 5 s), until the request has been seen. It returns
	 * quietly on timeout, so a request that never came is caught by the assertions that follow.
	 */
	private void awaitRequest(String request) throws InterruptedException {
		for (int i = 0; i < 100 && !requests().contains(request); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void registerDiskSafe() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		docStore.setID(DS, "id-1");
		docStore.addDiskSafeDirectory(DS);
		docStore.removeDiskSafeDirectory(DS);
		docStore.initializeMetadata(DS, "id-1");
		// setID posts the id as a JSON string to /id, while initializeMetadata puts the id in the
		// path and sends no body.
		assertEquals(Arrays.asList("POST /id DiskSafePath=" + DS + " \"id-1\"",
				"POST /directories/add {\"Path\":\"" + DS + "\"}",
				"POST /directories/delete {\"Path\":\"" + DS + "\"}",
				"POST /id-1/init DiskSafePath=" + DS), requests());
	}

	@Test
	public void version() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		docStore.setVersion(DS, 3);
		// No reply is queued, so the test relies on the value written by setVersion being what
		// getVersion reads back.
		assertEquals(Integer.valueOf(3), docStore.getVersion(DS));
		assertLastRequest("GET /version DiskSafePath=" + DS);
	}

	@Test
	public void metadata() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		docStore.updateDataByID("id-1", Map.class, Map.of("size", 7));
		Map<?, ?> byId = docStore.getDataByID("id-1", Map.class);
		// The value comes back as an Integer 7; a Long would not equal the boxed int here.
		assertEquals(7, byId.get("size"));
		docStore.updateDataByPath(DS, String.class, "note");
		assertEquals("note", docStore.getDataByPath(DS, String.class));
		// updateDataByPath accepts a list when given an element class, and getDataListByPath reads
		// that list back.
		docStore.updateDataByPath(DS, Integer.class, Arrays.asList(1, 2));
		assertEquals(Arrays.asList(1, 2), docStore.getDataListByPath(DS, Integer.class));
		docStore.updateDataByPath(DS, Long.class, null);
		// A stored null reads back as an empty list, not as null.
		assertEquals(0, docStore.getDataListByPath(DS, Long.class).size());
	}

	@Test(timeout = 10000)
	public void startTransactionWaitsWhileTheServerAnswers409() throws Exception {
		standIn.reply("POST /String/transaction/start 409");
		standIn.reply("POST /String/transaction/start 200");
		// The 409 makes the client send the start again; the transaction's context is the class
		// that was passed in.
		Transaction transaction = new DocStoreClient(url).startTransaction(DS, String.class);
		assertEquals(String.class, transaction.getContext());
		// The two starts counted are the 409 attempt and the 200 attempt.
		assertEquals(2, count(START));
	}

	@Test(timeout = 10000)
	public void interruptedStartGives408() throws Exception {
		standIn.reply("POST /String/transaction/start 409");
		DocStoreClient docStore = new DocStoreClient(url);
		AtomicReference<RestException> thrown = new AtomicReference<RestException>();
		Thread thread = new Thread(() -> {
			try {
				docStore.startTransaction(DS, String.class);
			} catch (RestException e) {
				thrown.set(e);
			}
		});
		thread.start();
		awaitRequest(START);
		// The thread is interrupted after its first start has been seen. The client reports the
		// interruption as a RestException with code 408 and the fixed message checked below.
		thread.interrupt();
		// The join is bounded, so a thread that never stops cannot hold the test past its timeout.
		thread.join(5000);
		assertEquals(408, thrown.get().getResposnseCode());
		assertEquals("The operation was interrupted.", thrown.get().getMessage());
	}

	@Test(timeout = 10000)
	public void threadsOfOneClientShareTheOpenTransaction() throws Exception {
		standIn.reply("POST /String/transaction/start 409");
		standIn.reply("POST /String/transaction/start 200");
		DocStoreClient docStore = new DocStoreClient(url);
		AtomicReference<Transaction> created = new AtomicReference<Transaction>();
		Thread creator = new Thread(() -> {
			try {
				created.set(docStore.startTransaction(DS, String.class));
			} catch (RestException e) {
				throw new RuntimeException(e);
			}
		});
		creator.start();
		awaitRequest(START);
		// This call comes while the creator is still retrying after its 409. It gets the creator's
		// Transaction object and sends no start of its own, so only the creator's two attempts are
		// counted.
		Transaction joined = docStore.startTransaction(DS, String.class);
		creator.join();
		assertSame(created.get(), joined);
		assertEquals(2, count(START));

		// joined and created are the same object with two holders: the first finish sends nothing,
		// and the second sends the one FINISH.
		joined.finish();
		assertEquals(0, count(FINISH));
		created.get().finish();
		assertEquals(1, count(FINISH));

		// Once the shared transaction has finished, a new start sends a fresh, third request
		// instead of reusing it.
		docStore.startTransaction(DS, String.class).rollback();
		assertEquals(3, count(START));
	}

	@Test(timeout = 10000)
	public void aWaitingThreadStartsItsOwnTransactionWhenTheCreatorFails() throws Exception {
		standIn.reply("POST /String/transaction/start 409");
		standIn.reply("POST /String/transaction/start 500");
		standIn.reply("POST /String/transaction/start 200");
		DocStoreClient docStore = new DocStoreClient(url);
		AtomicReference<RestException> thrown = new AtomicReference<RestException>();
		Thread creator = new Thread(() -> {
			try {
				docStore.startTransaction(DS, String.class);
			} catch (RestException e) {
				thrown.set(e);
			}
		});
		creator.start();
		awaitRequest(START);
		// The creator gets a 409 and then a 500 and fails. This thread, which was waiting on it,
		// then sends its own start, gets the 200, and finishes, for 3 starts and 1 finish in
		// total.
		docStore.startTransaction(DS, String.class).finish();
		creator.join();
		assertEquals(500, thrown.get().getResposnseCode());
		assertEquals(3, count(START));
		assertEquals(1, count(FINISH));
	}

	@Test
	public void runFinishesOrRollsBack() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		// run returns the supplier's value and then finishes the transaction.
		assertEquals(Integer.valueOf(42), docStore.startTransaction(DS, String.class).run(() -> 42));
		assertLastRequest(FINISH);
		try {
			// A checked IOException from the body is rethrown wrapped in a RuntimeException with
			// the same message, and the transaction is rolled back.
			docStore.startTransaction(DS, String.class).run(() -> {
				throw new IOException("disk gone");
			});
			fail();
		} catch (RuntimeException e) {
			assertEquals("disk gone", e.getMessage());
			assertTrue(e.getCause() instanceof IOException);
		}
		assertLastRequest("POST /String/transaction/rollback DiskSafePath=" + DS + " TransactionOwner=CDP-SERVER");
	}

	@Test
	public void finishAndRollbackTryAllAndNameEachFailure() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		standIn.reply("POST /String/transaction/finish 500");
		standIn.reply("POST /Long/transaction/finish 500");
		try {
			// finishTransactions finishes every transaction even after one has failed. It then
			// throws a single RestException naming the failed context classes, in list order and
			// comma-separated. There are 6 requests: 3 starts and 3 finishes.
			Transaction.finishTransactions(Arrays.asList(docStore.startTransaction(DS, String.class),
					docStore.startTransaction(DS, Integer.class), docStore.startTransaction(DS, Long.class)));
			fail();
		} catch (RestException e) {
			assertEquals("The following transactions failed to complete: String, Long", e.getMessage());
		}
		assertEquals(6, requests().size());
		standIn.reply("POST /Integer/transaction/rollback 500");
		try {
			// The rollback of Short is still sent after the rollback of Integer has failed, and
			// only Integer is named in the message.
			Transaction.rollbackTransactions(Arrays.asList(docStore.startTransaction(DS, Integer.class),
					docStore.startTransaction(DS, Short.class)));
			fail();
		} catch (RestException e) {
			assertEquals("The following transactions failed to roll back: Integer", e.getMessage());
		}
		assertLastRequest("POST /Short/transaction/rollback DiskSafePath=" + DS + " TransactionOwner=CDP-SERVER");
	}

	@Test
	public void clearOldTransactions() throws Exception {
		DocStoreClient docStore = new DocStoreClient(url);
		docStore.clearOldTransactions();
		assertLastRequest("POST /transaction/clear TransactionOwner=CDP-SERVER");
		standIn.reply("POST /transaction/clear 500");
		standIn.reply("POST /transaction/clear 500");
		standIn.reply("POST /transaction/clear 200");
		try {
			// With false, the first 500 is thrown at once. With true, the call goes on past the
			// second 500 to the 200, giving 1 + 1 + 2 = 4 clear requests.
			docStore.clearOldTransactions(false);
			fail();
		} catch (RestException e) {
			assertEquals(500, e.getResposnseCode());
		}
		docStore.clearOldTransactions(true);
		assertEquals(4, count("POST /transaction/clear TransactionOwner=CDP-SERVER"));
	}
}
