/*
 * A write-only holder for a failed reply's message and status code.
 */
package com.st.guotan.bean;

/**
 * status 不为 1 时由 HttpResultFunc 代替数据返回
 */
public class HttpFaultInfo {
    private String message;
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
