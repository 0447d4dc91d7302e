/*
 * Holds one address record: name and mobile, street address, province, city and area codes with
 * their names, a creation time and an isDefault flag.
 */
package com.telrenix.szwb.education.entity.order;

import com.telrenix.szwb.education.entity.BaseBean;

public class AddressBean extends BaseBean {

    public int id;
    public String name;
    public String areaName;
    public String areaNo;
    public String address;
    public String mobile;
    public String createTime;
    public String provinceNo;
    public String cityNo;
    public int isDefault;
    public String cityName;
    public String provinceName;
}
