/*
 * Marker with no fields, the same shape as LoginOutEvent but a separate type.
 */
package com.fenledex.jj.event;

public class LoginOut2Event {
    public LoginOut2Event() {
    }
}
