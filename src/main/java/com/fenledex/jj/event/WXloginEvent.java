/*
 * Holds one code string, stored unchanged from the constructor argument.
 */
package com.fenledex.jj.event;

public class WXloginEvent {
    public String code;

    public WXloginEvent(String s) {
        code = s;
    }
}
