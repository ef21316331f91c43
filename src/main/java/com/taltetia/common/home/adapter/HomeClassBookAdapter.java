/*
 * Shows class books in a grid whose column count and cell size depend on the screen width. The
 * cover's card view is sized to a 104:140 width-to-height ratio. The size is worked out lazily in
 * bind while mWidth is not positive; onConfigurationChanged resets it to -1 and rebinds. Every
 * item loads its cover through GlideUrlTransfer, logs load failures and always shows its name.
 * Unlike the collected-books grid, this adapter has no placeholder branch.
 */
package com.taltetia.common.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.jj.common.utils.RequestListenerAdapter;
import com.taltetia.common.book.bean.ClassBook;
import com.taltetia.kt.utils.ScreenUtilsKt;

/**
 * 封面宽高比140:104(cover)
 */

public class HomeClassBookAdapter extends GenericAdapter<ClassBook> {

    public HomeClassBookAdapter(int spanCount){
        super(R.layout.item_rv_home2_class_book);
        // initSpanWidth overwrites this value on the first bind.
        this.spanCount = spanCount;
    }

    public HomeClassBookAdapter(){
        super(R.layout.item_rv_home2_class_book);
    }

    private int spanCount;
    /**
     * Both sizes start at 0, so the first bind computes them.
     */
    private int mWidth;
    private int mHeight;

    public int initSpanWidth(Context mContext){

        int screenWidth = ScreenUtilsKt.screenWidth(mContext);
        // Pixel thresholds: 1600 or more gives 6 columns, 1440 or more gives 5, above 1080 gives
        // 4, and otherwise 3.
        if(screenWidth >= 1600) spanCount = 6;
        else if(screenWidth >= 1440)spanCount = 5;
        else if(screenWidth > 1080)spanCount = 4;
        else spanCount = 3;

        int i = ScreenUtil.dp2px(16);
        // Example: on a 1440px screen where dp2px(16) returns 48, there are 5 columns, 1440 - 6*48
        // = 1152, the width is 230 and the height is (int)(230*140/104) = 309.
        int spanWidth = screenWidth - (spanCount + 1) * i;
        mWidth = (int) (spanWidth*1.0f/spanCount);
        mHeight = (int) (mWidth * 140f/104f);
        return spanCount;
    }

    public void onConfigurationChanged(){
        // No Context is available here, so recalculation waits for the next bind.
        mWidth = -1;
        mHeight = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        notifyDataSetChanged();
    }


    @Override
    protected void bind(GenericViewHolder holder, ClassBook onlyBook, int position) {
        if(mWidth<=0){
            initSpanWidth(holder.itemView.getContext());
        }
        // Only the card holding the image is resized, not the whole item.
        View viewRoot = holder.get(R.id.item_rv_home_collec_book_cv_img);
        ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
        if(layoutParams!=null){
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            viewRoot.setLayoutParams(layoutParams);
        }

        ImageView ivCover = holder.get(R.id.item_rv_home_collec_book_iv_cover);
        TextView tvName = holder.get(R.id.item_rv_home_collec_book_tv_name);
        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(onlyBook.cover)).listener(new RequestListenerAdapter<CustomGlideUrl, Drawable>(){
            @Override
            public boolean onException(Exception e, CustomGlideUrl model, Target<Drawable> target, boolean isFirstResource) {
                // The log tags reuse the "CollecBookAdapter" text, so these lines mix with that
                // adapter's output.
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
        // The name is shown even when bookname is empty.
        tvName.setVisibility(View.VISIBLE);
    }
}
