/*
 * Stand-in for the app's real backend server (the api host behind config/ApiUrls, its service
 * prefixes such as jf-jpark-app-web-api/ and jf-jpark-mall/, the Qiniu upload host and the
 * live-room websocket), which cannot be had here. It listens on 127.0.0.1 only, keeps its data in
 * memory, seeded from seed.json beside it, and computes every answer from that data and the
 * request. Answers use the app's envelope {status, msg, data}: "success", "error" (shown to the
 * user) or "notlogin" (a missing or unknown token where a login is needed).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    /** One endpoint: returns the envelope's data, a {@link Raw} answer, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer sent as it is, without the envelope (oss/getToken, the upload host). */
    public static final class Raw {
        final String json;
        final Map<String, String> headers = new LinkedHashMap<>();
        int code = 200;

        Raw(String json) {
            this.json = json;
        }
    }

    /** A refused request: status "error" shows msg to the user, "notlogin" sends them to login. */
    public static final class ApiError extends RuntimeException {
        final String status;

        ApiError(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static ApiError error(String msg) {
        return new ApiError("error", msg);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final LiveSocket socket;
    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    final String base;

    private StubBackend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 64);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        socket = LiveSocket.create(loopback);
        try {
            store = new Store(this);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        socket.attach(store);
        ApiUser.register(this);
        ApiMall.register(this);
        ApiMore.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    /** "http://127.0.0.1:PORT/": the app's API setting (the routes also accept an "api/" prefix). */
    public String baseUrl() {
        return base;
    }

    /**
     * "http://127.0.0.1:WSPORT/": the app's web-URL setting for the live room; LiveSocketManager
     * turns it into ws://127.0.0.1:WSPORT/jf-jpark-websocket/soket/{roomid}/{sid}. The websocket
     * server opens its port on the first call.
     */
    public String webUrl() {
        return "http://127.0.0.1:" + socket.port() + "/";
    }

    public void stop() {
        http.stop(0);
        socket.close();
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /**
     * Where the piece of the last slider captcha issued for this phone fits, in the captcha
     * image's pixels (sms/sendcode accepts x within a few pixels of it), or null.
     */
    public Integer captchaX(String phone) {
        synchronized (store) {
            return store.lastCaptchaX.get(phone);
        }
    }

    /** The data behind the answers, for tests that need to read or set state. */
    public Store store() {
        return store;
    }

    LiveSocket socket() {
        return socket;
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                serveFile(ex, path.substring(1), method);
                return;
            }
            Req r = new Req(this, ex, method, path);
            Object out;
            synchronized (store) {
                out = dispatch(r);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                for (Map.Entry<String, String> h : raw.headers.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
                send(ex, raw.code, "application/json;charset=utf-8", raw.json.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject env = new JsonObject();
                if (out instanceof ApiError) {
                    env.addProperty("status", ((ApiError) out).status);
                    env.addProperty("msg", ((ApiError) out).getMessage());
                    env.add("data", null);
                } else {
                    env.addProperty("status", "success");
                    env.addProperty("msg", "success");
                    env.add("data", GSON.toJsonTree(out));
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        try {
            if ("POST".equals(r.method) && r.files.containsKey("file")
                    && (r.route.isEmpty() || r.route.endsWith("upload") && !r.route.equals("File/upload"))) {
                return ApiMore.qiniuUpload(r);
            }
            Handler h = routes.get(r.route);
            if (h == null) {
                // Path parameters: "shopGoodsInfo/detail/12" is served by "shopGoodsInfo/detail/*".
                String[] seg = r.route.split("/");
                for (int n = seg.length - 1; n >= 1 && h == null; n--) {
                    String key = String.join("/", java.util.Arrays.copyOf(seg, n)) + "/*";
                    h = routes.get(key);
                    if (h != null) {
                        r.args = java.util.Arrays.copyOfRange(seg, n, seg.length);
                    }
                }
            }
            if (h == null) {
                System.out.println("[stub-backend] no handler for " + r.method + " " + r.path + " -> success, data null");
                return null;
            }
            return h.handle(r);
        } catch (ApiError e) {
            return e;
        } catch (Exception e) {
            e.printStackTrace();
            return error("服务器异常: " + e);
        }
    }

    /**
     * The part of the path after the service prefix: "/api/jf-jpark-mall/search/byCondition" and
     * "/jf-jpark-mall/search/byCondition" both give "search/byCondition".
     */
    static String routeOf(String path) {
        String p = path.replaceAll("/{2,}", "/"); // a web server folds repeated slashes
        p = p.startsWith("/") ? p.substring(1) : p;
        if (p.startsWith("api/")) {
            p = p.substring(4);
        }
        int slash = p.indexOf('/');
        if (slash > 0 && p.substring(0, slash).contains("-")) {
            p = p.substring(slash + 1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serveFile(HttpExchange ex, String key, String method) throws IOException {
        byte[] data;
        String type;
        synchronized (store) {
            data = store.file(key);
            type = store.fileTypes.getOrDefault(key, "application/octet-stream");
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            try {
                if (!fromTo[0].isEmpty()) {
                    from = Integer.parseInt(fromTo[0].trim());
                }
                if (fromTo.length > 1 && !fromTo[1].trim().isEmpty()) {
                    to = Math.min(to, Integer.parseInt(fromTo[1].trim()));
                }
            } catch (NumberFormatException ignored) {
                // an unreadable range is answered with the whole file
            }
            if (from > to || from >= data.length) {
                h.set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            code = 206;
        }
        byte[] part = java.util.Arrays.copyOfRange(data, from, to + 1);
        if ("HEAD".equals(method)) {
            h.set("Content-Type", type);
            h.set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        send(ex, code, type, part);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------------------------------

    /** One uploaded part of a multipart body. */
    public static final class Part {
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /**
     * One request. Its parameters merge the query string, a form body and the fields of a JSON
     * object body; a JSON array body stays in {@link #body}.
     */
    public static final class Req {
        final StubBackend srv;
        final String method;
        final String path;
        final String route;
        final Headers headers;
        final JsonObject params = new JsonObject();
        final Map<String, Part> files = new HashMap<>();
        JsonElement body;
        String[] args = new String[0];

        Req(StubBackend srv, HttpExchange ex, String method, String path) throws IOException {
            this.srv = srv;
            this.method = method;
            this.path = path;
            this.route = routeOf(path);
            this.headers = ex.getRequestHeaders();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = headers.getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (raw.length > 0) {
                if (type.startsWith("multipart/")) {
                    parseMultipart(raw, type);
                } else if (type.contains("x-www-form-urlencoded")) {
                    parseForm(new String(raw, StandardCharsets.UTF_8));
                } else {
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{") || text.startsWith("[")) {
                        try {
                            body = JsonParser.parseString(text);
                        } catch (RuntimeException e) {
                            body = new JsonPrimitive(text);
                        }
                        if (body.isJsonObject()) {
                            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                                params.add(e.getKey(), e.getValue());
                            }
                        }
                    } else if (text.contains("=")) {
                        parseForm(text);
                    }
                }
            }
        }

        private void parseForm(String form) throws IOException {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.addProperty(k, v);
            }
        }

        private void parseMultipart(byte[] raw, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(raw, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the boundary
                byte[] data = java.util.Arrays.copyOfRange(raw, dataStart, Math.max(dataStart, dataEnd));
                String name = headerParam(head, "name");
                String fileName = headerParam(head, "filename");
                String partType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, new Part(fileName, partType, data));
                    } else {
                        params.addProperty(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length() + 3;
            int e = head.indexOf('"', s);
            return e < 0 ? null : head.substring(s, e);
        }

        private static int indexOf(byte[] a, byte[] x, int from) {
            outer:
            for (int i = from; i <= a.length - x.length; i++) {
                for (int j = 0; j < x.length; j++) {
                    if (a[i + j] != x[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        // --- parameters ---

        boolean has(String k) {
            String v = s(k);
            return v != null && !v.isEmpty() && !"null".equals(v);
        }

        /** The parameter as text; JSON arrays and objects as their JSON text. */
        String s(String k) {
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String s(String k, String def) {
            return has(k) ? s(k) : def;
        }

        int i(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(s(k).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A JSON array parameter, or a comma-separated list, as an array. */
        JsonArray arr(String k) {
            JsonElement e = params.get(k);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray out = new JsonArray();
            String v = s(k);
            if (v != null) {
                v = v.trim();
                if (v.startsWith("[")) {
                    try {
                        return JsonParser.parseString(v).getAsJsonArray();
                    } catch (RuntimeException ignored) {
                        v = v.substring(1, v.endsWith("]") ? v.length() - 1 : v.length());
                    }
                }
                for (String p : v.split(",")) {
                    if (!p.trim().isEmpty()) {
                        out.add(p.trim().replace("\"", ""));
                    }
                }
            }
            return out;
        }

        /**
         * Path argument n ("shopGoodsInfo/detail/{id}" with id 12 gives "12"); when the app left
         * the placeholder in the path and sent the value as a parameter, that parameter.
         */
        String arg(int n, String param) {
            if (n < args.length && !args[n].isEmpty() && !args[n].startsWith("{")) {
                return args[n];
            }
            return s(param);
        }

        // --- login ---

        /** The token the request carries: the Authorization header, else a token parameter. */
        String token() {
            String t = headers.getFirst("Authorization");
            if (t == null || t.isEmpty()) {
                t = headers.getFirst("token");
            }
            if (t != null && t.startsWith("Bearer ")) {
                t = t.substring(7);
            }
            if ((t == null || t.isEmpty() || srv.store.userByToken(t) == null) && has("token")) {
                t = s("token");
            }
            if ((t == null || t.isEmpty() || srv.store.userByToken(t) == null) && has("jpToken")) {
                t = s("jpToken");
            }
            return t;
        }

        JsonObject userOrNull() {
            return srv.store.userByToken(token());
        }

        /** The logged-in user; a missing or unknown token answers "notlogin". */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new ApiError("notlogin", "登录已过期，请重新登录");
            }
            return u;
        }

        String uid() {
            return Store.str(user(), "id");
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
