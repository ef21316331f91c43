/*
 * Holds a friend's id, nickname, avatar and date. Equality and hashing go by uid alone.
 */
package com.fenledex.jj.bean;

public class NewFriendBean implements Comparable<NewFriendBean>{
	/**
	 * 用户id
	 */
	public String uid;
	/**
	 * 用户昵称
	 */
	public String username;
	/**
	 * 头像
	 */
	public String headimg;
	/**
	 * 添加日期
	 */
	public String dateline;
	
	public boolean hasConcerned;
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NewFriendBean that = (NewFriendBean) o;

		// Compares only uid, so a null uid makes equals and hashCode throw NullPointerException.
		return uid.equals(that.uid);
	}

	@Override
	public int hashCode() {
		return uid.hashCode();
	}

	@Override
	public int compareTo(NewFriendBean another) {
		//时间降序排序
		return another.dateline.compareTo(dateline);
	}
}
