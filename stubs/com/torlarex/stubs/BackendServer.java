/*
 * Stand-in for the machine backend: a small HTTP server on 127.0.0.1 that serves each machine's
 * template, GET /machines/{id}/template, from the JSON file {id}.json in its folder (by default
 * stubs/backend), and 404 for an id it has no file for.
 */
package com.torlarex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final Pattern TEMPLATE = Pattern.compile("/machines/([A-Za-z0-9_-]+)/template");

    private final File folder;
    private final int port;
    private HttpServer server;

    /** Port 0 takes a free port. */
    public BackendServer(File folder, int port) {
        this.folder = folder;
        this.port = port;
    }

    public BackendServer(int port) {
        this(new File(System.getProperty("backend.stub.dir", "stubs/backend")), port);
    }

    public synchronized BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** The origin to give the app as its backend URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Matcher matcher = TEMPLATE.matcher(exchange.getRequestURI().getPath());
        File file = matcher.matches() ? new File(folder, matcher.group(1) + ".json") : null;
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
