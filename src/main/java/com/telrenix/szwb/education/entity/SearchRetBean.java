package com.telrenix.szwb.education.entity;

import com.telrenix.szwb.education.entity.live.LiveBean;

public class SearchRetBean extends BaseBean{
    /**
     * dataTypeId : 1
     * dataTypeName : 直播
     * data :
     * createTime : 2020-10-23 11:16:00
     */

    public int dataTypeId;//1直播 2 论坛 3新闻 4推荐课程
    public String dataTypeName;
    /**
     * Raw text. The typed beans below stay null until filled for the matching dataTypeId.
     */
    public String data;
    public String createTime;

    public LiveBean liveBean;//直播
    public BbsBean bbsBean;//论坛
    public NewsBean newsBean;//新闻
    public RecommendCoursesBean recommendCoursesBean;//推荐课程
}
