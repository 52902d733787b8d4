package com.game.map;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the game's map server, which is not part of this project: a plain HTTP server on
 * 127.0.0.1:8765 (the "store" address in def.properties) that accepts POST /uploadmap?userId=...
 * and keeps each uploaded map as a file in DIR. The tests and the start call start().
 */
public final class MapServer {
	public static final int PORT = 8765;
	public static final File DIR = new File(System.getProperty("java.io.tmpdir"), "uploaded-maps");
	private static HttpServer server;

	private MapServer() {
	}

	/**
	 * Starts the server once; a server already listening on the port (started from another class
	 * loader) is left as it is.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		DIR.mkdirs();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/uploadmap", exchange -> {
			int status = 405;
			if ("POST".equals(exchange.getRequestMethod())) {
				String user = String.valueOf(exchange.getRequestURI().getQuery()).replaceAll("[^A-Za-z0-9=_-]", "_");
				Files.copy(exchange.getRequestBody(), new File(DIR, user + "-" + System.nanoTime() + ".tmx").toPath());
				status = 200;
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
	}
}
