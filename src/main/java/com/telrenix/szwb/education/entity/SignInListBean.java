/*
 * One page of sign-in posts, each a SignInBean, with total, pageNum and paging counters declared
 * in a different field order.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class SignInListBean extends BaseBean {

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
     * list : [{"accountId":1,"avatar":"/upload/tempImg/22.png","content":"开开心心考考试","coverImgList":[],"createTime":"2020-11-02 10:30:00","id":2,"isLike":false,"likeNum":1,"name":"王小明"}]
     * pageNum : 1
     */

    public boolean hasNextPage;
    /**
     * Sample: total 1 under pageSize 20 gives pages 1 and size 1, with hasNextPage false and
     * nextPage 0.
     */
    public int total;
    public int lastPage;
    public int navigatePages;
    public int size;
    public int navigateLastPage;
    public int pageSize;
    public int pageNum;
    public int startRow;
    public boolean hasPreviousPage;
    public int pages;
    public int nextPage;
    public ArrayList<SignInBean> list;


}
