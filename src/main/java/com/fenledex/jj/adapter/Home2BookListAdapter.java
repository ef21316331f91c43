/*
 * Feeds a three-column bookshelf grid whose first cell is always an add-book tile. initCollects
 * resets the list to a single sentinel book with onlyid "-1", and setCollects appends fetched
 * books after it. onBindViewHolder draws the sentinel as the add tile and every other entry from
 * its cover URL and name, sizing each cell from the screen width. Neither setter notifies the
 * adapter, so callers must call notifyDataSetChanged themselves.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Home2BookListAdapter extends RecyclerView.Adapter<Home2BookListAdapter.ViewHolder> {

    private List<OnlyBook> mCollects;
    private OnItemClickListener<OnlyBook> mListener;

    /**
     * A null or empty list returns early and leaves the current contents, earlier books included,
     * untouched; otherwise the list is reset to the sentinel and the new books follow it.
     */
    public void setCollects(List<OnlyBook> collects) {
        if (collects == null || collects.size() <= 0) {
            return;
        }
        initCollects();
        mCollects.addAll(collects);
    }

    /**
     * Returns the live backing list, with the sentinel at index 0.
     */
    public List<OnlyBook> getCollects() {
        return mCollects;
    }

    /**
     * Clears in place rather than replacing the list, so a list obtained earlier from getCollects
     * sees the reset too.
     */
    public void initCollects() {
        if (mCollects == null) {
            mCollects = new ArrayList<>();
        }
        mCollects.clear();
        OnlyBook include = new OnlyBook();
        include.setOnlyid("-1");
        mCollects.add(include);
    }

    public static final int sColumns = 3;
    public static final int sMargin = 12;

    public Home2BookListAdapter() {
        initCollects();
    }

    public void setOnClickListener(OnItemClickListener<OnlyBook> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_home2_booklist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int coverWidth = 0;
        ViewGroup.LayoutParams cvLayoutParams = holder.mCvBookCover.getLayoutParams();
        if (cvLayoutParams != null) {
            //减去间距
            coverWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext())
                    - ScreenUtil.dp2px(24) * 4) / sColumns;
            cvLayoutParams.width = coverWidth;
            cvLayoutParams.height = coverWidth * 140 / 100;
            holder.mCvBookCover.setLayoutParams(cvLayoutParams);
        }
        ViewGroup.LayoutParams tvLayoutParams = holder.mTvBookName.getLayoutParams();
        // The title is matched to the cover width only when that width was computed.
        if (tvLayoutParams != null && coverWidth > 0) {
            tvLayoutParams.width = coverWidth;
            holder.mTvBookName.setLayoutParams(tvLayoutParams);
        }
        final OnlyBook collect = mCollects.get(position);
        // The sentinel is recognised only by its "-1" id, so any book carrying that id is drawn as
        // the add tile.
        if (TextUtils.equals(collect.getOnlyid(), "-1")) {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.img_home2_add_book)
                    .into(holder.mIvBookCover);
            holder.mTvBookName.setText("添加书籍");
            holder.mCvBookCover.setCardElevation(0);
            holder.mCvBookCover.setContentPadding(0, 0, 0, 0);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(GlideUrlTransfer.transfer(collect.getCover()))
                    .into(holder.mIvBookCover);
            holder.mTvBookName.setText(collect.getBookname());
            holder.mCvBookCover.setCardElevation(ScreenUtil.dp2px(5));
        }
        if (mListener != null) {
            // The listener is attached only if one is set at bind time, so rows bound before
            // setOnClickListener get none until they are rebound; getAdapterPosition gives the
            // holder's position at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(collect, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCollects == null ? 0 : mCollects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvBookCover;
        CardView mCvBookCover;
        TextView mTvBookName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvBookCover = itemView.findViewById(R.id.item_rv_home2_iv_bookcover);
            mCvBookCover = itemView.findViewById(R.id.item_rv_home2_cv_bookcover);
            mTvBookName = itemView.findViewById(R.id.item_rv_home2_tv_bookname);
        }
    }
}
