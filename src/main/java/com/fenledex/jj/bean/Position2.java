/*
 * Holds four corner points, a status code and a question id.
 */
package com.fenledex.jj.bean;

import android.graphics.PointF;

public class Position2 {
	
	public PointF p1;
		
	public PointF p2;
	public PointF p3;
	public PointF p4;
	
	public int status; // 0 未批改，1已批改, 2批改中
	// 对应数据库中的题目编号
	public String timuid;
	
}
