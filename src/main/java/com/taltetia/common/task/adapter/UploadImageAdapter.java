/*
 * Binds a grid of image slots for uploading, each drawn at a fixed square size. An UploadImage
 * with no file and no URL shows an add placeholder with the delete icon hidden. Any other item
 * shows its picture with the delete icon visible.
 */
package com.taltetia.common.task.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.task.bean.UploadImage;
import com.taltetia.kt.utils.ViewUtils;

public class UploadImageAdapter extends GenericAdapter<UploadImage> {
    private int spanCount = 4;
    /**
     * Cell width is the screen width minus 16dp on each side and 8dp per column, divided over four
     * columns. It is computed once when the adapter is built, so a later change in screen width is
     * not picked up.
     */
    private int itemWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 2) - ScreenUtil.dp2px(8 * spanCount)) * 1.0f / spanCount);
    private int itemHeight = itemWidth;
    public UploadImageAdapter() {
        super(R.layout.item_rv_add_achievement_upload_images);
    }

    @Override
    protected void bind(GenericViewHolder holder, UploadImage item, int position) {
        View v_image = holder.get(R.id.item_rv_add_achievement_upload_images_v_image);
        ImageView iv_image = (ImageView) holder.get(R.id.item_rv_add_achievement_upload_images_iv_image);
        ImageView iv_delete = (ImageView) holder.get(R.id.item_rv_add_achievement_upload_images_iv_delete);
        ViewUtils.INSTANCE.newWH(v_image,itemWidth,itemHeight);
        if (item.isEmpty()){
            Glide.with(iv_image.getContext()).load(R.drawable.img_card_add).into(iv_image);
            iv_delete.setVisibility(View.GONE);
        }else {
            // A local file takes priority over a remote URL when both are set.
            Object url = item.imageFile != null ? item.imageFile : item.imageUrl;
            Glide.with(iv_image.getContext()).load(url).into(iv_image);
            iv_delete.setVisibility(View.VISIBLE);
        }
    }
}
