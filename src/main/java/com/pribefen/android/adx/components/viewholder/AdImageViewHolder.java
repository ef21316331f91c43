/*
 * View holder for the image ad template; it looks up the ad image and its enclosing image area
 * once, when built from the inflated view.
 */
package com.pribefen.android.adx.components.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribefen.android.adx.R;
import com.pribefen.android.adx.components.base.BaseAdViewHolder;

/**
 * <pre>
 * Image模板
 * </pre>
 */
public final class AdImageViewHolder extends BaseAdViewHolder {

    public final ImageView image;
    public final RelativeLayout imageArea;

    public AdImageViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.ad_image);
        imageArea = view.findViewById(R.id.ad_image_area);
    }
}
