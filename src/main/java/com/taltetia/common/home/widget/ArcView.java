/*
 * Draws a white mask with an arched hole in it. Each frame fills a cached offscreen bitmap with
 * the mask colour, erases the circle segment through both top corners and the bottom centre so
 * that part turns transparent, and copies the bitmap onto the view, leaving only the lower corners
 * white.
 */
package com.taltetia.common.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.util.Logger;

public class ArcView extends View {

    private Paint mEraser;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mMaskColour = Color.parseColor("#FFFFFF");
    private Paint mBitmapPaint;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mEraser = new Paint();
        mEraser.setColor(Color.WHITE);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));// 值为所需实现的功能，PorterDuff.Mode为枚举类型
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 画bitmap的画笔
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content gets the full size the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);// 通过该方法设置View的宽高
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The bitmap is rebuilt, with the old one recycled, only when it is missing or the
        // measured size has changed.
        if (mBitmap == null || mCanvas == null
                || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mCanvas.drawColor(mMaskColour);

        // r is the radius of the circle through both top corners that touches the bottom centre,
        // from (w/2)^2 + (r-h)^2 = r^2; for example, width 400 and height 100 give r = 200 + 50 =
        // 250.
        float r = width * width * 1.0F / 8.0F / height + height * 1.0F / 2.0F;
        // p is the angle of the top-right corner seen from the circle centre, with angles running
        // clockwise from 3 o'clock; in the example asin(150/250) is about 36.87 degrees, and the
        // sweep of 180 - 2p, about 106.26, ends at the top-left corner.
        double p = Math.asin((r - height) / r);
        // 确定一个矩形区域，这个区域表示就是将要绘制的椭圆（或圆），或者圆弧所在的椭圆（圆）
        RectF arcRectF = new RectF(width * 1.0F / 2 - r, height - 2f * r,
                width * 1.0F / 2 + r, height);
        Logger.d("半径：" + r);
        Logger.d("区域：" + arcRectF);
        // 然后用擦除画笔画圆弧
        float start = (float) (p * 180 / Math.PI);// 起始角
        Logger.d("起始角度：" + start);
        float sweepAngle = (float) ((Math.PI - 2 * p) * 180 / Math.PI);// 扫过的角
        Logger.d("扫过角度：" + sweepAngle);
        mCanvas.drawArc(arcRectF, start, sweepAngle, false, mEraser);

        canvas.drawBitmap(mBitmap, 0, 0, null);
    }
}
