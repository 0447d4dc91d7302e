/*
 * One page of followed accounts, each a FollowBean with a fan count and follow flag, plus paging
 * counters.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class FollowListBean extends BaseBean {

    /**
     * total : 2
     * pages : 1
     * pageSize : 20
     * size : 2
     * startRow : 0
     * navigateLastPage : 1
     * navigatePages : 8
     * nextPage : 0
     * lastPage : 1
     * hasPreviousPage : false
     * hasNextPage : false
     * list : [{"accountId":2,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","fansNum":2,"isFollow":true,"name":"关注"},{"accountId":3,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","fansNum":2,"isFollow":true,"name":"关注2"}]
     */

    public int pages;
    /**
     * Sample: 2 entries under pageSize 20 give size 2 and one page, so hasNextPage is false and
     * nextPage is 0.
     */
    public int pageSize;
    public int size;
    public int startRow;
    public int navigateLastPage;
    public int navigatePages;
    public int nextPage;
    public int lastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public ArrayList<FollowBean> list;

}
