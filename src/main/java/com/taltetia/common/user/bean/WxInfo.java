/*
 * Holds two strings, a username and a path, referenced from VipInfo.
 */
package com.taltetia.common.user.bean;

public class WxInfo {

    public String username;
    public String path;
}
