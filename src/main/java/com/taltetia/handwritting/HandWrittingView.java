/*
 * Records finger strokes as smoothed paths and renders them. Each stroke is built twice: at full
 * size for onDraw and at half scale for getBitmap. Touch handlers also grow mWrittingRect, a box
 * around touched points clamped to the view, which onDraw outlines in red and getBitmap crops to.
 * reset() clears the strokes and the box, and an optional listener hears when each stroke starts
 * and ends.
 */
package com.taltetia.handwritting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写输入控件
 */

public class HandWrittingView extends View {

    private Paint mPaint = new Paint();
    private Paint mTestPaint = new Paint();
    private Path mPath = new Path();
    /**
     * Half-scale copy of the stroke in progress; every coordinate is divided by 2 to fit the
     * half-size bitmap built in getBitmap.
     */
    private Path mCropPath = new Path();
    private List<Path> mPaths = new ArrayList<>();
    private List<Path> mCropPaths = new ArrayList<>();

    private float mStrokeWidth = 20f;
    /**
     * Largest rightward step between touch points, 100 dp in pixels, that actionMove accepts.
     */
    private float mMaxGap;

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        mPaint.setStrokeWidth(mStrokeWidth);
        // Runs reset(), so changing the width discards every stroke drawn so far.
        reset();
    }

    private boolean mDrawable = true;//是否绘制手写内容

    private long mStartTime;


    public HandWrittingView(Context context) {
        this(context, null);
    }

    public HandWrittingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWrittingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);

        mTestPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTestPaint.setColor(Color.RED);
        mTestPaint.setStyle(Paint.Style.STROKE);
        mTestPaint.setStrokeWidth(1.5f);
        mMaxGap = ScreenUtil.dp2px(100);
    }

    public void reset() {
        mPaths.clear();
        mCropPaths.clear();
        resetHandwrittingRect();
        invalidate();
    }

    /**
     * Filled by getRectangle. These start inverted, left/top at Float.MAX_VALUE and right/bottom
     * at Float.MIN_NORMAL (a tiny positive number), so the first point replaces both ends.
     */
    private float mLeftX = Float.MAX_VALUE;
    private float mRightX = Float.MIN_NORMAL;
    private float mTopY = Float.MAX_VALUE;
    private float mBottomY = Float.MIN_NORMAL;
    /**
     * Box that counts as empty while right <= left or bottom <= top, which is true of its starting
     * values.
     */
    private RectF mWrittingRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_NORMAL, Float.MIN_NORMAL);

    /**
     * Position of the last ACTION_DOWN; actionUp compares it with the release point to detect a
     * tap that did not move.
     */
    private float mStartX = -1;
    private float mStartY = -1;
    private float mCurX = -1;
    private float mCurY = -1;

    private void resetHandwrittingRect() {
        mWrittingRect.top = Float.MAX_VALUE;
        mWrittingRect.left = Float.MAX_VALUE;
        mWrittingRect.right = Float.MIN_NORMAL;
        mWrittingRect.bottom = Float.MIN_NORMAL;

        mLeftX = Float.MAX_VALUE;
        mRightX = Float.MIN_NORMAL;
        mTopY = Float.MAX_VALUE;
        mBottomY = Float.MIN_NORMAL;
    }

    private void getRectangle(float x, float y) {
        // Clamps the point into the measured view so the bounds never leave it; for example, x =
        // -5 becomes 0.
        x = x >= 0 ? x : 0;
        x = x > getMeasuredWidth() ? getMeasuredWidth() : x;

        y = y >= 0 ? y : 0;
        y = y > getMeasuredHeight() ? getMeasuredHeight() : y;

        mLeftX = Math.min(x, mLeftX);
        mRightX = Math.max(x, mRightX);
        mTopY = Math.min(y, mTopY);
        mBottomY = Math.max(y, mBottomY);
    }

    private void initWrittingRect(float x, float y) {
        x = x >= 0 ? x : 0;
        x = x > getMeasuredWidth() ? getMeasuredWidth() : x;

        y = y >= 0 ? y : 0;
        y = y > getMeasuredHeight() ? getMeasuredHeight() : y;

        mWrittingRect.left = Math.min(x, mWrittingRect.left);
        mWrittingRect.right = Math.max(x, mWrittingRect.right);
        mWrittingRect.top = Math.min(y, mWrittingRect.top);
        mWrittingRect.bottom = Math.max(y, mWrittingRect.bottom);
    }

    public RectF getWrttingRect() {
        return new RectF(mWrittingRect);
    }

    /**
     * 以一半尺寸绘制手写内容，并裁剪到手写区域
     */
    public Bitmap getBitmap() {
        // Returns null when there are no finished strokes; the stroke in progress is never
        // included.
        if (mPaths == null || mPaths.size() == 0) {
            return null;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (height <= 0 || width <= 0) {
            return null;
        }
        mStartTime = System.currentTimeMillis();
        // The canvas is half the view size, so a 1080x600 view gives 540x300 to match the halved
        // crop paths. Strokes are still drawn at the full mStrokeWidth.
        int mult = 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(width / mult, height / mult, Bitmap.Config.ARGB_8888);
        Canvas croppedCanvas = new Canvas(croppedBitmap);
        croppedCanvas.drawColor(Color.WHITE);
        for (Path p : mCropPaths) {
            croppedCanvas.drawPath(p, mPaint);
        }
        // An empty box returns the whole half-size image. A single tap also ends here, because
        // down and up record the same point and right equals left.
        if (mWrittingRect.left < 0
                || mWrittingRect.top < 0
                || mWrittingRect.right <= mWrittingRect.left
                || mWrittingRect.bottom <= mWrittingRect.top) {
            return croppedBitmap;
        }
        // Box edges are halved to match the canvas, padded by half the stroke plus 2 pixels, then
        // clamped. With left 100 and stroke 20, this gives 100/2 - 10 - 2 = 38.
        int left = (int) Math.max(mWrittingRect.left / mult - (mStrokeWidth / 2) - 2, 0);
        int right = (int) Math.min(mWrittingRect.right / mult + (mStrokeWidth / 2) + 2, croppedBitmap.getWidth());
        int top = (int) Math.max(mWrittingRect.top / mult - (mStrokeWidth / 2) - 2, 0);
        int bottom = (int) Math.min(mWrittingRect.bottom / mult + (mStrokeWidth / 2) + 2, croppedBitmap.getHeight());
        Bitmap finalBitmap = Bitmap.createBitmap(croppedBitmap, left, top, right - left, bottom - top);
        if (finalBitmap == null) {
            return croppedBitmap;
        }
        return finalBitmap;
    }

    private RectF scanBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_NORMAL, Float.MIN_NORMAL);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int color = bitmap.getPixel(i, j);
                if (Color.green(color) < 127) {
                    rect.left = Math.min(i, rect.left);
                    rect.right = Math.max(i, rect.right);
                    rect.top = Math.min(j, rect.top);
                    rect.bottom = Math.max(j, rect.bottom);
                }
            }
        }
        long end = System.currentTimeMillis();
        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes in every mode, so an unspecified spec can give 0, and getBitmap then
        // returns null.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (x <= 10 && y <= 10) {
            Logger.d("HandWrittingView", "onTouchEvent,x<10 && y <10");
        }
        // getX/getY read the first pointer, so pointer down/up events widen the box only with that
        // pointer's position.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                actionDown(x, y);
                Logger.d("HandWrittingView", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Logger.d("HandWrittingView", "ACTION_POINTER_DOWN");
                initWrittingRect(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                initWrittingRect(x, y);
                break;
            case MotionEvent.ACTION_UP:
                actionUp(x, y);
                break;
        }
        // Redraws after every event; returning true keeps this view receiving the rest of the
        // gesture.
        invalidate();
        return true;
    }

    private void actionDown(float x, float y) {
        if (_mOnDrawListener != null) {
            _mOnDrawListener.onStartDraw();
        }
        mPath.reset();
        mPath.moveTo(x, y);
        mCropPath.reset();
        mCropPath.moveTo(x / 2, y / 2);
        mCurX = x;
        mCurY = y;
        initWrittingRect(x, y);
        getRectangle(x, y);
    }

    private void actionMove(float x, float y) {
        // Adds only points at most mMaxGap to the right of the previous point. Leftward moves
        // always pass. A larger rightward jump is dropped, and the stroke continues from the
        // previous point.
        if (x - mCurX <= mMaxGap) {
            // Uses the previous point as the control point and ends at the midpoint between it and
            // the new point, which rounds corners. The half-scale end is that midpoint halved: (x
            // + mCurX) / 4.
            mPath.quadTo(mCurX, mCurY, (x + mCurX) / 2, (y + mCurY) / 2);
            mCropPath.quadTo(mCurX / 2, mCurY / 2, (x + mCurX) / 4, (y + mCurY) / 4);
            mCurX = x;
            mCurY = y;
            getRectangle(x, y);
            initWrittingRect(x, y);
        }
    }

    private void actionUp(float x, float y) {
        // Finishes the curve at the last accepted point, because each quadTo stopped at a
        // midpoint.
        mPath.lineTo(mCurX, mCurY);
        mCropPath.lineTo(mCurX / 2, mCurY / 2);
        mCurX = x;
        mCurY = y;
        // For a tap without movement, traces a square 1 pixel wide (0.5 at half scale) so the
        // round-capped stroke shows as a dot.
        if (mStartX == x && mStartY == y) { //判断点的情况
            mPath.lineTo(x, y + 1);
            mPath.lineTo(mCurX + 1, mCurY + 1);
            mPath.lineTo(mCurX + 1, mCurY);
            mCropPath.lineTo(x / 2, y / 2 + 0.5f);
            mCropPath.lineTo(mCurX / 2 + 0.5f, mCurY / 2 + 0.5f);
            mCropPath.lineTo(mCurX / 2 + 0.5f, mCurY / 2);
        }
        getRectangle(x, y);
        // Stores the finished paths, then replaces them with new objects so the next stroke's
        // reset() leaves stored strokes unchanged.
        mPaths.add(mPath);
        mCropPaths.add(mCropPath);
        mPath = new Path();
        mCropPath = new Path();
        initWrittingRect(x, y);
        if (_mOnDrawListener != null) {
            _mOnDrawListener.onEndDraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mDrawable) {
            return;
        }
        mStartTime = System.currentTimeMillis();
        for (Path p : mPaths) {
            canvas.drawPath(p, mPaint);
        }
        canvas.drawPath(mPath, mPaint);
        long end = System.currentTimeMillis();
        if (mWrittingRect.left < 0
                || mWrittingRect.top < 0
                || mWrittingRect.right <= mWrittingRect.left
                || mWrittingRect.bottom <= mWrittingRect.top) {
            return;
        }
        // Pads the box by half the stroke plus 2 pixels and clamps it to the view: the same region
        // getBitmap crops, at full scale.
        float left = Math.max(mWrittingRect.left - (mStrokeWidth / 2) - 2, 0);
        float right = Math.min(mWrittingRect.right + (mStrokeWidth / 2) + 2, getMeasuredWidth());
        float top = Math.max(mWrittingRect.top - (mStrokeWidth / 2) - 2, 0);
        float bottom = Math.min(mWrittingRect.bottom + (mStrokeWidth / 2) + 2, getMeasuredHeight());
        canvas.drawRect(left, top, right, bottom, mTestPaint);
    }

    private OnDrawListener _mOnDrawListener;

    public void _setOnDrawListener(OnDrawListener listener) {
        this._mOnDrawListener = listener;
    }

    /**
     * Called from actionDown before a stroke begins and from actionUp after the stroke is stored.
     */
    public interface OnDrawListener {
        void onStartDraw();

        void onEndDraw();
    }
}
