/*
 * Runs the social feed operations: each request method builds a parameter map, logs it as JSON,
 * and hands it with the token to the FriendsServiceImpl singleton. The service callback wraps the
 * StatusMsg in an EventMainBean with an EventType constant and posts it on the default EventBus,
 * so results reach subscribers, not the caller. Where one event type covers several kinds of
 * request, a caller value is copied into the message type first: the list kind, board type,
 * removed post id or data type id. The parse methods convert response bodies with fastjson,
 * list-shaped ones through JSONArray.
 */
package com.telrenix.szwb.education.mode.friends.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsBoardBean;
import com.telrenix.szwb.education.entity.BbsListBean;
import com.telrenix.szwb.education.entity.SearchBean;
import com.telrenix.szwb.education.entity.SearchListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.mode.friends.IFriendsModel;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.friends.impl.FriendsServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FriendsModelImpl implements IFriendsModel {
    private static final String TAG = FriendsModelImpl.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static FriendsModelImpl mInstance;

    /**
     * Double-checked creation: the inner null test under the lock keeps two threads racing on the
     * first call from building two instances.
     */
    public static FriendsModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (NewsModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new FriendsModelImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * The eventType argument is not the posted event: every reply goes out as
     * NETWORK_GET_BBS_LIST, and the caller's value rides in the message type so one subscriber can
     * route replies for different lists.
     */
    @Override
    public void getBbsList(String token, int bbsBoardId, String accountId, int pageNum, int pageSize, int listType, final int eventType) {
        // All values are converted to text; pageNum 1 and pageSize 10 go out as "1" and "10".
        HashMap<String, String> map = new HashMap<>();
        map.put("bbsBoardId", String.valueOf(bbsBoardId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("listType", String.valueOf(listType));
        // accountId is already a String; a null one is sent as the four-letter text "null" rather
        // than left out.
        map.put("accountId", String.valueOf(accountId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getBbsList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setType(eventType);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_BBS_LIST, msg));
            }
        });
    }

    @Override
    public void createCircle(String token, int bbsBoardId, String content, ArrayList<UploadFileBean> imgList) {
        final int eventType = EventType.NETWORK_CREATE_CIRCLE;
        // An Object map keeps bbsBoardId a JSON number and lets the image list be nested instead
        // of flattened to text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("bbsBoardId", bbsBoardId);
        map.put("content", content);
        // Round-trips the images through JSON text so the map holds a parsed JSON array, not
        // UploadFileBean objects.
        map.put("imgList", JSONObject.parse(JSON.toJSONString(imgList)));
        LogUtil.show(TAG, "json = " + JSONObject.toJSONString(map));
        FriendsServiceImpl.getInstance().createCircle(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getBbsView(final String token, int id) {
        final int eventType = EventType.NETWORK_CIRCLE_DETAILS;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSONObject.toJSONString(map));
        FriendsServiceImpl.getInstance().getBbsView(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getCircleReplyListByDataId(String token, int dataId, int pageNum, int pageSize) {
        // Comment pages for one post are requested by dataId, with pageNum and pageSize sent as
        // text.
        final int eventType = EventType.NETWORK_GET_CIRCLE_REPLY_LIST_BY_DATAID;
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getCircleReplyListByDataId(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    /**
     * Same paging parameters as the comment list above, but keyed by a reply id for second-level
     * replies.
     */
    @Override
    public void getCircleReplyListByReplyId(String token, int replyId, int pageNum, int pageSize) {
        final int eventType = EventType.NETWORK_GET_CIRCLE_REPLY_LIST_BY_REPLY;
        HashMap<String, String> map = new HashMap<>();
        map.put("replyId", String.valueOf(replyId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getCircleReplyListByReplyId(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void createReply(String token, int dataId, int parentReplyId, String content) {
        final int eventType = EventType.NETWORK_CIRCLE_CREATE_REPLY;
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().createReply(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void createReplyChild(String token, int dataId, int parentReplyId, String content) {
        final int eventType = EventType.NETWORK_CIRCLE_CREATE_REPLY_CHILD;
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        // Calls the same service method as createReply with an identical map; only the posted
        // event type differs, which is how subscribers tell a second-level reply from a top-level
        // one.
        FriendsServiceImpl.getInstance().createReply(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void createFollow(String token, int accountId) {
        // Follows by account id; the reply is posted without any extra tag on the message.
        final int eventType = EventType.NETWORK_CREATE_FOLLOW;
        HashMap<String, String> map = new HashMap<>();
        map.put("accountId", String.valueOf(accountId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().createFollow(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getBbsBoard(String token, final int type) {
        final int eventType = EventType.NETWORK_GET_BBS_BOARD;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getBbsBoard(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Copies the requested board type into the message, since every board reply shares
                // one event type; a request with type 2 arrives with message type 2.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void removeBbs(final String token, final int id) {
        final int eventType = EventType.NETWORK_REMOVE_BBS;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().removeBbs(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Here the message type carries the removed post's id, not a category, so a
                // subscriber learns which post the reply concerns.
                msg.setType(id);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void createBlack(final String token, int id) {
        final int eventType = EventType.NETWORK_CREATE_BLACK;
        HashMap<String, String> map = new HashMap<>();
        // The id parameter is sent under the key accountId, so it names the account being blocked.
        map.put("accountId", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().createBlack(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getDataList(String token, String keyWord, final int dataTypeId, int pageNum, int pageSize) {
        final int eventType = EventType.NETWORK_GET_DATA_LIST;
        HashMap<String, String> map = new HashMap<>();
        // A null keyWord goes out as the text "null", not as an empty or missing value.
        map.put("keyWord", String.valueOf(keyWord));
        map.put("dataTypeId", String.valueOf(dataTypeId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getDataList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // The requested dataTypeId is copied into the message so results for different
                // data types can be told apart under one event type.
                msg.setType(dataTypeId);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getKeyWordList(String token) {
        final int eventType = EventType.NETWORK_GET_KEYWORD_LIST;
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent beyond the token.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getKeyWordList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getFavoritesList(String token, final int dataTypeId, int pageNum, int pageSize) {
        final int eventType = EventType.NETWORK_FAVORITES_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("dataTypeId", String.valueOf(dataTypeId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().getFavoritesList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // As in getDataList, the data type travels in the message type.
                msg.setType(dataTypeId);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    /**
     * Parameter names differ from the interface, but the order matches: the interface's s, id,
     * name and type arrive here as token, dataId, dataName and dataTypeId.
     */
    @Override
    public void createFeedBack(String token, int dataId, String dataName, int dataTypeId, String content) {
        final int eventType = EventType.NETWORK_SUBMIT_FEEDBACK;
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("dataTypeId", String.valueOf(dataTypeId));
        map.put("dataName", dataName);
        // dataName and content are put in as given, so a null stays a null map value instead of
        // becoming the text "null".
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        FriendsServiceImpl.getInstance().createFeedBack(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Tags the reply with dataTypeId like the search and favorites requests.
                msg.setType(dataTypeId);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }


    /**
     * fastjson fills the bean by matching JSON keys to its properties; keys without a property are
     * ignored.
     */
    @Override
    public BbsListBean parseBbsListBean(String body) {
        return JSON.parseObject(body, BbsListBean.class);
    }

    @Override
    public UploadFileBean parseUploadFileBean(String body) {
        return JSON.parseObject(body, UploadFileBean.class);
    }

    @Override
    public BbsBean parseBbsBean(String body) {
        return JSON.parseObject(body, BbsBean.class);
    }

    @Override
    public ArrayList<BbsBoardBean> parseBbsBoardBeans(String body) {
        // parseArray yields a List; it is passed through Utils.toArrayList to meet the ArrayList
        // return type.
        return Utils.toArrayList(JSONArray.parseArray(body, BbsBoardBean.class));
    }

    @Override
    public ArrayList<SearchBean> parseSearchBean(String body) {
        return Utils.toArrayList(JSONArray.parseArray(body, SearchBean.class));
    }

    @Override
    public SearchListBean parseSearchListBean(String body) {
        // Unlike parseSearchBean, this expects one JSON object, not an array.
        return JSON.parseObject(body, SearchListBean.class);
    }
}
