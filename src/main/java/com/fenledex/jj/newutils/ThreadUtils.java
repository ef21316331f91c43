/*
 * Declares two public static methods with empty bodies.
 */
package com.fenledex.jj.newutils;

public class ThreadUtils {

    public static void currentThread() {
    }

    public static void currentThread2() {
    }


}
