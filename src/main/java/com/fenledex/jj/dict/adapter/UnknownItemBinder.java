/*
 * MultiType binder for SearchResultForUnknown. It inflates a single-text row, caches its TextView
 * in ViewHolder and sets the item's name when bound. It installs no click handler, unlike the
 * Juzi, Poet and Words result binders.
 */
package com.fenledex.jj.dict.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.resp.SearchResultForUnknown;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 未知
 */
public class UnknownItemBinder extends ItemViewBinder<SearchResultForUnknown, UnknownItemBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_search_result_type_unknown,null);
        return new ViewHolder(view);
    }

    /**
     * Looks up the content view once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.item_search_result_type_unknown_tv_content);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchResultForUnknown item) {
        // Only the name is shown; no other field of the item is read.
        holder.mTvContent.setText(item.name);

    }


}
