/*
 * Draws a translucent dark mask over the whole view except a clear window, and maps that window
 * onto picture pixels for cropping. Each onDraw rebuilds the mask bars from the measured size and
 * resets the top and bottom margins, so the window spans the width minus the side margins and is
 * 1.4 times the width tall, centered vertically. The crop methods read the margins set by the last
 * draw.
 */
package com.fenledex.jj.newwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MaskLayerView extends View {

    private Paint mDrawRectPaint;
    /**
     * Alpha CC over black, so the area outside the window is dimmed but still visible.
     */
    private int mMaskLayerColor = Color.parseColor("#CC000000");
    private List<Rect> mRects;
    private int mScreenWidth = ScreenUtil.getScreenWidth();
    /**
     * One percent of the screen width per side, 10 px on a 1080 px screen; it is also the width of
     * the two-column divider.
     */
    private int marginLeft = (int) (mScreenWidth * 0.01);
    private int marginRight = marginLeft; //上面两个控制矩形的宽度
    /**
     * Only a starting value: initRects overwrites marginTop and marginBottom on every draw, so
     * readers before the first draw see 100.
     */
    private int marginTop = 100;//控制矩形的上下边距
    private int marginBottom = 100;
    /**
     * 2 draws the extra center divider in initRects; any other value draws none.
     */
    private int mColumn = 1;

    public MaskLayerView(Context context) {
        super(context);
        init();
    }

    public MaskLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        initPaints();
    }

    /**
     * 获取当前几分栏
     * @return
     */
    public int getCurrentColumn(){
        return mColumn;
    }

    /**
     * 改变分栏流程 单 或者 双
     * @param column
     */
    public void changeColumn(int column ){
        if (mColumn != column){
            this.mColumn = column;
            invalidate();
        }
    }

    /**
     * Returns the clear window in view coordinates; bottom uses marginTop, which equals
     * marginBottom once initRects has run.
     */
    public Rect getCroppedRect2(){
        int left,top,right,bottom;
        top = marginTop;
        left = marginLeft;
        right = getMeasuredWidth() - marginRight;
        bottom = getMeasuredHeight() - marginTop;
        return new Rect(left,top,right,bottom);
    }

    /**
     * 这里主要抠取图片并进行对应的位置的尺寸计算
     * @param picWidth
     * @param pictureHeight
     * @return
     */
    public Rect getCroppedRect(int picWidth,int pictureHeight) {
        // Scales the window size by picture size over view size and centers it on the picture,
        // which lines up because the margins are equal on opposite sides. Example: view 1080x1920,
        // picture 2160x3840, margins 10 and 204 give a 1060x1512 window, ratios 0.5, result (20,
        // 408, 2140, 3432).
        int left, top, right, bottom;
        top = marginTop;
        left = marginLeft;
        right = getMeasuredWidth() - marginRight;
        bottom = getMeasuredHeight() - marginTop;

        // originalRect and firstRect, an edge-by-edge proportional mapping, are only logged; the
        // returned rectangle is computed separately below.
        Rect originalRect = new Rect(left, top, right, bottom);
        Logger.d("originalRect:" + originalRect);
        final int w = picWidth;
        final int h = pictureHeight;
        final double ratioAccurateTop = top * 1.0 / getMeasuredHeight();
        final double ratioAccurateBottom = bottom * 1.0 / getMeasuredHeight();
        final double ratioAccurateLeft = left * 1.0 / getMeasuredWidth();
        final double ratioAccurateRight = right * 1.0 / getMeasuredWidth();

        Rect firstRect = new Rect((int) (w * ratioAccurateLeft), (int) (h * ratioAccurateTop), (int) (w * ratioAccurateRight), (int) (h * ratioAccurateBottom));
        Logger.d("firstRect:" + firstRect);

        final float ratioWidth = getMeasuredWidth() * 1.0f / w;
        final float ratioHeight = getMeasuredHeight() * 1.0f / h;

        Rect croppedRect;
        // (right - left) / 2 is integer division before the float division, so an odd window size
        // loses half a pixel first.
        croppedRect = new Rect((int) (w * 1.0f / 2 - (right - left) / 2 / ratioWidth),
                (int) (h * 1.0f / 2 - (bottom - top) / 2 / ratioHeight),
                (int) (w * 1.0f / 2 + (right - left) / 2 / ratioWidth),
                (int) (h * 1.0f / 2 + (bottom - top) / 2 / ratioHeight));
        return croppedRect;
    }

    /**
     * 初始化矩形
     */
    private void initRects(){
        if (mRects == null){
            mRects = new ArrayList<>();
        }else {
            mRects.clear();
        }
        //mRects代表遮罩绘制的区域
        int w = (int) (getMeasuredWidth() * 1.0);
        int h = (int) (w * 1.4);
        marginTop = (getHeight() - h)/2;
        marginBottom = marginTop;

        // Top and bottom bars span the full width; side bars span only the window height, so
        // corners are not painted twice.
        Rect top = new Rect();
        top.left = 0;
        top.top = 0;
        top.right = getMeasuredWidth();
        top.bottom = marginTop;
        mRects.add(top);

        Rect left = new Rect();
        left.left = 0;
        left.top = marginTop;
        left.right = marginLeft;
        left.bottom = getMeasuredHeight() - marginBottom;
        mRects.add(left);

        Rect right = new Rect();
        right.left = getMeasuredWidth() - marginRight;
        right.top = marginTop;
        right.right = getMeasuredWidth();
        right.bottom = getMeasuredHeight() - marginBottom;
        mRects.add(right);

        Rect bottom = new Rect();
        bottom.left = 0;
        bottom.top = getMeasuredHeight() - marginBottom;
        bottom.right = getMeasuredWidth();
        bottom.bottom = getMeasuredHeight();
        mRects.add(bottom);

        if (mColumn == 2){//双栏
            // Divider marginLeft wide, centered on the horizontal middle, splitting the window
            // into two columns.
            Rect vcenter = new Rect();
            vcenter.left = getMeasuredWidth()/2 - marginLeft/2;
            vcenter.top = marginTop;
            vcenter.right = getMeasuredWidth()/2 + marginLeft/2;
            vcenter.bottom = getMeasuredHeight() - marginBottom;
            mRects.add(vcenter);
        }
    }

    private void initPaints(){
        mDrawRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔颜色
        mDrawRectPaint.setColor(mMaskLayerColor);
        // 设置画笔风格-实心
        mDrawRectPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Re-wraps both sizes as EXACTLY so the measured size is whatever the parent offers in
        // every mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure( MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initRects();//初始化矩形区域的尺寸
        if (mRects != null && mRects.size() > 0){
            for (Rect each : mRects){
                canvas.drawRect(each, mDrawRectPaint);
            }
        }
    }

    /**
     * Plain holder for crop edges; the constructor order is top, left, right, bottom, unlike Rect,
     * and valid() returns true for any values.
     */
    public static class CroppedInfo {
        public int top;
        public int left;
        public int right;
        public int bottom;

        public CroppedInfo(int top, int left, int right, int bottom) {
            this.top = top;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public String toString() {
            return "CroppedInfo{" +
                    ", top=" + top +
                    ", left=" + left +
                    ", right=" + right +
                    ", bottom=" + bottom +
                    '}';
        }

        public boolean valid(){
            return true;
        }
    }
}
