/*
 * Shows uploaded image URLs in square cells sized from the full screen width and four columns,
 * loading each through GlideUrlTransfer. Cells from the fourth position on carry a "+N" overlay
 * once setImageCount reports more than four images.
 */
package com.taltetia.common.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ViewUtils;

public class UploadedImageAdapter extends GenericAdapter<String> {
    private int spanCount = 4;
    private int imageCount;
    private boolean showLayer = false;
    /**
     * Screen width minus 8dp, 8dp per column and 8dp per gap between columns, divided over four
     * columns; computed once at construction.
     */
    private int itemWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(8) - ScreenUtil.dp2px(8 * spanCount) - ScreenUtil.dp2px(8 * (spanCount - 1))) * 1.0f / spanCount);
    private int itemHeight = itemWidth;
    public UploadedImageAdapter() {
        super(R.layout.item_rv_add_achievement_uploaded_images);
    }
    public void setImageCount(int count){
        imageCount = count;
        showLayer = count > 4;
    }
    @Override
    protected void bind(GenericViewHolder holder, String item, int position) {
        View v_image = holder.get(R.id.item_rv_add_achievement_uploaded_images_v_image);
        ImageView iv_image = (ImageView) holder.get(R.id.item_rv_add_achievement_uploaded_images_iv_image);
        View v_more = holder.get(R.id.item_rv_add_achievement_uploaded_images_v_more);
        ViewUtils.INSTANCE.newWH(v_image,itemWidth,itemHeight);
        // The overlay counts images beyond the first four, so seven images give "+3". Unless
        // setImageCount is called before binding, showLayer stays false and no overlay appears.
        if (position >=3 && showLayer){
            v_more.setVisibility(View.VISIBLE);
            TextView tv_more = (TextView) holder.get(R.id.item_rv_add_achievement_uploaded_images_tv_more);
            tv_more.setText("+"+(imageCount-4));
        }else {
            v_more.setVisibility(View.GONE);
        }
        Glide.with(iv_image.getContext()).load(GlideUrlTransfer.transfer(item)).into(iv_image);
    }
}
