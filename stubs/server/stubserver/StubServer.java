// The stub server: a local replacement of the app's backend web services (the maker's ASMX
// services), for running and testing the app here. Pure JDK HttpServer + Gson, on 127.0.0.1 only.
// Protocol (gaps/protocol/protocol.md 1.2-1.7): POST <any prefix>/<Service>.asmx/<Method>
// ?Request=<b64 AES JSON>&Keydata=<b64 AES {UserID,Token,IPAddress}>, answered with HTTP 200
// {"status":"SUCCESS"|"FAILURE","body":"<b64 AES of the text or JSON>"}. The AEPS gateway's paths
// (gaps/protocol/protocol.md 1.10) are told by a JSON body (or a GET): plain JSON in, plain JSON out.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StubServer {
    private final HttpServer http;
    private volatile State state;
    private final Map<String, Endpoints.Handler> routes = Endpoints.routes();

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh copy of seed.json. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, State.load());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** e.g. "http://127.0.0.1:PORT/"; any path prefix may follow (webservices/, AEPS/, ...). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts the state back to a fresh copy of seed.json (the server keeps its address). */
    public void reset() {
        state = State.load();
    }

    /** The live state, for tests to read or arrange. */
    public State state() {
        return state;
    }

    /** The last OTP issued to the user with this mobile number or user name, or null. */
    public String lastOtp(String mobileOrUser) {
        synchronized (state) {
            State.User u = state.userByMobileOrName(mobileOrUser);
            State.Otp otp = u == null ? null : state.otps.get(u.userId);
            return otp == null ? null : otp.code;
        }
    }

    /** The last SMS text sent to that user (an OTP, or a new password after a reset), or null. */
    public String lastSms(String mobileOrUser) {
        synchronized (state) {
            State.User u = state.userByMobileOrName(mobileOrUser);
            return u == null ? null : state.lastSms.get(u.userId);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // The gateway's one GET (AEPSBankList) has no body and answers plain JSON too.
        boolean gateway = type != null && type.startsWith("application/json") || "GET".equals(ex.getRequestMethod());
        int code = 200;
        Endpoints.Reply reply;
        String route = route(path);
        if (route == null) {
            code = 404;
            reply = Endpoints.Reply.fail("No such web service: " + path);
        } else {
            try {
                JsonObject request;
                JsonObject keyData;
                if (gateway) {
                    // The AEPS gateway's protocol: a plain JSON body in, a plain JSON object out.
                    String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    request = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    keyData = new JsonObject();
                } else {
                    Map<String, String> params = params(ex);
                    request = decryptJson(params.get("Request"));
                    keyData = decryptJson(params.get("Keydata"));
                }
                if (request.has("Token") && request.has("UserID") && !keyData.has("Token")) {
                    // DirectETopUpRegistrationInsert sends the two the other way round.
                    JsonObject t = request;
                    request = keyData;
                    keyData = t;
                }
                Endpoints.Call call = new Endpoints.Call(state, route, request, keyData);
                call.headers = ex.getRequestHeaders();
                synchronized (state) {
                    try {
                        reply = routes.get(route).handle(call);
                    } catch (Endpoints.Failure f) {
                        reply = f.reply;
                    }
                }
                System.out.println("[stubserver] " + route + " " + request + " -> " + reply.status + " "
                        + (reply.body.length() > 300 ? reply.body.substring(0, 300) + "..." : reply.body));
            } catch (IllegalArgumentException | IllegalStateException | com.google.gson.JsonParseException bad) {
                reply = Endpoints.Reply.fail("Invalid request");
                System.out.println("[stubserver] " + route + " bad request: " + bad);
            } catch (RuntimeException e) {
                code = 500;
                reply = Endpoints.Reply.fail("Server error");
                e.printStackTrace();
            }
        }
        if (code == 404) {
            System.out.println("[stubserver] 404 " + path);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", reply.status);
        envelope.addProperty("body", AppCipher.encrypt(reply.body));
        byte[] out = (gateway && code == 200 ? reply.body : envelope.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The registered tail that ends the path (ignoring case; the longest if several). */
    private String route(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        String best = null;
        for (String key : routes.keySet()) {
            String k = key.toLowerCase(Locale.ROOT);
            if ((p.equals(k) || p.endsWith("/" + k)) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best;
    }

    /** Query parameters, plus form fields of a form-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        parseInto(m, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
            parseInto(m, new String(body, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void parseInto(Map<String, String> m, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            // Values are Base64, which has no spaces: a '+' sent unescaped stays a '+'.
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).replace(' ', '+');
            m.put(name, value);
        }
    }

    /** "" or absent gives {}; otherwise the decrypted JSON object. */
    private static JsonObject decryptJson(String b64) {
        if (b64 == null || b64.trim().isEmpty()) {
            return new JsonObject();
        }
        String text = AppCipher.decrypt(b64);
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
