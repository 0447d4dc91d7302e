/*
 * Implements the study model by turning each request call into a string-to-string parameter map,
 * logging that map as JSON, and passing it with the access token to the StudyServiceImpl
 * singleton. Each request's callback wraps the resulting StatusMsg in an EventMainBean with its
 * own EventType and posts it to the default EventBus. Callers therefore receive responses by
 * subscribing for that type, not through a return value. The parse methods are plain fastjson
 * conversions from a JSON string to the course entity types and make no network call. One shared
 * instance is handed out by getInstance.
 */
package com.telrenix.szwb.education.mode.study.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telrenix.szwb.education.entity.CourseStageBean;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.entity.MyCourseListBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.AccountHoursBean;
import com.telrenix.szwb.education.mode.study.IStudyModel;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.study.impl.StudyServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyModelImpl implements IStudyModel {
    /**
     * Log tag passed to LogUtil.show; getSimpleName gives the bare class name without the package.
     */
    private static final String TAG = StudyModelImpl.class.getSimpleName();

    /**
     * Set on the first getInstance call and then shared by all callers. It is typed as the
     * interface, so callers see only IStudyModel methods.
     */
    private static IStudyModel mInstance = null;

    public static IStudyModel getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (StudyModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new StudyModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void getCourseList(String accessToken, int listType, String pageNum, String pageSize) {
        HashMap<String, String> json = new HashMap<>();
        // The int list type is sent as its decimal string, so 2 becomes "2". pageNum and pageSize
        // are already strings and go in as given.
        json.put("listType", String.valueOf(listType));
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        // The map is a HashMap, so the key order in this logged JSON need not match the order of
        // the put calls.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getCourseList(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                // Stamps the response with the requested list type, so a subscriber to
                // NETWORK_GET_CURSE_LIST can tell which list a response answers when several types
                // are fetched. Without this, responses for different list types would look alike.
                statusMsg.setType(listType);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_CURSE_LIST, statusMsg));
            }
        });
    }

    @Override
    public void getHoursList(String accessToken,int courseId) {
        HashMap<String, String> json = new HashMap<>();
        json.put("courseId", String.valueOf(courseId));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getHoursList(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {

                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_HOURSE_LIST, statusMsg));
            }
        });
    }

    @Override
    public void getCourseView(String accessToken,int id) {
        HashMap<String, String> json = new HashMap<>();
        // The id argument is sent under the key courseId, the same key getHoursList uses.
        json.put("courseId", String.valueOf(id));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getCourseView(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_COURSE_VIEW, statusMsg));
            }
        });
    }

    @Override
    public void getCourseView2(String accessToken,int id) {
        HashMap<String, String> json = new HashMap<>();
        json.put("courseId", String.valueOf(id));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        // Sends the same request as getCourseView through the same service call. Only the event
        // type posted in the callback differs, so subscribers tell the two apart by type alone.
        StudyServiceImpl.getInstance().getCourseView(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_COURSE_VIEW2, statusMsg));
            }
        });
    }

    @Override
    public void createReply(String accessToken, int dataId, int parentReplyId, String content) {
        HashMap<String, String> json = new HashMap<>();
        // Sends the same three keys as createReplyChild.
        json.put("dataId", String.valueOf(dataId));
        json.put("parentReplyId", String.valueOf(parentReplyId));
        json.put("content", content);

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().createReply(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY_COURSE, statusMsg));
            }
        });
    }

    @Override
    public void getReplyListByDataId(String accessToken, int dataId, int pageNum, int pageSize) {
        HashMap<String, String> json = new HashMap<>();
        // For example, dataId 12, pageNum 1 and pageSize 20 become the strings "12", "1" and "20".
        json.put("dataId", String.valueOf(dataId));
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getReplyListByDataId(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE, statusMsg));
            }
        });
    }

    @Override
    public void getReplyListByReplyId(String accessToken, int replyId, int pageNum, int pageSize) {
        HashMap<String, String> json = new HashMap<>();
        // Lists the replies under one reply, keyed by replyId instead of dataId.
        json.put("replyId", String.valueOf(replyId));
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getReplyListByReplyId(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE, statusMsg));
            }
        });
    }

    @Override
    public void createReplyChild(String accessToken, int dataId, int parentReplyId, String content) {
        HashMap<String, String> json = new HashMap<>();
        json.put("dataId", String.valueOf(dataId));
        json.put("parentReplyId", String.valueOf(parentReplyId));
        json.put("content", content);

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        // Calls the same service method as createReply, so a top-level comment and a child reply
        // reach the service the same way and differ only in the event type posted.
        StudyServiceImpl.getInstance().createReply(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_REPLY_CHILD_COURSE, statusMsg));
            }
        });
    }

    @Override
    public void upCourseHours(String accessToken,int id,int courseId,long timeLength,long secondsLast,long learnNum) {
        HashMap<String, String> json = new HashMap<>();
        json.put("id", String.valueOf(id));
        json.put("courseId", String.valueOf(courseId));
        // Longs are sent as decimal strings, so timeLength 125 becomes "125". No range check is
        // made here, and zero or negative values are passed through unchanged.
        json.put("timeLength", String.valueOf(timeLength));
        json.put("secondsLast", String.valueOf(secondsLast));
        json.put("learnNum", String.valueOf(learnNum));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().upCourseHours(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_UPDATE_COURSE_HOURS, statusMsg));
            }
        });
    }

    @Override
    public void getHoursView(String accessToken, int id) {
        HashMap<String, String> json = new HashMap<>();
        // The id is sent under the key id, unlike the course lookups, which send courseId.
        json.put("id", String.valueOf(id));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        StudyServiceImpl.getInstance().getHoursView(json, accessToken, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_HOURS_VIEW, statusMsg));
            }
        });
    }



    @Override
    public MyCourseListBean paeseMyCourseListBean(String strJson) {
        // Maps the JSON object's fields onto a new MyCourseListBean with fastjson. Unlike the
        // request methods, this posts no event and returns the result directly.
        return JSON.parseObject(strJson, MyCourseListBean.class);
    }

    @Override
    public ArrayList<CourseStageBean> parseCourseStageBean(String strJson) {
        // parseArray returns a List, which is copied into a new ArrayList to match the declared
        // return type. A null result is returned as null.
        List<CourseStageBean> list = JSONArray.parseArray(strJson, CourseStageBean.class);
        return list == null ? null : new ArrayList<CourseStageBean>(list);
    }

    @Override
    public CouseDetailsBean parseCouseDetailsBean(String strJson) {
        // Makes the same direct fastjson conversion as paeseMyCourseListBean, here into a
        // CouseDetailsBean.
        return JSON.parseObject(strJson, CouseDetailsBean.class);
    }

    @Override
    public AccountHoursBean parseAccountHoursBean(String strJson) {
        return JSON.parseObject(strJson, AccountHoursBean.class);
    }

    @Override
    public RecommendCoursesBean parseRecommendCoursesBean(String strJson) {
        // Makes the same direct conversion into a RecommendCoursesBean, with no event posted.
        return JSON.parseObject(strJson, RecommendCoursesBean.class);
    }
}
