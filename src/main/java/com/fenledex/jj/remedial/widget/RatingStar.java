/*
 * Shows a row of clickable star images giving a rating out of a maximum count, both read from
 * styleable attributes. The constructor clamps the attributes, then adds one ImageView per
 * possible star, filled for indexes below the rating. onMeasure splits the given width into equal
 * square slots with padding between and around them, and onLayout places the children by the same
 * arithmetic instead of LinearLayout's own layout. Clicking star i calls changeRating(i + 1),
 * which swaps every image and then notifies the listener.
 */
package com.fenledex.jj.remedial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 星星评分
 */
public class RatingStar extends LinearLayout {


    /**
     * 评分改变的监听
     */
    private OnRateChangedListener mListener;

    /**
     * 每颗星星的宽高
     */
    private int mStarHeight, mStarWidth;

    /**
     * 星星的最大数目，默认5颗
     */
    private int mMaxStars = 5;
    /**
     * 当前选中了几颗星星
     */
    private int mStarRating;

    /**
     * 每颗星星之间的padding
     */
    private int mStarPadding;


    public RatingStar(Context context) {
        this(context, null);
    }

    public RatingStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mRatingStar);
        // Attributes are read by position in the styleable array: 0 is the maximum count, 1 the
        // padding, 2 the rating. A maximum of zero or less falls back to 5.
        mMaxStars = ta.getInt(0, 5);
        if (mMaxStars <= 0) {
            mMaxStars = 5;
        }
        // The rating is clamped to 0..max, e.g. 7 with a maximum of 5 becomes 5.
        mStarRating = ta.getInt(2,0);
        if(mStarRating<0){
            mStarRating=0;
        }else if(mStarRating>mMaxStars){
            mStarRating=mMaxStars;
        }
        mStarPadding = ta.getInt(1, 0);
        if (mStarPadding < 0) {
            mStarPadding = 0;
        } else {
            // The padding attribute is taken as a dp count and converted to pixels; a negative
            // value becomes 0 without conversion.
            mStarPadding = ScreenUtil.dp2px(mStarPadding);
        }
        ta.recycle();
        init();
    }

    public void setOnRateChangedListener(OnRateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 按照最大的值将界面均分

        mStarWidth = mStarHeight = (width - (mMaxStars + 1) * mStarPadding) / mMaxStars;
        // Worked numbers: width 500, 5 stars and padding 10 give (500 - 60) / 5 = 88 px per star
        // and a height of 88 + 20 = 108. Only the size part of the spec is used.
        setMeasuredDimension(width, mStarHeight + mStarPadding * 2);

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
        int bottom = mStarHeight + mStarPadding;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Child i starts after i + 1 paddings and i stars; with the numbers above, star 2
            // spans 10 + 98 * 2 = 206 to 294.
            int left = mStarPadding + (mStarPadding + mStarWidth) * i;
            int right = left + mStarWidth;
            child.layout(left, top, right, bottom);
        }

    }

    private void init() {
        for (int i = 0; i < mMaxStars; i++) {
            addStar(i, i < mStarRating);
        }
    }


    public void changeRating(int rating) {

        // An unchanged rating returns early, so the listener hears only real changes; ratings
        // above the maximum or the child count are ignored, and 0 empties every star.
        if (mStarRating == rating) {
            return;
        }
        if (rating > mMaxStars) {
            return;
        }

        int childCount = getChildCount();
        if (childCount < rating) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView star = (ImageView) child;
                if (i < rating) {
                    star.setImageResource(R.drawable.img_star_yellow_for_animation);

                } else {
                    star.setImageResource(R.drawable.img_star_yellow_for_animation_bg);
                }
            }
        }
        mStarRating = rating;

        if (mListener != null) {
            mListener.onRateChanged(rating, mMaxStars);
        }
    }


    private void addStar(int index, boolean isChecked) {
        ImageView star = new ImageView(getContext());
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the zero-based position passed to addStar, so the first star gives
                // rating 1.
                changeRating(index + 1);

            }
        });

        // Width and height are still 0 here because init runs before any measure pass; the sizes
        // that count are the ones onLayout applies.
        LinearLayout.LayoutParams lp = new LayoutParams(mStarWidth, mStarHeight);
        if (isChecked) {
            star.setImageResource(R.drawable.img_star_yellow_for_animation);
        } else {
            star.setImageResource(R.drawable.img_star_yellow_for_animation_bg);
        }
        addView(star, lp);

    }


    public interface OnRateChangedListener {

        /**
         * Called after the images are updated, with the new rating and the maximum star count.
         */
        void onRateChanged(int rating, int max);
    }

}
