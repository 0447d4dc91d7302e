/*
 * Holds the account's points totals and the points still obtainable today and this week.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 积分
 */

public class IntegralBean extends BaseBean {
    public int integral;//可兑换积分
    public int integralBalance;//累计获得的积分
    public int dayIntegral;//本天剩余获取积分数
    public int weekIntegral;//本周剩余获取积分数
}
