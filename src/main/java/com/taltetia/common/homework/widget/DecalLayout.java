/*
 * A view that lays sticker bitmaps over a target rectangle given by rectChanged and lets the user
 * drag, resize and delete them. Each sticker keeps its position and size as fractions of that
 * rectangle, and initDecalLocations turns them into pixel rectangles whenever the rectangle or a
 * sticker changes. onDraw and the touch code both work from those pixel rectangles. addDecal does
 * nothing until rectChanged has supplied a rectangle, and getDecals exports the fractional values
 * with the sticker ids.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.annotations.Expose;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.PostDecal;

import java.util.ArrayList;
import java.util.List;

public class DecalLayout extends View {
    /**
     * Pixel margin that edgeCheck keeps stickers away from the allowed edges; twice this value is
     * also the minimum handle half-width.
     */
    private int mExtraBound = ScreenUtil.dp2px(6);
    /**
     * Half the system touch slop. getScaledTouchSlop returns an int, so this is integer division:
     * a slop of 15 gives 7.
     */
    private float mTouchSlop;

    // 态度贴纸
    private Bitmap mCloseBitmap;
    private Bitmap mScaleBitmap;
    /**
     * Drawing order: later entries are drawn on top and are hit-tested first in targetDecal.
     */
    private List<Decal> mDecals;

    /**
     * When false, touches are refused and onDraw leaves out the frames and handles.
     */
    private boolean mActive = true;

    /**
     * Returns early when the value is unchanged, so no redraw is requested.
     */
    public void active(boolean active) {
        if (mActive == active){
            return;
        }
        mActive = active;
        invalidate();
    }

    /**
     * Copies only the id and the fractional geometry into PostDecal; bitmaps are not exported.
     * Stickers added through displayDecal keep the default id 0.
     */
    public List<PostDecal> getDecals(){
        List<PostDecal> result = new ArrayList<>();
        for (Decal d: mDecals){
            PostDecal pd = new PostDecal();
            pd.tzid = d.id;
            pd.x = d.x;
            pd.y = d.y;
            pd.w = d.w;
            pd.h = d.h;
            result.add(pd);
        }
        return result;
    }

    // 画笔
    private Paint mPaintForBitmap;
    private Paint mPaintForRect;
    // 限定画贴纸的区域
    private RectF mRectF;
    // 底部需要留出区域
    private int mExtraBottom;

    /**
     * The first value passed to scaleChanged; zero means no baseline has been recorded yet.
     */
    private float mInitScale;

    // 当前缩放比例 没有变化为1
    private float mMultipleScale = 1;


    public DecalLayout(Context context) {
        this(context, null);
    }

    public DecalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;

        mPaintForBitmap = new Paint();
        mPaintForBitmap.setAntiAlias(true);
        mPaintForBitmap.setFilterBitmap(true);

        mPaintForRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForRect.setColor(Color.parseColor("#ffFEFEFE"));
        mPaintForRect.setStyle(Paint.Style.STROKE);
        mPaintForRect.setStrokeWidth(ScreenUtil.dp2px(1));

        // Both handle icons are decoded once and stretched into each sticker's handle rectangles
        // in onDraw.
        mCloseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete_24);
        mScaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zoom_24);

        mDecals = new ArrayList<>();

        // Default bottom reserve, replaced by setExtraBottom; only the bottom test in edgeCheck
        // uses it.
        mExtraBottom = ScreenUtil.dp2px(160);
    }


    public void clear() {
        mDecals.clear();
        invalidate();
    }

    /**
     * Adds a sticker from values that are already fractions of the target rectangle. If no
     * rectangle is set yet, its rectF stays empty and onDraw skips it until rectChanged runs.
     */
    public void displayDecal(Bitmap bitmap, float x, float y, float w, float h) {
        Decal decal = new Decal();
        decal.bitmap = bitmap;

        decal.x = x;
        decal.y = y;
        decal.w = w;
        decal.h = h;

        Logger.d("DecalLayout displayDecal " + HttpManagerNew.getInstance().getGson().toJson(decal));
        mDecals.add(decal);

        initDecalLocations(decal);

        invalidate();
    }

    /**
     * Centres the bitmap in the view at its natural pixel size, then stores that placement as
     * fractions. Example: view 1080x1920, bitmap 200x100, target rect top 300 with size 1080x1200
     * gives decalX 440, decalY 910, x≈0.407, y≈0.508, w≈0.185, h≈0.083.
     */
    public void addDecal(int id, Bitmap bitmap) {
        if (mRectF == null) {
            return;
        }

        Decal decal = new Decal();
        decal.id = id;
        decal.bitmap = bitmap;

        initBtnWidth(decal);

        float decalX = (getWidth() - bitmap.getWidth()) / 2;
        float decalY = (getHeight() - bitmap.getHeight()) / 2;

        decal.x = (decalX - mRectF.left) / mRectF.width();
        decal.y = (decalY - mRectF.top) / mRectF.height();

        decal.w = bitmap.getWidth() * 1F / mRectF.width();
        decal.h = bitmap.getHeight() * 1F / mRectF.height();

        mDecals.add(decal);

        initDecalLocations(decal);

        invalidate();
    }

    /**
     * Sets the handle half-width to one sixteenth of the sticker's longer pixel side, but only
     * once its rectF exists.
     */
    private void initBtnWidth(Decal decal) {
        if (decal != null && decal.rectF != null) {
            decal.btnHalfWidth = Math.max(decal.rectF.width(), decal.rectF.height()) / 16;
        }
    }

    /**
     * Keeps the passed object itself and re-derives every sticker's pixel rectangle from its
     * fractions, so stickers follow the image when it moves or resizes.
     */
    public void rectChanged(RectF rectF) {
        mRectF = rectF;
        Logger.d("rectChanged:" + HttpManagerNew.getInstance().getGson().toJson(mRectF));

        initDecalLocations();
        invalidate();
    }

    public void setExtraBottom(int extraBottom) {
        mExtraBottom = extraBottom;
    }

    /**
     * The first call records a baseline. Later calls store the ratio to that baseline: baseline 2
     * and current 3 give 1.5, which enlarges the handles in btnHalfWidth. No redraw is requested
     * here.
     */
    public void scaleChanged(float currScale) {
        if (mInitScale == 0) {
            mInitScale = currScale;
        } else {
            mMultipleScale = currScale / mInitScale;
        }
    }

    /*
     * initDecalLocations
     * 根据上一次存储的相对大小，和当前图片上大小计算出RectF
     */
    private void initDecalLocations(Decal decal) {
        // The rectF is reused and reset, so a sticker with no target rect ends up empty and is not
        // drawn.
        if (decal.rectF == null) {
            decal.rectF = new RectF();
        } else {
            decal.rectF.setEmpty();
        }

        if (mRectF == null) {
            return;
        }
        // Fractions map back to pixels: with a rect left 0 and width 1080, x 0.4 and w 0.2 give
        // left 432 and right 648.
        decal.rectF.left = mRectF.left + decal.x * mRectF.width();
        decal.rectF.right = decal.rectF.left + decal.w * mRectF.width();
        decal.rectF.top = mRectF.top + decal.y * mRectF.height();
        decal.rectF.bottom = decal.rectF.top + decal.h * mRectF.height();
    }

    /**
     * Same mapping as the single-sticker version, applied to every sticker. It runs after any
     * rectangle change or touch step.
     */
    private void initDecalLocations() {
        for (Decal decal : mDecals) {
            if (decal.rectF == null) {
                decal.rectF = new RectF();
            } else {
                decal.rectF.setEmpty();
            }

            if (mRectF == null) {
                continue;
            }
            decal.rectF.left = mRectF.left + decal.x * mRectF.width();
            decal.rectF.right = decal.rectF.left + decal.w * mRectF.width();
            decal.rectF.top = mRectF.top + decal.y * mRectF.height();
            decal.rectF.bottom = decal.rectF.top + decal.h * mRectF.height();
        }
    }

    /**
     * x and y are the top-left corner and w and h the size, all as fractions of mRectF; the pixel
     * rectF is always derived from them.
     */
    private class Decal {
        @Expose
        public Bitmap bitmap;
        public int id;
        public float x;
        public float y;
        public float w;
        public float h;

        // 当前缩放比例 没有变化为1
        public float multipleScale = 1;

        public void release() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        public RectF rectF;

        public float btnHalfWidth;
    }

    /**
     * Scans from the last sticker down, so the topmost one wins. For each sticker the zoom handle
     * is tested first, then the delete handle, then the body. As a side effect the method sets
     * STATE for the gesture.
     */
    private Decal targetDecal(float x, float y) {
        if (mDecals.size() > 0) {
            for (int i = mDecals.size() - 1; i >= 0; i--) {
                Decal d = mDecals.get(i);
                if (zoomCheck(d, x, y)) {
                    STATE = STATE_ZOOM;
                    return d;
                }
                if (deleteCheck(d, x, y)) {
                    STATE = STATE_DELETE;
                    return d;
                }

                if (d.rectF != null && d.rectF.contains(x, y)) {
                    STATE = STATE_DRAG;
                    return d;
                }
            }
        }
        return null;
    }

    private float anchorX;
    private float anchorY;
    private Decal mTargetDecal;

    // 缩放后的相对宽高不能低于下限
    private boolean zoomEdgeCheck(Decal d, float scale) {
        // Returns true when the step is blocked. Example: w 0.12 times a factor of 0.8 gives
        // 0.096, which is below 0.1, so the resize is refused.
        if (d.w * scale < 0.1f
                || d.h * scale < 0.05f) {
            return true;
        }
        return false;
    }

    // 边界上检查
    private boolean edgeCheck(float dX, float dY) {
        // Returns true when the step would cross a margin, and the whole step is then dropped
        // rather than clamped. The limits are the overlap of the view and mRectF, with
        // mExtraBottom trimmed off the bottom, inset by mExtraBound. Zoom steps run the same test
        // on the raw finger delta.
        RectF decalRectF = mTargetDecal.rectF;
        // 检查左边界
        if (decalRectF.left + dX <= Math.max(0, mRectF.left) + mExtraBound) {
            return true;
        }

        // 检查右边界
        if (decalRectF.right + dX >= Math.min(getMeasuredWidth(), mRectF.right) - mExtraBound) {
            return true;
        }

        // 检查上边界
        if (decalRectF.top + dY <= Math.max(0, mRectF.top) + mExtraBound) {
            return true;
        }

        // 检查下边界
        if (decalRectF.bottom + dY >= Math.min(getMeasuredHeight() - mExtraBottom, mRectF.bottom) - mExtraBound) {
            return true;
        }

        return false;
    }

    private boolean deleteCheck(Decal d, float x, float y) {
        boolean isDelete = false;
        if (d != null) {
            float targetX = d.rectF.left;
            float targetY = d.rectF.top;
            // The straight-line distance to the top-left corner is truncated to an int, so the hit
            // area is a circle around the corner.
            int distanceX = (int) Math.sqrt(Math.pow(x - targetX, 2) + Math.pow(y - targetY, 2));

            if (distanceX < btnHalfWidth(d)) {
                isDelete = true;
            }
        }

        return isDelete;
    }

    private boolean zoomCheck(Decal d, float x, float y) {
        boolean isZoom = false;
        if (d != null) {
            // Same circular test, centred on the bottom-right corner where the zoom handle is
            // drawn.
            float targetX = d.rectF.right;
            float targetY = d.rectF.bottom;
            int distanceX = (int) Math.sqrt(Math.pow(x - targetX, 2) + Math.pow(y - targetY, 2));

            if (distanceX < btnHalfWidth(d)) {
                isZoom = true;
            }
        }

        return isZoom;
    }

    /**
     * Set once any step is applied during a gesture; a moved gesture never deletes on release.
     */
    private boolean mMoved = false;
    private static final int STATE_DELETE = 1;
    private static final int STATE_ZOOM = 2;
    private static final int STATE_DRAG = 3;
    /**
     * Holds the current gesture's mode from targetDecal; 0 means no sticker is being handled.
     */
    private int STATE = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is no rect or the view is inactive lets touches pass to views
        // underneath.
        if (mRectF != null && mActive) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    anchorX = event.getX();
                    anchorY = event.getY();

                    mMoved = false;
                    STATE = 0;

                    mTargetDecal = targetDecal(anchorX, anchorY);
                    // Returning false on DOWN when nothing is hit means Android sends the rest of
                    // that gesture elsewhere.
                    return mTargetDecal != null;

                case MotionEvent.ACTION_MOVE:
                    if (mTargetDecal == null) {
                        break;
                    }
                    // A delete-handle touch, or no mode at all, never moves or resizes anything.
                    if (STATE <= STATE_DELETE) {
                        break;
                    }

                    float x = event.getX();
                    float y = event.getY();

                    float changeX = x - anchorX;
                    float changeY = y - anchorY;

                    // The anchor only advances when a step is applied, so small moves add up until
                    // they pass the slop.
                    if ((Math.abs(changeX) > mTouchSlop || Math.abs(changeY) > mTouchSlop)
                            && !edgeCheck(changeX, changeY)) {

                        mMoved = true;

                        if (STATE == STATE_DRAG) {
                            // The pixel delta is divided by the rect size, so the stored fractions
                            // stay independent of the display size.
                            mTargetDecal.x += changeX / mRectF.width();
                            mTargetDecal.y += changeY / mRectF.height();
                        } else if (STATE == STATE_ZOOM) {

                            // Each axis delta is taken relative to the sticker's current pixel
                            // size, and the branches below pick whichever of the two has the
                            // larger magnitude. Example: width 200 with dx 20, height 100 with dy
                            // 5 gives 0.1 and 0.05, so 0.1 is used and the factor is 1.1. If
                            // either delta is zero the product is 0 and nothing is resized.
                            float scaleX = changeX / (mTargetDecal.w * mRectF.width());
                            float scaleY = changeY / (mTargetDecal.h * mRectF.height());

                            float zoomScale = scaleX * scaleY;
                            if (zoomScale > 0) {
                                if (scaleX > 0) {
                                    zoomScale = scaleX > scaleY ? scaleX : scaleY;
                                } else {
                                    zoomScale = scaleX > scaleY ? scaleY : scaleX;
                                }
                            } else if (zoomScale < 0) {
                                if (scaleX > 0) {
                                    zoomScale = scaleX > Math.abs(scaleY) ? scaleX : scaleY;
                                } else {
                                    zoomScale = scaleY > Math.abs(scaleX) ? scaleY : scaleX;
                                }
                            } else {
                                zoomScale = 0;
                            }
                            if (!zoomEdgeCheck(mTargetDecal, zoomScale + 1)) {
                                // Width and height are multiplied by the same factor, so the
                                // aspect ratio is kept.
                                mTargetDecal.w *= (zoomScale + 1);
                                mTargetDecal.h *= (zoomScale + 1);
                                // The sticker's own running scale, which btnHalfWidth uses to grow
                                // the handles along with the sticker.
                                mTargetDecal.multipleScale *= (zoomScale + 1);
                            }
                        }

                        initDecalLocations();

                        anchorX = x;
                        anchorY = y;

                        invalidate();
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    // Deletion needs a tap with no applied movement that also ends inside the
                    // delete handle's circle.
                    if (!mMoved) {
                        x = event.getX();
                        y = event.getY();

                        if (STATE == STATE_DELETE && deleteCheck(mTargetDecal, x, y)) {
                            Logger.d("删除贴纸");
                            removeDecal(mTargetDecal);
                        }
                    }

                    // Only the mode is reset; mTargetDecal keeps the last sticker until the next
                    // DOWN.
                    STATE = 0;

                    break;
            }
            return true;
        } else {
            Logger.d("");
            return false;
        }
    }

    private void removeDecal(Decal decal) {
        if (decal != null) {
            mDecals.remove(decal);
            invalidate();
        }
    }

    /**
     * Base half-width is the longer side divided by 16, with a floor of twice mExtraBound. It is
     * then multiplied by the view scale ratio and the sticker's own scale, with the same floor.
     * Example: base 36 with ratios 1.5 and 1.1 gives 59.4.
     */
    private float btnHalfWidth(Decal decal) {
        if (decal != null && decal.rectF != null) {
            decal.btnHalfWidth = Math.max(decal.rectF.width(), decal.rectF.height()) / 16;
            decal.btnHalfWidth = Math.max(decal.btnHalfWidth, mExtraBound * 2);
        }

        return Math.max(decal.btnHalfWidth * mMultipleScale * decal.multipleScale, mExtraBound * 2);
    }

    // 删除和缩放按钮矩形
    private RectF mCloseRectF = new RectF();
    private RectF mScaleRectF = new RectF();

    private RectF mTemp = new RectF();

    /**
     * Each sticker's bitmap is stretched into its rectF, and empty rects are skipped. When active,
     * an outline and two square handles of side 2×halfWidth are drawn, centred on the top-left and
     * bottom-right corners where deleteCheck and zoomCheck look for touches.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDecals != null && mDecals.size() > 0) {
            for (Decal decal : mDecals) {
                if (decal.rectF != null && !decal.rectF.isEmpty()) {
                    canvas.drawBitmap(decal.bitmap, null, decal.rectF, mPaintForBitmap);

                    if (mActive) {
                        canvas.drawRect(decal.rectF, mPaintForRect);

                        float halfWidth = btnHalfWidth(decal);

                        // 关闭 X
                        mCloseRectF.left = decal.rectF.left - halfWidth;
                        mCloseRectF.right = decal.rectF.left + halfWidth;
                        mCloseRectF.top = decal.rectF.top - halfWidth;
                        mCloseRectF.bottom = decal.rectF.top + halfWidth;

                        canvas.drawBitmap(mCloseBitmap, null, mCloseRectF, mPaintForBitmap);

                        // 缩放 ○
                        mScaleRectF.left = decal.rectF.right - halfWidth;
                        mScaleRectF.right = decal.rectF.right + halfWidth;
                        mScaleRectF.top = decal.rectF.bottom - halfWidth;
                        mScaleRectF.bottom = decal.rectF.bottom + halfWidth;

                        canvas.drawBitmap(mScaleBitmap, null, mScaleRectF, mPaintForBitmap);
                    }
                }
            }
        }
    }
}
