package com.telrenix.szwb.education.mode.live;

import com.telrenix.szwb.education.entity.live.LiveBean;
import com.telrenix.szwb.education.entity.live.LiveInfoBean;
import com.telrenix.szwb.education.entity.live.LiveListBean;
import com.telrenix.szwb.education.entity.live.LivePushPullBean;

/**
 * Contract for live-stream requests and for turning their JSON replies into beans. The request
 * methods return nothing, so a result never comes back through the call itself and has to arrive
 * some other way.
 */
public interface ILiveModel {

    /**
     * Each parse method maps one reply body to one bean type. Requests and parsing are kept apart,
     * so a caller decides which parser fits the reply it received.
     */
    LiveListBean parseLiveListBean(String json);

    LiveBean parseLiveBean(String json);

    LiveInfoBean parseLiveInfoBean(String json);

    LivePushPullBean parseLivePushPullBean(String json);

    /**
     * 直播列表
     *
     * @param token
     * @param bbsBoardId
     * @param pageNum
     * @param pageSize
     * @param type
     */
    void getLiveList(String token, int bbsBoardId, int pageNum, int pageSize, int type);

    /**
     * 直播详情
     *
     * @param token
     * @param id
     * @param type
     */
    void getLiveView(String token, int id, int type);

    /**
     * 预约创建
     *
     * @param token
     * @param id
     */
    void createBooking(String token, int id);

    /**
     * 获取直播推拉流地址
     *
     * @param token
     * @param id
     */
    void getPushPullUrl(String token, int id);

    /**
     * 学习进度
     *
     * @param token
     * @param id
     */
    void createOrModifyRecord(String token, int id);

    /**
     * 开始或结束直播
     *
     * @param token
     * @param id
     * @param type
     */
    void startOrEnd(String token, int id, int type);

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
}
