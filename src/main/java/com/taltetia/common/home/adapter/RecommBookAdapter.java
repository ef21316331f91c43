/*
 * Shows recommended books in a grid whose column count and cell size depend on the screen width,
 * sizing each item root to a 104:140 width-to-height cover. The size is worked out lazily in bind
 * while mWidth is not positive; onConfigurationChanged resets it to -1 and rebinds. An item with
 * an empty bookname shows an "add" placeholder with its name hidden. Other items load their cover
 * URL directly with Glide.
 */
package com.taltetia.common.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;

/**
 * 封面宽高比140:104(cover)
 * 首页封面集
 */

public class RecommBookAdapter extends GenericAdapter<RecommendBookDetail> {


    public RecommBookAdapter(int spanCount){
        super(R.layout.item_rv_home2_recomm_book);
        // initSpanWidth overwrites this value on the first bind.
        this.spanCount = spanCount;
    }

    public RecommBookAdapter(){
        super(R.layout.item_rv_home2_recomm_book);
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
        // Example: on a 1600px screen where dp2px(16) returns 48, there are 6 columns, 1600 - 7*48
        // = 1264, the width is 210 and the height is (int)(210*140/104) = 282.
        int spanWidth = screenWidth - (spanCount + 1) * i;
        mWidth = (int) (spanWidth*1.0f/spanCount);
        mHeight = (int) (mWidth * 140f/104f);
        return spanCount;
    }

    public void onConfigurationChanged(){
        // Marked invalid so the next bind recalculates the size with a Context.
        mWidth = -1;
        mHeight = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        notifyDataSetChanged();
    }


    @Override
    protected void bind(GenericViewHolder holder, RecommendBookDetail onlyBook, int position) {
        if(mWidth<=0){
            initSpanWidth(holder.itemView.getContext());
        }
        View viewRoot = holder.get(R.id.item_rv_home2_collec_book_rl_root);
        ViewGroup.LayoutParams layoutParams = viewRoot.getLayoutParams();
        if(layoutParams!=null){
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            viewRoot.setLayoutParams(layoutParams);
        }

        ImageView ivCover = holder.get(R.id.item_rv_home2_collec_book_iv_cover);
        TextView tvName = holder.get(R.id.item_rv_home2_collec_book_tv_name);
        // An empty or null bookname marks the placeholder item.
        if(TextUtils.isEmpty(onlyBook.bookname)){
            tvName.setVisibility(View.INVISIBLE);
            Glide.with(holder.itemView.getContext()).load(R.drawable.img_home2_book_add).into(ivCover);
        }else {
            // Unlike the other grids, the cover URL goes straight to Glide, with no
            // GlideUrlTransfer and no failure logging.
            Glide.with(holder.itemView.getContext()).load(onlyBook.cover).into(ivCover);
            tvName.setText(onlyBook.bookname);
            tvName.setVisibility(View.VISIBLE);
        }


    }
}
