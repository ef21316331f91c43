/*
 * Callbacks for a button click by position, and for expand and collapse.
 */
package com.fenledex.jj.widget.rance;

/**
 * 按钮的点击事件通知
 */

public interface ButtonEventListener {

    void onButtonClicked(int position);

    void onExpand();

    void onCollapse();
}
