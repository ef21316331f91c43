/*
 * Draws a row of circular page indicators for JiexiPage items. The selected position gets the
 * filled style with white text. Other pages get the normal style if their state is positive, or
 * the disabled style otherwise. The selection lives in mDefaultSelectedPos. onPageSelectedV2
 * rebinds every row, while onPageSelected notifies only the old and new positions with a Boolean
 * payload. The payload-aware bind then restyles those cells without touching their page text.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;

import java.util.List;

public class JiexiAnswerAdapter extends GenericAdapter<JiexiPage> {

    private int mDefaultSelectedPos = 0;
    private int mMargin = 0;
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");
    private int mIndicatorDisablleBgColor = Color.parseColor("#FF8E93A3");

    public JiexiAnswerAdapter(int primaryPos) {
        super(R.layout.item_rv_answer2_pages);
        mDefaultSelectedPos = primaryPos;
    }

    public void onPageSelectedV2(int pageIndex) {
        mDefaultSelectedPos = pageIndex;
        notifyDataSetChanged();
    }

    /**
     * Repeating the current index does nothing. The old position receives payload false and the
     * new one true. mDefaultSelectedPos only moves when pageIndex is non-negative, so a negative
     * index clears the old highlight while the stored selection stays the same.
     */
    public void onPageSelected(int pageIndex) {

        if (mDefaultSelectedPos == pageIndex) {
            return;
        }
        if (mDefaultSelectedPos >= 0) {
            notifyItemChanged(mDefaultSelectedPos, false);
        }
        if (pageIndex >= 0) {
            notifyItemChanged(pageIndex, true);
            mDefaultSelectedPos = pageIndex;
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, JiexiPage bean, int itemPosition) {
        TextView textView = holder.get(R.id.item_rv_answer2_pages_tv_page);
        textView.setText("" + bean.page);

        boolean seleted = mDefaultSelectedPos == itemPosition;
        if (seleted) {
            textView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
            textView.setTextColor(Color.WHITE);
        } else {
            if (bean.state > 0) {
                textView.setTextColor(mIndicatorSelectedBgColor);
                textView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
            } else {
                textView.setTextColor(mIndicatorDisablleBgColor);
                textView.setBackgroundResource(R.drawable.shape_circle_indicator_disable_2);
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, JiexiPage bean, int itemPosition, List<Object> payloads) {
        // Boolean payloads restyle the cell in list order, so when several are merged for one row
        // the last one decides. Payloads of other types are ignored. An empty list goes to the
        // base class's payload-aware bind.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object pay : payloads) {
                if (pay instanceof Boolean) {
                    boolean update = (boolean) pay;
                    TextView textView = holder.get(R.id.item_rv_answer2_pages_tv_page);
                    if (update) {
                        textView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
                        textView.setTextColor(Color.WHITE);
                    } else {
                        if (bean.state > 0) {
                            textView.setTextColor(mIndicatorSelectedBgColor);
                            textView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                        } else {
                            textView.setTextColor(mIndicatorDisablleBgColor);
                            textView.setBackgroundResource(R.drawable.shape_circle_indicator_disable_2);
                        }
                    }
                }
            }
        } else {
            super.bind(holder, bean, itemPosition, payloads);
        }
    }


}
