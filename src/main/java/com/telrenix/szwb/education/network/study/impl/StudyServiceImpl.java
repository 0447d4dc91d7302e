/*
 * Implements the study requests through one shared instance. Each method picks a fixed server path
 * under /api-app/course and passes it, with the caller's map, tag and callback, to a submit method
 * inherited from BaseServiceImpl. The course list, reply and upload calls use submitServiceCommit.
 * The lesson list, course detail and lesson detail calls use submitGetServiceCommit. Any exception
 * thrown while submitting is printed and swallowed, so no caller ever sees one.
 */
package com.telrenix.szwb.education.network.study.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.study.IStudyService;

import java.util.HashMap;

/**
 * 学习请求
 */
public class StudyServiceImpl extends BaseServiceImpl implements IStudyService {

    /**
     * The single shared instance, created lazily by getInstance and never reassigned afterwards.
     */
    private static StudyServiceImpl mInstance;
    private static final String TAG = StudyServiceImpl.class.getSimpleName();

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops a thread that waited there from building another instance after a different
     * thread has already built one.
     */
    public static StudyServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (StudyServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new StudyServiceImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void getCourseList(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/account/getCourseList";
            // The map is passed on as given: no keys are added or checked here, so the caller must
            // supply every parameter the endpoint reads.
            submitServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHoursList(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/account/getHoursList";
            submitGetServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseView(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/account/getCourseView";
            submitGetServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createReply(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/courseReply/createReply";
            submitServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getReplyListByDataId(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/courseReply/getReplyListByDataId";
            submitServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getReplyListByReplyId(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/courseReply/getReplyListByReplyId";
            submitServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upCourseHours(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/account/upCourseHours";
            submitServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHoursView(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback) {
        try {
            String url = "/api-app/course/account/getHoursView";
            submitGetServiceCommit(pramaMap, url, tag, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
