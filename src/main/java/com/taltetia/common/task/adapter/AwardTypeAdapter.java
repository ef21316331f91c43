/*
 * Single-choice list of AwardType chips: the row at mSelectedPos gets a light blue rounded
 * background and blue text, every other row a grey one. A tap passes a 200 ms fast-click check,
 * then moves the selection and redraws the whole list. getSelectedAwardType maps the stored
 * position back to an item. setSelectedPos only stores the value, so a caller changing it after
 * the list is shown must refresh the adapter.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.task.bean.AwardType;

public class AwardTypeAdapter extends GenericAdapter<AwardType> {

    /**
     * Defaults to the first item; it is a plain index, so it points to a different item if the
     * data is replaced.
     */
    private int mSelectedPos = 0;
    /**
     * Both backgrounds are built once per adapter and shared by every row.
     */
    private Drawable mSelectedBg = DrawableFactory.rectangle()
            .corner(16)
            .solid(Color.parseColor("#FFE6F9FE"))
            .build();
    private Drawable mNormalBg = DrawableFactory.rectangle()
            .corner(16)
            .solid(Color.parseColor("#FFF4F5F6"))
            .build();
    private int mSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mNormalTextColor = Color.parseColor("#FF666666");

    public AwardTypeAdapter() {
        super(R.layout.item_rv_award_edit_award_type);
    }

    public void setSelectedPos(int selectedPos) {
        this.mSelectedPos = selectedPos;
    }

    private void onItemClicked(int index) {
        // Tapping the row that is already selected does nothing, sparing a full redraw.
        if (mSelectedPos == index) {
            return;
        }
        this.mSelectedPos = index;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Returns null when mSelectedPos lies outside the data, such as on an empty list.
     */
    public AwardType getSelectedAwardType() {
        if (checkIndexSafely(mSelectedPos)) {
            return getItem(mSelectedPos);
        } else {
            return null;
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, AwardType awardType, int position) {
        TextView mTvName = (TextView) holder.get(R.id.item_rv_award_edit_award_type_tv_name);
        mTvName.setText(awardType.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker returns true the tap is dropped, filtering repeated taps within
                // its 200 ms window.
                if(FastClickCheckerProxy.check(v, 200)) {
                    return;
                }
                // The layout position is read at click time, so the index matches where the row
                // sits when tapped.
                onItemClicked(holder.getLayoutPosition());
            }
        });

        if (mSelectedPos == position) {
            mTvName.setTextColor(mSelectedTextColor);
            mTvName.setBackground(mSelectedBg);
        } else {
            mTvName.setTextColor(mNormalTextColor);
            mTvName.setBackground(mNormalBg);
        }
    }
}
