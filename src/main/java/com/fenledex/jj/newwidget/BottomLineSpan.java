/*
 * Draws the covered text in its own color over a 4px underline in a second color. In single mode
 * the line spans the whole measured width. In multi mode it is split into one segment per
 * character, with 8px gaps between segments. draw changes the shared host paint's color and stroke
 * width and restores both before returning.
 */
package com.fenledex.jj.newwidget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class BottomLineSpan extends ReplacementSpan {
    /**
     * int 文本颜色
     */
    private int mTextColor;

    /**
     * int 底线颜色
     */
    private int mBottomLineColor;

    /**
     * boolean 是否支持多词划线（多个单词的划线间会存在GAP）
     */
    private boolean mContainsSeparate = false;
    private int mFlag;

    /**
     * int GAP 默认空隙
     */
    private static final int GAP = 8;

    /**
     * int BOTTOM_LINE 不分段时的划线段数
     */
    private static final int BOTTOM_LINE = 1;

    public BottomLineSpan() {
        this.mTextColor = Color.RED;
        this.mBottomLineColor = Color.RED;
    }

    public BottomLineSpan(int textColor, int bottomLineColor) {
        this.mTextColor = textColor;//文本字体颜色
        this.mBottomLineColor = bottomLineColor;//底线颜色
    }

    public BottomLineSpan(int textColor, int bottomLineColor, boolean multi) {
        this.mTextColor = textColor;//文本字体颜色
        this.mBottomLineColor = bottomLineColor;//底线颜色
        this.mContainsSeparate = multi;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports the width the host paint gives the covered range, so the layout reserves the
        // same space as for the unstyled text.
        return (int) paint.measureText(text, start, end);//测量文字宽度
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originColor = paint.getColor();//保存画笔原来的颜色，绘制完成后恢复
        paint.setColor(mBottomLineColor);//底线颜色

        int alltxtW = (int) paint.measureText(text, start, end);//测量开始到中止的宽度，用于画底线 并且如果是单线的话用于直接画的宽度~~~
        float orgStrokeWidth = paint.getStrokeWidth();//保存原来的线宽，绘制完成后恢复
        paint.setStrokeWidth(4.0f);//这样才能多词（由很多的Span组成）设置一样的宽度
        // count is the number of segments and t is the number of gaps between them.
        int count = (mContainsSeparate) ? (end - start) : BOTTOM_LINE;
        int t = count - BOTTOM_LINE;
        if (t == 0) {//单线划线
            canvas.drawLine(x, bottom - 2, x + alltxtW, bottom - 2, paint);
        } else {
            // The arithmetic is integer division before the float assignment. For example, 100px
            // across 3 characters gives (100 - 2*8)/3 = 28, so the segments are 28, gap, 28, gap,
            // 28 and end at 100.
            float lineW = (alltxtW - t * GAP) / count;
            float startX = x;
            for (int i = 0; i < count; i++) {//按字符逐个划线，每段之间留出GAP
                float endX = startX + lineW;
                canvas.drawLine(startX, bottom - 2, endX, bottom - 2, paint);
                startX = endX + (i == t ? 0 : GAP);//最后一次没有GAP
            }
        }
        paint.setStrokeWidth(orgStrokeWidth);
        // The text is drawn after the line so it sits on top of it.
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(originColor);
    }
}
