// The stand-in backend (not part of the app): a small HTTP server that serves the app's calls for
// real, in memory, starting from stubs/backend/seed.json. Each call's path is the APIInterface method
// name without "post"; bodies are form or multipart posts; replies are the JSON the models read.
// Uploaded files are kept in a temporary folder and served back under /files/.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** One call: what it answers for a request. */
    public interface Route {
        Map<String, Object> handle(Request request) throws Exception;
    }

    /** A call's form or multipart fields and files, and the signed-in user once checked. */
    public class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        public Map<String, Object> user;

        /** Whether the signed-in user is a student ("4"), who may change nothing of the staff's. */
        public boolean student() {
            return "4".equals(user.get("userType"));
        }

        /** A field's value, "" when it was not sent. */
        public String p(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }

        /** Keeps an uploaded file and gives its absolute URL; null when the part was not sent. */
        public String file(String part) throws IOException {
            byte[] data = files.get(part);
            if (data == null) return null;
            String original = fileNames.get(part);
            String name = ids.incrementAndGet() + "_" + original.substring(original.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(fileDir.resolve(name), data);
            return baseUrl + "files/" + name;
        }
    }

    public final String baseUrl;
    private final HttpServer server;
    private final Path fileDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables;
    private final AtomicInteger ids = new AtomicInteger(1000);

    private Backend(int port) throws IOException {
        try (InputStream seed = Backend.class.getResourceAsStream("/backend/seed.json")) {
            tables = new Gson().fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        }
        fileDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AccountRoutes.register(this);
        BannerRoutes.register(this);
        BatchRoutes.register(this);
        StudyRoutes.register(this);
        HomeworkRoutes.register(this);
        DoubtRoutes.register(this);
        TestRoutes.register(this);
        LiveRoutes.register(this);
    }

    /** Starts a backend on the port (0: any free one) with the seed data. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.baseUrl);
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a call that anyone may make. */
    public void open(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a call that needs the signed-in user's authId and authToken. */
    public void route(String path, Route route) {
        routes.put(path, request -> {
            request.user = first("users", u -> u.get("authId").equals(request.p("authId"))
                    && u.get("authToken") != null && u.get("authToken").equals(request.p("authToken")));
            return request.user == null ? fail("Invalid authentication, please sign in again") : route.handle(request);
        });
    }

    /** The rows of a table (made empty when the seed has none); changes stay in memory. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> where) {
        for (Map<String, Object> row : table(table)) if (where.test(row)) return row;
        return null;
    }

    /** A user's contact fields, with the capitalised keys of the student, doubt and attempt models. */
    public Map<String, Object> studentRow(String authId) {
        Map<String, Object> user = first("users", u -> u.get("authId").equals(authId));
        return row("StudentId", authId,
                "StudentName", user == null ? "" : "" + user.get("userFullName"),
                "StudentContactNumber", user == null ? "" : "" + user.get("userContactNumber"),
                "Studentemail", user == null ? "" : "" + user.get("userEmail"));
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (where.test(row)) rows.add(row);
        return rows;
    }

    /** Adds a row of key/value pairs and gives it back. */
    public synchronized Map<String, Object> insert(String table, Object... pairs) {
        Map<String, Object> row = row(pairs);
        table(table).add(row);
        return row;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String newToken() {
        return UUID.randomUUID().toString();
    }

    public static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }

    public static Map<String, Object> ok(String message, Object... pairs) {
        Map<String, Object> reply = row("success", 1, "message", message);
        reply.putAll(row(pairs));
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        return row("success", 0, "message", message);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        int status = 200;
        String type = "application/json";
        try {
            if (path.startsWith("files/") && Files.isRegularFile(fileDir.resolve(path.substring(6)).normalize())
                    && fileDir.resolve(path.substring(6)).normalize().startsWith(fileDir)) {
                reply = Files.readAllBytes(fileDir.resolve(path.substring(6)));
                type = "application/octet-stream";
            } else if (routes.containsKey(path)) {
                Request request = read(exchange);
                Map<String, Object> answer;
                synchronized (this) {
                    answer = routes.get(path).handle(request);
                }
                reply = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                reply = new Gson().toJson(fail("No such call: " + path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            reply = new Gson().toJson(fail("" + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        byte[] body = buffer.toByteArray();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (contentType.startsWith("multipart/") && boundary.find()) {
            readMultipart(request, body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return request;
    }

    private static void readMultipart(Request request, byte[] body, byte[] boundary) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    request.files.put(name.group(1), content);
                    request.fileNames.put(name.group(1), fileName.group(1));
                } else {
                    request.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
