/*
 * One news or daily-study item for list display, with cover data, counts, a layout choice in
 * showType and an optional list of recommended courses.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 每天学习/新闻/动向/详情
 */

public class NewsBean extends BaseBean {


    public int id;
    public String title;
    public String introduce;
    public int newsType;
    public ArrayList<CoverBean> imageList;
    /**
     * imageList holds CoverBean entries, while coverImgList is kept as a plain string.
     */
    public String coverImgList;
    public String videoUrl;
    public int likeNum;
    public int replyNum;//评论数
    public String createTime;
    public int showType;//展示类型（1、横向大图 2、横向小图 3、竖向大图 4、竖向小图）
    public int imgHeight;
    public int imgWidth;
    /**
     * 推荐课程的集合
     */
    public List<HotCourseBean> mHotCourseList;


}
