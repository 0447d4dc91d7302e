/*
 * Declares the study requests: course and lesson lists and details, replies on a course, and
 * uploading course hours. Each method takes the request parameters as a string map, a tag and a
 * callback, and returns nothing, so any result reaches the caller only through the callback.
 */
package com.telrenix.szwb.education.network.study;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

/**
 * 学习相关请求
 */
public interface IStudyService {
    void getCourseList(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    void getHoursList(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    void getCourseView(HashMap<String,String> pramaMap, String tag, RequestHttpCallback httpCallback);

    void createReply(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    void getReplyListByDataId(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    void getReplyListByReplyId(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    /**上传课时*/
    void upCourseHours(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);

    /**课时详情*/
    void getHoursView(HashMap<String, String> pramaMap, String tag, RequestHttpCallback httpCallback);
}
