/*
 * Draws a translucent rounded guide frame with thick corner brackets, centered in the view, and
 * exposes its bounds in pixels and as fractions of the view. The frame's left and right margins
 * are mHorizontalLimitPercent of the width, and its height is the remaining width times mRatio.
 * The bounds are recomputed on every onDraw, so the getters report the last drawn frame.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.util.ScreenUtil;

public class RectView extends View {

    /**
     * The fill and the outline share one rounded rect; the corner paint draws the heavier brackets
     * on top of them.
     */
    private Paint mRectStrokePaint,mRectSolidPaint, mCornerPaint;
    private Path mCornerPath = new Path();
    /**
     * Length in pixels of each bracket arm.
     */
    private int mCornerLength = ScreenUtil.dp2px(22);
    private int mRectSolidColor;
    private int mRectStrokeColor;
    private int mRadius;

    private float mRatio;   // height / width
    private float mHorizontalLimitPercent; // left and right margin as a fraction of the width
    private RectF mGuideRect;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default ratio makes the frame about 1.54 times as tall as it is wide.
        mRatio = 4f / 2.6f;
        mHorizontalLimitPercent = 0.10f;

        mRectSolidColor = Color.parseColor("#0D0BC3F2");
        mRectStrokeColor = Color.parseColor("#FF0BC3F2");
        mRadius = 12;

        mGuideRect = new RectF();
        init();
    }

    private void init() {
        mRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectStrokePaint.setColor(mRectStrokeColor);
        mRectStrokePaint.setStyle(Paint.Style.STROKE);
        mRectStrokePaint.setStrokeWidth(6f);

        mRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectSolidPaint.setColor(mRectSolidColor);
        mRectSolidPaint.setStyle(Paint.Style.FILL);

        mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCornerPaint.setColor(mRectStrokeColor);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeJoin(Paint.Join.ROUND);
        mCornerPaint.setStrokeCap(Paint.Cap.ROUND);
        mCornerPaint.setStrokeWidth(18);
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setRadius(int wh){
        this.mRadius = wh;
    }

    public float getRatio() {
        return mRatio;
    }

    public float getHorizontalLimitPercent() {
        return mHorizontalLimitPercent;
    }

    /**
     * Like setRadius, this only changes what the next onDraw computes.
     */
    public void setRatioAndHorizontalLimit(float ratio, float limit) {
        mRatio = ratio;
        mHorizontalLimitPercent = limit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as given whatever the mode, so wrap_content fills the space the
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Returns the live instance that onDraw overwrites; it is all zeros before the first draw.
     */
    public RectF getGuideRect() {
        return mGuideRect;
    }

    /**
     * Divides the last drawn frame by the measured size, giving values from 0 to 1 while the frame
     * lies inside the view.
     */
    public RectF getGuideRectPercent() {
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        RectF rect = new RectF();
        rect.top = mGuideRect.top / h;
        rect.bottom = mGuideRect.bottom / h;
        rect.left = mGuideRect.left / w;
        rect.right = mGuideRect.right / w;
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float l = left + width * mHorizontalLimitPercent;                 // 引导框左边
        float r = right - width * mHorizontalLimitPercent;                // 引导框右边
        // h is the vertical space left over around the frame. For example, width 1000, limit 0.1
        // and ratio 4/2.6 give a frame about 1231 tall, so a 1600-tall view leaves about 369 and
        // puts the top near 185. A view shorter than the frame makes h negative, and the frame
        // extends past the top and bottom.
        float h = height - (width * (1 - mHorizontalLimitPercent * 2)) * mRatio;
        float t = top + h / 2;                //引导框上边
        float b = bottom - h / 2;             //引导框下边

        RectF rectF = new RectF(l, t, r, b);
        // Cached for getGuideRect and getGuideRectPercent.
        mGuideRect.left = l;   //引导框左边
        mGuideRect.right = r;  //引导框右边
        mGuideRect.bottom = b; //引导框下边
        mGuideRect.top = t;    //引导框上边

        canvas.drawRoundRect(rectF, mRadius, mRadius, mRectSolidPaint);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mRectStrokePaint);


        // Each corner gets two arms that start at the corner and run inward along its edges. The
        // path is reset each draw so segments don't pile up.
        mCornerPath.reset();
        mCornerPath.moveTo(l, t);
        mCornerPath.lineTo(l + mCornerLength, t);
        mCornerPath.moveTo(l, t);
        mCornerPath.lineTo(l, t + mCornerLength);

        mCornerPath.moveTo(r, t);
        mCornerPath.lineTo(r - mCornerLength, t);
        mCornerPath.moveTo(r, t);
        mCornerPath.lineTo(r, t + mCornerLength);

        mCornerPath.moveTo(l, b);
        mCornerPath.lineTo(l + mCornerLength, b);
        mCornerPath.moveTo(l, b);
        mCornerPath.lineTo(l, b - mCornerLength);

        mCornerPath.moveTo(r, b);
        mCornerPath.lineTo(r - mCornerLength, b);
        mCornerPath.moveTo(r, b);
        mCornerPath.lineTo(r, b - mCornerLength);

        canvas.drawPath(mCornerPath, mCornerPaint);
    }

}
