/*
 * A recommended course card: identity, description, type, hours and student counts as ints, a new
 * flag, cover images and the learner's CourseRetBean progress. The sample fills that progress even
 * for a course with courseHoursNum 0.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class RecommendCoursesBean extends BaseBean {

    /**
     * id : 1
     * name : 超新星课程
     * description : 这真是很好的一家人。
     * type : 0
     * courseHoursNum : 0
     * studentsNum : 0
     * isNew : false
     * coverImgList : [{"name":"m_f3effc57-afed-4b5b-a65b-977ce515f9d0","url":"https://cdn.edu.example/upload/course/apiTest/m_f3effc57-afed-4b5b-a65b-977ce515f9d0.png"},{"name":"m_f6c00ed1-1841-4049-97af-4cf7be3909df","url":"https://cdn.edu.example/upload/course/apiTest/m_f6c00ed1-1841-4049-97af-4cf7be3909df.png"}]
     * courseResults : {"id":2,"timeLength":0,"courseId":1,"courseTitle":"0513更新 课程","accountId":1,"courseState":0,"courseLastIndex":3,"courseLastHoursId":1,"courseLastSecond":0,"secondsLast":0,"examSchedule":0,"courseHoursLearnedNum":1,"createTime":"2020-06-01T01:00:00.000+0000","updateTime":"2020-06-01T01:00:00.000+0000","courseSchedule":"50"}
     */

    public int id;
    public String name;
    public String description;
    public int type;
    public int courseHoursNum;
    public int studentsNum;
    public boolean isNew;


    public CourseRetBean courseResults;
    public ArrayList<CoverBean> coverImgList;

    /**
     * A declared no-arg constructor; as the only constructor, it matches what Java would supply by
     * default.
     */
    public RecommendCoursesBean(){}

}
