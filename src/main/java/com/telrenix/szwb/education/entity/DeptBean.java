package com.telrenix.szwb.education.entity;

public class DeptBean extends BaseBean{
    /**
     * id : 28
     * unitid : 1
     * name : *******有限公司
     * deptFullName : *******有限公司公司总部
     * parentId : 0
     * sort : -1
     * level : 1
     * sysDefault : true
     */
    public String id;
    public String name;
    public String deptFullName;
    /**
     * Matched as a String against a parent's id; level-1 departments carry "0" in the samples.
     */
    public String parentId;
    public int sort;
    public int level;
    public boolean sysDefault;
}
