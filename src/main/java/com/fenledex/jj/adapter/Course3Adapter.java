/*
 * Shows one row per CourseSubjectEntity, with its title, a "more" view and a nested two-column
 * grid of that subject's courses. Each bind builds a new Course2Adapter for the grid. Course taps
 * in the grid go to the item listener, and taps on the "more" view go to the more listener with
 * the subject and the row position. The item listener is copied into each nested adapter only at
 * bind time, so setOnItemClickListener must come before rows are bound. setDatas does not notify
 * the RecyclerView.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.CourseBean;
import com.fenledex.jj.bean.CourseSubjectEntity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.List;

public class Course3Adapter extends RecyclerView.Adapter<Course3Adapter.ViewHolder> {

    private List<CourseSubjectEntity> mDatas;
    private OnItemClickListener<CourseBean> mItemListener;
    private OnItemClickListener<CourseSubjectEntity> mMoreListener;

    public void setOnItemClickListener(OnItemClickListener<CourseBean> listener,
                                       OnItemClickListener<CourseSubjectEntity> more) {
        mItemListener = listener;
        mMoreListener = more;
    }

    public void setDatas(List<CourseSubjectEntity> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_course2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CourseSubjectEntity entity = mDatas.get(position);

        // Every bind installs a new layout manager and adapter, so a recycled holder shows only
        // the new subject's courses.
        holder.mRvCourse.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        holder.mRvCourse.setHasFixedSize(true);
        // The nested grid does not scroll on its own, so the outer list takes the scroll gestures.
        holder.mRvCourse.setNestedScrollingEnabled(false);
        // The column count of 2 matches the grid span, so Course2Adapter sizes the covers to fit
        // two per row.
        Course2Adapter adapter = new Course2Adapter(entity.data, 2);
        if (mItemListener != null) {
            adapter.setOnItemClickListener(mItemListener);
        }
        holder.mTvSubjectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreListener != null) {
                    mMoreListener.onItemClick(entity, holder.getLayoutPosition());
                }
            }
        });
        // a rebound holder already carries its spacing decoration
        if (holder.mRvCourse.getItemDecorationCount() == 0) {
            // Uses the same 12dp spacing that Course2Adapter subtracts when it computes cover
            // widths, so the covers and the gaps add up to the row width.
            holder.mRvCourse.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(12), true));
        }
        holder.mRvCourse.setAdapter(adapter);

        holder.mTvSubjectName.setText(entity.title);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows until setDatas is called.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course2_tv_subject)
        TextView mTvSubjectName;
        @BindView(R.id.item_course2_tv_subjectmore)
        TextView mTvSubjectMore;
        @BindView(R.id.item_course2_rv_subject_course)
        RecyclerView mRvCourse;

        private void initViewBinder(View rootView){
            mTvSubjectName = (TextView) rootView.findViewById(R.id.item_course2_tv_subject);
            mTvSubjectMore = (TextView) rootView.findViewById(R.id.item_course2_tv_subjectmore);
            mRvCourse = (RecyclerView) rootView.findViewById(R.id.item_course2_rv_subject_course);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The annotated fields are bound from the item view, and initViewBinder then assigns
            // the same three views again by direct id lookup.
            ButterKnife.bind(this,itemView);
            initViewBinder(itemView);

        }
    }
}
