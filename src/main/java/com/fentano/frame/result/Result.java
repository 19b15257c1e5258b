/*
 * Holds one API response. An errcode missing from the JSON stays at the int default 0 and so
 * counts as success.
 */
package com.fentano.frame.result;

/**
 * 接口返回结果：errcode为0表示成功
 */
public class Result<T> {

    private int errcode;
    private String errmsg;
    private T data;

    public boolean isSuccess() {
        return errcode == 0;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
