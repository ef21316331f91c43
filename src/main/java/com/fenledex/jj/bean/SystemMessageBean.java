/*
 * Holds a system message's avatar URL, name, time and text. Two messages count as equal when their
 * time and text match, whatever their avatar or name.
 */
package com.fenledex.jj.bean;

public class SystemMessageBean {
	public String mAvator; // 头像url
	public String mName;  // 用户名
	public String mTime;  // 时间
	public String mMessage; // 消息
	
	public SystemMessageBean()
	{}
	
	public SystemMessageBean(String avator, String name, String time, String message)
	{
		mAvator = avator;
		mName = name;
		mTime = time;
		mMessage = message;
	}

	public String getAvator() {
		return mAvator;
	}

	public void setAvator(String mAvator) {
		this.mAvator = mAvator;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String mTime) {
		this.mTime = mTime;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SystemMessageBean bean = (SystemMessageBean) o;

		// Null times match each other; a null time never matches a non-null one. The message text
		// follows the same rule on the next line.
		if (mTime != null ? !mTime.equals(bean.mTime) : bean.mTime != null)
			return false;
		return mMessage != null ? mMessage.equals(bean.mMessage) : bean.mMessage == null;

	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals uses, so equal beans hash alike. For example,
		// with a null time and a null message the result is 31 * 0 + 0 = 0.
		int result = mTime != null ? mTime.hashCode() : 0;
		result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
		return result;
	}
}
