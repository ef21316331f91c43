/*
 * Adapts a MultiType item binder to one layout resource: each subclass passes its layout id, each
 * new holder wraps a fresh inflation of it, and recycled holders are cleared before reuse.
 */
package com.taltetia.common.base.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.generic.GenericViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public abstract class GenericViewBinder<T> extends ItemViewBinder<T, GenericViewHolder> {

    private int mLayoutId;

    public GenericViewBinder(int layoutid) {
        this.mLayoutId = layoutid;
    }

    @Override protected GenericViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new GenericViewHolder(view);
    }

    @Override protected void onViewRecycled(GenericViewHolder holder) {
        super.onViewRecycled(holder);
        // Cleared after the base recycle step so the holder keeps nothing from its previous item.
        holder.clearViewHolder();
    }
}
