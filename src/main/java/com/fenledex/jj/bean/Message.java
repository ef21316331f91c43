/*
 * Groups a page, question number, book id and two other ids as strings.
 */
package com.fenledex.jj.bean;

public class Message {
	
	public String page;
	
	/**
	 * 第几题编号
	 */
	public String types;
	/**
	 * 书本id
	 */
	public String bookid;
	
	
	public String onlyid;
	
	
	public String typeid;

}
