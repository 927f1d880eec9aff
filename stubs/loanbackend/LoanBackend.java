/*
 * Backend replacement (the app's own backend can't be had): a small HTTP server on loopback that
 * answers the paths of com.soldatra.http.api.ApiPaths and of the app's Retrofit interfaces in the
 * shapes the app's beans read, from its in-memory Store and its data file (Catalog). A test starts
 * it in-process: new LoanBackend().start(0) (0 = any free port), then points the app at baseUrl().
 * Standalone: java loanbackend.LoanBackend [port] (or -Dloanbackend.port=N; default 8080).
 * Routes are a map path -> handler; each *Routes class registers its own.
 */
package loanbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoanBackend {

    /** Answers one call: a JsonElement (sent as JSON), a Raw (sent as it is), or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: its HTTP status and the "msg" of the error body that BaseObserver reads. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A non-JSON answer: images, pages, files. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The newest app version (null: none); the launch config offers it to older apps. */
    public volatile String latestVersion;
    /** Whether that update is forced. */
    public volatile boolean forceUpdate;
    /** Whether the launch asks for consent to the privacy terms (Config.privacy_protocol.show_protocol_dialog). */
    public volatile boolean privacyDialog;
    /** The ID-card OCR and the face check the app is told to use (AuthStatusBean.ocr / live: 0 megvii, 1 webank, 2 ali or the system camera). */
    public volatile int ocr = 2;
    public volatile int live = 2;
    /** Notices the main screen shows on opening (Config.dialog, type dialogfeedback): a title and a text each. */
    public final List<String[]> notices = new CopyOnWriteArrayList<>();
    /** The app's event records received (stats/behavior, point/apppoints), oldest first. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Whether the launch config names the main screen's tabs (Config.tabbar); without, the app shows its fixed four. */
    public volatile boolean tabbar = true;
    /** Whether the loan tab (home module 7) is one product list with the rank sort (a "dai" module) instead of categories. */
    public volatile boolean loanList;
    /** How every lender binds cards (bind_card_type: -1/-5 in the app, -4/-6 on its H5 page, 0 on confirming); null: each its own. */
    public volatile Integer bindCardType;
    /** Least time between two SMS codes for one phone. */
    public volatile long smsIntervalMillis = 60000;

    final Store store = new Store();
    final Catalog catalog = new Catalog();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public LoanBackend() {
        StartRoutes.register(this);
        TabRoutes.register(this);
        OssRoutes.register(this);
        CertRoutes.register(this);
        MeRoutes.register(this);
        OrderRoutes.register(this);
        ReviewRoutes.register(this);
        ProductRoutes.register(this);
    }

    /**
     * path: without leading slash; "{}" stands for one segment, a last "**" for one or more. Returns
     * the handler the path had before (null: none).
     */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    public LoanBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        log("listening on " + baseUrl());
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The base URL the app's clients take (with the trailing slash Retrofit needs). By name: the OSS
     * client addresses an object on a named endpoint by its key, on an IP address by a "//" path
     * that this server refuses.
     */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    int bindCardType(String backendId) {
        return bindCardType != null ? bindCardType
                : catalog.get("backends").getAsJsonObject().getAsJsonObject(backendId).get("bind_card_type").getAsInt();
    }

    /** The last SMS code sent to a phone, as its owner would read it; null if none. */
    public synchronized String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** The lender's decision: the user's latest order of a product (made if none) moves to a status (ApiOrder codes). */
    public synchronized void decide(String phone, String productId, int status) {
        OrderRoutes.decide(this, store.users.get(phone), productId, status);
    }

    /** The pay provider's notice that the user's last pay order is paid: it gives VIP or the credit report. */
    public synchronized void payNotify(String phone) {
        OrderRoutes.paid(store.users.get(phone));
    }

    /** The notice of the service behind an auth item (catalog.json "backends": the ID check, a partner's page ...) that the user passed it: identity ("name") is then final, any other item done. */
    public synchronized void passed(String phone, String type) {
        Store.User user = store.users.get(phone);
        if (type.equals("name")) {
            user.cert.userStatus = 1;
        } else {
            user.auths.put(type, 10);
        }
    }

    /** Its notice that the user failed an auth item other than identity (ApiAuth.AuthBean status 11). */
    public synchronized void failed(String phone, String type) {
        store.users.get(phone).auths.put(type, 11);
    }

    public static void main(String[] args) throws IOException {
        new LoanBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("loanbackend.port", 8080));
    }

    static void log(String line) {
        System.out.println("[loanbackend] " + line);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(this, exchange, path, readAll(exchange.getRequestBody()));
        int status = 200;
        Object answer;
        try {
            Handler handler = find(call);
            if (handler == null) {
                throw new ApiError(404, "No such path: " + path);
            }
            answer = handler.handle(call);
        } catch (ApiError e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = message(String.valueOf(e));
        }
        String text = answer instanceof Raw ? null : absolute((JsonElement) answer).toString();
        Raw raw = text == null ? (Raw) answer : json(call, text);
        if (call.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
        Store.User user = call.user();
        log(exchange.getRequestMethod() + " " + path + " " + call.params + " -> " + status
                + (user == null ? "" : " (user " + user.id + ")") + (text == null ? "" : " " + shorten(text)));
    }

    private static String shorten(String text) {
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }

    /** The handler whose path matches; the segments matched by "{}" and "**" go into Call.rest. */
    private Handler find(Call call) {
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            List<String> rest = match(route.getKey().split("/"), call.path.split("/"));
            if (rest != null) {
                call.rest = rest;
                return route.getValue();
            }
        }
        return null;
    }

    private static List<String> match(String[] pattern, String[] path) {
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (i >= path.length) {
                return null;
            }
            if (pattern[i].equals("**") && i == pattern.length - 1) {
                rest.addAll(Arrays.asList(path).subList(i, path.length));
                return rest;
            }
            if (pattern[i].equals("{}")) {
                rest.add(path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return null;
            }
        }
        return pattern.length == path.length ? rest : null;
    }

    static JsonObject message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return o;
    }

    /** The answer {"data": data}. */
    static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * The JSON answer; a devicedata call that names its key (header enid, from Config.http_enid)
     * gets it AES-encrypted in the form EncryptInterceptor reads: {"en_data": Base64} plus an enid header.
     */
    private Raw json(Call call, String text) throws IOException {
        String enid = call.header("enid");
        String key = enid == null ? null : store.deviceKey(enid);
        if (call.path.startsWith("devicedata/") && key != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                JsonObject wrapped = new JsonObject();
                wrapped.addProperty("en_data", Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
                text = wrapped.toString();
                call.exchange.getResponseHeaders().set("enid", enid);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return new Raw("application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Data-file addresses ("res/...", "page/...", "land/...", "download/...") become addresses on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("(res|page|land|download)/.*")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
