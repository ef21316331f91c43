/*
 * Shows a row of star ImageViews, lit up to the current rating, and lets a tap on a star set the
 * rating to that star's position. The constructor reads and clamps the star count, initial rating
 * and padding from XML attributes, then creates all the stars once. onMeasure derives a square
 * star size from the available width, and onLayout places the stars left to right with equal gaps.
 * changeRating swaps each star's drawable, stores the new value and notifies the listener; it is
 * called both from outside and from each star's click handler.
 */
package com.jj.o5wang.bookinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

/**
 * 可交互星级组件
 */
public class RatingStar extends LinearLayout {
    /**
     * Number of stars that init creates; the constructor replaces a value of zero or less with 5.
     */
    private int mMaxStars = 5;
    private int mStarRating;
    private int mStarPadding;
    private int mStarWidth;
    private int mStarHeight;
    private OnRateChangedListener mListener;

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 of this styleable is read as the star count, index 1 as the padding and index 2
        // as the initial rating.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mRatingStar);

        mMaxStars = a.getInt(0, 5);
        if (mMaxStars <= 0) {
            mMaxStars = 5;
        }

        // Read after the star count so the clamp uses the final count: with 5 stars, an XML value
        // of 7 becomes 5 and -1 becomes 0.
        mStarRating = a.getInt(2, 0);
        if (mStarRating < 0) {
            mStarRating = 0;
        } else if (mStarRating > mMaxStars) {
            mStarRating = mMaxStars;
        }

        // The attribute is taken as dp and converted to pixels; a negative value becomes 0 and is
        // not converted.
        mStarPadding = a.getInt(1, 0);
        if (mStarPadding < 0) {
            mStarPadding = 0;
        } else {
            mStarPadding = ScreenUtil.INSTANCE.dp2px(mStarPadding);
        }

        a.recycle();

        // Stars are created only here, after mMaxStars and mStarRating are final, so later rating
        // changes must go through changeRating.
        init();
    }

    public void setOnRateChangedListener(OnRateChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Every star is square and there is one padding before, between and after the stars; e.g.
        // width 1080, 5 stars and padding 10 give (1080 - 60) / 5 = 204, and the height becomes
        // 204 + 20 = 224.
        mStarWidth = mStarHeight = (width - (mMaxStars + 1) * mStarPadding) / mMaxStars;

        int height = mStarHeight + mStarPadding * 2;

        setMeasuredDimension(width, height);
    }

    public int getMaxRating() {
        return this.mMaxStars;
    }

    public int getRating() {
        return this.mStarRating;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        // All stars share one vertical band from mStarPadding to mStarPadding + mStarHeight; left
        // edges step by one star width plus one padding, so width 204 and padding 10 put star
        // index 2 at x = 438.
        int childTopMargin = mStarPadding;
        int childBottomMargin = childTopMargin + mStarHeight;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int left = mStarPadding + (mStarWidth + mStarPadding) * i;
            int top = childTopMargin;
            childView.layout(left, top, left + mStarWidth, childBottomMargin);
        }
    }

    private void init() {
        for (int i = 0; i < mMaxStars; i++) {
            addStar(i, i < mStarRating);
        }
    }

    /**
     * 刷新星级
     */
    public void changeRating(int rating) {
        // An unchanged rating returns with no redraw and no callback, so tapping the star that is
        // already the last lit one does nothing; a rating above the star count is also ignored.
        if (this.mStarRating == rating) {
            return;
        }
        if (rating > mMaxStars || getChildCount() < rating) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ImageView) {
                ImageView childStar = ((ImageView) childView);
                // Stars with an index below the rating are lit, so rating 3 lights indices 0 to 2.
                if (i < rating) {
                    childStar.setImageResource(R.drawable.o5wang_icon_stars_orange_32);
                } else {
                    childStar.setImageResource(R.drawable.o5wang_icon_stars_grey_32);
                }
            }
        }

        this.mStarRating = rating;

        if (mListener != null) {
            mListener.onRateChanged(rating, mMaxStars);
        }
    }

    private void addStar(final int index, boolean lighting) {
        ImageView childStarView = new ImageView(getContext());
        childStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is zero-based, so tapping the third star sets rating 3.
                changeRating(index + 1);
            }
        });
        // These params carry the star size as known at creation; onLayout sets each star's actual
        // bounds itself.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mStarWidth, mStarHeight);

        if (lighting) {
            childStarView.setImageResource(R.drawable.o5wang_icon_stars_orange_32);
        } else {
            childStarView.setImageResource(R.drawable.o5wang_icon_stars_grey_32);
        }
        addView(childStarView, params);
    }

    public interface OnRateChangedListener {
        void onRateChanged(int curStar, int maxStar);
    }
}
