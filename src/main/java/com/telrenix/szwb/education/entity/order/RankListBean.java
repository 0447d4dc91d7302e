/*
 * Holds one row of the points ranking: name, department, avatar, points and rank.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 积分排行
 */

public class RankListBean extends BaseBean {

    public int id;
    public String name;
    public String deptName;
    public String avatar;
    public int integral;
    public int ranking;
}
