/*
 * Holds an ad slot's id, name, status and image size, plus its list of AdInfoBean entries.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

/**
 * 广告
 *
 */

public class AdBean extends BaseBean {
    public int id;
    public String name;
    public String description;
    public int status;
    public int imgWidth;
    public int imgHeight;
    public ArrayList<AdInfoBean> adList;
}
