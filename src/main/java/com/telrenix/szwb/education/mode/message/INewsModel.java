package com.telrenix.szwb.education.mode.message;

import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentInfoBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.HotCourseBean;
import com.telrenix.szwb.education.entity.LearnRateBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.NewsDetailsBean;
import com.telrenix.szwb.education.entity.NewsListBean;
import com.telrenix.szwb.education.entity.NewsTabBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.telrenix.szwb.education.entity.notify.PushDataBean;

import java.util.ArrayList;

/**
 * Contract for news, course, notification and advertising requests, and for parsing their JSON
 * replies into beans. The request methods return nothing, so a result never comes back through the
 * call itself and has to reach the caller some other way.
 */
public interface INewsModel {

    //解析

    AdBean parseAdBean(String json);

    CommentBean parseCommentBean(String json);

    CommentInfoBean parseCommentInfoBean(String json);

    CommentListBean parseCommentListBean(String json);

    /**
     * Parse methods that return an ArrayList expect the reply to be a JSON array; the others
     * expect a single JSON object.
     */
    ArrayList<HotCourseBean> parseHotCourseBean(String json);

    LearnRateBean parseLearnRateBean(String json);

    NewsBean parseNewsBean(String json);

    /**
     * Same element type as parseNewsBean, but for a reply that holds an array of news items rather
     * than one item.
     */
    ArrayList<NewsBean> parseNewsBeanList(String json);

    NewsDetailsBean parseNewsDetailsBean(String json);

    NewsListBean parseNewsListBean(String json);

    ArrayList<NewsTabBean> parseNewsTabBean(String json);

    ArrayList<NotifyBean> parseNotifyBean(String json);

    /**
     * Returns one bean, while parseNotifyBean returns a list, so the two expect differently shaped
     * replies and cannot be swapped.
     */
    PushDataBean parsePushDataBean(String json);

    ArrayList<RecommendCoursesBean> parseRecommendCoursesBean(String json);

    /**
     * 获取消息列表
     *
     * @param token
     * @param columnId
     * @param title
     * @param sort
     */
    void getNewsList(String token, int columnId, String title, String sort);

    /**
     * 获取消息栏目
     *
     * @param token
     */
    void getTop(String token);

    /**
     * 消息已读
     *
     * @param token
     * @param messageId
     */
    void messageRead(String token, int messageId);

    /**
     * 获取最热课程
     *
     * @param token
     */
    void getHotCourseList(String token);

    /**
     * 获取推荐课程
     *
     * @param token
     */
    void getRecommendCourseList(String token);

    /**
     * 消息详情
     *
     * @param token
     * @param id
     * @param type
     */
    void getNewsDetails(String token, int id, int type);

    /**
     * 课程教学统计
     *
     * @param token
     */
    void getCourseStatistical(String token);

    /**
     * 获取全部
     *
     * @param token
     */
    void getAll(String token);

    /**
     * 查询推送
     *
     * @param token
     */
    void getAllAccountId(String token);

    /**
     * 推荐公告
     *
     * @param token
     * @param pageNum
     * @param pageSize
     */
    void getRecommendList(String token, int pageNum, int pageSize);

    /**
     * 创建点赞
     *
     * @param token
     * @param parentReplyId
     * @param replyId
     * @param type
     */
    void createLike(String token, int parentReplyId, int replyId, int type);

    /**
     * 打赏
     *
     * @param token
     * @param articleId
     * @param amt
     */
    void rewardIntegral(String token, int articleId, int amt);

    /**
     * 创建收藏
     *
     * @param token
     * @param dataId
     * @param type
     * @param status
     */
    void crateFavorites(String token, int dataId, int type, int status);

    /**
     * 评论
     *
     * @param token
     * @param dataId
     * @param parentReplyId
     * @param content
     */
    void createReply(String token, int dataId, int parentReplyId, String content);

    /**
     * 根据内容id获取评论列表
     *
     * @param token
     * @param dataId
     * @param pageNum
     * @param pageSize
     */
    void getReplyListByDataId(String token, int dataId, int pageNum, int pageSize);

    /**
     * 根据评论id获取评论的评论列表
     *
     * @param token
     * @param replyId
     * @param pageNum
     * @param pageSize
     */
    void getReplyListByReplyId(String token, int replyId, int pageNum, int pageSize);

    /**
     * 评论评论
     *
     * @param token
     * @param dataId
     * @param parentReplyId
     * @param content
     */
    void createReplyChild(String token, int dataId, int parentReplyId, String content);

    /**
     * 获取广告
     *
     * @param token
     * @param type
     */
    void getAd(String token, int type);

}
