// Stand-in for pickerview's DefaultCenterDecoration (org.jaaksi.pickerview.widget): marks a wheel's
// centre row with a background drawable and/or a line above and below it. The static defaults are
// read when a wheel is built.
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class DefaultCenterDecoration {
    public static int sDefaultLineColor = Color.LTGRAY;
    public static Drawable sDefaultDrawable;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mDrawable;

    public DefaultCenterDecoration(float lineWidth) {
        mPaint.setColor(sDefaultLineColor);
        mPaint.setStrokeWidth(lineWidth);
        mDrawable = sDefaultDrawable == null ? null
                : sDefaultDrawable.getConstantState() != null ? sDefaultDrawable.getConstantState().newDrawable().mutate()
                : sDefaultDrawable;
    }

    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        if (mDrawable != null) {
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
        }
        if (Color.alpha(mPaint.getColor()) != 0) {
            canvas.drawLine(left, top, right, top, mPaint);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
    }
}
