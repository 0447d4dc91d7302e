/*
 * Runs the exam operations by building a parameter map, logging it as JSON, and handing it with
 * the token to the AnswerService singleton. When the service calls back, the StatusMsg is wrapped
 * in an EventMainBean tagged with a per-method EventType constant and posted on the default
 * EventBus, so results reach subscribers rather than the caller. The list request also copies the
 * exam type onto the message so subscribers can split its replies. The parse methods are separate
 * fastjson conversions for a response body, and the class itself is a lazily created shared
 * instance.
 */
package com.telrenix.szwb.education.mode.answer.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrenix.szwb.education.entity.AssessmentBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.answer.AnalysisBean;
import com.telrenix.szwb.education.entity.answer.AnswerCompleteBean;
import com.telrenix.szwb.education.entity.answer.AnswerInfoBean;
import com.telrenix.szwb.education.entity.answer.AnswerRecordListBean;
import com.telrenix.szwb.education.entity.answer.QuestionBean;
import com.telrenix.szwb.education.entity.answer.SubmitAnswerBean;
import com.telrenix.szwb.education.mode.answer.IAnswerModel;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.answer.impl.AnswerService;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AnswerModelImpl implements IAnswerModel {
    private static final String TAG = AnswerModelImpl.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    private static AnswerModelImpl mInstance;

    /**
     * The outer null test lets later calls skip the lock; the inner one, under the lock, stops two
     * threads racing on the first call from each creating an instance.
     */
    public static AnswerModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (AnswerModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new AnswerModelImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void openExam(String token, int examType, int id) {
        // Kept final so the anonymous callback below can read it after this method has returned.
        final int eventType = EventType.NETWORK_OPEN_EXAM;
        // Every value is sent as text here: examType 2 and id 15 go out as "2" and "15".
        HashMap<String, String> map = new HashMap<>();
        map.put("examType", String.valueOf(examType));
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().openExam(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Posts the StatusMsg exactly as received without inspecting it, so subscribers
                // must check its status themselves and match on the event type.
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void modifyExamResults(String token, int examType, int id, int examId, String examStartTime, ArrayList<SubmitAnswerBean> questionEntityList) {
        final int eventType = EventType.NETWORK_MODIFY_EXAM_RESULTS;
        // Unlike the other requests this map holds Objects, so the ids stay JSON numbers and the
        // answer list can be nested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("examId", examId);
        map.put("examType", examType);
        map.put("id", id);
        map.put("examStartTime", examStartTime);
        // Serializes the answers and parses the text back, so the map holds a plain parsed JSON
        // array rather than SubmitAnswerBean objects.
        map.put("questionEntityList", JSONObject.parse(JSON.toJSONString(questionEntityList)));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().modifyExamResults(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getExamResultsView(String token, int id, int resultsType) {
        final int eventType = EventType.NETWORK_GET_EXAM_RESULTS;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("resultsType", String.valueOf(resultsType));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().getExamResultsView(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getExamResultsByAccountId(String token) {
        final int eventType = EventType.NETWORK_GET_EXAM_RESULTS_BY_ACCOUNT_ID;
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent; the token is the only input to this request.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().getExamResultsByAccountId(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getExamResultsList(final String token, final int examType, int resultsType, int pageNum, int pageSize) {
        final int eventType = EventType.NETWORK_GET_EXAM_RESULTS_LIST;
        HashMap<String, String> map = new HashMap<>();
        map.put("examType", String.valueOf(examType));
        map.put("resultsType", String.valueOf(resultsType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().getExamResultsList(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Every list reply shares one event type, so the requested examType is copied into
                // the message type for subscribers to tell pages of different exam types apart.
                msg.setType(examType);
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    @Override
    public void getExamCourseResults(String token, int id) {
        final int eventType = EventType.NETWORK_GET_EXAM_COURSE_RESULTS;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));
        AnswerService.getInstance().getExamCourseResults(map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(eventType, msg));
            }
        });
    }

    /**
     * fastjson fills the bean by matching JSON keys to its properties; keys the bean lacks are
     * ignored.
     */
    @Override
    public QuestionBean parseQuestionBean(String body) {
        return JSON.parseObject(body, QuestionBean.class);
    }

    @Override
    public AnswerCompleteBean parseAnswerCompleteBean(String body) {
        return JSON.parseObject(body, AnswerCompleteBean.class);
    }

    @Override
    public AnalysisBean parseAnalysisBean(String body) {
        return JSON.parseObject(body, AnalysisBean.class);
    }

    @Override
    public AnswerInfoBean parseAnswerInfoBean(String body) {
        return JSON.parseObject(body, AnswerInfoBean.class);
    }

    @Override
    public AnswerRecordListBean parseAnswerRecordListBean(String body) {
        return JSON.parseObject(body, AnswerRecordListBean.class);
    }

    @Override
    public AssessmentBean parseAssessmentBean(String body) {
        return JSON.parseObject(body, AssessmentBean.class);
    }
}
