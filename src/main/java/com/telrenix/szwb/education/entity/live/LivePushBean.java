/*
 * A single push URL with a long timeout.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class LivePushBean extends BaseBean {

	public long timeout;
	public String url;
}
