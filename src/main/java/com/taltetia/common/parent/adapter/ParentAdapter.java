/*
 * Binds parent entries to rows: an avatar loaded from headimg through GlideUrlTransfer, the
 * parent's name, and a delete text. The rows install no click handling.
 */
package com.taltetia.common.parent.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.taltetia.common.parent.bean.Parent;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParentAdapter extends GenericAdapter<Parent> {

    public ParentAdapter() {
        super(R.layout.item_rv_parent_manage_parent_list);
    }

    @Override
    protected void bind(GenericViewHolder holder, Parent parent, int position) {
        CircleImageView ivAvatar = (CircleImageView) holder.get(R.id.item_rv_parent_manage_parent_list_iv_avatar);
        Glide.with(ivAvatar.getContext()).load(GlideUrlTransfer.transfer(parent.headimg)).into(ivAvatar);

        TextView tvParentName = (TextView) holder.get(R.id.item_rv_parent_manage_parent_list_tv_parent_name);
        tvParentName.setText(parent.name);

        TextView tvDelete = (TextView) holder.get(R.id.item_rv_parent_manage_parent_list_tv_delete);
        // Set visible on every bind, so a recycled view always shows the delete text.
        tvDelete.setVisibility(View.VISIBLE);
    }
}
