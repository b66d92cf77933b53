// Stands in for the app's own HTTP backend, which can't be had: the JDK's HttpServer on loopback with in-memory
// state (Store), answering the app's form and multipart POSTs in the envelope {code,msg,error,count,data}, with
// `data` 3DES-encrypted the way the app's network layer decrypts it. Each area's endpoints are in its own class.
package backend;

import com.dalnoza.rxhttp.utils.DES3Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    /** Settings (system properties): the port of main, the public base URL, the seed file. */
    public static final String PORT = "backend.port", URL = "backend.url", SEED = "backend.seed";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static volatile Backend current;

    public final String baseUrl;
    public final Store store;
    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> imRoutes = new HashMap<>();

    /** Starts alone: port from -Dbackend.port or the first argument (default 8080). */
    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(System.getProperty(PORT, args.length > 0 ? args[0] : "8080")));
        System.out.println("[backend] listening at " + b.baseUrl);
    }

    /** Starts a server on loopback, on a free port when port is 0. */
    public static Backend start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress().contains(":") ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        Backend b = new Backend(server, System.getProperty(URL, "http://" + host + ":" + server.getAddress().getPort()));
        server.start();
        return current = b;
    }

    /** The server started last in this process (the manager-app stand-in answers with its base URL). */
    public static Backend current() {
        return current;
    }

    /** The last SMS code sent to this phone: the SMS gateway is not rebuilt. */
    public static String lastSms(String phone) {
        return Store.SMS.get(phone);
    }

    /** The text of the captcha drawn last. */
    public static String lastCaptcha() {
        return Store.lastCaptcha;
    }

    private Backend(HttpServer server, String baseUrl) {
        this.server = server;
        this.baseUrl = baseUrl;
        this.store = new Store(this);
        AccountApi.install(this);
        UserApi.install(this);
        ConfigApi.install(this);
        ShopApi.install(this);
        MomentApi.install(this);
        FriendApi.install(this);
        GroupApi.install(this);
        ReportApi.install(this);
        PacketApi.install(this);
        TransferApi.install(this);
        WalletApi.install(this);
        VipApi.install(this);
        store.im.install(this);
        server.createContext("/", this::handle);
    }

    public void stop() {
        server.stop(0);
        // a stopped server is no one's current one; the next start takes its place
        if (current == this) current = null;
    }

    /** One endpoint: returns `data` (null for none) or throws Fail for a business error. */
    public interface Api {
        Object call(Req r) throws Fail;
    }

    public void on(String path, Api api) {
        routes.put(path, api);
    }

    /** An endpoint of the IM service: JSON in, {code,desc,data} out, not encrypted. */
    void onIm(String path, Api api) {
        imRoutes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.equals("/applogin/kaptcha")) {
                    send(ex, 200, "image/png", store.captcha(ex.getRemoteAddress().getAddress().getHostAddress()));
                } else if (store.files.containsKey(path)) {
                    send(ex, 200, URLConnection.guessContentTypeFromName(path), store.files.get(path));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes());
                }
                return;
            }
            if (imRoutes.containsKey(path)) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(im(ex, imRoutes.get(path))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", "not found".getBytes());
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                Req r = new Req(this, ex);
                try {
                    Object data = api.call(r);
                    // An empty list carries no success message: the app shows its own no-result text.
                    if (Req.OK.equals(r.msg) && data instanceof Map && List.of().equals(((Map<?, ?>) data).get("list"))) r.msg = "";
                    reply.put("code", 0);
                    reply.put("msg", r.msg);
                    if (data != null) {
                        reply.put("data", DES3Utils.encode(data instanceof String ? (String) data : GSON.toJson(data)));
                    }
                } catch (Fail f) {
                    reply.put("code", f.code);
                    reply.put("msg", f.getMessage());
                }
                reply.put("error", "");
                reply.put("count", 0);
            }
            System.out.println("[backend] " + path + " -> " + reply.get("code") + " " + reply.get("msg"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Map<String, Object> im(HttpExchange ex, Api api) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = api.call(new Req(this, ex));
            reply.put("code", 0);
            if (data != null) reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("desc", f.getMessage());
            System.out.println("[backend] " + ex.getRequestURI().getPath() + " -> " + f.code + " " + f.getMessage());
        }
        return reply;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A whole list: next -1 marks the last page. */
    public static Map<String, Object> list(Object items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", items);
        m.put("next", -1);
        return m;
    }

    /** Page pageNo (from 1) of 20 items, with the next page number or -1. */
    public static Map<String, Object> page(List<?> items, int pageNo) {
        int from = Math.max(0, (pageNo - 1) * 20), to = Math.min(items.size(), from + 20);
        Map<String, Object> m = list(from < to ? items.subList(from, to) : List.of());
        m.put("next", to < items.size() ? pageNo + 1 : -1);
        return m;
    }

    /** A business error: the app gets code and msg in the envelope. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(String msg) {
            this(1, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded file. */
    public static class Part {
        public final String name;
        public final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A request: its form or multipart fields, its files, and the user of its Token. */
    public static class Req {
        public final Backend b;
        public final HttpExchange ex;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<Part>> files = new HashMap<>();
        /** A JSON body (the IM endpoints), else an empty object. */
        public JsonObject json = new JsonObject();
        /** A body of another type (a raw upload). */
        public byte[] body;
        static final String OK = "操作成功";
        /** The msg sent with a success. */
        public String msg = OK;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded") || type.equals("null")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else {
                this.body = body;
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        // Bytes as ISO-8859-1 text keep one char per byte, so parts are cut by string search.
        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = attr(headers, "name"), file = attr(headers, "filename");
                if (name == null) continue;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(decode(file), bytes));
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }

        /** A field, trimmed; "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** A field that must be given. */
        public String need(String key) throws Fail {
            String v = p(key);
            if (v.isEmpty()) throw new Fail("缺少参数: " + key);
            return v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String key) {
            String v = ex.getRequestHeaders().getFirst(key);
            return v == null ? "" : v;
        }

        /** The device: the phonecode field, else the PhoneCode header. */
        public String device() {
            return p("phonecode").isEmpty() ? header("PhoneCode") : p("phonecode");
        }

        public String client() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }

        public String token() {
            return header("Token").isEmpty() ? p("token") : header("Token");
        }

        /** The logged-in user, or null. */
        public User userOrNull() {
            Store.Session s = b.store.sessions.get(token());
            return s == null ? null : s.user;
        }

        /** The logged-in user; fails when the token is missing or no longer valid. */
        public User user() throws Fail {
            User u = userOrNull();
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }
    }
}
