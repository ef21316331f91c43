/*
 * MultiType binder for SearchResultForWords2 that shows the word's name and, below it, its pinyin
 * in brackets when there is any. The name is always set and the pinyin view's visibility follows
 * whether pinyin is present. Taps go to an optional listener with the item and its layout
 * position, read at click time. The handler is attached again on each bind, so it always refers to
 * the item now in that row.
 */
package com.fenledex.jj.dict.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords2;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 词条结果 Binder
 */
public class WordsResultItemBinder2 extends ItemViewBinder<SearchResultForWords2, WordsResultItemBinder2.ViewHolder> {

    /**
     * Receives the tapped item and its layout position; while null, taps are ignored.
     */
    private OnItemClickListener<SearchResultForWords2> listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_search_result_type_word2,null);
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListner(OnItemClickListener<SearchResultForWords2> listener){
        this.listener = listener;
    }

    /**
     * Caches the name and pinyin views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvWord;
        private TextView mTvPinyin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvWord = (TextView) itemView.findViewById(R.id.item_search_result_type_word_tv_name);
            mTvPinyin = (TextView) itemView.findViewById(R.id.item_search_result_type_word_tv_pinyin);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SearchResultForWords2 item) {
        holder.mTvWord.setText(item.name);
        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position is read at tap time, so it is correct even if the list changed
                    // after binding.
                    listener.onItemClick(item,holder.getLayoutPosition());
                }
            }
        });

        // Pinyin "hǎo" is shown as "[hǎo]", with no inner spaces. A null or empty pinyin hides the
        // view; the else branch matters because a reused row may still be showing a previous
        // item's pinyin.
        if (!TextUtils.isEmpty(item.pinyin)){
            holder.mTvPinyin.setText("[" + item.pinyin +"]");
            holder.mTvPinyin.setVisibility(View.VISIBLE);
        }else {
            holder.mTvPinyin.setVisibility(View.GONE);
        }
    }
}
