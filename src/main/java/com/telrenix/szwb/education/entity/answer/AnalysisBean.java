/*
 * Holds one exam result with its scores, time cost and per-question analysis entries, all as
 * public fields extending BaseBean.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class AnalysisBean extends BaseBean {

    public int id;

    public int accountId;

    public int examId;

    public String accountName;
    public String examName;
    public String examTypeName;

    public int actualScore;
    public int examTimeCost;
    public int resultsType;

    public int totalScore;
    public int passScore;

    public ArrayList<AnalysisEntityListBean> questionEntityList;
}
