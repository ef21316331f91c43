/*
 * Shows the current child's collected books in a list that can be narrowed by subject, and lets
 * the user delete entries and switch children. Each list load goes through
 * OnlyBookCollectionProvider.getOnlyBooks; its callback filters the result by mSubjectId and hands
 * it to initOnlyBooks, which builds the adapter once and swaps data after that. The subject chip
 * reads two parallel lists, subjects and subjectIds, which initSubjectInfos rebuilds from the
 * collected books. A toolbar avatar opens a popup of children, and the child events from
 * UserManager re-run the header, subject lists and list load. Deleting asks for confirmation,
 * removes the book through the provider, then updates the row and posts CollectChangedEvent.
 */
package com.taltetia.common.book.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.remedial.ui.SettingSubjectFragmentDialog;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.WrapContentLinearLayoutManager;
import com.taltetia.common.base.utils.DefaultClickListener;
import com.taltetia.common.book.adapter.OnlyBook2Adapter;
import com.taltetia.common.book.bean.FilterInfo;
import com.taltetia.common.parent.adapter.Child2Adapter;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.ui.ChildManageActivity;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Collection2Activity extends BaseActivityAdapter {
    /**
     * Last choice from the filter dialog; it is handed back to the dialog each time it opens so
     * the previous selection is shown again.
     */
    private FilterInfo mFilterInfo;
    private Child2Adapter mChildAdapter;
    /**
     * Position of the current child in the list built by initChildren; stays -1 until a matching
     * child is found there.
     */
    private int mCurrentChildIndex = -1;
    /**
     * Created on first use by showLoading and reused after that; hideLoading dismisses it after a
     * short delay.
     */
    AlertDialog mLoading;
    @BindView(R.id.collection2_toolbar)
    View mVToolbar;
    @BindView(R.id.collection2_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.collection2_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.collection2_toolbar_iv_filter)
    View mVFilter;
    @BindView(R.id.collection2_toolbar_iv_delete)
    ImageView mVDelete;
    @BindView(R.id.collection2_toolbar_tv_finish_deleting)
    View mVFinishDeleting;
    @BindView(R.id.collection2_v_empty)
    View mVEmpty;
    @BindView(R.id.collection2_rv_onlybooks)
    RecyclerView mRvOnlyBooks;
    @BindView(R.id.collection2_toolbar_v_subject)
    View mVSubject;
    @BindView(R.id.collection2_toolbar_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.collection2_v_choose_child_layer)
    View mVChooseChildLayer;
    /**
     * Child list inside the popup content view; it exists only after showChooseChildDialog has
     * inflated that view.
     */
    private RecyclerView mRvChildren;
    /**
     * Full collection used by the multi-field filter dialog; showSingleChoiceFilterDialog does
     * nothing while it is null or empty.
     */
    private List<OnlyBook> mOnlyBooks;
    private OnlyBookFilter2FragmentDialog mFilter2FragmentDialog;
    private OnlyBook2Adapter mAdapter;
    private SettingSubjectFragmentDialog mChooseSubjectFragmentDialog;
    /**
     * Selected subject: -1 means all, 0 means the other bucket (any subject_id outside 1 to 10),
     * and 1 to 10 match subject_id exactly.
     */
    private int mSubjectId;
    /**
     * Parallel to subjectIds: subjects.get(i) is the label shown for subjectIds.get(i), so both
     * lists must always be added to and cleared together.
     */
    List<String> subjects;
    List<Integer> subjectIds;
    /**
     * Posts the delayed loading dismissal on the thread that created the activity.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void initViewBinder() {
        // Assigns each view by the same id used in its @BindView annotation, so the fields hold
        // the views even if annotation binding is not run.
        mVToolbar = findViewById(R.id.collection2_toolbar);
        mVBack = findViewById(R.id.collection2_toolbar_iv_back);
        mTvTitle = findViewById(R.id.collection2_toolbar_tv_title);
        mVFilter = findViewById(R.id.collection2_toolbar_iv_filter);
        mVDelete = findViewById(R.id.collection2_toolbar_iv_delete);
        mVFinishDeleting = findViewById(R.id.collection2_toolbar_tv_finish_deleting);
        mVEmpty = findViewById(R.id.collection2_v_empty);
        mRvOnlyBooks = findViewById(R.id.collection2_rv_onlybooks);
        mVSubject = findViewById(R.id.collection2_toolbar_v_subject);
        mTvSubject = findViewById(R.id.collection2_toolbar_tv_subject);
        mVChooseChildLayer = findViewById(R.id.collection2_v_choose_child_layer);
    }

    @Override
    protected void initView() {
        // Registers before any data load so child events fired during setup still reach the
        // subscriber methods below.
        EventBusHelper.register(this);
        initImmersionBar();
        // Must run before onSubjectChanged, because it reads the subject_id extra into mSubjectId
        // and fills the subject lists that changeSubjectName indexes into.
        initDatas();
        initViews();
        onSubjectChanged(mSubjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity no longer receives
        // child events.
        EventBusHelper.unregister(this);
    }

    /**
     * 初始化孩子信息
     */
    private void initChild() {
        // The title is the child's nickname plus a fixed suffix, and the toolbar image shows that
        // child's avatar; that image also opens the child chooser.
        Child child = UserManager.getInstance().getChild();
        if (null != child) {
            String nickname = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickname + "的书单");
            int headRes = UserManager.getInstance().getHeadRes(child.head_id);
            Glide.with(this).load(headRes).into(mVDelete);
            mVDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the toolbar layout the same width when no child is
            // set.
            mVDelete.setVisibility(View.INVISIBLE);
            mTvTitle.setText("孩子的书单");
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init();
    }

    /**
     * 获取书籍数据
     */
    private void fetchOnlyBooks() {
        showLoading();
        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                mOnlyBooks = result;
                List<OnlyBook> books = new ArrayList<>();
                if (mOnlyBooks != null && mOnlyBooks.size() > 0) {
                    books.addAll(mOnlyBooks);
                }
                initOnlyBooks(books);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {

            }
        });
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // The dialog is built only once; later calls just show it again when it is not already on
        // screen.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        if (mHandler != null) {
            // The dismissal is delayed by 200 ms rather than done at once, so a very fast load
            // still shows the loading dialog briefly.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    /**
     * 初始化书籍
     */
    private void initOnlyBooks(List<OnlyBook> onlyBooks) {
        // The first call creates the adapter, registers the row listeners and attaches it to the
        // list; later calls only replace the data and refresh.
        if (mAdapter == null) {
            mAdapter = new OnlyBook2Adapter();
            mAdapter.setDatas(onlyBooks);
            mAdapter.addOnSubViewClickListener(R.id.item_rv_collection_book2_v_content, new OnItemClickListener<OnlyBook>() {
                @Override
                public void onItemClick(OnlyBook onlyBook, int pos) {
                    // Taps are throttled per row key and dropped when check returns true; the 8000
                    // offset keeps content keys apart from delete keys, so for row 3 an open uses
                    // 8003 and a delete uses 7003.
                    if (FastClickCheckerProxy.check(pos + 8000)) {
                        return;
                    }
                    Intent bookDetailIntent = new Intent(Collection2Activity.this, BookDetailNewNewActivity.class);
                    bookDetailIntent.putExtra("only_id", onlyBook.getOnlyid());
                    startActivity(bookDetailIntent);
                }
            });
            mAdapter.addOnSubViewClickListener(R.id.item_rv_my_homework_book_cv_delete, new OnItemClickListener<OnlyBook>() {
                @Override
                public void onItemClick(OnlyBook onlyBook, int pos) {
                    // This view and the other delete view below both use pos + 7000, so a tap on
                    // either one counts against the same key for that row.
                    if (FastClickCheckerProxy.check(pos + 7000)) {
                        return;
                    }
                    deleteOnlyBook(onlyBook, pos);
                }
            });
            mAdapter.addOnSubViewClickListener(R.id.item_rv_collection_book2_iv_delete_new, new OnItemClickListener<OnlyBook>() {
                @Override
                public void onItemClick(OnlyBook onlyBook, int pos) {
                    if (FastClickCheckerProxy.check(pos + 7000)) {
                        return;
                    }
                    deleteOnlyBook(onlyBook, pos);
                }
            });
            // The layout manager and adapter are set only on the first call, together with adapter
            // creation.
            mRvOnlyBooks.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mRvOnlyBooks.setAdapter(mAdapter);
        } else {
            // notifyDataSetChanged redraws every row because the whole list is replaced, not
            // edited in place.
            mAdapter.setDatas(onlyBooks);
            mAdapter.notifyDataSetChanged();
        }
        hideLoading();
        // After each load or filter, the empty view replaces the list when there are no rows;
        // otherwise showContent restores the list and the avatar.
        if (mAdapter != null && mAdapter.getItemCount() <= 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * 删除收藏的书籍
     */
    private void deleteOnlyBook(OnlyBook onlyBook, int pos) {
        // Asks for confirmation first; only the right-hand button runs the removal, so dismissing
        // the dialog keeps the book.
        DialogFactory.remedialSpecil2()
                .title("确定删除当前书籍？")
                .roundedRadius(16)
                .right("确定", new Runnable() {
                    @Override
                    public void run() {
                        deleteOnlyBookInternal(onlyBook, pos);
                    }
                })
                .show(Collection2Activity.this);
    }

    /**
     * 删除收藏的书籍内部处理
     */
    private void deleteOnlyBookInternal(OnlyBook onlyBook, int pos) {
        // On success the row is removed locally; on failure only a toast is shown and the list is
        // left unchanged.
        OnlyBookCollectionProvider.instance().discollect(onlyBook.onlyid,
                new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                ToastUtil.toastCS("删除收藏成功!", true);
                onOnlyBookDeleted(onlyBook, pos);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toastCS("删除收藏失败!", false);
            }
        });
    }

    /**
     * 删除收藏的书籍内部处理
     */
    private void onOnlyBookDeleted(OnlyBook onlyBook, int pos) {
        // Removes the row only if pos is still a valid index in the adapter, because the list may
        // have been reloaded between the tap and the server reply.
        if (mAdapter != null && mAdapter.checkIndexSafely(pos)) {
            mAdapter.deleteAndNotify(pos);
        }
        // Tells other screens that the collection has changed.
        EventBus.getDefault().post(new CollectChangedEvent(true, 0));
        // When the last book of the current subject is gone, the selection falls back to -1 (all)
        // and the list reloads; for example, deleting the only maths book switches the chip to all
        // and shows whatever else is collected.
        if (mAdapter != null && mAdapter.getItemCount() <= 0) {
            mSubjectId = -1;
            onSubjectChanged(mSubjectId);
        }
    }

    private void initFilterIcon() {
        mVFilter.setVisibility(View.VISIBLE);
    }


    /**
     * 显示筛选
     */
    private void showSingleChoiceFilterDialog() {
        // The dialog is built from mOnlyBooks, so it is never opened without books to offer.
        if (ListUtils.isEmpty(mOnlyBooks)) {
            return;
        }
        // Created once; its listener shows loading, stores the choice and filters, so every later
        // choice also goes through filter2.
        if (mFilter2FragmentDialog == null) {
            mFilter2FragmentDialog = new OnlyBookFilter2FragmentDialog();
            mFilter2FragmentDialog.setOnlyBooks(mOnlyBooks);
            mFilter2FragmentDialog.setOnItemClickListener(new OnItemClickListener<FilterInfo>() {
                @Override
                public void onItemClick(FilterInfo filterInfo, int pos) {
                    showLoading();
                    mFilterInfo = filterInfo;
                    filter2(filterInfo);
                }
            });
        }
        mFilter2FragmentDialog.setFilterInfo(mFilterInfo);
        mFilter2FragmentDialog.show(getSupportFragmentManager(), "onlybook_filter2_dialog");
    }

    /**
     * 筛选
     */
    private void filter2(FilterInfo filterInfo) {
        List<OnlyBook> books = new ArrayList<>();
        // A negative index in all three fields means all was chosen everywhere, so the whole
        // collection is copied without any per-book test.
        if (filterInfo.bookTypeIndex < 0 && filterInfo.subjectIndex < 0 && filterInfo.gradeIdIndex < 0) {
            books = new ArrayList<>();
            if (mOnlyBooks != null && mOnlyBooks.size() > 0) {
                books.addAll(mOnlyBooks);
            }
            //都选择了全部
        } else {
            for (OnlyBook book : mOnlyBooks) {
                // Each condition passes when its id is -1 (all). For book type, 0 keeps books
                // whose sort_id is 0 and any positive id keeps books whose sort_id is above 0; for
                // example, bookTypeId 2, subjectId -1, gradeId 5 keeps books with sort_id above 0
                // in grade 5 of any subject.
                if ((filterInfo.bookTypeId == -1 || (filterInfo.bookTypeId == 0 && book.sort_id == 0)|| (filterInfo.bookTypeId > 0 && book.sort_id > 0))
                        && (filterInfo.subjectId == -1 || filterInfo.subjectId == book.subject_id)
                        && (filterInfo.gradeId == -1 || filterInfo.gradeId == book.grade_id)
                        ) {
                    books.add(book);
                }
            }
        }

        initOnlyBooks(books);
        // The list is redrawn first, so an empty result also shows the empty view; the toast then
        // asks the user to pick other conditions.
        if (ListUtils.isEmpty(books)) {
            ToastUtil.toast("该条件下暂无书籍,请重新选择筛选条件!");
        }
    }

    private boolean checkBookType(OnlyBook book, FilterInfo filterInfo) {
        if (ListUtils.isEmpty(filterInfo.bookTypes)) {
            return true;
        }
        boolean hasAll = false;
        boolean hasOther = false;
        for (Integer id : filterInfo.bookTypes) {
            if (id == 0) {
                hasAll = true;
            } else {
                hasOther = true;
            }
        }

        return hasAll && hasOther || book.sort_id == 0 && hasAll || book.sort_id > 0 && hasOther;
    }

    private boolean checkGradeType(OnlyBook book, FilterInfo filterInfo) {
        return ListUtils.isEmpty(filterInfo.gradeIds) || filterInfo.gradeIds.contains(book.grade_id);
    }

    private boolean checkSubjectType(OnlyBook book, FilterInfo filterInfo) {
        return ListUtils.isEmpty(filterInfo.subjectIds) || filterInfo.subjectIds.contains(book.subject_id);
    }

    private void initViews() {
        initBtns();
        initChild();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish-deleting view being visible is the edit mode flag, so back leaves
                // edit mode instead of closing the screen.
                if (mVFinishDeleting.getVisibility() == View.VISIBLE) {
                    exitEditMode();
                } else {
                    finish();
                }
            }
        });

        mVFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showSingleChoiceFilterDialog();
            }
        });

        mVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseChildDialog();
            }
        });

        mVFinishDeleting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                exitEditMode();
            }
        });

        mVSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseSubjectDialog();
            }
        });
        // Giving the layer a click listener makes it clickable, so taps on it while the popup is
        // open do not reach the views behind it.
        mVChooseChildLayer.setOnClickListener(new DefaultClickListener());
    }

    /**
     * 显示选择科目对话框
     */
    private void showChooseSubjectDialog() {
        // The subject chooser is not offered while in edit mode.
        if (mVFinishDeleting.getVisibility() == View.VISIBLE) {
            return;
        }
        // Rebuilds the subject lists if they were never created.
        if (subjectIds == null || subjects == null) {
            initSubjectInfos();
        }
        if (mChooseSubjectFragmentDialog == null) {
            mChooseSubjectFragmentDialog = new SettingSubjectFragmentDialog();
            mChooseSubjectFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    // The dialog reports the position of the chosen label, which is mapped through
                    // subjectIds to the subject id; for example, position 0 gives -1 (all).
                    mSubjectId = subjectIds.get(integer);
                    onSubjectChanged(mSubjectId);
                }
            });
        }
        mChooseSubjectFragmentDialog.setSubjects(subjects);
        mChooseSubjectFragmentDialog.performClickWhenChoosed(true);
        // indexOf gives -1 when the current subject is not in the list, which is then passed to
        // the dialog as its selected index.
        int index = subjectIds.indexOf(mSubjectId);
        if (index < -1) {
            index = -1;
        }
        mChooseSubjectFragmentDialog.setChoosedSubjects(index);
        mChooseSubjectFragmentDialog.show(getSupportFragmentManager(), "exercise_book_home_choose_subject_dialog");
    }

    /**
     * 根据科目筛选 -1全部0其他
     * @param subjectId
     */
    private void onSubjectChanged(int subjectId) {
        // Every subject change reloads the collection from the provider instead of filtering a
        // cached list, so deletions and child switches are reflected.
        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                List<OnlyBook> onlyBooks = filter(subjectId, result);
                changeSubjectName(subjectId);
                initOnlyBooks(onlyBooks);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                // On failure the chip is still relabelled and the list is cleared, so the empty
                // view shows instead of books from the previous subject.
                changeSubjectName(subjectId);
                initOnlyBooks(new ArrayList<>());
                ToastUtil.toast("获取书籍失败!");
            }
        });
    }

    private void changeSubjectName(int subjectId) {
        // Looks up the label by position in the parallel lists; an id that is not listed, such as
        // a subject with no books, gets the fallback label.
        int index = subjectIds.indexOf(subjectId);
        String subject;
        if (index >= 0) {
            subject = subjects.get(index);
        } else {
            subject = "未知";
        }
        mTvSubject.setText(subject);
    }

    private List<OnlyBook> filter(int subjectId, List<OnlyBook> result) {
        List<OnlyBook> books = new ArrayList<>();
        for (OnlyBook onlyBook : result ) {
            // For example, with subject_ids 2, 0 and 14: subjectId -1 keeps all three, 0 keeps 0
            // and 14 because both fall outside 1 to 10, and 2 keeps only the first.
            if (subjectId == -1) {
                books.add(onlyBook);
            } else if (subjectId == 0){
                if (onlyBook.subject_id > 0 && onlyBook.subject_id <= 10) {
                    continue;
                } else {
                    books.add(onlyBook);
                }
            } else {
                if (onlyBook.subject_id == subjectId) {
                    books.add(onlyBook);
                }
            }
        }

        return books;
    }

    /**
     * 编辑模式
     */
    private void enterEditMode() {
        mVDelete.setVisibility(View.GONE);
        mVFinishDeleting.setVisibility(View.VISIBLE);
        if (null != mAdapter ) {
            mAdapter.editStateChanged(true);
        }
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // The avatar returns only when a child is set, matching initChild, which hides it
        // otherwise.
        if (UserManager.getInstance().getChild() != null) {
            mVDelete.setVisibility(View.VISIBLE);
        }
        mVFinishDeleting.setVisibility(View.GONE);
        if (null != mAdapter)  {
            mAdapter.editStateChanged(false);
            // Deletions made in edit mode can empty the list, so the empty view is checked again
            // when leaving.
            if (mAdapter.getItemCount() == 0) {
                showEmpty();
            }
        }
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        mRvOnlyBooks.setVisibility(View.GONE);
        mVEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        mRvOnlyBooks.setVisibility(View.VISIBLE);
        mVEmpty.setVisibility(View.GONE);
        // The avatar is shown again only when a child is set.
        if (UserManager.getInstance().getChild() != null) {
            mVDelete.setVisibility(View.VISIBLE);
        }
    }

    private void initSubjectInfos() {
        // The existing list objects are cleared rather than replaced, so anything holding them,
        // such as the subject dialog, sees the new contents.
        if (subjectIds == null) {
            subjectIds = new ArrayList<>();
        } else {
            subjectIds.clear();
        }
        if (subjects == null) {
            subjects = new ArrayList<>();
        } else {
            subjects.clear();
        }
        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                // With no books the subject chip is hidden and the lists stay empty.
                if (result == null || result.size() <= 0) {
                    mVSubject.setVisibility(View.GONE);
                    return;
                }
                mVSubject.setVisibility(View.VISIBLE);
                // Each subject_id above 10 is grouped under 0 (other); ids 10 and below keep their
                // own value, so a book with subject 14 adds 0 and one with subject 3 adds 3.
                Set<Integer> categroyIds = new LinkedHashSet<>();
                for (OnlyBook onlyBook : result) {
                    if ( onlyBook.subject_id > 10) {
                        categroyIds.add(0);
                    } else {
                        categroyIds.add(onlyBook.subject_id);
                    }
                }
                // The list always starts with -1 (all), then the subjects 1 to 10 in fixed order,
                // each only if some book has it; the order of the set does not matter because it
                // is only checked with contains.
                subjectIds.add(-1);
                subjects.add("全部");
                if (categroyIds.contains(1)) {
                    subjectIds.add(1);
                    subjects.add("语文");
                }
                if (categroyIds.contains(2)) {
                    subjectIds.add(2);
                    subjects.add("数学");
                }
                if (categroyIds.contains(3)) {
                    subjectIds.add(3);
                    subjects.add("英语");
                }
                if (categroyIds.contains(4)) {
                    subjectIds.add(4);
                    subjects.add("物理");
                }
                if (categroyIds.contains(5)) {
                    subjectIds.add(5);
                    subjects.add("化学");
                }
                if (categroyIds.contains(6)) {
                    subjectIds.add(6);
                    subjects.add("地理");
                }
                if (categroyIds.contains(7)) {
                    subjectIds.add(7);
                    subjects.add("历史");
                }
                if (categroyIds.contains(8)) {
                    subjectIds.add(8);
                    subjects.add("道德");
                }
                if (categroyIds.contains(9)) {
                    subjectIds.add(9);
                    subjects.add("生物");
                }
                if (categroyIds.contains(10)) {
                    subjectIds.add(10);
                    subjects.add("科学");
                }
                // Other is always last; its two adds are in the opposite order, but both lists
                // still gain one entry, so they stay aligned.
                if (categroyIds.contains(0)) {
                    subjects.add("其他");
                    subjectIds.add(0);
                }
            }
            @Override
            public void onFailure(String errMsg, boolean isRefresh) {

            }
        });
    }

    private void initDatas() {
        // Without the extra the screen opens on -1 (all).
        mSubjectId = getIntent().getIntExtra("subject_id", -1);
        initSubjectInfos();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_collection2;
    }

    @Override
    public void onBackPressed() {
        // Same edit mode rule as the toolbar back button.
        if (mVFinishDeleting.getVisibility() == View.VISIBLE) {
            exitEditMode();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Redraws the header and rebuilds the subject lists for the new child. The old subject is kept
     * if some of the child's books still fall under it, otherwise -1 (all) is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChangedEvent(UserManager.ChildChangedEvent ev) {
        //孩子信息发现变化时，重置科目，并选择第一个
        initChild();
        // Clears and refills the subject lists for the new child before the list is reloaded
        // below.
        initSubjectInfos();

        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                // For example, if mSubjectId is 3 and none of the new child's books has subject_id
                // 3, the selection falls back to -1; a null result falls back the same way.
                if (result == null || filter(mSubjectId, result).isEmpty()) {
                    mSubjectId = -1;
                }
                onSubjectChanged(mSubjectId);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                mSubjectId = -1;
                onSubjectChanged(mSubjectId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildUpdatedEvent(UserManager.ChildUpdatedEvent ev) {
        initChild();
        initSubjectInfos();
        // Keeps the current subject if it is still offered; otherwise the first entry is used,
        // which is -1 (all) once the lists are filled, and -1 directly if they are empty.
        if (subjectIds.contains(mSubjectId)) {
            onSubjectChanged(mSubjectId);
        } else {
            if (subjectIds.size() > 0) {
                onSubjectChanged(subjectIds.get(0));
            } else {
                onSubjectChanged(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildAdded(UserManager.ChildAddedEvent event) {
        // Acts only when at most one child exists, which is when the added child becomes the
        // current one and the header and list must change.
        if (UserManager.getInstance().childSize() <= 1) {
            initChild();
            initSubjectInfos();
            if (subjectIds.contains(mSubjectId)) {
                onSubjectChanged(mSubjectId);
            } else {
                if (subjectIds.size() > 0) {
                    onSubjectChanged(subjectIds.get(0));
                } else {
                    onSubjectChanged(-1);
                }
            }
        }
    }


    /************************切换孩子相关***********************************************/
    private View mChooseChildContentView;
    private PopupWindow mChooseChildWindow;
    private View mTvEditChildInfo;

    private void showChooseChildDialog() {
        // The popup and its content are built on the first call; later calls only refresh the
        // child list before showing it again.
        if (mChooseChildWindow == null) {
            if (mChooseChildContentView == null) {
                mChooseChildContentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_home2_choose_child, null);
                mRvChildren = mChooseChildContentView.findViewById(R.id.home2_choose_child_rv_children);
                mTvEditChildInfo = mChooseChildContentView.findViewById(R.id.home2_choose_child_tv_edit);
                mTvEditChildInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickCheckerProxy.check(v)) {
                            return;
                        }
                        editChildInfo();
                        if (mChooseChildWindow != null) {
                            mChooseChildWindow.dismiss();
                        }
                    }
                });
                // The adapter and list are set up only when a current child exists at first build;
                // otherwise the popup opens with an empty list.
                Child child = UserManager.getInstance().getChild();
                if (null != child) {
                    // The edit entry is shown only for children with a uid of 0 or less, and is
                    // hidden for children with a positive uid.
                    mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);
                    List<Child> childrenNew = initChildren();
                    if (null == mChildAdapter) {
                        mChildAdapter = new Child2Adapter();
                        mChildAdapter.setDatas(childrenNew);
                        mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                        mChildAdapter.setOnItemClickListener(new OnItemClickListener<Child>() {
                            @Override
                            public void onItemClick(Child child, int pos) {
                                if (null != mChooseChildWindow) {
                                    mChooseChildWindow.dismiss();
                                }
                                // Picking the child that is already current only closes the popup.
                                if (UserManager.getInstance().getChild().equals(child)) {
                                    return;
                                }
                                mTvEditChildInfo.setVisibility(child.uid > 0 ? View.INVISIBLE : View.VISIBLE);
                                if (null != mChildAdapter) {
                                    mChildAdapter.onItemSelected(pos);
                                }
                                // The child is switched by its uid and bid pair, the same pair
                                // initChildren uses to find the current child.
                                UserManager.getInstance().changeChild(child.uid, child.bid);
                            }
                        });
                        mRvChildren.setLayoutManager(new LinearLayoutManager(mRvChildren.getContext()));
                        mRvChildren.setAdapter(mChildAdapter);
                    } else {
                        mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                        mChildAdapter.setDatas(childrenNew);
                        mChildAdapter.notifyDataSetChanged();
                    }
                }
            }
            // The last argument makes the popup focusable, so it takes key events and back presses
            // while open.
            mChooseChildWindow = new PopupWindow(mChooseChildContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // An empty background together with outside touch lets a tap outside the popup dismiss
            // it.
            mChooseChildWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
            mChooseChildWindow.setOutsideTouchable(true);
            mChooseChildWindow.setAnimationStyle(R.style.popupwindow2);
            // The dimming layer is hidden whenever the popup closes, whether by a selection, the
            // edit entry or an outside tap.
            mChooseChildWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mVChooseChildLayer.setVisibility(View.GONE);
                }
            });
        } else {
            // initChildren also updates mCurrentChildIndex, which is passed to the adapter before
            // the new data so the highlight follows the current child.
            List<Child> childrenNew = initChildren();
            if (null != mChildAdapter) {
                mChildAdapter.currentSelectedUser(mCurrentChildIndex);
                mChildAdapter.setDatas(childrenNew);
                mChildAdapter.notifyDataSetChanged();
            }
        }

        // The popup drops down directly below the toolbar, and the layer is shown behind it until
        // it is dismissed.
        mChooseChildWindow.showAsDropDown(mVToolbar, 0, 0);
        mVChooseChildLayer.setVisibility(View.VISIBLE);
    }

    private void editChildInfo() {
        Child child = UserManager.getInstance().getChild();
        Intent intent = new Intent(this, ChildManageActivity.class);
        // Opens the child manager with action 3, the current child's avatar id (or -1 without a
        // child) and its nickname.
        intent.putExtra("action", 3);
        intent.putExtra("avatar_id", child != null ? child.head_id : -1);
        intent.putExtra("nickname", UserManager.getInstance().getChildNickname(child));
        startActivity(intent);
    }

    private List<Child> initChildren() {
        // Orders children with uid 0 or less first, sorted by ascending bid, then children with a
        // positive uid in their original order; for example, bids 3 and 1 with uid 0 plus one
        // child with uid 5 give bid 1, bid 3, then uid 5.
        List<Child> children = new ArrayList<>();
        List<Child> allChild = UserManager.getInstance().getAllChild();
        Child child = UserManager.getInstance().getChild();
        for (Child child1 : allChild) {
            if (child1.uid <= 0) {
                children.add(child1);
            }
        }
        Collections.sort(children, new Comparator<Child>() {
            @Override
            public int compare(Child o1, Child o2) {
                return o1.bid - o2.bid;
            }
        });
        for (Child child1 : allChild) {
            if (child1.uid > 0) {
                children.add(child1);
            }
        }
        // Records where the current child ended up in the ordered list by matching both uid and
        // bid; if no entry matches, the previous index is kept.
        for (int i = 0 ; i < children.size(); i++) {
            if (children.get(i).uid == child.uid && children.get(i).bid == child.bid) {
                mCurrentChildIndex = i;
                break;
            }
        }
        return children;
    }
}
