/*
 * Screen that lists the chapters and lessons of a book's read-along content and opens a chosen
 * lesson. initView reads the intent extras, then loadData picks one of two HTTP services by the
 * FLAG_FROM extra. Both services pass their result to handleResult. handleResult either hands off
 * to a web page or builds the real adapter, restores the last-read page from BookPageManager and
 * scrolls to it. Later, EventBus page-change events and item clicks use the adapter and the saved
 * record to mark the selection or to start the detail screen.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.BookDianDuAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.bean.bookdetail.BookRecord;
import com.fenledex.jj.event.DianduListChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianduV2;
import com.fenledex.jj.helper.httphelper.Subject.diandu.Lesson;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.BookPageManager;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.StickyHeaderDecoration;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityBookDianDu extends BaseActivity implements OnItemClickListener, View.OnClickListener {
    /**
     * Origin codes read from the FLAG_FROM extra. They decide which endpoint loadData calls and
     * which query keys it sends.
     */
    public static final int FLAG_FROM_BOOK_DETAIL = 1;

    public static final int FLAG_FROM_HOME = 2;

    public static final int FLAG_FROM_BOOK_DETAIL2 = 3;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    @BindView(R.id.tool_bar)
    NormalToolBar toolBar;
    /**
     * Built once in handleResult and reused for each later result, so a repeated load does not
     * create a new scroller.
     */
    LinearSmoothScroller mLinearSmoothScroller;
    AlertDialog mLoading;
    /**
     * Stays null until handleResult runs. onSelectPageChanged and onItemClick depend on it being
     * set.
     */
    private BookDianDuAdapter adapter;
    private int bookId;
    private int mFlagFrom;
    private int mTypeid;
    private String mSearchKey;
    private String mBookName;
    private String mBookCover;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * When true, tapping a lesson returns its page index to the caller instead of opening the
     * detail screen.
     */
    private boolean mFinishAfterChoosed = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_book_dian_du;
    }

    @Override
    protected void initViewBinder() {
        recyclerView = findViewById(R.id.recyclerView);
        toolBar = findViewById(R.id.tool_bar);
    }

    @Override
    protected void initView() {
        // Installs an empty adapter so the list has an adapter before any data arrives.
        // handleResult later swaps in one built from the server result.
        BookDianDuAdapter adapter = new BookDianDuAdapter(null, this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_6)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.white)
                .build();
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(divider);

        bookId = getIntent().getIntExtra("bookid", 0);
        mTypeid = getIntent().getIntExtra("type_id", 0);
        mSearchKey = getIntent().getStringExtra("SEARCH_KEY");
        // mFlagFrom and mTypeid must be read before loadData, because loadData branches on them
        // and sends them as query values. Without the extra, the origin defaults to
        // FLAG_FROM_BOOK_DETAIL.
        mFlagFrom = getIntent().getIntExtra("FLAG_FROM", FLAG_FROM_BOOK_DETAIL);
        loadData(bookId);
        toolBar.setLeftClickListener(this);
        mBookName = getIntent().getStringExtra("bookname");
        toolBar.setString(mBookName);

        mFinishAfterChoosed = getIntent().getBooleanExtra("finish_after_choosed", false);
        mBookCover = getIntent().getStringExtra("book_cover");
        //处理content高度为0的问题
        try {
            // The content view's height is only known after layout. Posting to the view defers the
            // reading until it has been measured, so a zero stored value is filled in.
            if (MyApp.sContentHeight == 0) {
                Logger.d("ActivityBookDianDu sContentHeight==0");
                final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (null != contentView) {
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            MyApp.sContentHeight = contentView.getMeasuredHeight();
                            Logger.d("ActivityBookDianDu sContentHeight:" + MyApp.sContentHeight);
                        }
                    });
                }

            } else {
                Logger.d("ActivityBookDianDu sContentHeight!=0 : " + MyApp.sContentHeight);
            }
        } catch (Exception e) {

        }
    }

    private void showLoading() {
        // The dialog is created on first use and kept. Later calls only re-show it if it is
        // hidden.
        if (null == mLoading) {
            mLoading = DialogFactory.loading2().message("识别中,请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void checkedConnStatesFail() {
    }

    private void loadData(int bookId) {
        new HttpCallBack<NewApiBaseEntity<List<DianDuResult>>>(new HttpLisenter<NewApiBaseEntity<List<DianDuResult>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String responseThrowable) {
            }

            @Override
            public void onNext(NewApiBaseEntity<List<DianDuResult>> listNewApiBaseEntity) {
            }

            @Override
            public void beforeRequest() {
            }
        });
        Map<String, String> maps = new HashMap<String, String>();
        // FLAG_FROM_BOOK_DETAIL and any unknown flag use the older chapter endpoint, which returns
        // a bare list. The list is wrapped in a DianduV2 so both branches feed the same
        // handleResult.
        if (mFlagFrom != FLAG_FROM_HOME && mFlagFrom != FLAG_FROM_BOOK_DETAIL2) {
            HttpManager.getInstance().getHttpService()
                    .getChapter(bookId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<DianDuResult>>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(ActivityBookDianDu.this,
                                    "网络异常,请检查网络!");
                        }

                        @Override
                        public void onNext(List<DianDuResult> dianDuResults) {
                            DianduV2 result = new DianduV2();
                            result.chapter = dianDuResults;
                            handleResult(result);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // Home sends only "id". FLAG_FROM_BOOK_DETAIL2 sends "typeid" and "bookid". The two
            // keys sets never mix, since mFlagFrom holds one value.
            if (mFlagFrom == FLAG_FROM_HOME) {
                maps.put("id", Integer.toString(bookId));
            }
            if (mFlagFrom == FLAG_FROM_BOOK_DETAIL2) {
                maps.put("typeid", Integer.toString(mTypeid));
                maps.put("bookid", Integer.toString(bookId));
            }
            HttpManagerNew.getInstance().getHttpService()
                    .getDianduChaptersV2(maps)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<DianduV2>>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.toast("网络异常,请检查网络!");
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<DianduV2> response) {
                            //处理任务系统部分
                            CommonResponseHandler.getInstance().handleTask(response);
                            // A code of 0 means success. Any other code shows the server's message
                            // and leaves the list unchanged.
                            if (response.getCode() == 0) {
                                handleResult(response.getResult());
                            } else {
                                ToastUtil.showToast(ActivityBookDianDu.this, response.getMsg());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }


    }

    /**
     * The read-along content is shown as a web page instead. This screen finishes so that Back
     * does not return to an empty list.
     */
    private void openDianduWeb(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    private void handleResult(DianduV2 dianduV2) {
        // A null result only shows a "no data" toast. A non-empty url takes priority over any
        // chapter list.
        if (dianduV2 == null) {
            ToastUtil.toastCS("暂无点读数据", false);
            return;
        }

        if (!TextUtils.isEmpty(dianduV2.url)) {
            openDianduWeb(dianduV2.url);
            return;
        }

        List<DianDuResult> results = dianduV2.chapter;
        adapter = new BookDianDuAdapter(results, this);
        int lastReadingIndex = -1;
        // Looks up the saved reading record for this book and type, with 0 as the third key. If
        // none exists, -1 marks no selected page.
        BookRecord query = BookPageManager.getInstance().query(bookId, mTypeid, 0);
        if (null != query) {
            lastReadingIndex = query.pageIndex;
            adapter.setDefaultSelectedPageIndex(lastReadingIndex);
        } else {
            adapter.setDefaultSelectedPageIndex(-1);
        }

        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // The sticky headers are inserted at decoration index 1, after the divider added in
        // initView.
        recyclerView.addItemDecoration(decoration, 1);
        mLRecyclerViewAdapter.setOnItemClickListener(this);
        if (null == mLinearSmoothScroller) {
            mLinearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return SNAP_TO_START;
                        }

                        @Override
                        protected int getHorizontalSnapPreference() {
                            return SNAP_TO_START;
                        }
                    };
        }

        // Scrolling only happens past page 2, since the first pages are already visible without
        // it. The scroll is posted so it runs after the new adapter has been laid out.
        if (lastReadingIndex > 2) {
            int targetPosition = findingTargetPos(lastReadingIndex, results);
            if (targetPosition < 0) {
                targetPosition = lastReadingIndex;
            }
            Logger.d("lastReadingIndex=" + lastReadingIndex);
            Logger.d("targetPosition=" + targetPosition);
            final int finalTargetPosition = targetPosition;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLinearSmoothScroller.setTargetPosition(finalTargetPosition);
                    recyclerView.getLayoutManager().startSmoothScroll(mLinearSmoothScroller);
                }
            });
        }
    }

    /**
     * Maps a page index to a flat lesson position across all chapters. Chapters are scanned from
     * last to first, and lessons within each chapter from last to first. The first lesson whose
     * start page is at or below pageIndex wins. The result is the lesson counts of all earlier
     * chapters plus that lesson's index. Example: chapters [0,4] and [8,12] with pageIndex 10
     * match chapter 1, lesson 0, giving 2 + 0 = 2. A pageIndex below every start page yields 0.
     */
    private int findingTargetPos(int pageIndex, List<DianDuResult> results) {
        int itemIndex = -1;
        int lessionIndex = -1;

        for (int i = results.size() - 1; i >= 0; i--) {
            List<Lesson> list = results.get(i).getList();
            if (null != list && list.size() > 0) {
                for (int j = list.size() - 1; j >= 0; j--) {
                    if (pageIndex >= list.get(j).getPageindex()) {
                        itemIndex = i;
                        lessionIndex = j;

                        // This break only leaves the lesson loop. The check below then stops the
                        // chapter loop.
                        break;
                    }
                }
            }
            if (itemIndex > -1 && lessionIndex > -1) {
                break;
            }
        }

        if (itemIndex == -1 && lessionIndex == -1) {
            return 0;
        }
        int sum = 0;
        // Chapters with a null lesson list add nothing, matching the scan above, which skips them.
        for (int i = 0; i < itemIndex; i++) {
            List<Lesson> chapterLessons = results.get(i).getList();
            if (null != chapterLessons) {
                sum += chapterLessons.size();
            }
        }
        sum += lessionIndex;
        return sum;
    }

    /**
     * Delivered on the main thread, because it updates the adapter and refreshes the list. Null
     * events and negative pages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPageChanged(DianduListChangedEvent ev) {
        if (null == ev) {
            return;
        }
        if (ev.page < 0) {
            return;
        }
        onSelectPageChanged(ev.page);
    }

    private void onSelectPageChanged(int page) {
        // Events that arrive before handleResult has built the adapter are dropped.
        if (null != adapter) {
            adapter.setDefaultSelectedPageIndex(page);
            if (null != mLRecyclerViewAdapter) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // In choose mode, the clicked lesson's start page goes back as the "index" result and the
        // screen closes.
        if (mFinishAfterChoosed) {
            Intent intent = new Intent();
            intent.putExtra("index", adapter.getLessons().get(position).getPageindex());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, ActivityBookDianDuDetail.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("SEARCH_KEY", mSearchKey);
        // If the saved record's chapterId matches the clicked position, the detail screen resumes
        // at the saved page. Otherwise it opens at the lesson's first page.
        BookRecord query = BookPageManager.getInstance().query(bookId, mTypeid, 0);
        boolean isReadDianDu = false;
        if (null != query) {
            isReadDianDu = query.chapterId == position;
        }
        intent.putExtra("pageIndex", isReadDianDu ? query.pageIndex : adapter.getLessons().get(position).getPageindex());
        intent.putExtra("pageSize", adapter.getLessons().get(position).getPage());
        intent.putExtra("chapter_id", position);
        intent.putExtra("FLAG_FROM", mFlagFrom);
        intent.putExtra("type_id", mTypeid);
        intent.putExtra("bookname", mBookName);
        intent.putExtra("book_cover", mBookCover);
        // The full lesson size list goes along too, so the detail screen can page across lessons.
        intent.putParcelableArrayListExtra("lessonInfo", (ArrayList<? extends Parcelable>) adapter.getLessonSizeInfos());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView, so an activity that never registered does
        // not try to unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_click) {
            finish();
        }
    }
}
