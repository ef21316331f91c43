/*
 * Draws rectangular marking boxes over an image area and lets the user add, select, move, resize,
 * delete and mark those boxes. The image area's screen bounds arrive through rectChanged. Each
 * Decal keeps its position and size as fractions of that area (x, y, w, h). initDecalLocations
 * turns these fractions into pixel rectangles in rectF, which drawing and hit testing use. On
 * ACTION_DOWN the touch picks a box, on ACTION_MOVE it drags or resizes that box, and on ACTION_UP
 * it deletes the box, or selects or creates one at the tap, and then notifies the listener.
 * updateIds later commits deletions and swaps temporary ids for server ids.
 */
package com.jj.o5wang.clazz.widget;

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
import com.jj.common.utils.Logger;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.jj.o5wang.http.PigaiDetail;
import com.jj.o5wang.http.PigaiRect;
import com.jj.o5wang.http.PigaiResultId;
import com.fenledex.jj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图 布局
 */
public class DecalLayout extends View {
    /**
     * Pixel margin used in three places: it widens tap areas in addDecal, keeps drags inside the
     * allowed area in edgeCheck, and twice its value is the minimum handle half-width.
     */
    private int mExtraBound = ScreenUtil.INSTANCE.dp2px(6);
    private Bitmap mCloseBitmap;//关闭
    private Bitmap mScaleBitmap;//缩放

    private Bitmap mRightBitmap;//正确

    /**
     * Set in init to the right-mark icon's pixel width; a box created by a tap is this many pixels
     * wide and half as tall.
     */
    private int bitmapRectWidth = 0;
    /**
     * Upper limit in pixels for the right/error marker drawn inside a box; smaller boxes get a
     * marker as large as their shorter side.
     */
    private int rightBitmapWidth = 72;
    private Bitmap mErrorBitmap;//错误


    private Paint mPaintForRect;
    private Paint mPaintForBitmap;
    private RectF mRectF;

    /**
     * Returns a new list, so callers cannot change mDecals itself, but the Decal objects are
     * shared and include boxes flagged as deleted.
     */
    public List<Decal> getAllDecals() {
        return new ArrayList<>(mDecals);
    }

    private boolean mActive = true;
    /**
     * Box picked by the last ACTION_DOWN or tap; right(), error() and getActiveDecal act on it,
     * and it may be null.
     */
    private Decal mTargetDecal;
    /**
     * id() of the highlighted box, or -1 for none; only this box shows the close and scale handles
     * and answers zoom or delete hits.
     */
    private int activeDecalId = -1;

    /**
     * Pixels at the bottom of the view that a dragged box must stay above.
     */
    private int mExtraBottom;
    private List<Decal> mDecals = new ArrayList<>();
    private List<PigaiRect> mPigaiRects = new ArrayList<>();
    private boolean enableAddDecal = false;
    private RectF mCheckRectF = new RectF();
    /**
     * Counter pre-incremented for each tapped box, so the first new box gets 200000001.
     */
    private int fakeId = 200000000;
    private float mTouchSlop;
    private float mMultipleScale = 1;
    private RectF mTemp = new RectF();


    //拖动
    private static final int STATE_DELETE = 1;
    private static final int STATE_ZOOM = 2;
    private static final int STATE_DRAG = 3;
    /**
     * Gesture chosen by targetDecal on ACTION_DOWN and reset to 0 on down and up; ACTION_MOVE acts
     * only when it is greater than STATE_DELETE, that is drag or zoom.
     */
    private int STATE = 0;
    /**
     * Minimum w and h fractions a resize may reach, computed once in onDraw while still negative.
     */
    private float horizontalSlop = -1;
    private float verticalSlop = -1;
    /**
     * mMoved turns true once a move has changed a box; mNormalMoved records whether the latest
     * move passed the slop, even if no box moved.
     */
    private boolean mMoved = false;
    private boolean mNormalMoved = false;
    /**
     * Scratch rectangles refilled for each box in onDraw instead of being allocated per frame.
     */
    private RectF mCloseRectF = new RectF();
    private RectF mScaleRectF = new RectF();
    private RectF mRightRectF = new RectF();
    private int _4dp = ScreenUtil.INSTANCE.dp2px(4);

    private Paint paintForActiveRectStroke;
    private Paint paintForInActiveRectStroke;
    private Paint paintForRectSolid;

    /**
     * Commits a save: removes flagged boxes, clears change flags and makes the current mark the
     * new baseline, so stateChanged is false until the next mark. The first two steps run even
     * when pigaiIds is null or empty.
     */
    public void updateIds(List<PigaiResultId> pigaiIds) {

        List<Decal> originaryDeldDecals = new ArrayList<>();
        for (int i = 0; i < mDecals.size(); i++) {
            Decal decal = mDecals.get(i);
            if (decal.del_status > 0) {
                originaryDeldDecals.add(decal);
            }
            decal.del_status = 0;
            decal.rect_change_status = 0;
            decal.state_origin = decal.state;
        }
        // Removal happens after the loop so the index walk above is not upset by shifting
        // elements.
        if (!originaryDeldDecals.isEmpty()) {
            for (int i = 0; i < originaryDeldDecals.size(); i++) {
                Decal decal = originaryDeldDecals.get(i);
                mDecals.remove(decal);
            }
        }
        if (pigaiIds == null || pigaiIds.isEmpty()) {
            return;
        }
        // Every box whose fakeId matches gets the server boxid; from then on id() returns the
        // server id, if it is positive.
        for (int i = 0; i < pigaiIds.size(); i++) {
            PigaiResultId PigaiResultId = pigaiIds.get(i);
            for (int j = 0; j < mDecals.size(); j++) {
                Decal decal = mDecals.get(j);
                if (decal.fakeId == PigaiResultId.getFakeId()) {
                    decal.id = PigaiResultId.getBoxid();
                }
            }
        }
    }

    /**
     * Appends one box per server box without clearing the existing list.
     */
    public void initWithPigaiDetail(PigaiDetail pigaiDetail) {
        if (pigaiDetail == null || pigaiDetail.getBoxes().isEmpty()) {
            return;
        }
        List<PigaiRect> boxes = pigaiDetail.getBoxes();
        for (int i = 0; i < boxes.size(); i++) {
            addDecal(boxes.get(i));
        }

    }

    /**
     * The server values are used as fractions of the image area, like every Decal. fakeId stays 0,
     * so id() is the server id. initBtnWidth does nothing here because rectF is still null. The
     * pixel rect is built now only if the image area is known, otherwise rectChanged builds it.
     */
    private void addDecal(PigaiRect pigaiRect) {
        Decal decal = new Decal();
        decal.bitmap = null;
        decal.id = pigaiRect.getId();
        decal.state = pigaiRect.getStatus();
        decal.state_origin = decal.state;
        initBtnWidth(decal);
        decal.w = pigaiRect.getW();
        decal.h = pigaiRect.getH();
        decal.x = pigaiRect.getX();
        decal.y = pigaiRect.getY();
        mDecals.add(decal);
        if (mRectF != null) {
            initDecalLocations(decal);
        }
    }

    /**
     * Skips the redraw when the flag does not change; while inactive, onTouchEvent ignores all
     * input.
     */
    public void active(boolean active) {
        if (mActive == active) {
            return;
        }
        mActive = active;

        invalidate();
    }

    public DecalLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public DecalLayout(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public DecalLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.init(context);
    }

    /**
     * Clears the highlight every time, but redraws only when disabling.
     */
    public void enableAddDecal(boolean enable) {
        this.enableAddDecal = enable;
        this.activeDecalId = -1;
        if (!enable) {
            invalidate();
        }
    }

    /**
     * Marks the target right (state 1), which onDraw shows in the bottom-right corner; error()
     * sets state 2, drawn centred.
     */
    public void right() {
        if (mTargetDecal != null) {
            mTargetDecal.state = 1;
            invalidate();
        }
    }

    public void error() {
        if (mTargetDecal != null) {
            mTargetDecal.state = 2;
            invalidate();
        }
    }


    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.mTouchSlop = (float) (vc.getScaledTouchSlop() / 2);
        // The scaled value is replaced, so the move threshold is a fixed 4 pixels on either axis.
        this.mTouchSlop = 4;

        this.mPaintForBitmap = new Paint();
        this.mPaintForBitmap.setAntiAlias(true);
        this.mPaintForBitmap.setFilterBitmap(true);
        this.mPaintForRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaintForRect.setColor(Color.parseColor("#FF0000"));
        this.mPaintForRect.setStyle(Paint.Style.STROKE);
        this.mPaintForRect.setStrokeWidth((float) ScreenUtil.INSTANCE.dp2px(1));
        this.mCloseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5wang_icon_delete_grey_20);
        this.mScaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5wang_icon_scale_black_20);
        this.mRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5wang_icon_correct_green_24);
        this.mErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5wang_icon_circle_red_24);
        // This width sets the size of boxes created by taps.
        this.bitmapRectWidth = mRightBitmap.getWidth();


        paintForActiveRectStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintForActiveRectStroke.setColor(Color.parseColor("#FF0396FF"));
        paintForActiveRectStroke.setStyle(Paint.Style.STROKE);
        paintForActiveRectStroke.setStrokeWidth(ScreenUtil.INSTANCE.dp2px(0.5f));

        paintForInActiveRectStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Same blue as the active stroke but with low alpha; the fill below uses lower alpha
        // still.
        paintForInActiveRectStroke.setColor(Color.parseColor("#1A0396FF"));
        paintForInActiveRectStroke.setStyle(Paint.Style.STROKE);
        paintForInActiveRectStroke.setStrokeWidth(ScreenUtil.INSTANCE.dp2px(0.5f));

        paintForRectSolid = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintForRectSolid.setColor(Color.parseColor("#0D0396FF"));
        paintForRectSolid.setStyle(Paint.Style.FILL);
    }

    /**
     * Drops every box without flagging it deleted; fakeId keeps counting and mTargetDecal keeps
     * its old reference.
     */
    public void clear() {
        mDecals.clear();
        invalidate();
    }

    /**
     * Adds a box that draws the given bitmap; with no image area yet, its rect stays empty and
     * onDraw skips it until rectChanged.
     */
    public void displayDecal(Bitmap bitmap, float x, float y, float w, float h) {
        Decal decal = new Decal();
        decal.bitmap = bitmap;
        decal.x = x;
        decal.y = y;
        decal.w = w;
        decal.h = h;
        mDecals.add(decal);
        initDecalLocations(decal);
        invalidate();
    }

    private void activeDecal() {
        for (int i = 0; i < mDecals.size(); i++) {
            Decal decal = mDecals.get(i);
            if (decal.del_status > 0) {
                continue;
            }
            if (decal.id() == activeDecalId) {
                mTargetDecal = decal;
                return;
            }
        }
    }

    /**
     * Tap handling. Existing boxes are tested from the topmost (last added) down, each grown by
     * twice mExtraBound on every side, and a hit only selects that box. Otherwise a new box is
     * centred on the tap. Example: area at (0,0) sized 720x960, icon width 72, tap at (360,480)
     * gives w=0.1, h=36/960=0.0375, x=0.45 and y=0.48125, so the pixel rect is 324..396 by
     * 462..498.
     */
    public void addDecal(float touchX, float touchY) {
        Logger.INSTANCE.d("addDecal(float x,float y)");
        if (mRectF == null) {
            return;
        }
        Logger.INSTANCE.d("rightBitmap.width=" + mRightBitmap.getWidth());
        Logger.INSTANCE.d("rightBitmap.height=" + mRightBitmap.getHeight());
        boolean find = false;

        int extraHorizontal = mExtraBound * 2;
        int extraVertical = mExtraBound * 2;
        for (int i = mDecals.size() - 1; i >= 0; i--) {
            Decal decal = mDecals.get(i);
            if (decal.del_status > 0 || decal.rectF == null) {
                continue;
            }
            mCheckRectF.left = decal.rectF.left - extraHorizontal;
            mCheckRectF.right = decal.rectF.right + extraHorizontal;
            mCheckRectF.top = decal.rectF.top - extraVertical;
            mCheckRectF.bottom = decal.rectF.bottom + extraVertical;
            if (mCheckRectF.contains(touchX, touchY)) {
                activeDecalId = decal.id();
                mTargetDecal = decal;
                find = true;
                invalidate();
                break;
            }
        }
        if (find) {
            return;
        }
        // Makes the tap relative to the image area's top-left corner.
        float x = touchX - mRectF.left;
        float y = touchY - mRectF.top;
        // Taps outside the image are ignored.
        if (x < 0 || y < 0 || x > mRectF.width() || y > mRectF.height()) {
            return;
        }

        // The new box becomes both target and highlight; a tap near an edge can leave part of it
        // outside the area, since nothing clamps it.
        Decal decal = new Decal();
        decal.fakeId = (++fakeId);
        activeDecalId = decal.fakeId;
        mTargetDecal = decal;
        decal.bitmap = null;
        decal.state = 0;
        decal.state_origin = 0;
        initBtnWidth(decal);
        decal.w = bitmapRectWidth * 1.0f / mRectF.width();
        decal.h = (bitmapRectWidth / 2f) / mRectF.height();
        decal.x = (x / mRectF.width()) - decal.w / 2;
        decal.y = (y / mRectF.height()) - decal.h / 2;
        Logger.INSTANCE.d("decal.x=" + decal.x);
        Logger.INSTANCE.d("decal.y=" + decal.y);
        Logger.INSTANCE.d("decal.w=" + decal.w);
        Logger.INSTANCE.d("decal.h=" + decal.h);
        mDecals.add(decal);
        initDecalLocations(decal);
        invalidate();
    }

    /**
     * Acts only when rectF exists, and the second assignment makes the result always twice
     * mExtraBound.
     */
    private void initBtnWidth(Decal decal) {
        if (decal != null && decal.rectF != null) {
            decal.btnHalfWidth = Math.max(decal.rectF.width(), decal.rectF.height()) / 16;
            decal.btnHalfWidth = mExtraBound * 2;
        }
    }

    /**
     * Keeps the given RectF object and rebuilds every box's pixel rect from it.
     */
    public void rectChanged(RectF rectF) {
        Logger.INSTANCE.d("rectChanged()");
        this.mRectF = rectF;
        initDecalLocations();
        invalidate();
    }

    public void setExtraBottom(int extraBottom) {
        this.mExtraBottom = extraBottom;
    }

    private float mInitScale;


    /**
     * The first non-zero scale is the baseline and later calls store the ratio to it; for example,
     * 2.0 then 3.0 gives 1.5.
     */
    public void scaleChanged(float scale) {
        if (mInitScale == 0) {
            mInitScale = scale;
        } else {
            mMultipleScale = scale / mInitScale;
        }
    }


    /**
     * The rect is emptied first, so without an image area the box stays empty and onDraw skips it.
     * Example: area left 0 and width 720, x=0.45 and w=0.1 give left 324 and right 396.
     */
    private void initDecalLocations(Decal decal) {
        if (decal.rectF == null) {
            decal.rectF = new RectF();
        } else {
            decal.rectF.setEmpty();
        }
        if (mRectF == null) {
            return;
        }
        decal.rectF.left = mRectF.left + decal.x * mRectF.width();
        decal.rectF.right = decal.rectF.left + decal.w * mRectF.width();
        decal.rectF.top = mRectF.top + decal.y * mRectF.height();
        decal.rectF.bottom = decal.rectF.top + decal.h * mRectF.height();
    }

    /**
     * Same mapping as the single-box version, applied to every box including deleted ones.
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

            Logger.INSTANCE.d("decal.x=" + decal.x);
            Logger.INSTANCE.d("decal.y=" + decal.y);
            Logger.INSTANCE.d("decal.w=" + decal.w);
            Logger.INSTANCE.d("decal.h=" + decal.h);
        }
    }


    //获取在哪个范围之内
    private Decal targetDecal(float x, float y) {
        // Hit test that sets STATE as a side effect. For the highlighted box, the scale handle and
        // then the close handle are checked before its body, so touching a highlighted corner
        // resizes or deletes instead of dragging.
        if (mDecals.size() > 0) {
            for (int i = (mDecals.size() - 1); i >= 0; i--) {
                Decal decal = mDecals.get(i);
                if (decal.del_status > 0) {
                    continue;
                }
                if (decal.id() == activeDecalId && zoomCheck(decal, x, y)) {
                    STATE = STATE_ZOOM;
                    return decal;
                }
                if (decal.id() == activeDecalId && deleteCheck(decal, x, y)) {
                    STATE = STATE_DELETE;
                    return decal;
                }
                boolean contains = decal.rectF != null && decal.rectF.contains(x, y);
                if (contains) {
                    STATE = STATE_DRAG;
                    return decal;
                }
            }
        }
        return null;
    }

    /**
     * True when scaling would bring the box below 72 pixels in either dimension, or below fixed
     * fractions when there is no image area.
     */
    private boolean zoomEdgeCheck(Decal decal, float scale) {
        if (mRectF != null) {
            return decal.w * scale < (72f / mRectF.width()) || decal.h * scale < (72f / mRectF.height());
        } else {
            return decal.w * scale < (0.1f) || decal.h * scale < (0.05f);
        }
    }

    /**
     * Returns true if shifting the target by dx and dy would bring any side within mExtraBound of
     * the allowed area. That area is the overlap of the view (less mExtraBottom) and the image
     * area. It shifts all four sides even for zoom. Example: mExtraBound 12, box left 15 and dx -4
     * give 11 <= 12, so the move is refused and the anchor stays put.
     */
    private boolean edgeCheck(float dx, float dy) {
        RectF rectF = mTargetDecal.rectF;
        // 超出边界，不复位，
        if (rectF.left + dx <= Math.max((float) 0, mRectF.left) + mExtraBound) {
            return true;
        } else if (rectF.right + dx >= Math.min((float) getMeasuredWidth(), mRectF.right) - mExtraBound) {
            return true;
        }
        if (rectF.top + dy <= Math.max((float) 0, mRectF.top) + mExtraBound) {
            return true;
        } else if (rectF.bottom + dy >= Math.min((float) (getMeasuredHeight() - mExtraBottom), mRectF.bottom) - mExtraBound) {
            return true;
        }
        return false;

    }

    /**
     * Hit when the touch lies within btnHalfWidth of the top-left corner, with the distance
     * truncated to int. Example: corner (100,100) and touch (110,110) give d=14, a hit when the
     * half-width is 24. rectF must be set.
     */
    private boolean deleteCheck(Decal decal, float x, float y) {
        if (decal != null) {
            float cx = decal.rectF.left;
            float cy = decal.rectF.top;
            int d = (int) (Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2)));
            if (d < this.btnHalfWidth(decal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same circular test around the bottom-right corner, where the scale handle is drawn.
     */
    private boolean zoomCheck(Decal decal, float x, float y) {
        if (decal != null) {
            float cx = decal.rectF.right;
            float cy = decal.rectF.bottom;
            int d = (int) (Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2)));
            if (d < this.btnHalfWidth(decal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Point from which move deltas are measured; it is set on down and moved only after a move is
     * applied, so refused moves add up.
     */
    private float anchorX;
    private float anchorY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.INSTANCE.d("onTouchEvent()");
        // Touch is handled only once an image area exists, the view is active and adding is
        // enabled.
        if (mRectF == null || !mActive || !enableAddDecal)
            return false;
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                anchorX = event.getX();
                anchorY = event.getY();
                mMoved = false;
                mNormalMoved = false;
                STATE = 0;
                mTargetDecal = targetDecal(anchorX, anchorY);
                Logger.INSTANCE.d("mTargetDecal!=null?" + (mTargetDecal != null) + ",STATE=" + STATE);
                // Always true here because enableAddDecal is true, so the view claims the gesture
                // even on empty space.
                return enableAddDecal || mTargetDecal != null;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                float dx = x - anchorX;
                float dy = y - anchorY;

                // Overwritten on each move, so it reflects only the latest distance from the
                // anchor.
                mNormalMoved = Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                boolean moved = Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                if (mTargetDecal != null) {
                    boolean edge = edgeCheck(dx, dy);
                    boolean valid = moved && !edge;
                    if (mTargetDecal != null && STATE > STATE_DELETE && valid) {
                        mMoved = true;
                        if (STATE == STATE_DRAG) {
                            // Pixels become fractions; for example, dx 36 on a width of 720 adds
                            // 0.05 to x.
                            mTargetDecal.x += (dx / mRectF.width());
                            mTargetDecal.y += (dy / mRectF.height());
                            mTargetDecal.rect_change_status = 1;
                        } else if (STATE == STATE_ZOOM) {
                            // Since w*(1+dx/(w*W)) equals w+dx/W, the right edge follows the
                            // finger. Example: w=0.1, W=720 and dx=36 give a factor of 1.5 and a
                            // new w of 0.15, which is 108 px. A change is kept only while the
                            // result stays above the slop fraction.
                            float deltaChangeX = dx / (mTargetDecal.w * mRectF.width());
                            float deltaChangeY = dy / (mTargetDecal.h * mRectF.height());

                            Logger.INSTANCE.d("mTargetDecal.w * (1+deltaChangeX)=" + (mTargetDecal.w * (1 + deltaChangeX)));
                            if (mTargetDecal.w * (1 + deltaChangeX) > horizontalSlop) {
                                mTargetDecal.w *= (1 + deltaChangeX);
                            }
                            Logger.INSTANCE.d("mTargetDecal.h * (1+deltaChangeY)=" + (mTargetDecal.h * (1 + deltaChangeY)));
                            if (mTargetDecal.h * (1 + deltaChangeY) > verticalSlop) {
                                mTargetDecal.h *= (1 + deltaChangeY);
                            }
                            //真正的主动改变了矩形大小才算有变化
                            mTargetDecal.rect_change_status = 1;
                        }
                        // The moved box becomes highlighted, all rects are rebuilt and the anchor
                        // moves, so the next delta is incremental.
                        activeDecalId = mTargetDecal.id();
                        initDecalLocations();
                        anchorX = x;
                        anchorY = y;
                        invalidate();
                    }
                } else {
                    // A slop-sized move on empty space is not reported as handled, and the set
                    // mNormalMoved stops the later up from adding a box.
                    if (mNormalMoved && enableAddDecal) {
                        return false;
                    }
                }

            }
            break;
            case MotionEvent.ACTION_UP: {
                // Only a gesture that changed no box can delete or tap. Deleting needs both down
                // and up on the close handle.
                if (!mMoved) {
                    float x = event.getX();
                    float y = event.getY();

                    if (STATE == STATE_DELETE && deleteCheck(mTargetDecal, x, y)) {
                        removeDecal(mTargetDecal);
                    } else {
                        if (!mNormalMoved && enableAddDecal) {
                            addDecal(x, y);
                        }
                    }

                }
                // The listener hears every up that did not start on a close handle, drags
                // included, with the current target, which may be null.
                if (enableAddDecal && STATE != STATE_DELETE) {
                    onDecalClicked(mTargetDecal);
                }
                STATE = 0;
            }
            break;
        }
        return true;
    }

    private OnRectClickListener rectClickListener;

    public void setOnRectClickListener(OnRectClickListener listener) {
        this.rectClickListener = listener;
    }

    private void onDecalClicked(Decal decal) {
        if (rectClickListener != null) {
            rectClickListener.click(decal);
        }
    }

    /**
     * Returns the last targeted box; it is null after a delete, or after a down on empty space
     * that was not followed by a tap selection or creation.
     */
    public Decal getActiveDecal() {
        return mTargetDecal;
    }

    public interface OnRectClickListener {
        void click(Decal decal);
    }

    /**
     * Only flags the box; it stays in the list, hidden from drawing and hit tests, until updateIds
     * removes it.
     */
    private void removeDecal(Decal d) {
        if (d != null) {
            d.del_status = 1;
            mTargetDecal = null;
            activeDecalId = -1;
            invalidate();
        }
    }

    /**
     * Half-size of the corner handles, never below twice mExtraBound and stored back when rectF
     * exists; callers pass a non-null box.
     */
    private float btnHalfWidth(Decal decal) {
        if (decal != null && decal.rectF != null) {
            decal.btnHalfWidth = Math.max(decal.btnHalfWidth, mExtraBound * 2);
        }
        return Math.max(decal.btnHalfWidth, mExtraBound * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed once from the view size. Example: a width of 1080 and twice mExtraBound at 24
        // give 48/1080, about 0.044.
        if (horizontalSlop < 0 || verticalSlop < 0) {
            horizontalSlop = (mExtraBound * 2 * 2f) / getWidth();
            verticalSlop = (mExtraBound * 2f) / getHeight();
        }
        if (mDecals == null || mDecals.size() <= 0) {
            return;
        }
        for (Decal decal : mDecals) {
            // Skips boxes without a usable pixel rect and boxes flagged deleted.
            if (decal.rectF == null || decal.rectF.isEmpty() || decal.del_status > 0) {
                continue;
            }
            if (decal.bitmap != null) {
                canvas.drawBitmap(decal.bitmap, null, decal.rectF, mPaintForBitmap);
            }
            boolean isActiveDecal = activeDecalId == decal.id();
            //画矩形
            canvas.drawRect(decal.rectF, paintForRectSolid);
            if (isActiveDecal) {
                canvas.drawRoundRect(decal.rectF, _4dp, _4dp, paintForActiveRectStroke);
            } else {
                canvas.drawRoundRect(decal.rectF, _4dp, _4dp, paintForInActiveRectStroke);
            }
            float btnHalfWidth = btnHalfWidth(decal);
            Logger.INSTANCE.d("btnHalfWidth=" + btnHalfWidth);
            if (isActiveDecal) {
                // The handles are squares of side 2*btnHalfWidth centred on the top-left (close)
                // and bottom-right (scale) corners.
                mCloseRectF.left = decal.rectF.left - btnHalfWidth;
                mCloseRectF.right = decal.rectF.left + btnHalfWidth;
                mCloseRectF.top = decal.rectF.top - btnHalfWidth;
                mCloseRectF.bottom = decal.rectF.top + btnHalfWidth;
                canvas.drawBitmap(mCloseBitmap, null, mCloseRectF, mPaintForBitmap);

                mScaleRectF.left = decal.rectF.right - btnHalfWidth;
                mScaleRectF.right = decal.rectF.right + btnHalfWidth;
                mScaleRectF.top = decal.rectF.bottom - btnHalfWidth;
                mScaleRectF.bottom = decal.rectF.bottom + btnHalfWidth;
                canvas.drawBitmap(mScaleBitmap, null, mScaleRectF, mPaintForBitmap);
            }
            if (decal.state > 0) {
                RectF rect = decal.rectF;
                // Example: a 200x50 box gives a 50 px marker, and a 300x200 box is capped at 72.
                float width = Math.min(rightBitmapWidth * 1f, Math.min(rect.width(), rect.height()));
                if (decal.state == 1) {
                    mRightRectF.left = rect.right - width;
                    mRightRectF.right = rect.right;
                    mRightRectF.top = rect.bottom - width;
                    mRightRectF.bottom = rect.bottom;
                } else if (decal.state == 2) {
                    mRightRectF.left = rect.centerX() - width / 2;
                    mRightRectF.right = rect.centerX() + width / 2;
                    mRightRectF.top = rect.centerY() - width / 2;
                    mRightRectF.bottom = rect.centerY() + width / 2;
                }
                Bitmap bitmap = decal.state == 1 ? mRightBitmap : mErrorBitmap;
                canvas.drawBitmap(bitmap, null, mRightRectF, mPaintForBitmap);

            }


        }
    }

    /**
     * Mutable box record. x, y, w and h are fractions of the image area, and rectF is their pixel
     * form built by initDecalLocations.
     */
    public static class Decal {
        @Expose
        public Bitmap bitmap;

        /**
         * Local id for tapped boxes; it stays 0 for boxes loaded from the server.
         */
        public int fakeId;
        public int id;
        public float x;
        public float y;
        public float w;
        public float h;
        public RectF rectF;
        /**
         * Current mark; state_origin is the baseline saved at load or at updateIds.
         */
        public int state = 0;
        public int state_origin = 0;// 0: no label, 1: right ,2: error
        public float btnHalfWidth;
        /**
         * 框的删除态，0：正常，1：删除
         */
        public int del_status = 0;
        /**
         * 矩形框是否真正的发生了改变
         */
        public int rect_change_status = 0;

        /**
         * Example: id 0 and fakeId 200000001 return the fakeId; once updateIds sets id 57, it
         * returns 57.
         */
        public int id() {
            return id > 0 ? id : fakeId;
        }

        /**
         * True when the current mark differs from the baseline; for example, origin 1 and state 2
         * return true.
         */
        public boolean stateChanged() {
            if (state_origin == 0 && state > 0) {
                return true;
            }
            return state != state_origin;
        }
    }

}
