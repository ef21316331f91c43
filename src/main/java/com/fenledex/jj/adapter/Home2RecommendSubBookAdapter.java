/*
 * Shows a recommended-book list whose first row is a header and whose other rows are books with a
 * cover and a title. The backing list keeps an empty RecommendBookDetail at index 0 for the
 * header, so every adapter position is also a list index. getItemViewType picks the header type
 * for position 0 and the item type for every other position. Clicks on rows are passed, with the
 * book, to the listener.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Home2RecommendSubBookAdapter extends RecyclerView.Adapter<Home2RecommendSubBookAdapter.ViewHolder> {
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_ITEM = 2;
	private static final int TYPE_TAIL = 3;
	private List<RecommendBookDetail> mRecommendBookDetails;
	private OnItemClickListener<RecommendBookDetail> mListener;

	public void setOnItemClickListener(OnItemClickListener<RecommendBookDetail> listener) {
		mListener = listener;
	}

	/**
	 * Clears the list and puts back the single header placeholder. Every fill path calls this
	 * first, so the header stays at index 0.
	 */
	private void initRecommendBooks() {
		if (mRecommendBookDetails == null) {
			mRecommendBookDetails = new ArrayList<>();
		}
		mRecommendBookDetails.clear();
		mRecommendBookDetails.add(new RecommendBookDetail());//header
	}

	/**
	 * Inserts the books after the header. This does not refresh the view, and a null list fails in
	 * ArrayList.addAll.
	 */
	public void setRecommendBookDetails(List<RecommendBookDetail> recommendBookDetails) {
		initRecommendBooks();
		mRecommendBookDetails.addAll(1, recommendBookDetails);
	}

	public Home2RecommendSubBookAdapter(List<RecommendBookDetail> recommendBookDetails) {
		initRecommendBooks();
		mRecommendBookDetails.addAll(1, recommendBookDetails);
	}

	/**
	 * Empties the whole list, header included, so the count drops to 0 until
	 * setRecommendBookDetails is called again.
	 */
	public void clear() {
		if (mRecommendBookDetails != null) {
			mRecommendBookDetails.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = null;
		switch (viewType) {
			case TYPE_HEADER:
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home2_recommend_header, viewGroup, false);
				break;
			case TYPE_ITEM:
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_home2_booklist, viewGroup, false);
				break;
			case TYPE_TAIL:
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home2_recommend_tail, viewGroup, false);
				break;
		}
		return new ViewHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		final int type = getItemViewType(i);
		// Header rows fall through the switch, so nothing is bound for them.
		switch (type) {
			case TYPE_ITEM:
				// Because the header fills index 0, position i maps straight to the list. For
				// example, position 3 is the third book.
				final RecommendBookDetail recommendBookDetail = mRecommendBookDetails.get(i);
				// This cast expects the cover's parent to give it margin layout params.
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.mIvBookCover.getLayoutParams();
				if (layoutParams != null) {
					layoutParams.rightMargin = ScreenUtil.dp2px(12);
					viewHolder.mIvBookCover.setLayoutParams(layoutParams);
				}
				viewHolder.mTvBookName.setText(recommendBookDetail.bookname);
				Glide.with(viewHolder.itemView.getContext()).load(recommendBookDetail.cover).into(viewHolder.mIvBookCover);
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onItemClick(recommendBookDetail, viewHolder.getAdapterPosition());
						}
					}
				});
				break;
			case TYPE_TAIL:
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							// Tail rows report no book, only their position.
							mListener.onItemClick(null, viewHolder.getAdapterPosition());
						}
					}
				});
				break;
		}
	}

	@Override
	public int getItemCount() {
		return mRecommendBookDetails == null ? 0 : mRecommendBookDetails.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is always the header. Every other position is a book item.
		if (position == 0) {
			return TYPE_HEADER;
		}
		return TYPE_ITEM;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mIvBookCover;
		TextView mTvBookName;
		/**
		 * Stays 0 when the one-argument constructor is used, so findViews then looks up no views.
		 */
		int mType;

		public ViewHolder(View itemView, int type) {
			super(itemView);
			mType = type;
			findViews(itemView);
		}

		public ViewHolder(View itemView) {
			super(itemView);
			findViews(itemView);
		}

		/**
		 * Only book rows look up the cover and title views. On header holders these fields stay
		 * null, which is safe because the header is never bound.
		 */
		private void findViews(View itemView) {
			if (mType == TYPE_ITEM) {
				mIvBookCover = itemView.findViewById(R.id.item_rv_home2_iv_bookcover);
				mTvBookName = itemView.findViewById(R.id.item_rv_home2_tv_bookname);
			}
		}
	}
}
