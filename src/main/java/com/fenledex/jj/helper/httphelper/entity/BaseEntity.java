package com.fenledex.jj.helper.httphelper.entity;

/**
 * The envelope every answer of the server carries: code (0 = success, 1 = not logged in) and a
 * message.
 */
public class BaseEntity {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
