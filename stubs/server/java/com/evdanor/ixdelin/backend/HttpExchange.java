package com.evdanor.ixdelin.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP/1.1 request as a proxy receives it ("GET http://host:port/path?query HTTP/1.1", headers, a
 * Content-Length body) and its answer; used by {@link BackendServer}, which stands in for the app's backend.
 * A connection serves requests one after another until the client closes it.
 */
class HttpExchange {
    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    final String method;
    final URI uri;
    final Map<String, String> headers = new HashMap<>();
    final byte[] body;
    private final OutputStream out;

    private HttpExchange(String method, URI uri, byte[] body, OutputStream out) {
        this.method = method;
        this.uri = uri;
        this.body = body;
        this.out = out;
    }

    static void serve(Socket socket, Handler handler) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                for (int n = 0; n < body.length; ) {
                    int r = in.read(body, n, body.length - n);
                    if (r < 0) {
                        return;
                    }
                    n += r;
                }
                URI uri = URI.create(request[1].replace(" ", "%20"));
                HttpExchange exchange = new HttpExchange(request[0], uri, body, out);
                exchange.headers.putAll(headers);
                handler.handle(exchange);
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    void respond(int code, String contentType, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }
}
