/*
 * Lists tag strings and colours the selected one. mLastSelectedIndex records the selection, and
 * the full bind sets text and colour from it. onItemSelected sends false and true Boolean
 * payloads, so the payload bind recolours only the old and new rows.
 */
package com.fenledex.jj.dict_en.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

public class TagAdapter extends GenericAdapter<String> {

    private int mSelectedColor;
    private int mNornalColor;
    private int mLastSelectedIndex;

    public TagAdapter() {
        super(R.layout.item_rv_sj_search_tag);
        mSelectedColor = Color.parseColor("#10BAE5");
        // 0 marks the normal colour as not yet known; the first full bind replaces it with the
        // text view's own colour from the layout.
        mNornalColor = 0;
        mLastSelectedIndex = -1;
    }

    public void setDefaultSelectedIndex(int index) {
        mLastSelectedIndex = index;
    }

    /**
     * Resets only the stored index; no row is notified, so drawn rows keep their colour until
     * rebound.
     */
    public void clean() {
        mLastSelectedIndex = -1;
    }

    public void onItemSelected(int position) {
        if (position == mLastSelectedIndex) return;
        if (mLastSelectedIndex >= 0) notifyItemChanged(mLastSelectedIndex, false);
        // Only a position inside the list is highlighted and recorded.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, true);
            mLastSelectedIndex = position;
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, String data, int position, List<Object> payloads) {
        if (payloads == null || payloads.size() <= 0) {
            super.bind(holder, data, position, payloads);
            return;
        }

        // Boolean payloads change only the text colour; the label stays as bound.
        for (Object payload : payloads) {
            if (payload instanceof Boolean) {
                ((TextView)holder.get(R.id.item_rv_sj_search_tag_tv_name)).setTextColor(
                        ((boolean)payload) ? mSelectedColor : mNornalColor);
            }
        }

    }

    @Override
    protected void bind(GenericViewHolder holder, String data, int position) {
        TextView tvName = holder.get(R.id.item_rv_sj_search_tag_tv_name);
        tvName.setText(data);

        // Captures the layout's default colour once, so deselected rows return to it rather than
        // to a fixed colour.
        if (mNornalColor == 0) mNornalColor = tvName.getCurrentTextColor();
        tvName.setTextColor(mLastSelectedIndex == position ? mSelectedColor : mNornalColor);
    }

}
