/*
 * Spacer row for a multi-type RecyclerView list: each Integer item sets the pixel height of the
 * item_empty_v view, so one binder can produce gaps of different sizes.
 */
package com.fenledex.jj.viewbinder.bookdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyItemBinder extends ItemViewBinder<Integer, EmptyItemBinder.ViewHolder>{

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_bookdetail_itembinder_empty, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(EmptyItemBinder.ViewHolder holder, Integer item) {
        // A null item keeps whatever height the layout gave the view; an item of 40 makes the
        // spacer 40 px tall, and -1 or -2 act as MATCH_PARENT and WRAP_CONTENT.
        if (item != null){
            ViewGroup.LayoutParams layoutParams = holder.mView.getLayoutParams();
            if (layoutParams != null){
                layoutParams.height = item;
                holder.mView.setLayoutParams(layoutParams);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.item_empty_v);
        }
    }
}
