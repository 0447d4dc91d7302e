/*
 * Declares the six exam requests that AnswerService carries out; each takes a parameter map, an
 * extra url string and a RequestHttpCallback, and returns nothing.
 */
package com.telrenix.szwb.education.network.answer;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

public interface IAnswerService {

    public void openExam(HashMap<String, String> hashMap, String url, RequestHttpCallback callback);

    /**
     * Only this method takes Object map values, so callers can put values that are not strings
     * into the request.
     */
    public void modifyExamResults(HashMap<String, Object> hashMap, String url, RequestHttpCallback callback);

    public void getExamResultsView(HashMap<String, String> hashMap, String url, RequestHttpCallback callback);

    public void getExamResultsByAccountId(HashMap<String, String> hashMap, String url, RequestHttpCallback callback);

    public void getExamResultsList(HashMap<String, String> hashMap, String url, RequestHttpCallback callback);

    public void getExamCourseResults(HashMap<String, String> hashMap, String url, RequestHttpCallback callback);



}
