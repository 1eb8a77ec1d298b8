/*
 * Stand-in for the records web service (CloudKit's records/query), which cannot be reached here.
 * It answers a query with the records of its own data file (records.json beside this folder) whose
 * record type and zone match, wants a ckAPIToken, and serves the media that those records link,
 * with the links made absolute to its own address. It listens on the loopback address, on a free
 * port.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class RecordsServer {
    private static final String QUERY_PATH = "/database/1/iCloud.com.BedTimeStories.app/production/public/records/query";

    private final Path folder;
    private final JsonArray records;
    private final HttpServer server;

    public RecordsServer(Path folder) throws IOException {
        this.folder = folder;
        records = JsonParser.parseString(Files.readString(folder.resolve("records.json")))
                .getAsJsonObject().getAsJsonArray("records");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(QUERY_PATH, this::query);
        server.createContext("/media/", this::media);
        server.start();
    }

    /** The base URL, with the trailing slash that Retrofit needs. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void query(HttpExchange exchange) throws IOException {
        String token = tokenOf(exchange.getRequestURI().getRawQuery());
        if (!"POST".equals(exchange.getRequestMethod()) || !QUERY_PATH.equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, error("NOT_FOUND", "No such service"));
            return;
        }
        // Any non-empty ckAPIToken passes here, whereas CloudKit checks the token against the
        // container and rejects an unknown one.
        if (token == null || token.isEmpty()) {
            send(exchange, 401, error("AUTHENTICATION_REQUIRED", "ckAPIToken is missing"));
            return;
        }
        JsonObject request;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = JsonParser.parseReader(body).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, error("BAD_REQUEST", "The body is not a records query"));
            return;
        }
        // Only query.recordType and zoneID.zoneName are read. Unlike CloudKit, which applies
        // filterBy, sortBy and resultsLimit and pages with a continuationMarker, this stub ignores
        // them and returns every match at once in data-file order.
        String recordType = request.getAsJsonObject("query").get("recordType").getAsString();
        String zone = request.getAsJsonObject("zoneID").get("zoneName").getAsString();
        JsonArray answer = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            if (recordType.equals(record.get("recordType").getAsString())
                    && zone.equals(record.getAsJsonObject("zoneID").get("zoneName").getAsString())) {
                JsonObject fields = record.getAsJsonObject("fields");
                for (String link : new String[]{"AudioImage", "AudioLink"}) {
                    if (fields.has(link)) {
                        JsonObject field = fields.getAsJsonObject(link);
                        field.addProperty("value", url() + field.get("value").getAsString());
                    }
                }
                answer.add(record);
            }
        }
        JsonObject response = new JsonObject();
        response.add("records", answer);
        send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        Path file = folder.resolve("media").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, error("NOT_FOUND", "No such file"));
        }
    }

    private static String tokenOf(String query) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith("ckAPIToken=")) return pair.substring("ckAPIToken=".length());
        }
        return null;
    }

    private static byte[] error(String code, String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("serverErrorCode", code);
        error.addProperty("reason", reason);
        return error.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
