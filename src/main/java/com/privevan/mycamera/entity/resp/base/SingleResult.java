/*
 * Gson fills the private fields when the response is parsed; only getters are exposed, so callers
 * read the fields but cannot change them.
 */
package com.privevan.mycamera.entity.resp.base;

/**
 * The backend's answer: {"code":0,"msg":"","data":{...}}; code 0 means ok.
 */
public class SingleResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
