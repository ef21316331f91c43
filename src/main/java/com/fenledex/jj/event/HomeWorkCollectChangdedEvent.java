/*
 * Carries one int id, unlike CollectChangedEvent, which also carries a flag.
 */
package com.fenledex.jj.event;

public class HomeWorkCollectChangdedEvent {

    public int id;

    public HomeWorkCollectChangdedEvent(int id) {
        this.id = id;
    }
}
