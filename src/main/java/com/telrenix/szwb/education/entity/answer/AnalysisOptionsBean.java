/*
 * Holds one option of an analysed question, flagged separately as selected and as correct.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

public class AnalysisOptionsBean extends BaseBean {

    public int id;

    public String answerVal;

    public String answerText;

    public boolean isSelected;

    public boolean isCorrect;
}
