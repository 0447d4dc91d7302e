/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp, StompClient): STOMP 1.2 over OkHttp's
 * WebSocket. connect() opens the socket and sends CONNECT; CONNECTED makes the client connected
 * and emits OPENED; a failure emits ERROR, a closed socket CLOSED. topic() sends SUBSCRIBE and
 * delivers the MESSAGE frames whose destination is the topic (UNSUBSCRIBE when disposed); send()
 * sends a frame once connected. Heart-beats are sent as the server's CONNECTED asks.
 */
package ua.naiksoftware.stomp;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    private static final AtomicInteger SUBSCRIPTION_IDS = new AtomicInteger();

    private final String mUri;
    private final FlowableProcessor<LifecycleEvent> mLifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final Map<String, Subscription> mSubscriptions = new ConcurrentHashMap<>();
    private int mClientHeartbeat;
    private int mServerHeartbeat;
    private volatile WebSocket mWebSocket;
    private volatile boolean mConnected;
    private Disposable mHeartbeat;

    private static class Subscription {
        final String destination;
        final FlowableEmitter<StompMessage> emitter;

        Subscription(String destination, FlowableEmitter<StompMessage> emitter) {
            this.destination = destination;
            this.emitter = emitter;
        }
    }

    StompClient(String uri) {
        mUri = uri;
    }

    public StompClient withClientHeartbeat(int ms) {
        mClientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        mServerHeartbeat = ms;
        return this;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return mLifecycle;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public synchronized void connect() {
        if (mWebSocket != null) {
            return;
        }
        mWebSocket = CLIENT.newWebSocket(new Request.Builder().url(mUri).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(new StompMessage("CONNECT", Arrays.asList(
                        new StompHeader("accept-version", "1.1,1.2"),
                        new StompHeader("heart-beat", mClientHeartbeat + "," + mServerHeartbeat),
                        new StompHeader("host", response.request().url().host())), null).compile());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                StompMessage message = StompMessage.from(text);
                if (message == null) {
                    return;
                }
                if ("CONNECTED".equals(message.getStompCommand())) {
                    startHeartbeat(message.findHeader("heart-beat"));
                    mConnected = true;
                    mLifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                } else if ("MESSAGE".equals(message.getStompCommand())) {
                    String destination = message.findHeader("destination");
                    for (Subscription subscription : mSubscriptions.values()) {
                        if (subscription.destination.equals(destination)) {
                            subscription.emitter.onNext(message);
                        }
                    }
                } else if ("ERROR".equals(message.getStompCommand())) {
                    mLifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                            new Exception(message.findHeader("message") + " " + message.getPayload())));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                dropped(webSocket);
                mLifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                dropped(webSocket);
                mLifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    public Flowable<StompMessage> topic(final String destinationPath) {
        return Flowable.create(emitter -> {
            // Each subscriber to the Flowable this returns sends its own SUBSCRIBE with a fresh
            // id, whereas the library keeps one shared stream per destination path and subscribes
            // to it only once.
            final String id = String.valueOf(SUBSCRIPTION_IDS.incrementAndGet());
            mSubscriptions.put(id, new Subscription(destinationPath, emitter));
            sendFrame(new StompMessage("SUBSCRIBE", Arrays.asList(
                    new StompHeader("id", id),
                    new StompHeader("destination", destinationPath),
                    new StompHeader("ack", "auto")), null));
            emitter.setCancellable(() -> {
                if (mSubscriptions.remove(id) != null) {
                    sendFrame(new StompMessage("UNSUBSCRIBE", Arrays.asList(new StompHeader("id", id)), null));
                }
            });
        }, BackpressureStrategy.BUFFER);
    }

    /** Sends now when connected, else once the connection is opened. */
    public Completable send(final StompMessage stompMessage) {
        return Completable.defer(() -> {
            Completable sending = Completable.fromAction(() -> sendFrame(stompMessage));
            if (mConnected) {
                return sending;
            }
            return mLifecycle.filter(event -> event.getType() == LifecycleEvent.Type.OPENED)
                    .firstElement().ignoreElement().andThen(sending);
        });
    }

    public void disconnect() {
        WebSocket webSocket = mWebSocket;
        if (webSocket != null) {
            if (mConnected) {
                webSocket.send(new StompMessage("DISCONNECT", Arrays.<StompHeader>asList(), null).compile());
            }
            webSocket.close(1000, null);
        }
        mConnected = false;
        stopHeartbeat();
    }

    private void sendFrame(StompMessage message) {
        WebSocket webSocket = mWebSocket;
        if (webSocket != null) {
            webSocket.send(message.compile());
        }
    }

    private synchronized void dropped(WebSocket webSocket) {
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
        mConnected = false;
        stopHeartbeat();
    }

    /** "heart-beat:sx,sy" from the server: the client sends every max(client's own, sy) ms, when both are non-zero. */
    private synchronized void startHeartbeat(String serverHeader) {
        stopHeartbeat();
        int wanted = 0;
        if (serverHeader != null && serverHeader.contains(",")) {
            wanted = Integer.parseInt(serverHeader.split(",")[1].trim());
        }
        // Only outgoing heart-beats are scheduled here. The library's heart-beat task also watches
        // for the server's beats and reports a failure when they stop; this stub never checks that
        // the server is still sending.
        if (mClientHeartbeat > 0 && wanted > 0) {
            long period = Math.max(mClientHeartbeat, wanted);
            mHeartbeat = Flowable.interval(period, period, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(tick -> {
                        WebSocket webSocket = mWebSocket;
                        if (webSocket != null) {
                            webSocket.send("\n");
                        }
                    });
        }
    }

    private synchronized void stopHeartbeat() {
        if (mHeartbeat != null) {
            mHeartbeat.dispose();
            mHeartbeat = null;
        }
    }
}
