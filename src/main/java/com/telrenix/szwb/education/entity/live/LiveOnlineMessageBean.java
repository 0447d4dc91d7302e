/*
 * Holds an online count as a long plus a list of OnlineAccountBean entries.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class LiveOnlineMessageBean extends BaseBean {

    public ArrayList<OnlineAccountBean> onlineAccountTop10;

    public long online;
}
