/*
 * Shows feedback options as a single-choice list. The index of the chosen row starts at 0, so the
 * first row is marked until onItemClicked changes it, and every row is then redrawn to move the
 * mark. The description line is hidden when it is empty.
 */
package com.taltetia.common.answerfeedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;

public class FeedbackItemAdapter extends GenericAdapter<FeedbackItemV2> {

    /**
     * This is a position in the adapter's list, not an item id, so it is not adjusted when the
     * data changes.
     */
    private int mChoosedItemIndex = 0;

    public FeedbackItemAdapter() {
        super(R.layout.item_rv_answer_feedback2_feedback_item);
    }

    public int getChoosedItemIndex() {
        return mChoosedItemIndex;
    }

    /**
     * A click on the row that is already chosen is ignored. Any other click rebinds every row, so
     * the old row loses its mark and the new row gains it.
     */
    public void onItemClicked(int pos) {
        if (pos == mChoosedItemIndex) {
            return;
        }
        mChoosedItemIndex = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, FeedbackItemV2 feedbackItemV2, int position) {
        ImageView chooseIcon = (ImageView) holder.get(R.id.answer_feedback2_feedback_item_iv_choose);
        TextView itemTv = (TextView) holder.get(R.id.answer_feedback2_feedback_item_tv);
        itemTv.setText(feedbackItemV2.item);
        TextView itemDescTv = (TextView) holder.get(R.id.answer_feedback2_feedback_item_tv_desc);
        // The visibility is set in both branches because recycled rows may keep the state from an
        // earlier item.
        if (TextUtils.isEmpty(feedbackItemV2.des)) {
            itemDescTv.setVisibility(View.GONE);
        } else {
            itemDescTv.setText(feedbackItemV2.des);
            itemDescTv.setVisibility(View.VISIBLE);
        }
        //默认将第一个选中
        chooseIcon.setImageResource(position == mChoosedItemIndex ? R.drawable.icon_common_opt_selected_blue_16 : R.drawable.icon_wallet_opt_normal_grey_16);
    }
}
