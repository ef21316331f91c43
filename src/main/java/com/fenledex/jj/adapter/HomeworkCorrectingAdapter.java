/*
 * Shows homework posts with the poster's avatar, name, time, a description, a book name or
 * subject, and a nested three-column grid of photos. The photo grid is driven by
 * HomeworkCorrectingPicAdapter. A nested listener interface separates four kinds of tap: the whole
 * card, a photo, the user and the book. A touch listener on the photo grid turns a release with
 * little vertical movement into a card tap, so a touch on the grid can still open the post. The
 * list is handed in through setDatas, and the adapter keeps it as given.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.HomeworkCorrectingBean;
import com.fenledex.jj.util.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 拍照改作业adapter
 */
public class HomeworkCorrectingAdapter extends RecyclerView.Adapter<HomeworkCorrectingAdapter.ViewHolder> {
	/**
	 * Holds the caller's list as passed, with no copy taken.
	 */
	private List<HomeworkCorrectingBean> mDatas;
	private OnItemClickListener<HomeworkCorrectingBean> mListener;

	/**
	 * Every callback receives the post and its layout position. onPhotoClick also receives the
	 * index of the photo within the post's pictures.
	 */
	public interface OnItemClickListener<T> {
		void onItemClick(T data, int position);

		//图片点击
		void onPhotoClick(T data, int position, int photoPosition);

		//用户点击
		void onUserInfoClick(T data, int position);

		//书籍名称点击
		void onBookInfoClick(T data, int position);
	}

	public void setOnItemClickListener(OnItemClickListener<HomeworkCorrectingBean> listener) {
		mListener = listener;
	}

	public void setDatas(List<HomeworkCorrectingBean> datas) {
		// Does not call notifyDataSetChanged, so the caller must refresh the list.
		mDatas = datas;
	}

	public List<HomeworkCorrectingBean> getDatas() {
		return mDatas;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_homework_correcting, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		final HomeworkCorrectingBean homework = mDatas.get(i);

		// Both branches set visibility because holders are reused for other posts.
		if (!TextUtils.isEmpty(homework.getDesc())) {
			viewHolder.mTvDesc.setVisibility(View.VISIBLE);
			viewHolder.mTvDesc.setText(homework.getDesc());
		} else {
			viewHolder.mTvDesc.setVisibility(View.GONE);
		}
		Glide.with(viewHolder.itemView.getContext()).load(homework.getAvator()).placeholder(R.drawable.img_head_big).into(viewHolder.mCivAvator);
		viewHolder.mTvTime.setText(homework.getCreated_time());
		// Shows a fixed fallback name when the username is empty.
		viewHolder.mTvUsername.setText(TextUtils.isEmpty(homework.getUsername()) ? "测试用户" : homework.getUsername());
		// Shows the book name if there is one, otherwise the subject. If both are empty, the whole
		// info row is hidden.
		if (!TextUtils.isEmpty(homework.getBookname())) {
			viewHolder.mLlBookInfos.setVisibility(View.VISIBLE);
			viewHolder.mTvBooknameOrSubject.setText(homework.getBookname());
		} else {
			if (!TextUtils.isEmpty(homework.getSubject())) {
				viewHolder.mLlBookInfos.setVisibility(View.VISIBLE);
				viewHolder.mTvBooknameOrSubject.setText(homework.getSubject());
			} else {
				viewHolder.mLlBookInfos.setVisibility(View.GONE);
			}
		}
		// Photo cell size is (screen width - 82dp) / 3. Example: a 1080 px screen where dp2px(82)
		// gives 246 yields 834 / 3 = 278 px.
		int itemSize = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(82)) / 3;
		// Each bind creates a new layout manager and picture adapter, so the nested grid is
		// rebuilt for every row shown.
		viewHolder.mRvPics.setLayoutManager(new GridLayoutManager(viewHolder.itemView.getContext(), 3));
		viewHolder.mRvPics.setNestedScrollingEnabled(false);
		viewHolder.mRvPics.setHasFixedSize(true);
		HomeworkCorrectingPicAdapter adapter = new HomeworkCorrectingPicAdapter(homework.getPics(),itemSize);
		adapter.setOnClickListener(new com.fenledex.jj.interf.OnItemClickListener<String>() {
			@Override
			public void onItemClick(String data, int clickPosition) {
				if (mListener != null) {
					// Passes the outer post and row position, plus the index of the tapped photo
					// within the grid.
					mListener.onPhotoClick(homework, viewHolder.getLayoutPosition(), clickPosition);
				}
			}
		});
		viewHolder.mRvPics.setAdapter(adapter);
		final ViewHolder finalViewHolder = viewHolder;
		// Stores where the press began. On release, only vertical travel is checked. Travel within
		// the touch slop counts as a card tap, while a larger move is treated as a scroll and
		// ignored. Example: with a slop of 24, going from 500 down to 510 is a travel of 10, so it
		// counts as a tap. Returning false lets the grid still handle the event.
		viewHolder.mRvPics.setOnTouchListener(new View.OnTouchListener() {
			float startX = 0;
			float startY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startX = event.getRawX();
						startY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						float endY = event.getRawY();
						int touchSlop = ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop();
						if (!(Math.abs(endY - startY) > touchSlop)) {
							if (mListener != null) {
								mListener.onItemClick(homework, finalViewHolder.getLayoutPosition());
							}
						}
						break;
				}
				return false;
			}
		});

		//itemview 事件
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//点击这个卡片
				if (mListener != null) {
					mListener.onItemClick(homework, viewHolder.getLayoutPosition());
				}
			}
		});
		//用户名称点击事件
		viewHolder.mTvUsername.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					mListener.onUserInfoClick(homework,viewHolder.getLayoutPosition());
				}
			}
		});
		viewHolder.mCivAvator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					mListener.onUserInfoClick(homework,viewHolder.getLayoutPosition());
				}
			}
		});
		//书籍名称点击事件
		viewHolder.mTvBooknameOrSubject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					mListener.onBookInfoClick(homework,viewHolder.getLayoutPosition());
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_homework_correcting_civ_avator)
		CircleImageView mCivAvator;
		@BindView(R.id.item_homework_correcting_tv_username)
		TextView mTvUsername;
		@BindView(R.id.item_homework_correcting_tv_time)
		TextView mTvTime;
		@BindView(R.id.item_homework_correcting_tv_desc)
		TextView mTvDesc;
		@BindView(R.id.item_homework_correcting_rv_pics)
		RecyclerView mRvPics;
		@BindView(R.id.item_homework_correcting_tv_booknameOrSubject)
		TextView mTvBooknameOrSubject;
		@BindView(R.id.item_homework_correcting_ll_bookInfos)
		LinearLayout mLlBookInfos;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			initViewBinder(itemView);
		}

		private void initViewBinder(View itemView) {
			mCivAvator = itemView.findViewById(R.id.item_homework_correcting_civ_avator);
			mTvUsername = itemView.findViewById(R.id.item_homework_correcting_tv_username);
			mTvTime = itemView.findViewById(R.id.item_homework_correcting_tv_time);
			mTvDesc = itemView.findViewById(R.id.item_homework_correcting_tv_desc);
			mRvPics = itemView.findViewById(R.id.item_homework_correcting_rv_pics);
			mTvBooknameOrSubject = itemView.findViewById(R.id.item_homework_correcting_tv_booknameOrSubject);
			mLlBookInfos = itemView.findViewById(R.id.item_homework_correcting_ll_bookInfos);
		}
	}
}
