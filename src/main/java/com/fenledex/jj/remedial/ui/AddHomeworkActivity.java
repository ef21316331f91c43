/*
 * Lists the user's collected workbooks grouped by subject, lets the user add, page-set and delete
 * them, and walks first-time users through a three-step overlay guide. Books fetched from the
 * server are sorted into a MultiTypeAdapter list that always ends with one Integer "add" item, and
 * that single list is edited in place and re-notified by every later change. Adding a book goes
 * through the search screen and the addBook request; page settings come back from
 * SettingPageActivity or an EventBus event; deletion runs from a long-press dialog through
 * removeBook. mSelectedPos, mGuideBookId and the adapter items are shared between these paths, and
 * every list change re-checks whether the start-homework button should show. Guide progress is
 * kept as SpUtil keys, so each step shows once and in order.
 */
package com.fenledex.jj.remedial.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BrowerImage2Activity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.RemedialNetworkInfoFetcher;
import com.fenledex.jj.remedial.adapter.SubjectHomeworkListAddBinder;
import com.fenledex.jj.remedial.adapter.addhomework.SubjectBookItemBinder;
import com.fenledex.jj.remedial.bean.HomeworkDetail;
import com.fenledex.jj.remedial.bean.SavedPageInfo;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;
import com.fenledex.jj.remedial.ev.PageSelectionChangedEvent;
import com.fenledex.jj.remedial.ev.PageSelectionChangedEvent2;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.GuideView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen built on BaseActivityAdapter, which supplies the layout through getLayoutRes and calls
 * initViewBinder and initView.
 */
public class AddHomeworkActivity extends BaseActivityAdapter {

    /**
     * These views carry ButterKnife annotations, but initViewBinder also assigns each one directly
     * with findViewById.
     */
    @BindView(R.id.add_homework_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.add_homework_tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_homework_toolbar_tv_select_subject)
    View mVSelecteSubject;
    @BindView(R.id.add_homework_rv_homework_list)
    RecyclerView mRvHomeworkList;
    @BindView(R.id.add_homework_tv_start_homework)
    View mVStartHomework;
    @BindView(R.id.add_homework_v_layer)
    View mLayer;
    @BindView(R.id.add_homework_tv_add_unusual_homework)
    View mVAddUnsusalHomework;

    /**
     * Overlay attached to the window's decor view; while it is non-null a guide is on screen and
     * onBackPressed does nothing.
     */
    private GuideView mGuideView;
    /**
     * Set to null in onDestroy, so every delayed post first checks it for null and is skipped once
     * the screen is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the same list instance that initRecyclerView sorts and copies into the adapter.
     */
    private List<SubjectHomeworkInfo> mResults;
    /**
     * Size of the popup content, measured once when the popup is first created and reused to place
     * it on every show.
     */
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    private PopupWindow mSettingMenus;
    private View mSettingMenusContentView;
    private View mVExpand;
    private View mVDelete;
    private SubjectBookInfo mSelectedBookInfo;
    /**
     * Book id of the most recently added book; guide step 1 looks for a row view tagged with this
     * id before falling back to the first setting-page button.
     */
    private int mGuideBookId;
    /**
     * Adapter position of the subject row whose page settings are being edited; -1 means none, and
     * onBookPageSaved ignores any value outside the item range.
     */
    private int mSelectedPos = -1;
    /**
     * Starts at 1 and is increased by calcAddItemIndex from its current value on each call.
     */
    private int mAddItemIndex = 1;
    private MultiTypeAdapter mAdapter;

    /**
     * Arguments of the latest showSettingPopupWindow call, kept in fields because the delete
     * listener is created only once and must read the current book.
     */
    private int finalSubjectPos;
    private int finalPos;
    private SubjectBookInfo finalBookInfo;

    /**
     * The subject picker returns an index into this list, so its order must match what the dialog
     * shows.
     */
    List<String> subjects = Arrays.asList("语文", "数学", "英语", "政治", "历史", "地理", "物理","化学","生物", "科学","其他");
    private SettingSubjectFragmentDialog mSettingSubjectFragmentDialog;
    /**
     * Reused as a search key for indexOf while merging page settings, so whether a match is found
     * depends on HomeworkDetail's equality on bookname and typeid.
     */
    private HomeworkDetail mTempHomeworkDetail=new HomeworkDetail();

    @Override
    protected void initViewBinder() {
        // Assigns every bound view directly, so the views exist before initView wires listeners to
        // them.
        mVBack = findViewById(R.id.add_homework_toolbar_iv_back);
        mTvTitle = findViewById(R.id.add_homework_tv_title);
        mVSelecteSubject = findViewById(R.id.add_homework_toolbar_tv_select_subject);
        mRvHomeworkList = findViewById(R.id.add_homework_rv_homework_list);
        mVStartHomework = findViewById(R.id.add_homework_tv_start_homework);
        mLayer = findViewById(R.id.add_homework_v_layer);
        mVAddUnsusalHomework = findViewById(R.id.add_homework_tv_add_unusual_homework);
    }

    @Override
    protected void initView() {
        // Listeners are wired and the EventBus registered before the fetch starts, so results and
        // events arriving later find a ready screen.
        initImmersionBar();
        initBtns();
        fetchCollectedBooks();
    }

    private void initImmersionBar() {
        // White bars with dark status-bar icons; fitsSystemWindows keeps content out from under
        // the bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarAlpha(0.0f)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .navigationBarAlpha(0.0f)
                .fitsSystemWindows(true)
                .init();
    }

    private void initTitle() {
        // Calendar months are 0-based, hence the +1; on 5 March the title reads "3月5日作业".
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        StringBuffer sb = new StringBuffer();
        sb.append(month)
                .append("月")
                .append(day)
                .append("日作业");
        mTvTitle.setText(sb);
    }

    /**
     * Shows the start-homework button only when at least one book in any subject row has homework
     * details; passing true skips the scan and always hides it.
     */
    private void checkHasSettingAnyHomeworks(boolean noSaveHomeworks){
        boolean hasSetting = false;
        if (!noSaveHomeworks) {
            // mAdapter is null until the first fetch succeeds, which leaves hasSetting false and
            // the button hidden.
            List items = mAdapter != null ? mAdapter.getItems() : null;
            if (!ListUtils.isEmpty(items)) {
                for (Object item : items) {
                    if (!(item instanceof SubjectHomeworkInfo)){
                        continue;
                    }
                    SubjectHomeworkInfo subjectHomeworkInfo = (SubjectHomeworkInfo) item;
                    List<SubjectBookInfo> bookList = subjectHomeworkInfo.bookList;
                    if (ListUtils.isEmpty(bookList)){
                        continue;
                    }
                    for (SubjectBookInfo bookInfo : bookList) {
                        if (!ListUtils.isEmpty (bookInfo.homeworkDetails)){
                            hasSetting = true;
                            Logger.d("已经设置了，退出循环");
                            // Leaves only the book loop; the check below then leaves the subject
                            // loop too.
                            break;
                        }
                    }
                    if (hasSetting) {
                        Logger.d("如果已经设置了，退出循环");
                        break;
                    }
                }
            }
        }
        mVStartHomework.setVisibility(hasSetting ? View.VISIBLE: View.GONE);
    }

    /**
     * Builds guide step 0 (add a book), 1 (set pages) or 2 (start homework and delete a book) over
     * the current list, and stores the step's SpUtil key so it is not shown again.
     */
    private void initGuide(final int step) {
        View rootView = getWindow().getDecorView();

        // Any earlier overlay is detached first, so at most one guide view is ever attached to the
        // decor view.
        boolean b = rootView instanceof ViewGroup;
        if (b && mGuideView != null) {
            ViewGroup rootLayout = (ViewGroup) rootView;
            rootLayout.removeView(mGuideView);
            mGuideView = null;
        }
        mGuideView = new GuideView(this);
        if (b) {
            ViewGroup rootLayout = (ViewGroup) rootView;
            rootLayout.addView(mGuideView);
        }

        // Posted so the overlay and list are laid out before target views are located and
        // measured.
        mGuideView.post(new Runnable() {
            @Override
            public void run() {
                if (step == 0) {

                    View v = null;
                    try {
                        // findViewById on the RecyclerView returns the first matching descendant,
                        // so the guide targets the first visible add button.
                        v = mRvHomeworkList.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_add_homework);
                    } catch (Throwable e) {
                        Logger.d("finding targetView error,ex=" + e.getMessage());
                    }

                    GuideView.ImageViewParams params = new GuideView.ImageViewParams();
                    params.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_add_homework);
                    params.width = 0.6373f;
                    params.height = 0.2875f;
                    if (v != null) {
                        // fall back to the toolbar button when the add button sits too low for the guide image
                        int[] location = new int[2];
                        // The check uses the same 0.2875 factor times the screen width as the
                        // image height; e.g. height 1920, width 1080 and 3 px per dp give
                        // 1920-309-36-564=1011, so a button at y=1100 switches to the toolbar.
                        v.getLocationInWindow(location);
                        int screenHeight = ScreenUtil.getScreenHeight();
                        int imageHeight = (int) (ScreenUtil.getScreenWidth() * 0.2875f);
                        int dp2px = ScreenUtil.dp2px(12);
                        int dp188px = ScreenUtil.dp2px(188);
                        if (location[1] > screenHeight - imageHeight - dp2px - dp188px) {
                            v = null;
                        }
                    }
                    if (v == null) {
                        params.loc = new GuideView.Location(0.3464f, 0.1f);
                        // Every guide click handler in step 0 debounces for 500 ms, opens the
                        // search screen with request 10086 and then removes the guide.
                        mGuideView.addImageView(params, mVSelecteSubject, ScreenUtil.dp2px(12), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickChecker.check(500)) {
                                    return;
                                }
                                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                                startActivityForResult(intent, 10086);
                                removeGuide();
                            }
                        });
                    } else {
                        params.loc = new GuideView.Location(0.016f, 0.3769f);
                        mGuideView.addImageView(params, v, ScreenUtil.dp2px(12), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickChecker.check(500)) {
                                    return;
                                }
                                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                                startActivityForResult(intent, 10086);
                                removeGuide();
                            }
                        });
                        mGuideView.addTargetView(v, false, 0, ScreenUtil.dp2px(8), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickChecker.check(500)) {
                                    return;
                                }
                                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                                startActivityForResult(intent, 10086);
                                removeGuide();
                            }
                        });
                    }
                    // The toolbar subject button is highlighted in both branches, so step 0 always
                    // offers it as a way in.
                    mGuideView.addTargetView(mVSelecteSubject, true, 0, ScreenUtil.dp2px(8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickChecker.check(500)) {
                                return;
                            }
                            Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                            startActivityForResult(intent, 10086);
                            removeGuide();
                        }
                    });
                    // The key is written as soon as the step is shown, not when it is clicked;
                    // checkForShowingGuide only tests whether the key is present.
                    SpUtil.put(MyApp.getAppContext(), "GUIDE_ADD_HOMEWORK", "", "file_simple_data");
                } else if (step == 1) {
                    View v = null;
                    try {
                        // Rows are expected to carry their book id as an Integer tag; the tag read
                        // below rejects any view without one.
                        if (mGuideBookId > 0) {
                            v = mRvHomeworkList.findViewWithTag(mGuideBookId);
                        }
                        if (v == null) {
                            v = mRvHomeworkList.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_setting_page);
                        }
                    } catch (Throwable e) {
                        Logger.d("finding targetView error,ex=" + e.getMessage());
                    }

                    if (v == null) {
                        Logger.d("targetView == null");
                        removeGuide();
                        return;
                    }

                    int bookid = 0;
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof Integer) {
                        bookid = (int) tag;
                    }

                    // A missing or non-positive tag means no book can be tied to the target, so
                    // the guide is removed rather than pointing at nothing.
                    if (bookid <= 0) {
                        Logger.d("bookid = 0");
                        removeGuide();
                        return;
                    }

                    List items = mAdapter.getItems();
                    if (ListUtils.isEmpty(items)) {
                        Logger.d("items == null");
                        removeGuide();
                        return;
                    }
                    // Search key holding only the book id, so contains relies on SubjectBookInfo
                    // equality by bookid.
                    SubjectBookInfo tmp = new SubjectBookInfo();
                    tmp.bookid = bookid;
                    boolean hasFind = false;
                    for (int i = 0; i < items.size(); i++) {
                        Object item =  items.get(i);
                        if (!(item instanceof SubjectHomeworkInfo)){
                            continue;
                        }
                        SubjectHomeworkInfo subjectHomeworkInfo = (SubjectHomeworkInfo) item;
                        if (ListUtils.isEmpty(subjectHomeworkInfo.bookList) || !subjectHomeworkInfo.bookList.contains(tmp)) {
                            continue;
                        } else {
                            hasFind = true;
                            // Remembering the row lets the result from SettingPageActivity update
                            // the right subject row in onBookPageSaved.
                            mSelectedPos = i;
                            break;
                        }
                    }

                    if (!hasFind) {
                        removeGuide();
                        return;
                    }

                    GuideView.ImageViewParams params = new GuideView.ImageViewParams();
                    params.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_setting_page);
                    params.width = 0.6373f;
                    params.height = 0.2875f;
                    params.loc = new GuideView.Location(0.3447f, 0.2804f);
                    // Copied into a final local so the anonymous listeners below can capture it.
                    final int  bookidFinal = bookid;
                    mGuideView.addImageView(params, v, ScreenUtil.dp2px(12), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickChecker.check(500)) {
                                return;
                            }

                            Intent intent = new Intent(AddHomeworkActivity.this, SettingPageActivity.class);
                            intent.putExtra("bookid", bookidFinal);
                            startActivityForResult(intent, 10087);
                            removeGuide();
                        }
                    });
                    mGuideView.addTargetView(v, true, 0, ScreenUtil.dp2px(8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickChecker.check(500)) {
                                return;
                            }

                            Intent intent = new Intent(AddHomeworkActivity.this, SettingPageActivity.class);
                            intent.putExtra("bookid", bookidFinal);
                            startActivityForResult(intent, 10087);
                            removeGuide();
                        }
                    });
                    SpUtil.put(MyApp.getAppContext(), "GUIDE_SETTING_PAGE", "", "file_simple_data");
                } else if (step == 2) {
                    View v = null;
                    try {
                        v = mRvHomeworkList.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_bookcover);
                    } catch (Throwable e) {
                        Logger.d("finding targetView error,ex=" + e.getMessage());
                    }

                    if (v == null) {
                        Logger.d("targetView == null");
                        removeGuide();
                        return;
                    }

                    // The start-homework hint is added only when that button is shown; the
                    // delete-book hint below is added in every case.
                    if (mVStartHomework.getVisibility() == View.VISIBLE) {
                        GuideView.ImageViewParams params = new GuideView.ImageViewParams();
                        params.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_start_homework);
                        params.width = 0.6373f;
                        params.height = 0.2879f;
                        params.isBottom = false;
                        params.loc = new GuideView.Location(0.3451f, 0.6837f);
                        mGuideView.addImageView(params, mVStartHomework, ScreenUtil.dp2px(12),false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeGuide();
                            }
                        });
                        mGuideView.addTargetView(mVStartHomework, false, 0, ScreenUtil.dp2px(8), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickChecker.check()) {
                                    return;
                                }
                                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkListActivity.class);
                                startActivity(intent);
                                removeGuide();
                            }
                        });
                    }


                    GuideView.ImageViewParams params = new GuideView.ImageViewParams();
                    params.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide_delete_book);
                    params.width = 0.6373f;
                    params.height = 0.1806f;
                    params.loc = new GuideView.Location(0.0213f, 0.4918f);
                    // Null listeners leave the delete hint without click behavior of its own.
                    mGuideView.addImageView(params, v, ScreenUtil.dp2px(12), null);
                    mGuideView.addTargetView(v, true, 0, ScreenUtil.dp2px(8), null);
                    SpUtil.put(MyApp.getAppContext(), "GUIDE_DELETE_BOOK", "", "file_simple_data");
                }
            }
        });
    }

    /**
     * Resets and detaches the overlay, then clears the field so back navigation works again; safe
     * to call when no guide exists.
     */
    private void removeGuide() {
        if (mGuideView == null) {
            return;
        }
        mGuideView.reset();
        ViewParent parent = mGuideView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mGuideView);
        }
        mGuideView = null;
    }

    /**
     * Shows the loading dialog, then either builds the list from the result or shows a failure
     * toast; the dialog is hidden in both cases.
     */
    private void fetchCollectedBooks() {
        showLoading();
        RemedialNetworkInfoFetcher.getCollectedBooks(new OnRequestListener<List<SubjectHomeworkInfo>>() {
            @Override
            public void onSuccess(List<SubjectHomeworkInfo> result, boolean hasMore) {
                initRecyclerView(result);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMsg, boolean requestMore) {
                ToastUtil.toast("获取练习册失败:" + errorMsg);

                hideLoading();
            }
        });
    }

    /**
     * Registers this activity with the EventBus so onPageSelectionChanged receives events;
     * onDestroy unregisters it.
     */
    private void initBtns() {
        EventBusHelper.register(this);
        mVSelecteSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) {
                    return;
                }

                // Request 10086 routes the chosen book back through onActivityResult to
                // onBookSelected.
                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                startActivityForResult(intent, 10086);
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVStartHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                Intent intent = new Intent(AddHomeworkActivity.this, HomeworkListActivity.class);
                startActivity(intent);
            }
        });
        mVAddUnsusalHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                showSubjectDialog();
            }
        });
    }

    /**
     * Sorts the given list in place by ascending subject_id, e.g. ids 3,1,2 become 1,2,3; a null
     * or empty input only sorts a new local list, so the caller sees no change.
     */
    private void adjustSubjectHomeworks(List<SubjectHomeworkInfo> subjectHomeworkInfos) {
        if (ListUtils.isEmpty(subjectHomeworkInfos)) {
            subjectHomeworkInfos = new ArrayList<>();
        }

        Collections.sort(subjectHomeworkInfos, new Comparator<SubjectHomeworkInfo>() {
            @Override
            public int compare(SubjectHomeworkInfo o1, SubjectHomeworkInfo o2) {
                return o1.subject_id - o2.subject_id;
            }
        });
    }

    /**
     * Runs on the main thread; events with a zero book id or no page info are dropped before
     * reaching onBookPageSaved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectionChanged(PageSelectionChangedEvent ev) {
        if (ev == null) {
            return;
        }
        if (ev.bookid == 0) {
            return;
        }
        if (ListUtils.isEmpty(ev.savedPageInfos)) {
            return;
        }

        onBookPageSaved(ev.bookid, ev.savedPageInfos, ev.delete);
    }

    /**
     * Adds each subject row's book count to mAddItemIndex and one more for the first Integer item,
     * then stops; from 1, rows with 2 and 1 books followed by the add item give 1+2+1+1=5.
     */
    private void calcAddItemIndex(List<Object> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Object obj = datas.get(i);
            if (obj instanceof SubjectHomeworkInfo) {
                SubjectHomeworkInfo info = (SubjectHomeworkInfo) obj;
                if (ListUtils.isEmpty(info.bookList)) {
                    continue;
                }
                mAddItemIndex += info.bookList.size();
            }
            if (obj instanceof Integer) {
                mAddItemIndex++;
                break;
            }
        }
    }

    /**
     * Sorts the fetched subjects, appends the add item and shows them, then re-checks the start
     * button and schedules the guide.
     */
    private void initRecyclerView(List<SubjectHomeworkInfo> subjectHomeworkInfos) {
        mResults = subjectHomeworkInfos;
        adjustSubjectHomeworks(subjectHomeworkInfos);

        List<Object> items = new ArrayList<>();
        if (!ListUtils.isEmpty(subjectHomeworkInfos)) {
            items.addAll(subjectHomeworkInfos);
        }
        // The trailing Integer is drawn by the add binder because Integer.class is registered to
        // it; onSavedBook inserts new subjects just before this last item.
        items.add(10086);

        calcAddItemIndex(items);

        // The adapter and binders are created only on the first call; later calls swap the items
        // and refresh everything.
        if (mAdapter == null) {
            mAdapter = new MultiTypeAdapter();

            SubjectBookItemBinder subjectBookItemBinder = new SubjectBookItemBinder();
            subjectBookItemBinder.setOnClickListener(new SubjectBookItemBinder.OnClickListener() {
                @Override
                public void onSettingPageClick(SubjectBookInfo bookInfo, int pos) {
                    // Position and book are kept so the page-setting result can be applied to this
                    // row.
                    mSelectedPos = pos;
                    mSelectedBookInfo = bookInfo;
                    Intent intent = new Intent(AddHomeworkActivity.this, SettingPageActivity.class);
                    intent.putExtra("bookid", bookInfo.bookid);
                    startActivityForResult(intent, 10087);
                }

                @Override
                public void onCoverClick(WeakReference<View> coverRef, SubjectBookInfo bookInfo, int parentPos) {
                    Intent intent = new Intent(AddHomeworkActivity.this, BrowerImage2Activity.class);
                    intent.putExtra("image_url", bookInfo.cover_big);

                    // Uses a shared-element transition only while the cover view is still alive;
                    // otherwise the image screen opens without it.
                    if (coverRef != null && coverRef.get() != null) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(AddHomeworkActivity.this, coverRef.get(), "item_rv_remedial_subject_homework");
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }

                @Override
                public void onCoverLongClick(WeakReference<View> coverRef, SubjectBookInfo bookInfo, int parentPos, int bookPos) {
                    showDeleteDialog(bookInfo, parentPos, bookPos);
                }
            });
            mAdapter.register(SubjectHomeworkInfo.class, subjectBookItemBinder);

            SubjectHomeworkListAddBinder subjectHomeworkListAddBinder = new SubjectHomeworkListAddBinder();
            subjectHomeworkListAddBinder.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer item, int position) {
                    // Stores the add item's position as mSelectedPos before opening the search
                    // screen.
                    mSelectedPos = position;
                    Intent intent = new Intent(AddHomeworkActivity.this, HomeworkSearchActivity.class);
                    startActivityForResult(intent, 10086);
                }
            });
            mAdapter.register(Integer.class, subjectHomeworkListAddBinder);

            mAdapter.setItems(items);

            mRvHomeworkList.setLayoutManager(new LinearLayoutManager(this));

            mRvHomeworkList.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(items);
            mAdapter.notifyDataSetChanged();
        }

        checkHasSettingAnyHomeworks(false);

        // The 200 ms delay gives the RecyclerView time to lay out its rows before the guide looks
        // for them.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkForShowingGuide();
                }
            },200);
        }
    }

    /**
     * Shows step 0 until its key exists, then step 1 until its key exists, then step 2 once but
     * only while the start button is visible; when all three keys exist nothing is shown.
     */
    private void checkForShowingGuide() {
        if (SpUtil.contains(MyApp.getAppContext(), "GUIDE_ADD_HOMEWORK", "file_simple_data")) {
            if (!SpUtil.contains(MyApp.getAppContext(), "GUIDE_SETTING_PAGE", "file_simple_data")) {
                initGuide(1);
            } else if (!SpUtil.contains(MyApp.getAppContext(), "GUIDE_DELETE_BOOK", "file_simple_data")) {
                if (mVStartHomework.getVisibility() == View.VISIBLE) {
                    initGuide(2);
                }
            }
        } else {
            initGuide(0);
        }
    }

    private void showSubjectDialog() {
        if (mSettingSubjectFragmentDialog == null) {
            // The dialog is created once; picking an entry only shows a toast naming the subject
            // at the chosen index.
            mSettingSubjectFragmentDialog = new SettingSubjectFragmentDialog();
            mSettingSubjectFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    String subject = subjects.get(integer);
                    ToastUtil.toast("您选择了" + subject);
                }
            });
        }
        mSettingSubjectFragmentDialog.setSubjects(subjects);
        mSettingSubjectFragmentDialog.show(getSupportFragmentManager(), "setting_subject_dialog");

    }

    /**
     * Confirmation dialog whose positive action deletes the book on the server with the given row
     * and book positions.
     */
    private void showDeleteDialog(final SubjectBookInfo bookInfo, final int parentPos, final int bookPos) {
        DialogFactory.remedialSpecil()
                .title("是否删除该练习册?")
                .roundedRadius(16)
                .positive(new Runnable() {
                    @Override
                    public void run() {
                        removeBook(bookInfo.bookid, parentPos, bookPos);
                    }
                })
                .show(this);
    }

    /**
     * Shows the setting menu right-aligned with a 12 dp margin and its bottom edge at the anchor's
     * top; e.g. width 1080, menu width 300 and 36 px margin give x=744, and y is anchor top minus
     * menu height.
     */
    private void showSettingPopupWindow(View v, final SubjectBookInfo bookInfo, final int parentPos, final int bookPos) {
        finalBookInfo = bookInfo;
        finalSubjectPos = parentPos;
        finalPos = bookPos;

        if (mSettingMenusContentView == null) {
            mSettingMenusContentView = LayoutInflater.from(this).inflate(R.layout.popup_window_remedial_add_homework_setting, null);
            mVExpand = mSettingMenusContentView.findViewById(R.id.add_homework_setting_v_expand);
            mVDelete = mSettingMenusContentView.findViewById(R.id.add_homework_setting_v_delete);
            mVDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSettingMenus != null && mSettingMenus.isShowing()) {
                        mSettingMenus.dismiss();
                    }

                    removeBook(finalBookInfo.bookid, finalSubjectPos, finalPos);
                }
            });
        }
        if (mSettingMenus == null) {
            mSettingMenus = new PopupWindow(mSettingMenusContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Gives the window a non-null background, which PopupWindow needs on older platform
            // versions for outside touches to dismiss it.
            mSettingMenus.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mSettingMenus.setOutsideTouchable(true);

            mSettingMenusContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mMeasuredWidth = mSettingMenusContentView.getMeasuredWidth();
            mMeasuredHeight = mSettingMenusContentView.getMeasuredHeight();

            // Dismissal by any means hides the dim layer shown by showLayer.
            mSettingMenus.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideLayer();
                }
            });
        }

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        mSettingMenus.showAtLocation(v, Gravity.NO_GRAVITY, ScreenUtil.getScreenWidth() - mMeasuredWidth - ScreenUtil.dp2px(12), location[1] - mMeasuredHeight);
        showLayer();
    }

    /**
     * Sends the delete request on the io scheduler and handles the reply on the main thread;
     * subject is the adapter position of the subject row and pos the book's position within it.
     */
    private void removeBook(final int bookid, final int subject , final int pos) {
        showLoading();
        HttpManagerNew.getInstance().getHttpService()
                .removeHomeworkBook(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("删除失败!请重试");
                        hideLoading();
                    }

                    @Override
                    protected void success(Object o) {
                        AddHomeworkActivity.this.removeBookFinished(bookid, subject , pos);
                        hideLoading();
                    }
                });
    }

    private void removeBookFinished(final int bookid, final int subject , final int pos) {
        // The list update and success toast run 500 ms after the reply, while hideLoading closes
        // the dialog after 200 ms.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                onBookRemoved(bookid, subject ,pos);
                ToastUtil.toast("删除成功!");
            }
        }, 500);
    }

    /**
     * Removes the whole subject row when the deleted book was its only book; otherwise it notifies
     * the row with bookPos as payload, without editing bookList here.
     */
    private void onBookRemoved(final int bookid, final int subjectPos, final int bookPos) {
        if (mAdapter != null) {
            List datas = mAdapter.getItems();
            Logger.d("datas=" + datas);
            if (!ListUtils.isEmpty(datas)) {
                SubjectBookInfo bookInfo = new SubjectBookInfo();
                bookInfo.bookid = bookid;
                // Tries the given position first; the scan below covers positions that no longer
                // point at the book's subject row.
                if (subjectPos >= 0 && subjectPos < datas.size()) {
                    Object object = datas.get(subjectPos);
                    if (object instanceof SubjectHomeworkInfo) {
                        SubjectHomeworkInfo subjectHomeworkInfo = (SubjectHomeworkInfo) object;
                        List<SubjectBookInfo> bookList = subjectHomeworkInfo.bookList;
                        if (!ListUtils.isEmpty(bookList) && bookList.contains(bookInfo)) {
                            if (bookList.size() == 1) {
                                datas.remove(subjectPos);
                                mAdapter.notifyItemRemoved(subjectPos);
                                checkHasSettingAnyHomeworks(false);
                            } else {
                                mAdapter.notifyItemChanged(subjectPos, bookPos);
                            }
                            return;
                        }
                    }
                }
                // Fallback: finds the first subject row containing the book, notifying it in place
                // if it has other books and removing it if not.
                int targetIndex = -1;
                for (int i = 0; i < datas.size(); i++) {
                    Object object  = datas.get(i);
                    if (object instanceof SubjectHomeworkInfo) {
                        SubjectHomeworkInfo subjectHomeworkInfo = (SubjectHomeworkInfo) object;
                        List<SubjectBookInfo> bookList = subjectHomeworkInfo.bookList;
                        if (ListUtils.isEmpty(bookList) || !bookList.contains(bookInfo)) {
                            continue;
                        }
                        targetIndex = i;
                        if (bookList.size() != 1) {
                            mAdapter.notifyItemChanged(i, bookPos);
                            return;
                        }
                        break;
                    }
                }
                if (targetIndex != -1) {
                    datas.remove(targetIndex);
                    mAdapter.notifyItemRemoved(targetIndex);
                }
            }
        }
        // Reached only when neither path returned early, such as after the fallback removal or
        // when the book is not found.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                checkHasSettingAnyHomeworks(false);
            }
        },500);
    }

    private void showLayer() {
        mLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer() {
        mLayer.setVisibility(View.GONE);
    }

    /**
     * Registers the chosen book on the server and, only on success, inserts it into the list
     * through onSavedBook.
     */
    private void onBookSelected(final int bookid, final String bookname, final String bookcover, final String coverBig, final int subjectId, final String subjectName) {
        showLoading();
        RemedialNetworkInfoFetcher.addBook(bookid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean success) {
                ToastUtil.toast("添加成功");
                onSavedBook(bookid, bookname, bookcover, coverBig, subjectId, subjectName);
                hideLoading();
            }

            @Override
            public void onFailure(String errMsg, boolean requestMore) {
                ToastUtil.toast("添加失败:" + errMsg);

                hideLoading();
            }
        });
    }

    /**
     * Applies page settings for one book in the row at mSelectedPos: delete clears its details,
     * otherwise existing details are merged with savedPageInfos, and in every case
     * PageSelectionChangedEvent2 is posted afterwards.
     */
    private void onBookPageSaved(int bookid, List<SavedPageInfo> savedPageInfos, boolean delete) {
        if (mAdapter != null) {
            List items = mAdapter.getItems();
            if (!ListUtils.isEmpty(items) && mSelectedPos >= 0 && mSelectedPos < items.size()) {
                Object object = items.get(mSelectedPos);
                if (object instanceof SubjectHomeworkInfo) {
                    SubjectHomeworkInfo subjectHomeworkInfo = (SubjectHomeworkInfo) object;
                    if (!ListUtils.isEmpty(subjectHomeworkInfo.bookList)) {
                        for (SubjectBookInfo bookInfo : subjectHomeworkInfo.bookList) {
                            if (bookInfo.bookid == bookid) {
                                if (delete) {
                                    bookInfo.homeworkDetails = null;
                                } else {
                                    // homeworkDetails不为空,则先删除掉savedPageInfos中不存在的数据,对于存在的则合并
                                    if (ListUtils.isEmpty(bookInfo.homeworkDetails)) {
                                        bookInfo.homeworkDetails = new ArrayList<>();

                                    }else{
                                        // Drops existing details whose typeid has no match in
                                        // savedPageInfos, using one reused SavedPageInfo as the
                                        // search key.
                                        List<HomeworkDetail> origin = bookInfo.homeworkDetails;
                                        Iterator<HomeworkDetail> iterator = origin.iterator();
                                        SavedPageInfo savedPageInfo = new SavedPageInfo();
                                        while (iterator.hasNext()) {
                                            HomeworkDetail homeworkDetail = iterator.next();
                                            savedPageInfo.typedid = homeworkDetail.typeid;
                                            if (!savedPageInfos.contains(savedPageInfo)) {
                                                iterator.remove();
                                            }
                                        }
                                        //直接合并数据
                                        ListIterator<SavedPageInfo> listIterator = savedPageInfos.listIterator();
                                        while (listIterator.hasNext()) {
                                            SavedPageInfo pageInfo  = listIterator.next();
                                            mTempHomeworkDetail.bookname = pageInfo.subname;
                                            mTempHomeworkDetail.typeid = pageInfo.typedid;
                                            int index = origin.indexOf(mTempHomeworkDetail);
                                            if (index >= 0   && pageInfo.realChoosed > 0) {
                                                origin.get(index).pages = "共" + pageInfo.realChoosed + "页";
                                                listIterator.remove();
                                            }
                                        }

                                    }

                                    // Appends what remains as new details; e.g. existing typeids
                                    // 1,2 and saved 2 (3 pages), 5 (4 pages) leave detail 2 as
                                    // "共3页" and add detail 5 as "共4页".
                                    for (SavedPageInfo savedPageInfo : savedPageInfos) {
                                        HomeworkDetail homeworkDetail = new HomeworkDetail();
                                        homeworkDetail.bookname = savedPageInfo.subname;
                                        homeworkDetail.typeid = savedPageInfo.typedid;
                                        homeworkDetail.pages = "共" + savedPageInfo.realChoosed + "页";
                                        bookInfo.homeworkDetails.add(homeworkDetail);
                                    }

                                }
                                // Details may have appeared or been cleared, so the start button
                                // is re-checked before the row is redrawn.
                                checkHasSettingAnyHomeworks(false);
                                mAdapter.notifyItemChanged(mSelectedPos);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Posted whether or not a matching book was found.
        EventBus.getDefault().post(new PageSelectionChangedEvent2());
        // A visible start button can make guide step 2 due, so the guide is re-checked after 300
        // ms.
        if (mVStartHomework.getVisibility() == View.VISIBLE && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkForShowingGuide();
                }
            },300);
        }
    }

    /**
     * Adds the book at the front of its subject row, creating the row just before the trailing add
     * item when the subject is not yet listed, then schedules the guide.
     */
    private void onSavedBook(final int bookId, String bookName, String bookCover, String coverBig, int subjectID, String subjectName) {
        if (mAdapter != null) {
            List items = mAdapter.getItems();
            if (!ListUtils.isEmpty(items)) {
                int index = 0;
                SubjectHomeworkInfo subjectHomeworkInfo = null;
                for (int i = 0; i < items.size(); i++) {
                    Object obj = items.get(i);
                    if (obj instanceof SubjectHomeworkInfo) {
                        SubjectHomeworkInfo tmp = (SubjectHomeworkInfo) obj;
                        if (tmp.subject_id == subjectID) {
                            subjectHomeworkInfo = tmp;
                            index = i;
                            break;
                        }
                    }
                }

                boolean hasInsert = false;
                if (subjectHomeworkInfo == null) {
                    // insert the new subject just before the trailing "add" item
                    index = items.size() - 1;
                    subjectHomeworkInfo = new SubjectHomeworkInfo();
                    subjectHomeworkInfo.subject_id = subjectID;
                    subjectHomeworkInfo.subject = subjectName;

                    items.add(index, subjectHomeworkInfo);
                    hasInsert = true;
                }
            if (subjectHomeworkInfo.bookList == null) {
                    subjectHomeworkInfo.bookList = new ArrayList<>();
                }
                SubjectBookInfo subjectBookInfo = new SubjectBookInfo();
                subjectBookInfo.bookid = bookId;
                subjectBookInfo.name = bookName;
                subjectBookInfo.bookcover = bookCover;
                subjectBookInfo.cover_big = coverBig;
                subjectHomeworkInfo.bookList.add(0, subjectBookInfo);

                if (hasInsert) {
                    mAdapter.notifyItemInserted(index);
                } else {
                    mAdapter.notifyItemChanged(index);
                }
            }
        }
        if (mHandler != null) {
            // Lets guide step 1 find the newly added book's row by its tag.
            mGuideBookId = bookId;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkForShowingGuide();
                }
            },300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String bookCover = data.getStringExtra("bookcover");
                String coverBig = data.getStringExtra("bookcover_big");
                String bookname = data.getStringExtra("bookname");
                int subject_id = data.getIntExtra("subject_id", 0);
                String subject_name = data.getStringExtra("subject_name");
                onBookSelected(data.getIntExtra("bookid", 0), bookname, bookCover, coverBig, subject_id, subject_name);
            }
        } else if (requestCode == 10087) { // 当前选中页结果返回
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<SavedPageInfo> savedPageInfos = data.getParcelableArrayListExtra("page_info");
                onBookPageSaved(data.getIntExtra("bookid", 0), savedPageInfos, data.getBooleanExtra("delete", false));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DialogFactory.dismiss(mLoading);
    }

    private void saveHomeworks() {}

    /**
     * Creates the loading dialog on first use and reuses it afterwards, reopening it when it is
     * not showing.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * Dismissal waits 200 ms and is skipped once onDestroy has nulled the handler.
     */
    private void hideLoading() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.dismiss(mLoading);
                }
            }, 200);
        }
    }

    @Override
    public void onBackPressed() {
        if (mGuideView != null) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shared loading dialog, created by showLoading and dismissed by hideLoading and onDestroy.
     */
    AlertDialog mLoading;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_homework;
    }
}
