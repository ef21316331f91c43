/*
 * Shows a fixed grid of course tiles, each with an image, a Chinese name and an English name. The
 * tile data is a list of CourseEntity built in the constructor. Each entry carries both names, a
 * course link and a drawable. An entry with empty names is shown as an image only, with the texts
 * and the overlay hidden. A tap passes the tile's CourseEntity and its layout position to the
 * listener.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.CourseEntity;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {
	private List<CourseEntity> mCourses;

	private List<String> mCourseNameChs;

	private List<Integer> mCourseImageRes;

	private List<String> mCourseNameEng;
	private OnItemClickListener<CourseEntity> mListener;

	public HomeCourseAdapter() {
		initDatas();
	}

	public void setOnItemClickListener(OnItemClickListener<CourseEntity> listener) {
		mListener = listener;
	}

	/**
	 * Clears the list before refilling it, so running this again does not create duplicate tiles.
	 * The order of the adds is the order of the tiles on screen.
	 */
	private void initDatas() {
		if (mCourses == null) {
			mCourses = new ArrayList<>();
		}
		mCourses.clear();
		mCourses.add(new CourseEntity("语文", "Chinese", "http://handler.coursehost.example/lessons/courselist?subject=1", R.drawable.img_course_chinese));
		mCourses.add(new CourseEntity("数学", "Math", "http://handler.coursehost.example/lessons/courselist?subject=2", R.drawable.img_course_math));
		mCourses.add(new CourseEntity("英语", "English", "http://handler.coursehost.example/lessons/courselist?subject=3", R.drawable.img_course_english));
		mCourses.add(new CourseEntity("物理", "Physics", "http://handler.coursehost.example/lessons/courselist?subject=4", R.drawable.img_course_physics));
		mCourses.add(new CourseEntity("化学", "Chemistry", "http://handler.coursehost.example/lessons/courselist?subject=5", R.drawable.img_course_chemistry));
		mCourses.add(new CourseEntity("高中数学", "Senior Math", "http://handler.coursehost.example/lessons/courselist?subject=7", R.drawable.img_course_senior_math));
		mCourses.add(new CourseEntity("套餐", "Package", "http://handler.coursehost.example/lessons/taocanlist", R.drawable.img_course_package));
		// The empty names mark this tile as image-only, and onBindViewHolder checks for that case.
		mCourses.add(new CourseEntity("", "", "", R.drawable.img_course_comming_soon));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_course_rv, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		CourseEntity course = mCourses.get(i);
		// Loads a local drawable resource id through Glide, not a URL.
		Glide.with(viewHolder.itemView.getContext()).load(course.mCourseImgRes).into(viewHolder.mIvCourseImage);
		// Visibility is set in both branches because recycled holders keep whatever state they had
		// from an earlier row. The names use INVISIBLE, which keeps their space, while the layer
		// uses GONE.
		if (TextUtils.isEmpty(course.mCourseNameChs)) {
			viewHolder.mTvCourseNameChs.setVisibility(View.INVISIBLE);
			viewHolder.mTvCourseNameEng.setVisibility(View.INVISIBLE);
			viewHolder.mLayer.setVisibility(View.GONE);
		} else {
			viewHolder.mTvCourseNameChs.setText(course.mCourseNameChs);
			viewHolder.mTvCourseNameEng.setText(course.mCourseNameEng);
			viewHolder.mTvCourseNameChs.setVisibility(View.VISIBLE);
			viewHolder.mTvCourseNameEng.setVisibility(View.VISIBLE);
			viewHolder.mLayer.setVisibility(View.VISIBLE);
		}

		final CourseEntity finalCourse = course;
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// Uses the position of the row as it is currently laid out.
					mListener.onItemClick(finalCourse, viewHolder.getLayoutPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mCourses == null ? 0 : mCourses.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mIvCourseImage;
		TextView mTvCourseNameChs;
		TextView mTvCourseNameEng;
		View mLayer;

		public ViewHolder(View itemView) {
			super(itemView);
			mIvCourseImage = itemView.findViewById(R.id.item_home_course_rv_iv);
			mTvCourseNameChs = itemView.findViewById(R.id.item_home_course_rv_tv_courseNameChs);
			mTvCourseNameEng = itemView.findViewById(R.id.item_home_course_rv_tv_courseNameEng);
			mLayer = itemView.findViewById(R.id.layer);
		}
	}
}
