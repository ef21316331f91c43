/*
 * Declares two public instance methods with empty bodies.
 */
package com.fenledex.jj.newutils;

/**
 * 用来测试各种功能实现的工具类
 */

public class TestUtils {

    public void test() {

    }

    public void testRxJava() {
    }
}
