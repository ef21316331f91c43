/*
 * Loads the user's homework books, groups them by subject, and shows them in one RecyclerView
 * either as a grid or as a list. The list can be filtered by subject through a bottom-sheet
 * dialog, and a book can be deleted after the user confirms. initView sets up the toolbar and then
 * fetches the books; a successful fetch stores them in mHomeworkSources, rebuilds the subject
 * index and fills the grid adapter. mListLayout picks which of the two lazily created adapters
 * receives later edit, filter and delete calls. A confirmed delete goes to the server first; only
 * on success are the adapter, the source list and the subject maps updated and the book posted on
 * EventBus.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.adapter.GridHomeworkBookAdapter;
import com.taltetia.common.homework.adapter.HomeworkBookAdapter;
import com.taltetia.common.homework.bean.HomeworkBook;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/***
 * 获取所有作业书籍，按科目筛选，支持列表/网格切换与删除
 */
public class MyHomeworkActivity extends BaseActivityAdapter {

    @BindView(R.id.my_homework_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.my_homework_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.my_homework_toolbar_iv_delete)
    View mVDelete;
    @BindView(R.id.my_homework_toolbar_tv_finish_deleting)
    View mVFinishDeleting;
    @BindView(R.id.my_homework_toolbar_v_actions)
    View mVActions;
    @BindView(R.id.my_homework_toolbar_iv_action_change_layout)
    ImageView mVChangeLayout;
    @BindView(R.id.my_homework_iv_action_filter)
    View mVFilter;
    @BindView(R.id.homework_record_v_content)
    View mVContent;
    @BindView(R.id.my_homework_v_empty)
    View mVEmpty;
    @BindView(R.id.my_homework_toolbar_rv_books)
    androidx.recyclerview.widget.RecyclerView mRvBooks;

    private boolean mEditMode = false;
    private HomeworkBookAdapter mHomeworkBookAdapter;
    // 列表视图
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * false means grid, and the first load always fills the grid adapter. changeBookListLayout
     * flips this flag only after it has moved the shown data to the other adapter.
     */
    private boolean mListLayout = false;
    // 网格视图
    private GridLayoutManager mGridLayoutManager;
    private GridHomeworkBookAdapter mGridHomeworkBookAdapter;
    /**
     * Holds "全部" followed by each distinct subject name. The same list object is handed to the
     * filter dialog, so subjects removed here are removed from the dialog's data too.
     */
    private List<String> mSubjects;
    /**
     * Maps a subject name to the books with that subject. The filter passes these lists to the
     * adapters as they are, not as copies.
     */
    private Map<String, List<HomeworkBook>> mSubjectBooks;
    private MyHomeworkSubjectFilterDialog mSubjectFilterDialog;
    /**
     * Books from the last successful fetch. Deletions remove books from this list, and
     * exitEditMode reads it to decide whether to show the empty state.
     */
    private List<HomeworkBook> mHomeworkSources;


    /**
     * Looks up every view field directly by id. The click wiring, the title and the visibility
     * helpers below all dereference these fields, so they must be set before initView's helpers
     * run.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.my_homework_toolbar_iv_back);
        mTvTitle = findViewById(R.id.my_homework_toolbar_tv_title);
        mVDelete = findViewById(R.id.my_homework_toolbar_iv_delete);
        mVFinishDeleting = findViewById(R.id.my_homework_toolbar_tv_finish_deleting);
        mVActions = findViewById(R.id.my_homework_toolbar_v_actions);
        mVChangeLayout = findViewById(R.id.my_homework_toolbar_iv_action_change_layout);
        mVFilter = findViewById(R.id.my_homework_iv_action_filter);
        mVContent = findViewById(R.id.homework_record_v_content);
        mRvBooks = findViewById(R.id.my_homework_toolbar_rv_books);
        mVEmpty = findViewById(R.id.my_homework_v_empty);
    }

    /**
     * Listeners and the title are set before the asynchronous fetch, so the result always lands on
     * views that are already wired.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
        fetchDatas();
    }

    /**
     * Builds the title from the child's nickname, looked up by head_id, and falls back to fixed
     * text when there is no child.
     */
    private void initChild() {
        Child child = UserManager.getInstance().getChild();
        if (child != null) {
            String nickname = UserManager.getInstance().getNickname(child.head_id);
            mTvTitle.setText(nickname + "的作业");
        } else {
            mTvTitle.setText("孩子的作业");
        }
    }

    /**
     * On success, the empty or content state is chosen before the subject index and the grid are
     * built. On failure, only a toast is shown, and the views keep whatever visibility the layout
     * gave them.
     */
    private void fetchDatas() {
        HomeworkRecordHelper.getInstance().getHomeworkBooks(new OnRequestListener<List<HomeworkBook>>() {

            @Override
            public void onSuccess(List<HomeworkBook> result) {
                mHomeworkSources = result;
                if (ListUtils.isEmpty(result)) {
                    showEmpty();
                } else {
                    showContent();
                }
                initSubjects(result);
                initBookListGrid(result);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS(error, false);
            }
        });
    }

    private void showHomeworkBookLayout() {
        mRvBooks.setVisibility(View.VISIBLE);
        mVActions.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the existing containers after clearing them, so the filter dialog's reference to
     * mSubjects stays valid. For example, books with subjects 数学, 语文 and 数学 give mSubjectBooks
     * {数学: [b1, b3], 语文: [b2]}, and mSubjects becomes "全部" plus the two names. Subjects after "全部"
     * follow HashSet iteration order, not book order. A null subject_name is kept as its own key,
     * since HashSet and HashMap accept null.
     */
    private void initSubjects(List<HomeworkBook> books) {
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        } else {
            mSubjects.clear();
        }
        if (mSubjectBooks == null) {
            mSubjectBooks = new HashMap<>();
        } else {
            mSubjectBooks.clear();
        }
        Set<String> subjects = new HashSet<>();
        for (HomeworkBook book : books) {
            subjects.add(book.subject_name);
            List<HomeworkBook> list = mSubjectBooks.get(book.subject_name);
            if (list == null) {
                list = new ArrayList<>();
                mSubjectBooks.put(book.subject_name, list);
            }
            list.add(book);
        }
        mSubjects.add("全部");
        mSubjects.addAll(subjects);
    }

    private void initDatas() {

    }

    private void fetchOtherHomeworks() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_homework;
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
        initChild();
    }

    /**
     * Each handler returns early when FastClickChecker.check returns true. The edit toggles pass
     * 100, and the filter and layout buttons pass 300.
     */
    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(100)) {
                    return;
                }
                enterEditMode();
            }
        });

        mVFinishDeleting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(100)) {
                    return;
                }
                exitEditMode();
            }
        });

        mVFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300)) {
                    return;
                }
                showFilterDialog();
            }
        });


        mVChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300)) {
                    return;
                }
                changeBookListLayout();
            }
        });
    }

    /**
     * "全部" shows a copy of every fetched book, and any other subject shows that subject's list
     * from mSubjectBooks. An unknown subject, or data that has not loaded yet, yields an empty
     * list. The result is drawn into whichever layout is current; if that adapter does not exist
     * yet, it is created.
     */
    private void onSubjectChoosed(String subject) {
        List<HomeworkBook> books = null;
        if (TextUtils.equals(subject, "全部")) {
            if (mHomeworkSources != null) {
                books = new ArrayList<>(mHomeworkSources);
            }
        } else {
            if (mSubjectBooks != null) {
                books = mSubjectBooks.get(subject);
            }
        }
        if (books == null) {
            books = new ArrayList<>();
        }
        if (mListLayout) {
            initBookList(books);
        } else {
            initBookListGrid(books);
        }
    }

    /**
     * The dialog is built once. Its data list and listener are attached only at that point, and
     * later calls just show the same instance again.
     */
    private void showFilterDialog() {
        if (mSubjectFilterDialog == null) {
            mSubjectFilterDialog = new MyHomeworkSubjectFilterDialog();
            mSubjectFilterDialog.setDatas(mSubjects);
            mSubjectFilterDialog.setOnItemClickListener((s, i) -> {
                onSubjectChoosed(s);
            });
        }
        mSubjectFilterDialog.show(getSupportFragmentManager(), "my_homework_choose_subject_dialog");
    }

    /**
     * Switches the toolbar to edit state. Only the adapter of the current layout is told to show
     * its edit state.
     */
    private void enterEditMode() {
        mEditMode = true;
        mVDelete.setVisibility(View.GONE);
        mVFinishDeleting.setVisibility(View.VISIBLE);
        mVActions.setVisibility(View.GONE);
        if (mListLayout) {
            if (mHomeworkBookAdapter != null) {
                mHomeworkBookAdapter.editStateChanged(true);
            }
        } else {
            if (mGridHomeworkBookAdapter != null) {
                mGridHomeworkBookAdapter.editStateChanged(true);
            }
        }
    }

    /**
     * The empty state appears only when the visible adapter has no items and no fetched books
     * remain. For example, deleting the last book shows the empty view on finish. A filtered
     * subject that is emptied while other books remain leaves the content in place.
     */
    private void exitEditMode() {
        mEditMode = false;
        mVDelete.setVisibility(View.VISIBLE);
        mVFinishDeleting.setVisibility(View.GONE);
        mVActions.setVisibility(View.VISIBLE);
        if (mListLayout) {
            if (mHomeworkBookAdapter != null) {
                mHomeworkBookAdapter.editStateChanged(false);
                if (mHomeworkBookAdapter.getItemCount() == 0 && ListUtils.isEmpty(mHomeworkSources)) {
                    showEmpty();
                }
            }
        } else {
            if (mGridHomeworkBookAdapter != null) {
                mGridHomeworkBookAdapter.editStateChanged(false);
                if (mGridHomeworkBookAdapter.getItemCount() == 0 && ListUtils.isEmpty(mHomeworkSources)) {
                    showEmpty();
                }
            }
        }
    }

    /**
     * Moves the books currently shown, including any subject filter, to the other adapter, then
     * sets the icon for the next switch. If the adapter being left was never created, only the
     * icon and the flag change.
     */
    private void changeBookListLayout() {
        if (mListLayout) {
            // 当前是列表（切换后应是网格）
            mVChangeLayout.setImageResource(R.drawable.icon_common_list_grey_24);
            if (mHomeworkBookAdapter != null) {
                initBookListGrid(mHomeworkBookAdapter.getDatas());
            }
        } else {
            // 当前是网格（切换后应是列表）
            mVChangeLayout.setImageResource(R.drawable.icon_common_matrix_grey_24);
            if (mGridHomeworkBookAdapter != null) {
                initBookList(mGridHomeworkBookAdapter.getDatas());
            }
        }
        mListLayout = !mListLayout;
    }


    /**
     * The first call builds the grid adapter, wires the item tap and the delete button, sizes the
     * span count from initSpanWidth, and attaches the manager and adapter to mRvBooks. Later calls
     * only replace the adapter's data and notify it.
     */
    private void initBookListGrid(@NonNull List<HomeworkBook> books) {
        if (mGridHomeworkBookAdapter == null) {
            mGridHomeworkBookAdapter = new GridHomeworkBookAdapter(16);
            mGridHomeworkBookAdapter.setDatas(books);
            mGridHomeworkBookAdapter.setOnItemClickListener(new OnItemClickListener<HomeworkBook>() {
                @Override
                public void onItemClick(HomeworkBook homeworkBook, int pos) {
                    // A visible finish button means edit mode, so taps on a book are ignored while
                    // deleting.
                    if (mVFinishDeleting.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (FastClickChecker.check(100)) {
                        return;
                    }
                    toHomeworkPage(homeworkBook);
                }
            });
            mGridHomeworkBookAdapter.addOnSubViewClickListener(R.id.item_rv_my_homework_book_v_delete, new OnItemClickListener<HomeworkBook>() {
                @Override
                public void onItemClick(HomeworkBook homeworkBook, int pos) {
                    if (FastClickChecker.check(100)) {
                        return;
                    }
                    deleteHomeworkPage(homeworkBook, pos);
                }
            });
            // initSpanWidth supplies the column count. An existing grid manager is reused with the
            // new count rather than replaced.
            int spanCount = mGridHomeworkBookAdapter.initSpanWidth(this);
            if (mGridLayoutManager == null) {
                mGridLayoutManager = new GridLayoutManager(this, spanCount);
            } else {
                mGridLayoutManager.setSpanCount(spanCount);
            }
            mGridHomeworkBookAdapter.setDatas(books);
            mRvBooks.setLayoutManager(mGridLayoutManager);
            mRvBooks.setAdapter(mGridHomeworkBookAdapter);
        } else {
            mGridHomeworkBookAdapter.setDatas(books);
            mGridHomeworkBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter and its LinearLayoutManager are created once. Every call then sets the data,
     * attaches both to mRvBooks and notifies, so switching from grid to list always swaps what the
     * RecyclerView shows.
     */
    private void initBookList(List<HomeworkBook> books) {
        if (mHomeworkBookAdapter == null) {
            mHomeworkBookAdapter = new HomeworkBookAdapter();
            mHomeworkBookAdapter.setDatas(books);
            mHomeworkBookAdapter.addOnSubViewClickListener(R.id.item_rv_my_homework_book_v_content, new OnItemClickListener<HomeworkBook>() {
                @Override
                public void onItemClick(HomeworkBook homeworkBook, int pos) {
                    if (FastClickChecker.check(100)) {
                        return;
                    }
                    toHomeworkPage(homeworkBook);
                }
            });
            mHomeworkBookAdapter.addOnSubViewClickListener(R.id.item_rv_my_homework_book_cv_delete, new OnItemClickListener<HomeworkBook>() {
                @Override
                public void onItemClick(HomeworkBook homeworkBook, int pos) {
                    if (FastClickChecker.check(100)) {
                        return;
                    }
                    deleteHomeworkPage(homeworkBook, pos);
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(this);
        }
        mHomeworkBookAdapter.setDatas(books);
        mRvBooks.setLayoutManager(mLinearLayoutManager);
        mRvBooks.setAdapter(mHomeworkBookAdapter);

        mHomeworkBookAdapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 功能性方法
    ///////////////////////////////////////////////////////////////////////////

    private void showEmpty() {
        mVContent.setVisibility(View.GONE);
        mVEmpty.setVisibility(View.VISIBLE);
        mVDelete.setVisibility(View.GONE);
    }

    private void showContent() {
        mVContent.setVisibility(View.VISIBLE);
        mVEmpty.setVisibility(View.GONE);
        mVDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Access is recorded only for a positive bookid with a non-empty onlyid. The record page is
     * opened whether or not that holds.
     */
    private void toHomeworkPage(HomeworkBook homeworkBook) {
        if (homeworkBook.bookid > 0 && !TextUtils.isEmpty(homeworkBook.onlyid)) {
            BookAccessManager.access(homeworkBook.bookid, "", homeworkBook.onlyid);
        }
        Intent intent = new Intent(this, HomeworkRecord3Activity.class);
        // These three extras are the only data handed to HomeworkRecord3Activity.
        intent.putExtra("type_id", homeworkBook.typeid);
        intent.putExtra("book_id", homeworkBook.bookid);
        intent.putExtra("show_check", homeworkBook.show_check);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. Only the "确定" button triggers the server delete, and it carries
     * the position captured at click time.
     */
    private void deleteHomeworkPage(HomeworkBook homeworkBook, int pos) {
        DialogFactory.remedialSpecil2()
                .title("确定删除当前书册内全部作业？")
                .roundedRadius(16)
                .right("确定", new Runnable() {
                    @Override
                    public void run() {
                        deleteHomeworkPageInternal(homeworkBook, pos);
                    }
                })
                .show(this);
    }

    /**
     * Removes the book from the visible adapter by position, skipping the removal when
     * checkIndexSafely rejects the position. It then removes the book from the source list and
     * from its subject list. When a subject's list becomes empty, the subject is dropped from both
     * the map and mSubjects, so the filter stops offering it.
     */
    private void onHomeworkBookDeleted(HomeworkBook homeworkBook, int pos) {
        if (mListLayout) {
            if (mHomeworkBookAdapter != null) {
                if (mHomeworkBookAdapter.checkIndexSafely(pos)) {
                    mHomeworkBookAdapter.deleteAndNotify(pos);
                }
            }
        } else {
            if (mGridHomeworkBookAdapter != null) {
                if (mGridHomeworkBookAdapter.checkIndexSafely(pos)) {
                    mGridHomeworkBookAdapter.deleteAndNotify(pos);
                }
            }
        }
        if (mHomeworkSources != null) {
            mHomeworkSources.remove(homeworkBook);
        }
        if (mSubjectBooks != null) {
            List<HomeworkBook> list = mSubjectBooks.get(homeworkBook.subject_name);
            if (list != null) {
                list.remove(homeworkBook);
                if (ListUtils.isEmpty(list)) {
                    mSubjectBooks.remove(homeworkBook.subject_name);
                    if (mSubjects != null) {
                        mSubjects.remove(homeworkBook.subject_name);
                    }
                }
            }
        }
    }

    /**
     * The server delete is keyed by bookid and typeid. Local state changes only on success,
     * followed by an EventBus post of the deleted book and a toast; a failure only shows the
     * error.
     */
    private void deleteHomeworkPageInternal(HomeworkBook homeworkBook, int pos) {
        HomeworkRecordHelper.getInstance().deleteHomeworkBook(homeworkBook.bookid, homeworkBook.typeid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                onHomeworkBookDeleted(homeworkBook, pos);
                EventBus.getDefault().post(homeworkBook);
                ToastUtil.toastCS("删除成功!", true);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS(error, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Recomputes the grid's column count after a configuration change. The count is applied only
     * when the RecyclerView currently uses a GridLayoutManager, so list mode is left as it is.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mGridHomeworkBookAdapter != null) {
            int spanCount = mGridHomeworkBookAdapter.initSpanWidth(this);
            RecyclerView.LayoutManager lm = mRvBooks.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).setSpanCount(spanCount);
            }
            mGridHomeworkBookAdapter.onConfigurationChanged();
        }
    }
}
