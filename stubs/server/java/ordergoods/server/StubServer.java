// Stand-in for the OrderGoods backends that cannot be had here: the common service (suppliers,
// login, register, supplier directory), each supplier's service (IApiService) and the older code's
// URLs. A plain JDK HTTP server; its data lives in memory, loaded from the JSON files of
// stubs/server/data (their top-level tables merged; "${self}" stands for the server's own URL plus
// "svc/", so that the older code's "service URL + /path" arrives as /svc//path, not as //path), and
// every answer is computed from it. Start: StubServer.start(0) in-process, or main() from a shell.
package ordergoods.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final String DATA = "stubs/server/data";

    /** One endpoint: computes the data of the answer from the request and the server's data. */
    public interface Route {
        Object handle(Req req);
    }

    /** A refusal: answered as code "0" with its message, which the app shows. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** An answer sent as it is, without the envelope: another service's JSON, an image, a file. */
    public static class Raw {
        public final String type;
        public final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** The parameters of a call: query string and form body together. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String str(String name) {
            String v = params.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        public int integer(String name) {
            String v = str(name);
            try {
                return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double num(String name) {
            String v = str(name);
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject db;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, String> queries = new ConcurrentHashMap<>();
    private HttpServer http;
    private String url;

    public StubServer(JsonObject db) {
        this.db = db;
        Routes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(key(path), route);
    }

    private static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.startsWith("/") ? p : "/" + p;
    }

    /** Starts on the given port (0: a free one) of this machine and answers from the data file. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject db = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(DATA), "*.json")) {
            for (Path file : files) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${self}", url + "svc/");
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            }
        }
        StubServer server = new StubServer(db);
        server.http = http;
        server.url = url;
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** The query string of the last call of the path, as its URL carried it ("null": none). */
    public String query(String path) {
        return queries.get(key(path));
    }

    /** The base URL, such as http://127.0.0.1:PORT/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath().replaceFirst("^/svc/", "/").replaceAll("/{2,}", "/"));
        parse(ex.getRequestURI().getRawQuery(), req.params);
        queries.put(key(req.path), String.valueOf(ex.getRequestURI().getRawQuery()));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), req.params);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        Route route = routes.get(key(req.path));
        if (route == null) { // a route for every file of a folder, such as "/img/*"
            route = routes.get(key(req.path.substring(0, req.path.lastIndexOf('/') + 1) + "*"));
        }
        if (route == null) {
            status = 404;
            answer.put("code", "0");
            answer.put("msg", "no such path: " + req.path);
        } else {
            try {
                Object data;
                synchronized (this) { // the answer's JSON is made before another call or a test changes the rows it holds
                    data = route.handle(req);
                    data = data instanceof Raw ? data : gson.toJsonTree(data);
                }
                if (data instanceof Raw) {
                    send(ex, 200, ((Raw) data).type, ((Raw) data).body);
                    return;
                }
                answer.put("code", "1");
                answer.put("msg", "");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", "0");
                answer.put("msg", f.getMessage());
                answer.put("data", null);
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k.toLowerCase(Locale.ROOT), v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers over the data ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("OrderGoods backend stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
