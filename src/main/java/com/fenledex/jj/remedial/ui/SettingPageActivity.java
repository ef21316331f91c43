/*
 * Lets the user choose pages of one book, section by section, and sends that choice to the server.
 * On start it registers for events, reads the book id from the launching intent, shows a loading
 * dialog and fetches each section's pages into the list adapter. Each PageChangedEvent rebuilds a
 * per-section "chosen/total" summary from the adapter's current data. Commit builds the request
 * lists from the same data and asks for confirmation. After a successful post, the saved summary,
 * the book id and a delete flag go back to the caller as the activity result. The event
 * registration made in initView is undone in onDestroy.
 */
package com.fenledex.jj.remedial.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.RemedialNetworkInfoFetcher;
import com.fenledex.jj.remedial.adapter.BookPageAdapter;
import com.fenledex.jj.remedial.bean.BookPageInfo;
import com.fenledex.jj.remedial.bean.PageInfo;
import com.fenledex.jj.remedial.bean.SavedPageInfo;
import com.fenledex.jj.remedial.ev.PageChangedEvent;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPageActivity extends BaseActivityAdapter {

    @BindView(R.id.setting_page_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.setting_page_ll_selected_pages)
    View mVSelectedPages;
    @BindView(R.id.setting_page_tv_selected_pages)
    TextView mTvSelectedPages;
    @BindView(R.id.setting_page_tv_select_all)
    TextView mTvSelectedAll;
    @BindView(R.id.setting_page_rv_book_pages)
    RecyclerView mRvBookPages;
    @BindView(R.id.setting_page_cv_commit)
    View mVCommit;

    /**
     * Book id taken from the "bookid" extra; 0 when the extra is absent. It is the first element
     * of every posted page list and is returned in the result.
     */
    private int mBookid;
    private BookPageAdapter mAdapter;
    /**
     * Reused on every commit: one list per section, shaped [bookId, typeid, page...], which
     * postSavedPages sends.
     */
    private List<List<Integer>> mSelectedPos;
    /**
     * Summary of sections that have at least one page picked. It is an ArrayList because
     * putParcelableArrayListExtra requires one.
     */
    private ArrayList<SavedPageInfo> mSavedInfo;
    /**
     * Separate buffers for the live summary, so a status-change refresh never overwrites the lists
     * that a pending commit will post.
     */
    private List<List<Integer>> mTempSelectedPos;
    private List<SavedPageInfo> mTempSavedInfo;

    @Override
    protected void initViewBinder() {
        // Looks each view up directly by id, so the fields are set before initBtns attaches
        // listeners to them.
        mVBack = findViewById(R.id.setting_page_toolbar_iv_back);
        mVSelectedPages = findViewById(R.id.setting_page_ll_selected_pages);
        mTvSelectedPages = (TextView) findViewById(R.id.setting_page_tv_selected_pages);
        mTvSelectedAll = (TextView) findViewById(R.id.setting_page_tv_select_all);
        mRvBookPages = (RecyclerView) findViewById(R.id.setting_page_rv_book_pages);
        mVCommit = findViewById(R.id.setting_page_cv_commit);
    }

    @Override
    protected void initView() {
        EventBusHelper.register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
        // Must be read before fetchPageInfos, which requests pages for this id.
        mBookid = getIntent().getIntExtra("bookid", 0);
        initBtns();
        showLoading();
        fetchPageInfos();
    }

    /**
     * Created once by showLoading and reused. It is dismissed by hideLoading on both the success
     * path and the failure path of the fetch.
     */
    AlertDialog mLoading;

    private void showLoading() {
        // Builds the dialog only on the first call; later calls just show it again if it is
        // hidden.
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
        // Dismissal is delayed by 300 ms, so the dialog stays up briefly even when the fetch
        // returns at once.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                DialogFactory.dismiss(mLoading);
            }
        }, 300L);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePages();
            }
        });
    }

    /**
     * Builds the summary text shown above the list, or returns null. A section contributes only
     * when it has at least one page with newStatus 2. Example: a 20-page section with pages 3 and
     * 5 at status 2 and page 7 at status 3 gives "2/20". Several sections are joined with "、".
     */
    private String getCurrentSelectedPos() {

        if (mTempSelectedPos == null) {
            mTempSelectedPos = new ArrayList<>();
        } else {
            mTempSelectedPos.clear();
        }

        if (mTempSavedInfo == null) {
            mTempSavedInfo = new ArrayList<>();
        } else {
            mTempSavedInfo.clear();
        }

        if (mAdapter != null) {
            List<BookPageInfo> datas = mAdapter.getDatas();
            for (BookPageInfo bookPageInfo : datas) {
                List<Integer> pages = new ArrayList<>();
                //第一个为bookId
                pages.add(mBookid);
                //第二个为typeid
                pages.add(bookPageInfo.typeid);

                mTempSelectedPos.add(pages);
                if (ListUtils.isEmpty(bookPageInfo.pageInfos)) {
                    continue;
                }
                int invalidCount = 0;
                for (PageInfo info : bookPageInfo.pageInfos) {
                    if (info.newStatus == 2) {
                        pages.add(info.page);
                    } else if (info.newStatus == 3) {
                        pages.add(info.page);
                        invalidCount++;
                    }
                }

                // True when every collected page had status 3, or none were collected. Such a
                // section is dropped and gets no summary entry.
                if (pages.size() == 2 + invalidCount) {
                    // Removes this exact list by equality. Two sections can't clash here, because
                    // their typeid elements would differ.
                    mTempSelectedPos.remove(pages);
                    continue;
                }
                SavedPageInfo savedPageInfo = new SavedPageInfo();
                savedPageInfo.max = ListUtils.isEmpty(bookPageInfo.pageInfos) ? 0 : bookPageInfo.pageInfos.size();
                // Status-3 pages are excluded from the count, matching the example: 5 elements - 2
                // ids - 1 status-3 = 2.
                savedPageInfo.choosed = pages.size() - 2 - invalidCount;
                mTempSavedInfo.add(savedPageInfo);
            }
        }


        // Sections with no pages still leave an id-only entry, so the list can be non-empty while
        // the text is empty. Returning "" then hides the panel just as null does.
        if (!ListUtils.isEmpty(mTempSelectedPos)) {
            StringBuffer sb = new StringBuffer();
            for (SavedPageInfo savedPageInfo : mTempSavedInfo) {
                sb.append(savedPageInfo.choosed)
                        .append("/")
                        .append(savedPageInfo.max)
                        .append("、");
            }
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        }

        return null;
    }

    /**
     * Runs on the main thread because it changes view visibility and text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusChanged(PageChangedEvent ev) {
        String currentSelectedPos = getCurrentSelectedPos();
        Logger.d("onPageStatusChanged:currentSelectedPos=" + currentSelectedPos);
        if (TextUtils.isEmpty(currentSelectedPos)) {
            mVSelectedPages.setVisibility(View.GONE);
        } else {
            mVSelectedPages.setVisibility(View.VISIBLE);
            mTvSelectedPages.setText("已选中页数：" + currentSelectedPos);
        }
    }

    /**
     * Gathers every section with newStatus 2 or 3 pages into mSelectedPos. Unlike the summary,
     * id-only entries stay, so the server receives every section. A section gets a SavedPageInfo
     * when it has any picked page: choosed counts status 2, and realChoosed also counts status 3.
     * Example: two status-2 pages and one status-3 page give realCount 3, choosed 2, realChoosed
     * 3.
     */
    private void savePages() {
        if (mSelectedPos == null) {
            mSelectedPos = new ArrayList<>();
        } else {
            mSelectedPos.clear();
        }

        if (mSavedInfo == null) {
            mSavedInfo = new ArrayList<>();
        } else {
            mSavedInfo.clear();
        }

        if (mAdapter != null) {
            List<BookPageInfo> datas = mAdapter.getDatas();
            for (BookPageInfo bookPageInfo : datas) {
                List<Integer> pages = new ArrayList<>();
                //第一个为bookId
                pages.add(mBookid);
                //第二个为typeid
                pages.add(bookPageInfo.typeid);

                mSelectedPos.add(pages);
                if (ListUtils.isEmpty(bookPageInfo.pageInfos)) {
                    continue;
                }

                int invalidCount = 0;
                int realCount = 0;
                for (PageInfo info : bookPageInfo.pageInfos) {
                    if (info.newStatus == 2) {
                        pages.add(info.page);
                    } else if (info.newStatus == 3) {
                        pages.add(info.page);
                        invalidCount++;
                    }
                }

                realCount = pages.size() - 2;
                if (realCount > 0) {
                    SavedPageInfo savedPageInfo = new SavedPageInfo();
                    savedPageInfo.typedid = bookPageInfo.typeid;
                    savedPageInfo.subname = bookPageInfo.bookname;
                    savedPageInfo.max = ListUtils.isEmpty(bookPageInfo.pageInfos) ? 0 : bookPageInfo.pageInfos.size();
                    savedPageInfo.choosed = realCount - invalidCount;
                    savedPageInfo.realChoosed = realCount;
                    mSavedInfo.add(savedPageInfo);
                }
            }
        }

        // Empty only when there is no adapter yet or it holds no sections.
        if (ListUtils.isEmpty(mSelectedPos)) {
            ToastUtil.toast("好家伙啥都没选呢?");
            return;
        }

        // Final because the dialog's callback reads it. When true, confirming sends the id-only
        // lists and reports delete=true.
        final boolean empty = ListUtils.isEmpty(mSavedInfo);
        StringBuffer sb = new StringBuffer();
        sb.append("已选中页数：");
        for (SavedPageInfo savedPageInfo : mSavedInfo) {
            sb.append(savedPageInfo.choosed)
                    .append("/")
                    .append(savedPageInfo.max)
                    .append("、");
        }
        // Trims the trailing "、". When nothing was saved the message is passed as null, so the
        // trimmed text is not shown.
        sb.setLength(sb.length() - 1);
        DialogFactory.remedialSpecil()
                .title(empty ? "您未选择任何页码,是否删除已添加的页码？" : "是否保存已添加页码？")
                .roundedRadius(16)
                .width(ScreenUtil.getScreenWidth() * 2 / 3)
                .message(empty ? null : sb.toString())
                .positive(new Runnable() {
                    @Override
                    public void run() {
                        postSavedPages(empty);
                    }
                })
                .show(this);
    }

    private void postSavedPages(boolean delete) {
        // On failure the activity stays open with the buffers intact, so the user can commit
        // again; a new commit rebuilds them first.
        RemedialNetworkInfoFetcher.postSavedPages(mSelectedPos, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                ToastUtil.toast("保存页码成功!");
                Intent intent = new Intent();
                // The caller receives the section summaries, the book id and whether the post
                // cleared all pages.
                intent.putParcelableArrayListExtra("page_info", mSavedInfo);
                intent.putExtra("bookid", mBookid);
                intent.putExtra("delete", delete);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg, boolean isCache) {
                ToastUtil.toast("保存页码失败:" + msg);
            }
        });
    }

    private void fetchPageInfos() {
        RemedialNetworkInfoFetcher.getPages(mBookid, new OnRequestListener<List<BookPageInfo>>() {
            @Override
            public void onSuccess(List<BookPageInfo> result, boolean isCache) {
                // The loading dialog is hidden inside initBookAndPages after the adapter receives
                // the data.
                initBookAndPages(result);
            }

            @Override
            public void onFailure(String msg, boolean isCache) {
                ToastUtil.toast("获取页码信息失败:" + msg);
                hideLoading();
            }
        });
    }

    /**
     * The first call creates the adapter and layout manager. Later calls replace the data and
     * redraw the whole list.
     */
    private void initBookAndPages(List<BookPageInfo> datas) {
        if (mAdapter == null) {
            mAdapter = new BookPageAdapter();
            mAdapter.setDatas(datas);
            mRvBookPages.setLayoutManager(new LinearLayoutManager(this));
            mRvBookPages.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }

        hideLoading();
    }

    private void savePages2Local() {

    }

    private List<BookPageInfo> mocks() {
        List<BookPageInfo> pageInfos = new ArrayList<>();

        BookPageInfo bookPageInfo = new BookPageInfo();
        BookPageInfo bookPageInfo1 = new BookPageInfo();
        pageInfos.add(bookPageInfo);
        pageInfos.add(bookPageInfo1);

        bookPageInfo.bookname = "《黄冈小状元》";
        bookPageInfo.pageInfos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.page = i + 1;
            pageInfo.status = (int) (Math.random() * 4);
            if (pageInfo.status == 2) pageInfo.status = 0;
            bookPageInfo.pageInfos.add(pageInfo);
        }

        bookPageInfo1.bookname = "《黄冈小状元子书》";
        bookPageInfo1.pageInfos = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.page = i + 1;
            pageInfo.status = (int) (Math.random() * 4);
            if (pageInfo.status == 2) pageInfo.status = 0;
            bookPageInfo1.pageInfos.add(pageInfo);
        }

        return pageInfos;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_page;
    }

    /**
     * Unregistering here pairs with the register call in initView, so events stop reaching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
