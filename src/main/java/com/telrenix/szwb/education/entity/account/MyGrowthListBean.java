/*
 * Holds one page of MyGrowthBean entries with paging counters and next/previous flags.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class MyGrowthListBean extends BaseBean {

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

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public ArrayList<MyGrowthBean> list;
}
