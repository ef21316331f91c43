/*
 * Lists children for management. Each row shows avatar, nickname and grade from UserManager, a
 * delete or unbind control chosen by uid, a highlight for the row picked through onItemSelected or
 * currentSelectedUser, and a separate mark for the child UserManager reports as current. The
 * highlight follows a list index, while the current-child mark compares uid and bid, so the two
 * can sit on different rows.
 */
package com.taltetia.common.parent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

public class ChildAdapter extends GenericAdapter<Child> {

    private int mSelectedBgRes = R.drawable.shape_rect_choose_child_item_selected_bg;
    private int mNormalBgRes = R.drawable.shape_rect_choose_child_item_normal_bg;

    /**
     * -1 means no row is highlighted.
     */
    private int mDefaultSelectedIndex = -1;

    public ChildAdapter() {
        super(R.layout.item_rv_choose_child_list);
    }

    public void onItemSelected(int pos) {
        if (pos == mDefaultSelectedIndex) {
            return;
        }

        mDefaultSelectedIndex = pos;
        notifyDataSetChanged();
    }

    /**
     * Changes the highlight without notifying, so the change shows only on the next bind.
     */
    public void currentSelectedUser(int index) {
        mDefaultSelectedIndex = index;
    }

    @Override
    protected void bind(GenericViewHolder holder, Child child, int position) {
        ImageView ivAvatar = (ImageView) holder.get(R.id.item_rv_choose_child_list_iv_avatar);
        View vState1 = holder.get(R.id.item_rv_choose_child_list_v_child_state1);
        TextView tvNickname = (TextView) holder.get(R.id.item_rv_choose_child_list_tv_child_nickname);
        TextView tvGrade = (TextView) holder.get(R.id.item_rv_choose_child_list_tv_child_grade);
        View vCurrentUserState = holder.get(R.id.item_rv_choose_child_list_v_child_state2);
        ImageView ivDelete = (ImageView) holder.get(R.id.item_rv_choose_child_list_iv_child_delete);
        TextView tvUnbind = (TextView) holder.get(R.id.item_rv_choose_child_list_tv_child_unbind);

        // A positive uid shows the unbind text and hides the delete icon; a uid of 0 or less does
        // the opposite. Both views are set each time so recycled rows stay consistent.
        if (child.uid > 0) {
            ivDelete.setVisibility(View.GONE);
            tvUnbind.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            tvUnbind.setVisibility(View.GONE);
        }

        Glide.with(ivAvatar.getContext()).load(UserManager.getInstance().getHeadRes(child.head_id)).into(ivAvatar);
        tvNickname.setText(UserManager.getInstance().getChildNickname(child));
        tvGrade.setText(UserManager.getInstance().getGradeName(child.gradeid));

        if (mDefaultSelectedIndex == position) {
            holder.itemView.setBackgroundResource(mSelectedBgRes);
            vState1.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(mNormalBgRes);
            vState1.setVisibility(View.GONE);
        }

        Child currentChild = UserManager.getInstance().getChild();
        // A row is marked as current only when both uid and bid match, so two rows with the same
        // uid but different bid are told apart.
        if (currentChild.uid == child.uid && currentChild.bid == child.bid) {
            vCurrentUserState.setVisibility(View.VISIBLE);
        } else {
            vCurrentUserState.setVisibility(View.GONE);
        }
    }
}
