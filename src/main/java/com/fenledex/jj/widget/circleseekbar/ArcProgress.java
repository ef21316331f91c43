package com.fenledex.jj.widget.circleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress ring: a grey track and a coloured arc from the top, clockwise, for
 * progress / max; what sits in the middle is drawn by an {@link OnCenterDraw} (text, a picture).
 * Without a size from its layout it is 48dp square.
 */
public class ArcProgress extends View {

    /** Draws the centre of the ring. */
    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float strokeWidth, int progress);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStrokeWidth;
    private int mMax = 100;
    private int mProgress;
    private OnCenterDraw mOnCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.parseColor("#FFE4E4E4"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#FF0BC3F2"));
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        mOnCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float half = mStrokeWidth / 2;
        mRect.set(half, half, side - half, side - half);
        canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mArcPaint);
        if (mOnCenterDraw != null) {
            mOnCenterDraw.draw(canvas, mRect, side / 2, side / 2, mStrokeWidth, mProgress);
        }
    }
}
