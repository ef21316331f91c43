/*
 * Holds one recommended book. Gson fills id from "onlyid", while bookid is a separate integer.
 */
package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendBookDetail {
//	onlyid; 书本唯一id； bookname书本名； cover书本封面；bookid 原先的id。
	@SerializedName("onlyid")
	public String id;
	public int bookid;
	public String cover;
	public String bookname;
}
