/*
 * Declares two callbacks that stop and restart a drag.
 */
package com.fenledex.jj.widget;

/**
 * 拖放事件监听接口
 */
public interface OnMovingListener {
    public void stopDrag();
    public void startDrag();
}
