/*
 * Shows each String item as the text of a single TextView row in a multitype list.
 */
package com.jj.o5wang.classroom.adapter.bookdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * FileName:子目录
 */
public class SubBookNameItemBinder extends ItemViewBinder<String, SubBookNameItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflated with no parent, so the row root's size attributes from the layout file are not
        // turned into LayoutParams.
        View view = inflater.inflate(R.layout.item_o5wang_bookdetail_itembinder_sub_bookname, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull String title) {
        // The bound String is shown as it is, and each rebind replaces the text a recycled holder
        // showed before.
        viewHolder.mTvSubbookname.setText(title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvSubbookname;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTvSubbookname = itemView.findViewById(R.id.item_subbook_tv_bookname);
        }
    }

}
