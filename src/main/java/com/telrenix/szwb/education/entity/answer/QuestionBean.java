/*
 * An exam paper to be answered: its identity, question count, total score and time length, plus
 * its QuestionEntityListBean questions.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class QuestionBean extends BaseBean {

    public int id;

    public int examType;

    public int examId;

    public int accountId;

    public int examNumber;

    public int questionsNum; //总题数

    public int examScore; //试卷总分数

    public long timeLength; //考试总时间

    public String examName;
    public String examDate;
    public String examTime;
    public String accountName;

    /**
     * Null until assigned, since it has no initializer.
     */
    public ArrayList<QuestionEntityListBean> questionEntityList;
}
