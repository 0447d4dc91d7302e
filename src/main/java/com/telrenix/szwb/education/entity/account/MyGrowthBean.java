/*
 * Public-field holder for one growth entry: a type code, remarks and an integral amount tied to an
 * account.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;

public class MyGrowthBean extends BaseBean {

    public int id;

    public int typeCode;

    public String remarks;

    public int integral;

    public String createTime;

    public int accountId;
}
