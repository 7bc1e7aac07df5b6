// Stand-in for the app's backend service (UrlConfig.BASE_URL): a JDK HTTP server on 127.0.0.1 that
// keeps its data in memory (seeded from stubs/backend/data.json), answers in the app's envelope
// {code, status, message, data} and routes "METHOD /path/{var}" patterns to the handlers in Api.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a JDK HttpServer to the loopback address, loads the data file after replacing each {base}
 * with the server's own base URL, lets Api register its routes, then serves requests on a cached
 * pool of daemon threads until stop(). Each request under /backend is checked against every route
 * of its method. When several match, the one with the fewest path variables wins, and among equals
 * the first added. Query, url-encoded or multipart fields and any JSON body go into a Req, and the
 * handler runs while holding the store's lock, so handlers run one at a time. A Fail becomes an
 * HTTP 200 envelope with its code, a Raw result is sent as it is, any other result goes in data
 * with code 0 and the Req's message, and any other exception gives a 500 envelope.
 */
public final class Backend {
    static final Gson GSON = new Gson();
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data file stubs/backend/data.json. */
    public static Backend start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static Backend start(int port, Path dataFile) throws IOException {
        return new Backend(port, dataFile);
    }

    private Backend(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/backend";
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        store = new Store(JsonParser.parseString(text).getAsJsonObject());
        Api.routes(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/backend", this::exchange);
        server.start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The live data; lock on it (its methods do) while reading what a request changed. */
    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Runs the backend on its own: args [port (default 8080)] [data file]. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println(b.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int at = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(at, m.start()))).append("([^/]*)");
                vars.add(m.group(1));
                at = m.end();
            }
            pattern = Pattern.compile(re.append(Pattern.quote(path.substring(at))).toString());
        }
    }

    /** Adds a route; path is relative to /backend, {name} matches one segment. Literal routes win. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A business failure: HTTP 200 with this code and a message the app shows (and data, when it names more). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply that is not the JSON envelope (files, pictures). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/backend".length());
            Route found = null;
            Matcher match = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches() && (found == null || r.vars.size() < found.vars.size())) {
                    found = r;
                    match = m;
                }
            }
            if (found == null) {
                send(ex, 404, envelope(404, "no such endpoint: " + ex.getRequestMethod() + " " + path));
                return;
            }
            Req req = request(ex);
            for (int i = 0; i < found.vars.size(); i++) req.vars.put(found.vars.get(i), match.group(i + 1));
            Object result;
            try {
                synchronized (store) {
                    result = found.handler.handle(req);
                }
            } catch (Fail f) {
                JsonObject env = envelope(f.code, f.getMessage());
                if (f.data != null) env.add("data", GSON.toJsonTree(f.data));
                send(ex, 200, env);
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                ex.getResponseHeaders().set("Content-Type", raw.type);
                send(ex, raw.status, raw.body);
            } else {
                JsonObject env = envelope(0, req.message);
                env.add("data", GSON.toJsonTree(result));
                send(ex, 200, env);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("status", code == 0 ? 200 : code);
        env.addProperty("message", message);
        return env;
    }

    private static void send(HttpExchange ex, int status, JsonObject env) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        send(ex, status, GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request parsing: query, url-encoded or multipart form, JSON body

    private Req request(HttpExchange ex) throws IOException {
        Req req = new Req(store, baseUrl, ex.getRequestHeaders());
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (b.find()) multipart(body, b.group(1), req);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) req.json = JsonParser.parseString(text);
        }
        return req;
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] b, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = header(head, "[; ]name=\"([^\"]*)\"");
            String file = header(head, "filename=\"([^\"]*)\"");
            if (file == null) {
                req.params.put(name, new String(body, StandardCharsets.UTF_8));
            } else {
                String type = header(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                req.files.add(new Store.Upload(name, file, type == null ? "application/octet-stream" : type.trim(), body));
            }
            pos = next;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request as the handlers see it. */
    static final class Req {
        final Store store;
        final String base;
        final com.sun.net.httpserver.Headers headers;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final List<Store.Upload> files = new ArrayList<>();
        JsonElement json;
        String message = "操作成功";

        Req(Store store, String base, com.sun.net.httpserver.Headers headers) {
            this.store = store;
            this.base = base;
            this.headers = headers;
        }

        String var(String name) {
            return vars.get(name);
        }

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The JSON object of the body; for a form or no body an empty one, or when required the refusal. */
        JsonObject body(boolean required) {
            if (json != null && json.isJsonObject()) return json.getAsJsonObject();
            if (required) throw new Fail(400, "请求数据有误");
            return new JsonObject();
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The token of "Authorization: Bearer <t>" (or a bare token), else of the access_token parameter. */
        String token() {
            String t = headers.getFirst("Authorization");
            if (t == null || t.trim().isEmpty()) t = params.get("access_token");
            if (t == null) return null;
            t = t.trim();
            if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
            return t.isEmpty() ? null : t;
        }

        /** The signed-in member: from the token, else from the member id the app sent (path or parameter). */
        JsonObject member(String memberId) {
            String t = token();
            if (t != null) {
                JsonObject m = store.memberByToken(t);
                if (m == null) throw new Fail(401, "登录已失效，请重新登录");
                return m;
            }
            JsonObject m = memberId == null || memberId.isEmpty() ? null : store.member(memberId);
            if (m == null) throw new Fail(401, "请先登录");
            return m;
        }

        /** As member(), but null for a visitor. */
        JsonObject optMember(String memberId) {
            try {
                return member(memberId);
            } catch (Fail f) {
                return null;
            }
        }
    }
}
