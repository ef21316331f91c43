/*
 * Lists example-sentence tags and marks one as selected with a colour and a check icon.
 * mLastSelected is the only shared state: the full bind reads it to style a row, and onSelected
 * changes it. onSelected sends Boolean payloads, so only the two affected rows are restyled
 * through the payload bind rather than fully rebound.
 */
package com.fenledex.jj.dict_en.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

public class ExampleSentenceSwitchAdapter extends GenericAdapter<String> {

    /**
     * Adapter position of the highlighted row, or -1 for none.
     */
    private int mLastSelected;
    private int mSelectedColor;
    private int mNornalColor;

    public ExampleSentenceSwitchAdapter() {
        super(R.layout.item_rv_sj_search_example_sentence_switch);
        mLastSelected = -1;
        mSelectedColor = Color.parseColor("#10BAE5");
        mNornalColor = Color.BLACK;
    }

    /**
     * Sets the selection without notifying, so the change shows only on rows bound afterwards.
     */
    public void setDefaultSelectedPos(int position) {
        mLastSelected = position;
    }

    public int getSelectedPos() {
        return mLastSelected;
    }

    /**
     * Sends true to the new row and false to the old one, then records the new position; selecting
     * the current row again does nothing.
     */
    public void onSelected(int position) {
        if (mLastSelected == position) return;
        notifyItemChanged(position, true);
        notifyItemChanged(mLastSelected, false);
        mLastSelected = position;
    }

    @Override
    protected void bind(GenericViewHolder holder, String data, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which goes to the superclass overload.
        if (payloads == null || payloads.size() <= 0) {
            super.bind(holder, data, position, payloads);
            return;
        }

        // Only Boolean payloads are handled: true applies the selected colour and icon, false the
        // normal ones, and the label text is left as bound.
        for (Object payload : payloads) {
            if (payload instanceof Boolean) {
                boolean isSelected = ((Boolean) payload).booleanValue();
                ((TextView) holder.get(R.id.item_rv_sj_search_example_sentence_switch_tv_tagName))
                        .setTextColor(isSelected ? mSelectedColor : mNornalColor);
                ((ImageView) holder.get(R.id.item_rv_sj_search_example_sentence_switch_iv_check))
                        .setBackgroundResource(isSelected ?
                                R.drawable.icon_sj_search_example_sentence_switch_selected :
                                R.drawable.icon_sj_search_example_sentence_switch_normal);
            }
        }

    }

    @Override
    protected void bind(GenericViewHolder holder, String data, int position) {
        TextView tvTagName = holder.get(R.id.item_rv_sj_search_example_sentence_switch_tv_tagName);
        // The tag 实用 gets the fixed label 实用场景例句; any other tag is shown as itself followed by
        // 真题例句.
        String tagName = TextUtils.equals(data, "实用") ? ("实用场景例句") : (data + "真题例句");
        tvTagName.setTextColor(mLastSelected == position ? mSelectedColor : mNornalColor);
        tvTagName.setText(tagName);
        ((ImageView)holder.get(R.id.item_rv_sj_search_example_sentence_switch_iv_check))
                .setBackgroundResource(mLastSelected == position ?
                        R.drawable.icon_sj_search_example_sentence_switch_selected :
                        R.drawable.icon_sj_search_example_sentence_switch_normal);

    }

}
