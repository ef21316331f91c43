package com.jj.o5wang.student_task.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a rectangular crop frame over it. The view is sized to the image's ratio by its callers, so the
 * frame in fractions of the view is the crop in fractions of the image. Dragging near a corner moves that corner;
 * dragging inside moves the whole frame.
 */
public class RectCropImageView extends AppCompatImageView {
    private static final float MIN_SIZE = 0.1f;
    /** The frame in fractions of the view: left, top, right, bottom in 0..1. */
    private final RectF frame = new RectF(0.1f, 0.1f, 0.9f, 0.9f);
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private int corner = -1; // 0..3 = corner dragged (lt, rt, lb, rb), 4 = whole frame
    private float lastX, lastY;

    public RectCropImageView(Context context) {
        this(context, null);
    }

    public RectCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        maskPaint.setColor(Color.parseColor("#80000000"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public RectF getCropRect() {
        return new RectF(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        RectF r = new RectF(frame.left * w, frame.top * h, frame.right * w, frame.bottom * h);
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);
        canvas.drawRect(r, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] xs = {frame.left, frame.right, frame.left, frame.right};
                float[] ys = {frame.top, frame.top, frame.bottom, frame.bottom};
                corner = frame.contains(event.getX() / w, event.getY() / h) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(xs[i] * w - event.getX(), ys[i] * h - event.getY()) < touchRadius) {
                        corner = i;
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return corner >= 0;
            }
            case MotionEvent.ACTION_MOVE: {
                if (corner < 0) return false;
                float dx = (event.getX() - lastX) / w, dy = (event.getY() - lastY) / h;
                lastX = event.getX();
                lastY = event.getY();
                if (corner == 4) {
                    frame.offset(clamp(dx, -frame.left, 1 - frame.right), clamp(dy, -frame.top, 1 - frame.bottom));
                } else {
                    if (corner == 0 || corner == 2) frame.left = clamp(frame.left + dx, 0, frame.right - MIN_SIZE);
                    else frame.right = clamp(frame.right + dx, frame.left + MIN_SIZE, 1);
                    if (corner == 0 || corner == 1) frame.top = clamp(frame.top + dy, 0, frame.bottom - MIN_SIZE);
                    else frame.bottom = clamp(frame.bottom + dy, frame.top + MIN_SIZE, 1);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                corner = -1;
                return true;
        }
        return true;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
