/*
 * A WebView that blocks its ancestors from taking a touch gesture while the page can still scroll.
 * Once scrolling is clamped at an edge, it lets them intercept, so an enclosing pager can take
 * over the swipe.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.LazyViewPager;

public class AnalysisWebView extends WebView {
    /**
     * This is set by onOverScrolled when a scroll was clamped, and reset on each ACTION_DOWN.
     */
    private boolean mIntercepted = false;

    public AnalysisWebView(Context context) {
        this(context, null);
    }

    public AnalysisWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        mIntercepted = clampedX || clampedY;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIntercepted = false;
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // While content still scrolls, the parent stays blocked; after an edge is hit, the
                // parent may take the rest of the move.
                requestDisallowInterceptTouchEvent(!mIntercepted);
                break;
            default:
                requestDisallowInterceptTouchEvent(false);
        }
        boolean handled = super.onTouchEvent(event);

        Logger.d("AnalysisVebView ,action=" + event.getActionMasked() + ",onTouchEvent:result=" + handled);
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        getParent().requestDisallowInterceptTouchEvent(true);
        // This claims the gesture ahead of any child view and asks the parent not to intercept.
        return true;
    }

    /**
     * Walks up the ancestors until it meets null, a ViewPager, a LazyViewPager or a non-View
     * parent, and returns that ancestor.
     */
    private ViewParent findViewParentIfNeeds(View view) {
        ViewParent parent = view.getParent();
        if (parent == null || parent instanceof ViewPager || parent instanceof LazyViewPager || !(parent instanceof View)) {
            return parent;
        }
        return findViewParentIfNeeds((View) parent);
    }
}
