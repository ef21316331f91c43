/*
 * Custom view that draws a column addition: the first operand, the second under a plus sign, a
 * rule, then the sum, with digits right-aligned in fixed-width cells. setNumbers stores the
 * operands and requests layout, onMeasure gives zero size while the sum is zero and otherwise
 * three text rows plus two divider heights, and onDraw places each digit by a column index times
 * the cell width. Every constructor calls init to set up the text and line paints.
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

public class UprightAddView extends View {

    /**
     * Cell width and row step in px: a digit at column c of row r is centred at x = mTextWidth * c
     * with its baseline at y = mTextHeight * r.
     */
    private int mTextWidth = ScreenUtil.dp2px(12);
    private int mTextHeight = ScreenUtil.dp2px(24);
    private int mDividerHeight = ScreenUtil.dp2px(2);
    private Paint mTextPaint;
    private Paint mLinePaint;

    private int mNum1;
    private int mNum2;

    public UprightAddView(Context context) {
        super(context);
        init();
    }

    public UprightAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UprightAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNumbers(String num1, String num2) {
        // Only non-empty all-digit strings pass, so a sign, space or decimal point leaves the
        // current numbers and layout unchanged.
        if (!TextUtils.isEmpty(num1)
                && !TextUtils.isEmpty(num2)
                && TextUtils.isDigitsOnly(num1)
                && TextUtils.isDigitsOnly(num2)) {
            try {
                setNumbers(Integer.parseInt(num1), Integer.parseInt(num2));
            } catch (NumberFormatException e) {
                // outside int range: keep the current numbers
            }
        }
    }

    public void setNumbers(int num1, int num2) {
        mNum1 = num1;
        mNum2 = num2;
        // requestLayout lets onMeasure switch between the collapsed and full height after the
        // operands change.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero sum collapses the view to 0x0; otherwise the width is the spec size whatever its
        // mode.
        if (mNum1 + mNum2 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    // 第一个数字 + 第二个数字 + 计算结果(都是单行文本) + (两个分割栏 x 2)
                    mTextHeight * 3 + mDividerHeight * 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sum = mNum1 + mNum2;
        // The sum's digit count fixes the right edge: operand digit i goes in column sumWidth -
        // len + 2 + i, so every row ends at column sumWidth + 1. Example 95 + 7 = 102: sumWidth 3,
        // so 95 takes columns 3 and 4, 7 takes column 4 and 102 takes columns 2 to 4.
        int sumWidth = Integer.toString(sum).length();
        //////////////////////////////////第一个数字////////////////////////////////////
        String num1 = Long.toString(mNum1);
        int num1Width = num1.length();
        for (int i = 0; i < num1Width; i++) {
            //  因为更长, 所以前面多空两个
            canvas.drawText(num1, i, i + 1, mTextWidth * (sumWidth - num1Width + 2 + i), mTextHeight * 1, mTextPaint);
        }
        /////////////////////////////////////////////////////////////////////////////

        //////////////////////////////////第二个数字////////////////////////////////////
        String num2 = Long.toString(mNum2);
        int num2Width = num2.length();
        for (int i = 0; i < num2Width; i++) {
            //  因为更短, 所以前面多空两个
            canvas.drawText(num2, i, i + 1, mTextWidth * (sumWidth - num2Width + 2 + i), mTextHeight * 2, mTextPaint);
        }
        // The plus sign sits in column 1 of the second row; for non-negative operands no digit
        // starts before column 2.
        canvas.drawText("+", mTextWidth, mTextHeight * 2, mTextPaint);
        // The rule runs from half a cell left of column 1 to half a cell past column sumWidth + 1,
        // three divider heights below the second row's baseline.
        canvas.drawLine(mTextWidth / 2, mTextHeight * 2 + mDividerHeight * 3,
                (sumWidth + 1) * mTextWidth + mTextWidth / 2, mTextHeight * 2 + mDividerHeight * 3, mLinePaint);
        /////////////////////////////////////////////////////////////////////////////

        //////////////////////////////////运算结果////////////////////////////////////
        String value = Long.toString(sum);
        // Sum digits start at column 2 and end at sumWidth + 1, lining up with the operand rows
        // above.
        for (int i = 0; i < sumWidth; i++) {
            canvas.drawText(value, i, i + 1, mTextWidth * (i + 2), mTextHeight * 3, mTextPaint);
        }
        /////////////////////////////////////////////////////////////////////////////
    }

    /**
     * Centre alignment makes each column x the middle of a digit; text is 14sp scaled through the
     * app context, and lines are 4px strokes.
     */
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
