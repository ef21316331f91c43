/*
 * Records finger strokes and redraws them relative to a rectangle set from outside, so the ink
 * follows that rectangle when it moves or is rescaled. onTouchEvent turns each gesture into a
 * MoveAction followed by QuadAction segments. Their coordinates are stored as fractions of the
 * current mRectRange, in a list keyed by that rectangle. onDraw replays every stored list into one
 * path against mRectRange and strokes it. setRect(rect, scale) must be called before touches are
 * recorded or anything is drawn, getPaths and setRect(rect, map) save and restore the stroke map,
 * and clear or rollback empty it.
 */
package com.jj.o5wang.bookinfo.widget.writting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.jj.o5wang.bookinfo.widget.writting.action.Action;
import com.jj.o5wang.bookinfo.widget.writting.action.MoveAction;
import com.jj.o5wang.bookinfo.widget.writting.action.QuadAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 手写视图
 **/
public class HandWrittingView extends View {

    public HandWrittingView(Context context) {
        super(context);
        init();
    }

    public HandWrittingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandWrittingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private GestureDetector mDestureDetector;
    private Paint mPaint;
    private float mStartX = -1f, mStartY = -1f;     //当前画笔开始的记录点
    /**
     * Base stroke width in pixels; onDraw multiplies it by mCurrentScale / mOriginalScale once
     * both are set.
     */
    private float STROKE_WIDTH = 3;
    /**
     * When false, onTouchEvent returns false without recording anything; the restoring form of
     * setRect turns it off.
     */
    private boolean mDrawable = true;               //是否可以书写

    private Path mPath, mDrawingPath;

    private Xfermode mXferModeDraw;

    /**
     * Stroke actions grouped by the rectangle that was current when they were drawn; RectF
     * compares by its four values, so an equal rectangle reuses the same list.
     */
    private Map<RectF, List<Action>> mPaths = new HashMap<>();

    /**
     * Scale passed to the first setRect(rect, scale) after creation or clear; -1 means not yet
     * set.
     */
    private float mOriginalScale = -1f;
    private float mCurrentScale = -1f;
    /**
     * Bounding box of touched points; left and top start at Float.MAX_VALUE and right and bottom
     * near zero, so min and max pull the edges to the first touched point.
     */
    private RectF mWrittingRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, Float.MIN_NORMAL, Float.MIN_NORMAL);

    private void resetHandwritingRect() {
        mWrittingRect.top = Float.MAX_VALUE;
        mWrittingRect.left = Float.MAX_VALUE;
        mWrittingRect.right = Float.MIN_NORMAL;
        mWrittingRect.bottom = Float.MIN_NORMAL;
    }

    private void init() {
        mDestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        });

        mPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔的样式
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        mPaint.setColor(Color.RED);

        // SRC mode writes the stroke pixels over what is beneath instead of blending with it.
        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mPaint.setXfermode((PorterDuffXfermode) mXferModeDraw);
    }


    //设置能否书写
    public void drawable(boolean canDraw) {
        this.mDrawable = canDraw;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so the view takes the full size the parent
        // offers, including for AT_MOST.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }


    /**
     * @Title: clear
     * @Description: 初始化画布
     **/
    public void clear() {
        // Unlike rollback, this also resets the bounding box and both scales, so the next
        // setRect(rect, scale) sets a new original scale.
        mPaths.clear();
        resetHandwritingRect();

        this.mCurrentScale = -1f;
        this.mOriginalScale = -1f;
        invalidate();
    }

    public boolean empty() {
        // Checks map entries, not actions: once a touch has created a list for a rectangle, this
        // returns false until clear, rollback or a restore.
        return mPaths.isEmpty();
    }

    private OnDrawListener _mOnDrawListener;

    public void _setOnDrawListener(OnDrawListener listener) {
        this._mOnDrawListener = listener;
    }

    public interface OnDrawListener {
        void onStartDraw();

        void onEndDraw();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制功能代码
        if (mPaths != null && mPaths.size() > 0 && mRectRange != null) {
            // One path is reused across frames and rebuilt from all stored actions on every draw.
            if (mDrawingPath == null) {
                mDrawingPath = new Path();
            } else {
                mDrawingPath.reset();
            }

            for (Map.Entry<RectF, List<Action>> entry : mPaths.entrySet()) {
                RectF rect = entry.getKey();
                List<Action> actions = entry.getValue();
                if (actions != null && !actions.isEmpty()) {
                    for (Action action : actions) {
                        // Every list, whatever its key, is mapped through the current mRectRange
                        // with scale 1, so the stored fractions become pixels of the present
                        // rectangle.
                        action.perform(mDrawingPath, mRectRange, 1f);
                    }
                }
            }

            if (!mDrawingPath.isEmpty()) {
                if (mCurrentScale > 0 && mOriginalScale > 0) {
                    // Example: original scale 1.5 and current scale 3 give a width of 3 * 3 / 1.5
                    // = 6 pixels.
                    mPaint.setStrokeWidth(STROKE_WIDTH * mCurrentScale / mOriginalScale);
                }
                canvas.drawPath(mDrawingPath, mPaint);
            }
        }
    }

    private RectF mRectRange;

    //注意这把两个区间都矩形变成了一个确定的范围
    public void setRect(RectF rect, float scale) {
        this.mRectRange = rect;
        // Only the first call after creation or clear fixes the original scale; later calls change
        // only the current scale, so the stroke width tracks zoom relative to that first value.
        if (this.mOriginalScale < 0) this.mOriginalScale = scale;
        this.mCurrentScale = scale;        //重置一下scale,笔的大小的不同
        invalidate();
    }

    /**
     * 用于保存
     */
    public Map<RectF, List<Action>> getPaths() {
        // Returns the live map rather than a copy, so the caller sees later strokes, and changes
        // the caller makes affect drawing.
        return mPaths;
    }

    /**
     * 用于恢复
     */
    public void setRect(RectF rect, Map<RectF, List<Action>> actions) {
        this.mRectRange = rect;
        // Restored strokes are for display only: touches are ignored until drawable(true) is
        // called.
        mDrawable = false;
        // Copies only the outer map, so later changes to the caller's map are not seen; the action
        // lists themselves are shared.
        this.mPaths = new HashMap<>(actions);
        invalidate();
    }

    /**
     * @Title: rollback
     * @Description: 回滚
     **/
    public void rollback() {
        // Leaves the scales and the bounding box unchanged; only clear resets those.
        mPaths.clear();
        invalidate();
    }

    //手写跟踪(画矩形，矩形是图片选区)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false, including on ACTION_DOWN, means this view gets no further events of
        // that gesture.
        if (!isEnabled() || !mDrawable) {
            return false;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Without a rectangle there is nothing to turn touch coordinates into fractions against.
        if (mRectRange == null) {
            return false;
        }
        // The list for the current rectangle is fetched or created before the event type is
        // checked.
        List<Action> actions = mPaths.get(mRectRange);
        if (actions == null) {
            actions = new ArrayList<>();
            mPaths.put(mRectRange, actions);
        }
        final float curX = event.getX();
        final float curY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (_mOnDrawListener != null) _mOnDrawListener.onStartDraw();
                mStartX = curX;
                mStartY = curY;
                initWrittingRect(curX, curY);
                mLastX = curX;
                mLastY = curY;
                if (mPath == null) {
                    mPath = new Path();
                }
                mPath.moveTo(curX, curY);
                actions.add(new MoveAction(curX, curY, mRectRange));
                break;
            case MotionEvent.ACTION_MOVE:
                initWrittingRect(curX, curY);
                // Uses the previous sample as the control point and the midpoint to the new sample
                // as the end point, which smooths the line. Example: last (10,10) and now (20,30)
                // give control (10,10) and end (15,20).
                mPath.quadTo(mLastX, mLastY, (curX + mLastX) / 2, (curY + mLastY) / 2);
                actions.add(new QuadAction(mLastX, mLastY, (curX + mLastX) / 2, (curY + mLastY) / 2,
                        mRectRange));

                mLastX = curX;
                mLastY = curY;
                break;
            // ACTION_UP falls through to the default break, and no action is recorded for the lift
            // point.
            case MotionEvent.ACTION_UP:
                initWrittingRect(curX, curY);
                mLastX = curX;
                mLastY = curY;
                mPath = null;
                if (_mOnDrawListener != null) _mOnDrawListener.onEndDraw();
            default:
                break;
            case MotionEvent.ACTION_CANCEL:
                mPath = null;
                if (_mOnDrawListener != null) _mOnDrawListener.onEndDraw();
                break;
        }
        //通知View重新绘制，构建好 Path 后通过这个方法来通知系统 View 重新绘制。
        invalidate();
        // Returning true for ACTION_DOWN keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    private float mLastX, mLastY;

    /**
     * Clamps the point to the measured view size, then widens mWrittingRect to include it.
     * Example: in a 500 by 300 view, (-20, 350) becomes (0, 300).
     */
    private void initWrittingRect(float x, float y) {
        if (x < 0) x = 0;
        else if (x > getMeasuredWidth())
            x = getMeasuredWidth();
        if (y < 0) y = 0;
        else if (y > getMeasuredHeight())
            y = getMeasuredHeight();

        mWrittingRect.left = Math.min(x, mWrittingRect.left);
        mWrittingRect.right = Math.max(x, mWrittingRect.right);

        mWrittingRect.top = Math.min(y, mWrittingRect.top);
        mWrittingRect.bottom = Math.max(y, mWrittingRect.bottom);
    }
}
