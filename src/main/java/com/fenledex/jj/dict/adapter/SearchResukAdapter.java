/*
 * Raw-typed GenericAdapter whose row layout id is chosen by the caller. Both bind and
 * onBindViewHolder have empty bodies, so rows keep exactly what their layout defines.
 */
package com.fenledex.jj.dict.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class SearchResukAdapter extends GenericAdapter {


    /**
     * The given layout resource id is passed straight to GenericAdapter.
     */
    public SearchResukAdapter(int mLayout) {
        super(mLayout);
    }

    @Override
    protected void bind(GenericViewHolder holder, Object data, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
