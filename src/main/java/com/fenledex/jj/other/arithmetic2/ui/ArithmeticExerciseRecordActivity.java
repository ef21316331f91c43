/*
 * Shows a paged list of oral-arithmetic practice records in a RecyclerView inside a
 * SmartRefreshLayout, lets the user open a record's result page, and deletes records in an edit
 * mode. Pull-to-refresh and load-more both call getKousuanRecords. Its success callback stops the
 * spinner and passes the page to initKousuanRecordList, which builds the adapter on the first
 * result and later replaces or appends rows. The toolbar edit and cancel views toggle edit mode,
 * which shows delete buttons and disables refreshing. Deletion may first show a confirmation
 * dialog, controlled by a shared-preference flag, then calls the server and removes the row.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.FinishActivityEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic2.adapter.ArithmeticExerciseRecordAdapter;
import com.fenledex.jj.other.arithmetic2.bean.KousuanExerciseRecord;
import com.fenledex.jj.other.arithmetic2.helper.KousuanHelper;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 口算练习-练习记录列表
 */
public class ArithmeticExerciseRecordActivity extends BaseActivityAdapter {
    @BindView(R.id.arithmetic2_exercise_record_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.arithmetic2_exercise_record_rv)
    RecyclerView mRvRecord;

    /**
     * mVEdit and mVCancel are shown alternately, and the visibility of mVCancel is how
     * onBackPressed tells whether edit mode is on.
     */
    @BindView(R.id.arithmetic2_exercise_record_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic2_exercise_record_toolbar_tv_cancel)
    View mVCancel;
    @BindView(R.id.arithmetic2_exercise_record_toolbar_iv_edit)
    View mVEdit;

    private ArithmeticExerciseRecordAdapter mAdapter;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private AlertDialog mLoadingDialog;

    @Override
    protected void initViewBinder() {
        // The views are also looked up here with findViewById, so these fields are set by this
        // method.
        mRefreshLayout = findViewById(R.id.arithmetic2_exercise_record_refreshLayout);
        mRvRecord = findViewById(R.id.arithmetic2_exercise_record_rv);

        mVBack = findViewById(R.id.arithmetic2_exercise_record_toolbar_iv_back);
        mVCancel = findViewById(R.id.arithmetic2_exercise_record_toolbar_tv_cancel);
        mVEdit = findViewById(R.id.arithmetic2_exercise_record_toolbar_iv_edit);
    }

    @Override
    protected void initView() {
        initImmersionBar();

        //注册EventBus
        EventBusHelper.register(this);

        // initViews runs last because it starts the first fetch, so the immersion bar and EventBus
        // registration are already in place when results arrive.
        initDatas();

        initViews();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews() {
        initBtns();
        initRefreshLayout();
        // A zero delay starts the refresh at once and fires onRefresh, which makes the first
        // non-load-more fetch; this is how the list gets its initial data.
        mRefreshLayout.autoRefresh(0);
    }

    /**
     * Called on both success and failure, and checks each state on its own so one call stops
     * whichever spinner is running; it does nothing when the layout is null.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(0);
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(0);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content is disabled while loading or refreshing, so rows can't be tapped while their
        // data is being replaced.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(false);

        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getKousuanRecords(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getKousuanRecords(false);
                // Turns load-more back on, because an empty load-more page turns it off in
                // initKousuanRecordList; a fresh first page allows paging again.
                mRefreshLayout.setEnableLoadmore(true);
            }
        });
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check(500) drops the click, so repeated taps
                // can't toggle the state several times.
                if (FastClickChecker.check(500)) {
                    return;
                }

                editStateChanged(true);
            }
        });

        mVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) {
                    return;
                }

                editStateChanged(false);
            }
        });
    }

    /**
     * Besides swapping the toolbar icons and the adapter's delete mode, this disables refresh and
     * load-more while editing, so the list can't be reloaded under the delete buttons.
     */
    private void editStateChanged(boolean edit) {
        mVCancel.setVisibility(edit ? View.VISIBLE : View.GONE);
        mVEdit.setVisibility(edit ? View.GONE : View.VISIBLE);
        if (mAdapter != null) {
            mAdapter.edit(edit);
        }

        mRefreshLayout.setEnableRefresh(!edit);
        mRefreshLayout.setEnableLoadmore(!edit);
    }

    private void initKousuanRecordList(List<KousuanExerciseRecord> recordList, boolean loadmore) {
        // Any list result leaves edit mode in the adapter and the refresh layout as well.
        editStateChanged(false);
        // The edit icon stays visible for a load-more result even when that page is empty, because
        // earlier rows are still listed. For example, a refresh that returns no records hides it,
        // but an empty load-more page keeps it.
        if (loadmore || !ListUtils.isEmpty(recordList)) {
            mVEdit.setVisibility(View.VISIBLE);
        } else {
            mVEdit.setVisibility(View.GONE);
        }
        mVCancel.setVisibility(View.GONE);

        // Only the first result builds the adapter, its click listeners, the layout manager and
        // the divider, so decorations and listeners are added once; that first result is set
        // directly, whatever its loadmore flag.
        if (mAdapter == null) {
            mAdapter = new ArithmeticExerciseRecordAdapter();

            mAdapter.setDatas(recordList);

            mAdapter.addOnSubViewClickListener(R.id.item_rv_arithmetic2_exercise_record_list_tv_detail, new OnItemClickListener<KousuanExerciseRecord>() {
                @Override
                public void onItemClick(KousuanExerciseRecord arithmeticExerciseRecord, int pos) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }
                    toExerciseResultPage(arithmeticExerciseRecord);
                }
            });

            mAdapter.addOnSubViewClickListener(R.id.item_rv_arithmetic2_exercise_record_list_iv_delete, new OnItemClickListener<KousuanExerciseRecord>() {
                @Override
                public void onItemClick(KousuanExerciseRecord arithmeticExerciseRecord, int pos) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }
                    deleteRecord(arithmeticExerciseRecord, pos);
                }
            });

            mRvRecord.setLayoutManager(new LinearLayoutManager(this));
            // Draws an 8 dp gap between rows in the given colour.
            RecycleViewDivider divider = new RecycleViewDivider(this, 0, ScreenUtil.dp2px(8), Color.parseColor("#FFF6F5F4"));
            mRvRecord.addItemDecoration(divider);
            mRvRecord.setAdapter(mAdapter);
        } else {
            if (loadmore) {
                if (ListUtils.isEmpty(recordList)) {
                    // editStateChanged(false) above has just re-enabled load-more, so an empty
                    // page must turn it off here; returning before the append leaves the current
                    // rows untouched.
                    mRefreshLayout.setEnableLoadmore(false);
                    return;
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }

                List<KousuanExerciseRecord> datas = mAdapter.getDatas();
                // Appends in place and notifies only the new range. For example, 20 shown rows
                // plus a page of 10 gives start 20 and count 10, so rows 20 to 29 are inserted.
                int start = datas.size();
                int count = recordList.size();
                datas.addAll(recordList);
                mAdapter.notifyItemRangeInserted(start, count);
            } else {
                // A refresh replaces the whole list and redraws it.
                mAdapter.setDatas(recordList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the dialog once, then only shows it again if it is hidden, so overlapping calls don't
     * stack dialogs.
     */
    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message("请稍后").show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    private void refreshAdapter(int position) {
        // Skips the removal when pos is not below the current item count, so a stale position
        // can't index past the end.
        if (mAdapter != null && mAdapter.getItemCount() > position) {
            mAdapter.deleteAndNotify(position);
        }
    }

    private void deleteRecord(KousuanExerciseRecord record, int pos) {
        if (shouldShowNoticeBeforeDelete()) {
            showNoticeBeforeDelete(record, pos);
            return;
        }

        deleteRecordNotCheck(record, pos);
    }

    private boolean shouldShowNoticeBeforeDelete() {
        // The flag defaults to true when the key is absent, so the notice appears until the user
        // checks "do not notice again"; it is stored in the "file_simple_data" preference file.
        return (boolean) SpUtil.get(MyApp.getAppContext(), "key_arithmetic_record_show_notice_when_delete", true, "file_simple_data");
    }

    @Override
    public void onBackPressed() {
        // While cancel is visible the list is in edit mode, so back leaves edit mode instead of
        // closing the activity.
        if (mVCancel.getVisibility() == View.VISIBLE) {
            editStateChanged(false);
        } else {
            super.onBackPressed();
        }
    }

    private void deleteRecordNotCheck(KousuanExerciseRecord record, final int pos) {
        showLoading();
        // pos is the row index at click time, and the success callback removes that row rather
        // than reloading the list.
        KousuanHelper.getInstance().delRecord(record.id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object data, boolean loadmore) {
                ToastUtil.toast("删除记录成功!");
                refreshAdapter(pos);

                dismissLoading();
            }

            @Override
            public void onFailure(String msg, boolean loadmore) {
                ToastUtil.toast("删除记录失败:" + msg);
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_exercise_record2;
    }

    private void initDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //反注册EventBus
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread because it calls finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(FinishActivityEvent ev) {
        finish();
    }

    private void toExerciseResultPage(KousuanExerciseRecord record) {
        // The result page gets the record's fields as extras, plus a "from" marker naming this
        // list as the caller.
        Intent intent = new Intent(this, ArithmeticExerciseResultActivity.class);
        intent.putExtra("from", "from_record_list");
        intent.putExtra("result_id", record.id);
        intent.putExtra("result_chapter_name", record.chapter_name);
        intent.putExtra("result_chapter_id", record.chapter_id);
        intent.putExtra("result_total_count", record.total);
        intent.putExtra("result_right_count", record.right);
        intent.putExtra("result_use_time", record.usetime);
        intent.putExtra("result_img_url", record.img);
        intent.putExtra("result_exercise_date", record.addtime);
        startActivity(intent);
    }

    private void showNoticeBeforeDelete(KousuanExerciseRecord record, int pos) {
        DialogFactory.custom()
                .layout(R.layout.dialog_arithmetic_exercise_record_delete_record)
                .action(R.id.dialog_arithmetic_exercise_record_delete_record_cb_do_not_notice_again, new CustomDialogBuilder.ViewAction<CheckBox>() {
                    @Override
                    public void call(CheckBox view) {
                        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The stored value is the negation of the box, so checking it
                                // writes false and later deletes skip the notice.
                                SpUtil.put(MyApp.getAppContext(), "key_arithmetic_record_show_notice_when_delete", !isChecked, "file_simple_data");
                            }
                        });
                    }
                })
                .addListener(R.id.dialog_arithmetic_exercise_record_delete_record_tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming runs the same server delete and row removal as the no-notice
                        // path.
                        deleteRecordNotCheck(record, pos);
                    }
                })
                .addListener(R.id.dialog_arithmetic_exercise_record_delete_record_tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the key brings back the default of true, so cancelling undoes a
                        // checked box and the notice shows again next time.
                        SpUtil.remove(MyApp.getAppContext(), "key_arithmetic_record_show_notice_when_delete", "file_simple_data");
                    }
                })
                .cancelable(false)
                .show(this);
    }

    private void getKousuanRecords(boolean loadmore) {
        // The loadmore argument tells the helper which page to request, and the callback passes
        // its own loadmore value on to initKousuanRecordList, which uses it to choose between
        // appending and replacing.
        KousuanHelper.getInstance().getRecordList(loadmore, new OnRequestListener<List<KousuanExerciseRecord>>() {
            @Override
            public void onSuccess(List<KousuanExerciseRecord> recordList, boolean loadmore) {
                finishRefresh();
                initKousuanRecordList(recordList, loadmore);
            }

            @Override
            public void onFailure(String msg, boolean loadmore) {
                // On failure the rows and edit state are left unchanged; only the spinner is
                // stopped.
                ToastUtil.toast("获取口算记录失败:" + msg);
                finishRefresh();
            }
        });
    }
}
