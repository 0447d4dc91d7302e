/*
 * Declares the social feed operations: following, posts, replies, boards, blocking, search,
 * favorites and feedback requests, each taking a token and returning nothing, plus parse methods
 * that turn response bodies into beans.
 */
package com.telrenix.szwb.education.mode.friends;

import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsBoardBean;
import com.telrenix.szwb.education.entity.BbsListBean;
import com.telrenix.szwb.education.entity.SearchBean;
import com.telrenix.szwb.education.entity.SearchListBean;
import com.telrenix.szwb.education.entity.UploadFileBean;

import java.util.ArrayList;

/**
 * The request methods are void, so their results have to reach callers by another route before a
 * parse method is applied to the body.
 */
public interface IFriendsModel {

    //创建关注
    void createFollow(String token, int accountId);

    //查看动态列表（分页）
    void getBbsList(String token, int bbsBoardId, String accountId, int pageNum, int pageSize, int listType, int eventType);

    //创建动态
    void createCircle(String token, int bbsBoardId, String content, ArrayList<UploadFileBean> imgList);

    //查看动态
    void getBbsView(String token, int id);

    //查看圈子评论
    void getCircleReplyListByDataId(String token, int dataId, int pageNum, int pageSize);

    //查看二级评论
    void getCircleReplyListByReplyId(String token, int replyId, int pageNum, int pageSize);

    //创建评论
    void createReply(String token, int dataId, int parentReplyId, String content);

    /**
     * Has the same parameters as createReply; callers pick between the two methods rather than
     * passing a flag.
     */
    void createReplyChild(String token, int dataId, int parentReplyId, String content);

    //查看动态版块
    void getBbsBoard(String token, int type);

    //删除动态
    void removeBbs(String token, int id);

    //拉黑
    void createBlack(String token, int id);

    //搜索数据列表
    void getDataList(String token, String keyWord, int dataTypeId, int pageNum, int pageSize);

    //查看热及搜索词列表
    void getKeyWordList(String token);

    //查看收藏夹列表
    void getFavoritesList(String token, int dataTypeId, int pageNum, int pageSize);

    //创建反馈
    void createFeedBack(String s, int id, String name, int type, String content);

    BbsListBean parseBbsListBean(String body);

    UploadFileBean parseUploadFileBean(String body);

    BbsBean parseBbsBean(String body);

    /**
     * Returns a list rather than one bean, so the body it accepts is a JSON array.
     */
    ArrayList<BbsBoardBean> parseBbsBoardBeans(String body);

    ArrayList<SearchBean> parseSearchBean(String body);

    SearchListBean parseSearchListBean(String body);
}
