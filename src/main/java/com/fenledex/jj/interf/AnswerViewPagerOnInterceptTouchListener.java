/*
 * Intercept-touch listener that adds an interceptTouchUp callback to isInterceptTouch.
 */
package com.fenledex.jj.interf;

public interface AnswerViewPagerOnInterceptTouchListener extends IViewPagerOnInterceptTouchListener {
    void interceptTouchUp();
}
