/*
 * Holds one order record: type and status, the goods, points and amount paid, shipping and express
 * details, refund and completion times, recipient contact and address parts, and cover images.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class OrderInfoBean extends BaseBean {

    public int id;
    public String orderNo;
    public int orderType;
    /**
     * The status is kept as a number here, with its text label in orderStatusName.
     */
    public int orderStatus;
    public String orderStatusName;
    public String message;
    public int accountId;
    public int goodsId;
    public String goodsName;
    public int realIntegral;
    public int goodsIntegral;
    public int realAmount;
    public String shipContent;
    public String shipRemarks;
    public boolean isDelivery;
    public String remark;
    public String addTime;
    public String confirmTime;
    public String refundTime;
    public String refundRemark;
    public String completeTime;
    public String expressNo;
    public String expressName;
    public String expressTime;
    /**
     * Refund amount and refund points are kept apart from realAmount and realIntegral.
     */
    public int refundAmount;
    public int refundIntegral;
    public int shopGoodsNum;
    /**
     * Recipient name, mobile and address are held as plain text in the order, split into province,
     * city and area fields below.
     */
    public String recipientName;
    public String recipientMobile;
    public String recipientAddress;
    public String recipientProvinces;
    public String recipientAreas;
    public String recipientCity;
    public String orderNtatus;
    public ArrayList<CoverBean> coverImg;
}
