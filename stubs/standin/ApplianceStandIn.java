/*
 * Stand-in for the appliance's REST services (CTL, DR, VBox, system, agent update, document store,
 * cloud manager and reporting, registration, file export), which can't be had here. It prints each
 * request it gets and answers from reply lines "METHOD PATH STATUS [BODY]"; several lines for one
 * METHOD and PATH are answered in turn, the last one repeating. Otherwise it does the document
 * store's own work: bodies kept per path and DiskSafePath, and transactions that answer 409 while
 * open. Start: java stubs/standin/ApplianceStandIn.java PORT REPLIES-FILE
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class ApplianceStandIn {

	private static final String[] OK = {"200", ""};

	private final HttpServer server;
	private final Map<String, List<String[]>> replies = new HashMap<String, List<String[]>>();
	private final Map<String, String> documents = new HashMap<String, String>();
	private final Set<String> openTransactions = new HashSet<String>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private volatile Headers lastHeaders;

	/**
	 * Listens on 127.0.0.1 at the given port; 0 takes a free one.
	 */
	public ApplianceStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public String getURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Adds one reply line: METHOD PATH STATUS and an optional JSON body.
	 */
	public synchronized void reply(String line) {
		String[] parts = line.trim().split(" ", 4);
		replies.computeIfAbsent(parts[0] + " " + parts[1], k -> new ArrayList<String[]>())
				.add(new String[]{parts[2], parts.length > 3 ? parts[3] : ""});
	}

	/**
	 * The requests seen so far, one line each, as they are printed.
	 */
	public List<String> getRequests() {
		return requests;
	}

	public Headers getLastHeaders() {
		return lastHeaders;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().toString();
		String diskSafePath = exchange.getRequestHeaders().getFirst("DiskSafePath");
		String owner = exchange.getRequestHeaders().getFirst("TransactionOwner");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String line = method + " " + path
				+ (diskSafePath == null ? "" : " DiskSafePath=" + diskSafePath)
				+ (owner == null ? "" : " TransactionOwner=" + owner)
				+ (body.isEmpty() ? "" : " " + body);
		lastHeaders = exchange.getRequestHeaders();
		requests.add(line);
		System.out.println(line);

		String[] answer = answer(method, path, diskSafePath, body);
		byte[] out = answer[1].getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(Integer.parseInt(answer[0]), out.length == 0 ? -1 : out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private synchronized String[] answer(String method, String path, String diskSafePath, String body) {
		List<String[]> queued = replies.get(method + " " + path);
		if (queued != null) {
			return queued.size() > 1 ? queued.remove(0) : queued.get(0);
		}
		String transaction = path.substring(0, path.lastIndexOf('/')) + " " + diskSafePath;
		if (method.equals("POST") && path.equals("/transaction/clear")) {
			openTransactions.clear();
		} else if (method.equals("POST") && path.endsWith("/transaction/start")) {
			return openTransactions.add(transaction) ? OK : new String[]{"409", ""};
		} else if (method.equals("POST") && (path.endsWith("/transaction/finish") || path.endsWith("/transaction/rollback"))) {
			openTransactions.remove(transaction);
		} else if (method.equals("POST") || method.equals("PUT")) {
			documents.put(path + " " + diskSafePath, body);
		} else if (method.equals("GET")) {
			String document = documents.get(path + " " + diskSafePath);
			return document == null ? new String[]{"404", ""} : new String[]{"200", document};
		}
		return OK;
	}

	public static void main(String[] args) throws IOException {
		ApplianceStandIn standIn = new ApplianceStandIn(Integer.parseInt(args[0]));
		for (String line : Files.readAllLines(Paths.get(args[1]))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				standIn.reply(line);
			}
		}
		System.out.println("Listening on " + standIn.getURL());
	}
}
