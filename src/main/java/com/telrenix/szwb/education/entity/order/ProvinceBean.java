/*
 * Holds one province entry with its code, short name and full name.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

public class ProvinceBean extends BaseBean {

    public int id;
    public String provinceNo;
    public String provinceName;
    public String fullProvinceName;

    /**
     * Returns the short provinceName, not fullProvinceName, so any text built from this object
     * shows the short form.
     */
    @Override
    public String toString() {
        return provinceName;
    }
}
