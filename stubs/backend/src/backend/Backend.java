// Stand-in for the real FenvoRo server, which can't be had: HTTP server, route table, auth and the error shape.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Json.*;

public final class Backend {
    /** One route handler; returns a Map (sent as JSON) or a {@link Raw} body. */
    public interface Handler { Object handle(Req r); }

    /** A file download body. */
    public record Raw(byte[] bytes, String contentType, String fileName) {}

    /** An error sent as {"error":{"code","message","fields"}}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final Map<String, Object> fields;

        public ApiError(int status, String code, String message, Map<String, Object> fields) {
            super(message);
            this.status = status;
            this.code = code;
            this.fields = fields == null ? new LinkedHashMap<>() : fields;
        }
    }

    public static ApiError fail(int status, String code, String message) { return new ApiError(status, code, message, null); }

    public static ApiError notFound(String what) { return fail(404, "not_found", what + " was not found."); }

    public static ApiError fieldError(String field, String message) {
        return new ApiError(422, "validation_error", message, obj(field, message));
    }

    /** Collects field errors; {@link #done()} throws one validation_error carrying all of them. */
    public static final class Check {
        final Map<String, Object> fields = new LinkedHashMap<>();

        public Check add(String field, String message) {
            fields.putIfAbsent(field, message);
            return this;
        }

        public boolean isEmpty() { return fields.isEmpty(); }

        public void done() {
            if (fields.isEmpty()) return;
            String first = String.valueOf(fields.values().iterator().next());
            throw new ApiError(422, "validation_error", fields.size() == 1 ? first : "Please correct the highlighted fields.", fields);
        }
    }

    /** One request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public Map<String, Object> body = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, Object> user;
        public String token;

        Req(String method, String path) { this.method = method; this.path = path; }

        /** Path parameter {name} as a number; a non-number is a 404. */
        public long id(String name) {
            try { return Long.parseLong(params.get(name)); } catch (NumberFormatException e) { throw notFound("That item"); }
        }

        public String param(String name) { return params.get(name); }

        /** Query value, null when missing, empty or "null" (all mean "no filter"). */
        public String q(String k) {
            String v = query.get(k);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        public int qInt(String k, int def) {
            String v = q(k);
            try { return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; }
        }

        public long userId() { return num(user, "id"); }
    }

    private record Route(String method, String[] parts, boolean open, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with state loaded from data.json. */
    public static Backend start(int port) {
        try {
            String data = System.getProperty("backend.data", "stubs/backend/data.json");
            Store store = Store.load(data);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend b = new Backend(server, store);
            AuthRoutes.register(b);
            ShellRoutes.register(b);
            CatalogRoutes.register(b);
            WalletRoutes.register(b);
            AccountRoutes.register(b);
            ToolsRoutes.register(b);
            WhatsAppRoutes.register(b);
            ManagementRoutes.register(b);
            RecordsRoutes.register(b);
            server.createContext("/", b::serve);
            server.setExecutor(b.pool);
            server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start: " + e.getMessage(), e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws InterruptedException {
        Backend b = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("backend listening on " + b.url());
        Thread.currentThread().join();
    }

    // ── Route table ───────────────────────────────────────────────────────────
    /** A route that needs a signed-in user. */
    public void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), false, h)); }

    /** A route open without a token. */
    public void open(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), true, h)); }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) return false;
        for (int k = 0; k < pattern.length; k++) {
            String p = pattern[k];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), path[k]);
            else if (!p.equals(path[k])) return false;
        }
        return true;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            result = dispatch(ex);
        } catch (ApiError e) {
            status = e.status;
            result = obj("error", obj("code", e.code, "message", e.getMessage(), "fields", e.fields));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = obj("error", obj("code", "server_error", "message", "Something went wrong on our side. Please try again.", "fields", obj()));
        }
        byte[] bytes;
        if (result instanceof Raw raw) {
            bytes = raw.bytes();
            ex.getResponseHeaders().set("Content-Type", raw.contentType());
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + raw.fileName() + "\"");
        } else {
            bytes = Json.write(result == null ? obj() : result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        // The app's HttpURLConnection can't send PATCH: it comes as POST with this header.
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if ("POST".equals(method) && override != null) method = override.toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] parts = path.split("/");
        for (int k = 0; k < parts.length; k++) parts[k] = URLDecoder.decode(parts[k], StandardCharsets.UTF_8);

        Req r = new Req(method, path);
        Route found = null;
        boolean pathKnown = false;
        for (Route rt : routes) {
            Map<String, String> params = new LinkedHashMap<>();
            if (!matches(rt.parts, parts, params)) continue;
            pathKnown = true;
            if (!rt.method.equals(method)) continue;
            found = rt;
            r.params.putAll(params);
            break;
        }
        if (found == null) {
            if (pathKnown) throw fail(405, "method_not_allowed", method + " is not allowed on /" + path + ".");
            throw fail(404, "not_found", "There is nothing at /" + path + ".");
        }

        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.put(k, v);
            }
        }
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));

        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (!text.isEmpty()) {
            Object parsed;
            try { parsed = Json.parse(text); } catch (RuntimeException e) { throw fail(400, "bad_request", "The request body is not valid JSON."); }
            if (!(parsed instanceof Map)) throw fail(400, "bad_request", "The request body must be a JSON object.");
            r.body = map(parsed);
        }

        // One lock around the whole state keeps every request atomic (charges, ids, tokens).
        synchronized (store) {
            String auth = r.headers.get("authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                r.token = auth.substring(7).trim();
                r.user = store.userForToken(r.token);
            }
            if (!found.open && r.user == null) {
                throw fail(401, "unauthorized", r.token == null ? "Please sign in to continue." : "Your session has ended. Please sign in again.");
            }
            return found.handler.handle(r);
        }
    }

    // ── Shared response helpers ──────────────────────────────────────────────
    /** {data:[page of items], meta:{page,pages,total,per_page}}; per_page is capped at 100. */
    public static Map<String, Object> page(List<?> all, Req r, int defaultPer) {
        int per = Math.max(1, Math.min(100, r.qInt("per_page", defaultPer)));
        int total = all.size();
        int pages = Math.max(1, (total + per - 1) / per);
        int page = Math.max(1, r.qInt("page", 1));
        int from = Math.min(total, (page - 1) * per);
        int to = Math.min(total, from + per);
        return obj("data", new ArrayList<>(all.subList(from, to)),
                "meta", obj("page", page, "pages", pages, "total", total, "per_page", per));
    }
}
