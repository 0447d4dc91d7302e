/*
 * Status record for an operation: a success flag, error code and message, a type, string data, a
 * hash, page and record counts, and an arbitrary parameter object. Each is reached through plain
 * getters and setters that do no checks. It implements Serializable directly rather than extending
 * BaseBean and declares no serialVersionUID, so the default one is computed from the class shape
 * and changes whenever fields change.
 */
package com.telrenix.szwb.education.entity;

import java.io.Serializable;

/**
 * 状态消息
 */
public class StatusMsg implements Serializable {
    /**
     * Field names start with capitals while accessors use camel case, so anything reading fields
     * by name sees Success, ErrorCode and so on.
     */
    private boolean Success;
    private int ErrorCode;
    private int Type;
    private String Data;
    private String ErrorMsg;
    private String Hash;
    private int RecordCount;
    private int Page;
    private int PageCount;
    private Object paramObject;

    /**
     * current and total are long, while Page, PageCount and RecordCount are int.
     */
    private long current;
    private long total;


    public String getData() {
        return Data;
    }
    public void setData(String data) {
        Data = data;
    }
    public int getErrorCode() {
        return ErrorCode;
    }
    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }
    public String getErrorMsg() {
        return ErrorMsg;
    }
    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
    public boolean isSuccess() {
        return Success;
    }
    public void setSuccess(boolean success) {
        Success = success;
    }
    public String getHash() {
        return Hash;
    }
    public void setHash(String hash) {
        Hash = hash;
    }
    public int getRecordCount() {
        return RecordCount;
    }
    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }
    public Object getParamObject() {
        return paramObject;
    }
    public void setParamObject(Object paramObject) {
        this.paramObject = paramObject;
    }
    public int getPage() {
        return Page;
    }
    public void setPage(int page) {
        Page = page;
    }
    public int getPageCount() {
        return PageCount;
    }
    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
    public int getType() {
        return Type;
    }
    public void setType(int type) {
        Type = type;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
