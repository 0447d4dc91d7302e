/*
 * Holds one page of order records, with paging counters and next/previous flags.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class OrderInfoListBean extends BaseBean {

    public int pageSize;
    public int size;
    public int startRow;
    public int nextPage;
    public int pages;
    public int lastPage;
    public int navigateLastPage;
    public int navigatePages;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    /**
     * The orders on this page; the counters above describe the paging around it.
     */
    public ArrayList<OrderInfoBean> list;
}
