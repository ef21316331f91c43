/*
 * Binds filter types as tappable labels with at most one selected at a time, tracked as a position
 * in mSelectedPos. A tap calls onPageSelected, which notifies the affected rows with a Boolean
 * payload, and the payload bind then only restyles the background and text colour instead of
 * rebinding the whole row.
 */
package com.taltetia.common.book.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.book.bean.FilterType;

import java.util.List;

public class FIlterItem2Adapter extends GenericAdapter<FilterType> {
    /**
     * -1 means nothing is selected; the constructor sets the starting position.
     */
    private int mSelectedPos = -1;

    public FIlterItem2Adapter(int selectedPos) {
        super(R.layout.item_collection_grade_type_viewbinder);
        mSelectedPos = selectedPos;
    }

    public Integer getSelectedId() {
        int selectedPos = getSelectedPos();
        // Yields -1 when nothing is selected or the stored position is beyond the current item
        // count.
        return selectedPos >= 0 && selectedPos < getItemCount() ? getItem(selectedPos).id : -1;
    }

    public Integer getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Toggles the selection: with 2 selected, tapping 5 restyles 2 as normal and 5 as selected,
     * and tapping 5 again restyles it and clears the selection to -1.
     */
    public void onPageSelected(int positon) {
        if (mSelectedPos == positon) {
            notifyItemChanged(mSelectedPos, false);
            mSelectedPos = -1;
        } else {
            if (mSelectedPos >= 0) {
                notifyItemChanged(mSelectedPos, false);
            }
            if (positon >= 0) {
                notifyItemChanged(positon, true);
                mSelectedPos = positon;
            }
        }
    }

    private boolean hasSelected(int pos) {
        return mSelectedPos == pos;
    }

    private int mSelectedColor = Color.parseColor("#0bc3f2");
    private int mNormalColor = Color.parseColor("#666666");

    @Override
    protected void bind(final GenericViewHolder holder, FilterType item, int position) {
        TextView tvTypeName = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);
        tvTypeName.setText(item.name);
        tvTypeName.setBackgroundResource(hasSelected(position) ? R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
        tvTypeName.setTextColor(hasSelected(position) ? mSelectedColor : mNormalColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so it stays correct after items shift.
                onPageSelected(holder.getLayoutPosition());
            }
        });
    }

    @Override
    protected void bind(GenericViewHolder holder, FilterType item, int position, List<Object> payloads) {
        if (!ListUtils.isEmpty(payloads)) {
            for (Object payload : payloads) {
                // Only Boolean payloads change anything here. Other payloads leave the row as it
                // is, and an empty list falls back to the base bind.
                if (payload instanceof Boolean) {
                    boolean selected = (Boolean) payload;
                    TextView tvTypeName = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);
                    tvTypeName.setBackgroundResource(selected ? R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
                    tvTypeName.setTextColor(selected ? mSelectedColor : mNormalColor);
                }
            }
        } else {
            super.bind(holder, item, position, payloads);
        }
    }
}
