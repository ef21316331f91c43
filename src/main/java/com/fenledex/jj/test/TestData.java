package com.fenledex.jj.test;

/**
 * The result of a homework photo check: the marked picture and the points earned.
 */
public class TestData {
    public String img;
    public int qingdou;
}
