/*
 * One question of a QuestionBean paper, with its score, title, cover images, category and
 * QuestionOptionsBean options; both lists start null.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class QuestionEntityListBean extends BaseBean {

    public int id;
    public int questionSubjectId;

    public int examSoure;

    public int questionScore;

    public String title;

    public ArrayList<CoverBean> coverImgList;

    public String categoryCode;

    public String categoryName;

    public ArrayList<QuestionOptionsBean> questionOptionsEntities;
}
