/*
 * Binds a list of CourseBean items into RecyclerView rows that show a cover image loaded by Glide
 * and a title, and passes row taps to an optional listener with the course and its layout
 * position. When a positive column count is given, each bind resizes the cover so that that many
 * covers, plus 12dp gaps, fill the screen width. setCourses only swaps the list reference and does
 * not notify the RecyclerView, so the caller has to request the refresh.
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
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.CourseBean;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class Course2Adapter extends RecyclerView.Adapter<Course2Adapter.ViewHolder> {

    private List<CourseBean> mCourses;
    /**
     * Zero or a negative value leaves the cover at the size given by the item layout.
     */
    private int mColumns;
    private OnItemClickListener<CourseBean> mListener;

    public Course2Adapter(List<CourseBean> courses, int column) {
        mCourses = courses;
        mColumns = column;
    }

    public List<CourseBean> getCourses() {
        return mCourses;
    }

    public void setCourses(List<CourseBean> courses) {
        mCourses = courses;
    }

    public void setOnItemClickListener(OnItemClickListener<CourseBean> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course2_rv_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CourseBean course = mCourses.get(position);

        if (mColumns > 0) {
            ViewGroup.LayoutParams layoutParams = holder.mIvCover.getLayoutParams();
            if (layoutParams != null) {
                // Width is the screen width, minus one 12dp gap on each side and between columns,
                // split evenly: with a 1080px screen, 2 columns and dp2px(12) returning 36, it is
                // (1080 - 3*36) / 2 = 486px.
                layoutParams.width = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - (mColumns + 1) * ScreenUtil.dp2px(12)) / mColumns;
                // Keeps a 260:176 cover ratio with integer division, so a 486px width gives
                // 486*176/260 = 328px.
                layoutParams.height = layoutParams.width * 176 / 260;
                holder.mIvCover.setLayoutParams(layoutParams);
            }
        }

        Glide.with(holder.itemView.getContext())
                .load(course.getImage())
                .placeholder(R.drawable.img_course_placeholder)
                .error(R.drawable.img_course_placeholder)
                .into(holder.mIvCover);
        holder.mTvTitle.setText(course.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; getLayoutPosition gives the row's current position rather than the one it
                // had when bound.
                if (mListener != null) {
                    mListener.onItemClick(course, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives.
        return mCourses == null ? 0 : mCourses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCover;
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvCover = itemView.findViewById(R.id.item_course2_rv_iv_cover);
            mTvTitle = itemView.findViewById(R.id.item_course2_rv_tv_title);
        }
    }
}
