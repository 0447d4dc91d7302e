package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

/**
 * 评论
 */

public class CommentBean extends BaseBean {

    /**
     * Row kinds are 1 and 2. The type field defaults to 0, which matches neither constant until it
     * is set.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    //用来标识是否是新闻评论（每天学习/新闻),还是论坛评论。
    public int type;

    /**
     * userId : 1        用户ID
     * userName : 王小明      用户名
     * userHeadImg : https://cdn.edu.example/upload/tempImg/22.png  头像地址
     * id : 8       答案ID
     * createTime : 2020-10-10 18:00:00
     * dataId : 5             表述  回复帖子的ID  有评论表示  答案的评论  没有评论表示问题的评论       下面有评论的评论  没有用
     * topParentReplyId : 0    表述   回复最上面的评论ID  有评论表示  评论的评论  没有评论表示答案的评论     下面有评论的评论  没有用
     * parentReplyId : 0      有评论的评论  评论的评论ID   用于发表评论的回复评论ID   为0表示回复答案    以上分类在有评论的评论使用
     * level : 1              没有用
     * content : 评论的内容
     * title : 评论的标题    用于 评论的评论   没有用
     * isLike : false             是否点赞        有赞用 没赞用
     * likeNum : 0                点赞数
     * status : 0          0发布审核通过,1发布审核不通过,-1待审核    发表评论审核状态
     * examineMsg :           审核不通过信息
     * examineAdminUserId : 0   审核管理员ID
     * subReplyNum : 9         下级评论数量   用于评论
     * likeTopImgList : []        点赞用户头像列表   用于评论的评论
     */

    public int userId;
    public String userName;
    public String userHeadImg;
    public int id;
    public String createTime;
    public int dataId;
    public int topParentReplyId;
    public int parentReplyId;
    public int level;
    public String content;
    public String title;
    public boolean isLike;
    public int likeNum;
    public int status;
    /**
     * null in the sample for a comment that is not rejected; read it only when status is 1.
     */
    public String examineMsg;
    public int examineAdminUserId;
    public int subReplyNum;
    /**
     * Avatar URLs of users who liked the comment; the list is empty in the sample.
     */
    public ArrayList<String> likeTopImgList;

    //自定义的。用来判断是否是简单数据展示
    public boolean isCommentTitle;


}
