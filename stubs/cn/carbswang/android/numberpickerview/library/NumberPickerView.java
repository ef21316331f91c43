// Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library): a vertical wheel of
// displayed strings. Dragging moves it and it settles on the nearest row; the value is the index of
// the centred string, counted from 0.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int VISIBLE_ROWS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final int mRowHeight;
    private String[] mDisplayedValues = new String[0];
    private int mValue;
    /** Drag offset in pixels from the centred row; positive moves the wheel down. */
    private float mDragOffset;
    private float mLastY;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        mRowHeight = (int) (44 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the strings; the value is kept if it is still in range, else moved to the last one. */
    public void refreshByNewDisplayedValues(String[] values) {
        mDisplayedValues = values == null ? new String[0] : values.clone();
        mValue = Math.max(0, Math.min(mValue, mDisplayedValues.length - 1));
        mDragOffset = 0;
        invalidate();
    }

    public void setValue(int value) {
        mValue = Math.max(0, Math.min(value, mDisplayedValues.length - 1));
        mDragOffset = 0;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public String getContentByCurrValue() {
        return mDisplayedValues.length == 0 ? null : mDisplayedValues[mValue];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mRowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mPaint);
        int half = getHeight() / mRowHeight / 2 + 2;
        for (int i = mValue - half; i <= mValue + half; i++) {
            if (i < 0 || i >= mDisplayedValues.length) {
                continue;
            }
            float y = centerY + (i - mValue) * mRowHeight + mDragOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / mRowHeight);
            mPaint.setTextSize(mTextSize * (1.2f - 0.3f * distance));
            mPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mDisplayedValues[i], getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDisplayedValues.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole rows dragged past the centre change the value, within the strings' range.
                while (mDragOffset > mRowHeight / 2f && mValue > 0) {
                    mValue--;
                    mDragOffset -= mRowHeight;
                }
                while (mDragOffset < -mRowHeight / 2f && mValue < mDisplayedValues.length - 1) {
                    mValue++;
                    mDragOffset += mRowHeight;
                }
                mDragOffset = Math.max(-mRowHeight / 2f, Math.min(mDragOffset, mRowHeight / 2f));
                invalidate();
                break;
            default:
                mDragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
