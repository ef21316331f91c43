/*
 * Generic request result callback; both outcomes also carry an isNewApi flag.
 */
package com.fenledex.jj.interf;

public interface OnRequestListener<T> {
    void onSuccess(T t, boolean isNewApi);
    void onFailure(String msg, boolean isNewApi);
}
