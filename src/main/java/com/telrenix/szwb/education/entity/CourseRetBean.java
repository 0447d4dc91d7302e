/*
 * A learner's progress on one course: last chapter index and hours id, seconds-based position
 * fields, exam progress, learned-hours count and timestamps.
 */
package com.telrenix.szwb.education.entity;

public class CourseRetBean extends BaseBean{
    /**
     * id : 0
     * courseId : 0
     * courseTitle : 暂无课程信息
     * accountId : 0
     * courseState : 0
     * courseLastIndex : 0
     * courseLastHoursId : 0
     * timeLength : 0
     * secondsMax : 0
     * courseLastSecond : 0
     * secondsLast : 0
     * examSchedule : 0
     * createTime : 2020-06-30 11:53:50
     * updateTime :
     */
    public int id;
    public int timeLength;
    public int courseId;
    public String courseTitle;
    public int accountId;
    public int courseState;
    public int courseLastIndex;
    /**
     * secondsMax and secondsLast are long while courseLastSecond is int; secondsLastFormat carries
     * a text form, shown in the samples as digits with a colon.
     */
    public long secondsMax;
    public int courseLastSecond;
    public int courseLastHoursId;
    public long secondsLast;
    public String secondsLastFormat;
    public float examSchedule;
    public int courseHoursLearnedNum;
    public String createTime;
    public String updateTime;
    /**
     * courseSchedule stays a String; the samples send it quoted, as in "50".
     */
    public String courseSchedule;
}
