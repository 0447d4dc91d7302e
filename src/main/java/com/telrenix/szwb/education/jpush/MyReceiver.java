/*
 * Receives JPush broadcasts and branches on the intent action. For a received notification, the
 * extra JSON is unpacked to its pushData string, parsed into a PushDataBean and stored as a
 * PushDataModel for the account in shared preferences; a successful insert posts a badge-refresh
 * event on EventBus. For an opened notification, the same parsing runs and the model's link head
 * and content go to the activity factory. Custom messages, rich-push callbacks and connection
 * changes are only logged, and any exception in onReceive is caught and printed, so it does not
 * propagate out of the receiver.
 */
package com.telrenix.szwb.education.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.entity.notify.PushDataBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播接收器
 */

public class MyReceiver extends BroadcastReceiver {
    /**
     * Does nothing when the intent has no extras; otherwise it logs every extra through
     * printBundle before it dispatches on the action string.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                LogUtil.show("myReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
                // Registration broadcasts match here and do nothing, so they do not fall through
                // to the unhandled-intent log.
                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    // 注册事件不做处理
                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    //自定义消息
                    dealMessage(bundle, context);
                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    // Starts from the raw extra string, so if the extra is not valid JSON, that
                    // raw string is what gets parsed below.
                    String customMessage = bundle.getString("cn.jpush.android.EXTRA");
                    Log.i("DDDDDDDD", "customMessage:" + customMessage);
                    try {
                        // Replaces customMessage with the pushData field; optString gives an empty
                        // string when that key is missing.
                        JSONObject extraInfo = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        extraInfo.keys();
                        customMessage = extraInfo.optString("pushData");
                    } catch (JSONException e) {
                        LogUtil.show("myReceiver", "Get message extra JSON error!");
                    }
                    Log.i("DDDDDDDD", "customMessage:" + customMessage);
                    // A null result skips storage, so a payload that cannot be parsed sends no
                    // badge event.
                    PushDataBean pushDataBean = NewsModelImpl.getInstance().parsePushDataBean(customMessage);
                    if (pushDataBean != null) {
                        // Ties the stored record to the account id read from shared preferences.
                        PushDataModel pushDataModel = new PushDataModel(pushDataBean, SharedPreferenceHelper.getAccountInfo(context).id);
                        int ret = PushDaoImpl.getInstance(context).insert(pushDataModel);
                        // Only a positive insert result triggers the badge refresh, so listeners
                        // are not told about a row that was not written.
                        if (ret > 0) {
                            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_REFRESH_BADGE));
                        }
                        Log.i("DDDDDDDD", "customMessage:ret:" + ret);
                    }
                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    LogUtil.show("myReceiver", "用户点击打开了通知");
                    // Opening parses the extra again instead of reading a stored row, so it does
                    // not depend on the insert made when the notification arrived.
                    openNotification(context, bundle);

                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                    LogUtil.show("myReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                    // Defaults to false when the extra is absent.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    LogUtil.show("myReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else {
                    LogUtil.show("myReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
                }
            }
        } catch (Exception e) {
            // Any failure in the branches above ends handling of this broadcast here.
            e.printStackTrace();
        }
    }

    /**
     * 打开通知
     */
    private void openNotification(Context context, Bundle bundle) {
        // Same unpacking as the receive branch: the raw extra first, then the pushData field if
        // the extra parses as JSON.
        String customMessage = bundle.getString("cn.jpush.android.EXTRA");
        Log.i("DDDDDDDD", "customMessage:" + customMessage);
        try {
            JSONObject extraInfo = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            extraInfo.keys();
            customMessage = extraInfo.optString("pushData");
        } catch (JSONException e) {
            LogUtil.show("myReceiver", "Get message extra JSON error!");
        }
        Log.i("DDDDDDDD", "1customMessage:" + customMessage);
        PushDataBean pushDataBean = NewsModelImpl.getInstance().parsePushDataBean(customMessage);
        if (pushDataBean != null) {
            // The model is built only to read its link fields; it is not inserted here.
            PushDataModel pushDataModel = new PushDataModel(pushDataBean, SharedPreferenceHelper.getAccountInfo(context).id);
            // String.valueOf turns the numeric link content into the text argument the factory
            // takes.
            ActivityFactoryImpl.getInstance()
                    .createActivity(context, pushDataModel.getMessageBodyLinkHead(), String.valueOf(pushDataModel.getMessageBodyLinkContent()));
        }
    }

    // 接收推送下来的自定义消息
    private void dealMessage(Bundle bundle, Context context) {

        // Only logs the custom message, its id and the raw extra; nothing is stored or posted.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String notificationId = bundle.getString("cn.jpush.android.MSG_ID");
        LogUtil.show("myReceiver", "接收到推送下来的自定义消息: " + message);
        LogUtil.show("myReceiver", "接收到推送下来的自定义消息notificationId: " + notificationId);
        // Walks every key but logs only the extra entry.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                LogUtil.show("myReceiver", key + " 接收到推送下来的自定义消息: " + bundle.getString(key));
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key: the notification id is read as an int, the connection
        // change as a boolean, and the extra JSON is expanded into one line per inner key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and skipped, so that key adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.show("myReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    // Example: an extra of {"a":"1","b":"2"} adds the lines
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]" and
                    // "key:cn.jpush.android.EXTRA, value: [b - 2]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is logged, that key adds no line, and lines already
                    // built for other keys are kept.
                    LogUtil.show("myReceiver", "Get message extra JSON error!");
                }
            } else {
                // Other keys use the untyped get, and string concatenation turns the value into
                // text.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
