/*
 * Study summary counts; most arrive as text, and only the two schedule numbers are ints.
 */
package com.telrenix.szwb.education.entity;

/**
 * 学习进度
 */

public class LearnRateBean extends BaseBean {

    /**
     * myCourseNum : 2
     * todayCourseDateNum : 0
     * learnDayNum : 0
     * remainingCourseDateNum : 0
     * learnScheduleNum : 40
     * allScheduleNum : 100
     * todayIntegralNum : 1
     */

    public String myCourseNum;
    public String todayCourseDateNum;
    public String learnDayNum;
    public String remainingCourseDateNum;
    /**
     * The sample pairs learnScheduleNum 40 with allScheduleNum 100.
     */
    public int learnScheduleNum;
    public int allScheduleNum;
    public String todayIntegralNum;

}
