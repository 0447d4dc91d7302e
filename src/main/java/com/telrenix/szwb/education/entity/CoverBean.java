/*
 * An image entry holding a name and url, with a second urlMax address.
 */
package com.telrenix.szwb.education.entity;

public class CoverBean extends BaseBean {


    public String name;
    public String url;

    /**
     * 高清地址
     */
    public String urlMax;

}
