/*
 * One course in the learner's own list: course identity, description, type, cover images, start
 * and last times, a new flag and a nested CourseRetBean with progress. Progress counters appear
 * twice, at the top level and inside courseResults. The sample shows they can differ:
 * courseLastIndex is 0 outside but 3 inside, and courseLastSecond is 0 outside but 180 inside.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class MyCourseBean extends BaseBean {
    /**
     * id : 4
     * courseId : 1
     * name : 0730【直播】针对测试2
     * description :
     * type : 1
     * accountId : 1
     * courseHoursNum : 6
     * courseLastSecond : 0
     * courseLastIndex : 0
     * examSchedule : 0
     * startDataTime : 2020-08-01 08:30:00
     * lastDateTime : 2020-08-01 08:30:00
     * coverImgList : [{"name":"m_f6c00ed1-1841-4049-97af-4cf7be3909d2",
     * "url":"https://cdn.edu.example/upload/course/apiTest/m_f6c00ed1-1841-4049-97af-4cf7be3909d2.png"},
     * {"name":"m_f6c00ed1-1841-4049-97af-4cf7be3909d3",
     * "url":"https://cdn.edu.example/upload/course/apiTest/m_f6c00ed1-1841-4049-97af-4cf7be3909d3.png"}]
     * courseResults : {"id":3,"timeLength":2,"courseId":1,"courseTitle":"0717双11—三级设计","accountId":1,"courseState":1,"courseLastIndex":3,"courseLastHoursId":1,"courseLastSecond":180,"secondsLast":0,"secondsLastFormat":"0009:00","examSchedule":10,"courseHoursLearnedNum":2,"createTime":"2020-06-01T01:00:00.000+0000","updateTime":"2020-07-30T07:08:15.762+0000","courseSchedule":"0"}
     * isNew : true
     * accountHoursListEntities : []
     */

    public int id;
    public int courseId;
    public String name;
    public String description;
    public int type;
    public int accountId;
    /**
     * courseHoursNum is held as text, though the sample sends a number.
     */
    public String courseHoursNum;
    public int courseLastIndex;
    public int courseLastSecond;
    public int examSchedule;
    public String startDataTime;
    public String lastDateTime;
    public CourseRetBean courseResults;
    public boolean isNew;
    /**
     * accountHoursListEntities is typed as a String here, unlike the list of the same name in
     * CouseDetailsBean.
     */
    public String accountHoursListEntities;
    public ArrayList<CoverBean> coverImgList;

}
