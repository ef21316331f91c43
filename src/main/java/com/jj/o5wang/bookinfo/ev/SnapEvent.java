/*
 * Event with a single flag, fromJiexi, which stays false unless set.
 */
package com.jj.o5wang.bookinfo.ev;

public class SnapEvent {

    public boolean fromJiexi;

}
