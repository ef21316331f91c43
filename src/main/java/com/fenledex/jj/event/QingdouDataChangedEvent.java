/*
 * Holds two integer counts; the no-argument constructor leaves both at zero.
 */
package com.fenledex.jj.event;

public class QingdouDataChangedEvent {
    public int mQingdou;
    public int mJindou;

    public QingdouDataChangedEvent(int qingdou, int jindou) {
        mQingdou = qingdou;
        mJindou = jindou;
    }

    public QingdouDataChangedEvent() {

    }
}
