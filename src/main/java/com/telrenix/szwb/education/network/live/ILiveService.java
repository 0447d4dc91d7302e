package com.telrenix.szwb.education.network.live;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

// 直播
public interface ILiveService {
    //直播
    void getLiveList(HashMap<String, String> params, String token, RequestHttpCallback callback);
    //直播详情
    void getLiveView(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 直播预约
    void createBooking(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 登陆直播密钥
    void getPushPullUrl(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 更新直播播放进度
    void createOrModifyRecord(HashMap<String, String> params, String token, RequestHttpCallback callback);
    // 直播开始结束的方法
    void startOrEnd(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //直播回复
    void createReply(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //直播回复列表
    void getReplyListByDataId(HashMap<String, String> params, String token, RequestHttpCallback callback);

    //直播回复详情
    void getReplyListByReplyId(HashMap<String, String> params, String token, RequestHttpCallback callback);
}
