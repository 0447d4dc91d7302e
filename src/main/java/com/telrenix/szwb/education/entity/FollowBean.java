package com.telrenix.szwb.education.entity;

/**
 * 关注
 */

public class FollowBean extends BaseBean {

    /**
     * accountId : 1
     * avatar : https://cdn.edu.example/upload/tempImg/22.png
     * createTime : 2020-10-05 09:00
     * fansNum : 2
     * isFollow : true
     * name : 王小明
     */

    public int accountId;
    /**
     * A full URL in the sample; createTime has minute precision, e.g. 2020-10-05 09:00.
     */
    public String avatar;
    public String createTime;
    public int fansNum;
    public boolean isFollow;
    public String name;

}
