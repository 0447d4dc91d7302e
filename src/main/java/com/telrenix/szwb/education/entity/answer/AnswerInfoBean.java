/*
 * Summary counts for answering: question totals, accuracy and integral as ints, plus a message
 * string.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

public class AnswerInfoBean extends BaseBean {
    public int questionsNum;

    public int randomExamQuestionNum;

    public int challengeExamQuestionNum;

    public int accuracy;

    public int integral;

    public String examMsg;
}
