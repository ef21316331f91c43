/*
 * Shows the arithmetic-practice chapters for a chosen grade, volume and version, with an in-page
 * filter panel for changing that choice. On start it loads the saved ids and names from shared
 * preferences. If any id is zero or less, it fetches the option lists through
 * KousuanHelper.getInfo and opens the panel; otherwise it sets the title and fetches the chapter
 * list. The panel's three grids are built once, after the options arrive. On commit their picks
 * are compared with the current ids, and only a complete, changed choice is stored, saved and used
 * to refetch chapters. Tapping a chapter starts the exercise screen.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic2.adapter.BookInfoAdapter;
import com.fenledex.jj.other.arithmetic2.adapter.ChapterAdapter;
import com.fenledex.jj.other.arithmetic2.bean.BookInfo;
import com.fenledex.jj.other.arithmetic2.bean.Chapter;
import com.fenledex.jj.other.arithmetic2.bean.ChapterDetail;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfo;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfoEntity;
import com.fenledex.jj.other.arithmetic2.helper.KousuanHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.RecycleViewDivider;

import java.util.List;

public class ArithmeticMainActivity extends BaseActivityAdapter {
    /**
     * initViewBinder also assigns every one of these views with findViewById, using the same ids
     * as the annotations.
     */
    @BindView(R.id.arithmetic_main2_iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.arithmetic_main2_rv_chapter_list)
    RecyclerView mRvChapterList;
    @BindView(R.id.arithmetic2_main_choose_book_info_dialog_rv_grades)
    RecyclerView mRvGrades;
    @BindView(R.id.arithmetic2_main_choose_book_info_dialog_rv_versions)
    RecyclerView mRvVersions;
    @BindView(R.id.arithmetic2_main_choose_book_info_dialog_rv_volumes)
    RecyclerView mRvVolumes;
    @BindView(R.id.arithmetic_main2_tv_filter)
    TextView mTvFilter;
    @BindView(R.id.arithmetic_main2_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic2_main_choose_book_info_dialog_tv_commit)
    View mVCommit;
    @BindView(R.id.arithmetic_main2_fl_filter_root)
    View mVFilterRoot;
    @BindView(R.id.arithmetic_main2_v_filter_root)
    View mVFilterRootHead;
    @BindView(R.id.arithmetic_main2_toolbar_iv_history)
    View mVHistory;
    @BindView(R.id.arithmetic_main2_v_layer)
    View mVLayer;

    /**
     * Picks read from the panel grids; they start at -1 and change only when the matching adapter
     * reports a selection, so a row never picked keeps -1 and fails the commit's "> 0" test.
     */
    private int temp_grade_id=-1;
    private int temp_volume_id=-1;
    private int temp_version_id=-1;

    /**
     * Committed ids that the chapter list was loaded with; they are 0 when nothing was saved yet,
     * because loadFilterInfo falls back to 0.
     */
    private int grade_id;
    private int volume_id;
    private int version_id;

    /**
     * Joined into the filter label by initFilterTitle and saved alongside the ids.
     */
    private String grade_name;
    private String volume_name;
    private String version_name;

    private ChapterAdapter mChapterAdapter;

    private BookInfoAdapter mGradeAdapter;
    private BookInfoAdapter mVolumeAdapter;
    private BookInfoAdapter mVersionAdapter;
    /**
     * Entities captured by isBookInfoNOTChanged; the commit handler reads their names.
     */
    KousuanInfoEntity mSelectedGradeInfo;
    KousuanInfoEntity mSelectedVolumeInfo;
    KousuanInfoEntity mSelectedVersionInfo;

    /**
     * Label colour while the panel is open versus closed.
     */
    private int mSelectedTextColor = Color.parseColor("#FF088CF8");
    private int mNormalTextColor = Color.parseColor("#FF333333");



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_main2;
    }

    @Override
    protected void initViewBinder() {
        mIvFilter=(ImageView)findViewById(R.id.arithmetic_main2_iv_filter);
        mRvChapterList=(RecyclerView)findViewById(R.id.arithmetic_main2_rv_chapter_list);

        mRvGrades=(RecyclerView)findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_grades);
        mRvVersions=(RecyclerView)findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_versions);
        mRvVolumes=(RecyclerView)findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_volumes);

        mTvFilter=(TextView)findViewById(R.id.arithmetic_main2_tv_filter);

        mVBack=findViewById(R.id.arithmetic_main2_toolbar_iv_back);
        mVCommit=findViewById(R.id.arithmetic2_main_choose_book_info_dialog_tv_commit);
        mVFilterRoot=findViewById(R.id.arithmetic_main2_fl_filter_root);
        mVFilterRootHead=findViewById(R.id.arithmetic_main2_v_filter_root);

        mVHistory=findViewById(R.id.arithmetic_main2_toolbar_iv_history);

        mVLayer=findViewById(R.id.arithmetic_main2_v_layer);
    }

    /**
     * initDatas may start network requests before initViews attaches the click listeners; those
     * are in place long before any callback can arrive.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }



    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white) //导航栏颜色
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews() {
        initBtns();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArithmeticMainActivity.this.finish();
            }
        });

        mVHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check(500L) drops the tap, so a quick double
                // tap does not open the record screen twice.
                if(FastClickChecker.check(500L)){
                    return;
                }
                Intent mIntent=new Intent(ArithmeticMainActivity.this,ArithmeticExerciseRecordActivity.class);
                startActivity(mIntent);
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes on every commit, even when nothing is applied.
                hideFilterLayout();


                // isBookInfoNOTChanged runs first and refreshes the temp ids and selected entities
                // used below. Example: saved 3/1/2 and panel picks 3/1/5 is a change with all ids
                // > 0, so it is applied; if no version was ever picked, temp_version_id stays -1
                // and nothing happens.
                if(!isBookInfoNOTChanged()&&temp_grade_id>0&&temp_volume_id>0&&temp_version_id>0){
                    grade_id=temp_grade_id;
                    volume_id=temp_volume_id;
                    version_id=temp_version_id;

                    // A null entity leaves the previous name in place.
                    if(mSelectedGradeInfo!=null){
                        grade_name=mSelectedGradeInfo.name;
                    }
                    if(mSelectedVolumeInfo!=null){
                        volume_name=mSelectedVolumeInfo.name;
                    }
                    if(mSelectedVersionInfo!=null){
                        version_name=mSelectedVersionInfo.name;
                    }
                    // Title, then persistence, then the fetch, so the saved state matches what is
                    // being loaded.
                    initFilterTitle();
                    saveFilterInfo();
                    fetchBookChapterInfo(grade_id,volume_id,version_id);
                }
            }
        });

        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(FastClickChecker.check(500L)){
                    return;
                }

                // A visible layer means the panel is already open, so further taps on the label
                // are ignored.
                if(mVLayer.getVisibility()==View.VISIBLE){
                    return;
                }
                checkForShowFilterLayout();

            }
        });

        // These empty listeners make the layer and the panel clickable, so taps on them are
        // consumed instead of reaching the chapter list underneath.
        mVLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        mVFilterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
    }

    /**
     * Writes under the same keys and file that loadFilterInfo reads.
     */
    public void saveFilterInfo(){
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_grade_id",grade_id,"file_simple_data");
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_volume_id",volume_id,"file_simple_data");
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_version_id",version_id,"file_simple_data");
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_grade_name",grade_name,"file_simple_data");
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_volume_name",volume_name,"file_simple_data");
        SpUtil.put(MyApp.getAppContext(),"arithmetic_main2_version_name",version_name,"file_simple_data");
    }

    /**
     * Defaults are 0 and "". A Throwable from any read is swallowed, leaving the fields read so
     * far updated and the rest unchanged.
     */
    private void loadFilterInfo(){
        try {
            grade_id=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_grade_id",0,"file_simple_data");
            volume_id=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_volume_id",0,"file_simple_data");
            version_id=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_version_id",0,"file_simple_data");

            grade_name=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_grade_name","","file_simple_data");
            volume_name=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_volume_name","","file_simple_data");
            version_name=SpUtil.get(MyApp.getAppContext(),"arithmetic_main2_version_name","","file_simple_data");
        } catch (Throwable throwable){
        }
    }

    /**
     * Returns true only when all three picks equal the committed ids. As a side effect it
     * refreshes the selected entities and temp ids, and it needs the adapters created by
     * initKoousuanInfo.
     */
    private boolean isBookInfoNOTChanged(){


        mSelectedGradeInfo=mGradeAdapter.getSelectedInfo();
        mSelectedVolumeInfo=mVolumeAdapter.getSelectedInfo();
        mSelectedVersionInfo=mVersionAdapter.getSelectedInfo();

        if(mSelectedGradeInfo!=null){
            temp_grade_id=mSelectedGradeInfo.id;
        }
        if(mSelectedVolumeInfo!=null){
            temp_volume_id=mSelectedVolumeInfo.id;
        }
        if(mSelectedVersionInfo!=null){
            temp_version_id=mSelectedVersionInfo.id;
        }

        // After a first start with nothing saved, the committed ids are 0, so any full pick counts
        // as changed.
        return temp_grade_id==grade_id&&temp_volume_id==volume_id&&temp_version_id==version_id;
    }




    /**
     * The layer covers the screen behind the panel, and the label colour and arrow icon switch to
     * the open state.
     */
    private void showFilterLayout(){
        mVLayer.setVisibility(View.VISIBLE);
        mVFilterRoot.setVisibility(View.VISIBLE);
        mTvFilter.setTextColor(mSelectedTextColor);

        mIvFilter.setImageResource(R.drawable.icon_common_fold_gery2_16);

    }

    private void hideFilterLayout(){
        mVLayer.setVisibility(View.GONE);
        mVFilterRoot.setVisibility(View.GONE);
        mTvFilter.setTextColor(mNormalTextColor);
        mIvFilter.setImageResource(R.drawable.icon_common_fold_gery_16);
    }

    /**
     * 设置标题中的年级 册 版本
     */
    public void initFilterTitle(){
        // Names "A", "B" and "C" give "AB(C)".
        mTvFilter.setText(grade_name+volume_name+"("+version_name+")");

    }

    /**
     * Each grid gets its option list and preselects the committed id in three columns.
     * mBookInfoInited stops checkForShowFilterLayout from rebuilding the adapters, which would
     * drop the user's picks.
     */
    private void initKoousuanInfo(){
        mGradeAdapter = new BookInfoAdapter();
        mGradeAdapter.setDatas(mKousuanInfo.grades);
        mGradeAdapter.setDefaultId(grade_id);
        mRvGrades.setLayoutManager(new GridLayoutManager(this, 3));
        mRvGrades.setAdapter(mGradeAdapter);

        mVolumeAdapter = new BookInfoAdapter();
        mVolumeAdapter.setDatas(mKousuanInfo.volumes);
        mVolumeAdapter.setDefaultId(volume_id);
        mRvVolumes.setLayoutManager(new GridLayoutManager(this, 3));
        mRvVolumes.setAdapter(mVolumeAdapter);

        mVersionAdapter = new BookInfoAdapter();
        mVersionAdapter.setDatas(mKousuanInfo.versions);
        mVersionAdapter.setDefaultId(version_id);
        mRvVersions.setLayoutManager(new GridLayoutManager(this, 3));
        mRvVersions.setAdapter(mVersionAdapter);

        mBookInfoInited=true;
    }


    /**
     * 本地保存有年级,版本,卷信息时, 使用这些信息拉取章节列表; 否则显示筛选布局
     */
    private void initDatas() {

        loadFilterInfo();


        // Any id of 0 or less counts as no saved choice, so the user must pick one first.
        if(grade_id<=0||version_id<=0||volume_id<=0){
            checkForShowFilterLayout();
        } else {
            // The header bar holding the filter label is made visible in this branch.
            mVFilterRootHead.setVisibility(View.VISIBLE);
            initFilterTitle();
            fetchBookChapterInfo(grade_id,volume_id,version_id);
        }
    }

    private void test(){
    }


    private AlertDialog mLoadingDialog;

    /**
     * A single loading dialog is created once and then reshown, so repeated calls never stack
     * dialogs.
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

    private KousuanInfo mKousuanInfo;
    private boolean mFetchingBookInfo = false;
    private  boolean mBookInfoInited=false;
    /**
     * The option lists are cached in mKousuanInfo. When they are missing, fetchBookInfo's success
     * callback calls this method again so the panel opens once the data arrives.
     */
    private void checkForShowFilterLayout() {
        if (mKousuanInfo != null) {

            if (!mBookInfoInited) {
                initKoousuanInfo();
            }
            showFilterLayout();
        } else {
            fetchBookInfo();
        }
    }


    private void fetchBookInfo() {
        // Stops a second request while one is in flight; both callbacks clear the flag.
        if (mFetchingBookInfo) {
            return;
        }

        showLoading();
        mFetchingBookInfo = true;
        KousuanHelper.getInstance().getInfo(new OnRequestListener<KousuanInfo>() {
            @Override
            public void onSuccess(KousuanInfo result, boolean isRefresh) {
                mKousuanInfo = result;
                mFetchingBookInfo = false;
                dismissLoading();

                checkForShowFilterLayout();

            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                mFetchingBookInfo = false;
                dismissLoading();
                // mKousuanInfo stays null on failure, so the next tap on the label retries the
                // request.
                ToastUtil.toast("获取信息失败,请重试!");
            }
        });
    }

    /**
     * The first call creates the adapter, the layout manager and an 8dp divider. Later calls only
     * swap the data and notify, so the divider is never added twice.
     */
    private void initBookChapterList(List<Chapter> result) {
        if (mChapterAdapter == null) {
            mChapterAdapter = new ChapterAdapter();
            mChapterAdapter.setDatas(result);

            mChapterAdapter._setOnItemClickListener(new OnItemClickListener<ChapterDetail>() {
                @Override
                public void onItemClick(ChapterDetail data, int pos) {

                    // The check is negated here: the exercise starts only when the tap is not a
                    // fast repeat.
                    if (!FastClickChecker.check(500L)) {
                        startExercise(data);
                    }

                }
            });
            mRvChapterList.setLayoutManager(new LinearLayoutManager(this));
            RecycleViewDivider itemDecoration = new RecycleViewDivider(
                    this,
                    0,
                    ScreenUtil.dp2px(8),
                    Color.parseColor("#FFF6F5F4")
            );

            mRvChapterList.addItemDecoration(itemDecoration);
            mRvChapterList.setAdapter(mChapterAdapter);
        } else {
            mChapterAdapter.setDatas(result);
            mChapterAdapter.notifyDataSetChanged();
        }

    }

    private void startExercise(ChapterDetail data) {
        // The exercise screen receives the chapter's id and name under the extras "chapter_id" and
        // "chapter_name".
        Intent mIntent = new Intent(this, ArithmeticExerciseActivity.class);
        mIntent.putExtra("chapter_id", data.chapter_id);
        mIntent.putExtra("chapter_name", data.name);
        startActivity(mIntent);
    }

    /**
     * The parameters shadow the fields of the same names. On failure the current chapter list
     * stays on screen.
     */
    private void fetchBookChapterInfo(int grade_id, int volumn_id, int version_id) {
        showLoading();
        KousuanHelper.getInstance().getChapterList(grade_id, volumn_id, version_id, new OnRequestListener<List<Chapter>>() {
            @Override
            public void onSuccess(List<Chapter> result, boolean isRefresh) {
                initBookChapterList(result);
                dismissLoading();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                dismissLoading();
                ToastUtil.toast("获取口算章节失败,请重试!");
            }
        });
    }

    private void onBookInfoChanged(BookInfo bookInfo) {
        if (bookInfo != null && bookInfo.valid()) {
            initBookChapterInfo(bookInfo);
            fetchBookChapterInfo(bookInfo.grade.id, bookInfo.volume.id, bookInfo.version.id);
        }
    }

    private void initBookChapterInfo(BookInfo bookInfo) {
    }
}
