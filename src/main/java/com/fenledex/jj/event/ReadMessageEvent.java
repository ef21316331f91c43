/*
 * Holds one id string, taken unchanged from the constructor argument.
 */
package com.fenledex.jj.event;

public class ReadMessageEvent {
    public String id;

    public ReadMessageEvent(String ids) {
        id = ids;
    }
}
