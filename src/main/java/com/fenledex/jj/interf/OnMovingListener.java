/*
 * Two no-argument callbacks, startDrag and stopDrag, for drag state.
 */
package com.fenledex.jj.interf;

public interface OnMovingListener {
    public void startDrag();
    public void stopDrag();
}
