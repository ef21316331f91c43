package com.fenledex.jj.widget.camare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus frame over the camera preview: a white square while focusing, green once focused;
 * it hides shortly after focusing ends.
 */
public class FocusView extends View {
    private static final long HIDE_DELAY = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowing;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mShowing = false;
            invalidate();
        }
    };

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    void beginFocus() {
        removeCallbacks(mHide);
        mShowing = true;
        mPaint.setColor(Color.WHITE);
        invalidate();
    }

    void endFocus(boolean success) {
        mPaint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        postDelayed(mHide, HIDE_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowing) {
            return;
        }
        float half = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half, mPaint);
    }
}
