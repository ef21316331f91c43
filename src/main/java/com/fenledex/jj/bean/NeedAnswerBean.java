/*
 * Holds a book entry's id, subject and grade names, covers, note, book and edition names, and an
 * integer status.
 */
package com.fenledex.jj.bean;

public class NeedAnswerBean {
	
	public String id;
	public String subject_name;
	public String grade_name;
	public String type;
	public String uptime;
	public String cover;
	public String cover_big;
	public String note;
	public String bookname;
	public String version_name;
	public String volumes_name;
	public int status;

}
