/*
 * Shows a two-column course grid backed by HomeCourseAdapter, with a margin decoration between
 * items. Tapping a course opens the course browser at the course's mUrlSurfix, and a course with
 * an empty mUrlSurfix does nothing when tapped. The view is bound first, then the adapter and
 * layout are set up.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.CourseBrowerActivity;
import com.fenledex.jj.adapter.HomeCourseAdapter;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.bean.CourseEntity;
import com.fenledex.jj.interf.OnItemClickListener;

/**
 * 课程页面
 */
public class CourseFragment extends Fragment {
    private static final String URL = "http://courses.example/cjkt/courselist";
    private static final String TAOCAN_URL = "http://courses.example/cjkt/taocanlist";
    @BindView(R.id.course_rv)
    RecyclerView mRvCourse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    private void initViewBinder(View view) {
        mRvCourse = (RecyclerView) view.findViewById(R.id.course_rv);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        initViews();
    }

    private HomeCourseAdapter mAdapter;

    private void initViews() {
        mAdapter = new HomeCourseAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<CourseEntity>() {
            @Override
            public void onItemClick(CourseEntity course, int pos) {
                // The empty check keeps the browser from opening without a URL.
                if (!TextUtils.isEmpty(course.mUrlSurfix)) {
                    Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                    intent.putExtra("URL", course.mUrlSurfix);
                    startActivity(intent);
                }
            }
        });
        // The layout manager and decoration are set before the adapter, so the first layout
        // already uses two columns with margins.
        mRvCourse.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvCourse.addItemDecoration(new MarginDecoration(getActivity()));
        mRvCourse.setAdapter(mAdapter);
    }
}
