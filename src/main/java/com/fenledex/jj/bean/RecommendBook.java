/*
 * Pairs a group name with its list of recommended books.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class RecommendBook {
	
	public String name;
	public List<RecommendBookDetail> booklist;
	
}
