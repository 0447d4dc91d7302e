/*
 * A forum board as an id and a display name.
 */
package com.telrenix.szwb.education.entity;

public class BbsBoardBean extends BaseBean {
    /**
     * id : 1
     * name : 最安全
     */

    public int id;
    public String name;
}
