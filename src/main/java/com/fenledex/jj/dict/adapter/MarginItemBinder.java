/*
 * Binds an Integer item as a vertical spacer. The value is a height in dp, converted to pixels
 * with ScreenUtil.dp2px and written into the placeholder view's layout params. Zero or negative
 * values collapse the spacer to 0 px.
 */
package com.fenledex.jj.dict.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 占位栏
 */
public class MarginItemBinder extends ItemViewBinder<Integer, MarginItemBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_rv_margin_item,null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
         View mVPlaceHolder;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mVPlaceHolder = itemView.findViewById(R.id.item_rv_margin_item_v);
        }
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Integer shadowHeightDp) {
        ViewGroup.LayoutParams params = holder.mVPlaceHolder.getLayoutParams();
        // If the placeholder has no layout params, the spacer is left at whatever height its
        // layout gives it.
        if (params != null){
            // 8 becomes dp2px(8), while 0 or -3 becomes 0. This keeps negative numbers out of
            // params.height, where -1 and -2 mean MATCH_PARENT and WRAP_CONTENT.
            if (shadowHeightDp > 0){
                params.height = ScreenUtil.dp2px(shadowHeightDp);
            }else{
                params.height = 0;
            }
            // Setting the params again requests a layout pass, so the new height takes effect.
            holder.mVPlaceHolder.setLayoutParams(params);
        }
    }
}
