/*
 * Shows a book's follow-along sections, grouped under chapter headers, in a scrolling list, and
 * opens the detail screen for a tapped section. initView reads the book id and name from the
 * launching Intent. It installs a placeholder adapter and starts loadData. On the main thread,
 * loadData swaps in a BookGenDuAdapter built from the server's chapters, marks the last-read row
 * from the saved BookRecord and smooth-scrolls to it. onItemClick saves the tapped row as last
 * read, repaints the old and new rows and starts GenduDetailActivity. The EventBus registration
 * made in initView and removed in onDestroy lets genduListChanged refresh the most recently tapped
 * row.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.BookGenDuAdapter;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.bean.bookdetail.BookRecord;
import com.fenledex.jj.ebook.ui.GenduDetailActivity;
import com.fenledex.jj.event.GenduListChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduChapter;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSection;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.BookPageManager;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.viewbinder.gendu.ChapterItem;
import com.fenledex.jj.viewbinder.gendu.ChapterItemBinder;
import com.fenledex.jj.viewbinder.gendu.PageItem;
import com.fenledex.jj.viewbinder.gendu.PageItemBinder;
import com.fenledex.jj.widget.StickyHeaderDecoration;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跟读页面
 */
public class ActivityBookGenDu extends BaseActivity implements OnItemClickListener,View.OnClickListener{

    /**
     * Injected by ButterKnife; initViewBinder also assigns both views with findViewById.
     */
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.tool_bar)
    NormalToolBar toolBar;

    /**
     * Chapter list from the last non-empty response of loadData or loadData2.
     */
    private List<GenduChapter> genduChapters;
    /**
     * Book id from the "bookid" extra, 0 when absent; used for the request, the saved reading
     * record and the detail Intent.
     */
    private int bookId;
    private BookGenDuAdapter adapter;
    /**
     * Wrapper set by loadData; onItemClick adds its header count to inner positions before
     * notifying rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Row last tapped, -1 until the first tap; genduListChanged refreshes only this row.
     */
    private int mClickedPosition = -1;
    /**
     * Created lazily on the first successful load and reused on later loads.
     */
    LinearSmoothScroller mLinearSmoothScroller;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_book_dian_du;
    }

    @Override
    protected void initViewBinder() {
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
        toolBar = (NormalToolBar) findViewById(R.id.tool_bar);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bookId = getIntent().getIntExtra("bookid",0);
        String bookname = getIntent().getStringExtra("bookname");
        toolBar.setString(bookname);
        // Empty placeholder so the list has an adapter and layout before the response arrives;
        // loadData replaces it with a filled one.
        BookGenDuAdapter adapter = new BookGenDuAdapter(null, this);
        adapter.setBookId(bookId);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh and load-more are both off because the whole list comes in one response.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_6)
                .setPadding(R.dimen.dp_10)
                .setColorResource(R.color.white)
                .build();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This divider sits at decoration index 0; loadData inserts the sticky header decoration
        // at index 1, after it.
        recyclerView.addItemDecoration(divider);
        bookId = getIntent().getIntExtra("bookid",0);
        loadData(bookId);
        toolBar.setLeftClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps a destroyed activity from receiving GenduListChangedEvent.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends the bookId field as a string; the request runs on the io scheduler and callbacks run
     * on the main thread, so they may touch views.
     */
    private void loadData(int bookid) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getGenduChapters(bookId + "")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<GenduChapter>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error ends here with the same toast, and the list keeps its
                        // previous adapter.
                        ToastUtil.toast("网络异常,请检查网络!");
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<GenduChapter>> result) {
                        // The shared handler sees every response before the list check, including
                        // empty ones.
                        CommonResponseHandler.getInstance().handleTask(result);
                        if (result.getResult() != null&&result.getResult().size()!=0) {
                            genduChapters = result.getResult();
                            adapter = new BookGenDuAdapter(genduChapters, ActivityBookGenDu.this);
                            // The saved record's pageIndex is used directly as an adapter
                            // position; with no record, -1 marks no row.
                            BookRecord query = BookPageManager.getInstance().query(bookId, 0, 1);
                            int lastReadingIndex = -1;
                            if (query != null) {
                                lastReadingIndex = query.pageIndex;
                            }
                            adapter.setBookId(bookId);
                            adapter.setLastReadingIndex(lastReadingIndex);
                            // Built from the same adapter so it can draw the chapter header for
                            // the rows under it.
                            StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
                            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                            recyclerView.setAdapter(mLRecyclerViewAdapter);
                            recyclerView.addItemDecoration(decoration, 1);
                            mLRecyclerViewAdapter.setOnItemClickListener(ActivityBookGenDu.this);
                            if (mLinearSmoothScroller == null) {
                                // Overrides both snap preferences so the target row's top lines up
                                // with the list's top instead of the nearest edge.
                                mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                                    @Override
                                    protected int getVerticalSnapPreference() {
                                        return LinearSmoothScroller.SNAP_TO_START;
                                    }

                                    @Override
                                    protected int getHorizontalSnapPreference() {
                                        return LinearSmoothScroller.SNAP_TO_START;
                                    }
                                };
                            }
                            // Scrolls only past index 2: a saved index of 5 scrolls, while 2 or -1
                            // leaves the list at its top.
                            if (lastReadingIndex > 2) {
                                Logger.d("lastReadingIndex="+lastReadingIndex);
                                Logger.d("targetPosition="+lastReadingIndex);

                                final int targetPosition = lastReadingIndex;
                                // Posting waits until the new adapter has been laid out, so the
                                // layout manager can locate the target row.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLinearSmoothScroller.setTargetPosition(targetPosition);
                                        recyclerView.getLayoutManager().startSmoothScroll(mLinearSmoothScroller);
                                    }
                                });
                            }
                } else {
                    ToastUtil.showToast(ActivityBookGenDu.this, "未获取到跟读数据");
                            }
                    }
                });
    }

    /**
     * Builds a flat list in which each chapter adds a ChapterItem followed by one PageItem per
     * section, shown through MultiTypeAdapter. For example, chapters with 3 and 2 sections give 7
     * rows: header, 3 pages, header, 2 pages. It replaces both the adapter and the layout manager.
     */
    private void initRecyclerView(List<GenduChapter> result) {
        ChapterItemBinder chapterItemBinder = new ChapterItemBinder();
        BookRecord query = BookPageManager.getInstance().query(bookId, 0, 1);
        int lastReadingSectionId = -1;
        if (query != null) {
            // The record's pageIndex is handed to the page binder as its last-reading section id.
            lastReadingSectionId = query.pageIndex;
        }
        PageItemBinder pageItemBinder = new PageItemBinder();
        pageItemBinder.setLastReadingSectionId(lastReadingSectionId);
        pageItemBinder.setOnItemClickListener(new com.fenledex.jj.interf.OnItemClickListener<PageItem>() {
            @Override
            public void onItemClick(PageItem item, int position) {

            }
        });
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ChapterItem.class, chapterItemBinder);
        multiTypeAdapter.register(PageItem.class, pageItemBinder);

        List<Object> items = new ArrayList<>();
        for (GenduChapter chapter:result
                ) {
            ChapterItem chapterItem = new ChapterItem();
            chapterItem.unitname = chapter.getUnitname();
            items.add(chapterItem);
            List<GenduSection> sections = chapter.getSections();
            for (GenduSection section: sections
                    ) {
                PageItem item = new PageItem();
                item.sectionid = section.getSectionid();
                String title = section.getTitle();
                item.title = title;
                items.add(item);
            }
        }
        recyclerView.setAdapter(multiTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before its items are set, so notifyDataSetChanged is what draws
        // the rows.
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the wrapper's header count to an inner position, e.g. position 4 with 1 header gives 5;
     * a null or empty list returns the position unchanged, before mLRecyclerViewAdapter is read.
     */
    private int adjustPosition(List<GenduChapter> result,int position) {
        if (result == null||result.size()==0) {
            return position;
        }
        int headerViewsCount = mLRecyclerViewAdapter.getHeaderViewsCount();
        if (headerViewsCount>0) {
            position+=headerViewsCount;
        }
        return position;
    }
    /**
     * Older request through HttpManager and HttpCallBack; it builds and attaches an adapter like
     * loadData, but sets no last-read row, scroll or mLRecyclerViewAdapter field.
     */
    @Deprecated
    private void loadData2(int bookid) {
        HttpCallBack observer = new HttpCallBack<>(new HttpLisenter<List<GenduChapter>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<GenduChapter> result) {
                if (result != null&&result.size()!=0) {
                    genduChapters = result;
                    adapter = new BookGenDuAdapter(result, ActivityBookGenDu.this);
                    //从服务器获取跟读列表数据后更新adapter
                    adapter.setBookId(bookId);
                    StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
                    LRecyclerViewAdapter adapterLR = new LRecyclerViewAdapter(adapter);
                    recyclerView.setAdapter(adapterLR);
                    recyclerView.addItemDecoration(decoration, 1);
                    adapterLR.setOnItemClickListener(ActivityBookGenDu.this);
                } else {
                    ToastUtil.showToast(ActivityBookGenDu.this, "未获取到跟读数据");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.toast("网络异常,请检查网络!");
            }

            @Override
            public void beforeRequest() {
            }
        });
        HttpManager.getInstance()
                .getHttpService()
                .getGenduChapter(bookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 在BookGenDuAdapter中最后一个参数ActivityBookGenDu
     * 为了点击item时回调处理
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Position indexes the adapter's section list, and the field adapter is set once chapters
        // have loaded.
        int unitid = adapter.getSectionInfos().get(position).getUnitid();
        int sectionid = adapter.getSectionInfos().get(position).getSectionid();
        mClickedPosition = position;
        Logger.d("onItemClick position="+position);
        if (mLRecyclerViewAdapter != null ) {
            // Tapping the row that is already last-read skips the repaint and save, and only opens
            // the detail screen.
            if ( adapter.getLastReadingIndex() != position) {
                // Wrapper position is headers + inner position + 1; the payload is true for the
                // new row and false for the old one. With 0 headers, tapping 3 after 1 notifies
                // rows 4 (true) and 2 (false).
                mLRecyclerViewAdapter.notifyItemChanged(mLRecyclerViewAdapter.getHeaderViewsCount() + position+1, true);
                mLRecyclerViewAdapter.notifyItemChanged(mLRecyclerViewAdapter.getHeaderViewsCount() + adapter.getLastReadingIndex()+1, false);
                // Saved before the in-memory index changes, so the next loadData query restores
                // this row as last read.
                BookPageManager.getInstance().saveGendu(bookId,0,sectionid,position);
                adapter.setLastReadingIndex(position);
            }
        }
        // The detail screen gets the unit, section and book ids whether or not the repaint branch
        // ran.
        Intent intent = new Intent(ActivityBookGenDu.this, GenduDetailActivity.class);
        intent.putExtra("unitid", unitid);
        intent.putExtra("sectionid", sectionid);
        intent.putExtra("bookid", bookId);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because it calls into the adapter; the event's fields are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void genduListChanged(GenduListChangedEvent ev) {
        // 跟读列表变化时更新最近点击的 item
        // 这里用 try-catch 捕获可能出现的异常
        try {
            // Nothing is refreshed here before a row has been clicked. Unlike onItemClick, this
            // notifies the inner adapter without the header offset.
            if (adapter != null && mClickedPosition >= 0) {
                adapter.notifyItemChanged(mClickedPosition);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar's left_click view closes the screen; initView routes toolbar clicks
        // here through setLeftClickListener.
        if (view.getId() == R.id.left_click) {
            this.finish();
        }
    }

    /**
     * Connectivity hooks from BaseActivity are left empty, so network changes neither reload nor
     * clear the list.
     */
    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
