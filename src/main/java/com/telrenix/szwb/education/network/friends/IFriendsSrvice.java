package com.telrenix.szwb.education.network.friends;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

// 朋友圈
public interface IFriendsSrvice {

    // 朋友圈列表
    void getBbsList(HashMap<String, String> params, String token, RequestHttpCallback callback);

    // 上传朋友圈数据
    void createCircle(HashMap<String, Object> map, String token, RequestHttpCallback callback);

    //朋友圈详情
    void getBbsView(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈回复列表
    void getCircleReplyListByDataId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈回复列表
    void getCircleReplyListByReplyId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    // 朋友圈回复保存
    void createReply(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友关注
    void createFollow(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈动态票数
    void getBbsBoard(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈动态删除
    void removeBbs(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈用户拉黑
    void createBlack(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //获取搜索数据
    void getDataList(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //获取搜索热词
    void getKeyWordList(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //朋友圈我的收藏列表
    void getFavoritesList(HashMap<String, String> params, String token, RequestHttpCallback callback);

    // 意见箱
    void createFeedBack(HashMap<String, String> params, String token, RequestHttpCallback callback);

}
