/*
 * Holds one page of HistoryBean entries with the same paging counters and flags as the other list
 * beans; list is null until assigned.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class HistoryListBean extends BaseBean {
    public int pageSize;
    public int size;

    public int startRow;

    public boolean hasPreviousPage;
    public boolean hasNextPage;

    public int pages;
    public int lastPage;

    public int nextPage;

    public int navigateLastPage;
    public int navigatePages;

    public ArrayList<HistoryBean> list;
}
