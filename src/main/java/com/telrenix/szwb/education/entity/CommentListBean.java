/*
 * One page of comments, each a CommentBean, with paging counters; unlike some sibling list beans,
 * it also keeps total and pageNum.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class CommentListBean extends BaseBean {

    /**
     * total : 1
     * pages : 1
     * pageSize : 20
     * size : 1
     * startRow : 0
     * navigateLastPage : 1
     * navigatePages : 8
     * nextPage : 0
     * lastPage : 1
     * hasPreviousPage : false
     * hasNextPage : false
     * list : [{"userId":1,"userName":"王小明","userHeadImg":"https://cdn.edu.example/upload/tempImg/22.png","id":8,"createTime":"2020-10-10 18:00:00","dataId":5,"topParentReplyId":0,"parentReplyId":0,"level":1,"content":"评论的内容","title":"评论的标题","isLike":false,"likeNum":0,"status":0,"examineMsg":null,"examineAdminUserId":0,"subReplyNum":9,"likeTopImgList":[]}]
     * pageNum : 1
     */

    public int total;
    public int pages;
    public int pageSize;
    public int size;
    public int startRow;
    public int navigateLastPage;
    public int navigatePages;
    public int nextPage;
    public int lastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int pageNum;
    /**
     * Each entry carries only a subReplyNum count, not the nested replies themselves.
     */
    public ArrayList<CommentBean> list;

}
