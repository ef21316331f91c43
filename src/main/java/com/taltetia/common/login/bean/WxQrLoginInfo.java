/*
 * Plain data holder with public string fields signature, timestamp, noncestr and scope.
 */
package com.taltetia.common.login.bean;

public class WxQrLoginInfo {
	public String signature;
	public String timestamp;
	public String noncestr;
	public String scope;
}
