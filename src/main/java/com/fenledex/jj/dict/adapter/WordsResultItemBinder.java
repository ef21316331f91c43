/*
 * MultiType binder for SearchResultForWords that shows the word's name in one TextView and passes
 * taps to an optional listener. onCreateViewHolder inflates the row and caches the view.
 * onBindViewHolder sets the text and attaches a handler that refers to the item bound at that
 * moment. The listener field is read when the tap happens, so it can be set before or after
 * binding.
 */
package com.fenledex.jj.dict.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 词条结果 Binder
 */
public class WordsResultItemBinder extends ItemViewBinder<SearchResultForWords, WordsResultItemBinder.ViewHolder> {

    /**
     * Receives the tapped item and its layout position; while null, taps are ignored.
     */
    private OnItemClickListener<SearchResultForWords> listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_rv_word_search_result,null);
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListner(OnItemClickListener<SearchResultForWords> listener){
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvWord = (TextView) itemView.findViewById(R.id.item_rv_words_search_esult_tv_word);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SearchResultForWords item) {
        holder.mTvWord.setText(item.name);
        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // getLayoutPosition is read at tap time, so it gives the row's current place
                    // rather than where it was when bound.
                    listener.onItemClick(item,holder.getLayoutPosition());
                }
            }
        });
    }
}
