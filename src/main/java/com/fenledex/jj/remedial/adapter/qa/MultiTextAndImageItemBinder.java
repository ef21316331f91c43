/*
 * Registers String as an item type with the MultiType binder API; its create and bind methods hold
 * no logic of their own.
 */
package com.fenledex.jj.remedial.adapter.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

public class MultiTextAndImageItemBinder extends ItemViewBinder<String, MultiTextAndImageItemBinder.ViewHolder> {


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return null;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String item) {

    }

    /**
     * Holds only the item view given to RecyclerView.ViewHolder and looks up no child views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }


    }

}
