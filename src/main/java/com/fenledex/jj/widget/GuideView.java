/*
 * Draws a translucent full-view mask with rounded holes cut over registered target rectangles,
 * overlays scaled bitmaps on top, and turns a tap on a hole or a bitmap into the matching click
 * listener. Targets enter through addTargetView/addTargetRect and images through addImageView.
 * Each call appends a shape to one list and its listener to a parallel list at the same index.
 * onDraw paints the mask into a cached offscreen bitmap and rebuilds the image rectangles that
 * handleClickEvent hit-tests, so an image tap only registers after a draw. onTouchEvent consumes
 * every event, and reset or destroy empties all lists.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends View {

    /**
     * Paint in CLEAR mode: anything drawn with it zeroes the mask's pixels, which leaves
     * transparent holes.
     */
    private Paint mEraser;
    /**
     * Set on finger-down and cleared once the finger moves past the touch slop; a release counts
     * as a tap only while it is still set.
     */
    private boolean mClick = true;
    private int mTouchSlop = ViewConfiguration.getTouchSlop();

    private List<RectF> mHighlights;
    private int mPadding = 0;
    /**
     * Finger-down position, compared against each move event.
     */
    private float mLocX, mLocY;
    private int mRadius = ScreenUtil.dp2px(8);
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mMaskColour = Color.parseColor("#80000000");
    /**
     * Images to overlay; entry i pairs with mImageListener entry i and, after a draw, with
     * mImageRects entry i.
     */
    private List<ImageViewParams> mImages;

    /**
     * Parallel to mImages and may hold nulls.
     */
    private List<View.OnClickListener> mImageListener;
    /**
     * Parallel to mHighlights; a null entry makes that hole untappable, and the search then moves
     * on to the next hit.
     */
    private List<View.OnClickListener> mViewListener;

    private List<RectF> mImageRects;//用于存放imageview rect 避免每次都要重新创建

    private Paint mBitmapPaint;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Takes the full size of both specs whatever their mode, so the mask fills all the space the
     * parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void init() {
        mHighlights = new ArrayList<>();
        mImages = new ArrayList<>();
        mImageRects = new ArrayList<>();
        mImageListener = new ArrayList<>();
        mViewListener = new ArrayList<>();

        mEraser = new Paint();
        mEraser.setColor(0xFFFFFFFF);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
    }

    /**
     * Highlights win over images: the first highlight that contains the point and has a non-null
     * listener fires, and the image rects are then skipped. Each pair of lists is searched only
     * when both are non-empty and equal in size. Listeners receive a null View.
     */
    private void handleClickEvent(float x, float y) {
        boolean clicked = false;
        if (!ListUtils.isEmpty(mHighlights) && !ListUtils.isEmpty(mViewListener)
                && mHighlights.size() == mViewListener.size()) {
            for (int i = 0; i < mHighlights.size(); i++) {
                if (mHighlights.get(i).contains(x, y)) {
                    View.OnClickListener cb = mViewListener.get(i);
                    if (cb != null) {
                        cb.onClick(null);
                        clicked = true;
                        break;
                    }
                }
            }
        }
        if (!clicked && !ListUtils.isEmpty(mImageRects) && !ListUtils.isEmpty(mImageListener) && mImageRects.size() == mImageListener.size()) {
            for (int i = 0; i < mImageRects.size(); i++) {
                if (mImageRects.get(i).contains(x, y)) {
                    View.OnClickListener cb = mImageListener.get(i);
                    if (cb != null) {
                        cb.onClick(null);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Empties every list before detaching the view from a ViewGroup parent; a null view is
     * ignored.
     */
    public static void destroy(GuideView view) {
        if (view == null) return;
        view.reset();
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClick = true;
                mLocX = event.getX();
                mLocY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mClick) {
                    handleClickEvent(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the slop on either axis, for example 10 px with a slop of 8, turns
                // the gesture into a drag, so the release fires nothing.
                if (Math.abs(mLocX - event.getX()) > mTouchSlop || Math.abs(mLocY - event.getY()) > mTouchSlop) {
                    mClick = false;
                }
                break;
        }
        // Returning true for every action keeps the whole gesture here, so views beneath never
        // receive it.
        return true;
    }

    public void addTargetView(RectF rf, boolean refresh, View.OnClickListener listener) {
        addTargetRect(rf, refresh, listener);
    }

    /**
     * Builds the rect from the view's screen position, grown by padding on every side and shifted
     * down by topMargin. A 300x80 view at (100,200) with padding 10 and topMargin -50 gives
     * (90,140)-(410,240). Measured sizes are used, so the view must already be measured.
     */
    public void addTargetView(View view, boolean refresh, int topMargin, int padding, View.OnClickListener listener) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        RectF rf = new RectF();
        rf.left = loc[0] - padding;
        rf.top = loc[1] - padding + topMargin;
        rf.right = rf.left + view.getMeasuredWidth() + padding * 2;
        rf.bottom = rf.top + view.getMeasuredHeight() + padding * 2;
        addTargetRect(rf, refresh, listener);
    }

    //isBottom：true means (anchor top + anchorV.getMeasuredHeight() + margin)，false means (anchor top - margin);
    public void addImageView(ImageViewParams ivp, View anchorV, int margin, boolean isBottom, View.OnClickListener listener) {
        // Only ivp.loc.Y is set here, so ivp.loc must be non-null, and X and x keep whatever the
        // caller gave them. The isBottom argument picks which anchor edge Y comes from;
        // ivp.isBottom later decides whether the image hangs below or above that Y.
        int[] loc = new int[2];
        anchorV.getLocationOnScreen(loc);

        if (isBottom) {
            ivp.loc.Y = loc[1] + anchorV.getMeasuredHeight() + margin;
        } else {
            ivp.loc.Y = loc[1] - margin;
        }

        mImages.add(ivp);
        mImageListener.add(listener);
    }

    /**
     * Same as the isBottom=true variant: Y is the anchor's bottom plus margin.
     */
    public void addImageView(ImageViewParams ivp, View anchorV, int margin, View.OnClickListener listener) {
        int[] loc = new int[2];
        anchorV.getLocationOnScreen(loc);
        ivp.loc.Y = loc[1] + anchorV.getMeasuredHeight() + margin;
        mImages.add(ivp);
        mImageListener.add(listener);
    }

    /**
     * Y is the given coordinate plus margin, with no view lookup.
     */
    public void addImageView(ImageViewParams ivp, float anchor, int margin, View.OnClickListener listener) {
        ivp.loc.Y = anchor + margin;
        mImages.add(ivp);
        mImageListener.add(listener);
    }

    /**
     * width and height are fractions that onDraw multiplies by the view width.
     */
    public static class ImageViewParams {
        public Location loc;
        public Bitmap bitmap;
        public float width;
        public float height;
        public boolean isBottom = true;//default TRUE
    }

    /**
     * Lowercase x and y are fractions of the view size; uppercase X and Y are pixel positions and
     * take precedence in onDraw when greater than zero.
     */
    public static class Location {
        public float x;
        public float y;
        public float X;//absolute
        public float Y;//absolute

        public Location(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Location() {
        }

    }

    public void reset() {
        if (mImages != null) mImages.clear();
        if (mHighlights != null) mHighlights.clear();
        if (mImageRects != null) mImageRects.clear();
        if (mViewListener != null) mViewListener.clear();
        if (mImageListener != null) mImageListener.clear();
    }

    /**
     * Appends the rect and its listener at the same index; without isInvalidate the new hole
     * appears only on the next redraw.
     */
    public void addTargetRect(RectF rectF, boolean isInvalidate, View.OnClickListener listener) {
        mHighlights.add(rectF);
        mViewListener.add(listener);
        if (isInvalidate) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no highlights nothing is drawn at all, images included, and mImageRects keeps its
        // previous contents.
        if (ListUtils.isEmpty(mHighlights)) return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The mask bitmap is created at the drawn size and reused until that size changes.
        if (mBitmap == null || mCanvas == null
                || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) mBitmap.recycle();
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        // Clearing first matters because the bitmap is reused: painting the translucent colour
        // over the last frame would darken the old mask and partly fill the old holes.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColour);
        if (!ListUtils.isEmpty(mHighlights)) {

            for (RectF rectF : mHighlights) {
                mCanvas.drawRoundRect(rectF, mRadius, mRadius, mEraser);
            }
        }

        canvas.drawBitmap(mBitmap, 0, 0, null);

        // Rebuilt on every draw so hit tests follow the latest positions, kept index-aligned with
        // mImages.
        if (mImageRects != null) mImageRects.clear();

        if (!ListUtils.isEmpty(mImages)) {
            for (ImageViewParams ivp : mImages) {
                // Both sizes scale by the view width: on a 1080 px wide view, width 0.5 and height
                // 0.25 give a 540x270 image.
                float screenWidth = width * ivp.width;
                float screenHeight = width * ivp.height;
                int left = ivp.loc.X > 0 ? (int) ivp.loc.X : (int) (ivp.loc.x * width);
                // With ivp.isBottom the image's top sits at the resolved Y; otherwise its bottom
                // does, so top = Y - screenHeight. For example, Y 600 and height 270 give top 330.
                int top = (int) (ivp.isBottom ? (ivp.loc.Y > 0 ? ivp.loc.Y : ivp.loc.y * height)
                        : (ivp.loc.Y > 0 ? ivp.loc.Y : ivp.loc.y * height) - screenHeight);

                Rect src = new Rect(0, 0, ivp.bitmap.getWidth(), ivp.bitmap.getHeight());
                RectF rectF = new RectF(left, top, left + screenWidth, top + screenHeight);
                mImageRects.add(rectF);
                canvas.drawBitmap(ivp.bitmap, src, rectF, mBitmapPaint);
            }
        }
    }
}
