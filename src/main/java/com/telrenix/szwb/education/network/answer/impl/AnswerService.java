/*
 * Sends the exam requests through one lazily created shared instance. Each method hands the
 * caller's map, the url string and the callback to a BaseServiceImpl helper, together with a fixed
 * UrlConfig exam path. openExam and getExamResultsList use submitServiceCommit, modifyExamResults
 * uses submitObjectServiceCommit, and the other three use submitGetServiceCommit. Any exception
 * the helper throws is printed and not rethrown.
 */
package com.telrenix.szwb.education.network.answer.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.UrlConstants;
import com.telrenix.szwb.education.network.answer.IAnswerService;

import java.util.HashMap;

public class AnswerService extends BaseServiceImpl implements IAnswerService {

    /**
     * Created on the first getInstance call and then shared by every later caller.
     */
    private static AnswerService mInstance;
    private static final String TAG = AnswerService.class.getSimpleName();

    /**
     * The outer check skips the lock once the instance exists. The inner check, made while holding
     * the lock, stops two threads that both passed the outer check from each building an instance.
     */
    public static AnswerService getInstance() {
        if (mInstance == null) {
            synchronized (AnswerService.class) {
                if (mInstance == null) {
                    mInstance = new AnswerService();
                }
            }
        }
        return mInstance;
    }

    /**
     * A helper exception is printed and swallowed here, so the caller gets no exception back; the
     * same pattern repeats in every method below.
     */
    public void openExam(HashMap<String, String> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitServiceCommit(hashMap, UrlConstants.UrlConfig.OPEN_EXAM, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifyExamResults(HashMap<String, Object> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitObjectServiceCommit(hashMap, UrlConstants.UrlConfig.MODIFY_EXAM_RESULTS, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExamResultsView(HashMap<String, String> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(hashMap, UrlConstants.UrlConfig.GET_EXAM_RESULTS_VIEWS, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExamResultsByAccountId(HashMap<String, String> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(hashMap, UrlConstants.UrlConfig.GET_EXAM_RESULTS_BY_ACCOUNT_ID, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExamResultsList(HashMap<String, String> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitServiceCommit(hashMap, UrlConstants.UrlConfig.GET_EXAM_RESULTS_LIST, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExamCourseResults(HashMap<String, String> hashMap, String url, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(hashMap, UrlConstants.UrlConfig.GET_EXAM_COURSE_RESULTS, url, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
