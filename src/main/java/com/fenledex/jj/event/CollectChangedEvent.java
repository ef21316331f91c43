/*
 * A boolean flag plus an int id, both assigned in the single constructor.
 */
package com.fenledex.jj.event;

public class CollectChangedEvent {
    public boolean flag;
    public int id;

    public CollectChangedEvent(boolean flag, int id) {
        this.flag = flag;
        this.id = id;
    }
}
