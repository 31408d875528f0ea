/*
 * Stand-in for the update server (the app names it http://update-service.example/v; it is never
 * reached): a small HTTP server on loopback, reached through the setting "p2plus.update.baseUrl"
 * (a system property; see com.common.baselibrary.util.APIUtils). It answers the update-info GET
 * /v/<tenantAppId>-<currentVersion>-<channelCode>-android from the version table it is given, and
 * serves the update files of a folder under /files/<name>.
 *
 * Answer: {"code":200,"msg":"ok","data":{"version","allowLowestVersion","downloadUrl",
 * "forceUpdate","description"}} when the table holds a newer version for that tenant and channel;
 * {"code":201,"msg":"no newer version"} when the caller already has it; {"code":404,...} when the
 * table knows neither. Versions compare number by number ("1.2.10" > "1.2.9"; missing numbers
 * count as 0; anything but digits in a part is skipped, so "3_FC" is 3).
 *
 * Run on its own: java -cp <classpath> server.update.UpdateServer PORT TABLE FILES_DIR, then
 * -Dp2plus.update.baseUrl=http://127.0.0.1:PORT/v for the app,
 * where TABLE has one line per entry, tab-separated:
 * tenantAppId channelCode version allowLowestVersion forceUpdate fileName description-json.
 */
package server.update;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer implements Closeable {
    private final HttpServer server;
    private final File filesDir;
    private final Map<String, String[]> table = new ConcurrentHashMap<>();
    private final List<String> infoRequests = new CopyOnWriteArrayList<>();
    private final List<String> fileRequests = new CopyOnWriteArrayList<>();

    /** Starts on loopback; port 0 takes any free port. */
    public UpdateServer(int port, File filesDir) throws IOException {
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v/", this::answerInfo);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /** Adds or replaces the newest version that a tenant and channel offer. */
    public UpdateServer put(String tenantAppId, String channelCode, String version, String allowLowestVersion,
                            int forceUpdate, String fileName, String description) {
        table.put(tenantAppId + "-" + channelCode, new String[]{version, allowLowestVersion, String.valueOf(forceUpdate), fileName, description});
        return this;
    }

    /** The value for the setting "p2plus.update.baseUrl". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v";
    }

    /** The paths of the info requests received so far, e.g. "/v/fw_p3-1.0.0.1-test-android". */
    public List<String> infoRequests() {
        return new ArrayList<>(infoRequests);
    }

    /** The paths of the file requests received so far, e.g. "/files/RS300_P3_1.0.0.2.zip". */
    public List<String> fileRequests() {
        return new ArrayList<>(fileRequests);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answerInfo(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        infoRequests.add(path);
        JsonObject answer = new JsonObject();
        String name = path.substring("/v/".length());
        int first = name.indexOf('-');
        String[] tail = name.substring(first + 1).split("-");
        if (first < 0 || tail.length < 3 || !"android".equals(tail[tail.length - 1])) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "expected /v/<tenantAppId>-<version>-<channelCode>-android");
            send(exchange, 400, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String tenantAppId = name.substring(0, first);
        String channelCode = tail[tail.length - 2];
        String currentVersion = name.substring(first + 1, name.length() - channelCode.length() - "-android".length() - 1);
        String[] entry = table.get(tenantAppId + "-" + channelCode);
        if (entry == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "unknown tenant or channel");
        } else if (compareVersions(entry[0], currentVersion) <= 0) {
            answer.addProperty("code", 201);
            answer.addProperty("msg", "no newer version");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("version", entry[0]);
            data.addProperty("allowLowestVersion", entry[1]);
            data.addProperty("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + entry[3]);
            data.addProperty("forceUpdate", Integer.parseInt(entry[2]));
            data.addProperty("description", entry[4]);
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        fileRequests.add(exchange.getRequestURI().getPath());
        File file = new File(filesDir, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile() || !file.getParentFile().getCanonicalFile().equals(filesDir.getCanonicalFile())) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.indexOf('-') > 6) {
            // A range "bytes=from-[to]" gets that part, 206 and Content-Range, as the downloader asks.
            int dash = range.indexOf('-');
            int from = Integer.parseInt(range.substring(6, dash).trim());
            String toText = range.substring(dash + 1).trim();
            int to = toText.isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(toText), bytes.length - 1);
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, new byte[0], "text/plain");
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            send(exchange, 206, Arrays.copyOfRange(bytes, from, to + 1), "application/octet-stream");
            return;
        }
        send(exchange, 200, bytes, "application/octet-stream");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Below 0 when a is older than b, 0 when the same, above 0 when newer. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? number(pa[i]) : 0;
            long nb = i < pb.length ? number(pb[i]) : 0;
            if (na != nb) {
                return Long.compare(na, nb);
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: UpdateServer PORT TABLE FILES_DIR");
            System.exit(2);
        }
        UpdateServer updateServer = new UpdateServer(Integer.parseInt(args[0]), new File(args[2]));
        for (String line : Files.readAllLines(new File(args[1]).toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length >= 7 && !line.startsWith("#")) {
                updateServer.put(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), f[5], f[6]);
            }
        }
        System.out.println("update server at " + updateServer.baseUrl());
    }
}
