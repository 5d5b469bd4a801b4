/*
 * Tests HttpUtils against a local HttpServer that echoes the method, the raw query and the body.
 * This shows where GET and POST put the name and value pairs, and that only a 200 answer returns a
 * body.
 */
package me.galvelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.List;
import java.util.Map;

public class HttpUtilsTest {
    private HttpServer server;
    private String url;
    private final List<Map.Entry<String, String>> pairs = List.of(
            new SimpleEntry<>("a", "x y"), new SimpleEntry<>("b", ""), new SimpleEntry<>("c", "1"));

    /** Answers with what it got: the method, then the query or the body. */
    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system pick a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body)
                    .getBytes(StandardCharsets.UTF_8);
            // Only the /missing path answers 404. Every other path answers 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostSendThePairsAndOnlyA200GivesTheBody() {
        // GET drops the pair with the empty value b and encodes the space as "+". The trailing
        // space is the empty body.
        assertEquals("GET a=x+y&c=1 ", HttpUtils.sendHttpRequestByGet(url + "/", pairs));
        // POST keeps b= in the body. getRawQuery() gives null with no query, so "null" is printed.
        assertEquals("POST null a=x+y&b=&c=1", HttpUtils.sendHttpRequestByPost(url + "/", pairs));
        assertNull(HttpUtils.sendHttpRequestByGet(url + "/missing", pairs));
    }
}
