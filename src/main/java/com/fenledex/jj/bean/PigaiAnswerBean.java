/*
 * Holds one answer message's id, type, text, time, poster and teacher flag.
 */
package com.fenledex.jj.bean;

public class PigaiAnswerBean {
	public String id;
	public String type;
	public String text;
	public String addtime;
	public String uid;
	public String username;
	public String headimg;
	public boolean is_teacher;
}
