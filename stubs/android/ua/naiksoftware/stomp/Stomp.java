/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, Stomp): makes a STOMP client over
 * OkHttp's WebSocket. When the system property "edu.chat" is set (e.g. "ws://127.0.0.1:1234"), it
 * replaces the address's scheme, host and port; the path and query are kept.
 */
package ua.naiksoftware.stomp;

public class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        String chat = System.getProperty("edu.chat");
        if (chat != null && !chat.isEmpty()) {
            int scheme = uri.indexOf("://");
            int path = scheme < 0 ? -1 : uri.indexOf('/', scheme + 3);
            String rest = path < 0 ? "" : uri.substring(path);
            uri = (chat.endsWith("/") ? chat.substring(0, chat.length() - 1) : chat) + rest;
        }
        return new StompClient(uri);
    }
}
