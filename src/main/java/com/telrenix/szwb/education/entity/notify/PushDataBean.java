/*
 * Carries one push message body parsed from a notification extra; MyReceiver turns it into a
 * PushDataModel to store it or to open its link.
 */
package com.telrenix.szwb.education.entity.notify;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 推送的信息实体类
 */

public class PushDataBean extends BaseBean {
    public int id;
    public String messageBodyTitle;
    public String messageBodyImgUrl;
    public String messageBodyContent;
    public int messageBodyLinkFlg;
    public int messageBodyLinkContent;
    public String messageBodyLinkHead;
    public int messageGroupId;
}
