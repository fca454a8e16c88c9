// Stand-in for the app's backend: a small HTTP server answering the app's API operations from an in-memory store.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves POST /&lt;Operation&gt; (JSON in, {"IdentityResult": {...}, "Content": ...} out, always HTTP 200),
 * GET /images/&lt;name&gt;.png (generated placeholders) and GET /pages/&lt;slug&gt; (the info pages).
 * Settings: teepass.backend.port (main only, default 8080), teepass.backend.host (bind address, default localhost).
 */
public class BackendServer {

    /** Thrown by an operation to refuse a request; the message is what the app shows. */
    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) { super(message); }
    }

    interface Op { Object run(Req r); }

    /** One request: JSON body, base URL it came in on, and the success message. */
    static class Req {
        final JsonObject body;
        final String base;
        String message = "Success";

        Req(JsonObject body, String base) { this.body = body; this.base = base; }

        /** The value as text, or null when the key is absent or null. */
        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Refused(key + " is required");
            return v;
        }

        Double num(String key) {
            String v = str(key);
            try { return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim()); }
            catch (NumberFormatException e) { throw new Refused(key + " must be a number"); }
        }

        int integer(String key) {
            Double v = num(key);
            if (v == null) throw new Refused(key + " is required");
            return v.intValue();
        }

        boolean bool(String key) { return Boolean.parseBoolean(str(key)); }

        /** Absolute URL of a placeholder image, or null for none. */
        String img(String name) { return name == null ? null : base + "images/" + name + ".png"; }
    }

    /** Builds a JSON object from key/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store = Store.load();
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private final Set<String> images = store.imageNames();

    private BackendServer(int port) throws IOException {
        Accounts.register(ops, store);
        Browse.register(ops, store);
        Bookings.register(ops, store);
        String host = System.getProperty("teepass.backend.host", "localhost");
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on that port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + port, e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(System.getProperty("teepass.backend.port", "8080")));
        System.out.println("Backend stand-in listening on port " + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + getPort()) + "/";
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/images/") && path.endsWith(".png")) {
                String name = path.substring(8, path.length() - 4);
                if (images.contains(name)) send(ex, 200, "image/png", pngs.computeIfAbsent(name, BackendServer::png));
                else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/pages/")) {
                String html;
                synchronized (store) { html = Browse.page(store, path.substring(7)); }
                if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String json = GSON.toJson(answer(path.substring(1), ex, base));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** The reply envelope: Status true with the operation's content, or false with the reason. */
    private Map<String, Object> answer(String name, HttpExchange ex, String base) {
        Op op = ops.get(name);
        Object content = null;
        boolean status = false;
        String message;
        try {
            if (op == null || !"POST".equals(ex.getRequestMethod())) throw new Refused("Unknown operation " + name);
            JsonElement body = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            Req r = new Req(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), base);
            synchronized (store) { content = op.run(r); }
            status = true;
            // A reply whose content is just a message says the same in IdentityResult.
            message = content instanceof Map && ((Map<?, ?>) content).containsKey("Message")
                    ? (String) ((Map<?, ?>) content).get("Message") : r.message;
        } catch (Refused e) {
            message = e.getMessage();
        } catch (JsonParseException e) {
            message = "Invalid request";
        } catch (RuntimeException e) {
            message = "Something went wrong: " + e;
        }
        return obj("IdentityResult", obj("Status", status, "Message", message), "Content", content);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    /** A 160x100 placeholder PNG: a vertical gradient in a colour taken from the name. */
    static byte[] png(String name) {
        int w = 160, h = 100, c = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    for (int shift = 16; shift >= 0; shift -= 8) z.write(Math.min(255, ((c >> shift) & 0x7f) + 64 + y));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        for (int shift = 24; shift >= 0; shift -= 8) out.write(v >>> shift);
    }
}
