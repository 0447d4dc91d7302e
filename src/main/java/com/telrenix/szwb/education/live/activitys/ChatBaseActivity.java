/*
 * Connects the activity to a STOMP-over-WebSocket chat server for one live room, turns the room's
 * broadcast messages into beans for overridable hooks, and sends text messages into the room.
 * registerIMessage stores the room id, builds a client with the user token and starts connecting.
 * The OPENED lifecycle event calls registerTopic, which subscribes to the room topic; ERROR and
 * CLOSED schedule the reconnect runnable on the handler after 15 seconds. The client, room id,
 * disposables and handler are shared by these paths, and onDestroy cancels any pending reconnect,
 * disposes the subscriptions and disconnects.
 */
package com.telrenix.szwb.education.live.activitys;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.entity.live.ImMessageBean;
import com.telrenix.szwb.education.entity.live.LiveOnlineMessageBean;
import com.telrenix.szwb.education.entity.live.SendMessageBean;
import com.telrenix.szwb.education.entity.live.SystemMessageBean;
import com.telrenix.szwb.education.entity.live.TextMessageBean;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Subclasses must call registerIMessage with a room id before sendImMessage, because mStompClient
 * is only created there and mRoomId is -1 until then.
 */
public abstract class ChatBaseActivity extends RtcBaseActivity {

    /**
     * The "replace" segment in the query is substituted with the stored user token before each
     * connect.
     */
    public static final String address = "https://chat.example:21000/notification/websocket?X-Token=replace&platform=android";
    /**
     * Room topic template where "replace" becomes the room id, so room 42 gives /mass/live/42; it
     * is used both to subscribe and as the destination inside outgoing message bodies.
     */
    public static final String broadcastResponse = "/mass/live/replace";
    /**
     * Every outgoing frame is sent to this destination, and the room topic travels inside the JSON
     * body.
     */
    public static final String sendMessageAddress = "/sendMessage";
    /**
     * Holds the current topic subscription and is replaced by resetSubscriptions on each connect.
     */
    private CompositeDisposable compositeDisposable;
    private StompClient mStompClient;
    /**
     * Stays at -1 until registerIMessage runs; reconnects reuse the stored value.
     */
    private int mRoomId = -1;
    /**
     * Bound to the looper of the thread that constructs the activity, so delayed reconnects run on
     * that thread.
     */
    private Handler mHadler = new Handler(Looper.myLooper());


    /**
     * Each call creates a fresh client and subscribes to its lifecycle, which is how the reconnect
     * runnable re-establishes the connection.
     */
    public void registerIMessage(int roomId) {
        this.mRoomId = roomId;
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, address.replace("replace", getUserToekn()));
        // 20000 ms heartbeats in both directions let either side notice a dead connection.
        mStompClient.withClientHeartbeat(20000).withServerHeartbeat(20000);
        mStompClient.lifecycle()
                .subscribe(lifecycleEvent -> {
                    Log.i("ChatBaseActivity", "JKJKJKJ");
                    // Only OPENED, ERROR and CLOSED are handled; other event types fall through
                    // the switch with no action.
                    switch (lifecycleEvent.getType()) {
                        case OPENED:
                            Log.d("ChatBaseActivity", "robin debug stomp connection opened");
                            // The topic is subscribed only after the socket opens, and again after
                            // every reconnect.
                            registerTopic();
                            break;
                        case ERROR:
                            Log.e("ChatBaseActivity", "robin debug stomp connection error is ", lifecycleEvent.getException());
                            // Removing any pending reconnect first keeps at most one scheduled, so
                            // an ERROR followed by a CLOSED still gives a single retry 15 s later.
                            mHadler.removeCallbacks(runnable);
                            if (!isFinishing())
                                mHadler.postDelayed(runnable, 15000);
                            break;

                        case CLOSED:
                            Log.d("ChatBaseActivity", "robin debug stomp connection closed");
                            mHadler.removeCallbacks(runnable);
                            // No retry is scheduled once the activity is finishing.
                            if (!isFinishing())
                                mHadler.postDelayed(runnable, 15000);
                            break;
                    }
                });

        mStompClient.connect();
    }

    // Reconnects when the client has dropped its connection
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("RUNNABLE", "connect:" + mStompClient.isConnected());
            // If the client is connected again by the time the delay ends, nothing happens;
            // otherwise a new client is built for the same room.
            if (mStompClient != null && !mStompClient.isConnected()) {
                registerIMessage(mRoomId);
            }
        }
    };


    @SuppressLint("CheckResult")
    private void registerTopic() {
        // Disposing the previous composite drops subscriptions from an earlier connection, so each
        // broadcast reaches the hooks once.
        resetSubscriptions();
        // The room id is substituted into the template, so room 7 subscribes to /mass/live/7, and
        // frames are received on an io scheduler.
        Disposable dispTopic = mStompClient.topic(broadcastResponse.replace("replace", String.valueOf(mRoomId)))
                .subscribeOn(Schedulers.io())
                .subscribe(topicMessage -> {
                            Log.i("ChatBaseActivity", "111132Receive: " + topicMessage.getPayload());
                            // Messages that arrive after the activity starts finishing are dropped
                            // before any UI work is posted.
                            if (isFinishing()) return;
                            // Parsing and the hooks run on the UI thread, so subclasses can update
                            // views directly.
                            runOnUiThread(() -> {
                                try {
                                    // The payload must be an object with string-readable command
                                    // and data keys; data is parsed a second time by fastjson into
                                    // the bean for that command, and a missing key raises
                                    // JSONException, which is only printed.
                                    JSONObject object = new JSONObject(topicMessage.getPayload());
                                    String command = object.getString("command");
                                    String data = object.getString("data");
                                    // Unrecognised commands are ignored.
                                    switch (command) {
                                        case "LiveOnline":
                                            LiveOnlineMessageBean bean = JSON.parseObject(data, LiveOnlineMessageBean.class);
                                            onLiveOnLine(bean);
                                            break;
                                        case "TextMessage":
                                            TextMessageBean textMessageBean = JSON.parseObject(data, TextMessageBean.class);
                                            onTextMessage(textMessageBean);
                                            break;
                                        case "SystemMessage":
                                            SystemMessageBean systemMessageBean = JSON.parseObject(data, SystemMessageBean.class);
                                            onSystemMessage(systemMessageBean);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }, throwable -> {
                            // Topic stream errors are only logged; reconnecting is left to the
                            // lifecycle handler.
                            Log.e("ChatBaseActivity", "topic subscription error", throwable);
                        }
                );
        compositeDisposable.add(dispTopic);
    }

    /**
     * The hooks are empty by default and are called on the UI thread with the parsed bean.
     */
    public void onLiveOnLine(LiveOnlineMessageBean bean) {

    }

    public void onTextMessage(TextMessageBean bean) {

    }

    public void onSystemMessage(SystemMessageBean bean) {

    }


    private void resetSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Builds a nested envelope, SendMessageBean holding ImMessageBean with command TextMessage
     * holding TextMessageBean, and serialises it with fastjson.
     */
    public void sendImMessage(String message) {
        SendMessageBean bean = new SendMessageBean();
        bean.destination = broadcastResponse.replace("replace", String.valueOf(mRoomId));
        ImMessageBean imMessageBean = new ImMessageBean();
        bean.message = imMessageBean;
        imMessageBean.command = "TextMessage";
        TextMessageBean textMessageBean = new TextMessageBean();
        imMessageBean.data = textMessageBean;
        // No single recipient is set: the id is 0 and the name is empty.
        textMessageBean.toAccountId = 0;
        textMessageBean.toAccountName = "";
        // The stored account id has to be numeric, since Integer.parseInt throws
        // NumberFormatException otherwise and that exception is not caught here.
        textMessageBean.fromAccountId = Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id);
        try {
            // The name and the text are URL-decoded, so "a%20b" becomes "a b"; if either decode
            // throws, both fall back to their raw values.
            textMessageBean.fromAccountName = URLDecoder.decode(SharedPreferenceHelper.getAccountInfo(this).name, "UTF-8");
            textMessageBean.message = URLDecoder.decode(message, "UTF-8");
        } catch (Exception e) {
            textMessageBean.fromAccountName = SharedPreferenceHelper.getAccountInfo(this).name;
            textMessageBean.message = message;
        }


        String str = JSON.toJSONString(bean);
        Log.i("SENDMESSAGE", "SENND:" + str);
        // The JSON is sent as the frame body to sendMessageAddress; completion is ignored and
        // failures are only logged.
        mStompClient.send(new StompMessage("SEND", Arrays.asList(new StompHeader("destination", sendMessageAddress),
                new StompHeader("authorization", "this is a token generated by your code!")), str)).subscribe(() -> {
                }, throwable -> Log.e("ChatBaseActivity", "send message error", throwable));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending reconnect before disconnecting stops a new client from being
        // created after destruction.
        mHadler.removeCallbacks(runnable);
        if (compositeDisposable != null) {
            Log.i("ChatBaseActivity", "111132Receive: ondestory dis");
            compositeDisposable.dispose();
        }
        if (mStompClient != null)
            mStompClient.disconnect();
    }

    private String getUserToekn() {
        return SharedPreferenceHelper.getUserToken(this);
    }
}
