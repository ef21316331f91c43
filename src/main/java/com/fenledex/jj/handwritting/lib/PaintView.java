package com.fenledex.jj.handwritting.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The writing pad of the handwriting exercise: finger strokes are drawn onto a bitmap of the size
 * given to init (over an optional background). It counts the strokes, clears on reset and hands
 * out the written bitmap.
 */
public class PaintView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Bitmap mBackground;
    private Canvas mCanvas;
    private int mDrawingCount;
    private boolean mFingerEnable = true;
    private float mLastX, mLastY;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets up a width x height pad; background may be null. */
    public void init(int width, int height, Bitmap background) {
        mBackground = background;
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        reset();
    }

    public void reset() {
        mDrawingCount = 0;
        mPath.reset();
        if (mCanvas != null) {
            mCanvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            if (mBackground != null) {
                mCanvas.drawBitmap(mBackground, 0, 0, null);
            }
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getDrawingCount() {
        return mDrawingCount;
    }

    public void setFingerEnable(boolean enable) {
        mFingerEnable = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFingerEnable || mCanvas == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                mDrawingCount++;
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
}
