/*
 * Holds one code string, copied by reference from the constructor argument.
 */
package com.fenledex.jj.event;

public class WeixinAuthorizedEvent {
    public String code;

    public WeixinAuthorizedEvent(String code) {
        this.code = code;
    }
}
