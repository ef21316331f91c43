/*
 * Shows a grid of avatars with one selected position, starting at 0. Tapping a row selects it and
 * redraws every row, so each rebind draws the selection marks for the new position. Each step is
 * traced with FileLog.
 */
package com.taltetia.common.parent.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.utils.FileLog;
import com.taltetia.common.parent.bean.Avatar;

public class AvatarAdapter extends GenericAdapter<Avatar> {

    /**
     * A list index, not an avatar id, so it can point at a different avatar, or past the end,
     * after the data changes.
     */
    private int mSelectedPos = 0;

    public AvatarAdapter() {
        super(R.layout.item_rv_child_avatar);
    }

    public void select(int pos) {
        FileLog.write("A.Adapter after select(" + pos + ")");
        mSelectedPos = pos;
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Returns null when checkIndexSafely rejects the stored position, for example when the list is
     * empty.
     */
    public Avatar getSelectedAvatar() {
        if (checkIndexSafely(getSelectedPos())) {
            return getItem(getSelectedPos());
        }

        return null;
    }

    @Override
    protected void bind(final GenericViewHolder holder, Avatar avatar, int position) {
        ImageView ivAvatarLocal = (ImageView) holder.get(R.id.item_rv_child_avatar_iv_avatar);

        FileLog.write("A.Adapter bind(" + position + ")");

        // The lambda keeps the position from this bind. That holds because notifyDataSetChanged
        // rebinds every row and installs a fresh listener.
        holder.itemView.setOnClickListener(v -> {
            FileLog.write("A.Adapter onItemClick");
            select(position);

            FileLog.write("A.Adapter before notifyDataSetChanged");
            notifyDataSetChanged();
            FileLog.write("A.Adapter after notifyDataSetChanged");
        });

        View selectedStateBackground = holder.get(R.id.item_rv_child_avatar_iv_state);
        ImageView selectedStateForeground = (ImageView) holder.get(R.id.item_rv_child_avatar_iv_state2);

        Glide.with(ivAvatarLocal.getContext()).load(avatar.res).into(ivAvatarLocal);

        boolean selected = position == mSelectedPos;
        // INVISIBLE rather than GONE keeps the selection views' space in the layout, so rows keep
        // the same size whether selected or not.
        selectedStateBackground.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        selectedStateForeground.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
