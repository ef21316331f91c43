package com.jj.common.interf;

/**
 * <p>请求监听器
 */
public interface OnRequestListener<T> {
    /**
     * 请求成功的回调
     *
     * @param result 返回结果
     */
    void onSuccess(T result);

    /**
     * 请求失败
     */
    void onFailure(String msg);
}
