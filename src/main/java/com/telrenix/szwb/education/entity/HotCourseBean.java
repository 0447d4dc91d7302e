/*
 * A recommended course card: id, name, description, type, student count as an int, and cover
 * images.
 */
package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class HotCourseBean extends BaseBean{

    public int id;
    public String name;
    public String description;
    public int type;
    public int studentsNum;
    public ArrayList<CoverBean> coverImgList;

}
