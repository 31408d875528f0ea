/*
 * Stand-in for the account (sign-in) service the app reaches through
 * com.common.baselibrary.http.RetrofitAPIRequest. The real service isn't rebuilt: this is a small
 * HTTP server on loopback answering the eleven user/* calls the app makes, keeping accounts,
 * tokens and verification codes in memory. Codes are "mailed" by printing them and keeping them in
 * an outbox; the answers also carry them in "code", the field the app reads.
 *
 * Start: java -cp <classpath> server.account.AccountServer [port]  (default 8001), then point the
 * app at it with -Dp2plus.api.baseUrl=http://127.0.0.1:<port>.
 */
package server.account;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {
    // errno values the app maps to its messages (ErrorCode)
    static final int ACCOUNT_OCCUPATION = 100003;
    static final int USER_NAME_NOT_EXISTENCE = 100007;
    static final int PASSWORD_ERROR = 100008;
    static final int OLD_PASSWORD_ERROR = 100009;
    static final int CODE_NOT_FOUND = 100019;
    static final int CODE_ERROR = 100020;
    static final int INFO_ERROR = 100000;
    static final int TOKEN_NOT = 403;

    private static final class Account {
        String email;
        String password;
        String userName;
        String headId = "";
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    // "purpose:email" -> code not yet used
    private final Map<String, String> codes = new HashMap<>();
    // email -> the last code sent to it
    private final Map<String, String> outbox = new HashMap<>();
    private final HttpServer server;

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/", this::handle);
        server.start();
    }

    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public static void main(String[] args) throws IOException {
        AccountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8001);
        System.out.println("Account stand-in listening on " + s.baseUrl());
    }

    /** The address to give the app as p2plus.api.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code mailed to this address, or null. */
    public synchronized String mailedCode(String email) {
        return outbox.get(email);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/user/".length());
            String route = ex.getRequestMethod() + " " + path;
            JsonObject body = readBody(ex);
            JsonObject answer;
            synchronized (this) {
                answer = answer(route, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (answer == null) {
                send(ex, 404, error(404, "no such call: " + route));
            } else {
                int errno = answer.get("errno").getAsInt();
                send(ex, errno == TOKEN_NOT ? 403 : 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 200, error(INFO_ERROR, "bad request"));
        }
    }

    private JsonObject answer(String route, JsonObject body, String token) {
        switch (route) {
            case "POST login": {
                Account a = accounts.get(str(body, "email"));
                if (a == null) return error(USER_NAME_NOT_EXISTENCE, "user not found");
                if (!a.password.equals(str(body, "password"))) return error(PASSWORD_ERROR, "wrong password");
                String t = UUID.randomUUID().toString();
                tokens.put(t, a.email);
                JsonObject r = userJson(a);
                r.addProperty("token", t);
                return r;
            }
            case "PUT preRegister": {
                String email = str(body, "email");
                if (email.isEmpty()) return error(INFO_ERROR, "email missing");
                if (accounts.containsKey(email)) return error(ACCOUNT_OCCUPATION, "account taken");
                return codeSent("register", email);
            }
            case "POST register": {
                String email = str(body, "email");
                if (accounts.containsKey(email)) return error(ACCOUNT_OCCUPATION, "account taken");
                JsonObject bad = useCode("register", email, str(body, "code"));
                if (bad != null) return bad;
                Account a = new Account();
                a.email = email;
                a.password = str(body, "password");
                a.userName = str(body, "userName");
                accounts.put(email, a);
                return ok();
            }
            case "POST retrievePassword": {
                String email = str(body, "email");
                if (!accounts.containsKey(email)) return error(USER_NAME_NOT_EXISTENCE, "user not found");
                return codeSent("retrieve", email);
            }
            case "POST updatePassword": {
                Account a = accounts.get(str(body, "email"));
                if (a == null) return error(USER_NAME_NOT_EXISTENCE, "user not found");
                JsonObject bad = useCode("retrieve", a.email, str(body, "code"));
                if (bad != null) return bad;
                a.password = str(body, "newPassword");
                return ok();
            }
            default:
                break;
        }
        // the rest need a token from login
        Account a = token == null ? null : accounts.get(tokens.get(token));
        switch (route) {
            case "POST password":
            case "POST updateUserName":
            case "POST logout":
            case "GET info":
            case "PUT preWriteOff":
            case "DELETE writeOff":
                // no token at all is a missing parameter; a token sent but unknown is refused
                if (token == null) return error(INFO_ERROR, "token missing");
                if (a == null) return error(TOKEN_NOT, "token refused");
                break;
            default:
                return null;
        }
        switch (route) {
            case "POST password":
                if (!a.password.equals(str(body, "oriPassword"))) return error(OLD_PASSWORD_ERROR, "old password wrong");
                a.password = str(body, "newPassword");
                return ok();
            case "POST updateUserName":
                a.userName = str(body, "userName");
                return ok();
            case "POST logout":
                tokens.remove(token);
                return ok();
            case "GET info":
                return userJson(a);
            case "PUT preWriteOff":
                return codeSent("writeOff", a.email);
            default: { // DELETE writeOff
                JsonObject bad = useCode("writeOff", a.email, str(body, "code"));
                if (bad != null) return bad;
                accounts.remove(a.email);
                tokens.values().removeIf(a.email::equals);
                return ok();
            }
        }
    }

    private JsonObject codeSent(String purpose, String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + email, code);
        outbox.put(email, code);
        System.out.println("Account stand-in: code " + code + " mailed to " + email);
        JsonObject r = ok();
        r.addProperty("code", code);
        return r;
    }

    /** Null when the code is the one issued for this purpose; it is then used up. */
    private JsonObject useCode(String purpose, String email, String code) {
        String issued = codes.get(purpose + ":" + email);
        if (issued == null) return error(CODE_NOT_FOUND, "no code issued");
        if (!issued.equals(code)) return error(CODE_ERROR, "wrong code");
        codes.remove(purpose + ":" + email);
        return null;
    }

    private JsonObject userJson(Account a) {
        JsonObject r = ok();
        r.addProperty("email", a.email);
        r.addProperty("userName", a.userName);
        r.addProperty("headId", a.headId);
        return r;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("errno", 0);
        r.addProperty("msg", "ok");
        return r;
    }

    private static JsonObject error(int errno, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errno", errno);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        String text = out.toString("UTF-8").trim();
        return text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
    }

    private void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
