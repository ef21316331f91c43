/*
 * Binds ChapterItem data to a list row. Each new holder inflates the chapter layout and looks up
 * its title view once, and each bind copies the item's unit name into that title.
 */
package com.fenledex.jj.viewbinder.gendu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

public class ChapterItemBinder extends ItemViewBinder<ChapterItem, ChapterItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because the parent passed here is null, the layout_ attributes on the XML root are not
        // applied at inflate time.
        View root = inflater.inflate(R.layout.item_rv_gendu_mulu_chapter, null);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChapterItem item) {

        holder.mTvTitle.setText(item.unitname);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;

        public ViewHolder(View root) {
            super(root);
            mTvTitle = root.findViewById(R.id.title);
        }
    }
}
