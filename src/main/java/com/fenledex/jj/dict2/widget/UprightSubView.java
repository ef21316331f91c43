/*
 * Draws a column-style subtraction: the first number above the second with a minus sign, a rule,
 * and the absolute difference below, marked (-) when the second number is larger. setNumbers
 * stores the pair and requests both layout and redraw. onMeasure gives zero size while the numbers
 * sum to zero and three text rows otherwise. onDraw places each digit in a fixed-width column,
 * right-aligned to the longer number.
 */
package com.fenledex.jj.dict2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.ScreenUtil;

public class UprightSubView extends View {
    private Paint mTextPaint;
    private Paint mLinePaint;

    private int mNum1;
    private int mNum2;

    private int mTextWidth = ScreenUtil.dp2px(12);
    private int mTextHeight = ScreenUtil.dp2px(24);
    private int mDividerHeight = ScreenUtil.dp2px(2);

    public UprightSubView(Context context) {
        super(context);
        init();
    }

    public UprightSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UprightSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns without change on empty or non-digit input, and on digit strings beyond int range.
     */
    public void setNumbers(String num1, String num2) {
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2) ||
                !TextUtils.isDigitsOnly(num1) || !TextUtils.isDigitsOnly(num2)) {
            return;
        }
        try {
            setNumbers(Integer.parseInt(num1), Integer.parseInt(num2));
        } catch (NumberFormatException e) {
            // outside int range: keep the current numbers
        }
    }

    /**
     * Stores the values and asks for both relayout and redraw, because onMeasure switches between
     * zero size and three rows depending on them.
     */
    public void setNumbers(int num1, int num2) {
        mNum1 = num1;
        mNum2 = num2;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both fields start at zero, so the view takes no space until numbers are set. The string
        // setter only passes non-negative values, so there a zero sum means both are zero.
        if (mNum1 + mNum2 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // Three rows (first number, second number, difference) plus the divider allowance; the
            // width follows the parent's spec size.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mTextHeight * 3 + mDividerHeight * 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Columns are aligned to the digit count of the larger number, which the difference never
        // exceeds. For 102 − 99 = 3, max is 3: "102" goes in columns 2 to 4, "99" in columns 3 and 4,
        // and the result "3" in column 4.
        int result = Math.abs(mNum1 - mNum2);
        int max = Integer.toString(Math.max(mNum1, mNum2)).length();
        String numStr1 = Long.toString(mNum1);
        int num1 = numStr1.length();
        for (int i = 0; i < num1; i++) {
            int x = mTextWidth * (max - num1 + 2  + i);
            int y = mTextHeight * 1;
            canvas.drawText(numStr1, i, i + 1, x, y, mTextPaint);
        }
        String numStr2 = Long.toString(mNum2);
        int num2 = numStr2.length();
        for (int i = 0; i < num2; i++) {
            int x = mTextWidth * (max - num2 + 2 + i);
            int y = mTextHeight * 2;
            canvas.drawText(numStr2, i, i + 1, x, y, mTextPaint);
        }

        // The minus sign goes in column 1, left of every digit, since the longest number starts at
        // column 2.
        canvas.drawText("-", mTextWidth, mTextHeight * 2, mTextPaint);
        // The rule runs from half a column to half a column past column max + 1, the last digit
        // column.
        int plateStartX = mTextWidth / 2;
        int plateStartY = mTextHeight * 2 + mDividerHeight * 3;
        int plateEndX = (max + 1) * mTextWidth + mTextWidth / 2;
        int plateEndY = mTextHeight * 2 + mDividerHeight * 3;
        canvas.drawLine(plateStartX, plateStartY, plateEndX, plateEndY, mLinePaint);

        String numStr3 = Long.toString(result);
        for (int i = 0; i < numStr3.length(); i++) {
            canvas.drawText(numStr3, i, i + 1, mTextWidth * (max - numStr3.length() + 2 + i), mTextHeight * 3, mTextPaint);
        }

        // result holds the absolute difference, so a negative outcome gets (-) in the sign column:
        // 5 − 12 draws 7 with (-) beside it.
        if (mNum1 - mNum2 < 0) {
            canvas.drawText("(-)", mTextWidth, mTextHeight * 3, mTextPaint);
        }
    }

    private void init() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(ScreenUtil.sp2px(MyApp.getAppContext(), 14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4);
    }
}
