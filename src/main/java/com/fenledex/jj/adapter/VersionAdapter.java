/*
 * Shows books as grid cells, each a cover image sized from the screen width with the book's name
 * beneath it, and reports taps to an optional listener. The data comes from setDatas and the
 * listener from setOnItemClickListener. Neither setter tells the view to refresh, so the caller
 * must do that. Binding sizes the cover card first and then gives the name the same width so the
 * two line up.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.VersionBook;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.ViewHolder> {
    private List<VersionBook> mDatas;
    private OnItemClickListener<VersionBook> mListener;
    /**
     * Column count and per-side margin in dp; together they set the cell width in
     * onBindViewHolder.
     */
    public static final int sColumns = 3;
    public static final int sMargin = 12;

    public void setDatas(List<VersionBook> datas) {
        this.mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<VersionBook> onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @Override
    public VersionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_home2_booklist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VersionAdapter.ViewHolder holder, int position) {
        // Stays 0 when the cover card has no layout params, and then the name width below is left
        // as the layout declared it.
        int imageWidth = 0;

        ViewGroup.LayoutParams lp = holder.mCvBookCover.getLayoutParams();
        if (lp != null) {
            // Screen width minus sColumns + 1 gaps of dp2px(24) each, divided among sColumns. If
            // the screen is 1080 px and dp2px(24) returns 72, the width is (1080 - 72 * 4) / 3 =
            // 264 px, and the height is 264 * 140 / 100 = 369 px after integer division.
            imageWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(sMargin * 2) * (sColumns + 1)) / sColumns;
            int imageHeight = imageWidth * 140 / 100;
            lp.width = imageWidth;
            lp.height = imageHeight;
            holder.mCvBookCover.setLayoutParams(lp);
        }

        lp = holder.mTvBookName.getLayoutParams();
        // The name is narrowed to the cover width only when a positive width was computed above.
        if (lp != null && imageWidth > 0) {
            lp.width = imageWidth;
            holder.mTvBookName.setLayoutParams(lp);
        }

        // The book is captured when the cell is bound, but the position sent to the listener is
        // read from the holder at the moment of the tap.
        final VersionBook VersionBook = mDatas.get(position);
        Glide.with(holder.itemView.getContext())
                .load(GlideUrlTransfer.transfer(VersionBook.getCover()))
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvBookCover);
        holder.mTvBookName.setText(VersionBook.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(VersionBook,holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // When no data has been set yet, the list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView mCvBookCover;
        ImageView mIvBookCover;
        TextView mTvBookName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvBookCover = itemView.findViewById(R.id.item_rv_home2_iv_bookcover);
            mCvBookCover = itemView.findViewById(R.id.item_rv_home2_cv_bookcover);
            mTvBookName = itemView.findViewById(R.id.item_rv_home2_tv_bookname);
        }
    }
}
