/*
 * Displays a bitmap that can be panned with one finger, pinch-zoomed with two and toggled between
 * 1x and 3x by double tap, drawing it itself into the rectangle mRectF shifted by mCanvasX and
 * mCanvasY. setImageBitmap and reset fit the bitmap and store its unzoomed size in mRectFCopy,
 * which scale multiplies by the zoom level. TouchListener sets mCurAction on each down, pans or
 * zooms on moves, then passes every event to a GestureDetector that reports taps to a
 * ScaleImageViewTouchListener. Double-tap zoom runs as five steps on a background thread while
 * mAnimation blocks touches.
 */
package com.fenledex.jj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenledex.jj.interf.ScaleImageViewTouchListener;

public class ScaleImageView extends ImageView {

    /**
     * States held in mCurAction: NONE ignores moves, DRAG pans, ZOOM rescales from the spacing of
     * two fingers.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_DRAG = 1;
    private static final int ACTION_ZOOM = 2;
    private Bitmap mBitmap;
    private Paint mPaint;
    /**
     * Destination rectangle in view coordinates that onDraw maps the whole bitmap into; its size
     * reflects the zoom and its top holds any vertical centring gap.
     */
    private RectF mRectF;
    /**
     * Unzoomed size at the origin without the centring gap; scale multiplies its right and bottom
     * by the level to rebuild mRectF.
     */
    private RectF mRectFCopy;
    private Rect mRect;
    private int mCurAction;
    /**
     * Offsets and finger position saved at ACTION_DOWN; each move adds the total travel since then
     * to the saved offsets.
     */
    private float mStartOffsetX;
    private float mStartOffsetY;
    private float mStartX;
    private float mStartY;
    private float mStartOffsetScaleLevel;
    private float mScaleLevel;
    /**
     * Canvas translation used by onDraw; moves and zooms clamp it so an image larger than the view
     * leaves no gap at its edges, and it is 0 on an axis where the image fits.
     */
    private float mCanvasX;
    private float mCanvasY;

    /**
     * Divisor of the pinch ratio; if it is 0 the ratio is infinite or NaN, which scale turns into
     * the maximum or 1.
     */
    private float mStartDistance;
    private PointF mStartCenter;
    /**
     * Tap counting: handleTouchDown drops a pending count when more than 200 ms have passed since
     * the last click, and a double tap resets it.
     */
    private int mClickNum;
    private long mLastClickTime;
    private float mMaxScaleLevel = 3.0f;

    private int mBitmapWidth;
    private int mBitmapHeight;

    private long mLastDownTime;

    /**
     * True while the double-tap animation thread runs; onTouch consumes and ignores every event
     * meanwhile.
     */
    private boolean mAnimation;

    /**
     * True fits to the view width and centres vertically; false makes setImageBitmap set the
     * layout height to the scaled image and makes reset scale by the view height.
     */
    private boolean isPort = true;

    public void setPort(boolean port) {
        isPort = port;
    }

    /**
     * Overload for the app's listener type, so it does not replace the View touch listener set in
     * init; that listener only receives tap reports.
     */
    public void setOnTouchListener(ScaleImageViewTouchListener listener) {
        mTouchListener = listener;
    }

    private ScaleImageViewTouchListener mTouchListener;
    private GestureDetector gestureDetector;

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
        // TouchListener is a View.OnTouchListener, so this resolves to View.setOnTouchListener,
        // not the overload above.
        setOnTouchListener(new TouchListener());
        mStartCenter = new PointF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mRectFCopy = new RectF();
        mRect = new Rect();
        mScaleLevel = 1.0f;
        mCurAction = ACTION_NONE;
        // The listener's boolean is true for a double tap and false for a confirmed single tap.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // onTouch already ran handleTouchDown for this second down and set DRAG; clearing
                // it stops the rest of this tap from panning.
                mCurAction = ACTION_NONE;
                mLastClickTime = System.currentTimeMillis();
                onDoubleClick(e.getX(), e.getY());
                mClickNum = 0;
                if (mTouchListener != null) {
                    mTouchListener.interceptTouchUp(true, e.getX(), e.getY());
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTouchListener != null) {
                    mTouchListener.interceptTouchUp(false, e.getX(),
                            e.getY());
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }


    /**
     * Restores the unzoomed layout of the current bitmap without decoding it again; with no bitmap
     * it does nothing.
     */
    public void reset() {
        if (mBitmap != null) {
            float scale;
            if (isPort) {
                scale = (float) getWidth() / mBitmapWidth;
            } else {
                scale = (float) getHeight() / mBitmapHeight;
            }
            // A 540x600 bitmap in a 1080x1920 portrait view gets scale 2, height 1200 and padding
            // 360, so mRectF spans 0,360 to 1080,1560.
            float padding = (getHeight() - mBitmapHeight * scale) / 2;
            if (padding > 0) {
                mRectF.set(0, padding, getWidth(), mBitmapHeight * scale + padding);
            } else {
                mRectF.set(0, 0, getWidth(), mBitmapHeight * scale);
            }
            // The copy stays at the origin without padding because scale adds the padding back
            // after multiplying.
            mRectFCopy.set(0, 0, getWidth(), mBitmapHeight * scale);
            mScaleLevel = 1.0f;
            mCurAction = ACTION_NONE;
            mCanvasX = 0;
            mCanvasY = 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap set before layout, at width 0, is fitted again to the width the view now has.
        if (w != oldw && mBitmap != null) {
            setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap is skipped since drawing it throws; super.onDraw is not called, so
        // only this drawing shows.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.save();
            canvas.translate(mCanvasX, mCanvasY);
            canvas.drawBitmap(mBitmap, mRect, mRectF, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (resId != 0) {
            setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    /**
     * True when unzoomed or when mCanvasX is 0, so a right drag cannot pan further; the clamps
     * assign 0 directly, so the exact comparison can match.
     */
    public boolean isLeftOver() {
        System.out.println("isLeftOver");
        System.out.println(this.getId());
        return compareScale(mScaleLevel, 1.0f) || mCanvasX == 0;
    }

    public boolean isOver() {
        System.out.println("isOver");
        System.out.println(this.getId());
        return compareScale(mScaleLevel, 1.0f)
                || mCanvasY + mRectF.bottom == getHeight() ||
                mCanvasY == 0;
    }

    public boolean isRightOver() {
        System.out.println("isRightOver");
        return compareScale(mScaleLevel, 1.0f)
                || mCanvasX + mRectF.right == getWidth();
    }

    /**
     * Uses getWidth(), so called before layout it builds an empty rect, which onSizeChanged builds
     * again once the width is known. super runs last and also receives null.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Stored before the check, so a null or recycled bitmap still replaces the old one and
        // onDraw then draws nothing.
        mBitmap = bitmap;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmapWidth = mBitmap.getWidth();
            mBitmapHeight = mBitmap.getHeight();
            mRect.set(0, 0, mBitmapWidth, mBitmapHeight);
            // The width fit is computed in both modes; landscape uses it only for the height.
            float scale = (float) getWidth() / mBitmapWidth;
            if (isPort) {
                float padding = (getHeight() - mBitmapHeight * scale) / 2;
                if (padding > 0) {
                    mRectF.set(0, padding, getWidth(), mBitmapHeight * scale + padding);
                } else {
                    mRectF.set(0, 0, getWidth(), mBitmapHeight * scale);
                }
                mRectFCopy.set(0, 0, getWidth(), mBitmapHeight * scale);
            } else {
                float height = scale < 1.0f ? mBitmapHeight * scale : mBitmapHeight * scale;
                mRectF.set(0, 0, getWidth(), height);
                // Needs layout params, so the view must already be in a parent; its height becomes
                // the scaled image height.
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) height;
                setLayoutParams(params);
                mRectFCopy.set(0, 0, getWidth(), mBitmapHeight * scale);
            }
            mScaleLevel = 1.0f;
            mCurAction = ACTION_NONE;
            mCanvasX = 0;
            mCanvasY = 0;
            invalidate();
        }
        super.setImageBitmap(bitmap);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Returns the spec size for EXACTLY and 0 for AT_MOST or UNSPECIFIED; measureHeight applies
     * the same rule.
     */
    private int measureWidth(int widthSpec) {
        int specMode = MeasureSpec.getMode(widthSpec);
        int specSize = MeasureSpec.getSize(widthSpec);
        int result = 0;
        switch (specMode) {

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int measureHeight(int heightSpec) {
        int specMode = MeasureSpec.getMode(heightSpec);
        int specSize = MeasureSpec.getSize(heightSpec);
        int result = 0;
        switch (specMode) {

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private class TouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //防止在放大时的状态的控制，已经屏蔽缩略地放大过程中不能做相关操作
            if (mAnimation) {
                return true;
            }
            float x = event.getX();
            float y = event.getY();
            // Masking removes the pointer index bits so second-finger events match the
            // POINTER_DOWN and POINTER_UP cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    handleTouchDown(x, y);
                    break;
                // Zoom starts from the current level, the finger spacing and their midpoint, all
                // measured again on each second-finger down.
                case MotionEvent.ACTION_POINTER_DOWN:
                    mCurAction = ACTION_ZOOM;
                    mStartOffsetScaleLevel = mScaleLevel;
                    mStartDistance = spacing(event);
                    midPoint(mStartCenter, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouchMove(x, y, event);
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger of a pinch ends the zoom, and the finger left down does
                    // not pan until a new ACTION_DOWN.
                    mCurAction = ACTION_NONE;
                    break;
            }
            // Every event reaches the detector, including those that changed state above, so it
            // sees whole tap sequences.
            gestureDetector.onTouchEvent(event);

            return true;
        }

    }

    /**
     * Callers reach it only while a second pointer is down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private void handleTouchDown(float x, float y) {
        mCurAction = ACTION_DRAG;
        mStartX = x;
        mStartY = y;
        mStartOffsetX = mCanvasX;
        mStartOffsetY = mCanvasY;
        mLastDownTime = System.currentTimeMillis();
        if (mClickNum == 1) {
            // A down 250 ms after the last click drops a count of 1 to 0; at 150 ms it stays 1.
            if (mLastDownTime - mLastClickTime > 200) {
                mClickNum = 0;
            }
        }
    }

    private void handleTouchMove(float x, float y, MotionEvent event) {
        if (mCurAction == ACTION_DRAG) {
            // Saved offset -100 with the finger going from 500 to 420 gives -180; the direction
            // also comes from total travel, not the last step.
            float offsetX = x - mStartX + mStartOffsetX;
            float offsetY = y - mStartY + mStartOffsetY;
            boolean dragLeft = mStartX - x > 0;
            boolean dragRight = !dragLeft;
            boolean dragUp = mStartY - y > 0;
            boolean dragDown = !dragUp;
            // Left drag keeps the offset while the right edge stays past the view's right, else
            // pins it there; with right at 2160 in a 1080-wide view the offset stops at -1080.
            if (dragLeft) {
                //移动的距离+屏幕所占的长度>屏幕宽度
                if (mRectF.right + offsetX > getWidth()) {
                    mCanvasX = offsetX;
                } else {
                    mCanvasX = getWidth() - mRectF.right;
                }

            } else if (dragRight) {
                if (offsetX < 0) {
                    mCanvasX = offsetX;
                } else {
                    mCanvasX = 0;
                }
            }
            if (dragUp) {
                // Uses the scaled height, not bottom, so centring padding is ignored; a shorter
                // image stays at 0 and a taller one is pinned with its bottom at the view's
                // bottom.
                if (mRectF.height() + offsetY > getHeight()) {
                    mCanvasY = offsetY;
                } else {
                    if(getHeight() > mRectF.height())
                        mCanvasY = 0;
                    else
                        mCanvasY = getHeight() - mRectF.height();
                }
            } else if (dragDown) {
                if (offsetY < 0) {
                    mCanvasY = offsetY;
                } else {
                    mCanvasY = 0;
                }
            }
            invalidate();
        } else if (mCurAction == ACTION_ZOOM) {
            float dis = spacing(event);
            // Level 1 and spacing going from 200 to 300 gives 1 + 100 / 200 = 1.5.
            float scale = mStartOffsetScaleLevel + (dis - mStartDistance) / mStartDistance;
            // Passes the current level as minScale and the midpoint as both anchor and target, so
            // each move rescales from the last while the content under the midpoint stays put.
            scale(scale, mScaleLevel, mCanvasX, mCanvasY, mRectF.top, mStartCenter.x, mStartCenter.y,
                    mStartCenter.x, mStartCenter.y, false, true);
        }
    }

    /**
     * Signed travel of at most 20 on each axis in under 200 ms is a click; a second click runs
     * onDoubleClick and reports true, a first reports false, and a longer press or larger travel
     * reports true.
     */
    private void handleTouchUp(float x, float y) {
        mCurAction = ACTION_NONE;
        if ((x - mStartX <= 20) && (y - mStartY <= 20)) {
            long time = System.currentTimeMillis() - mLastDownTime;
            if (time < 200) { // click
                mLastClickTime = System.currentTimeMillis();
                ++mClickNum;
                if (mClickNum == 2) {
                    onDoubleClick(x, y);
                    mClickNum = 0;
                    if(mTouchListener != null) {
                        mTouchListener.interceptTouchUp(true, x, y);
                    }
                } else {
                    if(mTouchListener != null) {
                        mTouchListener.interceptTouchUp(false, x, y);
                    }
                }
            } else { // press
                mTouchListener.interceptTouchUp(true, x, y);
            }
        } else {
            mTouchListener.interceptTouchUp(true, x, y);
            mClickNum = 0;
        }
    }

    /**
     * The content under (x, y), measured with the old level minScale and the old offsets, is
     * placed at (cx, cy) at the new level, then the offsets are clamped.
     */
    private void scale(final float scale, final float minScale, final float offsetX, final float offsetY,
                       final float topPadding, final float x, final float y, final float cx, final float cy,
                       boolean animation, boolean uiThread) {
        if (animation) {
            mAnimation = true;
            // Runs five unanimated steps 50 ms apart off the UI thread, each computed from the
            // state captured before the animation, not from the previous step.
            new Thread() {
                public void run() {
                    int animTime = 5;
                    float isScale = scale - minScale;
                    // Each step adds a fifth of the change and moves the target a fifth of the way
                    // to (cx, cy); from 1 to 3 the levels are 1.4, 1.8, 2.2, 2.6 and 3.0.
                    float scaleStep = isScale / animTime;
                    float stepX = (x - cx) / animTime;
                    float stepY = (y - cy) / animTime;
                    for (int i = 1; i <= animTime; i++) {
                        scale(minScale + i * scaleStep, minScale, offsetX, offsetY, topPadding, x, y,
                                x - i * stepX, y - i * stepY, false, false);
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mAnimation = false;
                }
            }.start();
        } else {
            // compareScale catches values within 1e-6 of the max; 3.5 becomes 3, 0.8 becomes 1,
            // and NaN fails every test and becomes 1.
            if (compareScale(scale, mMaxScaleLevel)) {
                mScaleLevel = mMaxScaleLevel;
            } else if (scale < mMaxScaleLevel && scale >= 1) {
                mScaleLevel = scale;
            } else if (scale > mMaxScaleLevel) {
                mScaleLevel = mMaxScaleLevel;
            } else {
                mScaleLevel = 1.0f;
            }
            // With x 540 and offset 0 at level 1, zooming to 2 with cx 540 gives real_cx = 540 -
            // 540 * 2 = -540; the centring gap is subtracted before scaling.
            float xDist = (x - offsetX) / minScale;
            float real_cx = cx - xDist * mScaleLevel;
            float yDist = (y - offsetY - topPadding) / minScale;
            float real_cy = cy - yDist * mScaleLevel;

            // Rebuilds mRectF from the unzoomed copy and centres it by half the gap while it is
            // still shorter than the view.
            mRectF.top = 0;
            mRectF.right = mRectFCopy.right * mScaleLevel;
            mRectF.bottom = mRectFCopy.bottom * mScaleLevel;
            float padding = (getHeight() - mRectF.height()) / 2;
            if (padding > 0) {
                mRectF.top = padding;
                mRectF.bottom += padding;
            } else {
                mRectF.top = 0;
            }
            // Keeps real_cx only while the image covers both edges; otherwise it pins the right
            // edge to the view's right, or the left edge to 0.
            if (mRectF.right + real_cx > getWidth() && real_cx < 0) {
                mCanvasX = real_cx;
            } else if (mRectF.right + real_cx <= getWidth()) {
                mCanvasX = getWidth() - mRectF.right;
            } else if (real_cx >= 0) {
                mCanvasX = 0;
            }
            if (mRectF.height() + real_cy > getHeight() && real_cy < 0) {
                mCanvasY = real_cy;
            } else if (mRectF.height() + real_cy <= getHeight()) {
                if (getHeight() > mRectF.height()) {
                    mCanvasY = 0;
                } else {
                    mCanvasY = getHeight() - mRectF.height();
                }
            } else if (real_cy >= 0) {
               mCanvasY = 0;
            }
            // The animation thread passes false and uses postInvalidate, since invalidate needs
            // the UI thread.
            if (uiThread) {
                invalidate();
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * At the max it animates to 1, otherwise to the max, moving the tapped point towards the view
     * centre.
     */
    protected void onDoubleClick(float x, float y) {
        if (compareScale(mScaleLevel, mMaxScaleLevel)) {
            float scale = 1.0f;
            scale(scale, mScaleLevel, mCanvasX, mCanvasY, mRectF.top, x, y, getWidth() / 2.0f, getHeight() / 2.0f, true, true);
        } else {
            scale(mMaxScaleLevel, mScaleLevel, mCanvasX, mCanvasY, mRectF.top, x, y, getWidth() / 2.0f, getHeight() / 2.0f, true, true);
        }
    }

    private boolean compareScale(float scale, float maxScale) {
        return Math.abs(scale - maxScale) < 0.000001;
    }
}
