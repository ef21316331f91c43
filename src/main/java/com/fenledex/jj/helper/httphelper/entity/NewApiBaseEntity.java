package com.fenledex.jj.helper.httphelper.entity;

/**
 * An answer of the server's API: code, msg and the result it carries; fromCache is set when the
 * answer was served from the HTTP cache instead of the server (t and r are then cleared).
 */
public class NewApiBaseEntity<T> extends BaseEntity {
    public T result;
    public transient boolean fromCache;
    public Object t;
    public Object r;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
