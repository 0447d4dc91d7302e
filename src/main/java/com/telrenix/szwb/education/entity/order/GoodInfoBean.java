/*
 * Holds the full details of one goods item: code, prices, points cost, stock, description,
 * delivery flag, share texts and links, video, sale time and cover images.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class GoodInfoBean extends BaseBean {

    public int id;
    public String goodsCode;
    public String goodsName;
    /**
     * Prices stay strings here, while integral and inventory are ints, unlike GoodBean, where all
     * four are strings.
     */
    public String goodsPrice;
    public String marketPrice;
    public int integral;
    public int inventory;
    public int categoryId;
    public String categoryName;
    public String goodsDescribe;
    public int swapNumber;
    public String sellingPoint;
    public String weight;
    public boolean isDelivery;
    public String shareContent;
    public String shareImg;
    public String shareTitle;
    public String shareUrl;
    public String videoUrl;
    public String saleTime;
    public String saleTimeType;
    public ArrayList<CoverBean> coverImgList;
}
