/*
 * Outlines a list of fractional rectangles over an image fitted inside the view. Each rectangle is
 * drawn with a thicker stroke, and the fitted image bounds with a thinner one. setRects stores the
 * rects and the image's pixel size, and onDraw maps them through translate on every draw using the
 * current measured size.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.bean.test.TestRect;

import java.util.ArrayList;
import java.util.List;

public class MarkView extends View {
    private List<TestRect> mRects = new ArrayList<>();
    private int width, height;//现在真实的图片的宽度高度
    private Paint mRectPaint, mRectPaintOuter;

    public MarkView(Context context) {
        super(context);
        init();
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(Color.parseColor("#FF0000"));
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(5);

        mRectPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaintOuter.setColor(Color.parseColor("#0000FF"));
        mRectPaintOuter.setStyle(Paint.Style.STROKE);
        mRectPaintOuter.setStrokeWidth(2);
    }

    /**
     * Arguments come height before width. Nothing is redrawn here; the caller must invalidate for
     * the new rects to show.
     */
    public void setRects(List<TestRect> datas, int height, int width) {
        mRects = datas;
        this.width = width;
        this.height = height;
    }

    /**
     * Fits the image into the view and maps the fractional rects onto it, appending the image
     * bounds as the last entry. An image taller than 9:16 gets side margins: a 1080x1920 view with
     * a 1000x2000 image gives newWidth 960 and xoffset 60. Otherwise it gets top and bottom
     * margins: a 2160x2880 image gives newHeight 1440 and yoffset 240.
     */
    private List<RectF> translate(List<TestRect> datas) {
        List<RectF> rlist = new ArrayList<>();
        int vheight = getMeasuredHeight();
        int vwidth = getMeasuredWidth();

        //图片宽高比与9:16比较，决定横向还是纵向留边
        boolean isFull = (float) (height * 1.0 / width * 9) > 16;
        int newHeight = vheight;
        int newWidth = vwidth;
        int xoffset = 0;
        int yoffset = 0;
        if (isFull) {
            // Scales the image to the view height while keeping its ratio; the leftover width is
            // split evenly into left and right margins.
            newWidth = (int) (width / (height * 1.0 / vheight));
            xoffset = (vwidth - newWidth) / 2;
        } else {
            newHeight = (int) (height / (width * 1.0 / vwidth));
            yoffset = (vheight - newHeight) / 2;
        }

        for (TestRect mrect : datas) {
            // pleft, ptop, pwidth and pheight are fractions of the fitted image, shifted by the
            // margins: with newWidth 960, xoffset 60 and pleft 0.5, left is 540.
            float left = mrect.pleft * newWidth + xoffset;
            float top = mrect.ptop * newHeight + yoffset;
            float right = left + mrect.pwidth * newWidth;
            float bottom = top + mrect.pheight * newHeight;
            rlist.add(new RectF(left, top, right, bottom));
        }

        rlist.add(new RectF(xoffset, yoffset, xoffset + newWidth, yoffset + newHeight));

        return rlist;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for null or empty rects, not even the image outline.
        if (mRects == null || mRects.size() == 0) return;

        List<RectF> rects = translate(mRects);

        // Stops one short of the end because translate appends the image bounds last; that entry
        // gets the outer paint below.
        for (int i = 0; i < rects.size() - 1; i++) {
            RectF rect = rects.get(i);
            canvas.drawRect(rect, mRectPaint);
        }

        canvas.drawRect(rects.get(rects.size() - 1), mRectPaintOuter);
    }
}
