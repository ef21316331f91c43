/*
 * Dims the view with a translucent mask and marks question regions on it. The highlighted region
 * is cut out of the mask and every other region gets a light outline. An optional button with
 * fixed text can be drawn at each region's top-right corner. addQuestionData keeps each source and
 * its rectangle, given as fractions of the question area, in parallel lists. setLocation supplies
 * that area in view pixels, calculateArea converts the fractions, and onScaleChanged rescales
 * stroke, text and padding against the scale from initScale. Touches only record the down point,
 * and a later onClick call hit-tests it.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AnalysisView extends View {
    private static int _9DP = ScreenUtil.dp2px(9);
    private static int _2DP = ScreenUtil.dp2px(2);

    private Paint mDrawRectStrokePaint;
    private Paint mDrawAnalysisBtnPaint;
    private Paint mDrawAnalysisBtnBgPaint;
    /**
     * CLEAR mode makes every pixel it covers in the offscreen bitmap fully transparent, which is
     * how the highlighted region is cut out of the mask.
     */
    private Paint mEraser;//橡皮擦

    /**
     * The mask is drawn into this bitmap and its canvas, then copied to the view in one draw.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private int mRectStrokeColor = Color.parseColor("#FFFEFEFE");//画笔的颜色
    private int mRectCornerRadius = ScreenUtil.dp2px(8);//矩形边框的圆角
    private int mMaskColour = Color.parseColor("#80000000");//遮罩的颜色

    private float mDrawRectStrokePaintSize = ScreenUtil.dp2px(1);
    private float mDrawAnalysisBtnPaintSize = ScreenUtil.sp2px(10);

    private boolean mEnableDrawJiexiBtn;

    /**
     * This is the current scale divided by mInitScale. It stays 0 until onScaleChanged first runs,
     * and becomes -1 when either scale is not positive.
     */
    private float mRatio = 0f;
    private float mInitScale;
    /**
     * mSources and mQuestionRectFs are parallel, so index i of one belongs with index i of the
     * other; _mQuestionRectFs holds the same regions in view pixels and is rebuilt only by
     * calculateArea.
     */
    private List<Object> mSources = new ArrayList<>();
    private List<RectF> mQuestionRectFs = new ArrayList<>();
    private List<RectF> _mQuestionRectFs = new ArrayList<>();

    private float btnPaddingTop = _2DP;
    private float btnPaddingLeft = _9DP;

    private RectF _mTempRectF = new RectF();
    private OnItemClickListener mOnItemClickListener;
    private float mLocX;
    private float mLocY;

    public AnalysisView(Context context) {
        this(context, null);
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 是否打开 解析按钮
     */
    public void enableJiexiBtn(boolean enable) {
        mEnableDrawJiexiBtn = enable;
    }

    public void refresh() {
        invalidate();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mEraser = new Paint();
        mEraser.setColor(Color.WHITE);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置橡皮擦的模式
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);//防止锯齿

        mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectStrokePaint.setColor(mRectStrokeColor);
        mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
        mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize);


        mDrawAnalysisBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnPaint.setColor(Color.WHITE);
        mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize);
        mDrawAnalysisBtnPaint.setTextAlign(Paint.Align.CENTER);

        mDrawAnalysisBtnBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnBgPaint.setColor(Color.parseColor("#FF0BC3F2"));
        mDrawAnalysisBtnBgPaint.setStyle(Paint.Style.FILL);
    }

    public void initScale(float scale) {
        this.mInitScale = scale;
    }

    /**
     * Example: initScale 2 and scale 3 give a ratio of 1.5, so the outline becomes 1.5 dp and the
     * button padding 3 dp by 13.5 dp. On the -1 branch the sizes keep their previous values.
     */
    public void onScaleChanged(float scale) {
        if (this.mInitScale > 0 && scale > 0) {
            this.mRatio = scale / this.mInitScale;
            this.mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize * mRatio);

            this.mDrawAnalysisBtnPaint.setTextSize(this.mDrawAnalysisBtnPaintSize * mRatio);

            btnPaddingTop = _2DP * mRatio;
            btnPaddingLeft = _9DP * mRatio;
        } else {
            this.mRatio = -1;
        }
    }

    /**
     * The result is read as fractions of the question area, since calculateArea multiplies each
     * edge by the area's width or height.
     */
    public interface RectFConverter<T> extends Converter<T, RectF> {

    }

    public interface PointFConverter<T> extends Converter<T, PointF> {

    }

    /**
     * 设置题目区域的位置
     */
    public void setLocation(RectF location, float scale) {
        setLocation(location, scale, false);
    }

    public void setLocation(RectF location, float scale, boolean jiexiOpen) {

        // The area is stored first because calculateArea reads it; scaling and redraw happen only
        // when it is not null.
        mLocation = location;
        if (calculateArea()) {
            onScaleChanged(scale);
            invalidate();
        }
    }

    public <F> void addQuestionData(F entity, RectFConverter<F> converter) {
        addQuestionData(entity, converter, false);
    }

    /**
     * @param invalidate true 实时刷新 flase 只是添加
     */
    public <F> void addQuestionData(F entity, RectFConverter<F> converter, boolean invalidate) {
        addQuestionData(entity, converter, invalidate ? 1 : 0);
    }

    /**
     * @param state 0 无 1 invalidate 2 requesLayout
     */
    public <F> void addQuestionData(F entity, RectFConverter<F> converter, int state) {
        // Each entity is converted once, when it is added. With state 0 or 2 the pixel rectangles
        // are not rebuilt, so a new region appears only after setLocation or an add with state 1.
        mSources.add(entity);
        mQuestionRectFs.add(converter.convert(entity));
        if (state == 1) {
            calculateArea();
            invalidate();
        } else if (state == 2) {
            requestLayout();
        }
    }


    private <T> boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }


    private <T> void cleanList(List<T> datas) {
        if (datas != null)
            datas.clear();
    }

    public void reset() {
    }

    /**
     * 将题目的相对坐标换算为视图中的区域
     */
    private boolean calculateArea() {
        // Example: an area at left 100, top 50, sized 400 by 600, with fractions (0.25, 0.1, 0.75,
        // 0.3), gives left 200, right 400, top 110, bottom 230. An empty source list still clears
        // the pixel list and returns true.
        if (mLocation == null) return false;
        float width = mLocation.width();
        float height = mLocation.height();
        cleanList(_mQuestionRectFs);
        if (!isEmpty(mQuestionRectFs)) {
            for (RectF rect : mQuestionRectFs) {
                RectF rectF = new RectF();
                rectF.left = mLocation.left + rect.left * width;
                rectF.right = rectF.left + rect.width() * width;
                rectF.top = mLocation.top + rect.top * height;
                rectF.bottom = rectF.top + rect.height() * height;
                _mQuestionRectFs.add(rectF);
            }
        }
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private RectF mLocation;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from each spec whatever its mode, so wrap_content fills all the space
        // offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * This starts at 0, so the first region is highlighted until changed; an index with no region
     * leaves every region outlined.
     */
    private int mHighlightPos = 0;

    public void setHighlightPos(int highlightPos, boolean invalidate) {
        if (mHighlightPos != highlightPos) {
            this.mHighlightPos = highlightPos;
            if (invalidate) {
                invalidate();
            }
        }
    }

    /**
     * This hit-tests the point stored by the last ACTION_DOWN on this view.
     */
    public void onClick() {
        handleClickEvent(mLocX, mLocY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mLocX = event.getX();
            mLocY = event.getY();
        }
        // Returning false stops the rest of the gesture from coming here; only the down position
        // matters.
        return false;
    }

    /**
     * Regions are scanned in list order, and the first one that contains the point and has a
     * source at its index wins, so among overlapping regions the lowest index is chosen. That
     * region is reported to any listener and becomes the highlight.
     */
    private boolean handleClickEvent(float x, float y) {
        boolean isHandled = false;
        if (!ListUtils.isEmpty(_mQuestionRectFs)) {
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                if (_mQuestionRectFs.get(i).contains(x, y)) {
                    if (mSources != null && mSources.size() > i) {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(mSources.get(i), i);
                    } else {
                        continue;
                    }
                    isHandled = true;
                    setHighlightPos(i, true);
                    break;
                }
            }
        }
        return isHandled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The bitmap is created at the measured size and created again whenever that size changes.
        if (mBitmap == null || mCanvas == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            if (mBitmap != null)
                mBitmap.recycle();
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // The bitmap persists across frames, so it is wiped first; otherwise old outlines and the
        // previous cut-out would remain under the new mask.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清空画布
        mCanvas.drawColor(mMaskColour);//遮罩
        // With no regions this returns before the bitmap is copied, so no mask is shown.
        if (_mQuestionRectFs == null || _mQuestionRectFs.size() <= 0) return;
        RectF rectF;
        for (int i = 0; i < _mQuestionRectFs.size(); i++) {
            rectF = _mQuestionRectFs.get(i);
            if (i == mHighlightPos) {// 当前选中的方框点亮(不画边框)
                mCanvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mEraser);
            } else {
                mCanvas.drawRoundRect(rectF, mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
            }
        }
        // The bitmap is copied before the buttons, so the buttons sit on top of the mask rather
        // than inside it.
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (!mEnableDrawJiexiBtn) return;

        String btnText = "解析";
        Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
        float btnTextWidth = mDrawAnalysisBtnPaint.measureText(btnText);
        float btnTextHeight = fontMetrics.bottom - fontMetrics.top;
        // Every region gets a button, the highlighted one included. Example: a region right of
        // 500, a text width of 40 and a left padding of 18 give a button from 424 to 500.
        for (int i = 0; i < _mQuestionRectFs.size(); i++) {
            rectF = _mQuestionRectFs.get(i);
            _mTempRectF.left = rectF.right - btnPaddingLeft * 2 - btnTextWidth;
            _mTempRectF.top = rectF.top;
            _mTempRectF.bottom = rectF.top + btnPaddingTop * 2 + btnTextHeight;
            _mTempRectF.right = rectF.right;
            canvas.drawRoundRect(_mTempRectF, mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);
            Logger.d("draw 解析");
            // The baseline is the vertical centre plus half the font height minus the descent,
            // which centres the glyph box vertically; the paint's CENTER alignment handles the
            // horizontal centring.
            canvas.drawText("解析", _mTempRectF.centerX(), _mTempRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawAnalysisBtnPaint);
        }
    }

    private interface Converter<T, F> {
        F convert(T anchor);
    }

    public interface OnClickListener<T> {
        void onClick(T anchor);
    }
}
