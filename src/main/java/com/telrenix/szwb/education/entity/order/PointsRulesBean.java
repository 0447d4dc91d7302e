/*
 * Holds one rule for earning points: name, explanation, points awarded, a maximum, a link head and
 * content pair, a completion flag and a button label.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 积分获取规则
 */

public class PointsRulesBean extends BaseBean {

    public int id;
    public String name;
    public String explain;
    public int integral;
    public int maxValue;
    public String linkHead;
    public String linkContent;
    public boolean completeFlg;
    public String buttonName;
}
