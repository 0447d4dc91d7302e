/*
 * Public-field holder for one history entry, which points at a record through dataId and
 * dataTypeId and carries its cover images as CoverBean items.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CoverBean;

import java.util.ArrayList;

public class HistoryBean extends BaseBean {

    public int id;

    public int dataId;
    public String title;
    public String introduce;

    public int dataTypeId;

    public String dataTypeName;
    public ArrayList<CoverBean> coverImgList;

    public String createTime;
    public String updateTime;
}
