/*
 * Builds request parameters for news, ads, comments, likes, favorites, courses, points and
 * messages, and passes them with the URL to the NewsServiceImpl singleton. Results are never
 * returned to the caller. Each service callback instead posts an EventMainBean on the default
 * EventBus, so callers must subscribe there and match on the event type. Several methods also
 * write an id or code into the StatusMsg type, which carries it back with the reply. The parse
 * methods then turn a reply's data string into beans with fastjson, either as one object or as an
 * ArrayList through Utils.toArrayList.
 */
package com.telrenix.szwb.education.mode.message.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentInfoBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.HotCourseBean;
import com.telrenix.szwb.education.entity.LearnRateBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.NewsDetailsBean;
import com.telrenix.szwb.education.entity.NewsListBean;
import com.telrenix.szwb.education.entity.NewsTabBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.telrenix.szwb.education.entity.notify.PushDataBean;
import com.telrenix.szwb.education.mode.message.INewsModel;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.news.impl.NewsServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NewsModelImpl implements INewsModel {

    private final static String TAG = NewsModelImpl.class.getSimpleName();

    /**
     * Shared instance, created on the first getInstance call and handed out on every later call.
     */
    private static INewsModel mInstance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made while
     * holding the class lock, stops two threads that both passed the outer check from each
     * creating an instance.
     */
    public static INewsModel getInstance() {
        if (mInstance == null) {
            synchronized (NewsModelImpl.class) {
                if (mInstance == null)
                    mInstance = new NewsModelImpl();
            }
        }
        return mInstance;
    }

    @Override
    public void getTop(String url) {
        // No parameters are sent for this request, so the map stays empty and the log line shows
        // "json = {}".
        HashMap<String, String> map = new HashMap<>();
        // The map is serialized only for the log. The service receives the HashMap itself.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getTop(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // The StatusMsg is posted exactly as the service delivered it, with no check here,
                // so subscribers must read its status themselves.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_TOP, statusMsg));
            }
        });
    }

    @Override
    public void getAll(String url) {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getAll(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_ALL, statusMsg));
            }
        });
    }

    @Override
    public void getNewsList(String url, final int categoryId, String pageNum, String pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getNewsList(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // Every category shares the single event NETWORK_GET_NEWS_LIST. Writing categoryId
                // into the type tells subscribers which category this page belongs to. For
                // example, a request for category 3 comes back with type 3. The parameter is final
                // so the anonymous callback can read it.
                statusMsg.setType(categoryId);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_NEWS_LIST, statusMsg));
            }
        });
    }

    @Override
    public void getAd(String url, final int positionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("positionId", String.valueOf(positionId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getAd(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // As with news lists, all ad replies share one event type, and positionId rides
                // back in the StatusMsg type so subscribers can tell positions apart.
                statusMsg.setType(positionId);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_AD, statusMsg));
            }
        });
    }

    @Override
    public void getNewsDetails(String url, final int id, final int eventType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getNewsDetails(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(eventType, statusMsg));
            }
        });
    }

    @Override
    public void getReplyListByDataId(String url, int dataId, int pageNum, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getReplyListByDataId(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_DATAID, statusMsg));
            }
        });
    }

    @Override
    public void createReply(String url, int dataId, int parentReplyId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().createReply(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY, statusMsg));
            }
        });
    }

    @Override
    public void getReplyListByReplyId(String url, int replyId,int pageNum, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("replyId", String.valueOf(replyId));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getReplyListByReplyId(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_REPLY, statusMsg));
            }
        });
    }

    @Override
    public void createReplyChild(String url, int dataId, int parentReplyId, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("parentReplyId", String.valueOf(parentReplyId));
        map.put("content", content);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        // This calls the service's createReply, the same call used for top-level replies.
        NewsServiceImpl.getInstance().createReply(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY_CHILD, statusMsg));
            }
        });
    }

    @Override
    public void getRecommendList(String url, int categoryId, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getRecommendList(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_RECOOMMEND, statusMsg));
            }
        });
    }

    @Override
    public void createLike(String url, final int dataId, int dataTypeId, final int eventType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("dataTypeId", String.valueOf(dataTypeId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().createLike(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // This overwrites whatever type the service set, so the item id comes back with
                // the reply.
                statusMsg.setType(dataId);
                EventBus.getDefault().post(new EventMainBean(eventType, statusMsg));
            }
        });
    }

    @Override
    public void crateFavorites(String url, final int dataId, int dataTypeId, final int eventType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(dataId));
        map.put("dataTypeId", String.valueOf(dataTypeId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().crateFavorites(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                statusMsg.setType(dataId);
                EventBus.getDefault().post(new EventMainBean(eventType, statusMsg));
            }
        });
    }

    @Override
    public void getHotCourseList(String url) {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getHotCourseList(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_HOT_COURSE_LIST, statusMsg));
            }
        });
    }

    @Override
    public void getCourseStatistical(String url) {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getCourseStatistical(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_COURSE_STATISTICAL, statusMsg));
            }
        });
    }

    @Override
    public void getRecommendCourseList(String url) {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getRecommendCourseList(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_RECOMMEND_COURSE_LIST, statusMsg));
            }
        });
    }

    @Override
    public void getAllAccountId(String url) {
        HashMap<String, String> map = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().getAllAccountId(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ACCOUNT_ID, statusMsg));
            }
        });
    }


    @Override
    public void rewardIntegral(String url, final int integralRulesCode, int dataId) {
        HashMap<String, String> map = new HashMap<>();
        // The switch maps the numeric code to the rule name the server expects. For example, code
        // 2 with dataId 57 sends integralRulesCode "newsShare" and dataId "57". A code other than
        // 1, 2 or 3 matches no case, so only dataId is sent.
        switch (integralRulesCode) {
            case 1:
                map.put("integralRulesCode", "newsRead");
                break;
            case 2:
                map.put("integralRulesCode", "newsShare");
                break;
            case 3:
                map.put("integralRulesCode", "bbsShare");
                break;
        }
        map.put("dataId", String.valueOf(dataId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().rewardIntegral(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // The reply type holds the numeric code, not the rule name, so subscribers compare
                // against 1, 2 or 3.
                statusMsg.setType(integralRulesCode);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_REWARD_INTEGRAL, statusMsg));
            }
        });
    }

    @Override
    public void messageRead(String url, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        NewsServiceImpl.getInstance().messageRead(map, url, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_MESSAGE_READ, statusMsg));
            }
        });
    }

    @Override
    public ArrayList<NewsTabBean> parseNewsTabBean(String data) {
        // The data must hold a JSON array. fastjson builds a List of NewsTabBean, and
        // Utils.toArrayList turns it into the ArrayList type the interface returns.
        return Utils.toArrayList(JSONArray.parseArray(data, NewsTabBean.class));
    }

    @Override
    public NewsListBean parseNewsListBean(String data) {
        // Expects a single JSON object. fastjson fills NewsListBean's fields by matching names.
        return JSON.parseObject(data, NewsListBean.class);
    }

    @Override
    public AdBean parseAdBean(String data) {
        // Parses one ad reply object into AdBean.
        return JSON.parseObject(data, AdBean.class);
    }

    @Override
    public NewsDetailsBean parseNewsDetailsBean(String data) {
        // Parses the details object, such as one delivered through getNewsDetails' caller-chosen
        // event.
        return JSON.parseObject(data, NewsDetailsBean.class);
    }

    @Override
    public CommentListBean parseCommentListBean(String data) {
        // Parses a page of comments as a single object, not an array.
        return JSON.parseObject(data, CommentListBean.class);
    }

    @Override
    public CommentInfoBean parseCommentInfoBean(String data) {
        // Parses one CommentInfoBean object.
        return JSON.parseObject(data, CommentInfoBean.class);
    }

    @Override
    public CommentBean parseCommentBean(String data) {
        // Parses one CommentBean object.
        return JSON.parseObject(data, CommentBean.class);
    }

    @Override
    public ArrayList<NewsBean> parseNewsBeanList(String data) {
        // Array form of NewsBean. Use parseNewsBean below when the data is a single object.
        return Utils.toArrayList(JSONArray.parseArray(data, NewsBean.class));
    }


    @Override
    public ArrayList<HotCourseBean> parseHotCourseBean(String data) {
        // Array of hot courses, converted to an ArrayList the same way as the tab list.
        return Utils.toArrayList(JSONArray.parseArray(data, HotCourseBean.class));
    }

    @Override
    public LearnRateBean parseLearnRateBean(String data) {
        // Parses one LearnRateBean object.
        return JSON.parseObject(data, LearnRateBean.class);
    }

    @Override
    public ArrayList<RecommendCoursesBean> parseRecommendCoursesBean(String data) {
        // Array of recommended courses, converted to an ArrayList.
        return Utils.toArrayList(JSONArray.parseArray(data, RecommendCoursesBean.class));
    }

    @Override
    public ArrayList<NotifyBean> parseNotifyBean(String data) {
        // Array of notifications, converted to an ArrayList.
        return Utils.toArrayList(JSONArray.parseArray(data, NotifyBean.class));
    }

    @Override
    public PushDataBean parsePushDataBean(String data) {
        // Parses a single push payload object into PushDataBean.
        return JSON.parseObject(data, PushDataBean.class);
    }

    @Override
    public NewsBean parseNewsBean(String data) {
        // Single-object counterpart of parseNewsBeanList.
        return JSON.parseObject(data, NewsBean.class);
    }
}
