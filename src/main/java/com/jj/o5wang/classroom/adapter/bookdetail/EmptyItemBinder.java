/*
 * Binds a SpaceWrapper to a blank row whose inner view takes its height from the wrapper's
 * integer, giving a spacer of variable height in a multitype list.
 */
package com.jj.o5wang.classroom.adapter.bookdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jj.o5wang.http.SpaceWrapper;
import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName:空item
 */
public class EmptyItemBinder extends ItemViewBinder<SpaceWrapper, EmptyItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflating with no parent means the root's size attributes from the layout file are not
        // turned into LayoutParams; the inner view's params still come from the layout.
        View view = inflater.inflate(R.layout.item_o5wang_bookdetail_itembinder_empty, null);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SpaceWrapper spaceWrapper) {
        if (spaceWrapper != null) {//需要隐藏掉空默认的layout_height
            ViewGroup.LayoutParams lay = viewHolder.mView.getLayoutParams();
            if (lay != null) {
                // LayoutParams heights are in pixels, so getInt() is applied as a pixel height and
                // replaces the height the layout file gives the inner view.
                lay.height = spaceWrapper.getInt();
                viewHolder.mView.setLayoutParams(lay);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView.findViewById(R.id.item_empty_v);

        }
    }

}
