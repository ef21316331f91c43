/*
 * Home notice bar entry: display text plus an action string.
 */
package com.fenledex.jj.bean;

/**
 * 首页提示条数据
 */
public class HomePageNotice {
    public String text;
    public String action;
}
