/*
 * Shows a row of star images whose count, spacing and initial rating come from styled attributes,
 * and lets a tap pick a rating. The constructor reads and clamps those values, then adds one
 * ImageView per star, orange for stars below the rating and grey for the rest. onMeasure derives a
 * square star size from the available width, and onLayout places every child by hand from that
 * size. Tapping star i calls changeRating(i + 1), which recolours all stars, stores the rating and
 * notifies the registered listener.
 */
package com.taltetia.common.answerfeedback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

/**
 * description : 评星
 */
public class RatingStar extends LinearLayout {

    //最大星数
    private int mMaxStars = 5;
    //星间距
    private int mStarPadding;
    //每颗星的宽高
    private int mStarWidth, mStarHeight;
    //明星数量
    private int mStarRating;
    /**
     * Receives the new rating and the star count after each successful change; may stay null.
     */
    private OnRateChangedListener mListener;

    public interface OnRateChangedListener {
        void onRateChanged(int RatingCount, int maxStar);
    }

    public void setOnRateChangedListener(OnRateChangedListener listener) {
        this.mListener = listener;
    }

    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRatingStar);
        // Styleable index 0 is the star count, 2 the initial rating and 1 the padding in dp. The
        // rating is clamped after the count is fixed, so its upper bound is the corrected count.
        mMaxStars = typedArray.getInt(0, 5);
        if (mMaxStars <= 0) {
            mMaxStars = 5;
        }
        mStarRating = typedArray.getInt(2, 0);
        if (mStarRating < 0) {
            mStarRating = 0;
        } else if (mStarRating > mMaxStars) {
            mStarRating = mMaxStars;
        }

        // A non-negative value is taken as dp and converted to pixels; a negative one becomes 0.
        mStarPadding = typedArray.getInt(1, 0);
        if (mStarPadding < 0) {
            mStarPadding = 0;
        } else {
            mStarPadding = ScreenUtil.dp2px(mStarPadding);
        }
        typedArray.recycle();
        init();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Splits the width into equal squares with padding before, between and after the stars.
        // For example, width 500, 5 stars and padding 10 give (500 - 6 * 10) / 5 = 88, and a
        // measured height of 88 + 2 * 10 = 108.
        mStarWidth = mStarHeight = (width - (mMaxStars + 1) * mStarPadding) / mMaxStars;
        setMeasuredDimension(width, mStarWidth + 2 * mStarPadding);
    }

    public int getMaxRating() {
        return mMaxStars;
    }

    public int getRating() {
        return mStarRating;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int top = mStarPadding;
        int bottom = mStarPadding + mStarHeight;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is offset by one padding plus i star-and-gap steps. With the numbers
            // above, star 2 spans 206 to 294.
            int left = mStarPadding + i * (mStarWidth + mStarPadding);
            int right = left + mStarWidth;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * 初始化Layout中的ImageView，然后把ImageView放在到layout中
     */
    private void init() {
        for (int i = 0; i < mMaxStars; i++) {
            boolean lighting = i < mStarRating;
            addStar(i, lighting);
        }
    }

    /**
     * 修改明星数量 和外部接口
     */
    public void changeRating(int RatingCount) {
        // An unchanged rating returns early, so tapping the star that already ends the rating
        // neither repaints nor notifies.
        if (mStarRating == RatingCount) {
            return;
        }
        // Only counts no larger than the star count and the child count are applied; larger values
        // are ignored without any effect.
        if (RatingCount <= mMaxStars && getChildCount() >= RatingCount) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    if (i < RatingCount) {
                        iv.setImageResource(R.drawable.icon_stars_orange_32);
                    } else {
                        iv.setImageResource(R.drawable.icon_stars_grey_32);
                    }
                }
            }
            mStarRating = RatingCount;
            if (mListener != null) {
                mListener.onRateChanged(RatingCount, mMaxStars);
            }
        }
    }

    /**
     * 添加 明星
     */
    private void addStar(final int index, boolean showLight) {
        ImageView iv = new ImageView(getContext());
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRating(index + 1);
            }
        });

        // mStarWidth and mStarHeight are still 0 here because init runs in the constructor before
        // any measure pass; the real bounds are set in onLayout.
        LayoutParams params = new LayoutParams(mStarWidth, mStarHeight);
        if (showLight) {
            iv.setImageResource(R.drawable.icon_stars_orange_32);
        } else {
            iv.setImageResource(R.drawable.icon_stars_grey_32);
        }
        addView(iv, params);

    }

}
