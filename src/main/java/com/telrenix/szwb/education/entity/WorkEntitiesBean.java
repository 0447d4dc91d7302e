package com.telrenix.szwb.education.entity;

public class WorkEntitiesBean extends BaseBean{
    /**
     * id : ac148b020d3d6b086dc4f00e4bc3803c
     * unitid : 39f283b3cb4771640eb19866510c7771
     * name : 专岗
     * value : 1
     */

    public String id;
    /**
     * UserWorkInfoBean looks entries up by name or by value, never by id.
     */
    public String name;
    public String value;
}
