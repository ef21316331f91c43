/*
 * Shows a course catalogue screen. After the view is created, it requests course data over the
 * network on an IO thread, then on the main thread fills a four-column subject grid and up to two
 * three-column course sections from the response. The first entry of the response list becomes the
 * recommended section and the second the special section, and each section's container is set
 * visible as it is filled. Tapping a subject or a course opens CourseBrowerActivity with that
 * item's URL. Once the views are filled, the response's qq value is posted on the default
 * EventBus.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.act.CourseBrowerActivity;
import com.fenledex.jj.adapter._CourseAdapter;
import com.fenledex.jj.adapter._CourseSubjectAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.course.CourseCollec;
import com.fenledex.jj.bean.course.CourseInfo;
import com.fenledex.jj.bean.course.CourseInfoFetchedEvent;
import com.fenledex.jj.bean.course.CourseSubject;
import com.fenledex.jj.bean.course.SpecialCourse;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCourseFragment extends Fragment {
    @BindView(R.id.all_course_recyclerview)
    RecyclerView mRvCourseSubjects;
    private CourseInfo mCourseInfo;
    @BindView(R.id.all_course_ll_recomm)
    LinearLayout mLlRecomm;
    @BindView(R.id.all_course_tv_recomm)
    TextView mTvRecomm;
    @BindView(R.id.all_course_rv_recomm)
    RecyclerView mRvRecomm;

    @BindView(R.id.all_course_ll_sp)
    LinearLayout mLlSp;
    @BindView(R.id.all_course_tv_sp)
    TextView mTvSp;
    @BindView(R.id.all_course_rv_sp)
    RecyclerView mRvSp;


    private void initViewBinder(View rootView) {
        mRvCourseSubjects = rootView.findViewById(R.id.all_course_recyclerview);
        mLlRecomm = rootView.findViewById(R.id.all_course_ll_recomm);
        mTvRecomm = rootView.findViewById(R.id.all_course_tv_recomm);
        mRvRecomm = rootView.findViewById(R.id.all_course_rv_recomm);
        mLlSp = rootView.findViewById(R.id.all_course_ll_sp);
        mTvSp = rootView.findViewById(R.id.all_course_tv_sp);
        mRvSp = rootView.findViewById(R.id.all_course_rv_sp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_course, container, false);
    }

    /**
     * Views are bound before fetch() starts, so the fields are set before any response can reach
     * init().
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        preInit();
        fetch();
    }

    private void preInit() {

    }

    /**
     * Each part is skipped when its data is null or empty. A missing menu leaves the subject grid
     * without an adapter, and a missing list leaves both sections untouched. A list of size 1
     * fills only the recommended section; with size 3, items 0 and 1 are used and item 2 is
     * ignored.
     */
    private void init(CourseInfo courseInfo) {
        if (null != courseInfo.menu && courseInfo.menu.size() > 0) {
            initCourseSubjects(courseInfo.menu);
        }

        if (null != courseInfo.list && courseInfo.list.size() > 0) {
            initRecommCourse(courseInfo.list.get(0));
            if (courseInfo.list.size() > 1) {
                initSpCourse(courseInfo.list.get(1));
            }
        }
    }


    /**
     * Lays the subjects out four per row. Each click builds an Intent carrying the subject's url
     * under the "URL" key.
     */
    private void initCourseSubjects(List<CourseSubject> menu) {
        _CourseSubjectAdapter adapter = new _CourseSubjectAdapter();
        adapter.setDatas(menu);
        adapter.setOnItemClickListener(new OnItemClickListener<CourseSubject>() {
            @Override
            public void onItemClick(CourseSubject courseSubject, int pos) {
                Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                intent.putExtra("URL", courseSubject.url);
                startActivity(intent);
            }
        });
        mRvCourseSubjects.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // With nested scrolling off, the grid does not run its own nested scroll and moves with
        // its scrolling parent instead.
        mRvCourseSubjects.setNestedScrollingEnabled(false);
        mRvCourseSubjects.setHasFixedSize(true);
        mRvCourseSubjects.setAdapter(adapter);
    }

    /**
     * Fills the second course section. It has the same setup as initRecommCourse, but on the
     * special-section views.
     */
    private void initSpCourse(CourseCollec courseCollec) {
        mLlSp.setVisibility(View.VISIBLE);
        mTvSp.setText(courseCollec.title);
        _CourseAdapter adapter = new _CourseAdapter(3);
        adapter.setDatas(courseCollec.data);
        adapter.setOnItemClickListener(new OnItemClickListener<SpecialCourse>() {
            @Override
            public void onItemClick(SpecialCourse specialCourse, int pos) {
                Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                intent.putExtra("URL", specialCourse.url);
                startActivity(intent);
            }
        });
        // addItemDecoration adds to any decorations already present, so running this method twice
        // on the same view would stack the 8dp spacing.
        mRvSp.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(8), true));
        mRvSp.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvSp.setHasFixedSize(true);
        mRvSp.setNestedScrollingEnabled(false);
        mRvSp.setAdapter(adapter);
    }

    /**
     * Fills the first course section: it shows the container, sets the section title and puts the
     * courses in a three-column grid whose clicks open the course URL.
     */
    private void initRecommCourse(CourseCollec courseCollec) {
        mLlRecomm.setVisibility(View.VISIBLE);
        mTvRecomm.setText(courseCollec.title);

        _CourseAdapter adapter = new _CourseAdapter(3);
        adapter.setDatas(courseCollec.data);
        adapter.setOnItemClickListener(new OnItemClickListener<SpecialCourse>() {
            @Override
            public void onItemClick(SpecialCourse specialCourse, int pos) {
                Intent intent = new Intent(getActivity(), CourseBrowerActivity.class);
                intent.putExtra("URL", specialCourse.url);
                startActivity(intent);
            }
        });
        mRvRecomm.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(8), true));
        mRvRecomm.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvRecomm.setHasFixedSize(true);
        mRvRecomm.setNestedScrollingEnabled(false);
        mRvRecomm.setAdapter(adapter);
    }

    /**
     * The request is subscribed on the IO scheduler and observed on the main thread, because
     * success() touches views. error() does nothing, so on failure the screen keeps its layout
     * defaults.
     */
    private void fetch() {

        HttpManagerNew.getInstance().getHttpService()
                .fetchCourseNew()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CourseInfo>() {
                    @Override
                    protected void success(CourseInfo courseInfo) {
                        // The response is kept in mCourseInfo and the views are filled before the
                        // event is posted, so subscribers react to data that is already on screen.
                        mCourseInfo = courseInfo;
                        init(mCourseInfo);

                        EventBus.getDefault().post(new CourseInfoFetchedEvent(mCourseInfo.qq));
                    }

                    @Override
                    protected void error(Throwable e) {

                    }
                });
    }
}
