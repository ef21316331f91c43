/*
 * Shows a screen for picking a textbook by grade and version, then acts on the picked book
 * according to the mode flag from the launching Intent. initDatas reads the flag, subject filter
 * and starting grade, and creates the presenter; initViews then asks the presenter for that
 * grade's books. fetchResult groups the returned books by version into vertical tabs and fills a
 * two-column grid, and the tab listener swaps the grid contents. The grade popup and the tab
 * clicks both feed back into the presenter, and the mDefault* fields hold the last saved choice
 * used to preselect a tab and highlight a book.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ChooseBookAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.bean.GradeTypeEntity;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.newutils.BookPageManager;
import com.fenledex.jj.presener.ChooseBookActPresenter;
import com.fenledex.jj.presener.IChooseBookActPresenter;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IChooseBookActView;
import com.fenledex.jj.viewbinder.GradeNameViewBinder;
import com.fenledex.jj.viewbinder.GradeTypeViewBinder;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 选择要查看的课本
 */

public class ChooseBookActivity extends BaseActivityAdapter implements IChooseBookActView {

    @BindView(R.id.choose_book_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.choose_book_toolbar_ll_choose_grade)
    LinearLayout mLlChooseGrade;
    @BindView(R.id.choose_book_toolbar_tv_grade)
    TextView mTvGrade;

    @BindView(R.id.choose_book_tabLayout)
    VerticalTabLayout mTabLayout;

    @BindView(R.id.choose_book_v_blockinglayer)
    View mBlockingLayer;
    @BindView(R.id.choose_book_detail_recyclerView)
    RecyclerView mDetailRecyclerView;

    @BindView(R.id.choose_book_detail_tv_nodata)
    TextView mTvNoDate;
    @BindView(R.id.choose_book_rl_loading)
    RelativeLayout mRlLoading;

    /**
     * Books from the latest successful fetch, after subject filtering, version rewrite and
     * sorting; replaced by a new list on each success.
     */
    private List<BookDetailInfo> mBooks;
    /**
     * Parallel to mVersionName: distinct version ids in the order first met in mBooks, so tab
     * position i maps to mVersionIds.get(i).
     */
    private List<Integer> mVersionIds;
    /**
     * First book seen for each version, kept only so its version_name can title the matching tab.
     */
    private List<BookDetailInfo> mVersionName;
    private ChooseBookAdapter mAdapter;
    private PopupWindow mChooseGradeWindow;
    /**
     * 选择年级
     */
    private View mChooseGradeWindowContentView;
    private RecyclerView mChooseGradeRecyclerView;
    private MultiTypeAdapter mChooseGradeAdapter;
    private GradeNameViewBinder mGradeNameBinder;
    private GradeTypeViewBinder mGradeTypeBinder;
    private List<Object> mChooseGradeDatas;
    /**
     * Grade number (1 to 9) of the last popup click, copied into mGrade.
     */
    private int mChoosedGradeIndex;
    /**
     * Index into mChooseGradeDatas of the previous selection, used to clear its checked state on
     * the next click.
     */
    private int mLastChoosedGradePosition;
    /**
     * Index into mChooseGradeDatas, not a grade number; headers take positions too, so grade 8
     * sits at position 9.
     */
    private int mChoosedGradePosition;



    private IChooseBookActPresenter mPresenter;
    /**
     * 功能类型
     */
    private int mFlag = -1;
    /**
     * Slot used with BookPageManager to load the saved selection; FLAG_GENGDU maps to 1,
     * FLAG_DIANDU to 0, FLAG_TINGXIE to 2, and any other flag leaves the default 0.
     */
    private int mFunType;
    public static final String FLAG_TYPE = "type";
    public static final int FLAG_GENGDU = 1;
    public static final int FLAG_DIANDU = 2;
    public static final int FLAG_TINGXIE = 4;
    public static final int FLAG_XIANGXIJIEXI = 8;

    /**
     * Version id of the tab whose books are in the grid; written to the saved selection on a
     * FLAG_TINGXIE click.
     */
    private int mCurrentSelectedVersionId;


    /**
     * Grade sent to the presenter; always within 1 to 9 after initDatas unless a saved grade id
     * says otherwise, and changed by popup clicks.
     */
    private int mGrade;
    private int mDefaultGradeId;
    private int mDefaultBookId;
    private int mDefaultVersionId;


    private boolean mRequested;
    private boolean mFinishAfterChoosed = false;
    private int mSubjectId;


    /**
     * Assigns each view field by findViewById; later init steps use these fields without null
     * checks.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.choose_book_toolbar);
        mLlChooseGrade = (LinearLayout) findViewById(R.id.choose_book_toolbar_ll_choose_grade);
        mTvGrade = (TextView) findViewById(R.id.choose_book_toolbar_tv_grade);
        mTabLayout = (VerticalTabLayout) findViewById(R.id.choose_book_tabLayout);
        mBlockingLayer = findViewById(R.id.choose_book_v_blockinglayer);
        mDetailRecyclerView = (RecyclerView) findViewById(R.id.choose_book_detail_recyclerView);
        mTvNoDate = (TextView) findViewById(R.id.choose_book_detail_tv_nodata);
        mRlLoading = (RelativeLayout) findViewById(R.id.choose_book_rl_loading);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_book;
    }

    /**
     * initDatas must run first because it creates the presenter and sets mGrade, both of which
     * initViews uses for the first fetch and the toolbar label.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
        // The loading layer stays visible until fetchResult hides it on either outcome.
        if (mPresenter != null) {
            mRlLoading.setVisibility(View.VISIBLE);
            mPresenter.fetch(mGrade, 0);
        }
    }

    private void initRecyclerView() {
        mAdapter = new ChooseBookAdapter();
        // Highlights the clicked book only when its id is a non-empty digit string and differs
        // from the saved default, then dispatches on mFlag; flags without a case do nothing more.
        mAdapter.setOnItemClickListener(new ChooseBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BookDetailInfo bookInfo) {
                if (!TextUtils.isEmpty(bookInfo.id) && TextUtils.isDigitsOnly(bookInfo.id)) {
                    int clickedBookId = Integer.parseInt(bookInfo.getBookId());
                    if (mDefaultBookId != clickedBookId) {
                        if (mAdapter != null) {
                            mAdapter.setDefaultBook(clickedBookId);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                switch (mFlag) {
                    case FLAG_DIANDU:
                        handleDianduClick(bookInfo);
                        break;
                    case FLAG_GENGDU:
                        handleGenduClick(bookInfo);
                        break;
                    case FLAG_TINGXIE:
                        handleTingxieClick(bookInfo);
                        break;
                    default:
                        break;
                }
            }
        });
        // Two columns of book cells.
        mDetailRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mDetailRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Saves the book under slot 2 (the FLAG_TINGXIE slot) with the current tab's version and
     * grade, updates the in-memory defaults to match, then asks the presenter for the page URL;
     * the answer arrives in fetchTingxieUrlResult. The URL request is made even when the id is not
     * numeric.
     */
    private void handleTingxieClick(BookDetailInfo item) {
        if (!TextUtils.isEmpty(item.id) && TextUtils.isDigitsOnly(item.id)) {
            int clickedBookId = Integer.parseInt(item.getBookId());
            BookPageManager.getInstance().saveSelectedBookInfo(2, clickedBookId, mCurrentSelectedVersionId,
                    mGrade);
            mDefaultVersionId = mCurrentSelectedVersionId;
            mDefaultBookId = clickedBookId;
            mDefaultGradeId = mGrade;
        }
        if (mPresenter != null) {
            mPresenter.fetchTingxiePageUrl(item);
        }
    }

    /**
     * Only stores the book name in the simple-data preferences file; the screen stays open.
     */
    private void handleGenduClick(BookDetailInfo item) {
        SpUtil.put(MyApp.getAppContext(), "home_gendu_bookname", item.getBookName(), "file_simple_data");
    }

    /**
     * Acts only when the caller asked for finish_after_choosed; otherwise a click just updates the
     * highlight. The returned bookid is 0 when the id is not a digit string.
     */
    private void handleDianduClick(BookDetailInfo item) {
        if (mFinishAfterChoosed) {

            int clickedBookId = 0;
            if (!TextUtils.isEmpty(item.id) && TextUtils.isDigitsOnly(item.id)) {
                clickedBookId = Integer.parseInt(item.getBookId());
            }

            String bookName = item.getBookName();
            String book_cover = item.cover;
            Intent intent = new Intent();
            intent.putExtra("book_cover", book_cover);
            intent.putExtra("bookname", bookName);
            intent.putExtra("bookid", clickedBookId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The grade label opens the popup; it is made visible by fetchResult.
        mLlChooseGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseGradeWindow();
            }
        });

        // The label keeps its layout text unless the grade is 1 to 12 and the app's grade map has
        // a name for it.
        if (mGrade > 0 && mGrade <= 12) {
            String gradeName = MyApp.getAppContext().getGrade_map().get(mGrade);
            if (!TextUtils.isEmpty(gradeName)) {
                mTvGrade.setText(gradeName);
            }
        }
    }



    /**
     * Rebuilds the tabs from scratch: clears the version lists and old tabs, returns with no tabs
     * when books is empty, and otherwise makes one tab per distinct version. version_id must be
     * numeric, as Integer.parseInt throws on anything else.
     */
    private void initTabLayout(List<BookDetailInfo> books, int defalultVerionId) {
        mVersionIds.clear();
        mVersionName.clear();
        int checkindex = 0;
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            mTabLayout.removeAllTabs();
        }
        if (books == null || books.size() == 0) {
            return;
        }
        for (int i = 0; i < books.size(); i++) {
            BookDetailInfo item = books.get(i);
            int version_id = Integer.parseInt(item.version_id);
            // Keeps first-seen order, so with version ids 5, 5, 2 the tabs are [5, 2]; since books
            // are sorted before this call, tab order follows that sort.
            if (!mVersionIds.contains(version_id)) {
                mVersionIds.add(version_id);
                mVersionName.add(item);
            }
        }
        // A non-positive default means no saved version applies, so the first tab is chosen.
        if (defalultVerionId <= 0 && mVersionIds.size() > 0) {
            defalultVerionId = mVersionIds.get(0);
        }
        for (int i = 0; i < mVersionIds.size(); i++) {
            QTabView tab = new QTabView(this);

            // Tabs other than the default get the grey background; if the default id matches no
            // tab, all tabs get it and checkindex stays 0.
            if (mVersionIds.get(i) != defalultVerionId) {
                tab.setBackground(R.color.background_global);
            } else {
                checkindex = i;
            }
            tab.getTitleView().setText(mVersionName.get(i).version_name);
            mTabLayout.addTab(tab);
        }
        // Only the last tab gets a bottom margin; books being non-empty guarantees at least one
        // tab here, so getTabAt is not given -1.
        mTabLayout.setTabMargin(ScreenUtil.dp2px(2));
        TabView lastTab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                lastTab.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.dp2px(2);
        lastTab.setLayoutParams(layoutParams);
        lastTab.invalidate();


        // The listener is detached while selecting so the initial selection does not run
        // onTabSelected; fetchResult fills the grid itself right after this method returns.
        mTabLayout.removeOnTabSelectedListener(mListener);
        mTabLayout.setTabSelected(checkindex, false);
        mTabLayout.addOnTabSelectedListener(mListener);
        if (checkindex == 0) {
            mTabLayout.scrollTo(0, 0);
        } else {
            //自动居中
            final int targetPos = checkindex;
            // Posted so the tabs are laid out and have real positions and heights. The scroll
            // moves the tab's centre to the layout's centre: with top 400, height 100, scrollY 0
            // and layout height 600, the centre is 450, the target is 300, so it scrolls by 150.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Guards against the tabs having been rebuilt with fewer entries before this
                    // runs.
                    if (mTabLayout.getTabCount() > targetPos) {
                        TabView tabAt = mTabLayout.getTabAt(targetPos);
                        int scrollY = mTabLayout.getScrollY();
                        int tabCenterBottomY = tabAt.getTop() + tabAt.getHeight() / 2 - scrollY;

                        int centY = mTabLayout.getHeight() / 2;
                        if (tabCenterBottomY > centY) {
                            mTabLayout.smoothScrollBy(0, tabCenterBottomY - centY);
                        } else if (tabCenterBottomY < centY) {
                            mTabLayout.smoothScrollBy(0, tabCenterBottomY - centY);
                        }
                    }
                }
            });

        }
    }


    /**
     * 初始化数据等逻辑操作
     *
     */
    private void initDatas() {
        // A missing FLAG_TYPE extra gives -1, which matches no mode and no click handler.
        Intent intent = getIntent();
        mFlag = intent.getIntExtra(FLAG_TYPE, -1);
        mSubjectId = intent.getIntExtra("subject_id", 0);
        switch (mFlag) {
            case FLAG_GENGDU:
                mFunType = 1;
                break;
            case FLAG_DIANDU:
                mFunType = 0;
                break;
            case FLAG_TINGXIE:
                mFunType = 2;
                break;
        }
        mFinishAfterChoosed = intent.getBooleanExtra("finish_after_choosed", false);
        // A logged-in child's grade above 9 falls back to grade 3, as does a missing or
        // non-positive grade; for example 11 becomes 3.
        if (MyApp.hasLogin) {
            mGrade = UserManager.getInstance().getChildGradeId();
            if (mGrade > 9) {
                mGrade = 3;
            }
        }
        if (mGrade <= 0) {
            mGrade = 3;
        }
        // The saved selection for this mode wins over the account grade when its grade id is
        // positive, e.g. a saved grade 5 makes the first fetch use 5.
        mDefaultGradeId = BookPageManager.getInstance().getSelectedBookGradeId(mFunType);
        mDefaultBookId = BookPageManager.getInstance().getSelectedBookId(mFunType);
        mDefaultVersionId = BookPageManager.getInstance().getSelectedBookVersionId(mFunType);
        if (mDefaultGradeId > 0) {
            mGrade = mDefaultGradeId;
        }

        // Lists are created only if absent, so initTabLayout and the tab listener can clear and
        // read them before any fetch.
        if (mBooks == null) {
            mBooks = new ArrayList<>();
        }
        if (mVersionIds == null) {
            mVersionIds = new ArrayList<>();
        }
        if (mVersionName == null) {
            mVersionName = new ArrayList<>();
        }
        // The presenter receives the mode flag and holds this view until onDestroy detaches it.
        mPresenter = new ChooseBookActPresenter(mFlag);
        mPresenter.attachView(this);
    }


    /**
     * 生成年级选择数据
     */
    private void generateGradeData() {
        // Headers and grades share one list: grades 1 to 6 sit at positions 1 to 6 and, outside
        // FLAG_TINGXIE, grades 7 to 9 at positions 8 to 10.
        mChooseGradeDatas.add(new GradeTypeEntity("小学"));
        mChooseGradeDatas.add(new GradeEntity(1, "一年级"));
        mChooseGradeDatas.add(new GradeEntity(2, "二年级"));
        mChooseGradeDatas.add(new GradeEntity(3, "三年级"));
        mChooseGradeDatas.add(new GradeEntity(4, "四年级"));
        mChooseGradeDatas.add(new GradeEntity(5, "五年级"));
        mChooseGradeDatas.add(new GradeEntity(6, "六年级"));
        if (mFlag != FLAG_TINGXIE) {
            //听写以外可选初中年级
            mChooseGradeDatas.add(new GradeTypeEntity("初中"));
            mChooseGradeDatas.add(new GradeEntity(7, "七年级"));
            mChooseGradeDatas.add(new GradeEntity(8, "八年级"));
            mChooseGradeDatas.add(new GradeEntity(9, "九年级"));
        }

        if (mGrade == -1) {
            return;
        }
        // Marks the current grade as chosen and records its position; if the grade is not listed,
        // e.g. 7 under FLAG_TINGXIE, nothing is marked and the position stays 0, which is a
        // header.
        for (int i = 0; i < mChooseGradeDatas.size(); i++) {
            if (mChooseGradeDatas.get(i) instanceof GradeEntity) {
                GradeEntity entity = (GradeEntity) mChooseGradeDatas.get(i);
                if (entity.mGradeIndex == mGrade) {
                    mChoosedGradePosition = i;
                    entity.mChoosedStatus = true;
                    break;
                }
            }
        }
    }

    /**
     * 弹出选择年级 弹出框
     */
    private void showChooseGradeWindow() {
        // Grade data and the popup are built once and reused, so the chosen state survives between
        // openings.
        if (mChooseGradeDatas == null) {
            mChooseGradeDatas = new ArrayList<>();
            generateGradeData();
        }
        if (mChooseGradeWindow == null) {
            if (mChooseGradeWindowContentView == null) {
                mChooseGradeWindowContentView = getLayoutInflater().inflate(R.layout
                        .popupwindow_discuss_choose_grade2, null);
                mChooseGradeRecyclerView = (RecyclerView) mChooseGradeWindowContentView.findViewById(R.id
                        .discuss_choose_grade2_recyclerview);
                mChooseGradeAdapter = new MultiTypeAdapter();
                mGradeNameBinder = new GradeNameViewBinder();
                // Moves the checked state from the previous position to the clicked one, updates
                // the label and grade, closes the popup and refetches. The instanceof check is
                // needed because the previous position can be a header when no grade was marked at
                // build time.
                mGradeNameBinder.setOnClickListener(new GradeNameViewBinder.OnClickListener() {
                    @Override
                    public void onClick(GradeEntity item, int position) {
                        mLastChoosedGradePosition = mChoosedGradePosition;
                        mChoosedGradeIndex = item.mGradeIndex;
                        mGrade = mChoosedGradeIndex;
                        mChoosedGradePosition = position;
                        Object lastChoosed = mChooseGradeDatas.get(mLastChoosedGradePosition);
                        if (lastChoosed instanceof GradeEntity) {
                            ((GradeEntity) lastChoosed).mChoosedStatus = false;
                        }
                        item.mChoosedStatus = true;
                        mChooseGradeAdapter.notifyDataSetChanged();
                        mTvGrade.setText(item.mValue);
                        if (mChooseGradeWindow != null && mChooseGradeWindow.isShowing()) {
                            mChooseGradeWindow.dismiss();
                        }
                        handleGradeClick(item, position);
                    }
                });
                mGradeTypeBinder = new GradeTypeViewBinder();
                mChooseGradeAdapter.register(GradeEntity.class, mGradeNameBinder);
                mChooseGradeAdapter.register(GradeTypeEntity.class, mGradeTypeBinder);
                mChooseGradeRecyclerView.setAdapter(mChooseGradeAdapter);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                // Grades take one of four columns and headers a full row, so grades run four per
                // row under each header.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (mChooseGradeDatas.get(position) instanceof GradeEntity) {
                            return 1;
                        } else {
                            return 4;
                        }
                    }
                });
                mChooseGradeRecyclerView.setLayoutManager(gridLayoutManager);

                mChooseGradeAdapter.setItems(mChooseGradeDatas);
                mChooseGradeAdapter.notifyDataSetChanged();
            }
            // Full width, content height, and focusable so it takes input while shown.
            mChooseGradeWindow = new PopupWindow(mChooseGradeWindowContentView, WindowManager.LayoutParams
                    .MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // A non-null background drawable is set so touches outside the window can dismiss it.
            mChooseGradeWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mChooseGradeWindow.setOutsideTouchable(true);
            mChooseGradeWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Hides the blocking layer on every dismissal, whether by grade click, outside touch
            // or back press.
            mChooseGradeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissBlockingLayer();
                }
            });
        }
        // Drops down directly under the toolbar; the blocking layer is shown after it to cover the
        // content below.
        mChooseGradeWindow.showAsDropDown(mToolbar, 0, 0);
        showBlockingLayer();
    }

    private void showBlockingLayer() {
        if (mBlockingLayer.getVisibility() != View.VISIBLE) {
            mBlockingLayer.setVisibility(View.VISIBLE);
        }
    }

    private void dismissBlockingLayer() {
        if (mBlockingLayer.getVisibility() != View.GONE) {
            mBlockingLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches for the new grade, passing the selected tab index as the second argument; the
     * first fetch passes 0.
     */
    private void handleGradeClick(GradeEntity item, int position) {
        if (mPresenter != null) {
            mPresenter.fetch(item.mGradeIndex, mTabLayout.getSelectedTabPosition());
        }

    }


    /**
     * Runs on both outcomes: hides loading and reveals the grade label. On failure only a toast is
     * shown, so the previous tabs and books stay.
     */
    @Override
    public void fetchResult(boolean isSuccess, List<BookDetailInfo> books) {
        mRequested = true;
        mRlLoading.setVisibility(View.GONE);
        if (mLlChooseGrade.getVisibility() != View.VISIBLE) {
            mLlChooseGrade.setVisibility(View.VISIBLE);
        }
        if (isSuccess) {
            this.mBooks = new ArrayList<>();
            if (!ListUtils.isEmpty(books)) {
                // A subject_id of 0 from the Intent keeps every book; any other value keeps only
                // books with that subject_id.
                if (mSubjectId == 0) {
                    mBooks.addAll(books);
                } else {
                    for (BookDetailInfo item : books) {
                        if (item.subject_id == mSubjectId) {
                            mBooks.add(item);
                        }
                    }
                }
            }
            // Rewrite runs before sorting and tab building, so books whose version_id is "-1" are
            // grouped and sorted under "666".
            handleVersionFix(mBooks);
            Collections.sort(mBooks);
            int checkedVersionId = -1;
            // The saved version is restored only while showing the saved grade; after switching to
            // another grade, e.g. saved 5 and now 6, the first tab is used.
            if (mGrade == mDefaultGradeId) {
                checkedVersionId = mDefaultVersionId;
            }
            initTabLayout(mBooks, checkedVersionId);
            if (mAdapter != null) {
                // Repeats initTabLayout's fallback so the grid and current version match the first
                // tab when no saved version applies.
                if (checkedVersionId <= 0 && mVersionIds != null && mVersionIds.size() > 0) {
                    checkedVersionId = mVersionIds.get(0);
                }
                mCurrentSelectedVersionId = checkedVersionId;
                mAdapter.setBookDatas(mPresenter.getSuitableBooks(checkedVersionId, mBooks));
                // Highlights the saved book if it is among the books shown.
                mAdapter.setDefaultBook(mDefaultBookId);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.toast("网络异常,请检查网络!");
        }

    }

    /**
     * 修复-1问题.
     *
     * @param bookDetailInfoList the book detail info list
     */
    private void handleVersionFix(List<BookDetailInfo> bookDetailInfoList) {
        // Changes the passed objects in place; items with any other version_id are left unchanged.
        for (BookDetailInfo bookDetailInfo : bookDetailInfoList) {
            if (TextUtils.equals("-1", bookDetailInfo.version_id)) {
                bookDetailInfo.version_id = "666";
            }
        }
    }


    /**
     * On success, returns the subject to the caller, stores URL, book id, name and cover under
     * subject-specific preference keys, and closes. A subject id of 0 falls back to the book's
     * own; 1 gives the "chs" keys and anything else the "eng" keys.
     */
    @Override
    public void fetchTingxieUrlResult(boolean isSuccess, BookDetailInfo bookDetailInfo, String url) {
        if (isSuccess) {
            Intent intent = new Intent();
            int subjectId = mSubjectId;
            if (subjectId == 0) {
                subjectId = bookDetailInfo.subject_id;
            }
            intent.putExtra("subject_id", subjectId);
            setResult(RESULT_OK, intent);
            String subject = "eng";
            if (subjectId == 1) {
                subject = "chs";
            }
            SpUtil.put(MyApp.getAppContext(), "remedial_" + subject + "_tingxie_url", url, "file_simple_data");
            SpUtil.put(MyApp.getAppContext(), "remedial_" + subject + "_tingxie_bookid", bookDetailInfo
                    .getBookId(), "file_simple_data");
            SpUtil.put(MyApp.getAppContext(), "remedial_" + subject + "_tingxie_bookname", bookDetailInfo.getBookName(), "file_simple_data");
            SpUtil.put(MyApp.getAppContext(), "remedial_" + subject + "_tingxie_bookcover", bookDetailInfo
                    .getBookCover(), "file_simple_data");
            finish();
        } else {
            // The failure toast appends whatever url the presenter passed, and the screen stays
            // open.
            ToastUtil.toast("获取书本地址失败:" + url);

        }
    }


    /**
     * An open popup is resized to the new screen width; -1 for height leaves its height unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mChooseGradeWindow != null) {
            if (mChooseGradeWindow.isShowing()) {
                int width = ScreenUtilsKt.screenWidth(this);
                mChooseGradeWindow.update(width, -1);
            }
        }
        if (mAdapter != null) {
            mAdapter.onConfigurationChanged();
        }
    }



    /**
     * Detaching the presenter ensures it stops calling back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    /**
     * Recolours all tabs so only the selected one is white, then shows the books for that tab's
     * version and records it as current. It is detached during initTabLayout's own selection, so
     * it runs only for later tab changes.
     */
    VerticalTabLayout.OnTabSelectedListener mListener = new VerticalTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabView tab, int position) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                if (i == position) {
                    mTabLayout.getTabAt(i).setBackground(R.color.pure_white);
                } else {
                    mTabLayout.getTabAt(i).setBackground(R.color.background_global);
                }
            }
            if (mPresenter != null) {
                // position indexes mVersionIds because tabs were added in that list's order.
                mCurrentSelectedVersionId = mVersionIds.get(position);
                List<BookDetailInfo> list = mPresenter.getSuitableBooks(mVersionIds.get(position), mBooks);
                if (mAdapter != null) {
                    mAdapter.setBookDatas(list);
                    mAdapter.setDefaultBook(mDefaultBookId);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Fallback when no adapter exists: builds one with the same two-column grid,
                    // but without the item click listener set in initRecyclerView.
                    mAdapter = new ChooseBookAdapter();
                    mAdapter.setBookDatas(list);
                    mAdapter.setDefaultBook(mDefaultBookId);
                    mDetailRecyclerView.setLayoutManager(new GridLayoutManager(ChooseBookActivity.this, 2));
                    mDetailRecyclerView.setAdapter(mAdapter);
                }
            }
        }

        // Reselecting the current tab changes nothing.
        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    };

}
