package com.telrenix.szwb.education.entity;

/**
 * 黑名单
 */

public class BlackBean extends BaseBean {

    /**
     * accountId : 1
     * avatar : https://cdn.edu.example/upload/tempImg/22.png
     * createTime : 2020-10-05 09:00
     * name : 王小明
     */

    public int accountId;
    /**
     * A full URL in the sample; createTime has minute precision.
     */
    public String avatar;
    public String createTime;
    public String name;

}
