/*
 * Holds the answers chosen for one question. answerList starts empty rather than null, so values
 * can be added to it directly.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class SubmitAnswerBean extends BaseBean {

    public int questionSubjectId;

    public int id;

    public ArrayList<String> answerList = new ArrayList<>();
}
