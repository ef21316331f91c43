/*
 * A magicindicator pager title with a circle background that swaps between a normal and a selected
 * drawable as its page is deselected or selected. If an OnSelectionChangedListener is set, it
 * takes over all selection styling instead. The getContent* overrides report a box centred on the
 * text rather than the whole view, which an indicator can use to fit itself to the text.
 */
package com.fenledex.jj.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 圆圈样式的PagerTitleView
 */
public class CirclePagerTitleView extends SimplePagerTitleView {
    /**
     * Right margin in pixels, converted from 4dp once when the class loads.
     */
    public static final int mMarginRight = ScreenUtil.dp2px(4);

    /**
     * Applied on deselect only when no listener is set; setNormalBgRes changes it for later
     * deselects.
     */
    private int mNormalBgRes = R.drawable.shape_circle_indicator_normal;
    private int mSelectedBgRes = R.drawable.shape_circle_indicator_selected;
    private OnSelectionChangedListener mSelectionChangedListener;

    public CirclePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public int getContentLeft() {
        int contentWidthRand = (int) Layout.getDesiredWidth(getText(), getPaint());
        // Centres the measured text width in the view: left 100, width 80, text 30 gives 100 + 40
        // - 15 = 125, and the right edge gives 155.
        return getLeft() + getWidth() / 2 - contentWidthRand / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Height is font metrics bottom minus top, measured from the view's own top: height 60 and
        // font height 20 give 20 here and 40 at the bottom.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        int contentWidthRand = (int) Layout.getDesiredWidth(getText(), getPaint());
        return getLeft() + getWidth() / 2 + contentWidthRand / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public void setSelectionChangedListener(OnSelectionChangedListener mSelectionChangedListener) {
        this.mSelectionChangedListener = mSelectionChangedListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // With a listener set, neither super's styling nor the background swap runs, so the
        // listener must apply both.
        if (mSelectionChangedListener != null) {
            mSelectionChangedListener.onSelected(this);
        } else {
            super.onSelected(index, totalCount);
            setBackgroundResource(mSelectedBgRes);
        }
    }

    public void setSelectedBgRes(int res) {
        this.mSelectedBgRes = res;
    }

    public void setNormalBgRes(int res) {
        this.mNormalBgRes = res;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Mirrors onSelected: a listener replaces both super's deselect styling and the switch to
        // the normal background.
        if (mSelectionChangedListener != null) {
            mSelectionChangedListener.onDeselected(this);
        } else {
            super.onDeselected(index, totalCount);
            setBackgroundResource(mNormalBgRes);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelected(CirclePagerTitleView view);

        void onDeselected(CirclePagerTitleView view);
    }
}
