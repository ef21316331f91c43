/*
 * A pager title view for MagicIndicator that reports its content bounds as the text's measured
 * box, centred in the view, so indicators that wrap the content line up with the text. On
 * selection changes it swaps between two background drawables. When a listener is set, it receives
 * the selection changes instead, and the superclass handling and the background swap are skipped.
 */
package com.jj.o5wang.clazz.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;

import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CirclePagerTitleView extends SimplePagerTitleView {

    /**
     * Computed once, when the class loads.
     */
    public static final int mMarginRight = ScreenUtil.INSTANCE.dp2px(4);
    private OnSelectionChangedListener mSelectionChangedListener;

    private int mNormalBgRes = R.drawable.o5wang_shape_circle_indicator_normal;
    private int mSelectedBgRes = R.drawable.o5wang_shape_circle_indicator_selected;

    public CirclePagerTitleView(Context context) {
        super(context);
    }

    /**
     * 内容居中
     */
    @Override
    public int getContentLeft() {

        // The left edge is the view's centre x minus half the text width. For example, left 100,
        // width 80 and text 40 give 100 + 40 - 20 = 120, and getContentRight gives 160.
        int contentWidth = (int) Layout.getDesiredWidth(getText(), getPaint());

        return getLeft() + getWidth() / 2 - contentWidth / 2;

    }

    /**
     * 内容居中
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // The height spans the font metrics from top to bottom. Top and bottom are measured from
        // the view's own top, while left and right add getLeft.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    /**
     * 内容居中
     */
    @Override
    public int getContentRight() {

        int contentWidth = (int) Layout.getDesiredWidth(getText(), getPaint());

        return getLeft() + getWidth() / 2 + contentWidth / 2;

    }

    /**
     * 内容居中
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public void setSelectionChangedListener(OnSelectionChangedListener selectionChangedListener) {
        this.mSelectionChangedListener = selectionChangedListener;
    }


    @Override
    public void onSelected(int index, int totalCount) {
        // The listener takes over entirely; the return skips the superclass state change and the
        // background change.
        if (mSelectionChangedListener != null) {
            mSelectionChangedListener.onSelected(this);
            return;
        }
        super.onSelected(index, totalCount);
        setBackgroundResource(mSelectedBgRes);
    }

    /**
     * The new drawable takes effect at the next selection change, not at once.
     */
    public void setSelectedBgRes(int mSelectedBgRes) {
        this.mSelectedBgRes = mSelectedBgRes;
    }

    public void setNormalBgRes(int mNormalBgRes) {
        this.mNormalBgRes = mNormalBgRes;
    }

    public int getSelectedBgRes() {
        return mSelectedBgRes;
    }

    public int getNormalBgRes() {
        return mNormalBgRes;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mSelectionChangedListener != null) {
            mSelectionChangedListener.onDeselected(this);
            return;
        }
        super.onDeselected(index, totalCount);
        setBackgroundResource(mNormalBgRes);
    }

    public interface OnSelectionChangedListener {
        void onSelected(CirclePagerTitleView titleView);

        void onDeselected(CirclePagerTitleView titleView);

    }

}
