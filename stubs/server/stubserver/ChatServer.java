// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import static stubserver.Store.obj;

/**
 * The live chat: STOMP 1.2 text frames over a WebSocket (any path, the user's token in query X-Token).
 * CONNECT → CONNECTED; SUBSCRIBE to /mass/live/{id}; SEND to /sendMessage with {"destination","message"}
 * (or straight to a topic) is delivered as MESSAGE to every subscriber of the destination, the sender included.
 * Entering and leaving a room broadcasts a SystemMessage and the room's LiveOnline.
 */
final class ChatServer extends WebSocketServer {

    /** One connection: its account and its subscriptions (id → destination). */
    private record Client(JSONObject account, Map<String, String> subs) {}

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong messageIds = new AtomicLong();

    ChatServer(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    void begin() {
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
        ServerHandshakeBuilder b = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        JSONObject a;
        synchronized (store) { a = store.sessionAccount(token(request.getResourceDescriptor())); }
        if (a == null) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "401 登录已过期");
        conn.setAttachment(new Client(a, new LinkedHashMap<>()));
        return b;
    }

    private static String token(String resource) {
        String q = URI.create(resource).getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&"))
            if (pair.startsWith("X-Token=")) return URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
        return null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) { }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        // Frames are cut at every NUL and no content-length header is read, so a body that holds a
        // NUL is split in two, whereas STOMP 1.2 lets content-length carry such a body.
        for (String raw : text.split("\0")) {
            String frame = raw.replaceAll("^[\r\n]+", "");
            if (frame.isEmpty()) continue;
            int blank = frame.indexOf("\n\n");
            String head = blank < 0 ? frame : frame.substring(0, blank), body = blank < 0 ? "" : frame.substring(blank + 2);
            String[] lines = head.split("\r?\n");
            Map<String, String> h = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                // Header values keep their raw text, so the STOMP 1.2 escapes (backslash-c,
                // backslash-n, backslash-r, double backslash) are not decoded here, although the
                // standard asks for that on frames other than CONNECT.
                if (c > 0) h.putIfAbsent(lines[i].substring(0, c), lines[i].substring(c + 1));
            }
            handle(conn, lines[0].trim(), h, body);
        }
    }

    private void handle(WebSocket conn, String command, Map<String, String> h, String body) {
        Client me = conn.getAttachment();
        switch (command) {
            // The reply always names version 1.2 whatever accept-version the client offers, where
            // STOMP 1.2 has the server choose the highest version that both sides support.
            case "CONNECT", "STOMP" -> conn.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
            case "SUBSCRIBE" -> {
                String dest = h.get("destination");
                me.subs.put(h.getOrDefault("id", dest), dest);
                broadcast(dest, message("SystemMessage", obj("message", "进入直播间", "fromAccountName", me.account.getString("name"),
                        "toAccountName", "", "fromAccountId", me.account.getIntValue("id"), "toAccountId", 0)));
                online(dest);
            }
            case "UNSUBSCRIBE" -> {
                String dest = me.subs.remove(h.get("id"));
                if (dest != null) online(dest);
            }
            case "SEND" -> {
                String dest = h.get("destination");
                if ("/sendMessage".equals(dest)) {
                    JSONObject o = JSON.parseObject(body);
                    broadcast(o.getString("destination"), o.getJSONObject("message"));
                } else if (dest != null) {
                    broadcast(dest, JSON.parseObject(body));
                }
            }
            case "DISCONNECT" -> {
                if (h.containsKey("receipt")) conn.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
                conn.close();
            }
            default -> { }
        }
        if (h.containsKey("receipt") && !command.equals("DISCONNECT")) conn.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client me = conn.getAttachment();
        if (me == null) return;
        List<String> dests = new ArrayList<>(me.subs.values());
        me.subs.clear();
        for (String d : dests) online(d);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) { ex.printStackTrace(); }

    private static JSONObject message(String command, JSONObject data) { return obj("command", command, "data", data); }

    /** Sends a MESSAGE to every subscriber of the destination; "data" goes as JSON text. */
    private void broadcast(String dest, JSONObject msg) {
        if (dest == null || msg == null) return;
        Object data = msg.get("data");
        if (data != null && !(data instanceof String)) msg.put("data", JSON.toJSONString(data));
        String body = msg.toJSONString();
        for (WebSocket c : getConnections()) {
            Client cl = c.getAttachment();
            if (cl == null || !c.isOpen()) continue;
            for (Map.Entry<String, String> sub : cl.subs.entrySet())
                if (sub.getValue().equals(dest))
                    c.send("MESSAGE\ndestination:" + dest + "\nsubscription:" + sub.getKey() + "\nmessage-id:" + messageIds.incrementAndGet()
                            + "\ncontent-type:application/json;charset=UTF-8\n\n" + body + "\0");
        }
    }

    /** Counts the room's accounts, keeps the count for the live's onlineNum and broadcasts a LiveOnline. */
    private void online(String dest) {
        Map<Integer, JSONObject> people = new LinkedHashMap<>();
        for (WebSocket c : getConnections()) {
            Client cl = c.getAttachment();
            if (cl != null && c.isOpen() && cl.subs.containsValue(dest)) people.putIfAbsent(cl.account.getIntValue("id"), cl.account);
        }
        JSONArray top = new JSONArray();
        synchronized (store) {
            for (JSONObject a : people.values())
                if (top.size() < 10) top.add(obj("id", a.getIntValue("id"), "name", a.getString("name"), "mobile", a.getString("mobile"),
                        "avatar", store.avatar(a.getIntValue("id"))));
            if (dest.matches("/mass/live/\\d+")) store.online.put(Integer.parseInt(dest.substring(11)), new ArrayList<>(people.values()));
        }
        broadcast(dest, message("LiveOnline", obj("online", people.size(), "onlineAccountTop10", top)));
    }
}
