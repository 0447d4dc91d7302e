/*
 * Generic reply envelope pairing a code and message with a typed payload.
 */
package com.telrenix.szwb.education.entity;

public class BaseResponse <T>extends BaseBean {
    public int code;
    public String message;
    public T data;
}
