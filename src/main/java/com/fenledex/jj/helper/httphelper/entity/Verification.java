/*
 * Holds two public strings, k and v, and has no logic.
 */
package com.fenledex.jj.helper.httphelper.entity;

/**
 * 验证
 */
public class Verification {
    public String k;
    public String v;
}
