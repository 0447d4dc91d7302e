/*
 * One search keyword entry with its id and a count.
 */
package com.telrenix.szwb.education.entity;

public class SearchBean extends BaseBean {

    /**
     * id : 1
     * keyWord : +张三
     * num : 3
     */

    public int id;
    public String keyWord;
    public int num;

}
