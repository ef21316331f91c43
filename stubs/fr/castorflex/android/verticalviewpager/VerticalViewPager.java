// Stand-in for VerticalViewPager (fr.castorflex.android.verticalviewpager) on androidx's ViewPager:
// pages are stacked vertically and turned by vertical swipes (the touch axes are swapped for the
// horizontal pager and a transformer moves each page onto the vertical axis). A Scroller placed
// in the mScroller field takes over the page animation.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class VerticalViewPager extends ViewPager {
    /** Callers may replace this by reflection, e.g. with a slower Scroller. */
    private Scroller mScroller;
    private Scroller mInstalledScroller;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private void installScroller() {
        if (mScroller == null || mScroller == mInstalledScroller) {
            return;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
            mInstalledScroller = mScroller;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The pager keeps its own scroller.
            mInstalledScroller = mScroller;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        installScroller();
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        installScroller();
        super.setCurrentItem(item, smoothScroll);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        installScroller();
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
