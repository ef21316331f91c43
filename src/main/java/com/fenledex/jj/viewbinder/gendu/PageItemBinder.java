/*
 * Binds PageItem rows in a list. Each bind sets the title and shows the last-read marker only on
 * the row whose section id equals the stored last-reading id. When a listener is set, it also
 * attaches a click handler that reports the item and its position. Both the last-reading id and
 * the listener are read at bind time.
 */
package com.fenledex.jj.viewbinder.gendu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class PageItemBinder extends ItemViewBinder<PageItem, PageItemBinder.ViewHolder> {

    /**
     * Stays -1 until set, so a row whose section id is also -1 would show the marker.
     */
    private int mLastReadingSectionId = -1;

    private OnItemClickListener<PageItem> mListener;

    public void setOnItemClickListener(OnItemClickListener<PageItem> listener) {
        mListener = listener;
    }

    /**
     * Changes only rows bound afterwards; rows already on screen keep their marker until they are
     * rebound.
     */
    public void setLastReadingSectionId(int id) {
        mLastReadingSectionId = id;

    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_rv_gendu_mulu_page, null);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PageItem item) {

        holder.mTvTitle.setText(item.title);
        holder.mVLastRead.setVisibility(mLastReadingSectionId == item.sectionid ? View.VISIBLE : View.GONE);

        // Set the listener before rows bind. Rows bound while it is null get no click handler, and
        // each bind replaces the row's previous handler.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the click happens, not at bind time, so it
                        // reflects where the row sits at that moment.
                        mListener.onItemClick(item, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        View mVLastRead;
        View mVHasDone;

        public ViewHolder(View root) {
            super(root);
            mTvTitle = root.findViewById(R.id.title);
            mVLastRead = root.findViewById(R.id.item_book_diandu_tv_lastRead);
            mVHasDone = root.findViewById(R.id.item_book_diandu_iv_has_done);
        }
    }
}
