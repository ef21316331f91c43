/*
 * Shows a grid of subjects, each with a checked flag, and gathers the ids of the checked ones when
 * the commit button is pressed. initView sets up the system bars, builds a fixed list of six
 * subjects, wires the back and commit clicks, then hands the list to a three-column adapter. The
 * subjectInfos field and the adapter are shared by these steps, and commit reads the selection
 * back from the adapter rather than from the field.
 */
package com.taltetia.common.exercisebook.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.exercisebook.adapter.SubjectAdapter;
import com.taltetia.common.exercisebook.bean.SubjectInfo;

import java.util.ArrayList;
import java.util.List;

public class ChoosingDisplaySubjectActivity extends BaseActivityAdapter {

    @BindView(R.id.choosing_display_subject_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.choosing_display_subject_toolbar_rv_subjects)
    RecyclerView mRvSubjects;

    @BindView(R.id.choosing_display_subject_toolbar_tv_commit)
    View mVCommit;

    private List<SubjectInfo> subjectInfos;
    private SubjectAdapter mSubjectAdapter;

    @Override
    protected void initViewBinder() {
        // Looks up the three views by id directly, assigning the same fields that the BindView
        // annotations name.
        mVBack = findViewById(R.id.choosing_display_subject_toolbar_iv_back);
        mRvSubjects = findViewById(R.id.choosing_display_subject_toolbar_rv_subjects);
        mVCommit = findViewById(R.id.choosing_display_subject_toolbar_tv_commit);
    }

    @Override
    protected void initView() {
        initImmersionBar();

        // Must run before initSubjectList, which receives the subjectInfos field that this
        // assigns; any earlier, that field would still be null.
        initDatas();

        initBtns();

        initSubjectList(subjectInfos);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initDatas() {
        // Six fixed entries with ids 1 through 6, all checked and each with a book count of 12.
        subjectInfos = new ArrayList<>();
        SubjectInfo info = new SubjectInfo();
        info.checked = true;
        info.subject_id = 1;
        info.subject_name = "语文";
        info.book_count = 12;
        subjectInfos.add(info);

        SubjectInfo info1 = new SubjectInfo();
        info1.checked = true;
        info1.subject_id = 2;
        info1.subject_name = "数学";
        info1.book_count = 12;
        subjectInfos.add(info1);

        SubjectInfo info2 = new SubjectInfo();
        info2.checked = true;
        info2.subject_id = 3;
        info2.subject_name = "英语";
        info2.book_count = 12;
        subjectInfos.add(info2);

        SubjectInfo info3 = new SubjectInfo();
        info3.checked = true;
        info3.subject_id = 4;
        info3.subject_name = "物理";
        info3.book_count = 12;
        subjectInfos.add(info3);

        SubjectInfo info4 = new SubjectInfo();
        info4.checked = true;
        info4.subject_id = 5;
        info4.subject_name = "化学";
        info4.book_count = 12;
        subjectInfos.add(info4);

        SubjectInfo info5 = new SubjectInfo();
        info5.checked = true;
        info5.subject_id = 6;
        info5.subject_name = "生物";
        info5.book_count = 12;
        subjectInfos.add(info5);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickCheckerProxy.check returns true for this view, the tap is dropped
                // before finish is reached.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the back button, applied before commit.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                commit();
            }
        });
    }

    /**
     * Builds a list of subject_id values for every entry whose checked flag is set, reading the
     * adapter's current data in list order. Nothing is gathered if the adapter was never created
     * or holds no list.
     */
    private void commit() {
        if (mSubjectAdapter == null) {
            return;
        }

        List<Integer> subjectIds = new ArrayList<>();
        if (mSubjectAdapter != null) {
            List<SubjectInfo> datas = mSubjectAdapter.getDatas();
            if (datas != null) {
                for (SubjectInfo data : datas) {
                    if (data.checked) {
                        subjectIds.add(data.subject_id);
                    }
                }
            }
        }
    }

    /**
     * The first call creates the adapter, gives it the list and a three-column GridLayoutManager,
     * so six entries lay out as two rows of three. Later calls only swap the data and trigger a
     * full refresh.
     */
    private void initSubjectList(List<SubjectInfo> subjectInfos) {
        if (mSubjectAdapter == null) {
            mSubjectAdapter = new SubjectAdapter();
            mSubjectAdapter.setDatas(subjectInfos);
            mRvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
            mRvSubjects.setAdapter(mSubjectAdapter);
        } else {
            mSubjectAdapter.setDatas(subjectInfos);
            mSubjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choosing_display_subject;
    }
}
