/*
 * Public-field holder for one help entry, with its creation time kept as a String.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;

public class HelpBean extends BaseBean {

    public int id;

    public String title;

    public String content;

    public String createTime;
}
