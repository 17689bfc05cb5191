// Stand-in replacement of the app's REST server (NOT the real one): a small working server on the
// JDK's com.sun.net.httpserver and Gson, state in memory, written from what the app sends and reads.
package replacement.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The server. Requests are dispatched on the last path segment (the action): the app's client
 * rewrites every absolute URL to this server keeping path and query, so
 * "/android/5.2.3/User/GetUserForSignIn" is the action "GetUserForSignIn". Areas register their
 * actions in {@link #ServerReplacement()} with {@link #on(String, Handler)}; paths that are not
 * actions (files, "/") are matched by prefix with {@link #onPath(String, Handler)}.
 * All handlers run one at a time under the store's lock.
 */
public final class ServerReplacement {

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method, path, action, remoteIp;
        public final Map<String, String> query;
        public final JsonObject body;
        public final ServerReplacement server;
        Call(ServerReplacement server, String method, String path, String action, Map<String, String> query,
             JsonObject body, String remoteIp) {
            this.server = server; this.method = method; this.path = path; this.action = action;
            this.query = query; this.body = body; this.remoteIp = remoteIp;
        }
        public Store store() { return server.store; }
        /** Body field as a string ("" when absent or null; numbers and booleans as text). */
        public String s(String k) { return str(body, k); }
        public int i(String k) { return num(body, k); }
        public boolean b(String k) { return "true".equalsIgnoreCase(s(k)); }
        /** Query parameter ("" when absent). */
        public String q(String k) { String v = query.get(k); return v == null ? "" : v; }
        /** Nested object of the body, or an empty one. */
        public JsonObject obj(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        /** The session of the body's AT; answers "Access Token is invalid" when there is none. */
        public Store.Session session() {
            Store.Session se = store().session(s("AT"));
            if (se == null) throw new Answer(fail(INVALID_TOKEN));
            return se;
        }
        /** The session, for a change: a read-only sub-user (PId "1") is refused. */
        public Store.Session writer() {
            Store.Session se = session();
            Store.User su = se.suid == 0 ? null : store().users.get(se.suid);
            if (su != null && "1".equals(su.PId)) throw new Answer(fail("You have read-only access"));
            return se;
        }
        /** The signed-in account's owner user (the parent user for a sub-user session). */
        public Store.User user() { return store().users.get(session().uid); }
    }

    /** A handler answers a call with a JsonElement (sent as JSON), a String (text) or byte[] (file). */
    public interface Handler { Object handle(Call c) throws Exception; }

    /** Thrown by a handler to answer at once (e.g. a Failure envelope). */
    public static final class Answer extends RuntimeException {
        final Object reply;
        public Answer(Object reply) { super(null, null, false, false); this.reply = reply; }
    }

    /** A mail the server "sent" (it cannot send mail: it keeps and prints it). */
    public static final class Mail {
        public final String to, subject, body;
        Mail(String to, String subject, String body) { this.to = to; this.subject = subject; this.body = body; }
        @Override public String toString() { return "To: " + to + "\nSubject: " + subject + "\n\n" + body; }
    }

    public static final String INVALID_TOKEN = "Access Token is invalid";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store = new Store();
    private final Map<String, Handler> actions = new ConcurrentHashMap<>();
    private final Map<String, Handler> paths = new LinkedHashMap<>();
    private final List<Mail> outbox = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    private ServerReplacement() {
        Accounts.register(this);
        Businesses.register(this);
        Returns.register(this);
        Vehicles.register(this);
        Credits.register(this);
        // part 3 (audit, orders, payments, forms): add its register(this) calls here
        Audit.register(this); Commerce.register(this); FileTransmit.register(this); Forms.register(this); Form8453Ex.register(this);
    }

    /** Starts the server on the port (0 = any free port), on every local address. */
    public static ServerReplacement start(int port) {
        ServerReplacement s = new ServerReplacement();
        try {
            s.http = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.http.createContext("/", s::exchange);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "server-replacement"); t.setDaemon(true); return t; }));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); }
    /** The in-memory data (tests may read or set it, e.g. a return's state). */
    public Store store() { return store; }
    /** Every mail the server "sent", oldest first. */
    public List<Mail> outbox() { return outbox; }

    /** Registers the handler of an action (the last path segment). */
    public void on(String action, Handler h) { actions.put(action.toLowerCase(), h); }
    /** Registers a handler for every path that starts with the prefix (checked before actions). */
    public synchronized void onPath(String prefix, Handler h) { paths.put(prefix, h); }

    /** Keeps and prints a mail. */
    public void mail(String to, String subject, String body) {
        Mail m = new Mail(to, subject, body);
        outbox.add(m);
        System.out.println("[server-replacement mail]\n" + m + "\n[end of mail]");
    }

    // ---- JSON helpers shared by the areas ----

    public static JsonObject ok() { JsonObject o = new JsonObject(); o.addProperty("OS", "Success"); return o; }
    public static JsonObject fail(String em) { JsonObject o = new JsonObject(); o.addProperty("OS", "Failure"); o.addProperty("EM", em); return o; }
    /** A JSON object of key/value pairs (values: String, Number, Boolean, JsonElement, null, or else via Gson). */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
        return o;
    }
    public static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }
    public static JsonArray array(List<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }
    public static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    public static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k).trim()); } catch (NumberFormatException e) { return 0; }
    }
    /** An amount as the app reads it: a plain numeric string with two decimals. */
    public static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }
    public static String tf(boolean b) { return b ? "true" : "false"; }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] in = readAll(ex.getRequestBody());
            JsonObject body = new JsonObject();
            String text = new String(in, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try { body = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException ignored) { }
            }
            String action = path.replaceAll("/+$", "");
            action = action.substring(action.lastIndexOf('/') + 1);
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            Call call = new Call(this, ex.getRequestMethod(), path, action, query, body, ip);
            Handler h = null;
            synchronized (this) {
                for (Map.Entry<String, Handler> e : paths.entrySet())
                    if (path.startsWith(e.getKey())) { h = e.getValue(); break; }
            }
            if (h == null) h = "/".equals(path) ? ServerReplacement::ipLookup : actions.get(action.toLowerCase());
            Object reply;
            int status = 200;
            if (h == null) { status = 404; reply = fail("Unknown call " + path); }
            else {
                try {
                    synchronized (store) { reply = h.handle(call); }
                } catch (Answer a) {
                    reply = a.reply;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500; reply = fail("Server error: " + e);
                }
            }
            byte[] out; String type;
            if (reply instanceof byte[]) { out = (byte[]) reply; type = path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream"; }
            else if (reply instanceof String) { out = ((String) reply).getBytes(StandardCharsets.UTF_8); type = "text/plain; charset=utf-8"; }
            else { out = GSON.toJson(toJson(reply)).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
    }

    /** The two IP look-ups: GET "/" answers the caller's address as text, "/?format=json" as {"ip":...}. */
    private static Object ipLookup(Call c) {
        return "json".equals(c.q("format")) ? json("ip", c.remoteIp) : c.remoteIp + "\n";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            String k = eq < 0 ? p : p.substring(0, eq), v = eq < 0 ? "" : p.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    /** Starts the server on the port args[0] (default 0) and prints its URL. */
    public static void main(String[] args) {
        ServerReplacement s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server replacement listening on " + s.url());
        try { Thread.currentThread().join(); } catch (InterruptedException e) { s.stop(); }
    }
}
// SKELETON-READY
