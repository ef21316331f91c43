/*
 * Pairs two ints, id then uid, in constructor argument order.
 */
package com.fenledex.jj.event;

public class Notification2HomeEvent {
    public int id;
    public int uid;

    public Notification2HomeEvent(int id, int uid) {
        this.id = id;
        this.uid = uid;
    }
}
