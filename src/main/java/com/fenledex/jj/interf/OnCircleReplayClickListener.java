/*
 * Two callbacks keyed by parent position; sureToReplay also takes a name.
 */
package com.fenledex.jj.interf;

public interface OnCircleReplayClickListener {
    boolean sureToReplay(int parentPosition, String name);
    void onNameClick(int parentPosition);
}
