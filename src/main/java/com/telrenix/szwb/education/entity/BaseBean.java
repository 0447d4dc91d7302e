/*
 * Common Serializable parent; its fixed serialVersionUID covers this class only.
 */
package com.telrenix.szwb.education.entity;

import java.io.Serializable;

/**
 * 基础类
 */

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -3487370318362864922L;
}
