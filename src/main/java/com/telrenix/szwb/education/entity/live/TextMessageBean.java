/*
 * Text message with sender and receiver names and int ids; ImMessageBean also carries it as its
 * payload.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class TextMessageBean extends BaseBean {

	public String message;
	public String fromAccountName;
	public String toAccountName;
	public int fromAccountId;
	public int toAccountId;

}
