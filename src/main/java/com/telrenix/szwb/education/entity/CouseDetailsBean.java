/*
 * Full detail of one course: description, type, student count, schedule strings, category labels
 * and codes, and cover images. It also holds like and favorite state with counts, share fields,
 * two lists of AccountHoursBean entries and the learner's CourseRetBean progress.
 */
package com.telrenix.szwb.education.entity;

import com.telrenix.szwb.education.entity.account.AccountHoursBean;

import java.util.ArrayList;

/**
 * 课程详情
 */

public class CouseDetailsBean extends BaseBean {

    /**
     * id : 1
     * name : 08测试——标题
     * description : 交管局酒店搞投诉 是个华丽的风格发字段是个带分公司
     * type : 1
     * studentsNum : 0
     * todayCourseDateNum : 0
     * weekCourseDateTime : 2022-11-01 ~ 2020-10-13;2022-10-16 ~ 2020-10-26
     * todayCourseDateTime : 2020-10-30 ~ 2020-10-31;2020-10-30 ~ 2020-10-31
     * categoryNames : ["公开","公开"]
     * isNew : true
     * coverImgList : [{"name":"m_name","url":"https://cdn.edu.example/upload/course/title/m_name.png"},{"name":"m_name1","url":"https://cdn.edu.example/upload/course/title/m_name1.png"}]
     * isLike : true
     * isFavorite : false
     * likeNum : 0
     * favoriteNum : 0
     * replyNum : 0
     * shareContent : 分享内容
     * shareTitle : 分享产量
     * shareUrl : 分享链接
     * shareImg : 分享图片
     * accountHoursListEntities : [{"id":88,"name":"课程名称","accountId":1,"type":1,"multimediaId":1,"multimediaUuId":1,"createTime":"2020-11-02T02:19:13.000+0000","updateTime":"2020-11-02T02:19:13.000+0000","pathOrUrl":"/upload/course/title/m_name.png"},{"id":89,"name":"课程名称","accountId":94,"type":1,"multimediaId":1,"multimediaUuId":8,"createTime":"2020-11-02T02:19:13.000+0000","updateTime":"2020-11-02T02:19:13.000+0000","pathOrUrl":"/upload/course/title/m_name1.png"}]
     * accountHoursReadListEntities : [{"id":88,"name":"课程名称","accountId":1,"type":1,"multimediaId":1,"multimediaUuId":1,"createTime":"2020-11-02T02:19:13.000+0000","updateTime":"2020-11-02T02:19:13.000+0000","pathOrUrl":"/upload/course/title/m_name.png"},{"id":89,"name":"课程名称","accountId":1,"type":1,"multimediaId":1,"multimediaUuId":1,"createTime":"2020-11-02T02:19:13.000+0000","updateTime":"2020-11-02T02:19:13.000+0000","pathOrUrl":"/upload/course/title/m_name1.png"}]
     */

    public int id;
    public String name;
    public String description;
    public int type;
    /**
     * studentsNum is text here, while HotCourseBean and RecommendCoursesBean hold it as an int.
     */
    public String studentsNum;
    /**
     * Both schedule fields pack several ranges into one string; in the sample each range is a
     * start and an end joined by " ~ ", and ranges are separated by ";", so readers must split it.
     */
    public String weekCourseDateTime;
    public String todayCourseDateTime;
    public boolean isLike;
    public boolean isFavorite;
    public int likeNum;
    public int favoriteNum;
    public int replyNum;
    public int accountId;
    public int courseHoursNum;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;
    public String shareImg;
    /**
     * categoryNames is a list of labels that may repeat, as the sample shows the same label twice.
     */
    public ArrayList<String> categoryNames;
    public ArrayList<CoverBean> coverImgList;
    /**
     * accountHoursListEntities and accountHoursReadListEntities share the element type
     * AccountHoursBean.
     */
    public ArrayList<AccountHoursBean> accountHoursListEntities;
    public ArrayList<AccountHoursBean> accountHoursReadListEntities;
    public CourseRetBean courseResults;
    public ArrayList<String> categoryCodes;
}
