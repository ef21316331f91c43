/*
 * Lets the user draw, move, resize and delete rectangular marks over a target area set by
 * rectChanged, and reports them as fractions of that area. Each mark keeps its position twice: as
 * fractions of mRectF and as a screen RectF. The fractions decide placement, and the screen rect
 * is rebuilt from them whenever the area changes or an edit step is applied. onTouchEvent runs a
 * small state machine: ACTION_DOWN hit-tests marks and picks delete, zoom, drag or create,
 * ACTION_MOVE applies the edit, and ACTION_UP adds a new mark or removes one. Touches do nothing
 * until rectChanged has been called.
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

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.PostRectange;

import java.util.ArrayList;
import java.util.List;

public class RectLayout extends View {
    /**
     * Marks in insertion order; later entries are drawn on top and win hit tests, because
     * targetDecal walks the list backwards.
     */
    private List<RECT> mRects;

    private RectF mTemp;                  // temp not use
    private RectF mRectF;                 // target area on the screen, set by rectChanged
    private Bitmap mCloseBitmap;         // icon on the left-top of the rectangle
    private Bitmap mScaleBitmap;         // icon on the right-bottom of the rectangle
    private Paint mPaintForBitmap;       // paint for bitmap
    private Paint mPaintForRect;         // paint for rectangle

    /**
     * Staying 0 is how scaleChanged recognizes its first call.
     */
    private float mInitScale;            // scale passed to the first scaleChanged call
    private float mMultipleScale = 1f;   // mMultipleScale=currentScale / mInitScale

    private int STATE = 0;               // 0 init, 1 delete, 2 zoom, 3, drag, 4 create
    private int mExtraBound = ScreenUtil.dp2px(6); // hit test margin
    private float anchorX;               // press down x
    private float anchorY;               // press down y
    /**
     * Mark chosen at ACTION_DOWN and used by MOVE and UP of the same gesture; null while a new
     * mark is being created.
     */
    private RECT mTargetDecal;
    /**
     * Set once a move exceeds the slop; a moved gesture never deletes a mark and, in tap mode,
     * never creates one.
     */
    private boolean mMoved = false;
    /**
     * Screen-space rectangle of the mark being created; empty means no creation is in progress,
     * which onDraw and ACTION_UP test.
     */
    private RectF mCREATE_RECT;

    private boolean mActive = true;      // stop rectangle layout when active = false
    private float mTouchSlop;            // treated as moving when moving distance large than this value

    /**
     * Set by a second finger and cleared only by the next ACTION_DOWN, so the rest of a
     * multi-touch gesture is ignored.
     */
    private boolean mPointerDown = false;

    /**
     * Scratch rectangles reused by onDraw as the two icon destinations.
     */
    private RectF mCloseRectF;
    private RectF mScaleRectF;

    private int mExtraBottom;  // bottom area excluded from dragging

    public void touchMode() {
        create_mode = 1;
    }

    public void dragMode() {
        create_mode = 2;
    }

    private int create_mode = 2;    //1点按模式，2拖动模式

    /**
     * Returns early when unchanged to skip a redraw; while inactive, touches are rejected and
     * onDraw outlines marks without icons.
     */
    public void active(boolean active) {
        if (mActive == active) {
            return;
        }
        mActive = active;
        invalidate();

    }

    public RectLayout(Context context) {
        this(context, null);
    }

    public RectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        mCREATE_RECT = new RectF();
        mTemp = new RectF();
        mCloseRectF = new RectF();
        mScaleRectF = new RectF();
        // getScaledTouchSlop returns an int, so the halving is integer division (15 becomes 7)
        // before widening to float.
        mTouchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop() / 2;
        mPaintForBitmap = new Paint();
        mPaintForBitmap.setAntiAlias(true);
        mPaintForBitmap.setFilterBitmap(true);
        mPaintForRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForRect.setColor(Color.parseColor("#FFFEFEFE"));
        mPaintForRect.setStyle(Paint.Style.STROKE);
        mPaintForRect.setStrokeWidth(ScreenUtil.dp2px(1));
        mCloseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete_24);
        mScaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_zoom_24);
        mRects = new ArrayList<>();
    }

    /**
     * Turns the finished mCREATE_RECT into a mark and stores its offset and size as fractions of
     * mRectF. For example, with mRectF from (100,200) to (1100,1200), a rect with left 350 and
     * width 200 gets x 0.25 and w 0.2.
     */
    private void addRect() {
        Logger.d("RectLayout", "addRect");
        RECT decal = new RECT();
        decal.rectF = new RectF();
        decal.rectF.top = mCREATE_RECT.top;
        decal.rectF.left = mCREATE_RECT.left;
        decal.rectF.right = mCREATE_RECT.right;
        decal.rectF.bottom = mCREATE_RECT.bottom;
        float width = mRectF.width();
        float height = mRectF.height();

        decal.x = (decal.rectF.left - mRectF.left) / width;
        decal.y = (decal.rectF.top - mRectF.top) / height;
        decal.w = decal.rectF.width() / width;
        decal.h = decal.rectF.height() / height;

        initBtnWidth(decal);

        mRects.add(decal);
        // Emptying the creation rect ends the pending outline that onDraw draws.
        mCREATE_RECT.setEmpty();
        invalidate();
    }

    public void clear() {
        mRects.clear();
        invalidate();
    }

    /**
     * Adds a mark from fractions of the target area. If no area is set yet, its screen rect stays
     * empty and onDraw skips it until rectChanged places it.
     */
    public void displayRect(float x, float y, float w, float h) {
        RECT decal = new RECT();
        decal.x = x;
        decal.y = y;
        decal.w = w;
        decal.h = h;
        Logger.d("RectLayout displayRect " + HttpManagerNew.getInstance().getGson().toJson(decal));
        initDecalLocation(decal);

        mRects.add(decal);
        invalidate();
    }

    /**
     * Rebuilds the screen rect from the fractions. For example, x 0.25 and w 0.2 over an mRectF
     * with left 100 and width 1000 give left 350 and right 550.
     */
    private void initDecalLocation(RECT rect) {
        if (rect.rectF == null) {
            rect.rectF = new RectF();
        } else {
            rect.rectF.setEmpty();
        }

        if (mRectF == null) {
            return;
        }
        rect.rectF.left = mRectF.left + rect.x * mRectF.width();
        rect.rectF.right = rect.rectF.left + rect.w * mRectF.width();
        rect.rectF.top = mRectF.top + rect.y * mRectF.height();
        rect.rectF.bottom = rect.rectF.top + rect.h * mRectF.height();
    }

    private void initDecalLocations() {
        for (RECT decal : mRects) {
            initDecalLocation(decal);
        }
    }

    /**
     * Reads positions back from the screen rects, not the stored fractions. Returns an empty list
     * when there is no usable area or no marks.
     */
    public List<PostRectange> getRects() {
        List<PostRectange> decals = new ArrayList<>();

        if (mRectF == null || mRectF.isEmpty()) {
            return decals;
        }
        if (mRects == null || mRects.size() <= 0) {
            return decals;
        }

        float width = mRectF.width();
        float height = mRectF.height();

        for (RECT decal : mRects) {
            PostRectange postDecal = new PostRectange();
            postDecal.x = (decal.rectF.left - mRectF.left) / width;
            postDecal.y = (decal.rectF.top - mRectF.top) / height;
            postDecal.w = decal.rectF.width() / width;
            postDecal.h = decal.rectF.height() / height;
            decals.add(postDecal);
        }
        return decals;
    }

    /**
     * Stores the unscaled icon half width on the mark; btnHalfWidth recomputes the same value and
     * then applies the scale factors.
     */
    private void initBtnWidth(RECT decal) {
        if (decal == null || decal.rectF == null) {
            return;
        }

        //「x」、「zoom」按钮的半宽是矩形较长边的1/16 , 两个按钮大小一样
        decal.btnHalfWidth = Math.max(decal.rectF.width(), decal.rectF.height()) / 16;
        decal.btnHalfWidth = Math.max(decal.btnHalfWidth, mExtraBound * 2);
    }

    /**
     * One mark. x, y, w and h are fractions of mRectF, and rectF is the screen rect that
     * initDecalLocation derives from them.
     */
    private class RECT {
        public float btnHalfWidth;        //「x」、「zoom」的半宽
        public float multipleScale = 1f;  //单标注中的缩放值
        public RectF rectF;
        public float x, y, w, h;
    }


    /**
     * Keeps a reference to the caller's RectF and re-places every mark from its fractions, so
     * marks follow the area when it moves or resizes.
     */
    public void rectChanged(RectF rect) {
        Logger.d("RectLayout", "rectChanged");
        mRectF = rect;
        initDecalLocations();
        invalidate();
    }

    public void setExtraBottom(int extraBottom) {
        mExtraBottom = extraBottom;
    }

    /**
     * The first call records the baseline, and later calls set the ratio; for example, baseline 2
     * then 3 gives 1.5. The ratio only enlarges icons and their hit circles.
     */
    public void scaleChanged(float scale) {
        Logger.d("RectLayout", "scaleChanged");

        if (mInitScale == 0) {
            mInitScale = scale;
        } else {
            mMultipleScale = scale / mInitScale;
        }
    }

    /**
     * Walks from the topmost mark down and checks each mark's zoom corner, then its delete corner,
     * then its body, setting STATE to 2, 1 or 3 on the first hit. The body of a higher mark
     * therefore beats a corner of a lower one, and zoom beats delete where the circles overlap.
     */
    private RECT targetDecal(float x, float y) {
        if (mRects.size() <= 0) {
            return null;
        }
        RECT decal;
        for (int i = mRects.size() - 1; i >= 0; i--) {
            decal = mRects.get(i);
            if (zoomCheck(decal, x, y)) {
                STATE = 2;
                return decal;
            }
            if (deleteCheck(decal, x, y)) {
                STATE = 1;
                return decal;
            }
            if (decal.rectF != null && decal.rectF.contains(x, y)) {
                STATE = 3;
                return decal;
            }
        }
        return null;
    }

    //drag and scale moving edge check
    private boolean edgeCheck(float dx, float dy) {
        // Returns true when shifting all four edges by dx and dy would bring any edge within
        // mExtraBound of the usable bounds. Those bounds are the overlap of mRectF with the view,
        // less mExtraBottom at the bottom.
        RectF rect = mTargetDecal.rectF;
        if (rect.left + dx <= Math.max(0f, mRectF.left) + mExtraBound || rect.right + dx >= Math.min(getMeasuredWidth(), mRectF.right) - mExtraBound) {
            return true;
        }
        return rect.top + dy <= Math.max(0f, mRectF.top) + mExtraBound || rect.bottom + dy >= Math.min(getMeasuredHeight() - mExtraBottom, mRectF.bottom) - mExtraBound;
    }

    /**
     * Refreshes the mark's base half width (a sixteenth of its longer side, at least twice
     * mExtraBound) and scales it by the view and mark factors with the same floor. For example, an
     * 800 by 400 mark gives 50, which mMultipleScale 2 makes 100, assuming 50 is above the floor.
     */
    private float btnHalfWidth(RECT decal) {
        if (decal != null && decal.rectF != null) {
            //「x」、「zoom」按钮的半宽是矩形较长边的1/16 , 两个按钮大小一样
            decal.btnHalfWidth = Math.max(decal.rectF.width(), decal.rectF.height()) / 16;
            decal.btnHalfWidth = Math.max(decal.btnHalfWidth, mExtraBound * 2);
        }
        return Math.max(decal.btnHalfWidth * mMultipleScale * decal.multipleScale, mExtraBound * 2);
    }

    //delete button hit test
    private boolean deleteCheck(RECT decal, float x, float y) {
        // The hit area is a circle of radius btnHalfWidth around the top-left corner; the distance
        // is truncated to int before the comparison.
        if (decal != null) {
            float l = decal.rectF.left;
            float t = decal.rectF.top;
            int dis = (int) Math.sqrt(Math.pow(x - l, 2) + Math.pow(y - t, 2));
            if (dis < btnHalfWidth(decal)) {
                return true;
            }
        }
        return false;
    }

    // scale button hit test
    private boolean zoomCheck(RECT decal, float x, float y) {
        // Same circular test as deleteCheck, centered on the bottom-right corner.
        if (decal != null) {
            float l = decal.rectF.right;
            float t = decal.rectF.bottom;
            int dis = (int) Math.sqrt(Math.pow(x - l, 2) + Math.pow(y - t, 2));
            if (dis < btnHalfWidth(decal)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.d("RectLayout", "onTouchEvent");
        // A new gesture clears the multi-touch lock before the guard below reads it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPointerDown = false;
        }

        // A second finger drops any creation in progress and locks out the rest of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mPointerDown = true;
            mCREATE_RECT.setEmpty();
            invalidate();
        }

        // Returning false on ACTION_DOWN means this view gets no further events from that gesture.
        if (mRectF == null || !mActive || mPointerDown) {
            Logger.d("RectLayout", "onTouchEvent disable mPointerDown=" + mPointerDown);
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:  /*单指*/
                Logger.d("RectLayout", "ACTION_DOWN");
                anchorX = event.getX();
                anchorY = event.getY();
                mMoved = false;
                STATE = 0;
                // Also sets STATE when a mark is hit.
                mTargetDecal = targetDecal(anchorX, anchorY);

                if (mTargetDecal == null) {
                    STATE = 4;
                    mCREATE_RECT.setEmpty();
                    // In drag mode the press point becomes the fixed top-left corner; tap mode
                    // records nothing until ACTION_UP.
                    if (create_mode == 2) {
                        mCREATE_RECT.left = anchorX;
                        mCREATE_RECT.top = anchorY;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("RectLayout", "ACTION_MOVE");
                float x = event.getX();
                float y = event.getY();
                float dx = x - anchorX;
                float dy = y - anchorY;
                // Drag and zoom move the anchor to each applied point, so every applied step must
                // exceed the slop by itself. Creation never moves the anchor, so its dx and dy
                // stay relative to the press.
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                    // Only drags down and to the right of the press point grow the new rect;
                    // moving up or left keeps the last valid corner.
                    if (STATE == 4 && create_mode == 2 && dx >= 0 && dy >= 0) {
                        Logger.d("RectLayout", "dx=" + dx + ",dy=" + dy);
                        mCREATE_RECT.right = x;
                        mCREATE_RECT.bottom = y;
                        invalidate();
                    } else if (mTargetDecal != null && (STATE == 3 || STATE == 2)) {
                        // The step is refused if it would cross the edge margin or, for zoom, make
                        // the width or height non-positive. A refused step keeps the anchor, so
                        // the offset keeps growing.
                        if (!edgeCheck(dx, dy) && (STATE != 2 || (mTargetDecal.rectF.width() + dx > 0 && mTargetDecal.rectF.height() + dy > 0))) {
                            if (STATE == 3) {
                                // Dragging changes only the fractions; initDecalLocations below
                                // turns them back into screen coordinates.
                                mTargetDecal.x += (dx / mRectF.width());
                                mTargetDecal.y += (dy / mRectF.height());
                            } else if (STATE == 2) {
                                mTargetDecal.rectF.right += dx;
                                mTargetDecal.rectF.bottom += dy;
                                // Converts the pixel growth into a fraction of the current size.
                                // For example, w 0.2 of a 1000-wide area with dx 50 gives dW 0.25,
                                // and w becomes 0.25.
                                float dW = dx / (mTargetDecal.w * mRectF.width());
                                float dH = dy / (mTargetDecal.h * mRectF.height());
                                mTargetDecal.w *= (1 + dW);
                                mTargetDecal.h *= (1 + dH);
                                mTargetDecal.multipleScale *= 1;           //当前标注的缩放值,当没有缩放图片的时候，就是1。

                                initBtnWidth(mTargetDecal);
                            }
                            // Re-places every mark from its fractions, so the edited rect agrees
                            // with its updated x, y, w and h.
                            initDecalLocations();
                            anchorX = x;
                            anchorY = y;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP: /*单指up*/
                Logger.d("RectLayout", "ACTION_UP");
                // A delete fires only for a tap that starts and ends inside the delete circle;
                // dragging or lifting outside the circle keeps the mark.
                if (!mMoved) {
                    x = event.getX();
                    y = event.getY();
                    if (STATE == 1) {
                        if (deleteCheck(mTargetDecal, x, y)) {
                            Logger.d("删除贴纸");
                            removeDecal(mTargetDecal);
                        }
                    }
                }
                if (STATE == 4) {
                    if (create_mode == 2 && !mCREATE_RECT.isEmpty()) {
                        addRect();
                    } else if (create_mode == 1 && !mMoved) {
                        x = event.getX();
                        y = event.getY();
                        // Tap mode creates a 2w by 2h mark centered on the tap, with w a tenth of
                        // the view width; a 1080-wide view gives 216 by 108. The tap must lie
                        // inside mRectF shrunk by w and h, so the new rect fits inside the area.
                        float w = getWidth() / 10f;
                        float h = w / 2;
                        // mRectF is the caller's object, so the inset is undone right after the
                        // test; -w / 2 equals -h.
                        mRectF.inset(w, h);
                        boolean contains = mRectF.contains(x, y);
                        mRectF.inset(-w, -w / 2);
                        if (mRectF != null && contains) {
                            mCREATE_RECT.left = x - w;
                            mCREATE_RECT.top = y - h;
                            mCREATE_RECT.bottom = y + h;
                            mCREATE_RECT.right = x + w;
                            addRect();
                        }
                    }
                }
                // Each gesture that ends with ACTION_UP returns to the idle state.
                STATE = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops any unfinished rect without adding it.
                mCREATE_RECT.setEmpty();
                STATE = 0;
                invalidate();
                break;
        }
        return true;
    }

    private void removeDecal(RECT decal) {
        if (decal != null) {
            mRects.remove(decal);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no marks and no creation in progress.
        if ((mRects == null || mRects.size() <= 0) && mCREATE_RECT.isEmpty()) {
            return;
        }

        if (!mCREATE_RECT.isEmpty()) {
            canvas.drawRect(mCREATE_RECT, mPaintForRect);
        }

        if (mRects != null && mRects.size() > 0) {
            for (RECT decal : mRects) {
                // Marks added before a target area exists have empty rects and are skipped.
                if (decal.rectF == null || decal.rectF.isEmpty()) {
                    continue;
                }

                canvas.drawRect(decal.rectF, mPaintForRect);

                if (mActive) {
                    // Each icon is a square 2*wHalf wide, centered on its corner, matching the
                    // circle radius used by deleteCheck and zoomCheck.
                    float wHalf = btnHalfWidth(decal);
                    mCloseRectF.left = decal.rectF.left - wHalf;
                    mCloseRectF.right = decal.rectF.left + wHalf;
                    mCloseRectF.top = decal.rectF.top - wHalf;
                    mCloseRectF.bottom = decal.rectF.top + wHalf;

                    canvas.drawBitmap(mCloseBitmap, null, mCloseRectF, mPaintForBitmap);

                    mScaleRectF.left = decal.rectF.right - wHalf;
                    mScaleRectF.right = decal.rectF.right + wHalf;
                    mScaleRectF.top = decal.rectF.bottom - wHalf;
                    mScaleRectF.bottom = decal.rectF.bottom + wHalf;
                    canvas.drawBitmap(mScaleBitmap, null, mScaleRectF, mPaintForBitmap);
                }
            }
        }
    }
}
