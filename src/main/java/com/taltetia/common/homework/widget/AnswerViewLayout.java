/*
 * Overlays red answer text on its regions of a question area. setAnswerDatas turns each answer
 * into a fractional rectangle and an invisible TextView, filled from HTML when the answer is an
 * HtmlAnswer. onLocationChanged converts the rectangles to pixels for the given area, derives a
 * text scale from initScale, and then places and shows each view. Answers must be set before the
 * location, since views are positioned only in that call. The layout takes no touches, so they
 * reach whatever lies beneath it.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenledex.jj.util.Logger;
import com.taltetia.common.homework.bean.jiexi.HtmlAnswer;

import java.util.ArrayList;
import java.util.List;

public class AnswerViewLayout extends FrameLayout {

    /**
     * ratio is the current scale divided by initScale and multiplies the base text size; both
     * start at 1.
     */
    private float initScale = 1f;
    private float ratio = 1f;
    private float scale;
    private List<Object> mAnswerSources = new ArrayList<>();
    private List<RectF> mAnswerRectFs = new ArrayList<>();
    private List<RectF> _mAnswerRectFs = new ArrayList<>();
    private static final float default_text_size = 6;

    public AnswerViewLayout(Context context) {
        this(context, null);
    }

    public AnswerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void initScale(float scale) {
        this.initScale = scale;
    }

    public void onLocationChanged(float scale, RectF location) {
        mLocation = location;
        this.scale = scale;
        if (calculateArea()) {
            onScaleChanged(scale);
            relocation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither this layout nor its children ever get a touch, so the
        // event goes on to the views under it.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public <R> void setAnswerDatas(List<R> datas, DetectionWithGifView.RectFConverter<R> converter) {
        // Null or empty data, or a missing converter, clears the answers and removes every child
        // view.
        if (datas == null || datas.size() == 0 || converter == null) {
            mAnswerSources.clear();
            mAnswerRectFs.clear();
            removeAllViews();
            return;
        }
        mAnswerSources.clear();
        mAnswerRectFs.clear();
        RectF rect;
        for (R source : datas) {
            rect = converter.convert(source);
            mAnswerRectFs.add(rect);
            mAnswerSources.add(source);
        }
        removeAllViews();
        // There is one child per answer, in the same order, so child i matches rectangle i;
        // answers of other types get a TextView with no text.
        for (int i = 0; i < mAnswerRectFs.size(); i++) {
            R source = datas.get(i);
            TextView view = new TextView(getContext());
            view.setVisibility(INVISIBLE);
            view.setTextColor(Color.RED);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, default_text_size);
            if (source instanceof HtmlAnswer) {
                HtmlAnswer answer = (HtmlAnswer) source;
                view.setText(Html.fromHtml(answer.html));
            }
            addView(view);
        }
    }

    private void onScaleChanged(float scale) {
        if (this.initScale > 0 && scale > 0) {
            this.ratio = scale / this.initScale;
        } else {
            this.ratio = -1;
        }
    }

    private RectF mLocation;

    /**
     * 将答案的相对坐标换算为视图中的区域
     */
    private boolean calculateArea() {
        // Each edge is the area's origin plus the fraction times the area's width or height. This
        // returns false only when no area is set.
        if (mLocation == null) return false;
        float width = mLocation.width();
        float height = mLocation.height();
        cleanList(_mAnswerRectFs);
        if (!isEmpty(mAnswerRectFs)) {
            for (int i = 0; i < mAnswerRectFs.size(); i++) {
                RectF orignalRect = mAnswerRectFs.get(i);
                RectF rectF = new RectF();
                rectF.left = mLocation.left + orignalRect.left * width;
                rectF.right = rectF.left + orignalRect.width() * width;
                rectF.top = mLocation.top + orignalRect.top * height;
                rectF.bottom = rectF.top + orignalRect.height() * height;
                _mAnswerRectFs.add(rectF);
            }
        }
        return true;
    }


    private void init(Context context) {
    }

    private void relocation() {
        Logger.d("relocation");
        int count = getChildCount();
        int size = _mAnswerRectFs.size();
        // Views are positioned only when children and pixel rectangles match one to one; otherwise
        // they keep their current visibility and place.
        if (count != size) return;
        for (int i = 0; i < size; i++) {
            View view = getChildAt(i);
            view.setVisibility(VISIBLE);
            RectF rectF = _mAnswerRectFs.get(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Example: a ratio of 1.5 scales the 6 sp base to 9 sp. Margins and sizes below
                // are truncated to whole pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, default_text_size * ratio);
                // 按换算后的区域设置位置和大小
                MarginLayoutParams params = (MarginLayoutParams) textView.getLayoutParams();
                // Children added by addView get FrameLayout params, which extend
                // MarginLayoutParams, so the cast holds for them.
                if (params != null) {
                    params.leftMargin = (int) rectF.left;
                    params.width = (int) rectF.width();
                    params.height = (int) rectF.height();
                    params.topMargin = (int) rectF.top;
                    textView.setLayoutParams(params);
                }
            }
        }
    }

    private <T> boolean isEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    private <T> void cleanList(List<T> datas) {
        if (datas != null)
            datas.clear();
    }
}
