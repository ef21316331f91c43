/*
 * Shows feedback types as single-choice rows. Each row has a name, an optional description that is
 * hidden when empty, and a selected or unselected icon, and the adapter tracks which index is
 * chosen.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.o5wang.bookinfo.FeedbackItemV2;
import com.fenledex.jj.R;

public class FeedbackItemAdapter extends GenericAdapter<FeedbackItemV2> {


    /**
     * Starts at 0, so the first row shows as selected before any tap. The index is not
     * range-checked here; the dialog checks it with checkIndexSafely before reading the item.
     */
    private int mChoosedItemIndex = 0;

    public int getChoosedItemIndex() {
        return mChoosedItemIndex;
    }

    @Override
    public void bind(GenericViewHolder holder, FeedbackItemV2 item, int position) {

        ImageView choose = holder.get(R.id.answer_feedback2_feedback_item_iv_choose);
        ((TextView) holder.get(R.id.answer_feedback2_feedback_item_tv)).setText(item.getItem());
        TextView tvDesc = holder.get(R.id.answer_feedback2_feedback_item_tv_desc);
        if (TextUtils.isEmpty(item.getDes())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.getDes());
            tvDesc.setVisibility(View.VISIBLE);
        }

        choose.setImageResource(position == mChoosedItemIndex ? R.drawable.o5wang_icon_common_opt_selected_blue_16 : R.drawable.o5wang_icon_wallet_opt_normal_grey_16);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_o5wang_rv_answer_feedback2_feedback_item;
    }

    /**
     * Tapping the row that is already chosen keeps it chosen. A new position redraws every row so
     * the old row's icon clears.
     */
    public void onItemClicked(int position) {
        if (position != mChoosedItemIndex) {
            mChoosedItemIndex = position;
            notifyDataSetChanged();
        }
    }
}
