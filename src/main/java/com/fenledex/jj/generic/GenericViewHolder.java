/*
 * Caches an item's child views by id so that repeated get calls skip findViewById. The adapter
 * clears the cache when the row is recycled.
 */
package com.fenledex.jj.generic;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GenericViewHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> mViewHolder;
    public GenericViewHolder(View itemView) {
        super(itemView);
        mViewHolder = new SparseArray<>();
    }
    public <T extends View> T get(int viewId) {
        View view = mViewHolder.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is stored too, but it reads as missing, so the lookup repeats.
            mViewHolder.put(viewId, view);
        }

        return (T) view;
    }
    public void clearViewHolder(){
        if (mViewHolder!=null){
            mViewHolder.clear();
        }
    }
}
