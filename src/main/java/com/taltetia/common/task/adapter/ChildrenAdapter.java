/*
 * Shows each Child's nickname as a chip in the same layout AwardTypeAdapter uses, coloring the row
 * at mSelectedPos blue on light blue and the others grey. No click handling exists here. Selection
 * changes only through setSelectedPos, which stores the index without redrawing, so the caller
 * must notify the adapter for the change to show.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

public class ChildrenAdapter extends GenericAdapter<Child> {

    /**
     * Defaults to the first child; the two backgrounds below are built once and shared by all
     * rows.
     */
    private int mSelectedPos = 0;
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

    public ChildrenAdapter() {
        super(R.layout.item_rv_award_edit_award_type);
    }

    public void setSelectedPos(int selectedPos) {
        this.mSelectedPos = selectedPos;
    }

    @Override
    protected void bind(GenericViewHolder holder, Child child, int position) {
        TextView mTvName = (TextView) holder.get(R.id.item_rv_award_edit_award_type_tv_name);
        // The nickname comes from UserManager rather than from a field read directly here.
        mTvName.setText(UserManager.getInstance().getChildNickname(child));
        if (mSelectedPos == position) {
            mTvName.setTextColor(mSelectedTextColor);
            mTvName.setBackground(mSelectedBg);
        } else {
            mTvName.setTextColor(mNormalTextColor);
            mTvName.setBackground(mNormalBg);
        }
    }
}
