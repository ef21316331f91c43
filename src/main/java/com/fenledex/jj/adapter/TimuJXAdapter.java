package com.fenledex.jj.adapter;

/**
 * 题目解析adapter
 *
 */
public class TimuJXAdapter {

}
