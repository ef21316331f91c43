// Stand-in for ViewfinderView (com.king.view.viewfinderview): a plain View drawn over a camera
// preview that dims everything outside a centred square scan frame and outlines the frame.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaskColor = 0x60000000;
    private int mFrameColor = Color.WHITE;
    private int mFrameCornerColor = Color.WHITE;
    private int mLaserColor = Color.WHITE;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mMaskColor);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top + size, w, h, mPaint);
        canvas.drawRect(0, top, left, top + size, mPaint);
        canvas.drawRect(left + size, top, w, top + size, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(mFrameColor);
        canvas.drawRect(left, top, left + size, top + size, mPaint);
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        mFrameColor = color;
        invalidate();
    }

    public void setFrameCornerColor(int color) {
        mFrameCornerColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        mLaserColor = color;
        invalidate();
    }
}
