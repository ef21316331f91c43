/*
 * Carries one int index, stored unchecked, so negative or out-of-range values pass through.
 */
package com.fenledex.jj.event;

/**
 * 切换Viewpager至指定页
 */
public class ChangeViewPagerIndexEvent {
    public int index;

    public ChangeViewPagerIndexEvent(int index) {
        this.index = index;
    }
}
