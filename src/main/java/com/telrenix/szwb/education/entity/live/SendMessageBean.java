/*
 * Wraps an ImMessageBean together with the destination string it is addressed to.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class SendMessageBean extends BaseBean {

	public String destination;
	public ImMessageBean message;

}
