/*
 * Stand-in for the feedback upload service (POST <host>/server/evaluation/upload) that the
 * feedback centre reaches through com.common.baselibrary.http.Api.postRequest(callback, body).
 * The real service isn't rebuilt: this is a small HTTP server on loopback that reads the
 * multipart form the app sends (content, email, and the zip of attachments), checks it, keeps
 * each accepted upload in memory and in a folder, and answers {"code":200,...} or an error code.
 *
 * Start: java -cp <classpath> server.feedback.FeedbackServer [port] [folder]  (default 8002), then
 * point the app at it with -Dp2plus.feedback.uploadUrl=http://127.0.0.1:<port>/server/evaluation/upload.
 */
package server.feedback;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FeedbackServer {
    public static final String PATH = "/server/evaluation/upload";

    /** One accepted upload. */
    public static final class Upload {
        public final int id;
        public final String content;
        public final String email;
        public final List<String> entries;

        Upload(int id, String content, String email, List<String> entries) {
            this.id = id;
            this.content = content;
            this.email = email;
            this.entries = entries;
        }
    }

    private final HttpServer server;
    private final File folder;
    private final Gson gson = new Gson();
    public final List<Upload> uploads = new ArrayList<>();

    private FeedbackServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** Starts on loopback; port 0 takes a free port. */
    public static FeedbackServer start(int port, File folder) throws IOException {
        return new FeedbackServer(port, folder);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, error(405, "POST only"));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m == null || !m.find()) {
                answer(exchange, 400, error(400, "multipart form expected"));
                return;
            }
            Map<String, byte[]> parts = parse(readAll(exchange.getRequestBody()), m.group(1));
            String content = text(parts.get("content"));
            String email = text(parts.get("email"));
            byte[] zip = parts.get("file");
            if (content == null || content.trim().isEmpty()) {
                answer(exchange, 200, error(400, "content missing"));
                return;
            }
            List<String> entries = new ArrayList<>();
            if (zip != null) {
                try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        entries.add(e.getName());
                    }
                }
                if (entries.isEmpty()) {
                    answer(exchange, 200, error(400, "file is not a zip"));
                    return;
                }
            }
            Upload upload;
            synchronized (uploads) {
                upload = new Upload(uploads.size() + 1, content, email, entries);
                uploads.add(upload);
            }
            if (folder != null && zip != null) {
                folder.mkdirs();
                Files.write(new File(folder, "feedback-" + upload.id + ".zip").toPath(), zip);
            }
            reply.put("code", 200);
            reply.put("msg", "ok");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", upload.id);
            data.put("entries", entries);
            reply.put("data", data);
            answer(exchange, 200, reply);
        } catch (RuntimeException e) {
            answer(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private void answer(HttpExchange exchange, int status, Map<String, Object> reply) throws IOException {
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, byte[]> parse(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                throw new IllegalArgumentException("broken multipart body");
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.put(name.group(1), data);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8002;
        File folder = new File(args.length > 1 ? args[1] : "feedback-uploads");
        FeedbackServer server = start(port, folder);
        System.out.println("feedback stand-in listening on " + server.url());
    }
}
