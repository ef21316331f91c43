/*
 * Records finger strokes as path actions whose points are stored as fractions of a writing
 * rectangle, then replays them against the current rectangle on every draw so the ink follows the
 * area as it moves or resizes. A touch down appends a MoveAction and each move appends a
 * QuadAction to the list keyed by the active rectangle, and onDraw folds every list into one Path.
 * setRect must be called first, because with a null rectangle both touch and draw return early.
 */
package com.taltetia.common.base.widget.writting;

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

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.widget.writting.action.Action;
import com.taltetia.common.base.widget.writting.action.MoveAction;
import com.taltetia.common.base.widget.writting.action.QuadAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HandWrittingView extends View {
    /**
     * mStartX and mStartY hold -1 until the first touch; STROKE_WIDTH is the base width that
     * onDraw scales.
     */
    private float mStartX = -1, mStartY = -1, mLastX, mLastY, STROKE_WIDTH = 3f;
    private boolean mDrawable = true;
    /**
     * RectF equals and hashCode compare coordinates, so touches made under an equal rectangle
     * share one list.
     */
    private Map<RectF, List<Action>> mPaths = new HashMap<>();//包含当前所有hanwritten笔迹
    private Path mPath, mDrawingPath;//用于记录当前正在书写的笔迹
    private Paint mPaint;
    private Xfermode mXferModeDraw;
    /**
     * Both hold -1 until setRect runs, and -1 turns off width scaling in onDraw; clear puts them
     * back to -1 so the next setRect records a new original.
     */
    private float mOriginalScale = -1, mCurrentScale = -1;//原始比例

    public HandWrittingView(Context context) {
        super(context);
        init();
    }

    public HandWrittingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandWrittingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * 总共写入的笔迹的矩形范围
     */
    private RectF mWrittingRect = new RectF(Float.MAX_VALUE,Float.MAX_VALUE,Float.MIN_NORMAL,Float.MIN_NORMAL);

    private void resetHandwritingRect(){
        mWrittingRect.top = Float.MAX_VALUE;
        mWrittingRect.left = Float.MAX_VALUE;
        mWrittingRect.right = Float.MIN_NORMAL;
        mWrittingRect.bottom = Float.MIN_NORMAL;
    }

    private GestureDetector mDestureDetector;

    private void init() {
        mDestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        mPaint.setColor(Color.RED);
        // SRC mode writes the stroke pixels as they are over the destination instead of blending
        // them.
        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        mPaint.setXfermode(mXferModeDraw);
    }

    public void drawable(boolean able){
        mDrawable = able;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so the view fills whatever space the parent
        // offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void clear() {
        mPaths.clear();
        resetHandwritingRect();
        mCurrentScale = -1;
        mOriginalScale = -1;
        invalidate();
    }
    public  boolean empty(){
        return  mPaths.isEmpty();
    }
    private OnDrawListener _mOnDrawListener;

    public void _setOnDrawListener(OnDrawListener onDrawListener) {
        _mOnDrawListener = onDrawListener;
    }
    public interface OnDrawListener{
        void onStartDraw();
        void onEndDraw();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaths == null || mPaths.size() <= 0)
            return;
        if (mRectRange == null)
            return;
        if (mDrawingPath == null)
            mDrawingPath = new Path();
        else
            mDrawingPath.reset();
        Set<Map.Entry<RectF, List<Action>>> entrys = mPaths.entrySet();
        for (Map.Entry<RectF, List<Action>> entry : entrys) {
            RectF rect = entry.getKey();
            List<Action> singlePaths = entry.getValue();
            if (ListUtils.isEmpty(singlePaths))
                continue;
            for (Action action : singlePaths) {
                // Every list is replayed against the current mRectRange, not its own key, with
                // scale 1, so the stored fractions map straight into the present rectangle.
                action.perform(mDrawingPath, mRectRange,1);
            }
        }

        if (!mDrawingPath.isEmpty()) {
            // Width follows the zoom ratio: base 3 with original 2 and current 3 gives 3*3/2 =
            // 4.5. Until both are positive, the last width set is kept.
            if(mCurrentScale>0&&mOriginalScale>0)
                mPaint.setStrokeWidth(STROKE_WIDTH*mCurrentScale/mOriginalScale);
            canvas.drawPath(mDrawingPath, mPaint);
        }
    }

    /**
     * 设置书写区域的矩形范围和当前缩放比例，笔迹宽度按当前比例与原始比例之比缩放
     */
    public void setRect(RectF rect, float paramsScale) {
        Logger.d("setRect:rect="+ HttpManagerNew.getInstance().getGson().toJson(rect));
        Logger.d("setRect:mCurrentScale="+mCurrentScale+",scale="+paramsScale+",mOriginalScale="+mOriginalScale);
        mRectRange = rect;
        if(mOriginalScale<0)//只在初始赋值，其他情况不能对此变量有影响
            mOriginalScale=paramsScale;
        mCurrentScale = paramsScale;
        invalidate();
    }

    public Map<RectF, List<Action>> getPaths() {
        return mPaths;
    }

    /**
     * Replaces the strokes with a copy of the given map and turns off touch drawing, which leaves
     * the view display-only. The lists inside are shared with the caller's map, and the scales are
     * left unchanged.
     */
    public void setRect(RectF rect, Map<RectF, List<Action>> path) {
        mRectRange = rect;
        mDrawable=false;
        mPaths = new HashMap<>(path);
        invalidate();
    }

    public void rollback() {
        // Drops every stroke but, unlike clear, keeps the scales and the written bounds.
        mPaths.clear();
        invalidate();
    }

    /**
     * 书写区域当前的矩形范围
     */
    private RectF mRectRange = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mDrawable)
            return false;
        int eventAction = event.getAction() & MotionEvent.ACTION_MASK;
        Logger.d("onTouchEvent mRectRange="+ mRectRange);
        if (mRectRange == null)
            return false;
        // The list is created on the first event under a rectangle, even an up or cancel that adds
        // nothing, and from then on empty() reports false.
        List<Action> actionList = mPaths.get(mRectRange);
        if (actionList == null) {
            actionList = new ArrayList<>();
            mPaths.put(mRectRange, actionList);
        }
        float x = event.getX();
        float y = event.getY();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                if(_mOnDrawListener!=null){
                    _mOnDrawListener.onStartDraw();
                }
                mStartX = x;
                mStartY = y;
                initWrittingRect(x,y);
                mLastX = x;
                mLastY = y;
                if (mPath == null) {
                    mPath = new Path();
                }
                mPath.moveTo(x, y);
                actionList.add(new MoveAction(x, y,mRectRange));
                break;
            case MotionEvent.ACTION_MOVE:
                initWrittingRect(x,y);
                // Smoothing: the previous touch is the control point and the midpoint to the new
                // touch is the end point, so last (10,10) and now (20,30) give an end of (15,20).
                // The next segment starts from that midpoint.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                actionList.add(new QuadAction(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2,mRectRange));
                mLastX = x;
                mLastY = y;
                break;
            // Up only widens the bounds and ends the stroke; it records no action.
            case MotionEvent.ACTION_UP:
                initWrittingRect(x,y);
                mLastX = x;
                mLastY = y;
                mPath = null;
                if(_mOnDrawListener!=null){
                    _mOnDrawListener.onEndDraw();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPath = null;
                if(_mOnDrawListener!=null){
                    _mOnDrawListener.onEndDraw();
                }
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
    private void initWrittingRect(float x,float y){
        // Clamps the point into the measured size, so with width 500 an x of -5 becomes 0 and 600
        // becomes 500, then widens mWrittingRect to include it.
        if(x<0){
            x=0;
        }else if(x>getMeasuredWidth()){
            x=getMeasuredWidth();
        }

        if(y<0){
            y=0;
        }else if(y>getMeasuredHeight()){
            y=getMeasuredHeight();
        }

        mWrittingRect.left = Math.min(x,mWrittingRect.left);
        mWrittingRect.right = Math.max(x,mWrittingRect.right);
        mWrittingRect.top = Math.min(y,mWrittingRect.top);
        mWrittingRect.bottom = Math.max(y,mWrittingRect.bottom);
    }
}
