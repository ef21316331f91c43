/*
 * Draws a centred row of rounded pills, one per page, where the selected page's pill is five times
 * as long as the others and uses the selected colour. count, select, prev and next change the page
 * count or selected index and invalidate. onMeasure caps the height at 8dp, and onDraw derives
 * every length from that height. Colours, count and starting index can come from XML attributes.
 */
package com.taltetia.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 作用描述：引导页Indicator
 */
public class GuideIndicator extends View {


    private static final int MAX_HEIGHT = ScreenUtil.dp2px(8);
    private              int giCount    = 0;

    /**
     * Starts at 2 when built without attributes; with attributes the XML default is 0 instead.
     */
    private int giSelectedIndex = 2;
    private int giGap           = ScreenUtil.dp2px(8);
    private int giSelectedColor = Color.parseColor("#FF0BC3F2");
    private int giNormalColor   = Color.parseColor("#FFCBD0E0");

    private Paint mDrawBarPaint;
    private RectF mTempRect = new RectF();

    public GuideIndicator(Context context) {
        this(context, null);
    }

    public GuideIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {

            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.GuideIndicator);

            giNormalColor = ta.getColor(R.styleable.GuideIndicator_giNormalColor,
                    Color.parseColor("#FFCBD0E0"));

            giSelectedColor =
                    ta.getColor(R.styleable.GuideIndicator_giSelectedColor,
                            Color.parseColor("#FF0BC3F2"));

            giSelectedIndex = ta.getInt(R.styleable.GuideIndicator_giSelectedIndex, 0);

            giCount = ta.getInt(R.styleable.GuideIndicator_giCount, 0);

            ta.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        mDrawBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each pill sets its own colour in onDraw, so this initial colour is never the one drawn.
        mDrawBarPaint.setColor(Color.parseColor("#AAFFFFFF"));
        mDrawBarPaint.setStyle(Paint.Style.FILL);
    }

    public void count(int count) {
        this.giCount = count;
        invalidate();
    }

    /**
     * Clamps out-of-range positions to 0..giCount-1; with a count of 0 the upper clamp gives -1,
     * which matches no pill.
     */
    public void select(int pos) {
        if (pos >= giCount) {
            pos = giCount - 1;
        } else if (pos < 0) {
            pos = 0;
        }

        if (giSelectedIndex == pos) return;

        this.giSelectedIndex = pos;
        invalidate();
    }

    /**
     * Steps back one page and stops at 0; it invalidates even when the index did not change.
     */
    public void prev() {
        if (giSelectedIndex > 0) this.giSelectedIndex--;
        else {
            this.giSelectedIndex = 0;
        }
        invalidate();
    }

    /**
     * Steps forward one page and stops at giCount-1.
     */
    public void next() {
        if (giSelectedIndex < giCount - 1) this.giSelectedIndex++;
        else {
            this.giSelectedIndex = giCount - 1;
        }
        invalidate();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width fills the offered space; height is the smaller of the offer and 8dp.
        setMeasuredDimension(widthSize, Math.min(heightSize, MAX_HEIGHT));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (giCount <= 0) return;

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Pill lengths scale with the height, and the row is (count-1) normal pills plus (count-1)
        // gaps plus one selected pill. Example: height 8, gap 8, count 3 gives itemLen 8,
        // selectedLen 40, selectedGap 16, barWidth 72.
        int itemLen = height;
        int selectedLen = height * 5;
        int selectedGap = giGap * (giCount - 1);
        int barWidth = itemLen * (giCount - 1) + selectedGap + selectedLen;

        // Centres the row inside the padding: width 200 with no padding gives left = (200 - 72) /
        // 2 = 64.
        int left  = (width - getPaddingLeft() - getPaddingEnd() - barWidth) / 2 + getPaddingLeft();
        for (int i = 0; i < giCount; ++i) {
            // left accumulates only the lengths of earlier pills and giGap * i adds the gaps, so
            // with pill 0 selected, pill 1 starts at 64 + 40 + 8 = 112.
            mTempRect.left = left + giGap * i;
            mTempRect.top = 0;
            mTempRect.bottom = height;
            int barLen = 0;
            if (giSelectedIndex == i) {
                barLen += selectedLen;
                mDrawBarPaint.setColor(giSelectedColor);
            } else {
                barLen += itemLen;
                mDrawBarPaint.setColor(giNormalColor);
            }
            left += barLen;
            mTempRect.right = mTempRect.left + barLen;

            // A corner radius of half the height makes each end a semicircle.
            canvas.drawRoundRect(mTempRect, mTempRect.bottom / 2,
                    mTempRect.bottom / 2, mDrawBarPaint);
        }

    }
}
