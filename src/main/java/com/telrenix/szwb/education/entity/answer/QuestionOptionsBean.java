/*
 * One answer option, with isSelect as a mutable selection flag that defaults to false.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

public class QuestionOptionsBean extends BaseBean {

    public int id;

    public String answerVal;

    public String answerText;

    public boolean isSelect;
}
