/*
 * Holds one goods category: id, name and image.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

public class GoodCategoryBean extends BaseBean {

    public int id;
    public String name;
    public String imgUrl;
}
