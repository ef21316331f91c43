/*
 * Draws a full-size translucent mask with rounded transparent holes over chosen rectangles, and
 * turns a tap inside a hole into that hole's click callback. Rectangles and listeners live in two
 * parallel lists filled by the add and highLight methods. onDraw paints the mask into an offscreen
 * bitmap and erases each rectangle from it. onTouchEvent separates taps from drags and passes tap
 * points to handleClickEvent, which finds the matching index, while reset or destroy empty both
 * lists.
 */
package com.taltetia.common.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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

/**
 * Description:  教程背景视图
 */
public class GuideBackgroundView extends View {

    /**
     * True from ACTION_DOWN until the finger moves past the slop on either axis; ACTION_UP counts
     * as a tap only while it is still true.
     */
    private boolean   mClick        = true;
    private float     mLocX;
    private float     mLocY;
    private int       mTouchSlop    = ViewConfiguration.getTouchSlop();//记录系统所能识别的滑动的最小距离

    private int mPadding;
    private int mRadius     = ScreenUtil.dp2px(8);
    /**
     * Fills the whole bitmap on each draw before the holes are cut.
     */
    private int mMaskColour = Color.parseColor("#CC000000");

    /**
     * The CLEAR transfer mode sets every bitmap pixel it covers to fully transparent, which is
     * what cuts the holes.
     */
    private Paint  mEraser;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Paint  mBitmapPaint;

    private List<RectF>                 mHighlights;//需要高亮的方框集合
    /**
     * Parallel to mHighlights: the listener at index i belongs to the rectangle at index i, and
     * handleClickEvent depends on both lists having the same length.
     */
    private List<View.OnClickListener> mViewListener;//方框点击事件

    public GuideBackgroundView(Context context) {
        this(context, null);
    }

    public GuideBackgroundView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public GuideBackgroundView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    /**
     * Takes both spec sizes as they are, whatever the mode, so the view fills the space its parent
     * offers; onDraw sizes its bitmap from this result.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private void init() {
        mHighlights = new ArrayList<>();
        mViewListener = new ArrayList<>();
        mEraser = new Paint();
        mEraser.setColor(Color.WHITE);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
    }

    private void handleClickEvent(float x, float y) {
        // Nothing fires unless both lists are non-empty and equal in length, since index i of one
        // must pair with index i of the other.
        if (ListUtils.isEmpty(mHighlights) || ListUtils.isEmpty(mViewListener)
            || mHighlights.size() != mViewListener.size()) {
            return;
        }
        for (int i = 0; i < mHighlights.size(); ++i) {
            // The first rectangle in insertion order that contains the point and has a non-null
            // listener wins; a null listener lets the search go on to later, overlapping
            // rectangles. The listener receives null instead of a view.
            if (mHighlights.get(i).contains(x, y)) {
                OnClickListener listener = mViewListener.get(i);
                if (listener != null) {
                    listener.onClick(null);
                    break;
                }
            }
        }
    }

    /**
     * Empties the target lists, then detaches the view when its parent is a ViewGroup; a null view
     * is ignored.
     */
    public static void destroy(GuideBackgroundView view) {
        if (view == null) return;
        view.reset();
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClick = true;
                mLocX = event.getX();
                mLocY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //获得ACTION_UP之前ACTION_MOVE过程的偏移量x,y
                float mtempMoveX = Math.abs(mLocX - event.getX());
                float mtempMoveY = Math.abs(mLocY - event.getY());
                //如果ACTION_UP之前存在偏移量,就需要重新判定是否点击事件还是拖拽事件
                if (mtempMoveX > mTouchSlop || mtempMoveY > mTouchSlop) {
                    mClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                //如果没有偏移量,则认为是点击事件
                if (mClick) {
                    handleClickEvent(event.getX(), event.getY());
                }
                break;
        }
        // Every event is consumed, including the DOWN that starts a gesture, so nothing underneath
        // the mask receives touches.
        return true;
    }

    public void addTargetView(RectF pos, boolean refresh, View.OnClickListener clicked) {
        addTargetRect(pos, refresh, clicked);
    }


    /**
     * Does not invalidate, so holes already drawn stay visible until the next draw.
     */
    public void reset() {
        if (mHighlights != null) {
            mHighlights.clear();
        }

        if (mViewListener != null) {
            mViewListener.clear();
        }
    }


    public void addTargetRect(RectF pos, boolean refresh, View.OnClickListener clicked) {
        mHighlights.add(pos);
        mViewListener.add(clicked);
        if (refresh) invalidate();
    }

    public void highLight(View view, boolean refresh, int dx, int offset, View.OnClickListener clicked) {
        // Drops all earlier targets so only this view's rectangle remains highlighted.
        mHighlights.clear();
        mViewListener.clear();
        addTargetView(view, refresh, dx, offset, clicked);
    }


    public void addTargetView(View view, boolean refresh, int dx, int offset, View.OnClickListener clicked) {
        // Example: a 50×20 view at screen position (100, 300) with offset 4 and dx -10 gives left
        // 96, top 286, right 154, bottom 314; offset widens every side and dx only shifts the
        // rectangle vertically.
        int[] loc1 = new int[2];
        view.getLocationOnScreen(loc1);
        float left = loc1[0];
        float top = loc1[1];

        RectF pos = new RectF();
        pos.left = left - offset;
        pos.top = top - offset + dx;
        pos.right = pos.left + view.getMeasuredWidth() + offset * 2;
        pos.bottom = pos.top + view.getMeasuredHeight() + offset * 2;
        addTargetRect(pos, refresh, clicked);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // The bitmap is made at the measured size and made again whenever that size changes.
        if (mBitmap == null || mCanvas == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) mBitmap.recycle();
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        //这里绘制，利用Canvas的重复绘制，一个Bitmap上绘制内容，
        // 一部分完全透明，一部分添加黑色半透明
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColour);

        if (!ListUtils.isEmpty(mHighlights)) {
            for (RectF pos : mHighlights) {
                mCanvas.drawRoundRect(pos, mRadius, mRadius, mEraser);
            }
        }

        // Drawing the finished bitmap without a paint keeps its transparent holes, so whatever
        // lies behind this view shows through them.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }


    public static class Location {
        public float X;
        public float Y;
        public float x;
        public float y;

        public Location(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Location() {}
    }
}
