/*
 * Draws a string as a grid of equal-size cells, one character per cell, wrapping to a new row when
 * the width runs out, and reports which character is tapped. onMeasure sizes the view from the
 * font height and the width of the first character, which every cell then uses. onDraw gets the
 * grid from getEnclosureSize, draws the cells and records their bounds in mWordLocations;
 * onTouchEvent hit-tests touches against those bounds. Optional TextInfo entries, matched by
 * character index, can hide a character, recolor it or add a colored underline.
 */
package com.fenledex.jj.dict.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.dict.bean.poet.TextInfo;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

/**
 * 文本超屏自动换行
 *
 */
public class BeisongView extends View {

    /**
     * textPaint draws the characters; enclosurePaint draws the underlines.
     */
    private Paint textPaint, enclosurePaint;
    private String mText;
    private float mTextSize;
    /**
     * Index of the character under the current touch, or -1 when no character was hit or the
     * finger moved too far.
     */
    private int mWordIndex;

    /**
     * Padding in pixels added around each character to form its cell.
     */
    private float leftPadding, rightPadding, topPadding, bottomPadding;
    /**
     * X position of the ACTION_DOWN, kept to measure horizontal drift during the gesture.
     */
    private float xCoo;
    /**
     * Maps character index to cell bounds in view coordinates. It is rebuilt on each draw and read
     * by the hit test.
     */
    private SparseArray<RectF> mWordLocations;
    private OnItemClickListener mItemClickListener;

    /**
     * Per-character styling, looked up by TextInfo.index.
     */
    private List<TextInfo> mTextInfos;

    /**
     * All three constructors set the same defaults: 4 px padding on each side, a 20 px text size
     * and no touched character. The paints read these values, so they are created last.
     */
    public BeisongView(Context context) {
        super(context);
        leftPadding = 4;
        rightPadding = 4;
        topPadding = 4;
        bottomPadding = 4;
        mTextSize = 20;
        mWordIndex = -1;
        initTextPaint();
        initEnclosurePaint();
    }

    public BeisongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPadding = 4;
        rightPadding = 4;
        topPadding = 4;
        bottomPadding = 4;
        mTextSize = 20;
        mWordIndex = -1;
        initTextPaint();
        initEnclosurePaint();
    }

    public BeisongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftPadding = 4;
        rightPadding = 4;
        topPadding = 4;
        bottomPadding = 4;
        mTextSize = 20;
        mWordIndex = -1;
        initTextPaint();
        initEnclosurePaint();
    }

    private void initEnclosurePaint() {

        enclosurePaint = new Paint();
        enclosurePaint.setColor(Color.LTGRAY);
        enclosurePaint.setAntiAlias(true);
        enclosurePaint.setStrokeWidth(4);
        enclosurePaint.setStyle(Paint.Style.STROKE);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(mTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        // Center alignment makes the x given to drawText the middle of the character, so drawText
        // passes the middle of the cell.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        EnclosureMetrics em = getEnclosureSize();

        if (mWordLocations == null) {
            mWordLocations = new SparseArray<>();
        } else {
            mWordLocations.clear();
        }

        for (int row = 0; row < em.rows; row++) {

            // The first row starts 20 px down, and each later row moves down one cell height plus
            // a 20 px gap. The translate runs before save, so these vertical moves add up across
            // rows, while restore undoes only the horizontal move made for each cell.
            float short_indent = row == 0 ? 20 : em.height + 20;
            canvas.translate(0, short_indent);
            canvas.save();
            for (int col = 0; col < em.columns; col++) {
                RectF rect = new RectF();
                int currIndex = row * em.columns + col;
                String word = "";
                try {
                    // substring throws past the end of the text. That sets the index to -1 and
                    // leaves word empty, which ends the row.
                    word = mText.substring(currIndex, currIndex + 1);
                } catch (Exception e) {
                    currIndex = -1;
                }

                if (currIndex != -1) {
                    // The RectF is stored here and filled in below. The map holds the same object,
                    // so the bounds set later are the ones used for hit tests.
                    mWordLocations.put(currIndex, rect);
                }
                if (TextUtils.isEmpty(word)) {
                    break;
                }
                // The underline is drawn separately from the text, so a character hidden by its
                // TextInfo still shows its underline.
                drawBottomLine(currIndex, canvas, em);
                drawText(currIndex, word, canvas, em);
                canvas.translate(em.width, 0);
                // Bounds are computed in view coordinates rather than through the canvas so they
                // match touch positions. For example, row 1 with a cell height of 30 spans from 70
                // to 100.
                rect.top = em.height * row + 20 * row + 20;
                rect.bottom = em.height * (row + 1) + 20 * row + 20;
                rect.left = col * em.width;
                rect.right = (col + 1) * em.width;
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Empty or null text gets a 0x0 size.
        if (TextUtils.isEmpty(mText)) {
            setMeasuredDimension(0, 0);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int wholeWidth = MeasureSpec.getSize(widthMeasureSpec);
        float targetWidth = 0;
        float targetHeight = 0;

        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        String wChar = mText.substring(0, 1);
        // Every cell is as wide as the first character plus the side padding, and as tall as the
        // font's top-to-bottom extent plus the vertical padding.
        float cellWidth = textPaint.measureText(wChar) + leftPadding + rightPadding;
        float cellHeight = metrics.bottom - metrics.top + topPadding + bottomPadding;
        // 目标宽度即按文字大小全部展示完的宽度
        targetWidth = (int) (mText.length() * cellWidth + 0.5f);

        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                // With no width limit, the width is set to 0, which also leaves the height at 0
                // below.
                targetWidth = 0;
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                // For example, 10 characters in 28 px cells want 280 px. With 200 px available, 7
                // columns fit, so the width becomes 196 px.
                if (wholeWidth < targetWidth) {
                    // 获得按原始文字大小可横向排列的总文字数
                    int columns = (int) (wholeWidth / cellWidth);
                    targetWidth = columns * cellWidth;
                }
                break;
            default:
                break;
        }
        if (targetWidth != 0) {
            // 获得目标宽高时所需要占据的行数
            int columns = (int) (targetWidth / cellWidth);
            // Continuing the example, ceil(10 / 7) gives 2 rows, so the height is (cellHeight +
            // 20) * 2 + 20: a 20 px gap above each row plus 20 px below the last row.
            int rows = (int) Math.ceil(mText.length() * 1.0f / columns);
            if (rows <= 1) {
                targetHeight = cellHeight + 40;
            } else {
                targetHeight = (cellHeight + 20) * rows + 20;
            }
            targetHeight = (int) (targetHeight + 0.5f);
        }
        setMeasuredDimension((int) (targetWidth + 0.5f), (int) targetHeight);
    }

    /**
     * Draws at the cell origin that onDraw has translated to. The baseline em.height / 2 +
     * ((bottom - top) / 2 - bottom) centers the font's full extent vertically in the cell. A
     * TextInfo with textVisible false leaves the cell blank. A TextInfo color is applied only for
     * this call and then restored, so later cells keep the default.
     */
    private void drawText(int index, String text, Canvas canvas, EnclosureMetrics em) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        TextInfo info = findingTextInfoByIndex(index);
        if (info != null && !info.textVisible) {
            return;
        }
        if (info != null) {
            int colorBackup = textPaint.getColor();
            textPaint.setColor(info.textColor);
            canvas.drawText(text, em.width / 2, em.height / 2
                    + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom), textPaint);
            textPaint.setColor(colorBackup);
        } else {
            canvas.drawText(text, em.width / 2, em.height / 2
                    + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom), textPaint);
        }

    }

    /**
     * Draws a line along the bottom edge of the cell, inset 4 px at each end, only when a TextInfo
     * asks for it. The paint color is restored afterwards.
     */
    private void drawBottomLine(int index, Canvas canvas, EnclosureMetrics em) {

        TextInfo info = findingTextInfoByIndex(index);

        if (null != info && info.bottomLineVisible) {
            int colorBackup = enclosurePaint.getColor();
            enclosurePaint.setColor(info.bottomLineColor);
            canvas.drawLine(4, em.height, em.width - 4, em.height, enclosurePaint);
            enclosurePaint.setColor(colorBackup);
        }

    }

    /**
     * Scans the list in order, and the first entry with a matching index wins. No list or no match
     * returns null, which means default styling.
     */
    private TextInfo findingTextInfoByIndex(int index) {
        if (mTextInfos != null && mTextInfos.size() > 0) {
            for (TextInfo item : mTextInfos) {
                if (item.index == index) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Converts the size from sp to px, then rebuilds the text paint because it reads mTextSize
     * only when created. A new layout is requested because the cell size depends on both the text
     * and the size.
     */
    public void setTextAndSize(String text, float textSize) {
        this.mTextSize = ScreenUtil.sp2px(MyApp.getAppContext(), textSize);
        this.mText = text;
        initTextPaint();
        requestLayout();
    }

    /**
     * Replaces the styling list and requests a new layout.
     */
    public void onTextStateChanged(List<TextInfo> infos) {
        mTextInfos = infos;
        requestLayout();
    }

    /**
     * Replaces the styling list like the overload above, but lets the caller skip the layout
     * request.
     */
    public void onTextStateChanged(List<TextInfo> infos, boolean requestLayout) {
        mTextInfos = infos;
        if (requestLayout) {
            requestLayout();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Returns the position in mWordLocations of the cell that contains the point, or -1. Each draw
     * puts keys in ascending order from 0, so this position equals the character index.
     */
    private int findingWord(float x, float y) {

        if (mWordLocations != null && mWordLocations.size() > 0) {
            for (int i = 0; i < mWordLocations.size(); i++) {
                RectF rectF = mWordLocations.valueAt(i);
                if (rectF != null && rectF.contains(x, y)) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * The length check keeps substring in range before the index and its character are passed to
     * the listener.
     */
    private void onItemClick() {
        if (mItemClickListener != null && !TextUtils.isEmpty(mText) && mWordIndex < mText.length()) {
            mItemClickListener.onItemClick(mWordIndex, mText.substring(mWordIndex, mWordIndex + 1));
        }
    }

    /**
     * A tap is an ACTION_DOWN on a character followed by an ACTION_UP with no more than touch-slop
     * horizontal travel; vertical travel is not checked. While a listener is set and a character
     * is still hit, the event is consumed so the rest of the gesture keeps arriving here.
     * Otherwise the default View handling decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean flag = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                xCoo = event.getX();
                mWordIndex = findingWord(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mWordIndex != -1) {
                    onItemClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - xCoo) > ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop()) {
                    mWordIndex = -1;
                }
                break;
            default:
                break;
        }
        if (mItemClickListener != null && mWordIndex != -1) {
            flag = true;
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    /**
     * Computes the cell size the same way onMeasure does, then the columns from the measured width
     * and the rows by ceiling division. When every character fits in one row, the columns shrink
     * to the text length; for example, 5 characters with room for 7 give 5 columns and 1 row.
     */
    public EnclosureMetrics getEnclosureSize() {
        EnclosureMetrics ems = new EnclosureMetrics();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        ems.height = fontMetrics.bottom - fontMetrics.top + topPadding + bottomPadding;
        ems.width = textPaint.measureText(mText.substring(0, 1)) + leftPadding + rightPadding;
        ems.columns = (int) ((getMeasuredWidth() + 0.5f) / ems.width);
        ems.rows = (int) Math.ceil(mText.length() * 1f / ems.columns);
        if (ems.columns >= mText.length()) {
            ems.columns = mText.length();
            ems.rows = 1;
        }
        return ems;
    }

    /**
     * Receives the tapped character's index and the one-character string at that index.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, String value);
    }

    /**
     * Holds the cell height and width in pixels and the column and row counts that onDraw uses.
     */
    public static class EnclosureMetrics {
        public float height, width;
        public int columns, rows;
    }
}
