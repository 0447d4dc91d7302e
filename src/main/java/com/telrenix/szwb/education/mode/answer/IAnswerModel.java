/*
 * Declares the exam operations in two groups: request methods that take a login token and ids and
 * return nothing, and parse methods that each turn a response body string into one bean type. The
 * request methods are void, so their results must reach callers by another route and then be
 * handed to the matching parse method.
 */
package com.telrenix.szwb.education.mode.answer;

import com.telrenix.szwb.education.entity.AssessmentBean;
import com.telrenix.szwb.education.entity.answer.AnalysisBean;
import com.telrenix.szwb.education.entity.answer.AnswerCompleteBean;
import com.telrenix.szwb.education.entity.answer.AnswerInfoBean;
import com.telrenix.szwb.education.entity.answer.AnswerRecordListBean;
import com.telrenix.szwb.education.entity.answer.QuestionBean;
import com.telrenix.szwb.education.entity.answer.SubmitAnswerBean;

import java.util.ArrayList;

public interface IAnswerModel {
    //开始考试
    void openExam(String token, int examType, int id);

    //提交考试答案
    void modifyExamResults(String token, int examType, int id, int examId, String examStartTime, ArrayList<SubmitAnswerBean> questionEntityList);

    //考试结果
    void getExamResultsView(String token, int id, int resultsType);

    //考试记录
    void getExamResultsByAccountId(String token);

    //考试记录列表
    void getExamResultsList(String token, int examType, int resultsType, int pageNum, int pageSize);

    //课程下考试列表
    void getExamCourseResults(String token, int id);

    /**
     * Each parse method maps one body string to exactly one bean type and takes no token.
     */
    QuestionBean parseQuestionBean(String body);

    AnswerCompleteBean parseAnswerCompleteBean(String body);

    AnalysisBean parseAnalysisBean(String body);

    AnswerInfoBean parseAnswerInfoBean(String body);

    AnswerRecordListBean parseAnswerRecordListBean(String body);

    AssessmentBean parseAssessmentBean(String body);
}
