/*
 * Holds a URL string paired with a corpId string.
 */
package com.taltetia.common.user.bean;

public class CoInfo {
    public String url;
    public String corpId;
}
