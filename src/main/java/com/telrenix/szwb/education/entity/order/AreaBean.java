/*
 * Holds one area entry, linked to its city by cityNo.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

public class AreaBean extends BaseBean {

    public int id;
    public String areaName;
    public String areaNo;
    public String cityNo;

    /**
     * Returns only areaName, so any text built from this object shows the bare name.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
