package com.fenvoza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN of the cross-promotion kit's server, for the tests and the start launcher; not the real
 * service. It listens on 127.0.0.1:8080 (the kit's host names reach it through the JVM hosts file
 * stubs/hosts) and answers every request with the file of the same path under stubs/server/files
 * (recommendation lists, the data-center list feature1, the full-screen game, the more-games page,
 * the images), except the analytics posts to /dmdata/ReceiveServlet, which it only takes. Each
 * request is kept in requests as "METHOD path body" for the tests to check.
 **/
public class FeatureServer implements HttpHandler {
	public static final String FILES_DIR = "stubs/server/files";
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server = null;

	/**
	 * Starts serving; does nothing when already started.
	 **/
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			server.createContext("/", new FeatureServer());
			server.start();
		} catch (Exception e) {
			server = null;
			System.err.println("FeatureServer: port 8080 not available: " + e);
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			requests.add(exchange.getRequestMethod() + " " + path + " " + new String(exchange.getRequestBody().readAllBytes(), "utf-8"));
			if (path.equals("/dmdata/ReceiveServlet")) {
				Send(exchange, 200, "text/plain", "ok".getBytes("utf-8"));
				return;
			}
			File file = new File(FILES_DIR, path);
			if (!file.isFile()) {
				Send(exchange, 404, "text/plain", "not found".getBytes("utf-8"));
				return;
			}
			String type = "application/json";
			if (path.endsWith(".png")) {
				type = "image/png";
			} else if (path.endsWith(".html")) {
				type = "text/html";
			}
			Send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private static void Send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
