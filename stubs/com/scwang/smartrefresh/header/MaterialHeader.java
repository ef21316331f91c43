// Stand-in for SmartRefreshLayout 1.0.x's MaterialHeader (com.scwang.smartrefresh.header): a header
// that slides in from the top showing a white disc with a progress arc. The arc grows with the pull
// and spins through the colour scheme while refreshing; with the bezier wave on, a wave in the first
// scheme colour follows the pull below the disc.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Path mWave = new Path();
    private final float mDensity;
    private int[] mColors = {Color.BLACK};
    private boolean mShowBezierWave;
    private boolean mRefreshing;
    private float mPercent;
    private int mOffset;
    private long mRefreshStart;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
        return this;
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
        }
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (70 * mDensity), heightMeasureSpec));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset) {
        mPercent = percent;
        mOffset = offset;
        invalidate();
    }

    @Override
    public void onRefreshStart() {
        mRefreshing = true;
        mRefreshStart = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onRefreshFinish() {
        mRefreshing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (mShowBezierWave && mOffset > 0) {
            // The wave's lowest point dips below the header by the part of the pull past its height.
            float dip = Math.max(0, mOffset - h) + h * 0.25f * Math.min(1f, mPercent);
            mWave.reset();
            mWave.moveTo(0, 0);
            mWave.lineTo(w, 0);
            mWave.lineTo(w, h * 0.5f);
            mWave.quadTo(w / 2f, h * 0.5f + dip * 2, 0, h * 0.5f);
            mWave.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColors[0]);
            mPaint.setAlpha(60);
            canvas.drawPath(mWave, mPaint);
        }
        if (!mRefreshing && mPercent <= 0) {
            return;
        }
        float radius = 20 * mDensity;
        float cx = w / 2f;
        float cy = h / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        canvas.drawCircle(cx, cy, radius, mPaint);

        float arcRadius = radius * 0.55f;
        mArcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        mPaint.setStrokeWidth(2.5f * mDensity);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (mRefreshing) {
            long elapsed = System.currentTimeMillis() - mRefreshStart;
            int turn = (int) (elapsed / 1000);
            mPaint.setColor(mColors[turn % mColors.length]);
            float start = (elapsed % 1000) * 0.36f;
            canvas.drawArc(mArcRect, start - 90, 270, false, mPaint);
            postInvalidateOnAnimation();
        } else {
            mPaint.setColor(mColors[0]);
            canvas.drawArc(mArcRect, -90, 300 * Math.min(1f, mPercent), false, mPaint);
        }
    }
}
