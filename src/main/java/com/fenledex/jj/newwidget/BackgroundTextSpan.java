/*
 * Draws a fixed string as a filled, rounded badge in place of the characters the span covers. The
 * constructor builds a blue fill paint and a white 14dp text paint. The setters change the colors
 * by resource id and convert dp sizes to pixels. Layout calls getSize, which measures the stored
 * string and caches the badge width in mWidth. draw then reuses that cached width, so it relies on
 * getSize having run for the current text size.
 */
package com.fenledex.jj.newwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.fenledex.jj.app.MyApp;

public class BackgroundTextSpan extends ReplacementSpan {
    /**
     * The badge shows this string, not the text the span replaces.
     */
    private String mText;//正文文字
    private Context mContext = MyApp.getAppContext();//上下文，用于获取资源和屏幕密度

    private int mWidth;//背景的宽

    private Paint mPaint;//背景画笔
    private TextPaint textPaint;//文字画笔

    private float mRightMargin;//背景距离右侧的距离

    private float mTextSize;//文字大小

    public BackgroundTextSpan(String text) {
        mText = text;//获取文字
        initPaint();
    }

    public void initPaint(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#1c90f9"));
        mPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        mTextSize = changeintTopx(14);
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the application
     * context.
     */
    public void setbackgroudcolor(int backgroudcolor) {
        mPaint.setColor(mContext.getResources().getColor(backgroudcolor));

    }

    public void settextcolor(int textcolor) {
        textPaint.setColor(mContext.getResources().getColor(textcolor));
    }

    public void setRightMarginDpValue(int rightMarginDpValue){
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginDpValue, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Takes a dp value; the next getSize call picks up the new size and recomputes the width.
     */
    public void setTextSize(int textSize){
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, mContext.getResources().getDisplayMetrics());
        textPaint.setTextSize(mTextSize);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // The width is the string's tight pixel bounds plus 4dp on each side. For example, 100px
        // of text at density 3 gives 100 + 2*12 = 124px. The host paint and font metrics are not
        // used here.
        Rect bounds = new Rect();
        Paint pa = new Paint();
        pa.setTextSize(mTextSize);
        pa.getTextBounds(mText, 0, mText.length(), bounds);
        float padding = changeintTopx(4);//背景的padding值
        mWidth = (int) (bounds.width() + 2 * padding);

        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();//获取字体信息
        float fontmeasure =  fontMetrics.descent - fontMetrics.ascent ;

        // Insets the badge 6px from the line's top and bottom and extends it mWidth to the right
        // of x.
        RectF rectF = new RectF(x, top + 6, x + mWidth, bottom - 6  );

        canvas.drawRoundRect(rectF, changeintTopx(4),changeintTopx(4) , mPaint);

        // The text starts after the 4dp left padding. The baseline is raised by half the space
        // left when the host paint's font height (descent minus ascent) is taken from the line
        // height. For example, a 60px line with a 40px font height lifts it by 10px.
        canvas.drawText(mText, x + changeintTopx(4), y - (bottom - top - fontmeasure) / 2, textPaint);

    }

    /**
     * Converts dp to pixels using the display metrics of the application context.
     */
    public float changeintTopx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
