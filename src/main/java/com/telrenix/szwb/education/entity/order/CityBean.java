/*
 * Holds one city entry, linked to its province by provinceNo.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

public class CityBean extends BaseBean {

    public int id;
    public String provinceNo;
    public String cityNo;
    public String cityName;

    /**
     * Returns only cityName, so any text built from this object shows the bare name.
     */
    @Override
    public String toString() {
        return cityName;
    }
}
