/*
 * One chat entry holding a type code plus slots for a text message and a system message.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class ChatMessageBean extends BaseBean {

    public int type;

    public TextMessageBean textMessageBean;

    public SystemMessageBean systemMessageBean;
}
