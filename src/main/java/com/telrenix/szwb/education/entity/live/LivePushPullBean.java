/*
 * Pairs the push and pull address beans for one stream.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class LivePushPullBean extends BaseBean {

	public LivePushBean push;
	public LivePullBean pull;
}
