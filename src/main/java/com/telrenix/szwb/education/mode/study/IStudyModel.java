/*
 * Declares the study model contract: void request methods for course lists, lessons, course
 * details, comments and replies, and study-progress updates, plus parsers from a string to course
 * beans. These methods do not return request results; StudyModelImpl delivers them as EventBus
 * events instead. getCourseList takes its paging values as strings, while the reply lists take
 * ints.
 */
package com.telrenix.szwb.education.mode.study;

import com.telrenix.szwb.education.entity.CourseStageBean;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.entity.MyCourseListBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.account.AccountHoursBean;

import java.util.ArrayList;

/**
 * StudyModelImpl implements this contract. Callers reach it through StudyModelImpl.getInstance(),
 * which is typed as this interface.
 */
public interface IStudyModel {

    //课程开始列表接口
    void getCourseList(String accessToken, int type, String pageNum, String pageSize);

    //课时列表接口
    void getHoursList(String accessToken, int courseId);

    //学习详情接口
    void getCourseView(String accessToken,int id);

    //学习详情接口
    void getCourseView2(String accessToken,int id);

    //创建评论接口
    void createReply(String accessToken,int dataId,int parentReplyId,String content);

    //课程评论列表接口
    void getReplyListByDataId(String accessToken,int dataId,int pageNum,int pageSize);

    //回复列表接口
    void getReplyListByReplyId(String accessToken,int replyId,int pageNum,int pageSize);

    //创建回复评论接口
    void createReplyChild(String accessToken,int dataId,int parentReplyId,String content);

    //修改已学习的时长接口
    void upCourseHours(String accessToken,int id,int courseId,long timeLength,long secondsLast,long learnNum);

    //获取章节学习信息
    void getHoursView(String accessToken,int id);

    //解析课程开始
    MyCourseListBean paeseMyCourseListBean(String strArray);
    //解析课程阶段
    ArrayList<CourseStageBean> parseCourseStageBean(String strArray);
    //解析课程详情
    CouseDetailsBean parseCouseDetailsBean(String strArray);
    //解析课时学习信息
    AccountHoursBean parseAccountHoursBean(String strArray);
    //解析推荐课程
    RecommendCoursesBean parseRecommendCoursesBean(String strArray);

}
