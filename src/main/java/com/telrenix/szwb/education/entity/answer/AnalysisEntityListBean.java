/*
 * Holds one answered question inside an AnalysisBean, with its scores, answer strings, images and
 * AnalysisOptionsBean options.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class AnalysisEntityListBean extends BaseBean {

    public int id;
    public int questionSubjectId;

    public int actualScore;
    public int resultsType;

    public String title;

    /**
     * answer, answerAnalysis and answerImgList have no initializers, so each is null until
     * assigned.
     */
    public ArrayList<String> answer;
    public ArrayList<String> answerAnalysis;
    public ArrayList<String> answerImgList;

    public ArrayList<CoverBean> coverImgList;

    public int questionScore;

    public int examSoure;

    public String categoryCode;

    public String categoryName;

    public ArrayList<AnalysisOptionsBean> questionOptionsEntities;
}
