/*
 * Stand-in for the ad library's back end, for runs and tests on this machine. JDK only, no build:
 *
 *   java stubs/backend/QnBackend.java <port, 0 for any free one> <folder>
 *
 * GET /config serves the folder's config.json, each {host} in it replaced by the host and port the
 * request came to, so that material URLs point back here. GET /<name> serves that file of the
 * folder (the material images). POST /report prints "report <body>" on standard output. It
 * prints "listening on <port>" once it is up.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class QnBackend {

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, folder);
            } catch (IOException e) {
                System.out.println("failed " + exchange.getRequestURI() + ": " + e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/report")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("report " + body);
            send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = folder.resolve(path.equals("/config") ? "config.json" : path.substring(1)).normalize();
        if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(folder) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] content = Files.readAllBytes(file);
        if (path.equals("/config")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            content = new String(content, StandardCharsets.UTF_8).replace("{host}", host)
                    .getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", content);
        } else {
            String type = Files.probeContentType(file);
            send(exchange, 200, type == null ? "application/octet-stream" : type, content);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
