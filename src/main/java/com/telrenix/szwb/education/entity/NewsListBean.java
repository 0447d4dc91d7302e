/*
 * One page of news items, each a NewsBean, with paging counters.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class NewsListBean extends BaseBean {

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
     * list : [{"id":1,"title":"每天学习标题20","introduce":"111111","newsType":1,"imageList":{"name":"dafut","url":"https://cdn.edu.example/upload/eduProj/unit/dafut.png"},"videoUrl":"无","likeNum":2,"replyNum":0,"createTime":"2021-08-19 18:00:00","showType":3}]
     */

    public int pages;
    /**
     * Sample: one item under pageSize 20 gives size 1 and pages 1, so hasNextPage is false and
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
    /**
     * The sample item uses showType 3, one of the four layouts NewsBean lists.
     */
    public ArrayList<NewsBean> list;

}
