/*
 * Wraps a single PushDataBean under the field pushData.
 */
package com.telrenix.szwb.education.entity.notify;

import com.telrenix.szwb.education.entity.BaseBean;

/**
 * 推送信息实体类(外壳)
 */

public class PushHeanBean extends BaseBean {

    public PushDataBean pushData;
}
