// Stands in for the app's backend: a small replacement server on loopback, with in-memory state
// seeded from stubs/server/seed.json. It is not the real backend; see Api.java for its endpoints.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** The HTTP side, the state and its helpers; the endpoints themselves are in {@link Api}. */
@SuppressWarnings("unchecked")
public final class StubServer {
    static final String SESSION_HEADER = "X-Session-Token";
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE = Pattern.compile("now(?:-(\\d+)([mhd]))?");

    final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    final Map<String, Object> state;
    final Map<String, byte[]> fileBytes = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private long seq = 1000;
    private boolean verbose;

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern path, boolean session, Handler handler) { }

    record Raw(int code, String type, byte[] bytes) { }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** One request: path groups, query, body, and the signed-in driver when the route needs one. */
    final class Req {
        final List<String> args = new ArrayList<>();
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] raw;
        final String contentType;
        String token;
        Map<String, Object> driver;
        private Map<String, Object> body;

        Req(Matcher m, String rawQuery, byte[] raw, String contentType) {
            for (int i = 1; i <= m.groupCount(); i++) args.add(m.group(i));
            this.raw = raw;
            this.contentType = contentType;
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                query.computeIfAbsent(dec(p[0]), k -> new ArrayList<>()).add(p.length > 1 ? dec(p[1]) : "");
            }
        }

        String arg(int i) { return args.get(i); }

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }

        List<String> qs(String name) { return query.getOrDefault(name, List.of()); }

        int qi(String name, int def) {
            String v = q(name);
            try { return v == null || v.isBlank() ? def : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { throw new Fail(400, name + " must be a whole number"); }
        }

        double qd(String name) {
            try { return Double.parseDouble(Objects.requireNonNull(q(name))); }
            catch (RuntimeException e) { throw new Fail(400, name + " must be a number"); }
        }

        Map<String, Object> body() throws IOException {
            if (body != null) return body;
            String text = new String(raw, UTF_8).trim();
            Object parsed;
            try { parsed = text.isEmpty() ? new LinkedHashMap<>() : normalise(json.fromJson(text), null); }
            catch (IOException e) { throw new Fail(400, "The request body is not valid JSON"); }
            if (!(parsed instanceof Map)) throw new Fail(400, "The request body must be a JSON object");
            return body = (Map<String, Object>) parsed;
        }

        String str(String key) throws IOException { Object v = body().get(key); return v == null ? null : String.valueOf(v).trim(); }

        String need(String key, String message) throws IOException {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new Fail(400, message);
            return v;
        }

        Double num(String key) throws IOException {
            Object v = body().get(key);
            if (v == null) return null;
            if (v instanceof Number n) return n.doubleValue();
            try { return Double.parseDouble(String.valueOf(v)); }
            catch (NumberFormatException e) { throw new Fail(400, key + " must be a number"); }
        }
    }

    private StubServer(int port, Path seedFile) throws IOException {
        state = (Map<String, Object>) normalise(json.fromJson(Files.readString(seedFile)), Instant.now());
        for (Object f : list("files")) {
            Map<String, Object> file = (Map<String, Object>) f;
            file.putIfAbsent("type", "image/png");
            fileBytes.put((String) file.get("id"), png(String.valueOf(file.getOrDefault("color", "#888888"))));
        }
        for (Object o : list("bookings")) {
            Map<String, Object> b = (Map<String, Object>) o;
            b.putIfAbsent("id", "b-" + b.get("bookingNumber"));
            b.putIfAbsent("updatedAt", b.getOrDefault("completedAt", b.get("createdAt")));
        }
        state.computeIfAbsent("sessions", k -> new LinkedHashMap<>());
        state.computeIfAbsent("installations", k -> new LinkedHashMap<>());
        new Api(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port, Path seedFile) throws IOException { return new StubServer(port, seedFile); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The live state (lists and maps as in seed.json plus sessions); lock on this server to read it while requests run. */
    public Map<String, Object> state() { return state; }

    public synchronized Set<String> sessionTokens() { return new LinkedHashSet<>(((Map<String, Object>) state.get("sessions")).keySet()); }

    public synchronized boolean isActive(String phone) { return Boolean.TRUE.equals(driverByPhone(phone).get("active")); }

    public synchronized Map<String, Object> lastLocation(String phone) { return (Map<String, Object>) driverByPhone(phone).get("lastLocation"); }

    public synchronized Map<String, Object> booking(String bookingNumber) { return find("bookings", "bookingNumber", bookingNumber); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer s = start(port, seed);
        s.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Replacement backend listening on " + s.baseUrl() + " (seed " + seed + ")");
    }

    void route(String method, String path, boolean session, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), session, h));
    }

    private void handle(HttpExchange ex) {
        int code = 200;
        Object res;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) { res = dispatch(ex, path, body); }
        } catch (Fail f) {
            code = f.code;
            res = obj("statusCode", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            res = obj("statusCode", 500, "message", "Server error: " + e);
        }
        try {
            String type = "application/json; charset=utf-8";
            byte[] out;
            if (res instanceof Raw raw) { code = raw.code(); type = raw.type(); out = raw.bytes(); }
            else out = (res instanceof Map || res instanceof List ? json.toJson(res) : String.valueOf(res)).getBytes(UTF_8);
            if (verbose) System.out.println(ex.getRequestMethod() + " /" + path + " -> " + code);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        } catch (IOException e) {
            if (verbose) System.out.println("Could not answer " + path + ": " + e);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex, String path, byte[] body) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method().equals(ex.getRequestMethod())) continue;
            Req r = new Req(m, ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders().getFirst("Content-Type"));
            r.token = ex.getRequestHeaders().getFirst(SESSION_HEADER);
            if (rt.session()) {
                Object phone = r.token == null ? null : ((Map<String, Object>) state.get("sessions")).get(r.token);
                if (phone == null) throw new Fail(900, "Your session has ended. Please sign in again.");
                r.driver = driverByPhone((String) phone);
            }
            return rt.handler().handle(r);
        }
        throw pathKnown ? new Fail(405, "Method not allowed on /" + path) : new Fail(404, "No such endpoint: /" + path);
    }

    // ---- state helpers ----

    List<Object> list(String key) { return (List<Object>) state.computeIfAbsent(key, k -> new ArrayList<>()); }

    Map<String, Object> find(String listKey, String field, Object value) {
        if (value == null) return null;
        for (Object o : list(listKey)) if (value.equals(((Map<String, Object>) o).get(field))) return (Map<String, Object>) o;
        return null;
    }

    List<Map<String, Object>> mine(String listKey, Map<String, Object> driver) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(listKey)) if (driver.get("phoneNumber").equals(((Map<String, Object>) o).get("driver"))) out.add((Map<String, Object>) o);
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createdAt"))).reversed());
        return out;
    }

    Map<String, Object> driverByPhone(String phone) {
        Map<String, Object> d = find("drivers", "phoneNumber", phone);
        if (d == null) throw new Fail(404, "No driver with phone number " + phone);
        return d;
    }

    String setting(String key) { return (String) ((Map<String, Object>) state.get("settings")).get(key); }

    synchronized String nextId(String prefix) { return prefix + "-" + (++seq); }

    static String now() { return ISO.format(Instant.now()); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double dbl(Object o) { return o instanceof Number n ? n.doubleValue() : o == null ? 0 : Double.parseDouble(String.valueOf(o)); }

    /** A money or count value as JSON writes it best: whole numbers without ".0", others to the cent. */
    static Object num(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) ? (Object) (long) r : (Object) r;
    }

    static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

    /** Whole numbers become longs; with a start time, "now", "now-40m", "now-2h", "now-3d" become timestamps. */
    private static Object normalise(Object o, Instant start) {
        if (o instanceof Map<?, ?> m) { ((Map<String, Object>) m).replaceAll((k, v) -> normalise(v, start)); return m; }
        if (o instanceof List<?> l) { ((List<Object>) l).replaceAll(v -> normalise(v, start)); return l; }
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof String s && start != null) {
            Matcher m = RELATIVE.matcher(s);
            if (!m.matches()) return s;
            if (m.group(1) == null) return ISO.format(start);
            long n = Long.parseLong(m.group(1));
            Duration d = switch (m.group(2)) { case "m" -> Duration.ofMinutes(n); case "h" -> Duration.ofHours(n); default -> Duration.ofDays(n); };
            return ISO.format(start.minus(d));
        }
        return o;
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The part named "file" of a multipart/form-data body: name, type and bytes. */
    static Map<String, Object> filePart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new Fail(400, "Send the file as multipart/form-data with a part named file");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            if (!Pattern.compile("(?i)content-disposition:[^\r\n]*;\\s*name=\"?file\"?(;|\\s|$)").matcher(head).find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            return obj("name", fn.find() ? fn.group(1) : "file", "type", ct.find() ? ct.group(1).trim() : "application/octet-stream",
                    "bytes", content.getBytes(ISO_8859_1));
        }
        throw new Fail(400, "The upload has no part named file");
    }
}
