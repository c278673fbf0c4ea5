/*
 * Stand-in for the app's HTTP backend (the real one can't be had here): a small server on the JDK's
 * com.sun.net.httpserver that answers the paths of net/ApiService in the app's envelope
 * {"errcode":0,"errmsg":"","rsp":...}, with its data held in memory (Store, seeded from seed.json).
 * Endpoint groups register their handlers here (AccountApi, CatalogueApi, ...).
 * Run in-process with new BackendServer(0) on a free loopback port, or from main.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** Answers one request; the returned value becomes the envelope's rsp. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal: errcode and errmsg of the envelope. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A value written as it is, without the envelope (oauth2/token answers plain OAuth2 JSON). */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    public static final int TOKEN_ERROR = 10002;

    private final HttpServer mServer;
    private final Map<String, Handler> mHandlers = new HashMap<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    public final Store store;

    public BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        AccountApi.register(this);
        CatalogueApi.register(this);
        MaterialApi.register(this);
        DiscoveryApi.register(this);
        RewardsApi.register(this);
        CourseApi.register(this);
        LearningApi.register(this);
        CommerceApi.register(this);
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    /** The base URL the app is pointed at (NetConstant.URL_DEV), ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The handler of the path, or null. */
    public Handler handler(String path) {
        return mHandlers.get(path);
    }

    /** Registers a handler for a path such as "api/procedure/login" (no leading slash). */
    public void on(String path, Handler handler) {
        mHandlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("files/")) {
                byte[] file = store.file(path.substring(6));
                if (file == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    body = file;
                    type = fileType(path);
                }
            } else {
                Handler handler = mHandlers.get(path);
                if (handler == null) {
                    status = 404;
                    body = envelope(404, "没有这个接口: " + path, null);
                } else {
                    Request request = new Request(exchange, path);
                    body = answer(handler, request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = envelope(500, String.valueOf(e), null);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] answer(Handler handler, Request request) {
        synchronized (store) {
            try {
                Object rsp = handler.handle(request);
                if (rsp instanceof Raw) {
                    return mGson.toJson(((Raw) rsp).body).getBytes(StandardCharsets.UTF_8);
                }
                return envelope(0, "", rsp);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            }
        }
    }

    private byte[] envelope(int code, String message, Object rsp) {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", code);
        json.addProperty("errmsg", message);
        json.add("rsp", mGson.toJsonTree(rsp));
        return mGson.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static String fileType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    /** One request: its form fields and query parameters in one map, and multipart parts. */
    public static class Request {
        public final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange, String path) throws IOException {
            this.path = path;
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.parse(body, contentType, params, files);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        /** A parameter, or "" when it wasn't sent. */
        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The first of several names the app sends the same value under (member_id / memberId). */
        public String get(String key, String other) {
            return params.containsKey(key) ? get(key) : get(other);
        }

        /** A parameter that must be there; its absence is refused with the given message. */
        public String need(String key, String message) throws ApiError {
            String value = get(key).trim();
            if (value.isEmpty()) {
                throw new ApiError(1, message);
            }
            return value;
        }

        public byte[] file(String name) {
            return files.get(name);
        }

        public int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + server.url());
    }
}
