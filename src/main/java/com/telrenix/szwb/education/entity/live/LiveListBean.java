/*
 * Holds one page of LiveBean entries with paging counters and previous/next flags; list stays null
 * until assigned.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class LiveListBean extends BaseBean {
    public int pageSize;
    public int size;
    public int startRow;
    public int pages;
    public int nextPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public int navigateLastPage;
    public int lastPage;

    public ArrayList<LiveBean> list;
}
