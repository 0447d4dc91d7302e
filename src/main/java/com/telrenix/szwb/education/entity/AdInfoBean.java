package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class AdInfoBean extends BaseBean{
    /**
     * id : 0
     * name : 广告表示
     * description : 广告描述
     * adType : 0
     * status : 1
     * imgWidth : 0
     * imgHeight : 0
     * videoUrl : 链接地址
     * imageUrl : [{"name":"第一张图片","url":"图片链接"},{"name":"第二张图片","url":"图片链接"}]
     * adLink : 0
     * likeHead : 0
     * likeContent : 0
     */

    public int id;
    public String name;
    public String description;
    public int adType;
    public int imgWidth;
    public int imgHeight;
    public String videoUrl;
    /**
     * adLink is a String, though the sample shows 0, so numeric values arrive as text.
     */
    public String adLink;
    public String likeHead;
    public String likeContent;
    /**
     * Holds a list of images despite the name; each entry has a display name and a url.
     */
    public ArrayList<AdImageBean> imageUrl;
    public static class AdImageBean {
        /**
         * name : 第一张图片
         * url : 图片链接
         */

        public String name;
        public String url;

    }
}
