/*
 * Shows uploaded image URLs as square cells inside a view whose width the caller supplies. Later
 * cells carry a "+N" overlay when there are more than three images. setImageCount must run before
 * binding, because it alone sets the cell size; until then width and height are zero.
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

public class Uploaded2ImageAdapter extends GenericAdapter<String> {
    private int spanCount = 3;
    private int itemWidth;
    private int itemHeight;
    private int imageCount;
    private int viewWidth;
    private boolean showLayer = false;
    public Uploaded2ImageAdapter() {
        super(R.layout.item_rv_add_achievement_uploaded_images);
    }
    public void setImageCount(int count,int viewWidth){
        imageCount = count;
        this.viewWidth = viewWidth;
        showLayer = count > 3;
        // Cell size is the given view width minus 8dp per column, another 8dp, and 8dp per gap
        // between columns, divided over three columns.
        itemHeight = itemWidth = (int) ((viewWidth - ScreenUtil.dp2px(8 * spanCount) - ScreenUtil.dp2px(8) - ScreenUtil.dp2px(8*(spanCount-1))) * 1.0f / spanCount);
    }
    @Override
    protected void bind(GenericViewHolder holder, String item, int position) {
        View v_image = holder.get(R.id.item_rv_add_achievement_uploaded_images_v_image);
        ImageView iv_image = (ImageView) holder.get(R.id.item_rv_add_achievement_uploaded_images_iv_image);
        View v_more = holder.get(R.id.item_rv_add_achievement_uploaded_images_v_more);
        ViewUtils.INSTANCE.newWH(v_image,itemWidth,itemHeight);
        // From the third position on, the overlay shows how many images lie beyond the first
        // three; for example, six images give "+3".
        if (position >=2 && showLayer){
            v_more.setVisibility(View.VISIBLE);
            TextView tv_more = (TextView) holder.get(R.id.item_rv_add_achievement_uploaded_images_tv_more);
            tv_more.setText("+"+(imageCount-3));
        }else {
            v_more.setVisibility(View.GONE);
        }
        Glide.with(iv_image.getContext()).load(GlideUrlTransfer.transfer(item)).into(iv_image);
    }
}
