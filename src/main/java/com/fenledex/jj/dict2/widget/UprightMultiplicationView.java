/*
 * Draws a column-style long multiplication: both factors right-aligned with an x sign, a rule, one
 * partial product per digit of the second factor, and, for a multi-digit second factor, a second
 * rule and the full product. setNumbers stores the factors and splits the second one into digits
 * in mIntegers. onMeasure sizes the height from that digit count, and onDraw walks mIntegers in
 * the same units-first order to place the partial rows. Each glyph is drawn alone, centred in a
 * fixed-width column.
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
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class UprightMultiplicationView extends View {
    private Paint mTextPaint;
    private Paint mLinePaint;

    private long mNum1;
    private long mNum2;

    /**
     * Each digit takes one mTextWidth-wide column and each row one mTextHeight band; every draw
     * coordinate is built from these.
     */
    private int mTextWidth = ScreenUtil.dp2px(12);
    private int mTextHeight = ScreenUtil.dp2px(24);
    private int mDividerHeight = ScreenUtil.dp2px(2);

    /**
     * Digits of the second factor, units first; for 34 this holds [4, 3]. Filled by
     * setNumbers(int, int) and read in onDraw, one partial-product row per entry.
     */
    private List<Integer> mIntegers = new ArrayList<>();

    /**
     * Left margin of one column; the x sign sits at this margin and digit columns are counted from
     * it.
     */
    private int mStartPadding = mTextWidth;

    public UprightMultiplicationView(Context context) {
        super(context);
        init();
    }

    public UprightMultiplicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UprightMultiplicationView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setNumbers(int num1, int num2) {
        mNum1 = num1;
        mNum2 = num2;

        if (mIntegers == null) {
            mIntegers = new ArrayList<>();
        }
        mIntegers.clear();
        // digits of the second number, lowest place first
        int length = Integer.toString(num2).length();
        for (int i = 0; i < length; i++) {
            // 10^i selects the digit at place i: for 34, i=0 gives 34/1%10 = 4 and i=1 gives
            // 34/10%10 = 3.
            int proba = (int) Math.pow(10, i);
            int num = num2 / proba % 10;
            mIntegers.add(num);
        }

        // Only a relayout is requested, because the measured height depends on how many digits the
        // second factor has.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultIntegerNum = 0;
        // Both fields are long, so the product of two int-range values cannot overflow here.
        long result = mNum1 * mNum2;
        if (result > 0) {
            resultIntegerNum = Long.toString(mNum2).length();
        }
        int nums = resultIntegerNum + 3;
        Logger.d("height = " + mTextHeight * nums);
        // Rows are two factor rows, one row per digit of the second factor and a result row. A
        // single-digit factor drops the result row because its only partial product is already the
        // product. For 12 × 34 that gives 5 rows, for 12 × 3 it gives 3, plus room for the rules.
        int height = ((resultIntegerNum == 1) ?
                (resultIntegerNum + 2) : (resultIntegerNum + 3)) * mTextHeight + mDividerHeight * 3;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A zero factor draws nothing; onMeasure likewise counts no partial rows when the product
        // is not positive.
        if (mNum1 == 0 || mNum2 == 0) return;

        String resultStr = Long.toString(mNum1 * mNum2);
        int resultNum = resultStr.length();

        String topNumStr = Long.toString(mNum1);
        int topNum = topNumStr.length();
        for (int i = 0; i < topNum; i++) {
            // Right-aligns the first factor with the product's last column: for 12 × 34 = 408,
            // resultNum is 3 and "12" lands in columns 2 and 3.
            int x = mStartPadding + mTextWidth * (resultNum - topNum + i + 1);
            int y = mTextHeight;
            canvas.drawText(topNumStr, i, i + 1, x, y, mTextPaint);
        }

        String bottomNumStr = Long.toString(mNum2);

        int bottomNum = bottomNumStr.length();
        for (int i = 0; i < bottomNum; i++) {
            int x = mStartPadding + mTextWidth * (resultNum - bottomNum + i + 1);
            int y = mTextHeight * 2;
            canvas.drawText(bottomNumStr, i, i + 1, x, y, mTextPaint);
        }
        int xLabel = mStartPadding;
        int yLabel = mTextHeight * 2;
        canvas.drawText("x", xLabel, yLabel, mTextPaint);
        // The rule under the factors runs from half a column before the x sign to half a column
        // past the last digit column.
        int plateStartX = mStartPadding / 2;
        int plateStartY = mTextHeight * 2 + mDividerHeight * 3;
        int plateEndX = (resultNum + 1) * mTextWidth + mStartPadding / 2;
        int plateEndY = mTextHeight * 2 + mDividerHeight * 3;
        canvas.drawLine(plateStartX, plateStartY, plateEndX, plateEndY, mLinePaint);

        int i = 0;
        for (Integer integer : mIntegers) {
            // Row i holds digit i times the first factor, shifted left by i columns. For 12 × 34,
            // 4 × 12 = 48 fills columns 2–3 of row 3, and 3 × 12 = 36 fills columns 1–2 of row 4.
            String partialResultStr = Long.toString(integer * mNum1);
            int partialResultLength = partialResultStr.length();
            for (int j = 0; j < partialResultLength; j++) {
                int x = mTextWidth * (resultNum - partialResultLength + j - i);
                int y = mTextHeight * (2 + i + 1);
                Logger.d(partialResultStr + ",i=" + j + ",x=" + x + ",y=" + y);
                canvas.drawText(partialResultStr, j, j + 1,
                        mStartPadding + mTextWidth * (resultNum - partialResultLength + j - i + 1),  mTextHeight * (2 + i + 1), mTextPaint);
            }
            i++;
        }

        // With a one-digit second factor the single partial row already is the product, so the
        // second rule and the result row are skipped.
        if (bottomNum == 1) return;
        int lineX = mStartPadding / 2;
        // After the loop, i equals the number of partial rows, so this rule sits just under the
        // last one.
        int lineY = mTextHeight * (i + 2) + mDividerHeight * 3;
        int line1X = (resultNum + 1) * mTextWidth  + mStartPadding / 2;
        int line1Y = mTextHeight * (i + 2) + mDividerHeight * 3;
        canvas.drawLine(lineX, lineY, line1X, line1Y, mLinePaint);

        // The product fills columns 1 to resultNum in the row after the partial products; 408 goes
        // in columns 1–3 of row 5.
        for (int j = 0; j < resultNum; j++) {
            int x = mStartPadding + mTextWidth * (j + 1);
            int y = mTextHeight * (2 + i + 1);
            canvas.drawText(resultStr, j, j + 1, x, y, mTextPaint);
        }

    }

    private void init() {
        // Centre alignment makes each x coordinate the middle of its column.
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
