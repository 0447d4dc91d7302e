/*
 * Holds one points-history entry: the points value, a remark and its creation time.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 积分详情
 */

public class PointsDetailsBean extends BaseBean {
    public int id;
    public int integral;
    public String remarks;
    public String createTime;
}
