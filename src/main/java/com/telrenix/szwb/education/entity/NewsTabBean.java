/*
 * A news category tab with a numeric id, a display name and an icon image address.
 */
package com.telrenix.szwb.education.entity;

public class NewsTabBean extends BaseBean {

    /**
     * id : 5
     * name : 测试
     * imgUrl : https://cdn.edu.example/upload/eduProj/unit/dafut.png
     */

    public int id;
    public String name;
    public String imgUrl;


}
