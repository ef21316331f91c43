/*
 * Holds a single integer show value; its meaning is not interpreted here.
 */
package com.fenledex.jj.bean;

/**
 * 自定义广告位的bean，显示与否
 */
public class SelfAdShowBean {
    public int show;
}
