/*
 * Custom view that draws a long division: the quotient on top, the divisor and dividend under a
 * bracket, then one or two rows per division step and the remainder last. setNumbers splits the
 * dividend into digits, walks them most significant first to record each step's running value and
 * product, and requests layout. onMeasure sizes the height from the number of steps, and onDraw
 * recomputes quotient and remainder and right-aligns every number under the dividend digit where
 * its step ends, using translateIndex. Every constructor calls init to set up the paints.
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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UprightDivisionView extends View {

    private int mTextWidth = ScreenUtil.dp2px(12);
    private int mTextHeight = ScreenUtil.dp2px(24);
    private int mDividerHeight = ScreenUtil.dp2px(2);
    private Paint mTextPaint;
    private Paint mLinePaint;

    // 被除数和除数
    private int mNum1;
    private int mNum2;
    /**
     * Dividend digits, most significant first once setNumbers reverses them; rebuilt on every
     * accepted call.
     */
    private List<Integer> mIntegers = new ArrayList<>();

    public UprightDivisionView(Context context) {
        super(context);
        init();
    }

    public UprightDivisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UprightDivisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setNumbers(String num1, String num2) {
        // Only non-empty all-digit strings pass; anything else leaves the previous numbers and
        // steps in place.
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

    /**
     * A zero divisor returns before any field changes, so the stored divisor is never replaced by
     * zero.
     */
    public void setNumbers(int num1, int num2) {
        if (num2 == 0) {
            return;
        }
        mNum1 = num1;
        mNum2 = num2;
        // init 所有数字
        if (mIntegers == null) {
            mIntegers = new ArrayList<>();
        } else {
            mIntegers.clear();
        }
        // Digits come out least significant first; for 1203, i = 0 to 3 gives 3, 0, 2, 1 before
        // the reverse.
        int count = Integer.toString(num1).length();
        for (int i = 0; i < count; i++) {
            int base = (int) Math.pow(10, i);
            mIntegers.add(num1 / base % 10);
        }
        // 反转存放入List中
        Collections.reverse(mIntegers);
        // 迭代所有数字, 计算commit
        Iterator<Integer> iterator = mIntegers.iterator();
        // number of digits consumed so far
        int lastIndex = 0;
        // remainder carried to the next digit
        int num = 0;
        if (mDivisionDatas == null) {
            mDivisionDatas = new ArrayList<>();
        } else {
            mDivisionDatas.clear();
        }

        // When num1 is less than num2, a single step spans the whole dividend and has
        // product 0.
        if (mNum1 >= mNum2) {
            // Example 125 / 5: target 1 records nothing and carries 1; target 12 records {2, 12,
            // 10} and carries 2; target 25 records {3, 25, 25} and carries 0.
            while (iterator.hasNext()) {
                Integer curr = iterator.next();
                lastIndex++;
                int target = num * 10 + curr;
                // A step is recorded only when the running value reaches the divisor, so leading
                // digits that are too small, and later zero-quotient digits, add no row.
                if (target / mNum2 > 0) {
                    DivisionData data = new DivisionData();
                    data.lastIndex = lastIndex;
                    data.target = target;
                    data.real = target / mNum2 * mNum2;
                    mDivisionDatas.add(data);
                }
                // Every digit's remainder, whether a step was recorded or not, feeds the next
                // target.
                num = target % mNum2;
            }

        // 不够余数
        } else {
            // Example 3 / 7: one step with lastIndex 1, target 3 and real 0, so the drawing shows
            // 0 under the 3 and then the remainder 3.
            DivisionData data = new DivisionData();
            data.lastIndex = Integer.toString(mNum1).length();
            data.target = mNum1;
            data.real = 0;
            mDivisionDatas.add(data);
        }
        // Logs the steps through DivisionData.toString.
        Logger.d(mDivisionDatas);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2 + (size * 2 - 1 + 1) = 2 * size + 2 rows: quotient, divisor and dividend, a target row
        // for every step but the first, a product row for each step, and the remainder; for 125 /
        // 5 two steps give 6 rows, plus three divider heights.
        if (mDivisionDatas != null && mDivisionDatas.size() > 0) {
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    // (商 + 除数和被除数 + (每次计算的两行, 第一次只有一行) + 最后的余数) + 分割栏的偏移
                    mTextHeight * (2 + (mDivisionDatas.size() * 2 - 1 + 1)) + mDividerHeight * 3);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Quotient and remainder come from the fields, not from the steps; this needs the non-zero
        // divisor that setNumbers enforces.
        int commit = mNum1 / mNum2;
        int remainder = mNum1 - mNum2 * commit;
        int row = 1;

        // maxWidth is len(dividend) + len(divisor) + 3 cells; the dividend's last digit sits at
        // column len(divisor) + len(dividend) + 1, so column maxWidth - 1 is one cell to its
        // right.
        int maxWidth = Integer.toString(mNum1).length() + 1 + 1 + Integer.toString(mNum2).length() + 1;

        String commitStr = Long.toString(commit);
        int commitLen = commitStr.length();
        // init commit number
        for (int i = 0; i < commitLen; i++) {
            // Passing the dividend's full length puts the quotient's last digit above the
            // dividend's last digit; for 125 / 5 the 25 takes columns 4 and 5.
            int index = translateIndex(mNum2, Integer.toString(mNum1).length(), commit) + i + 1;
            canvas.drawText(commitStr, i, i + 1, mTextWidth * index, mTextHeight * row, mTextPaint);
        }
        row++;

        // init the number of division
        String num2 = Long.toString(mNum2);
        int num2Width = num2.length();
        for (int i = 0; i < num2Width; i++) {
            // Divisor digits take columns 1 to len(divisor); the dividend starts one empty cell
            // later.
            int index = i + 1;
            canvas.drawText(num2, i, i + 1, mTextWidth * index, mTextHeight * row, mTextPaint);
        }
        // init the number of the Dividend
        String num1 = Long.toString(mNum1);
        int num1Width = num1.length();
        for (int i = 0; i < num1Width; i++) {
            // 除数之后, 有两个的偏移
            int index = num2Width + 2 + i;
            canvas.drawText(num1, i, i + 1, mTextWidth * index, mTextHeight * row, mTextPaint);
        }
        // draw line of division
        canvas.drawLine(mTextWidth / 2, mTextHeight * row + mDividerHeight * 3,
                num2Width * mTextWidth + mTextWidth / 2, mTextHeight * row + mDividerHeight * 3, mLinePaint);

        // With the segment above, these form the bracket: a line under the divisor, a diagonal
        // rising from its right end to the quotient row's line one cell further on, and a line
        // over the dividend up to column maxWidth - 1.
        canvas.drawLine(num2Width * mTextWidth + mTextWidth / 2, mTextHeight * row + mDividerHeight * 3,
                (num2Width + 1) * mTextWidth + mTextWidth / 2, mTextHeight * (row - 1) + mDividerHeight * 3, mLinePaint);

        canvas.drawLine((num2Width + 1) * mTextWidth + mTextWidth / 2, mTextHeight * (row - 1) + mDividerHeight * 3,
                (maxWidth - 1) * mTextWidth, mTextHeight * (row - 1) + mDividerHeight * 3, mLinePaint);

        // Step rows start at row 3, right under the dividend.
        row++;
        ////////////////////////////////////////////////////////////////////////////////

        //////////////////////////////////满足商的次数以及余数////////////////////////////////////
        int index = 0;
        // The first step skips its target because the dividend row already shows those digits; for
        // 125 / 5 the rows are 10, then 25 and 25, then the remainder.
        for (DivisionData divisionData : mDivisionDatas) {
            // 除了最外的这一层 [not % 的结果], 其他的都有两个行
            if (index != 0) {
                String target = Long.toString(divisionData.target);
                int targetLen = target.length();
                for (int i = 0; i < targetLen; i++) {
                    // Right-aligns the target under dividend digit lastIndex; in 125 / 5 the
                    // second step's 25 lands in columns 4 and 5, under the 2 and the 5.
                    int tmpIndex = translateIndex(mNum2, divisionData.lastIndex, divisionData.target) + i + 1;
                    canvas.drawText(target, i, i + 1, mTextWidth * tmpIndex, mTextHeight * row, mTextPaint);
                }
                row++;
            }

            // 每一次计算的commit
            String real = Long.toString(divisionData.real);
            int realLen = real.length();
            for (int i = 0; i < realLen; i++) {
                // In 125 / 5 the first product 10 has lastIndex 2 and translateIndex 2, so its 1
                // and 0 go in columns 3 and 4, under the dividend's 1 and 2.
                int tmpIndex = translateIndex(mNum2, divisionData.lastIndex, divisionData.real) + i + 1;
                canvas.drawText(real, i, i + 1, mTextWidth * tmpIndex, mTextHeight * row, mTextPaint);
            }
            // 除数 + 1
            int firstLineLen = Integer.toString(mNum2).length() + 1;
            // maxWidth - 1, 最后一个空是因为要减去最外面一个边框的距离
            canvas.drawLine(firstLineLen * mTextWidth + mTextWidth / 2, mTextHeight * row + mDividerHeight * 3,
                    (maxWidth - 1) * mTextWidth - mTextWidth / 2, mTextHeight * row + mDividerHeight * 3, mLinePaint);
            row++;
            index++;
        }
        ////////////////////////////////////////////////////////////////////////////////

        // 最后的余数
        String foreground = Long.toString(remainder);
        int foreGroundWidth = foreground.length();
        for (int i = 0; i < foreGroundWidth; i++) {
            // The remainder aligns to the dividend's last digit; in 125 / 5 the 0 lands in column
            // 5.
            int tmpIndex = translateIndex(mNum2, Integer.toString(mNum1).length(), remainder) + i + 1;
            canvas.drawText(foreground, i, i + 1, mTextWidth * tmpIndex, mTextHeight * row, mTextPaint);
        }
    }

    /**
     * 计算下标
     * @param num2      第二个数字
     * @param lastIndex 这段数字的占用数字长度
     * @param target    这段数字
     */
    private int translateIndex(int num2, int lastIndex, int target) {
        // Returns the column just before the value's first digit: callers add i + 1, so its last
        // digit lands in column lastIndex + len(num2) + 1, the column of dividend digit lastIndex.
        // Example: num2 5, lastIndex 2, target 10 gives 2 + 1 + 2 - 1 - 2 = 2.
        return lastIndex + Integer.toString(num2).length() + 2 - 1 - Integer.toString(target).length();
    }


    /**
     * Same paints as the addition view: grey centred 14sp text and 4px grey lines.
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

    //    1 -> 0
    //    2 -> 0
    //    10 -> 1
    //        |  1 |  2
    //    ------------
    //         |  0
    //    ------------
    //        |  1 |  0
    //        |    |  0
    //    ------------
    //        |  0 |  0
    //    ------------
    private List<DivisionData> mDivisionDatas = new ArrayList<>();

    /**
     * One division step: lastIndex counts the dividend digits consumed, target is the running
     * value divided at that point, and real is the largest multiple of the divisor not above it.
     */
    private class DivisionData {
        public int lastIndex;
        public int target;
        public int real;

        @Override
        public String toString() {
            return "DivisionData{" +
                    "lastIndex=" + lastIndex +
                    ", target=" + target +
                    ", real=" + real +
                    '}';
        }
    }
}
