// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend (and its STOMP live chat), for tests and the start command.
 * HTTP on the loopback address, a free port; routes by path whatever the method; replies
 * {"Success","ErrorCode","ErrorMsg","Data"}; state in memory, seeded from the data dir (system
 * property "stub.data", default "stubs/server/data") on each start.
 */
public final class EduStubServer {

    interface Api { Object call(Req r); }

    private record Route(boolean login, Api api) {}

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final ChatServer chat;
    private final String host;
    private final String base;

    public static EduStubServer start() {
        try {
            return new EduStubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private EduStubServer() throws IOException {
        InetAddress loop = InetAddress.getLoopbackAddress();
        host = loop instanceof Inet6Address ? "[" + loop.getHostAddress() + "]" : loop.getHostAddress();
        http = HttpServer.create(new InetSocketAddress(loop, 0), 0);
        base = "http://" + host + ":" + http.getAddress().getPort();
        store = new Store(Path.of(System.getProperty("stub.data", "stubs/server/data")), base);
        AccountApi.register(this);
        NewsApi.register(this);
        CircleApi.register(this);
        OrderApi.register(this);
        StudyApi.register(this);
        AnswerApi.register(this);
        LiveApi.register(this);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        chat = new ChatServer(store, new InetSocketAddress(loop, 0));
        chat.begin();
    }

    /** An endpoint that needs a login (401 without a valid token). */
    void on(String path, Api api) { routes.put("/api-app/" + path, new Route(true, api)); }

    /** An endpoint that works without a token. */
    void open(String path, Api api) { routes.put("/api-app/" + path, new Route(false, api)); }

    public String baseUrl() { return base; }

    /** Scheme, host and port of the STOMP-over-WebSocket endpoint (any path; token in query X-Token). */
    public String chatUrl() { return "ws://" + host + ":" + chat.getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code sent to this mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) { return store.lastSms.get(mobile); }
    }

    /** Logs in as smsLogin does (creating the account when the mobile is new) and returns the token. */
    public String login(String mobile) {
        synchronized (store) { return store.newSession(store.accountFor(mobile)); }
    }

    /** Makes this token expired: later requests with it get ErrorCode 401. */
    public void expireToken(String token) {
        synchronized (store) { store.sessions.remove(token); }
    }

    /** The admin's "ship" action: moves an order from 1 (待发货) to 2 (待收货). */
    public void shipOrder(int orderId) {
        synchronized (store) { OrderApi.ship(store, orderId); }
    }

    /** The admin's "publish" action: a text-only news item in this category, dated now. */
    public void publishNews(int categoryId, String title) {
        synchronized (store) { NewsApi.publish(store, categoryId, title); }
    }

    /** The admin's "publish" action: getNewVersion then offers this Android version, whose package is files/education.apk. */
    public void publishVersion(String version, String instructions, boolean mandatory) {
        synchronized (store) {
            store.sys.put("version", Store.obj("id", 1, "version", version, "platformType", 1, "downloadAddress", store.fileUrl("education.apk"),
                    "ifMandatoryUpgrade", mandatory, "instructions", instructions));
        }
    }

    /** A copy of a state list (e.g. "accounts", "posts", "orders", "feedback"). */
    public JSONArray list(String name) {
        synchronized (store) { return JSON.parseArray(JSON.toJSONString(store.list(name), SerializerFeature.DisableCircularReferenceDetect)); }
    }

    /** A copy of the account with this mobile, or null. */
    public JSONObject account(String mobile) {
        synchronized (store) {
            JSONObject a = store.accountByMobile(mobile);
            return a == null ? null : JSON.parseObject(a.toJSONString());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/upload/") || path.startsWith("/live/")) {
                StaticFiles.serve(ex, store, path);
                return;
            }
            Route route = routes.get(path);
            Map<String, Object> env;
            int status = 200;
            Req r = null;
            try {
                r = Req.parse(ex);
            } catch (RuntimeException e) {
                System.out.println("[stub] unreadable request: " + e);
            }
            byte[] out;
            synchronized (store) {
                if (r == null) {
                    env = envelope(false, 400, "请求格式错误", null);
                } else if (route == null) {
                    status = 404;
                    env = envelope(false, 404, "接口不存在", null);
                } else {
                    r.me = store.sessionAccount(r.token);
                    if (route.login && r.me == null) {
                        env = envelope(false, 401, "登录已过期，请重新登录", null);
                    } else {
                        try {
                            env = envelope(true, 0, "", route.api.call(r));
                        } catch (Req.Fail e) {
                            env = envelope(false, e.code, e.getMessage(), null);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            env = envelope(false, 500, "服务器错误", null);
                        }
                    }
                }
                out = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> "
                    + (Boolean.TRUE.equals(env.get("Success")) ? "ok" : env.get("ErrorCode") + " " + env.get("ErrorMsg")));
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(boolean ok, int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", ok);
        m.put("ErrorCode", code);
        m.put("ErrorMsg", msg);
        m.put("Data", data);
        return m;
    }

    public static void main(String[] args) throws InterruptedException {
        EduStubServer s = start();
        System.out.println("[stub] REST " + s.baseUrl() + "   (edu.url)");
        System.out.println("[stub] chat " + s.chatUrl() + "   (edu.chat)");
        Thread.currentThread().join();
    }
}
