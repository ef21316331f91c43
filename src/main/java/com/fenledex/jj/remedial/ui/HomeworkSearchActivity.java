/*
 * Lets the user find a workbook by name, narrowed by grade, subject and volume, and hands the
 * chosen book back to the caller. Typed text, or a digits-only code read by the camera scanner,
 * goes through search(), which sends the trimmed name and the three filter ids to
 * RemedialNetworkInfoFetcher and shows the results in a list. Tapping a result returns RESULT_OK
 * with the book's fields and finishes. Each filter tab opens one shared popup. Its options are
 * fetched for that tab and get an extra "all" entry with id 0. Picking an option stores its id and
 * searches again.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.RemedialNetworkInfoFetcher;
import com.fenledex.jj.remedial.adapter.SearchFilterAdapter;
import com.fenledex.jj.remedial.adapter.SearchResultAdapter;
import com.fenledex.jj.remedial.bean.FilterInfo;
import com.fenledex.jj.remedial.bean.SearchResult;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import scanner.CaptureActivity;

/**
 * <pre>
 *     desc   : 练习册搜索页面
 * </pre>
 */
public class HomeworkSearchActivity extends BaseActivityAdapter {
    //返回
    @BindView(R.id.homework_search_toolbar_iv_back)
    View mVBack;
    //工具栏
    @BindView(R.id.homework_search_toolbar_et)
    EditText mEtSearch;

    @BindView(R.id.homework_search_toolbar_iv_scan)
    View mVScan;
    @BindView(R.id.homework_search_toolbar_tv_search)
    View mVSearch;

    //过滤条件
    @BindView(R.id.homework_search_ll_filter)
    View mVFilter;

    /**
     * Each filter tab is a container, a label and an icon. The label shows the chosen option's
     * name and goes back to its default text when the search box is cleared.
     */
    @BindView(R.id.homework_search_fl_filter_grade)
    View mVFilterGrade;
    @BindView(R.id.homework_search_tv_filter_grade)
    TextView mTvFIlterGrade;
    @BindView(R.id.homework_search_iv_filter_grade)
    ImageView mIvFIlterGrade;

    @BindView(R.id.homework_search_fl_filter_subject)
    View mVFilterSubject;
    @BindView(R.id.homework_search_tv_filter_subject)
    TextView mTvFIlterSubject;
    @BindView(R.id.homework_search_iv_filter_subject)
    ImageView mIvFIlterSubject;

    @BindView(R.id.homework_search_fl_filter_volumn)
    View mVFilterVolumn;
    @BindView(R.id.homework_search_tv_filter_volumn)
    TextView mTvFIlterVolumn;
    @BindView(R.id.homework_search_iv_filter_volumn)
    ImageView mIvFIlterVolumn;

    /*筛选年级,科目*/
    private View mFilterWindowContentView;
    /**
     * Built on the first filter tap and then reused by all three filter types. Because the content
     * view and adapter are shared, the old options are cleared before each show.
     */
    private PopupWindow mFilterWindow;
    private RecyclerView mFilterRecyclerView;
    private SearchFilterAdapter mFilterAdapter;

    /*书籍信息列表*/
    @BindView(R.id.homework_search_rv_search_result)
    RecyclerView mRvSearchResult;
    /**
     * Created by the first result delivery in initRecyclerView. Later deliveries only swap its
     * data.
     */
    private SearchResultAdapter mAdapter;
    //加入练习册
    @BindView(R.id.homework_search_rv_add_book)
    View mVAddBook;

    /**
     * Fetched lazily on the first call to hideInputKeyboard and cached after that.
     */
    private InputMethodManager imm;

    /**
     * Which tab last opened the filter popup: 0 grade, 1 subject, 2 volume. filterInfoChanged
     * reads it when an option is picked.
     */
    private int mCurrentType;
    /**
     * The three filter ids. 0 means no filter. Every search and filter request sends all three,
     * and clearing the search text resets all three to 0.
     */
    private int mSubjectId;
    private int mGradeId;
    private int mVolumesId;


    /**
     * Shown behind the filter popup while it is open. The popup's dismiss listener hides it.
     */
    @BindView(R.id.homework_search_v_blockinglayer)
    View mBlockingLayer;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_search;
    }

    @Override
    protected void initViewBinder() {
        // Each view is looked up here by id, which assigns the same fields that the @BindView
        // annotations name.
        mVBack = findViewById(R.id.homework_search_toolbar_iv_back);
        mEtSearch = findViewById(R.id.homework_search_toolbar_et);

        mVScan = findViewById(R.id.homework_search_toolbar_iv_scan);
        mVSearch = findViewById(R.id.homework_search_toolbar_tv_search);

        mVFilter = findViewById(R.id.homework_search_ll_filter);

        mVFilterGrade = findViewById(R.id.homework_search_fl_filter_grade);
        mTvFIlterGrade = findViewById(R.id.homework_search_tv_filter_grade);
        mIvFIlterGrade = findViewById(R.id.homework_search_iv_filter_grade);

        mVFilterSubject = findViewById(R.id.homework_search_fl_filter_subject);
        mTvFIlterSubject = findViewById(R.id.homework_search_tv_filter_subject);
        mIvFIlterSubject = findViewById(R.id.homework_search_iv_filter_subject);

        mVFilterVolumn = findViewById(R.id.homework_search_fl_filter_volumn);
        mTvFIlterVolumn = findViewById(R.id.homework_search_tv_filter_volumn);
        mIvFIlterVolumn = findViewById(R.id.homework_search_iv_filter_volumn);

        mRvSearchResult = findViewById(R.id.homework_search_rv_search_result);

        mVAddBook = findViewById(R.id.homework_search_rv_add_book);


        mBlockingLayer = findViewById(R.id.homework_search_v_blockinglayer);
    }

    @Override
    protected void initView() {
        //设置状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        initBtns();
    }

    private void initBtns() {
        //学科筛选
        mVFilterSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is the subject filter. It matches case 1 in filterInfoChanged and the
                // "subject" key in fetchFilterInfo.
                showFilterDialog(1);
            }
        });

        //年级筛选
        mVFilterGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 is the grade filter. It matches case 0 in filterInfoChanged and the
                // "grade" key in fetchFilterInfo.
                showFilterDialog(0);
            }
        });

        //卷册筛选
        mVFilterVolumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 is the volume filter. fetchFilterInfo also sends any type other than 0 or
                // 1 as "volumes".
                showFilterDialog(2);
            }
        });

        //拦截popupWindow下方的点击事件
        mBlockingLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //返回
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //搜索
        mVSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the click check returns true for this view with 500 ms, the tap is dropped
                // before any request is sent.
                if (FastClickCheckerProxy.check(view, 500L)) {
                    return;
                }
                search();
                hideInputKeyboard();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only spaces counts as empty. Clearing the box drops all three filters
                // and restores the tab labels, so the next name is searched unfiltered.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mSubjectId = 0;
                    mGradeId = 0;
                    mVolumesId = 0;
                    mTvFIlterGrade.setText("年级");
                    mTvFIlterSubject.setText("科目");
                    mTvFIlterVolumn.setText("卷册");
                }

            }
        });

        //搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search. performClick goes through
                // the search button's listener, click check included. Returning false leaves the
                // editor's default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideInputKeyboard();
                    mVSearch.performClick();
                }
                return false;
            }
        });
        //扫一扫
        mVScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FastClickChecker.check();
                // The camera permission is requested first. The scanner opens only from onGranted.
                checkPermissions();
            }
        });
    }


    private void checkPermissions() {
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                //授权成功
                openScanner();
            }

            @Override
            public void onDenied(boolean neverDeniedAgain) {
                // A plain denial does nothing. The explanation dialog appears only when the
                // listener's flag is true.
                if (neverDeniedAgain) {
                    PermissionUtils.showPermissionDisableDialog("启动扫码失败!请检查是否已授与相机权限!", HomeworkSearchActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void openScanner() {
        // Request code 10096 is the one onActivityResult matches, and the scanner receives
        // page_from as 8.
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page_from", 8);
        startActivityForResult(intent, 10096);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10096) {
            //扫描
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                String qrcode_result = bundle.getString("result");
                // Only a non-empty, all-digit result is accepted. For example, "12345" is
                // searched, while "AB-12" or an empty string shows the toast and stops here.
                if (TextUtils.isEmpty(qrcode_result) || !TextUtils.isDigitsOnly(qrcode_result)) {
                    ToastUtil.toast("您扫描的可能不是书籍ISBN,请重试");
                    return;
                }
                // The setText call fires afterTextChanged. Since the text is not empty, the
                // current filters are kept. The cursor is then moved to the end before searching.
                mEtSearch.setText(qrcode_result);
                mEtSearch.setSelection(qrcode_result.length());
                search();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void hideInputKeyboard() {
        if (mEtSearch == null) {
            return;
        }
        if (imm == null) {
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden only while the input method is active for the search box.
        if (imm.isActive(mEtSearch)) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    //输入书籍名进行搜索
    private void search() {
        String bookName = mEtSearch.getText().toString().trim();
        // Empty or whitespace-only input sends no request.
        if (TextUtils.isEmpty(bookName)) {
            ToastUtil.toast("请输入书名!");
            return;
        }
        // Each reply replaces the whole list. On failure, null is passed to initRecyclerView
        // before the toast is shown.
        RemedialNetworkInfoFetcher.search(bookName, mSubjectId, mGradeId, mVolumesId, new OnRequestListener<List<SearchResult>>() {
            @Override
            public void onSuccess(List<SearchResult> result, boolean isRefresh) {
                initRecyclerView(result);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                initRecyclerView(null);
                ToastUtil.toast("请求失败!请重试");
            }
        });
    }
    //模拟数据
    private List<SearchResult> mock() {
        List<SearchResult> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SearchResult data = new SearchResult();
            data.bookname = "我是练习册" + (i + 1);
            data.subject_name = "语文";
            data.version_name = "人教版";
            data.volumes_name = "上册";
            datas.add(data);
        }
        return datas;
    }

    /**
     * The first call creates the adapter, its click handler and a vertical layout manager. Later
     * calls only set the new data and refresh.
     */
    private void initRecyclerView(List<SearchResult> datas) {
        if (mAdapter == null) {
            mAdapter = new SearchResultAdapter();
            mAdapter.setOnItemClickListener(new OnItemClickListener<SearchResult>() {
                @Override
                public void onItemClick(SearchResult searchResult, int pos) {
                    // The caller receives the book's id, covers, name and subject under these
                    // keys, and this page closes at once.
                    Intent intent = new Intent();
                    intent.putExtra("bookid", searchResult.id);
                    intent.putExtra("bookcover", searchResult.bookcover);
                    intent.putExtra("bookcover_big", searchResult.cover_big);
                    intent.putExtra("bookname", searchResult.bookname);
                    intent.putExtra("subject_id", searchResult.subject_id);
                    intent.putExtra("subject_name", searchResult.subject_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            mAdapter.setDatas(datas);
            mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
            mRvSearchResult.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void filterInfoChanged(FilterInfo filterInfo) {
        // mCurrentType decides which id and label change. Any other value changes neither but
        // still searches. Picking the "all" entry sets the id back to 0 and the label to, for
        // example, "全部年级".
        switch (mCurrentType) {
            case 0:
                mGradeId = filterInfo.id;
                mTvFIlterGrade.setText(filterInfo.name);
                break;
            case 1:
                mSubjectId = filterInfo.id;
                mTvFIlterSubject.setText(filterInfo.name);
                break;
            case 2:
                mVolumesId = filterInfo.id;
                mTvFIlterVolumn.setText(filterInfo.name);
                break;
        }
        // The search runs again with the new filter combined with the other two.
        search();
    }

    //输入框的值
    private String searchKey(){
        return mEtSearch.getText().toString().trim();
    }

    //显示筛选弹窗
    private void showFilterDialog(final int type) {
        // The filter options are fetched for the typed name, so the popup needs one first.
        if (TextUtils.isEmpty(searchKey())) {
            ToastUtil.toast("请先输入待搜索的书名!");
            return;
        }
        if (mFilterAdapter != null) {
            //不显示上次的结果了,有可能同本书不同卷册,就显示不了了
            mFilterAdapter.setDatas(null);
            mFilterAdapter.notifyDataSetChanged();
        }
        // This is set before the popup can deliver a click, so the picked option updates the right
        // filter.
        mCurrentType = type;
        //构造弹出窗口
        if (mFilterWindow == null) {
            // The content view, grid and adapter are built once. A later window would reuse them.
            if (mFilterWindowContentView == null) {
                mFilterWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mFilterRecyclerView = mFilterWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mFilterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                mFilterAdapter = new SearchFilterAdapter();
                mFilterAdapter.setOnItemClickListener(new OnItemClickListener<FilterInfo>() {
                    @Override
                    public void onItemClick(FilterInfo filterInfo, int pos) {
                        ToastUtil.toast("type=" + mCurrentType + ",选择了" + filterInfo.name);
                        filterInfoChanged(filterInfo);
                        if (mFilterWindow != null) {
                            mFilterWindow.dismiss();
                        }
                    }
                });
                mFilterRecyclerView.setAdapter(mFilterAdapter);
            }


            // The window is full width, as tall as its content, and focusable.
            mFilterWindow = new PopupWindow(
                    mFilterWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background is set alongside outside-touchable, so a tap outside the popup
            // dismisses it.
            mFilterWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // 设置点击窗口外边窗口消失
            mFilterWindow.setOutsideTouchable(true);
            //popupWindow动画
            mFilterWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Every dismissal hides the blocking layer, whether from a pick, an outside tap or a
            // fetch failure.
            mFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissBlockingLayer();
                }
            });
        }
        // 显示窗口
        final View anchorView = mVFilter;
        // The popup opens under the filter bar, before its options arrive. The layer behind it is
        // shown right after.
        mFilterWindow.showAsDropDown(anchorView, 0, 0);
        showBlockingLayer();

        //请求接口数据
        fetchFilterInfo(type, new OnRequestListener<List<FilterInfo>>() {
            @Override
            public void onSuccess(List<FilterInfo> result, boolean isRefresh) {
                mFilterAdapter.setDatas(result);
                mFilterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取数据失败:" + errMsg);
                mFilterWindow.dismiss();
            }
        });
    }

    /**
     * 获取筛选条件数据
     * @param type 0-课程年级 1-课程学科 2-课程册别
     * @param listener 数据监听
     */
    private void fetchFilterInfo(int type, final OnRequestListener<List<FilterInfo>> listener) {
        String filterKey;
        String prefxPName;
        List<FilterInfo> datas = new ArrayList<>();
        if (type == 0) {
            filterKey = "grade";
            prefxPName = "年级";
        } else if (type == 1) {
            filterKey = "subject";
            prefxPName = "学科";
        } else {
            filterKey = "volumes";
            prefxPName = "卷册";
        }


        // All three current ids are sent with the typed name. The options offered for one filter
        // can therefore depend on the other filters already chosen.
        RemedialNetworkInfoFetcher.searchFilter(mEtSearch.getText().toString().trim(), filterKey, mSubjectId, mGradeId, mVolumesId, new OnRequestListener<List<FilterInfo>>() {
            @Override
            public void onSuccess(List<FilterInfo> result, boolean isRefresh) {
                if (listener != null) {
                    // A null reply is treated as an empty list, so the "all" entry can still be
                    // built and added.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    //添加"全部"类型
                    FilterInfo filterInfo = new FilterInfo();
                    filterInfo.name = "全部" + prefxPName;
                    filterInfo.id = 0;
                    for (FilterInfo info : result) {
                        filterInfo.count += info.count;
                    }
                    // The entry is appended at the end only if the list holds no equal entry.
                    if(!result.contains(filterInfo)) {
                        result.add(filterInfo);
                    }
                    // The listener always receives true as isRefresh here.
                    listener.onSuccess(result, true);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (listener != null) {
                    listener.onFailure(errMsg, isRefresh);
                }
            }
        });
    }



    //显示弹窗后方蒙层
    private void showBlockingLayer() {
        // The visibility is set only when it actually changes.
        if (mBlockingLayer.getVisibility() != View.VISIBLE) {
            mBlockingLayer.setVisibility(View.VISIBLE);
        }
    }

    //隐藏弹窗后方蒙层
    private void dismissBlockingLayer() {
        if (mBlockingLayer.getVisibility() != View.GONE) {
            mBlockingLayer.setVisibility(View.GONE);
        }
    }
}
