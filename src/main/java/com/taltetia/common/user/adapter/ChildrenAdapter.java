/*
 * Child picker list in which each row shows a child's avatar and nickname, both resolved through
 * UserManager, with the avatar loaded by Glide. The row at mSelectedIndex gets the selected text
 * colour and background. Tapping a different row, past a fast-click guard, updates the index and
 * refreshes all rows. The owner can preset the index with setSelectedChildIndex and read the
 * choice with getSelectedChild.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

public class ChildrenAdapter extends GenericAdapter<Child> {

    /**
     * Static style values shared by every instance, computed once when the class is initialised.
     */
    static int mSelectedTextColor = Color.parseColor("#FF0BC3F2");
    static int mSelectedBgRes = R.drawable.shape_rect_vip_center_vip_card_plan_bg_selected;

    static int mNormalTextColor = Color.parseColor("#FF333333");

    static int mNormalBgRes = R.drawable.shape_rect_vip_center_vip_card_plan_bg_normal;

    private int mSelectedIndex = 0;

    public ChildrenAdapter() {
        super(R.layout.item_rv_vip_center_child);
    }

    public void setSelectedChildIndex(int index) {
        // Stores the index without a refresh, so rows that are already bound keep their old style
        // until they are bound again.
        mSelectedIndex = index;
    }

    public Child getSelectedChild() {
        // Checks both bounds, so a preset of -1 or an index past the current data returns null
        // instead of reaching getItem.
        if (mSelectedIndex >= 0 && mSelectedIndex < getItemCount()) {
            return getItem(mSelectedIndex);
        }

        return null;
    }

    private void onSelectedPosChanged() {
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, Child item, int position) {
        ImageView ivAvatar = holder.get(R.id.vip_center_child_iv_avatar);
        TextView tvNickname = holder.get(R.id.vip_center_child_tv_nickname);

        Glide.with(ivAvatar.getContext()).load(UserManager.getInstance().getHeadRes(item.head_id)).into(ivAvatar);
        tvNickname.setText(UserManager.getInstance().getChildNickname(item));

        boolean isSelected = mSelectedIndex == position;

        tvNickname.setTextColor(isSelected ? mSelectedTextColor : mNormalTextColor);
        holder.itemView.setBackgroundResource(isSelected ? mSelectedBgRes : mNormalBgRes);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickChecker.check(200L)){
                    return;
                }
                // Tapping the row that is already selected returns before any refresh.
                if (mSelectedIndex == holder.getLayoutPosition()) {
                    return;
                }

                mSelectedIndex = holder.getLayoutPosition();

                onSelectedPosChanged();
            }
        });
    }
}
