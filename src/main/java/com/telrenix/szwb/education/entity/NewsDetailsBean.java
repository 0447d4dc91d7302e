package com.telrenix.szwb.education.entity;

/**
 * 每天学习/新闻/动向/详情
 */

public class NewsDetailsBean extends BaseBean {

    /**
     * id : 1
     * title : 每天学习标题——
     * introduce : 每天学习简介——
     * content : 每天学习内容——
     * videoUrl :
     * newsType : 1
     * categoryId : 0   分类（未使用）
     * likeNum : 6      点赞数量
     * goodNumlikeNum : 0  打赏数量（未使用）
     * createTime : 2020-10-09 10:00
     * readRewardValve : 0   阅读获取积分（未使用）
     * isLike : true         是否点赞 有僧人用 没僧人用
     * isFavorite : false
     * favoriteNum : 0            收藏数量
     * readNum : 21      阅读数量（未使用）
     * replyNum : 0      评论数量
     * shareContent :   分享内容
     * shareTitle : 导致     分享标题
     * shareUrl : 分享链接
     * shareImg : 分享图片
     * belongTo : 示例科技有限公司   所属
     */

    public int id;
    public String title;
    public String introduce;
    public String content;
    public String videoUrl;
    public int newsType;
    /**
     * categoryId, goodNumlikeNum, readRewardValve and readNum are marked unused above but still
     * map the response.
     */
    public int categoryId;
    public int likeNum;
    public int goodNumlikeNum;
    /**
     * Minute precision, e.g. 2020-10-09 10:00, unlike BbsBean's seconds.
     */
    public String createTime;
    public int readRewardValve;
    public boolean isLike;
    public boolean isFavorite;
    public int favoriteNum;
    public int readNum;
    public int replyNum;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;
    public String shareImg;
    public String belongTo;




}
