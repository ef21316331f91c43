/*
 * Lays out collected books in a grid whose column count and cell size depend on the screen width.
 * Each item's root view is sized to a 104:140 width-to-height cover. The cell size is worked out
 * lazily in bind whenever mWidth is not positive; onConfigurationChanged resets it to -1 and
 * rebinds, so the next bind recalculates it. An item with an empty bookname shows an "add"
 * placeholder image with its name hidden. Other items load their cover through GlideUrlTransfer,
 * and load failures are logged.
 */
package com.taltetia.common.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.jj.common.utils.RequestListenerAdapter;
import com.taltetia.kt.utils.ScreenUtilsKt;

/**
 * 封面宽高比140:104(cover)
 * 首页封面集
 */

public class CollecBookAdapter extends GenericAdapter<OnlyBook> {

    public CollecBookAdapter(int spanCount){
        super(R.layout.item_rv_home2_collect_book);
        // initSpanWidth overwrites this value on the first bind.
        this.spanCount = spanCount;
    }

    public CollecBookAdapter(){
        super(R.layout.item_rv_home2_collect_book);
    }

    private int spanCount;
    /**
     * Both sizes start at 0, which makes the first bind call initSpanWidth.
     */
    private int mWidth;
    private int mHeight;

    public int initSpanWidth(Context mContext){

        int screenWidth = ScreenUtilsKt.screenWidth(mContext);
        // Thresholds are in pixels: 1600 or more gives 6 columns, 1440 or more gives 5, above 1080
        // gives 4, and anything else gives 3, so exactly 1080 gives 3.
        if(screenWidth >= 1600) spanCount = 6;
        else if(screenWidth >= 1440)spanCount = 5;
        else if(screenWidth > 1080)spanCount = 4;
        else spanCount = 3;

        int i = ScreenUtil.dp2px(16);
        // Subtracts one 16dp gap per column plus one more. Example: on a 1080px screen where
        // dp2px(16) returns 48, there are 3 columns, 1080 - 4*48 = 888, the width is 296 and the
        // height is (int)(296*140/104) = 398.
        int spanWidth = screenWidth - (spanCount + 1) * i;
        mWidth = (int) (spanWidth*1.0f/spanCount);
        mHeight = (int) (mWidth * 140f/104f);
        return spanCount;
    }

    public void onConfigurationChanged(){
        // The sizes are marked invalid rather than recalculated here because no Context is at
        // hand; bind recalculates them on the next pass.
        mWidth = -1;
        mHeight = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        notifyDataSetChanged();
    }


    @Override
    protected void bind(GenericViewHolder holder, OnlyBook onlyBook, int position) {
        if(mWidth<=0){
            initSpanWidth(holder.itemView.getContext());
        }
        View viewRoot = holder.get(R.id.item_rv_home2_collec_book_rl_root);
        ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
        // Resizing is skipped when the root has no layout params yet.
        if(layoutParams!=null){
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            viewRoot.setLayoutParams(layoutParams);
        }

        ImageView ivCover = holder.get(R.id.item_rv_home2_collec_book_iv_cover);
        TextView tvName = holder.get(R.id.item_rv_home2_collec_book_tv_name);
        // An empty or null bookname marks this as the placeholder item.
        if(TextUtils.isEmpty(onlyBook.bookname)){
            tvName.setVisibility(View.INVISIBLE);
            Glide.with(holder.itemView.getContext()).load(R.drawable.img_home2_book_add).into(ivCover);
        }else {
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(onlyBook.cover)).listener(new RequestListenerAdapter<CustomGlideUrl, Drawable>(){
                @Override
                public boolean onException(Exception e, CustomGlideUrl model, Target<Drawable> target, boolean isFirstResource) {
                    // Failures are only logged with the URL; the callback returns false and passes
                    // the outcome on unchanged.
                    Logger.d("CollecBookAdapter error="+ExceptionUtil.getMessageFromExceptionSafely(e));
                    Logger.d("CollecBookAdapter imgUrl="+onlyBook.cover);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, CustomGlideUrl model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(ivCover);
            tvName.setText(onlyBook.bookname);
            tvName.setVisibility(View.VISIBLE);
        }


    }
}
