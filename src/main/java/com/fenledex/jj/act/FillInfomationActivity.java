/*
 * Lets the user pick a child's grade from a grid of grade cells grouped under school-stage
 * headers, then posts the pick to the server. initView first builds a fixed list of headers and
 * grades and reads which screen opened this one, and only then wires the toolbar, the grid and the
 * commit button. Tapping a grade stores its grade number in mGrade and enables commit. Commit
 * sends that number, and on a zero response code the grade is saved in UserManager and the screen
 * moves on according to the page_from extra.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.bean.GradeTypeEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.viewbinder.GradeNameViewBinder;
import com.fenledex.jj.viewbinder.GradeTypeViewBinder;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 填写孩子年级页面
 */
public class FillInfomationActivity extends BaseActivityAdapter {

    /** 提交后进入首页 */
    private static final int PAGE_FROM_LOGIN_STUDENT = 2;

    /** 提交后停留在当前页 */
    private static final int PAGE_FROM_ZHIJING = 10086;

    @BindView(R.id.root) LinearLayout mLlRoot;
    @BindView(R.id.fill_info_toolbar) Toolbar mToolbar;
    @BindView(R.id.fill_info_tv_commit) TextView mTvCommit;
    @BindView(R.id.fill_info_rv_grade) RecyclerView mRvGrade;

    private MultiTypeAdapter mChooseGradeAdapter;

    private GradeNameViewBinder mGradeNameBinder;
    private GradeTypeViewBinder mGradeTypeBinder;

    private List<Object> mChooseGradeDatas;

    /** 孩子所选年级在 mChooseGradeDatas 中的索引 */
    private int mChoosedGradePosition;
    /** 孩子所选年级 */
    private int mChoosedGradeIndex;

    /** 上次所选年级在 mChooseGradeDatas 中的索引 */
    private int mLastChoosedGradePosition;
    /** 来自哪个页面 */
    private int mPageFrom;

    private int mGrade;

    private boolean[] mStatus = new boolean[2];

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fill_infomation;
    }

    @Override
    protected void initViewBinder() {
        // These lookups assign the same fields the BindView annotations name, so the views are set
        // even if no binding pass runs.
        mLlRoot = findViewById(R.id.root);
        mToolbar = findViewById(R.id.fill_info_toolbar);
        mTvCommit = findViewById(R.id.fill_info_tv_commit);
        mRvGrade = findViewById(R.id.fill_info_rv_grade);
    }

    @Override
    protected void initView() {
        // Data must come first: initRecyclerView and its span lookup read mChooseGradeDatas, which
        // is null until generateGradeData runs.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
        initCommit();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    /**
     * 提交按钮
     */
    private void initCommit() {
        // mGrade starts at 0, so the id sent is whatever was last tapped, or 0 if commit is
        // pressed before any pick.
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit passes a null name, so only gradeid is sent.
                setUserInfo(null,mGrade);

            }
        });
    }

    /**
     * realname is put in the map only when it is non-empty, and gradeid is always sent as a
     * decimal string. The request runs on the IO scheduler and its result is delivered on the main
     * thread, so the toasts and navigation below touch the UI safely.
     */
    private void setUserInfo(final String realName, final int gradeId) {
        Map<String ,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(realName)){
            map.put("realname", realName);
        }
        map.put("gradeid", Integer.toString(gradeId));
        HttpManagerNew.getInstance().getHttpService().setUserInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NewApiBaseEntity<Object>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing failure only shows a toast; nothing is stored and the
                // screen stays open.
                ToastUtil.toast("设置失败:" + e.getMessage());
            }

            @Override
            public void onNext(NewApiBaseEntity<Object> baseresp) {
                // A code of 0 is success: the grade is saved locally before navigation, so the
                // next screen already sees the new grade.
                if (baseresp.getCode() == 0) {
                    UserManager.getInstance().setChildGradeId(gradeId);
                    ToastUtil.toast("设置成功");
                    handleCommitAfter(false);
                } else {
                    ToastUtil.toast("设置失败:" + baseresp.getResult());
                }

                // Called on every response, success or not, after the toast.
                CommonResponseHandler.getInstance().handleTask(baseresp);
            }
        });
    }


    /** 提交后处理逻辑 */
    private void handleCommitAfter(boolean hasChangeCharger) {
        // A page_from of 2 opens HomeNewActivity without finishing this screen. A value of 10086
        // stays here. Any other value, including the default 0 when the extra is missing, closes
        // this screen.
        switch (mPageFrom) {
            case PAGE_FROM_LOGIN_STUDENT:
                startActivity(new Intent(this, HomeNewActivity.class));
                break;

            case PAGE_FROM_ZHIJING:
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * The list mixes header and grade objects, so adapter positions differ from grade numbers:
     * index 0 is the primary-school header, grade 1 is at index 1, the middle-school header at
     * index 7 and grade 7 at index 8.
     */
    private void generateGradeData() {
        mChooseGradeDatas = new ArrayList<>();

        mChooseGradeDatas.add(new GradeTypeEntity("小学"));

        mChooseGradeDatas.add(new GradeEntity(1, "一年级"));
        mChooseGradeDatas.add(new GradeEntity(2, "二年级"));
        mChooseGradeDatas.add(new GradeEntity(3, "三年级"));
        mChooseGradeDatas.add(new GradeEntity(4, "四年级"));
        mChooseGradeDatas.add(new GradeEntity(5, "五年级"));
        mChooseGradeDatas.add(new GradeEntity(6, "六年级"));

        mChooseGradeDatas.add(new GradeTypeEntity("初中"));

        mChooseGradeDatas.add(new GradeEntity(7, "七年级"));
        mChooseGradeDatas.add(new GradeEntity(8, "八年级"));
        mChooseGradeDatas.add(new GradeEntity(9, "九年级"));

        mChooseGradeDatas.add(new GradeTypeEntity("高中"));

        mChooseGradeDatas.add(new GradeEntity(10, "高一"));
        mChooseGradeDatas.add(new GradeEntity(11, "高二"));
        mChooseGradeDatas.add(new GradeEntity(12, "高三"));
    }

    private void initRecyclerView() {
        mChooseGradeAdapter = new MultiTypeAdapter();
        mGradeNameBinder = new GradeNameViewBinder();
        mGradeNameBinder.setOnClickListener(new GradeNameViewBinder.OnClickListener() {
            @Override
            public void onClick(GradeEntity gradeEntity, int position) {
                // position is the adapter position of the tapped cell and gradeEntity.mGradeIndex
                // is its grade number; both are kept because the header rows make them differ.
                mLastChoosedGradePosition = mChoosedGradePosition;

                mChoosedGradeIndex = gradeEntity.mGradeIndex;

                mGrade = gradeEntity.mGradeIndex;
                // 保存当前选择的索引
                mChoosedGradePosition = position;

                // The button is only ever switched on here, so once a grade is picked it stays
                // enabled for the life of the screen.
                if (!mTvCommit.isEnabled()) {
                    mTvCommit.setEnabled(true);
                }
            }
        });
        mGradeTypeBinder = new GradeTypeViewBinder();

        // Each entity class is tied to one binder, so the adapter picks a cell layout by the
        // runtime class of each item.
        mChooseGradeAdapter.register(GradeEntity.class, mGradeNameBinder);
        mChooseGradeAdapter.register(GradeTypeEntity.class, mGradeTypeBinder);

        mRvGrade.setAdapter(mChooseGradeAdapter);

        GridLayoutManager manager = new GridLayoutManager(this, 3);

        // The grid has three columns: a grade takes one span and a header takes all three, so each
        // header gets a full row. For example, the primary-school header is one row and grades 1
        // to 6 fill the two rows under it.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object o = mChooseGradeDatas.get(position);
                if (o instanceof GradeEntity) {
                    return 1;
                }
                return 3;
            }
        });

        mRvGrade.setLayoutManager(manager);
        mRvGrade.setNestedScrollingEnabled(false);

        mChooseGradeAdapter.setItems(mChooseGradeDatas);
        mChooseGradeAdapter.notifyDataSetChanged();

    }

    private void initDatas() {
        generateGradeData();

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent the value is 0, which falls into the default branch of
            // handleCommitAfter.
            mPageFrom = intent.getIntExtra("page_from", 0);
        }
    }

    /** 屏蔽返回键 */
    @Override
    public void onBackPressed() {
    }
}
