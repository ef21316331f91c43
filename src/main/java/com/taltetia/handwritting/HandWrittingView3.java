/*
 * Lets the user draw single-finger strokes onto an offscreen white bitmap the size of the view,
 * and turns them into bitmaps. On down a path starts. Each move appends a smoothed curve segment,
 * redraws the path into the buffer and repaints only the touched area. A tap without movement
 * draws a tiny square so that a dot shows. Every touch point widens mWrittingRect, which onDraw
 * outlines in red and the buildBitmap methods crop from the buffer. Each step is also recorded in
 * mActionList, which buildDetectionBitmap replays at a scale into a 160 by 32 image.
 */
package com.taltetia.handwritting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.handwritting.action.Action;
import com.taltetia.handwritting.action.LineAction;
import com.taltetia.handwritting.action.MoveAction;
import com.taltetia.handwritting.action.QuadAction;

import java.util.ArrayList;
import java.util.List;

public class HandWrittingView3 extends View {
    /**
     * Position of the last down event; compared exactly with the up position to tell a tap from a
     * stroke.
     */
    private float mStartX = -1, mStartY = -1;
    /**
     * Touch points lie on the stroke's centre line, so crops and repainted areas are widened by
     * this much to include the full ink.
     */
    private float HALF_STROKE_WIDTH;
    private boolean mDrawable = true;
    private Paint mPathPaint, mBgPaint;
    private Path mPath, mDetectionPath;
    private Paint mPaint;
    private int mDrawSize;
    private Xfermode mXferModeDraw;
    private Bitmap mBufferBitmap;
    private Canvas mBufferCanvas;
    private float mLastX;
    private float mLastY;
    /**
     * Stroke steps in touch order, in view coordinates, kept across strokes until clear().
     */
    private List<Action> mActionList = new ArrayList<>();
    private int mTouchAction = 0;

    /**
     * Padding in detection-image pixels: 2 on each side horizontally, and split as 1 above and 1
     * below vertically.
     */
    private int mPaddingHorizontal = 2;
    private int mTargetHeight = 32, mTargetWidth = 160;
    private String mTimuId;
    /**
     * Bounding box of all touch points, clamped to the view. It starts inverted, with left and top
     * at the largest float and right and bottom at the smallest positive one. The first point
     * therefore sets all four sides through min and max, and while the box is empty right <= left,
     * so the checks treat it as empty.
     */
    private RectF mWrittingRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_NORMAL, Float.MIN_NORMAL);
    private final RectF mDirtyRect = new RectF();
    private void resetHandwritingRect() {
        mWrittingRect.top = Float.MAX_VALUE;
        mWrittingRect.left = Float.MAX_VALUE;
        mWrittingRect.right = Float.MIN_NORMAL;
        mWrittingRect.bottom = Float.MIN_NORMAL;
    }

    public HandWrittingView3(Context context) {
        super(context);
        init();
    }

    public HandWrittingView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandWrittingView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDrawSize = ScreenUtil.dp2px(8);
        HALF_STROKE_WIDTH = 1f * mDrawSize / 2f;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mDrawSize);
        mPaint.setColor(Color.BLACK);
        // The buffer stroke is 8 dp wide, and SRC mode replaces the buffer pixels under it rather
        // than blending. mPathPaint draws the 2 px detection lines, mTestPaint the red outline and
        // mBgPaint the white area.
        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mPaint.setXfermode(mXferModeDraw);

        mTestPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTestPaint.setColor(Color.RED);
        mTestPaint.setStyle(Paint.Style.STROKE);
        mTestPaint.setStrokeWidth(1.5f);

        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPathPaint.setColor(Color.BLACK);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeWidth(2f);

        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.WHITE);
    }

    /**
     * The buffer is sized from the current view size, so the view must already be laid out with a
     * non-zero width and height, because createBitmap throws on zero. This is why it runs on the
     * first move or tap rather than in init().
     */
    private void initBuffer() {
        mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mBufferBitmap.eraseColor(Color.WHITE);
        mBufferCanvas = new Canvas(mBufferBitmap);
    }

    public void drawable(boolean drawable) {
        mDrawable = drawable;
    }

    /**
     * Leaves the buffer at its size but white, so the next stroke draws into it without
     * reallocating.
     */
    public void clear() {
        mActionList.clear();
        resetHandwritingRect();
        if (null != mBufferBitmap) {
            mBufferBitmap.eraseColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * Crops the buffer to the box, padded past the stroke edge by the stroke height divided by
     * targetHeight. For example, top 100, bottom 300 and a half-stroke of 12 give a height of 224.
     * With targetHeight 32 the margin is 3.5, so each side grows by 12 + 7 = 19 px before it is
     * clamped. Returns null when there is no buffer or the box is empty.
     */
    public Bitmap buildBitmap(int targetHeight) {
        if (null == mBufferBitmap || mWrittingRect.left < 0 || mWrittingRect.top < 0 || mWrittingRect.right <= mWrittingRect.left || mWrittingRect.bottom <= mWrittingRect.top) {
            return null;
        }
        float bottomMargin = (Math.min(mWrittingRect.bottom + HALF_STROKE_WIDTH, mBufferBitmap.getHeight()) - Math.max(mWrittingRect.top - HALF_STROKE_WIDTH, 0)) / targetHeight / 2;

        float left = Math.max(mWrittingRect.left - HALF_STROKE_WIDTH - 2 * bottomMargin, 0);
        float right = Math.min(mWrittingRect.right + HALF_STROKE_WIDTH + 2 * bottomMargin, mBufferBitmap.getWidth());
        float top = Math.max(mWrittingRect.top - HALF_STROKE_WIDTH - 2 * bottomMargin, 0);
        float bottom = Math.min(mWrittingRect.bottom + HALF_STROKE_WIDTH + 2 * bottomMargin, mBufferBitmap.getHeight());
        int width = (int) right - (int) left;
        int height = (int) bottom - (int) top;
        final Bitmap bitmap = Bitmap.createBitmap(mBufferBitmap, (int) left, (int) top, width, height);
        // If the crop comes back as the buffer object itself, a mutable ARGB_4444 copy is returned
        // instead, so the caller does not hold the live drawing buffer.
        if (null == bitmap || bitmap == mBufferBitmap) {
            return mBufferBitmap.copy(Bitmap.Config.ARGB_4444, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Same crop as buildBitmap(int), but with a fixed 4 px padding beyond the stroke edge.
     */
    public Bitmap buildBitmap() {
        if (null == mBufferBitmap || mWrittingRect.left < 0 || mWrittingRect.top < 0 || mWrittingRect.right <= mWrittingRect.left || mWrittingRect.bottom <= mWrittingRect.top) {
            return null;
        }
        float left = Math.max(mWrittingRect.left - HALF_STROKE_WIDTH - 2 * 2, 0);
        float right = Math.min(mWrittingRect.right + HALF_STROKE_WIDTH + 2 * 2, mBufferBitmap.getWidth());
        float top = Math.max(mWrittingRect.top - HALF_STROKE_WIDTH - 2 * 2, 0);
        float bottom = Math.min(mWrittingRect.bottom + HALF_STROKE_WIDTH + 2 * 2, mBufferBitmap.getHeight());
        int width = (int) right - (int) left;
        int height = (int) bottom - (int) top;
        final Bitmap bitmap = Bitmap.createBitmap(mBufferBitmap, (int) left, (int) top, width, height);
        if (null == bitmap || bitmap == mBufferBitmap) {
            return mBufferBitmap.copy(Bitmap.Config.ARGB_4444, true);
        } else {
            return bitmap;
        }
    }

    public void _setOnDrawListener(OnDrawListener listener) {
        _mOnDrawListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mBufferBitmap) {
            canvas.drawBitmap(mBufferBitmap, 0, 0, null);
        }
        // The red outline sits 2 px outside the stroke edge and is drawn only on screen, not into
        // the buffer, so crops never contain it.
        if (mWrittingRect.left >= 0 && mWrittingRect.top >= 0 && mWrittingRect.right > mWrittingRect.left && mWrittingRect.bottom > mWrittingRect.top) {
            float left = Math.max(mWrittingRect.left - HALF_STROKE_WIDTH - 2, 0);
            float right = Math.min(mWrittingRect.right + HALF_STROKE_WIDTH + 2, getMeasuredWidth());
            float top = Math.max(mWrittingRect.top - HALF_STROKE_WIDTH - 2, 0);
            float bottom = Math.min(mWrittingRect.bottom + HALF_STROKE_WIDTH + 2, getMeasuredHeight());
            canvas.drawRect(left, top, right, bottom, mTestPaint);
        }
    }

    private Paint mTestPaint;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mDrawable) {
            return false;
        }
        int action = event.getAction();
        // Masking strips the pointer index, so events from extra fingers match no case below and
        // are consumed without effect. getX and getY read the first pointer only.
        action &= MotionEvent.ACTION_MASK;
        mTouchAction = action;
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (null != _mOnDrawListener) {
                    _mOnDrawListener.onStartDraw();
                }
                mStartX = x;
                mStartY = y;
                initWrittingRect(x, y);
                mLastX = x;
                mLastY = y;
                if (null == mPath) {
                    mPath = new Path();
                }
                mPath.moveTo(x, y);
                mActionList.add(new MoveAction(x, y));
                return true;
            case MotionEvent.ACTION_MOVE:
                initWrittingRect(x, y);
                resetDirtyRect(x, y);
                // The previous raw point becomes the control point, and the curve ends at the
                // midpoint of the previous and current points. For example, last (10, 10) and now
                // (20, 30) give control (10, 10) and end (15, 20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mActionList.add(new QuadAction(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2));
                if (null == mBufferBitmap) {
                    initBuffer();
                }
                // The whole stroke so far is redrawn on every move, not just the new segment.
                mBufferCanvas.drawPath(mPath, mPaint);
                invalidate(
                        (int) (mDirtyRect.left - HALF_STROKE_WIDTH),
                        (int) (mDirtyRect.top - HALF_STROKE_WIDTH),
                        (int) (mDirtyRect.right + HALF_STROKE_WIDTH),
                        (int) (mDirtyRect.bottom + HALF_STROKE_WIDTH));
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                initWrittingRect(x, y);
                // Exact float equality marks a tap. A 1 px square is traced from the down point so
                // the round caps render a dot, three LineActions record it, and the box grows to
                // include the far corner.
                if (mStartX == x && mStartY == y) {
                    if (null == mBufferBitmap) {
                        initBuffer();
                    }
                    mPath.lineTo(x, y + 1);
                    mPath.lineTo(x + 1, y + 1);
                    mPath.lineTo(x + 1, y);
                    mBufferCanvas.drawPath(mPath, mPaint);
                    resetDirtyRect(x, y);
                    mActionList.add(new LineAction(x, y + 1));
                    mActionList.add(new LineAction(x + 1, y + 1));
                    mActionList.add(new LineAction(x + 1, y));
                    initWrittingRect(x + 1, y + 1);
                    invalidate(
                            (int) (mDirtyRect.left - HALF_STROKE_WIDTH),
                            (int) (mDirtyRect.top - HALF_STROKE_WIDTH),
                            (int) (mDirtyRect.right + HALF_STROKE_WIDTH),
                            (int) (mDirtyRect.bottom + HALF_STROKE_WIDTH));
                }
                mLastX = x;
                mLastY = y;
                mPath.reset();
                if (null != _mOnDrawListener) {
                    _mOnDrawListener.onEndDraw();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke keeps whatever already reached the buffer and the action
                // list.
                mPath.reset();
                if (null != _mOnDrawListener) {
                    _mOnDrawListener.onEndDraw();
                }
                return true;
        }
        return true;
    }

    private OnDrawListener _mOnDrawListener;

    public interface OnDrawListener {

        void onStartDraw();
        void onEndDraw();
    }

    public void setQuestionId(String ziMuQueId) {
        mTimuId = ziMuQueId;
    }

    /**
     * Returns null when nothing was drawn or when the box is larger than the view. Otherwise the
     * result is grey, with a white area on the left as wide as the scaled box plus 4 px; anything
     * past 160 px is cut off. The same bitmap is returned and passed to
     * HandwritingBitmapSaver.post.
     */
    public Bitmap buildDetectionBitmap() {
        if (mActionList.size() <= 0) {
            return null;
        }
        Bitmap result = null;
        final RectF rectF = mWrittingRect;
        float writtingWidth = rectF.width();
        float writtingHeight = rectF.height();
        if (writtingWidth > this.getWidth() || writtingHeight > this.getHeight()) {
            return null;
        }
        // The writing height maps onto 32 - 2 = 30 px. For example, a height of 90 gives a ratio
        // of 3, and a width of 300 becomes 100 px. A flat stroke has no height and keeps its size.
        float scaleRatio = writtingHeight > 0 ? writtingHeight / (mTargetHeight - mPaddingHorizontal) : 1;
        if (null == mDetectionPath) {
            mDetectionPath = new Path();
        } else {
            mDetectionPath.reset();
        }

        for (Action action : mActionList) {
            action.perform(mDetectionPath, scaleRatio);
        }
        result = Bitmap.createBitmap(mTargetWidth, mTargetHeight, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.rgb(127, 127, 127));
        Canvas canvas = new Canvas(result);
        // 白色背景区域
        canvas.drawRect(0, 0, writtingWidth / scaleRatio + mPaddingHorizontal * 2, mTargetHeight, mBgPaint);
        // Moves the point (left / ratio, top / ratio) to (2, 1). For example, left 60, top 90 and
        // ratio 3 give a shift of (-18, -29). With the height scaled to 30 px, this leaves 1 px
        // above and below.
        canvas.translate(-mWrittingRect.left / scaleRatio + mPaddingHorizontal, -mWrittingRect.top / scaleRatio + mPaddingHorizontal / 2f);
        canvas.drawPath(mDetectionPath, mPathPaint);
        canvas.save();

        final Bitmap resultBitmp = result;
        HandwritingBitmapSaver.post(resultBitmp, (int) (writtingWidth / scaleRatio + mPaddingHorizontal * 2), mTimuId);
        return resultBitmp;
    }

    /**
     * Clamps the point to the measured view size before growing the box; for example, x = -5
     * counts as 0.
     */
    private void initWrittingRect(float x, float y) {
        if (x < 0) {
            x = 0;
        } else if (x > getMeasuredWidth()) {
            x = getMeasuredWidth();
        }
        if (y < 0) {
            y = 0;
        } else if (y > getMeasuredHeight()) {
            y = getMeasuredHeight();
        }
        mWrittingRect.left = Math.min(x, mWrittingRect.left);
        mWrittingRect.right = Math.max(x, mWrittingRect.right);
        mWrittingRect.top = Math.min(y, mWrittingRect.top);
        mWrittingRect.bottom = Math.max(y, mWrittingRect.bottom);
    }

    /**
     * Spans from the previous point to the given one, so it must run before mLastX and mLastY are
     * updated.
     */
    private void resetDirtyRect(float eventX, float eventY) {
        mDirtyRect.left = Math.min(mLastX, eventX);
        mDirtyRect.right = Math.max(mLastX, eventX);
        mDirtyRect.top = Math.min(mLastY, eventY);
        mDirtyRect.bottom = Math.max(mLastY, eventY);
    }

    private void getDirtyRect(float historicalX, float historicalY) {
        if (historicalX < mDirtyRect.left) {
            mDirtyRect.left = historicalX;
        } else if (historicalX > mDirtyRect.right) {
            mDirtyRect.right = historicalX;
        }
        if (historicalY < mDirtyRect.top) {
            mDirtyRect.top = historicalY;
        } else if (historicalY > mDirtyRect.bottom) {
            mDirtyRect.bottom = historicalY;
        }
    }
}
