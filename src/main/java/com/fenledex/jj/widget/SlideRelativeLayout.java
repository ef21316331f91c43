package com.fenledex.jj.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A list row whose first child (the check box) sits hidden off the left edge. Opening slides the
 * row right by the check box's width so the box shows; closing slides it back. open / close jump,
 * openAnimation / closeAnimation slide.
 */
public class SlideRelativeLayout extends RelativeLayout {
    private static final long DURATION = 300;

    /** 0 closed, 1 open. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        cancelAnimation();
        applyFraction(1f);
    }

    public void close() {
        cancelAnimation();
        applyFraction(0f);
    }

    public void openAnimation() {
        animateTo(1f);
    }

    public void closeAnimation() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyFraction((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void applyFraction(float fraction) {
        mFraction = fraction;
        if (getChildCount() == 0) {
            return;
        }
        View box = getChildAt(0);
        float offset = box.getWidth() * fraction;
        box.setTranslationX(offset - box.getWidth());
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyFraction(mFraction);
    }
}
