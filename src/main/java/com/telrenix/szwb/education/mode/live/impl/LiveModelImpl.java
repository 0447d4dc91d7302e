/*
 * Turns live-course requests into network calls and their replies into bus events, and turns
 * response JSON into live entity objects. Each request method packs its int and text arguments as
 * strings into a fresh map, logs that map as JSON, and hands the map, the token and an anonymous
 * callback to the LiveServiceImpl singleton. Results never come back as return values: the
 * callback wraps the StatusMsg in an EventMainBean tagged with an EventType and posts it on the
 * default EventBus, so a caller must already be subscribed to receive the result. The parse
 * methods are stateless and independent of the requests.
 */
package com.telrenix.szwb.education.mode.live.impl;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.live.LiveBean;
import com.telrenix.szwb.education.entity.live.LiveInfoBean;
import com.telrenix.szwb.education.entity.live.LiveListBean;
import com.telrenix.szwb.education.entity.live.LivePushPullBean;
import com.telrenix.szwb.education.mode.live.ILiveModel;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.live.impl.LiveServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LiveModelImpl implements ILiveModel {
    private static final String TAG = LiveModelImpl.class.getSimpleName();

    /**
     * The single shared instance, created lazily by getInstance; it is the only state this class
     * keeps.
     */
    private static LiveModelImpl mInstance;

    /**
     * The first check skips the lock once the instance exists; the second check, made while
     * holding the class lock, stops a thread that waited on the lock from building another
     * instance after one was already made.
     */
    public static LiveModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (LiveModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new LiveModelImpl();
                }
            }
        }
        return mInstance;

    }

    //解析

    @Override
    public LiveListBean parseLiveListBean(String json) {
        // fastjson maps the JSON object's keys onto LiveListBean's properties; the other three
        // parse methods follow the same pattern, each bound to its own bean class.
        return JSON.parseObject(json, LiveListBean.class);
    }

    @Override
    public LiveBean parseLiveBean(String json) {
        return JSON.parseObject(json, LiveBean.class);
    }

    @Override
    public LiveInfoBean parseLiveInfoBean(String json) {
        return JSON.parseObject(json, LiveInfoBean.class);
    }

    @Override
    public LivePushPullBean parseLivePushPullBean(String json) {
        return JSON.parseObject(json, LivePushPullBean.class);
    }


    /**
     * 直播列表
     *
     * @param bbsBoardId
     * @param pageNum
     * @param pageSize
     * @param type
     */
    @Override
    public void getLiveList(String token, int bbsBoardId, int pageNum, int pageSize, final int type) {
        // Every value is turned into a string, so bbsBoardId 3, pageNum 1, pageSize 10 and type 0
        // reach the service as the entries "3", "1", "10" and "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("bbsBoardId", String.valueOf(bbsBoardId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        // This only logs the request parameters; because a HashMap is used, the printed keys may
        // appear in any order.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().getLiveList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // type is final so the anonymous callback can capture it; stamping it on the
                // message lets a subscriber to NETWORK_GET_LIVE_LIST match a response to its
                // request, so a call made with type 2 yields a StatusMsg whose type is 2.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_LIVE_LIST, msg));
            }
        });
    }

    /**
     * 直播详情
     *
     * @param id
     * @param type
     */
    @Override
    public void getLiveView(String token, int id, final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().getLiveView(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // The map sent to the server holds only id, so type never reaches the server; it
                // matters only to whoever receives NETWORK_GET_LIVE_VIEW.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_LIVE_VIEW, msg));
            }
        });
    }

    /**
     * 直播预约
     *
     * @param id
     */
    @Override
    public void createBooking(String token, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().createBooking(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // No type is stamped here, so subscribers to NETWORK_CREATE_BOOT get the StatusMsg
                // exactly as the service passed it to the callback.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_BOOT, msg));
            }
        });
    }

    /**
     * 获取直播推拉流地址
     *
     * @param id
     */
    @Override
    public void getPushPullUrl(String token, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().getPushPullUrl(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_PUSH_PULL_URL, msg));
            }
        });
    }

    /**
     * 学习进度
     *
     * @param id
     */
    @Override
    public void createOrModifyRecord(String token, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().createOrModifyRecord(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_OR_MODIFY_RECORD, msg));
            }
        });
    }

    /**
     * 开始或结束直播
     *
     * @param id
     * @param type
     */
    @Override
    public void startOrEnd(String token, int id, final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // Unlike getLiveView, here type is both sent to the server and copied onto the reply, so a
        // subscriber can see which type value the request carried.
        map.put("type", String.valueOf(type));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().startOrEnd(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_START_OR_END, msg));
            }
        });
    }

    /**
     * 评论
     *
     * @param dataId
     * @param parentReplyId
     * @param content
     */
    @Override
    public void createReply(String token, int dataId, int parentReplyId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        // content goes into the map unconverted, so a null content is stored as a null value
        // rather than as text.
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        LiveServiceImpl.getInstance().createReply(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY_COURSE_LIVE, msg));
            }
        });
    }

    /**
     * 根据内容id获取评论列表
     *
     * @param dataId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getReplyListByDataId(String token, int dataId, int pageNum, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        // pageNum and pageSize are passed through unchecked; zero or negative values reach the
        // server as given.
        LiveServiceImpl.getInstance().getReplyListByDataId(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE_LIVE, msg));
            }
        });
    }

    /**
     * 根据评论id获取评论的评论列表
     *
     * @param replyId
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getReplyListByReplyId(String token, int replyId, int pageNum, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("replyId", String.valueOf(replyId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        // This uses the same paging fields as the list by content id, but is keyed by replyId and
        // posts under its own event type.
        LiveServiceImpl.getInstance().getReplyListByReplyId(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE_LIVE, msg));
            }
        });
    }

    /**
     * 评论评论
     *
     * @param dataId
     * @param parentReplyId
     * @param content
     */
    @Override
    public void createReplyChild(String token, int dataId, int parentReplyId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        // This sends through the same service request as createReply, with the same three map
        // keys.
        LiveServiceImpl.getInstance().createReply(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Only this event type tells subscribers that the result belongs to a child reply
                // rather than to one sent through createReply.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY_CHILD_COURSE_LIVE, msg));
            }
        });
    }

}
