/*
 * Paging callbacks the video screen uses to start and release playback.
 */
package com.fenledex.jj.wordcard.interf;

public interface OnWordVideoListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
