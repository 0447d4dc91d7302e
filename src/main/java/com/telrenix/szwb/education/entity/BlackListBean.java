/*
 * One page of blocked accounts, each a BlackBean with account id, avatar, name and block time,
 * plus paging counters.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class BlackListBean extends BaseBean {

    /**
     * total : 4
     * pages : 1
     * pageSize : 20
     * size : 4
     * startRow : 0
     * navigateLastPage : 1
     * navigatePages : 8
     * nextPage : 0
     * lastPage : 1
     * hasPreviousPage : false
     * hasNextPage : false
     * list : [{"accountId":1,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","name":"王小明"},{"accountId":2,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","name":"黑名单"},{"accountId":3,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","name":"黑名单2"},{"accountId":4,"avatar":"https://cdn.edu.example/upload/tempImg/22.png","createTime":"2020-10-05 09:00","name":"黑名单3  kakayoa的"}]
     */

    public int pages;
    /**
     * The sample holds 4 entries under a pageSize of 20, giving size 4, pages 1 and hasNextPage
     * false.
     */
    public int pageSize;
    public int size;
    public int startRow;
    public int navigateLastPage;
    public int navigatePages;
    /**
     * With no later page, the sample reports nextPage 0 and lastPage 1.
     */
    public int nextPage;
    public int lastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public ArrayList<BlackBean> list;

}
