/*
 * Holds one goods item as listed: name, prices, integral and inventory all kept as strings, plus
 * category, creation time and cover images.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class GoodBean extends BaseBean {

    public int id;
    public String goodsName;
    public String goodsPrice;
    public String marketPrice;
    public String integral;
    public String inventory;
    public int categoryId;
    public String categoryName;
    public String createTime;
    public ArrayList<CoverBean> coverImg;
}
