/*
 * Renders recommended books as cover cards in a MultiType list. Each bind sets the card's right
 * margin, then picks one of two looks by the item's id: an empty or null id gives a placeholder
 * entry with a fixed drawable and no title, and any other id loads the item's cover with Glide and
 * shows its book name. Taps go to the registered listener with the bound item, or with null for
 * the placeholder, plus the row's adapter position at tap time.
 */
package com.fenledex.jj.viewbinder;

import android.text.TextUtils;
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
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class Home2RecommendItemBinder extends ItemViewBinder<RecommendBookDetail, Home2RecommendItemBinder.ViewHolder> {

    /**
     * Read at tap time, so a listener set after binding still receives clicks; while it is null,
     * taps are ignored.
     */
    private OnItemClickListener<RecommendBookDetail> mListener;

    public void setOnItemClickListener(OnItemClickListener<RecommendBookDetail> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_home2_booklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendBookDetail recommendBookDetail) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.mCvBookCover.getLayoutParams();
        // Reapplied on every bind so recycled cards keep the same right gap, computed by
        // ScreenUtil.dp2px(12); skipped when the card has no layout params.
        if (params != null) {
            params.rightMargin = ScreenUtil.dp2px(12);
            holder.mCvBookCover.setLayoutParams(params);
        }
        // TextUtils.isEmpty is true for both null and a zero-length id, so either one marks the
        // placeholder entry.
        if (TextUtils.isEmpty(recommendBookDetail.id)) {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.icon_home2_recommend_more)
                    .into(holder.mIvBookCover);
            // Cleared because a recycled holder may still show an earlier book's name.
            holder.mTvBookName.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The listener receives null here, which sets this entry apart from a real
                        // book.
                        mListener.onItemClick(null, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.mTvBookName.setText(recommendBookDetail.bookname);
            Glide.with(holder.itemView.getContext())
                    .load(recommendBookDetail.cover)
                    .into(holder.mIvBookCover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(recommendBookDetail, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvBookCover;
        CardView mCvBookCover;
        TextView mTvBookName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvBookCover = (ImageView) itemView.findViewById(R.id.item_rv_home2_iv_bookcover);
            mCvBookCover = (CardView) itemView.findViewById(R.id.item_rv_home2_cv_bookcover);
            mTvBookName = (TextView) itemView.findViewById(R.id.item_rv_home2_tv_bookname);
        }
    }
}
