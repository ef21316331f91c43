/*
 * Declares a RecyclerView adapter that reports zero items, so a list using it stays empty and
 * RecyclerView never asks it to create or bind rows. IsbnViewHolder only wraps the item view it is
 * given.
 */
package com.fenledex.jj.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SearchIsbnAtaper extends RecyclerView.Adapter<SearchIsbnAtaper.IsbnViewHolder> {

    @NonNull
    @Override
    public IsbnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(IsbnViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class IsbnViewHolder extends RecyclerView.ViewHolder {

        public IsbnViewHolder(View itemView) {
            super(itemView);
        }
    }
}
