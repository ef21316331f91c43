/*
 * Binds a plain String item into a single TextView row showing a sub-book name.
 */
package com.fenledex.jj.viewbinder.bookdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

public class SubBookNameItemBinder extends ItemViewBinder<String, SubBookNameItemBinder.ViewHolder>{

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with no parent, so the root's layout_width and layout_height from the XML are
        // not applied when inflating.
        View view = inflater.inflate(R.layout.item_bookdetail_itembinder_sub_bookname, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String item) {
        // The string is shown as given, with no trimming or formatting.
        holder.mTvSubbookname.setText(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvSubbookname;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSubbookname = itemView.findViewById(R.id.item_subbook_tv_bookname);
        }
    }
}
