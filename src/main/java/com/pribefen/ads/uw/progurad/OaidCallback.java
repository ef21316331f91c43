/*
 * Receives the outcome of a vendor OAID lookup, either the id or the error.
 */
package com.pribefen.ads.uw.progurad;

/**
 * @Description: 各厂商获取oaid返回通知
 */
public interface OaidCallback {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Throwable e);

}
