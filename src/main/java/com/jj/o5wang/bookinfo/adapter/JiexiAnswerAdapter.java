/*
 * Draws the row of numbered page indicators and keeps exactly one of them highlighted as the
 * current page. The full bind picks the look from whether the position equals the stored
 * selection, and from the page's state otherwise. onPageSelected changes the selection by
 * notifying just the old and new rows with a Boolean payload. The payload bind then restyles only
 * the text view instead of rebinding the whole row. onPageSelectedV2 instead rebinds every row.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.o5wang.bookinfo.JiexiPage;
import com.jj.o5wang.bookinfo.helper.ListUtils;
import com.fenledex.jj.R;

import java.util.List;

public class JiexiAnswerAdapter extends GenericAdapter<JiexiPage> {
    /**
     * Index of the highlighted page. Each bound position is compared against it, so at most one
     * row draws as selected.
     */
    private int mDefaultSelectedPos = 0;
    private int mMargin = 0;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#FF8E93A3");

    public JiexiAnswerAdapter(int selectedPos) {
        mDefaultSelectedPos = selectedPos;
    }

    /**
     * Unlike onPageSelected, this triggers a full rebind of all rows, even when the position is
     * unchanged.
     */
    public void onPageSelectedV2(int position) {
        mDefaultSelectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * Example: if the selection is 2 and this is called with 5, row 2 gets payload false, row 5
     * gets payload true, and 5 is stored. Calling it again with 5 returns at once.
     */
    public void onPageSelected(int position) {
        if (mDefaultSelectedPos == position) {
            return;
        }
        if (mDefaultSelectedPos >= 0) {
            notifyItemChanged(mDefaultSelectedPos, false);
        }
        if (position >= 0) {
            notifyItemChanged(position, true);
            mDefaultSelectedPos = position;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_o5wang_rv_answer2_pages;
    }

    @Override
    public void bind(GenericViewHolder holder, JiexiPage s, int position) {
        TextView tv_page = holder.get(R.id.item_rv_answer2_pages_tv_page);
        tv_page.setText(s.getPage() + "");
        boolean isSelected = mDefaultSelectedPos == position;
        if (isSelected) {
            tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_selected_2);
            tv_page.setTextColor(Color.WHITE);
        } else {
            // An unselected page with state above zero shows blue text on the normal circle. A
            // page with state zero or below shows grey text on the disabled circle.
            if (s.getState() > 0) {
                tv_page.setTextColor(mIndicatorSelectedBgColor);
                tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_normal_2);
            } else {
                tv_page.setTextColor(mIndicatorDisablleBgColor);
                tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_disable_2);
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, JiexiPage s, int position, List<? extends Object> payloads) {
        if (ListUtils.isEmpty(payloads)) {
            super.bind(holder, s, position, payloads);
        } else {
            // A false payload restyles the row as unselected using the same state rule as the full
            // bind. Payloads that are not Boolean are ignored.
            for (Object payload : payloads) {
                if (payload instanceof Boolean) {
                    boolean isSelected = (boolean) payload;
                    TextView tv_page = holder.get(R.id.item_rv_answer2_pages_tv_page);
                    if (isSelected) {
                        tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_selected_2);
                        tv_page.setTextColor(Color.WHITE);
                    } else {
                        if (s.getState() > 0) {
                            tv_page.setTextColor(mIndicatorSelectedBgColor);
                            tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_normal_2);
                        } else {
                            tv_page.setTextColor(mIndicatorDisablleBgColor);
                            tv_page.setBackgroundResource(R.drawable.o5wang_shape_circle_indicator_disable_2);
                        }
                    }
                }
            }
        }
    }
}
