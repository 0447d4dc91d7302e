/*
 * One online account with a long id, name, mobile and avatar.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class OnlineAccountBean extends BaseBean {

	public long id;
	public String name;
	public String mobile;
	public String avatar;
}
