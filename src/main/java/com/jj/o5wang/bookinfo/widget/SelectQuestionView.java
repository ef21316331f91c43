/*
 * Draws highlighted rounded rectangles over question regions of a page, plus a small labelled
 * button at each rectangle's top-right corner, and reports which region was tapped. Callers pass
 * question, wrong and right data through converters that yield rectangles or points in fractions
 * of a location rectangle; calculateArea maps these into view pixels and onDraw paints the mapped
 * question rectangles, with the selected one in blue. Touch handling only records the last down
 * position, and a caller must then call onClick to hit-test it. Nothing is mapped until
 * setLocation supplies a location; after that, refresh recomputes the mapped areas.
 */
package com.jj.o5wang.bookinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.bookinfo.helper.ListUtils;
import com.jj.o5wang.clazz.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目选择控件
 */
public class SelectQuestionView extends View {
    /**
     * Base button paddings in pixels, computed once per class; onScaleChanged multiplies them by
     * the scale ratio into btnPaddingLeft and btnPaddingTop.
     */
    private static int _9DP = ScreenUtil.INSTANCE.dp2px(9);
    private static int _2DP = ScreenUtil.INSTANCE.dp2px(2);
    private int mRectSolidColor = Color.parseColor("#0DFE5656");
    private int mRectStrokeColor = Color.parseColor("#FFFE5656");
    private int mRectCornerRadius = ScreenUtil.INSTANCE.dp2px(8);
    private boolean mShowAnalysisBtn = true;
    /**
     * -1 means no question is drawn as selected; taps and setSelectedQuestionIndex change it.
     */
    private int mSelectedQuestionIndex = -1;
    private float mDrawRectStrokePaintSize = ScreenUtil.INSTANCE.dp2px(1);
    private float mDrawAnalysisBtnPaintSize = ScreenUtil.INSTANCE.sp2px(10);
    private float mDrawAnswerPaintSize = ScreenUtil.INSTANCE.sp2px(10);
    private float mDrawErrorRectPaintSize = ScreenUtil.INSTANCE.dp2px(1);
    private float mRatio = 0f;
    /**
     * Index-aligned with mQuestionRectFs, so a hit on mapped rectangle i reports source i.
     */
    private List<Object> mQuestionSources = new ArrayList<>();
    /**
     * Rectangles in fractions of mLocation's width and height, as returned by the converter; the
     * underscore-prefixed lists hold the same shapes mapped to view pixels by calculateArea.
     */
    private List<RectF> mQuestionRectFs = new ArrayList<>();

    /**
     * Pixel rectangle that all fractional coordinates are relative to; while null, calculateArea
     * maps nothing and returns false.
     */
    private RectF mLocation;
    private List<RectF> _mQuestionRectFs = new ArrayList<>();
    private List<RectF> _mAnalysisBtnRectFs = new ArrayList<>();
    private List<RectF> mWrongRectFs = new ArrayList<>();
    private List<Object> mWrongSources = new ArrayList<>();
    private List<RectF> _mWrongRectFs = new ArrayList<>();
    private List<PointF> mRightRectFs = new ArrayList<>();
    private List<PointF> _mRightRectFs = new ArrayList<>();
    private float btnPaddingTop = SelectQuestionView._2DP;
    private float btnPaddingLeft = SelectQuestionView._9DP;
    private Paint mDrawRectSolidPaint;
    private Paint mDrawRectStrokePaint;
    private Paint mDrawAnalysisBtnPaint;
    private Paint mDrawAnalysisBtnBgPaint;
    private GenericAdapter.OnItemClickListener mOnItemClickListener;
    private RectF _mTempRectF = new RectF();
    private float mInitScale;
    private float mLocX;
    private float mLocY;
    // 题目默认颜色
    private int mNormalBGColor = mRectStrokeColor;
    private int mNormalBGAlphaColor = mRectSolidColor;
    // 选中颜色,蓝色
    private int mSelectedBGColor = Color.parseColor("#0BC3F2");
    private int mSelectedBGAlphaColor = Color.parseColor("#660BC3F2");

    public SelectQuestionView(Context context) {
        this(context, null);
    }

    public SelectQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSelectedQuestionIndex(int selectedQuestionIndex) {
        this.mSelectedQuestionIndex = selectedQuestionIndex;
    }

    public void setRectSolidColor(int rectSolidColor) {
        this.mRectSolidColor = rectSolidColor;
        this.mNormalBGAlphaColor = rectSolidColor;
    }

    public void setRectStrokeColor(int rectStrokeColor) {
        this.mRectStrokeColor = rectStrokeColor;
        this.mNormalBGColor = rectStrokeColor;
    }

    public void setRectCornerRadius(int rectCornerRadius) {
        this.mRectCornerRadius = ScreenUtil.INSTANCE.dp2px(rectCornerRadius);
    }

    public void showAnalysisBtn(boolean showAnalysisBtn) {
        this.mShowAnalysisBtn = showAnalysisBtn;
    }

    public void refresh() {
        // Does nothing before setLocation has supplied a location.
        if (calculateArea()) {
            invalidate();
        }
    }

    private void init() {
        mDrawRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectSolidPaint.setColor(mRectSolidColor);
        mDrawRectSolidPaint.setStyle(Paint.Style.FILL);

        mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawRectStrokePaint.setColor(mRectStrokeColor);
        mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
        mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize);

        mDrawAnalysisBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnPaint.setColor(Color.parseColor("#FFFFFF"));
        mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize);
        mDrawAnalysisBtnPaint.setTextAlign(Paint.Align.CENTER);

        mDrawAnalysisBtnBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawAnalysisBtnBgPaint.setColor(Color.parseColor("#B2FE5656"));
        mDrawAnalysisBtnBgPaint.setStyle(Paint.Style.FILL);
    }

    public void initScale(float initScale) {
        this.mInitScale = initScale;
    }

    public void onScaleChanged(float scale) {
        // The ratio is current scale over initial scale; e.g. initScale 2 and scale 3 give 1.5, so
        // stroke width, button text size and paddings grow by half. If either scale is not
        // positive, mRatio becomes -1 and the sizes stay as they were. initScale must be called
        // first.
        if (mInitScale > 0f && scale > 0f) {
            this.mRatio = ((scale) / (mInitScale));
            mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize * mRatio);
            mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize * mRatio);
            btnPaddingTop = _2DP * mRatio;
            btnPaddingLeft = _9DP * mRatio;
        } else {
            mRatio = -1f;
        }
    }

    public boolean onClick() {
        return handleClickEvent(mLocX, mLocY);
    }

    private boolean handleClickEvent(float x, float y) {
        // Rectangles are tested in index order and the first containing the point wins, so with
        // overlaps the lower index is chosen. The mapped list can differ from new source data
        // until it is remapped, so the index is checked against the source list.
        if (!ListUtils.isEmpty(_mQuestionRectFs)) {
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                RectF questionRectF = _mQuestionRectFs.get(i);
                if (questionRectF.contains(x, y)) {
                    if (mQuestionSources != null && mQuestionSources.size() > i) {
                        mSelectedQuestionIndex = i;
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(mQuestionSources.get(i), i);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setOnItemClickListener(GenericAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept; returning false leaves the gesture to other handlers,
        // and the hit test runs later through onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLocX = event.getX();
            mLocY = event.getY();
        }
        return false;
    }

    /**
     * 设置题目选择区域
     *
     * @param location RectF 相对Rect
     */
    public void setLocation(RectF location, float curScale) {
        mLocation = location;
        // calculateArea runs twice: the first pass confirms a location exists, then onScaleChanged
        // updates padding and text size, and the second pass rebuilds the button rectangles with
        // those sizes.
        if (calculateArea()) {
            onScaleChanged(curScale);
            calculateArea();
            invalidate();
        }
    }

    public <F> void setQuestionDatas(List<F> dataSources, RectFConverter<F> converter) {
        // Rectangles are stored unmapped; null or empty data or a null converter clears both
        // lists. refresh or setLocation must run afterwards to map them.
        if (dataSources == null || dataSources.size() == 0 || converter == null) {
            if (mQuestionRectFs != null) {
                mQuestionRectFs.clear();
            }
            if (mQuestionSources != null) {
                mQuestionSources.clear();
            }
            return;
        }
        if (mQuestionRectFs == null) {
            mQuestionRectFs = new ArrayList<>();
        } else {
            mQuestionRectFs.clear();
        }
        if (mQuestionSources == null) {
            mQuestionSources = new ArrayList<>();
        } else {
            mQuestionSources.clear();
        }
        for (F source : dataSources) {
            RectF rectF = converter.convert(source);
            mQuestionRectFs.add(rectF);
            mQuestionSources.add(source);
        }
    }

    public <F> void setWrongDatas(List<F> dataSources, RectFConverter<F> converter) {
        // Same handling as the question data, for the wrong-answer rectangles and their sources.
        if (dataSources == null || dataSources.size() == 0 || converter == null) {
            mWrongRectFs.clear();
            mWrongSources.clear();
            return;
        }
        mWrongRectFs.clear();
        mWrongSources.clear();
        for (F source : dataSources) {
            RectF rectF = converter.convert(source);
            mWrongRectFs.add(rectF);
            mWrongSources.add(source);
        }
    }

    public <F> void setRightsDatas(List<F> dataSources, PointFConverter<F> converter) {
        // Only the converted points are kept; the sources are not stored.
        if (dataSources == null || dataSources.size() == 0 || converter == null) {
            if (mRightRectFs != null) {
                mRightRectFs.clear();
            }
            return;
        }
        if (mRightRectFs == null) {
            mRightRectFs = new ArrayList<>();
        } else {
            mRightRectFs.clear();
        }
        for (F source : dataSources) {
            PointF PointF = converter.convert(source);
            mRightRectFs.add(PointF);
        }
    }

    private <T> boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    private <T> void cleanList(List<T> datas) {
        if (datas != null) {
            datas.clear();
        }
    }

    private boolean calculateArea() {
        if (mLocation == null) {
            return false;
        }
        float locationWidth = mLocation.width();
        float locationHeight = mLocation.height();

        cleanList(_mQuestionRectFs);
        cleanList(_mAnalysisBtnRectFs);
        if (!isEmpty(mQuestionRectFs)) {
            // The button is as wide as the measured text plus the horizontal padding on both
            // sides, and as tall as the font's top-to-bottom span plus the vertical padding on
            // both sides.
            Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
            float width = mDrawAnalysisBtnPaint.measureText("解析");
            float height = fontMetrics.bottom - fontMetrics.top;
            for (RectF rectF : mQuestionRectFs) {
                RectF questionRectF = new RectF();

                // Example: location (100, 200, 500, 1000) is 400 by 800, so fraction rectangle
                // (0.25, 0.1, 0.75, 0.2) maps to left 200, right 400, top 280 and bottom 360.
                questionRectF.left = mLocation.left + rectF.left * locationWidth;
                questionRectF.right = questionRectF.left + rectF.width() * locationWidth;
                questionRectF.top = mLocation.top + rectF.top * locationHeight;
                questionRectF.bottom = questionRectF.top + rectF.height() * locationHeight;
                _mQuestionRectFs.add(questionRectF);

                RectF btnRectF = new RectF();
                // The button is right-aligned with the question rectangle and shares its top edge.
                btnRectF.left = questionRectF.right - 2 * btnPaddingLeft - width;
                btnRectF.top = questionRectF.top;
                btnRectF.bottom = questionRectF.top + 2 * btnPaddingTop + height;
                btnRectF.right = questionRectF.right;
                _mAnalysisBtnRectFs.add(btnRectF);
            }
        }

        cleanList(_mWrongRectFs);
        if (!isEmpty(mWrongRectFs)) {
            for (RectF rectF : mWrongRectFs) {
                RectF wrongRect = new RectF();
                wrongRect.left = mLocation.left + rectF.left * locationWidth;
                wrongRect.right = wrongRect.left + rectF.width() * locationWidth;
                wrongRect.top = mLocation.top + rectF.top * locationHeight;
                wrongRect.bottom = wrongRect.top + rectF.height() * locationHeight;
                _mWrongRectFs.add(wrongRect);
            }
        }

        cleanList(_mRightRectFs);
        if (!isEmpty(mRightRectFs)) {
            for (PointF rectF : mRightRectFs) {
                PointF right = new PointF();
                // Points use the same mapping as rectangle corners.
                right.x = mLocation.left + rectF.x * locationWidth;
                right.y = mLocation.top + rectF.y * locationHeight;
                _mRightRectFs.add(right);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the full size the parent offers, for any measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (_mQuestionRectFs != null && _mQuestionRectFs.size() > 0) {
            // 绘制题目矩形
            for (int i = 0; i < _mQuestionRectFs.size(); i++) {
                RectF questionRectF = _mQuestionRectFs.get(i);
                // The two paints are shared, so they are recolored for every rectangle; fill is
                // drawn first so the outline stays on top.
                if (i == mSelectedQuestionIndex) {
                    // 当前选中项
                    mDrawRectSolidPaint.setColor(mSelectedBGAlphaColor);
                    mDrawRectStrokePaint.setColor(mSelectedBGColor);
                } else {
                    mDrawRectSolidPaint.setColor(mNormalBGAlphaColor);
                    mDrawRectStrokePaint.setColor(mNormalBGColor);
                }
                canvas.drawRoundRect(questionRectF, mRectCornerRadius, mRectCornerRadius, mDrawRectSolidPaint);
                canvas.drawRoundRect(questionRectF, mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
            }
            // 绘制解析按钮
            if (mShowAnalysisBtn) {
                Paint.FontMetrics fontMetrics = mDrawAnalysisBtnPaint.getFontMetrics();
                for (int i = 0; i < _mAnalysisBtnRectFs.size(); i++) {
                    RectF btnRectF = _mAnalysisBtnRectFs.get(i);
                    if (i == mSelectedQuestionIndex) {
                        mDrawAnalysisBtnBgPaint.setColor(mSelectedBGColor);
                    } else {
                        mDrawAnalysisBtnBgPaint.setColor(mNormalBGColor);
                    }
                    canvas.drawRoundRect(btnRectF, mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);
                    // The baseline centerY + (bottom - top) / 2 - bottom centers the font's glyph
                    // span vertically; e.g. top -10 and bottom 3 put the baseline 3.5 px below the
                    // center.
                    canvas.drawText("反馈", btnRectF.centerX(), btnRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom, mDrawAnalysisBtnPaint);
                }
            }
        }
    }

    public interface OnClickListener<T> {
        void onClick(T data);
    }

    /**
     * Private base for RectFConverter and PointFConverter, which fix the output type that each
     * data setter expects.
     */
    private interface Converter<T, F> {
        F convert(T t);
    }

    public interface RectFConverter<T> extends Converter<T, RectF> {
    }

    public interface PointFConverter<T> extends Converter<T, PointF> {
    }
}
