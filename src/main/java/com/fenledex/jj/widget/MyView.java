/*
 * Draws three white shapes: a 240-pixel ring centred in the view, a small filled dot at the
 * centre, and a 30-pixel hollow circle at the public bubbleX and bubbleY position. Code that moves
 * the circle writes those fields and then needs invalidate() to make onDraw paint it at the new
 * position.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.R;

public class MyView extends View {
    /**圆环的画笔
     */
    public Paint mCirclePaint;
    /**中心圆的画笔
     */
    public Paint mCenterCirclePaint;
    /**动态圆的画笔，空心圆环
     */
    public Paint mDynamicCirclePaint;
    public boolean mInited;
    public Bitmap back;
    public Bitmap bubble;
    /**
     * 大圆半径为240pix,动态圆半径为30pix
     */
    public static final int mOuterCircleRadius = 240;
    public static final int mDynamicCircleRadius = 30;
    public int bubbleX;
    public int bubbleY;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paints are built once in the constructor so that onDraw, which runs on every frame,
        // allocates nothing.
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCenterCirclePaint = new Paint();
        mCenterCirclePaint.setColor(Color.WHITE);
        mCenterCirclePaint.setStrokeWidth(2);
        mCenterCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDynamicCirclePaint = new Paint();
        mDynamicCirclePaint.setColor(Color.WHITE);
        mDynamicCirclePaint.setStrokeWidth(4);
        mDynamicCirclePaint.setStyle(Paint.Style.STROKE);
        back = BitmapFactory.decodeResource(getResources(),R.drawable.back);
        bubble = BitmapFactory.decodeResource(getResources(),R.drawable.bubble);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre uses integer division of the measured size; a 720 by 720 view puts the ring's
        // centre at 360,360, so the ring spans 120 to 600 on each axis.
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2, mOuterCircleRadius,mCirclePaint);
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2, 4,mCenterCirclePaint);
        // The circle's position is in this view's pixel coordinates, so setting bubbleX to
        // getMeasuredWidth()/2 lines it up with the ring's centre.
        canvas.drawCircle(bubbleX,bubbleY, mDynamicCircleRadius,mDynamicCirclePaint);

    }
}
