/*
 * Pairs a list of month title entries with the homework records.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class HomeworkEntity
{
	
	/**
	 * Holds HomeworkTitle entries, not the month_num string found on HomeworkBean.
	 */
	public List<HomeworkTitle> month_num;
	
	public List<HomeworkBean> data;
	
}
