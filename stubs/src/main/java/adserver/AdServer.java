// Stand-in for the SDK's remote ad server (local test double on loopback), NOT the real server.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small HTTP server on 127.0.0.1 that answers the SDK's requests from an inventory
 * (JSON). Address setting shared with the SDK: system property {@code yw.mz.server},
 * default {@code http://127.0.0.1:18787}.
 *
 * <p>The wire key strings below are opaque literals used exactly as the SDK sends them.
 */
public final class AdServer {

    public static final String SERVER_PROPERTY = "yw.mz.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18787";
    public static final String INVENTORY_RESOURCE = "/adserver/inventory.json";
    public static final String FILES_RESOURCE_DIR = "/adserver/files/";
    public static final String PLACEHOLDER = "{server}";
    private static final String TAG = "[ad-server] ";

    // Opaque wire keys (literals, used as-is).
    static final String K_REQ_FIELDS = "YnVzaW5lc3M=";
    static final String K_REQ_DEVICE = "YmFzaWNz";
    static final String K_REQ_LIST = "YXBwcw==";
    static final String K_ANS_FLAG = "c3RhdHVz";
    static final String K_ANS_TEXT = "bXNn";
    static final String K_ANS_CONTENT = "ZGF0YQ==";
    static final String K_REPORT_KIND = "cmVxVHlwZQ==";
    static final String K_AD_KIND = "c3R5bGU=";
    static final String K_FAIL_NET = "ZmFpbE51bUlk";
    static final String K_SCENE_STATE = "Z2FtZVN0YXRl";
    static final String K_NETWORK = "bnVtSWQ=";
    static final String K_CLOCK = "Y3VycmVudFRpbWVz";
    static final String K_EVENTS = "ZGF0YQ==";
    static final String K_PROJ_GROUP = "cHJvakluZm9y";
    static final String K_PROJ_ID = "cHJvaklk";
    static final String K_CHANNEL_ID = "Y2hhbm5lbElk";
    static final String K_ITEM_NAME = "YXBwTmFtZQ==";
    static final String K_ITEM_PACKAGE = "YXBwUGFja2c=";
    static final String K_ITEM_VERSION = "YXBwVmVyc2lvbg==";

    private static final String[] LOG_FIELDS = {
        "numId", "id", "sourceId", "eventType", "eventMsg", "eventTime", "placementId", "gameState"
    };

    private final HttpServer server;
    private final ExecutorService executor;
    private final String address;
    private volatile JSONObject inventory;
    private final List<String> records = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<JSONObject>> bodies =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private AdServer(int port, JSONObject inventory) throws IOException {
        this.inventory = inventory;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        this.server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        AtomicInteger n = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "ad-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.address = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- public API

    /** Starts on the configured port with the shipped inventory. */
    public static AdServer start() {
        return start(readShippedInventory());
    }

    /** Starts on the configured port with the given inventory JSON. */
    public static AdServer start(String inventoryJson) {
        try {
            return new AdServer(configuredPort(), parseInventory(inventoryJson));
        } catch (IOException e) {
            throw new IllegalStateException("ad server stand-in could not start: " + e, e);
        }
    }

    /** Replaces the inventory at run time. */
    public void setInventory(String json) {
        this.inventory = parseInventory(json);
    }

    /** Snapshot of the printed lines, one per record. */
    public List<String> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** The JSON bodies received on a path (e.g. "/api/log"), in order. */
    public List<JSONObject> bodies(String path) {
        List<JSONObject> list = bodies.get(path);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The address the server answers on, e.g. http://127.0.0.1:18787. */
    public String address() {
        return address;
    }

    /** Stops at once. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        String json = args.length > 0
                ? new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8)
                : readShippedInventory();
        AdServer s = start(json);
        System.out.println(TAG + "stand-in ad server listening on " + s.address());
        // The HTTP dispatcher thread is not a daemon: runs until killed.
    }

    // ---------------------------------------------------------------- setup helpers

    static int configuredPort() {
        String setting = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        try {
            URI uri = URI.create(setting.trim());
            int port = uri.getPort();
            if (port >= 0) {
                return port;
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("bad " + SERVER_PROPERTY + ": " + setting, e);
        }
    }

    static String readShippedInventory() {
        try (InputStream in = AdServer.class.getResourceAsStream(INVENTORY_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + INVENTORY_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + INVENTORY_RESOURCE, e);
        }
    }

    /** Parses an inventory, skipping leading comment lines ("//" or "#"). */
    static JSONObject parseInventory(String json) {
        if (json == null) {
            throw new IllegalArgumentException("inventory is null");
        }
        StringBuilder sb = new StringBuilder();
        boolean header = true;
        for (String line : json.split("\r?\n", -1)) {
            String t = line.trim();
            if (header && (t.startsWith("//") || t.startsWith("#") || t.isEmpty())) {
                continue;
            }
            header = false;
            sb.append(line).append('\n');
        }
        try {
            return new JSONObject(sb.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad inventory JSON: " + e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void record(String line) {
        String full = TAG + line;
        records.add(full);
        System.out.println(full);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                record(path + " " + method);
                serveFile(ex, path.substring("/files/".length()), method);
                return;
            }
            record(path + " " + method + " " + raw.length + " bytes");
            JSONObject body = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if ("POST".equalsIgnoreCase(method)) {
                try {
                    body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                } catch (JSONException e) {
                    record(path + " body is not a JSON object: " + e.getMessage());
                }
            }
            if (body != null) {
                bodies.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                        .add(body);
            }
            JSONObject answer;
            if (!"POST".equalsIgnoreCase(method)) {
                answer = answer(false, "use POST", new JSONObject());
            } else if (body == null) {
                answer = answer(false, "bad request", new JSONObject());
            } else {
                answer = route(path, body);
            }
            sendJson(ex, answer);
        } catch (Throwable t) {
            record("error " + t);
            try {
                sendJson(ex, answer(false, "server error", new JSONObject()));
            } catch (Throwable ignored) {
                // connection gone
            }
        } finally {
            ex.close();
        }
    }

    private JSONObject route(String path, JSONObject body) throws JSONException {
        JSONObject fields = objectOf(body.opt(K_REQ_FIELDS));
        JSONObject device = objectOf(body.opt(K_REQ_DEVICE));
        JSONObject inv = inventory;
        switch (path) {
            case "/api/newActive": {
                JSONObject proj = objectOf(device.opt(K_PROJ_GROUP));
                record("newActive type=" + fields.optString(K_REPORT_KIND)
                        + " projId=" + proj.optString(K_PROJ_ID)
                        + " channelId=" + proj.optString(K_CHANNEL_ID));
                return answer(true, "ok", new JSONObject());
            }
            case "/api/initData": {
                JSONObject init = inv.optJSONObject("initData");
                record("initData " + (init == null ? "none" : "sent"));
                if (init == null) {
                    return answer(false, "no init data", new JSONObject());
                }
                return answer(true, "ok", init);
            }
            case "/api/adType": {
                String kind = fields.optString(K_AD_KIND);
                JSONObject types = inv.optJSONObject("adType");
                JSONObject entry = types == null ? null : types.optJSONObject(kind);
                record("adType type=" + kind + " failNumId=" + fields.optString(K_FAIL_NET)
                        + " gameState=" + fields.optString(K_SCENE_STATE)
                        + " -> " + (entry == null ? "no ad" : "numId=" + entry.opt("numId")));
                if (entry == null) {
                    return answer(false, "no ad", new JSONObject());
                }
                return answer(true, "ok", entry);
            }
            case "/api/adList": {
                String kind = fields.optString(K_AD_KIND);
                JSONObject lists = inv.optJSONObject("adList");
                JSONObject entry = lists == null ? null : lists.optJSONObject(kind);
                JSONArray ads = entry == null ? null : entry.optJSONArray("mydatad");
                int n = ads == null ? 0 : ads.length();
                record("adList numId=" + fields.optString(K_NETWORK) + " style=" + kind
                        + " -> " + (n == 0 ? "no ad" : n + " ads"));
                if (n == 0) {
                    return answer(false, "no ad", new JSONObject());
                }
                return answer(true, "ok", entry);
            }
            case "/api/time": {
                record("time " + fields.optString(K_CLOCK));
                return answer(true, "ok", new JSONObject());
            }
            case "/api/log": {
                JSONArray events = arrayOf(fields.opt(K_EVENTS));
                for (int i = 0; i < events.length(); i++) {
                    JSONObject ev = objectOf(events.opt(i));
                    StringBuilder sb = new StringBuilder("log");
                    for (String f : LOG_FIELDS) {
                        sb.append(' ').append(f).append('=').append(ev.optString(f));
                    }
                    record(sb.toString());
                }
                return answer(true, "ok", new JSONObject());
            }
            case "/api/appList": {
                JSONArray items = arrayOf(body.opt(K_REQ_LIST));
                record("appList " + items.length() + " apps");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject it = objectOf(items.opt(i));
                    record("app " + it.optString(K_ITEM_NAME) + " " + it.optString(K_ITEM_PACKAGE)
                            + " " + it.optString(K_ITEM_VERSION));
                }
                return answer(true, "ok", new JSONObject());
            }
            default:
                record("unknown path " + path);
                return answer(false, "unknown path", new JSONObject());
        }
    }

    private static JSONObject answer(boolean ok, String text, JSONObject content)
            throws JSONException {
        JSONObject a = new JSONObject();
        a.put(K_ANS_FLAG, ok);
        a.put(K_ANS_TEXT, text);
        a.put(K_ANS_CONTENT, content);
        return a;
    }

    /** Accepts an object or a JSON string holding an object; anything else gives {}. */
    private static JSONObject objectOf(Object v) {
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            try {
                return new JSONObject((String) v);
            } catch (JSONException ignored) {
                // fall through
            }
        }
        return new JSONObject();
    }

    /** Accepts an array or a JSON string holding an array; anything else gives []. */
    private static JSONArray arrayOf(Object v) {
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof String) {
            try {
                return new JSONArray((String) v);
            } catch (JSONException ignored) {
                // fall through
            }
        }
        return new JSONArray();
    }

    private String fillServer(String text) {
        return text.replace(PLACEHOLDER, address);
    }

    private void sendJson(HttpExchange ex, JSONObject answer) throws IOException {
        byte[] out = fillServer(answer.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String name, String method) throws IOException {
        byte[] data = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.contains("..")) {
            try (InputStream in = AdServer.class.getResourceAsStream(FILES_RESOURCE_DIR + name)) {
                if (in != null) {
                    data = in.readAllBytes();
                }
            }
        }
        if (data == null) {
            record("/files/" + name + " -> 404");
            byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(404, msg.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(msg);
            }
            return;
        }
        String type = contentType(name);
        if (type.equals("text/html")) {
            data = fillServer(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(method);
        ex.sendResponseHeaders(200, head ? -1 : data.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase(java.util.Locale.ROOT);
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) != -1) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }
}
