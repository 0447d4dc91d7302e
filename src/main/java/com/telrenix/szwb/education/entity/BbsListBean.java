/*
 * One page of forum posts, each a BbsBean, with the paging counters needed to load further pages.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class BbsListBean extends BaseBean {

    /**
     * total : 3
     * pages : 1
     * pageSize : 20
     * size : 3
     * startRow : 0
     * navigateLastPage : 1
     * navigatePages : 8
     * nextPage : 0
     * lastPage : 1
     * hasPreviousPage : false
     * hasNextPage : false
     * list : [{"userId":1,"userName":"王小明","userHeadImg":"https://cdn.edu.example/upload/tempImg/22.png","id":7,"createTime":"2020-10-10 18:00:00","bbsBoardId":1,"content":"yuyuyu","likeNum":2,"favoriteNum":0,"replyNum":0,"forwardsNum":0,"isLike":true,"isFavorite":false,"isFollow":true,"imgList":[{"name":"m_f079ec3a-2f59-4cfa-8dbf-29aa943f7da5","url":"https://cdn.edu.example/upload/bbs/m_f079ec3a-2f59-4cfa-8dbf-29aa943f7da5.png","urlMax":"https://cdn.edu.example/upload/bbs/f079ec3a-2f59-4cfa-8dbf-29aa943f7da5.png"},{"name":"m_7de8cb15-89df-4e00-b291-7edd23b91872","url":"https://cdn.edu.example/upload/bbs/m_7de8cb15-89df-4e00-b291-7edd23b91872.png","urlMax":"https://cdn.edu.example/upload/bbs/7de8cb15-89df-4e00-b291-7edd23b91872.png"}]},{"userId":1,"userName":"王小明","userHeadImg":"https://cdn.edu.example/upload/tempImg/22.png","id":5,"createTime":"2020-10-09 14:57:00","bbsBoardId":2,"content":"呵呵呵","likeNum":1,"favoriteNum":0,"replyNum":2,"forwardsNum":0,"isLike":false,"isFavorite":false,"isFollow":true,"imgList":[{"name":"m_d9357ce5-5034-4c94-9d85-731207f77d7d","url":"https://cdn.edu.example/upload/bbs/m_d9357ce5-5034-4c94-9d85-731207f77d7d.png","urlMax":"https://cdn.edu.example/upload/bbs/d9357ce5-5034-4c94-9d85-731207f77d7d.png"}]},{"userId":1,"userName":"王小明","userHeadImg":"https://cdn.edu.example/upload/tempImg/22.png","id":4,"createTime":"2020-10-09 14:57:00","bbsBoardId":2,"content":"呵呵呵","likeNum":2,"favoriteNum":0,"replyNum":1,"forwardsNum":0,"isLike":false,"isFavorite":false,"isFollow":true,"imgList":[]}]
     * pageNum : 1
     */

    public int pages;
    /**
     * The page capacity; the sample asks for 20 and gets 3, so size, not pageSize, counts the rows
     * present.
     */
    public int pageSize;
    public int size;
    /**
     * Zero-based offset of this page's first row in the whole result; it is 0 for the first page
     * in the sample.
     */
    public int startRow;
    /**
     * In the sample navigatePages is 8 while navigateLastPage is 1, because only one page exists.
     */
    public int navigateLastPage;
    public int navigatePages;
    /**
     * nextPage is 0 when there is no further page, so test hasNextPage rather than treating 0 as a
     * real page number.
     */
    public int nextPage;
    public int lastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    /**
     * Items of this page; a post's imgList may be empty, as the last sample entry shows.
     */
    public ArrayList<BbsBean> list;

}
