/*
 * Shows each Decal as an image: bind loads the item's img reference into the row's ImageView with
 * Glide, which ties the request to the view's context.
 */
package com.taltetia.common.homework.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.Decal;

public class DecalAdapter extends GenericAdapter<Decal> {
    public DecalAdapter() {
        super(R.layout.item_rv_homework_detection2_decal);
    }

    @Override
    protected void bind(GenericViewHolder holder, Decal item, int position) {
        ImageView ivDecal = (ImageView) holder.get(R.id.item_rv_homework_detection2_decal_iv);
        Glide.with(ivDecal.getContext()).load(item.img).into(ivDecal);
    }
}
