/*
 * Dims the whole view with a translucent mask, cuts rounded transparent holes over each registered
 * rectangle, and reports taps that land inside a hole. addHighlight stores a rectangle and its
 * listener in two parallel lists at the same index. onDraw paints the mask and holes into an
 * offscreen bitmap, then copies it to the screen. onTouchEvent treats a down followed by an up,
 * with no move beyond the touch slop, as a tap, and handleClickEvent maps it to the index of the
 * hole it hit.
 */
package com.taltetia.common.homework.widget;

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

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件触摸
 */
public class HighlightView extends View {
    /**
     * Mask painted over everything not covered by a highlight; the alpha byte makes it translucent
     * so content below stays faintly visible.
     */
    private int mMaskColour = Color.parseColor("#80000000");
    private List<RectF> mHighlights;
    /**
     * Must stay the same length as mHighlights, because handleClickEvent ignores all taps while
     * the two sizes differ.
     */
    private List<OnClickListener> mViewListener; //和highlights 一一配对的 点击事件
    private Paint mEraser;
    private int mRadius = ScreenUtil.dp2px(8);
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private float mLocX;
    private float mLocY;
    private int mTouchSlop;
    /**
     * Set to true on every down and set to false once the finger drifts past mTouchSlop, so only
     * near-stationary taps reach handleClickEvent.
     */
    private boolean mClick = true;

    public HighlightView(Context context) {
        this(context, null);
    }

    public HighlightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mHighlights = new ArrayList<>();
        mViewListener = new ArrayList<>();
        mEraser = new Paint();
        mEraser.setColor(Color.WHITE);
        // CLEAR mode makes every pixel this paint covers fully transparent, which punches the
        // holes in the mask.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The rectangle is used as given, in this view's coordinates; with refresh false the new hole
     * shows only on the next redraw.
     */
    public void addHighlight(RectF rectF, boolean refresh, OnClickListener l) {
        mHighlights.add(rectF);
        mViewListener.add(l);
        if (refresh) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mClick = true;
                mLocX = event.getX();
                mLocY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone exceeding the slop cancels the tap, e.g. a slop of 16 px and a
                // 20 px sideways drift cancels it even with no vertical drift.
                if (Math.abs(mLocX - event.getX()) > mTouchSlop || Math.abs(mLocY - event.getY()) > mTouchSlop) {
                    mClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 点击高亮区域
                if (mClick) {
                    handleClickEvent(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP of the gesture coming to this view, and also
        // stops touches from passing through the mask.
        return true;
    }

    private void handleClickEvent(float x, float y) {

        if (ListUtils.isEmpty(mHighlights) || ListUtils.isEmpty(mViewListener))
            return;
        if (mHighlights.size() != mViewListener.size())
            return;
        for (int i = 0; i < mHighlights.size(); i++) {
            // Rectangles are tested in the order they were added; the first one that contains the
            // point and has a non-null listener gets the click and ends the search, while a hit
            // with a null listener lets later ones be tried.
            if (mHighlights.get(i).contains(x, y)) {
                OnClickListener listener = mViewListener.get(i);
                if (listener != null) {
                    listener.onClick(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ListUtils.isEmpty(mHighlights))
            return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The bitmap is created on the first draw that has highlights, and recreated whenever
        // the measured size changes.
        if (mBitmap == null || mCanvas == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            // Releases the old bitmap's pixels before a bitmap of the new size replaces it.
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // The offscreen bitmap is wiped to transparent first so holes from the previous frame do
        // not survive when highlights change.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColour);
        if (!ListUtils.isEmpty(mHighlights)) {
            for (RectF highlight : mHighlights) {
                mCanvas.drawRoundRect(highlight, mRadius, mRadius, mEraser);
            }
        }
        // Drawing the finished bitmap, rather than clearing on the view's canvas, keeps the holes
        // transparent so the content beneath the view shows through.
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    public interface OnClickListener {
        void onClick(int pos);
    }
}
