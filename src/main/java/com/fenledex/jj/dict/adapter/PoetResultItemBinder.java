/*
 * MultiType binder for SearchResultForPoet that shows title, author and content, hiding each one
 * when it is empty. It colors the first place where the item's searchKey appears in the content.
 * Taps go to an optional listener along with the row's layout position at click time. Every branch
 * sets visibility explicitly, so a reused row never keeps the previous item's shown or hidden
 * state.
 */
package com.fenledex.jj.dict.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.resp.SearchResultForPoet;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 韵句结果 Binder
 */
public class PoetResultItemBinder extends ItemViewBinder<SearchResultForPoet, PoetResultItemBinder.ViewHolder> {

    private OnItemClickListener<SearchResultForPoet> listener;
    /**
     * Highlight color, filled in by the constructor; the zero check in bind fills it again if it
     * is ever 0.
     */
    private int mSelectedColor;

    public PoetResultItemBinder(){
        mSelectedColor = Color.parseColor("#33CC99");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_search_result_type_poet,null);
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListner(OnItemClickListener<SearchResultForPoet> listner){
        this.listener = listner;
    }


    /**
     * Caches the title, author and content views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_search_result_type_poet_tv_title);
            mTvAuthor = (TextView) itemView.findViewById(R.id.item_search_result_type_poet_tv_author);
            mTvContent = (TextView) itemView.findViewById(R.id.item_search_result_type_poet_tv_content);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SearchResultForPoet item) {
        // A null or empty name hides the title; both branches set visibility because a reused
        // holder may still be showing a previous title.
        if (!TextUtils.isEmpty(item.name)) {
            holder.mTvTitle.setText(item.name);
            holder.mTvTitle.setVisibility(View.VISIBLE);
        }else {
            holder.mTvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.author)){
            holder.mTvAuthor.setText(item.author);
            holder.mTvAuthor.setVisibility(View.VISIBLE);
        }else{
            holder.mTvAuthor.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.content)){
            // Highlighting needs both content and searchKey. A key not found in the content, such
            // as "月" in "春眠不觉晓", leaves the content plain.
            if (!TextUtils.isEmpty(item.searchKey)){
                int start = item.content.indexOf(item.searchKey);
                if (start >= 0){
                    if (mSelectedColor == 0){
                        mSelectedColor = Color.parseColor("#33CC99");
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(item.content);
                    ForegroundColorSpan span = new ForegroundColorSpan(mSelectedColor);
                    // For content "床前明月光" and key "明月", start is 2 and the span covers indexes 2
                    // to 4, coloring "明月".
                    builder.setSpan(span,start,start+item.searchKey.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.mTvContent.setText(builder);
                }else{
                    holder.mTvContent.setText(item.content);
                }
            }else{
                holder.mTvContent.setText(item.content);
            }
            // Set after both the highlighted and the plain paths, so the content view is shown
            // either way.
            holder.mTvContent.setVisibility(View.VISIBLE);
        }else{
            holder.mTvContent.setVisibility(View.GONE);
        }


        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after items move.
                    listener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });

    }
}
