/*
 * Shows recommended books as cards, each with a cover image and a title, and sizes every card from
 * the screen width rather than from the layout. The card width is worked out once, on the first
 * bind, and kept in mItemWidth. onConfigurationChanged sets it back to zero so the next bind
 * measures again. setCollects replaces the list only when it is given a non-empty one. Taps are
 * passed to an OnItemClickListener together with the book.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class Home2RecommendBookListAdapter extends RecyclerView.Adapter<Home2RecommendBookListAdapter.ViewHolder> {
	public static final int sColumns = 3;
	public static final int sMargin = 4;

	private List<RecommendBookDetail> mBooks;
	private OnItemClickListener<RecommendBookDetail> mListener;
	private int mItemWidth;

	/**
	 * A null or empty list is ignored, so the old books stay. Otherwise the list is cleared and
	 * refilled. Nothing calls notifyDataSetChanged here, so the caller must refresh the view.
	 */
	public void setCollects(List<RecommendBookDetail> collects) {
		if (collects != null && collects.size() > 0) {
			initCollects();
			mBooks.addAll(collects);
		}
	}

	/**
	 * Returns the adapter's own list, not a copy, so changing it changes what the adapter binds.
	 */
	public List<RecommendBookDetail> getCollects() {
		return mBooks;
	}

	public void initCollects() {//初始化
		if (mBooks == null) {
			mBooks = new ArrayList<>();
		}
		mBooks.clear();
	}

	public Home2RecommendBookListAdapter() {
		initCollects();
	}

	public void setOnClickListener(OnItemClickListener<RecommendBookDetail> listener) {
		mListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_rv_home2_recommend, viewGroup, false));
	}

	/**
	 * Worked example: on a 1080 px wide screen where dp2px(8) gives 24, four fifths of the width
	 * is 864. Subtracting 96 leaves 768, and dividing by 3 gives a width of 256.
	 */
	private void initItemWidth(Context context) {
		//屏幕宽度的4/5减去间距后分成3列
		mItemWidth = (((ScreenUtilsKt.screenWidth(context) * 4) / 5) - (ScreenUtil.dp2px(8) * 4)) / 3;
	}

	public void onConfigurationChanged() {
		// Zero means "not measured yet", so onBindViewHolder works out the width again for the new
		// screen size.
		mItemWidth = 0;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		if (mItemWidth <= 0) {
			initItemWidth(viewHolder.itemView.getContext());
		}
		ViewGroup.LayoutParams layoutParams = viewHolder.mCvBookCover.getLayoutParams();
		int itemWidth = mItemWidth;
		if (layoutParams != null) {
			layoutParams.width = itemWidth;
			// The cover keeps an 80:112 aspect. For example, a width of 256 gives 256*112/80 = 358
			// after integer division.
			layoutParams.height = itemWidth * 112 / 80;
			viewHolder.mCvBookCover.setLayoutParams(layoutParams);
			itemWidth = layoutParams.width;
		}
		layoutParams = viewHolder.mTvBookName.getLayoutParams();
		// The title is held to the cover's width only when a positive width is known.
		if (layoutParams != null && itemWidth > 0) {
			layoutParams.width = itemWidth;
			viewHolder.mTvBookName.setLayoutParams(layoutParams);
		}
		final RecommendBookDetail collect = mBooks.get(i);
		Glide.with(viewHolder.itemView.getContext())
				.load(collect.cover)
				.into(viewHolder.mIvBookCover);
		viewHolder.mTvBookName.setText(collect.bookname);
		viewHolder.mCvBookCover.setCardElevation(ScreenUtil.dp2px(5));

		// The click handler is attached only if a listener was set when this row was bound.
		if (mListener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the holder's current adapter position, which can differ from i if
					// the list changed after binding.
					mListener.onItemClick(collect, viewHolder.getAdapterPosition());
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return mBooks == null ? 0 : mBooks.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mIvBookCover;
		CardView mCvBookCover;
		TextView mTvBookName;

		public ViewHolder(View itemView) {
			super(itemView);
			mIvBookCover = itemView.findViewById(R.id.item_dialog_rv_home2_iv_bookcover);
			mCvBookCover = itemView.findViewById(R.id.item_dialog_rv_home2_cv_bookcover);
			mTvBookName = itemView.findViewById(R.id.item_dialog_rv_home2_tv_bookname);
		}
	}
}
