/*
 * Carries nothing; its empty constructor is its only member.
 */
package com.fenledex.jj.event;

public class Home2FragmentEvent {
    public Home2FragmentEvent() {
    }
}
