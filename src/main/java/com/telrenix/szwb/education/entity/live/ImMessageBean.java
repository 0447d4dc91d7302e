/*
 * Pairs a command string with a TextMessageBean payload.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class ImMessageBean extends BaseBean {

	public String command;

	public TextMessageBean data;
}
