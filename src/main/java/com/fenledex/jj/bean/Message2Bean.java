/*
 * Pairs a list of notification subjects with a count kept as a string.
 */
package com.fenledex.jj.bean;

import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;

import java.util.List;

public class Message2Bean {

	public List<NotificationSubject> message;
	public String count;
	
}
