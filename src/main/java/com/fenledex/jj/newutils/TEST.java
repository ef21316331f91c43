/*
 * Holds an int field starting at 12 and a final field set to 0 by the constructor, which toString
 * reports together; getInstance appends a fixed suffix to its argument.
 */
package com.fenledex.jj.newutils;

import java.util.ArrayList;

public class TEST {

	int		abs			= 12;
	public final int	k;
	
	 public TEST(){
		k = 0;
	}       
	 
	protected void test(){
		new ArrayList<String>();
	}

	 public void test2(){
		 TEST.class.isInstance(new TEST());
	 }
 
	 public String getInstance(String sParam){
		return sParam +" from getInstance()";
	}

	 @Override
	 public String toString() {
		 return "TEST:abs="+abs+" k="+k;
	 }
 
	 public static final String test3(){
		 "adsdasd".substring(2, 7);
		 return null;
	 }
 
	 public void test2222(){
		
	 }
}
