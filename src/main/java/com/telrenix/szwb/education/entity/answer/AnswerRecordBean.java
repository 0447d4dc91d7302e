/*
 * Holds one exam attempt with scores, question and error counts, and times. examTimeCost is a long
 * here, while AnswerCompleteBean keeps it as an int.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

public class AnswerRecordBean extends BaseBean {

	public int id;

	public int accountId;

	public int examId;

	public int actualScore;

	public int resultsType;

	public int totalScore;

	public int passScore;

	public long examTimeCost;

	public String examEndTime;

	public String examStartTime;

	public String examName;

	public String examTime;

	public String accuracy;

	public int allQuestionsNum;

	public int errorQuestionsNum;

	public String examYear;
}
