package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class SearchListBean extends BaseBean {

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
     * list : [{"id":1,"keyWord":"张三","num":1},{"id":2,"keyWord":"+张三","num":1},{"id":3,"keyWord":"张三+","num":1}]
     * pageNum : 1
     */

    public int total;
    /**
     * Keeps total and pageNum. With total 3 and pageSize 20, pages is 1.
     */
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
     * The element type is SearchRetBean.
     */
    public ArrayList<SearchRetBean> list;

}
