/*
 * Binds SearchSubject results inside the refresh/load-more base adapter, showing a cover thumbnail
 * and the book name on each row. One ItemClickListener receives row taps and taps on the shoucang
 * view.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.SearchAttrSubject;
import com.fenledex.jj.helper.httphelper.Subject.SearchSubject;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;

import java.util.List;

public class SearchAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<SearchSubject> {
    private List<SearchSubject> dataList;
    private Context context;
    private ItemClickListener mItemClickListener;

    public SearchAdapter(Context context, List<SearchSubject> dataList) {
        // The list, row layout and flag go to the base class, which calls setItemViewHolder to
        // build holders and initItemView to fill them; the list is also kept here.
        super(dataList, R.layout.item_search_result_lv, true);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder setItemViewHolder(View itemView) {
        return new AlxRecyclerViewHolder(itemView);
    }

    @Override
    public void initItemView(final RecyclerView.ViewHolder itemHolder, int posion, final SearchSubject entity) {
        AlxRecyclerViewHolder holder = (AlxRecyclerViewHolder) itemHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setmItemClickListener takes effect even
                // for rows already bound.
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(entity.id);
                }
            }
        });
        final SearchAttrSubject item = entity.attrs;
        // The thumbnail path from attrs is appended to a fixed host prefix, and Glide loads it
        // with the adapter's Context rather than the row's.
        Glide.with(context).load("http://thumb.example/" + item.cover_photo_thumbnail).into(holder.book_cover);
        holder.shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Passes the attrs bookcode together with the tapped view.
                    mItemClickListener.scClick(item.bookcode, view);
                }
            }
        });
        holder.title.setText(item.bookname);
    }

    class AlxRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView book_cover;
        TextView title;
        TextView shoucang;

        public AlxRecyclerViewHolder(View itemView) {
            super(itemView);
            // The touch background is set once per created row, so recycled rows keep it without
            // rebinding.
            itemView.setBackgroundResource(R.drawable.recycler_item_touch_bg);
            book_cover = (ImageView) itemView.findViewById(R.id.book_cover);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            shoucang = (TextView) itemView.findViewById(R.id.tv_shoucang);
        }
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    protected void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    /**
     * itemClick receives the SearchSubject id; scClick receives the attrs bookcode and the tapped
     * view.
     */
    public interface ItemClickListener {
        void itemClick(String id);

        void scClick(String bookCode, View view);
    }
}
