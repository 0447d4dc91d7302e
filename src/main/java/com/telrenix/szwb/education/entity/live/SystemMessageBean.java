/*
 * System message with its text, sender and receiver names, and int ids; it has the same fields as
 * TextMessageBean.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class SystemMessageBean extends BaseBean {

    public String message;
    public String fromAccountName;
    public String toAccountName;
    public int fromAccountId;
    public int toAccountId;

}
