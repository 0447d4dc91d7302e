/*
 * Result summary for one finished exam: ints for scores and time cost, and strings for accuracy,
 * times, comment and integral.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

public class AnswerCompleteBean extends BaseBean {

    public int id;

    public int accountId;

    public int examId;

    public int actualScore;

    public int resultsType;

    public int examTimeCost;

    public int passScore;

    public int totalScore;

    public String accuracy;

    public String accountName;

    public String examEndTime;

    public String examStartTime;

    public String examTime;

    public String comment;

    /**
     * Kept as a String here, unlike the int integral in MyGrowthBean and AnswerInfoBean.
     */
    public String integral;
}
