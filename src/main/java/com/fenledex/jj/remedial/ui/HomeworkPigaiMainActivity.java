/*
 * Shows a paged list of pigai homework records from the server: recent records when the launching
 * Intent carries no book and type ids, or the records for that book and type pair. Pull-to-refresh
 * reloads page 1 and load-more asks for the next page. Both run through loadDatas into
 * initHomeworks, which fills the adapter and uses handleShowOrHideDate to flag the first record of
 * each calendar day. The start button asks for camera permission and then opens CameraActivity.
 * Deleting a row calls the server first and removes the row locally only on success. An EventBus
 * event sets a flag, and the list refreshes on the next onResume.
 */
package com.fenledex.jj.remedial.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.PigaiStateChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.adapter.HomeworkPigaiMainAdapter;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views come from the layout by id, and list state lives in the fields below, which are read and
 * written only on the main thread through the Rx observeOn calls.
 */
public class HomeworkPigaiMainActivity extends BaseActivityAdapter {
    @BindView(R.id.homework_pigai_main_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.homework_pigai_main__toolbar_iv_delete)
    View mVDelete;

    @BindView(R.id.homework_pigai_main_refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.homework_pigai_main_rv_homeworkList)
    RecyclerView mRvHomeworkList;
    @BindView(R.id.homework_pigai_main_iv_start)
    View mVStart;


    /**
     * One-based number of the last page requested; load-more raises it before the request and
     * lowers it again if that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Turns a record time into a day key; records with equal keys belong to the same date group.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private HomeworkPigaiMainAdapter mAdapter;
    /**
     * Stays 0 when the Intent has no "book_id" extra; together with mTypeId equal to 0 it selects
     * the recent-records endpoint.
     */
    private int mBookId;
    private int mTypeId;

    /**
     * Set by onPigaiStateChanged and consumed in onResume, so a refresh waits until the activity
     * is in the foreground.
     */
    private boolean mNeedRefresh = false;
    private AlertDialog mLoadingDialog;
    /**
     * Day keys seen during the last marking pass; the set is reused and cleared at the start of
     * each pass.
     */
    private HashSet<String> mDates;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_pigai_main;
    }

    @Override
    protected void initViewBinder() {
        // Later methods use mVBack, mVStart and mRefreshLayout without null checks, so these ids
        // must exist in the layout.
        mVBack = findViewById(R.id.homework_pigai_main_toolbar_iv_back);
        mVDelete = findViewById(R.id.homework_pigai_main__toolbar_iv_delete);
        mRefreshLayout = findViewById(R.id.homework_pigai_main_refreshlayout);
        mRvHomeworkList = findViewById(R.id.homework_pigai_main_rv_homeworkList);
        mVStart = findViewById(R.id.homework_pigai_main_iv_start);
    }

    @Override
    protected void initView() {
        // initDatas must run before initViews, because initRefreshLayout starts a refresh whose
        // request reads mBookId and mTypeId.
        initImmersionBar();
        initDatas();
        initViews();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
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
        mBookId = getIntent().getIntExtra("book_id", 0);
        mTypeId = getIntent().getIntExtra("type_id", 0);
        EventBusHelper.register(this);
    }

    private void initViews() {
        initBtns();
        adjustStartBtn();
        initRefreshLayout();
    }

    private void adjustStartBtn() {
        ViewGroup.LayoutParams layoutParams = mVStart.getLayoutParams();
        if (null != layoutParams) {
            // Full screen width minus 16dp on each side, with the height kept at the 688:136
            // ratio. For example, a 1080px screen at 3x density gives 1080 - 96 = 984 wide, and
            // 984 * 136 / 688 = 194.5, truncated to 194 high.
            layoutParams.width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 2);
            layoutParams.height = (int) (layoutParams.width * 1.0f * 136 / 688);
            mVStart.setLayoutParams(layoutParams);
        }
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickChecker.check(500) returns true, the tap is ignored, so repeated
                // taps cannot start several permission requests.
                if (FastClickChecker.check(500)) {
                    return;
                }
                checkPermissions();
            }
        });
    }

    private void checkPermissions() {
        // The camera page opens only from the granted callback, so CameraActivity never starts
        // without the CAMERA permission.
        requestPermissionsBeforeTakingPicture(this::toPigaiPage);
    }

    private void requestPermissionsBeforeTakingPicture(final Runnable action) {
        PermissionManager.requestPermission(
                HomeworkPigaiMainActivity.this,
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        if (action != null) {
                            action.run();
                        }
                    }

                    @Override
                    public void onDenied(boolean shouldGoToSettings) {
                        // If denial does not call for the settings dialog, nothing is shown and
                        // the user can tap the button again.
                        if (shouldGoToSettings) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", HomeworkPigaiMainActivity.this);
                        }
                    }
                },
                "android.permission.CAMERA"
        );
    }

    private void toPigaiPage() {
        Intent intent = new Intent(this, CameraActivity.class);
        // The extra keys are plain string literals, and the receiving page must use exactly this
        // spelling.
        intent.putExtra("FROM_PGAE", "from_remedial_homework_pigai");
        intent.putExtra("DATA_EXTRA_BOOKID", mBookId);
        intent.putExtra("DATA_EXTRA_TYPEID", mTypeId);
        startActivity(intent);
    }

    private void finishRefreshOrLoadmore() {
        if (mRefreshLayout != null) {
            // Only one indicator is finished, matching whichever operation is running; when
            // neither runs, the call does nothing.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            } else if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void loadDatas(final boolean refresh) {
        // The page changes before the request is built, so the request always uses the new
        // mCurrentPage.
        if (refresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        Observable<NewApiBaseEntity<List<HomeworkPigaiInfo>>> observable = null;
        // Both ids 0 means no book or type was passed in, and the recent-records call is used.
        if (mBookId == 0 && mTypeId == 0) {
            //请求最近批改的作业
            observable = HttpManagerNew
                    .getInstance()
                    .getHttpService()
                    .getRecentlyPigaiRecords(mCurrentPage);

        } else {
            //请求批改作业
            observable = HttpManagerNew
                    .getInstance()
                    .getHttpService()
                    .getPigaiRecords(mBookId, mTypeId, mCurrentPage);
        }

        if (null != observable) {
            observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<List<HomeworkPigaiInfo>>() {
                        @Override
                        protected void error(Throwable e) {
                            ToastUtil.toast("获取批改数据失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            // Rolls the page back after a failed load-more, so the next attempt
                            // asks for the same page. Failing on page 3 leaves 2, and the retry
                            // asks for 3 again.
                            if (!refresh) {
                                mCurrentPage--;
                            }
                            finishRefreshOrLoadmore();
                        }

                        @Override
                        protected void success(List<HomeworkPigaiInfo> homeworkPigaiInfos) {
                            // The list is updated before the indicator stops, so the content is
                            // already in place when touch is enabled again.
                            initHomeworks(homeworkPigaiInfos, refresh);
                            finishRefreshOrLoadmore();
                        }
                    });
        }
    }

    private void handleShowOrHideDate(List<HomeworkPigaiInfo> homeworkPigaiInfos, boolean refresh) {
        if (ListUtils.isEmpty(homeworkPigaiInfos)) {
            return;
        }
        // The set is cleared on every pass, so callers must pass the whole displayed list and not
        // just new items, or earlier days would be flagged again.
        if (mDates == null) {
            mDates = new HashSet<>();
        } else {
            mDates.clear();
        }

        // Flags follow list order. Records dated A, A, B get show = true, false, true, so each
        // date header appears only above the first record of its day.
        for (HomeworkPigaiInfo info : homeworkPigaiInfos) {
            // Multiplying by 1000 treats addtime as seconds and turns it into milliseconds. The
            // long literal makes the product a long, so large second counts cannot overflow int.
            String dateStr = mSimpleDateFormat.format(info.addtime * 1000L);
            info.show = !mDates.contains(dateStr);
            mDates.add(dateStr);
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content is blocked during refresh and load-more, so taps and deletes cannot act on rows
        // while the list is being replaced or extended.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(false);//惯性滚动
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(materialHeader);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadDatas(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mRefreshLayout != null) {
                    // A previous empty load-more page may have turned load-more off; a fresh
                    // reload turns it back on.
                    mRefreshLayout.setEnableLoadmore(true);
                }
                loadDatas(true);
            }
        });
        mRefreshLayout.autoRefresh(0);
    }

    private void initHomeworks(List<HomeworkPigaiInfo> homeworkPigaiInfos, final boolean refresh) {
        // Only load-more results change this setting: an empty page means the end was reached, and
        // further load-more is stopped.
        if (!refresh) {
            if (ListUtils.isEmpty(homeworkPigaiInfos)) {
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        }

        // The first successful result creates the adapter, its listeners and the layout manager
        // once; every later result reuses them.
        if (mAdapter == null) {
            mAdapter = new HomeworkPigaiMainAdapter();
            handleShowOrHideDate(homeworkPigaiInfos, true);
            mAdapter.setDatas(homeworkPigaiInfos);
            mAdapter.setOnItemDeleteListener(new OnItemClickListener<HomeworkPigaiInfo>() {
                @Override
                public void onItemClick(HomeworkPigaiInfo data, int pos) {
                    showDeleteNotice(data, pos);
                }
            });
            // Tapping a row's photo opens the detail page with a one-element list that holds just
            // that record.
            mAdapter.addOnSubViewClickListener(R.id.item_rv_homework_pigai_iv_photo, new OnItemClickListener<HomeworkPigaiInfo>() {
                @Override
                public void onItemClick(HomeworkPigaiInfo homeworkPigaiInfo, int pos) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }
                    Intent intent = new Intent(HomeworkPigaiMainActivity.this, HomeworkDetailActivity.class);
                    ArrayList<HomeworkPigaiInfo> datas = new ArrayList<>();
                    datas.add(homeworkPigaiInfo);
                    intent.putParcelableArrayListExtra("homework_pigais", datas);
                    startActivity(intent);
                }
            });
            mRvHomeworkList.setLayoutManager(new LinearLayoutManager(this));
            mRvHomeworkList.setAdapter(mAdapter);
        } else {
            if (refresh) {
                //刷新
                handleShowOrHideDate(homeworkPigaiInfos, true);
                mAdapter.setDatas(homeworkPigaiInfos);
                mAdapter.notifyDataSetChanged();
            } else {
                //加载更多
                if (ListUtils.isEmpty(homeworkPigaiInfos)) {
                    return;
                }
                List<HomeworkPigaiInfo> datas = mAdapter.getDatas();
                int startIndex;
                // If the adapter holds no rows, a fresh list is installed so the new page can be
                // appended to it.
                if (ListUtils.isEmpty(datas)) {
                    datas = new ArrayList<>();
                    mAdapter.setDatas(datas);
                    startIndex = 0;
                } else {
                    startIndex = datas.size();
                }
                // New rows go after the old ones, and the flags are recomputed over the whole
                // list. Earlier rows keep their flags because they come first, so a range insert
                // is enough: 20 old rows plus 10 new gives an insert at 20 of 10 items.
                datas.addAll(startIndex, homeworkPigaiInfos);
                handleShowOrHideDate(datas, false);
                mAdapter.notifyItemRangeInserted(startIndex, homeworkPigaiInfos.size());
            }
        }
    }

    private void onHomeworkDeleted(int id, int pos) {
        if (mAdapter != null) {
            List<HomeworkPigaiInfo> datas = mAdapter.getDatas();
            // Flags are recomputed after a removal: if the removed row was the first of its day,
            // the next row of that day must now show the date. Several rows may change, so the
            // whole list is redrawn.
            if (pos >= 0) {
                if (!ListUtils.isEmpty(datas) && datas.size() > pos) {
                    datas.remove(pos);
                    handleShowOrHideDate(datas, true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void showDeleteNotice(final HomeworkPigaiInfo info, final int pos) {
        DialogFactory.notice().message("确认要删除该作业吗?")
                .leftButton("取消", null).leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        // Uses the row position captured when the dialog opened; onHomeworkDeleted
                        // removes that position only if it is still inside the list.
                        deleteHomework(info.id, pos);
                    }
                })
                .cancelable(false)
                .show(this);
    }

    private void deleteHomework(final int id, final int pos) {
        // The loading dialog opens before the request, and both result paths close it.
        showLoadingDialog();
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .deleteHomeworkPic(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("删除失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("删除成功!");
                        // The row is removed only after the server reports success, so a failed
                        // delete leaves the list unchanged.
                        onHomeworkDeleted(id, pos);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedRefresh) {
            // The flag is cleared first, so several events received while paused cause just one
            // refresh.
            mNeedRefresh = false;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Runs on the main thread and only records that a refresh is needed; the reload itself happens
     * in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigaiStateChanged(PigaiStateChangedEvent ev) {
        mNeedRefresh = true;
    }

    private void showLoadingDialog() {
        // One dialog instance is created on first use and shown again later, which avoids stacking
        // several loading dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message("请稍后...").show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDatas, so events are not delivered to a destroyed
        // activity.
        EventBusHelper.unregister(this);
    }
}
