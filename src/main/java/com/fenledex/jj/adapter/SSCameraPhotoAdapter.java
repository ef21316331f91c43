/*
 * Shows one photo Uri per row, loaded into the row's ImageView by Glide using the row's own
 * context.
 */
package com.fenledex.jj.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class SSCameraPhotoAdapter extends GenericAdapter<Uri> {
    public SSCameraPhotoAdapter() {
        super(R.layout.item_rv_sscamera_photo);
    }

    @Override
    protected void bind(GenericViewHolder holder, Uri uri, int position) {
        ImageView iv = holder.get(R.id.item_rv_sscamera_iv_photo);
        Glide.with(holder.itemView.getContext()).load(uri).into(iv);
    }
}
