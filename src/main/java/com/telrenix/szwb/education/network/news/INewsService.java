package com.telrenix.szwb.education.network.news;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

// 新闻
public interface INewsService {
    // 获取资讯详情
    void getNewsDetails(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 获取微讯列表
    void getNewsList(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 获取广告模块
    void getAd(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 热门课程列表
    void getHotCourseList(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 推荐课程列表
    void getRecommendCourseList(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 推荐列表
    void getRecommendList(HashMap<String, String> params, String token, RequestHttpCallback callback);
    //TOP 课程资讯信息列表
    void getTop(HashMap<String, String> params, String token, RequestHttpCallback callback);
    //课程资讯列表
    void getAll(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //课程资讯表回复列表
    void getReplyListByDataId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //课程资讯表回复详情列表
    void getReplyListByReplyId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //提交点赞
    void createLike(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //附近学员列表
    void getAllAccountId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    // 提交回复
    void createReply(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //添加收藏
    void  crateFavorites(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //视频学习进度
    void getCourseStatistical(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //视频学习奖励积分
    void rewardIntegral(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //消息设置已读
    void messageRead(HashMap<String, String> params, String token, RequestHttpCallback callback);
}
