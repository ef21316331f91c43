/*
 * Carries one int flag; no constants here define its allowed values.
 */
package com.fenledex.jj.event;

public class MineToHomeEvent {
    public int flag;

    public MineToHomeEvent(int flag) {
        this.flag = flag;
    }
}
