/*
 * Pairs a notification subject with a checked flag, both given to the constructor.
 */
package com.fenledex.jj.bean;

import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;

public class NotificationBean {
	
	public NotificationSubject subject;
	public boolean isChecked;
	
	public NotificationBean(NotificationSubject subject, boolean isChecked) {
		super();
		this.subject = subject;
		this.isChecked = isChecked;
	}
	
}
