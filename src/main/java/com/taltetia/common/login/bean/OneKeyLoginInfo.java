/*
 * Plain data holder for a user's id and grade id.
 */
package com.taltetia.common.login.bean;

public class OneKeyLoginInfo {
	public int uid;//用户id
	public int grade_id;//用户等级id
}
