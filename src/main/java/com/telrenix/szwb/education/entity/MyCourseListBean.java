/*
 * One page of the learner's courses, each a MyCourseBean, with total, pageNum and paging counters.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class MyCourseListBean extends BaseBean {
    /**
     * total : 1
     * pages : 1
     * pageSize : 20
     * size : 1
     * startRow : 0
     * navigateLastPage : 1
     * navigatePages : 8
     * nextPage : 0
     * lastPage : 1
     * hasPreviousPage : false
     * hasNextPage : false
     * list : [{"id":3,"courseId":1,"name":"0717双11—三级设计","description":"为广大学员提供竞技竞赛辅导，真题讲解。","type":1,"accountId":1,"courseHoursNum":0,"courseLastIndex":3,"coverImgList":[{"name":"m_f6c00ed1-1841-4049-97af-4cf7be39098e","url":"https://cdn.edu.example/upload/course/apiTest/m_f6c00ed1-1841-4049-97af-4cf7be39098e.png"}],"courseResults":{"id":3,"timeLength":2,"courseId":1,"courseTitle":"0717双11—三级设计","accountId":1,"courseState":1,"courseLastIndex":3,"courseLastHoursId":8,"courseLastSecond":180,"secondsLast":0,"secondsLastFormat":"0009:00","examSchedule":10,"courseHoursLearnedNum":1,"createTime":"2020-06-01T01:00:00.000+0000","updateTime":"2020-07-17T02:00:00.000+0000","courseSchedule":"50"},"isNew":true,"lastDateTime":"2020-07-08 17:25:00","startDataTime":"2020-07-08 17:25:00","courseLastSecond":0}]
     * pageNum : 1
     */
    public int total;
    /**
     * Sample: total 1 with pageSize 20 gives pages 1, size 1 and startRow 0; hasNextPage is false
     * and nextPage is 0.
     */
    public int pages;
    public int pageSize;
    public int size;
    public int startRow;
    public int navigateLastPage;
    public int navigatePages;
    public int nextPage;
    public int lastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    /**
     * In the sample the first page reports pageNum 1 and startRow 0, so pageNum counts from 1.
     */
    public int pageNum;
    /**
     * Each entry nests its progress as a CourseRetBean in courseResults.
     */
    public ArrayList<MyCourseBean> list;

}
