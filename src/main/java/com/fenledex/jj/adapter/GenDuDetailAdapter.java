/*
 * Declares an empty ViewHolder inner class that only passes its item view to
 * RecyclerView.ViewHolder.
 */
package com.fenledex.jj.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GenDuDetailAdapter {
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
