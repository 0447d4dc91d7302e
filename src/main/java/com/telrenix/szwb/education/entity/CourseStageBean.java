/*
 * One course stage entry with its title, type, media, length and student count, optionally
 * bundling CouseDetailsBean, AssessmentBean and CourseRetBean objects in one place.
 */
package com.telrenix.szwb.education.entity;

public class CourseStageBean extends BaseBean {

    /**
     * id : 0
     * courseId : 0
     * title : coursetitle
     * typeStatus : 1
     */
    public int id;
    public int courseId;
    public String title;
    public int typeStatus;
    public int dataIndex;
    /**
     * timeLength is a long, with timeLengthFormat as its display text.
     */
    public long timeLength;
    public String timeLengthFormat;
    public int hoursType;//课程：0内都是视频，1内都是文档
    public String studentsNum;
    public boolean isPublic;//是否经过公共课页面
    public String mediaType;
    public String mediaUrl;
    public CouseDetailsBean couseDetailsBean;
    public AssessmentBean assessmentBean;
    //学习进度
    public CourseRetBean courseResults;
}
