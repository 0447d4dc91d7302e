/*
 * Extends the JPush common service unchanged, adding and overriding nothing.
 */
package com.telrenix.szwb.education.service;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
