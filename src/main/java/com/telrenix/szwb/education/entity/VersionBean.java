package com.telrenix.szwb.education.entity;

public class VersionBean extends BaseBean {


    /**
     * id : 1
     * version : 1.1
     * platformType : 1
     * downloadAddress : 看东风吹
     * ifMandatoryUpgrade : true
     * instructions : 坎坎坷坷卡卡卡卡
     */

    public int id;
    /**
     * Text like "1.1"; compare the parts numerically, since "1.10" sorts before "1.9" as a string.
     */
    public String version;
    public int platformType;
    public String downloadAddress;
    public boolean ifMandatoryUpgrade;
    public String instructions;
}
