/*
 * One forum post as a flat record: the author, board and text, counters for likes, favorites,
 * replies and forwards, and like, favorite and follow flags. Images come as CoverBean entries,
 * each with a url and a second urlMax address. The same class also serves as an ad row in a post
 * list: uiType picks which form an item takes, and adBean carries the ad for that form. Share
 * title, text, image and link sit alongside for the share action.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class BbsBean extends BaseBean {
    /**
     * userId : 1
     * userName : 王小明
     * userHeadImg : https://cdn.edu.example/upload/tempImg/22.png
     * id : 7
     * createTime : 2020-10-10 18:00:00
     * bbsBoardId : 1
     * content : yuyuyu
     * likeNum : 2
     * favoriteNum : 0
     * replyNum : 0
     * forwardsNum : 0
     * isLike : true
     * isFavorite : false
     * isFollow : true
     * imgList : [{"name":"m_f079ec3a-2f59-4cfa-8dbf-29aa943f7da5","url":"https://cdn.edu.example/upload/bbs/m_f079ec3a-2f59-4cfa-8dbf-29aa943f7da5.png","urlMax":"https://cdn.edu.example/upload/bbs/f079ec3a-2f59-4cfa-8dbf-29aa943f7da5.png"},{"name":"m_7de8cb15-89df-4e00-b291-7edd23b91872","url":"https://cdn.edu.example/upload/bbs/m_7de8cb15-89df-4e00-b291-7edd23b91872.png","urlMax":"https://cdn.edu.example/upload/bbs/7de8cb15-89df-4e00-b291-7edd23b91872.png"}]
     */

    public int id;
    public int userId;
    public String userName;
    public String userHeadImg;
    public String createTime;
    public int bbsBoardId;
    public String content;
    public String shareContent;
    public String shareImg;
    public String shareTitle;
    public String shareUrl;
    public int likeNum;
    public int favoriteNum;
    public int replyNum;
    public int forwardsNum;
    public boolean isLike;
    public boolean isFavorite;
    public boolean isFollow;
    public ArrayList<CoverBean> imgList;
    public AdBean adBean;//广告

    /**
     * 类型。用来判断当前BBS的状态。
     * 1 ：标识当前是广告样式。
     * 0 ：当前是普通论坛数据。
     */
    public int uiType;

}
