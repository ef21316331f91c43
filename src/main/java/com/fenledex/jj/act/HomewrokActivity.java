/*
 * Shows the user's homework list, grouped under month headers, and lets them filter it by subject,
 * refresh it, page through it and start a new homework. Startup runs in a fixed order: initDatas
 * registers for events, reads the optional only_id extra, attaches the presenter and fills the
 * subject list; initViews wires the toolbar, the photo action sheet, the list and the refresh
 * layout; fetchDatas then starts the first refresh and the price request. Each refresh or
 * load-more builds query params from the chosen subject and only_id and calls the presenter;
 * fetchHomeworksResult takes the outcome and rebuilds the adapter items. Subject permissions from
 * the price request reach the list binder once, set by whichever of the two requests sees the
 * other's data.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ShowSubjectAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.bean.HomeworkEntity;
import com.fenledex.jj.bean.HomeworkTitle;
import com.fenledex.jj.bean.PiGaiPriceBean;
import com.fenledex.jj.event.MarkPigaiSuccessEvent;
import com.fenledex.jj.event.PageNeedRefreshEvent;
import com.fenledex.jj.event.RefreshHomeworkEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.HomeworkModel;
import com.fenledex.jj.presener.HomeworkActPresenter;
import com.fenledex.jj.presener.IHomeworkActPresenter;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHomeworkActView;
import com.fenledex.jj.viewbinder.HomeworkBinder;
import com.fenledex.jj.viewbinder.HomeworkTitleBinder;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.camera.CameraUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.drakeet.multitype.MultiTypeAdapter;

import net.braberia.compat.ImagePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomewrokActivity extends BaseActivityAdapter implements IHomeworkActView {

    public static final int BACK_IMMIADTE = 3456;
    @BindView(R.id.homework_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.homework_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.homework_toolbar_container)
    LinearLayout mToolbarContainer;
    @BindView(R.id.homework_add_homework)
    LinearLayout mLlAddQuestion;

    @BindView(R.id.homework_recyclerView_show_homework)
    RecyclerView mRVHomework;

    @BindView(R.id.homework_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.homework_rl_nodata)
    RelativeLayout mRlNoData;

    private static final int CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE = 300;
    private static final int REQUEST_CODE_CHOOSE = 1024;

    private String mCapturePath;
    private ArrayList<Uri> mSelected;

    private MultiTypeAdapter mHomeworkAdapter;
    private HomeworkBinder mHomeworkBinder;

    private PopupWindow mChooseSubjectWindow;
    private View mChooseSubjectContentView;
    private RecyclerView mChooseSubjectRecyclerView;
    private ShowSubjectAdapter mSubjectAdapter;
    private IHomeworkActPresenter mPresenter;
    private List<String> mSubjects;
    private int mChoosedSubjectPos;

    private List<HomeworkBean> mCurrentHomeworks;

    private AndroidActionSheetFragment.Builder mSheetFragment;
    private String mOnlyId;

    private static int STATUS_WAITING_PRICE = 1;
    private static int STATUS_FETCHED_PRICE = 2;
    /**
     * Set to the fetched state on a successful price request.
     */
    private int STATUS = STATUS_WAITING_PRICE;
    private PiGaiPriceBean mPrice;
    /**
     * Guards the one-time hand-off of allowed subjects to mHomeworkBinder, whether it happens from
     * the price callback or from fetchResult.
     */
    private boolean mInited = false;

    @Override
    protected void initViewBinder() {
        // Looks up each bound view by id, so these fields are set here regardless of the @BindView
        // annotations.
        mToolbar = findViewById(R.id.homework_toolbar);
        mToolbarTitle = findViewById(R.id.homework_toolbar_title);
        mToolbarContainer = findViewById(R.id.homework_toolbar_container);
        mLlAddQuestion = findViewById(R.id.homework_add_homework);
        mRVHomework = findViewById(R.id.homework_recyclerView_show_homework);
        mRefreshLayout = findViewById(R.id.homework_refreshLayout);
        mRlNoData = findViewById(R.id.homework_rl_nodata);
    }

    @Override
    protected void initView() {
        // The order matters: initViews reads mOnlyId and mSubjects set by initDatas, and
        // fetchDatas needs the refresh listener and presenter set up by the two calls before it.
        initDatas();
        initViews();
        fetchDatas();
    }

    private void fetchDatas() {
        if(mRefreshLayout != null){
            // autoRefresh fires the onRefresh listener from initRefreshLayout, which requests the
            // first page through the presenter.
            mRefreshLayout.autoRefresh(0);
        }

        fetchTeacherCanHandleSubject();
    }

    private void fetchTeacherCanHandleSubject() {
        // Results arrive independently of the homework list. On success the price is kept, and if
        // the binder and adapter already exist the allowed subjects are handed to the binder right
        // away; otherwise fetchResult does it once the list loads. Failure is ignored, so the
        // binder keeps its default subject handling.
        HomeworkModel.getInstance().fetchUserCreditAndNeedPay(4, 2, new OnRequestListener<PiGaiPriceBean>() {
            @Override
            public void onSuccess(PiGaiPriceBean result, boolean isRefresh) {
                STATUS = STATUS_FETCHED_PRICE;
                mPrice = result;
                if(mInited) return;
                if(mHomeworkBinder != null && mHomeworkAdapter != null) {
                    mInited = true;
                    mHomeworkBinder.setTeacherCanHandleSubject(mPrice.allow_subjects);
                    mHomeworkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {

            }
        });
    }


    private void initDatas() {
        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mOnlyId = intent.getStringExtra("only_id");
        }

        mPresenter = new HomeworkActPresenter();
        mPresenter.attachView(this);

        // mChoosedSubjectPos is set here, so the first refresh uses the last entry, which sends no
        // subject filter.
        initSubjectDatas();
    }

    /**
     * The three subscribers below run on the main thread, and the mPresenter check skips them
     * until initDatas has run. Each one reloads the list from the first page with the current
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageNeedRefresh(PageNeedRefreshEvent event) {
        if (mPresenter != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigaiRated(MarkPigaiSuccessEvent event) {
        if (mPresenter != null) {
            mRefreshLayout.autoRefresh(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(RefreshHomeworkEvent event) {
        // Only events whose flag is true trigger a reload.
        if (event.flag) {
            if (mPresenter != null) {
                mRefreshLayout.autoRefresh(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and unregistering stop presenter callbacks and events from reaching this
        // activity after it is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void openAlbum2(){
        // Opens the album with 4 as the second argument. Both callbacks return Unit.INSTANCE
        // without using their arguments.
        ImagePicker.INSTANCE.openAlbumV3(this, 4, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbum() {
        openAlbum2();
    }

    private void openCamera() {
        CameraUtils.openCamera(this);
    }

    private void initViews() {
        initToolbar();
        initChooseDialog();
        initHomeworkRecyclerView();
        initRefreshLayout();
    }

    private void initHomeworkRecyclerView() {
        mRVHomework.setLayoutManager(new LinearLayoutManager(this));
        // The divider is drawn 2 units thick in a light grey between rows.
        RecycleViewDivider divider = new RecycleViewDivider(this,
                0,
                2,
                Color.parseColor("#D7D7D7"));

        mRVHomework.addItemDecoration(divider);

        // Two row types share one adapter: HomeworkTitle items render as month headers and
        // HomeworkBean items as homework rows, so the list built by handleResult can mix them in
        // any order.
        mHomeworkAdapter = new MultiTypeAdapter();
        mHomeworkAdapter.register(HomeworkTitle.class, new HomeworkTitleBinder());
        mHomeworkBinder = new HomeworkBinder();
        mHomeworkBinder.setOnItemClickListener(new HomeworkBinder.OnItemClickListener<HomeworkBean>() {
            @Override
            public void onItemClick(HomeworkBean data, int pos) {
                // Items with pigai status 1 or 2 do not open the detail page
                if (data.getPigai_status() == 1 || data.getPigai_status() == 2) return;
                Intent intent = new Intent(HomewrokActivity.this, HomeworkReviewDetailActivity.class);
                intent.putExtra(HOME_WORK_BEAN, data);
                startActivity(intent);
            }

            @Override
            public void onNeedTeacherClick(HomeworkBean data, int pos) {
                // Opens the editor in EDIT mode with the NEED_TEACHER flag and hands it the result
                // of clone() instead of the list item itself.
                Intent intent = new Intent(HomewrokActivity.this, HomeworkEditActivity2.class);
                intent.putExtra(DATA_FROM,"EDIT");
                intent.putExtra("NEED_TEACHER",true);
                intent.putExtra(HOME_WORK_BEAN, (HomeworkBean) data.clone());
                startActivity(intent);
            }
        });
        mHomeworkAdapter.register(HomeworkBean.class, mHomeworkBinder);
        mRVHomework.setAdapter(mHomeworkAdapter);
    }

    private void initChooseDialog() {
        mSheetFragment = AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitleVisible(false);
        // Maps position 0 to the camera and position 1 to the album, matching the case numbers in
        // the click listener below.
        String[] items = new String[2];
        items[0] = "拍照";
        items[1] = "从相册中选择";
        mSheetFragment.setItems(items).setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Load-more stays off until the first refresh starts; onRefresh turns it back on and
        // fetchResult turns it off again when a refresh returns no items.
        mRefreshLayout.setEnableLoadmore(false);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeColors(Color.RED,Color.GREEN, Color.BLUE);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map<String, String> params = new HashMap<>();
                // Every position except the last is sent as subject_id = position + 1. For
                // example, position 1 sends "2", while position 9, the last of the ten entries,
                // sends no subject_id, so the server gets no subject filter.
                if (mChoosedSubjectPos < mSubjects.size() - 1) {
                    params.put("subject_id", "" + (mChoosedSubjectPos + 1));
                }
                if (!TextUtils.isEmpty(mOnlyId)) {
                    params.put("onlyid", mOnlyId);
                }

                // false marks this as a next-page request, and fetchResult appends its items to
                // those already shown.
                mPresenter.fetchHomeworks(false,params);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadmore(true);
                Map<String, String> params = new HashMap<>();
                if (mChoosedSubjectPos < mSubjects.size() - 1) {
                    params.put("subject_id", "" + (mChoosedSubjectPos + 1));
                }
                if (!TextUtils.isEmpty(mOnlyId)) {
                    params.put("onlyid", mOnlyId);
                }
                mPresenter.fetchHomeworks(true, params);
            }
        });
    }

    private void showChooseSubjectWindow() {
        // The window and its content are created on first use and then reused, so the adapter
        // keeps its selection between openings.
        if (mChooseSubjectWindow == null) {
            if (mChooseSubjectContentView == null) {
                mChooseSubjectContentView = getLayoutInflater().inflate(R.layout.popupwindow_wrongquestion_choose_subject, null);
                mChooseSubjectRecyclerView = mChooseSubjectContentView.findViewById(R.id.wrong_question_choose_subject_recyclerview);
                mSubjectAdapter = new ShowSubjectAdapter(mSubjects);
                // Marks the current subject as selected; the default is the last entry set in
                // initSubjectDatas.
                mSubjectAdapter.setDefaultSelection(mChoosedSubjectPos);
                mSubjectAdapter.setOnItemClickListener(new ShowSubjectAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int pos) {
                        mChoosedSubjectPos = pos;
                        handleClickSubjectClick();
                    }
                });
                mChooseSubjectRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                mChooseSubjectRecyclerView.setAdapter(mSubjectAdapter);
            }
            // The last argument makes the window focusable. The background set next, together with
            // setOutsideTouchable, lets a tap outside the window close it.
            mChooseSubjectWindow = new PopupWindow(mChooseSubjectContentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
            mChooseSubjectWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mChooseSubjectWindow.setOutsideTouchable(true);
            mChooseSubjectWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            mChooseSubjectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        // The list drops down below the toolbar title area that was clicked to open it.
        mChooseSubjectWindow.showAsDropDown(mToolbarContainer);
    }

    private void handleClickSubjectClick() {
        int sClickedSubjectId = mChoosedSubjectPos;
        Logger.d("选中的是:" + mSubjects.get(sClickedSubjectId));
        if (mChooseSubjectWindow != null && mChooseSubjectWindow.isShowing()) {
            mChooseSubjectWindow.dismiss();
        }

        // Closes the picker before reloading, so the new subject takes effect on the refreshed
        // first page. The toolbar title only changes once that fetch succeeds.
        mRefreshLayout.autoRefresh(0);
    }


    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mToolbarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseSubjectWindow();
            }
        });

        // The subject picker is hidden when the screen is opened for one only_id, since those
        // requests carry that id. INVISIBLE keeps the toolbar layout in place.
        if (TextUtils.isEmpty(mOnlyId)) {
            mToolbarContainer.setVisibility(View.VISIBLE);
        } else {
            mToolbarContainer.setVisibility(View.INVISIBLE);
        }

        // The add button is hidden only when a config exists and its show_pigai is 0. A missing
        // config leaves it visible.
        Config configInternal = ConfigProvider.getInstance().getConfigInternal();
        if (configInternal != null && configInternal.show_pigai == 0) {
            mLlAddQuestion.setVisibility(View.INVISIBLE);
        } else {
            mLlAddQuestion.setVisibility(View.VISIBLE);
        }

        mLlAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddHomeworkClick();
            }
        });
    }

    private void handleAddHomeworkClick() {
        Intent intent = new Intent(this, HomeworkEditActivity2.class);
        intent.putExtra(DATA_FROM,"CAMERA");
        // only_id is always passed, even when null, and FROM_ANSWER is added only when it is
        // non-empty.
        intent.putExtra("only_id", mOnlyId);
        if (!TextUtils.isEmpty(mOnlyId)) {
            intent.putExtra("FROM_ANSWER", true);
        }
        String str = null;
        // photo_urls is put as an explicit null String, so the editor sees the key with no value.
        intent.putExtra("photo_urls",str);
        startActivity(intent);
    }

    private void initSubjectDatas() {
        // Clearing before adding makes repeated calls leave exactly ten entries instead of
        // duplicates.
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        mSubjects.clear();
        mSubjects.add("语文");
        mSubjects.add("数学");
        mSubjects.add("英语");
        mSubjects.add("物理");
        mSubjects.add("化学");
        mSubjects.add("地理");
        mSubjects.add("历史");
        mSubjects.add("政治");
        mSubjects.add("生物");
        mSubjects.add("全部");

        // Index 9 is the last entry, which the refresh params treat as no subject filter.
        mChoosedSubjectPos = mSubjects.size() - 1;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homewrok;
    }

    /**
     * Stops whichever indicator is running. It is called after both success and failure, so the
     * spinner never stays on.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(0);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final static String DATA_FROM = "DATA_FROM";
    private final static String HOME_WORK_BEAN = "HOME_WORK_BEAN";

    @Override
    public void fetchHomeworksResult(boolean isRefresh, boolean success, HomeworkEntity result, String errMsg) {
        // The title shows the subject label for the chosen position only after a successful fetch,
        // so a failed request leaves the previous title.
        if (success) {
            mToolbarTitle.setText(mSubjects.get(mChoosedSubjectPos));
            fetchResult(result, isRefresh);
        } else {
            ToastUtil.toast("请求失败:" + errMsg);
        }
        finishRefresh();
    }

    private void fetchResult(HomeworkEntity result, boolean isRefresh) {
        // mCurrentHomeworks holds every HomeworkBean loaded since the last refresh; titles are not
        // stored there but rebuilt from it by handleResult.
        if(mCurrentHomeworks == null){
            mCurrentHomeworks = new ArrayList<>();
        }
        if (isRefresh) {
            // The empty state is decided only on refresh; an empty next page leaves the current
            // list and its visibility unchanged.
            if (result == null || result.data == null || result.data.size() == 0) {
                mRefreshLayout.setEnableLoadmore(false);
                mRlNoData.setVisibility(View.VISIBLE);
            } else {
                mRlNoData.setVisibility(View.GONE);
            }
        }

        // With no data, a refresh clears both the stored list and the adapter, while a failed next
        // page keeps what is already shown.
        if (result == null || result.data == null) {
            if (isRefresh && mHomeworkAdapter != null) {
                mCurrentHomeworks.clear();
                mHomeworkAdapter.setItems(new ArrayList<Object>());
                mHomeworkAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (mHomeworkAdapter != null) {
            if (isRefresh) {
                mCurrentHomeworks.clear();
                mCurrentHomeworks.addAll(result.data);
                mHomeworkAdapter.setItems(handleResult(result));
            } else {
                // Append the new page and rebuild the list with month titles
                mCurrentHomeworks.addAll(result.data);
                // result.data is replaced by a copy of the whole accumulated list, so handleResult
                // rebuilds headers across all pages and a month split over two pages gets only one
                // header.
                result.data = new ArrayList<>(mCurrentHomeworks);
                mHomeworkAdapter.setItems(handleResult(result));
            }

            // Covers the case where the price request finished before the adapter had data;
            // mInited keeps this from running twice.
            if(!mInited && mPrice != null && mHomeworkBinder != null){
                mInited = true;
                mHomeworkBinder.setTeacherCanHandleSubject(mPrice.allow_subjects);
            }
            mHomeworkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the items in their given order and puts a header before the first item of each new
     * month. If the months run A, A, B, the output is header A, item, item, header B, item. A
     * header is added only when month_num has a title equal to the month key; otherwise the items
     * follow with no header.
     */
    private List<Object> handleResult(HomeworkEntity result) {
        List<Object> res = new ArrayList<>();
        List<HomeworkBean> data = result.data;
        List<HomeworkTitle> title = result.month_num;
        if (result != null) {
            String before = "";
            for (int i = 0; i < data.size(); i++) {
                HomeworkBean homeworkBean = data.get(i);
                String title1 = getCurrentData(homeworkBean);
                // Insert a month title before the first item of each month
                if (!TextUtils.isEmpty(title1) && !TextUtils.equals(title1, before)) {
                    int t = getIndexByTitle(title1, title);
                    if (t > -1) {
                        res.add(title.get(t));
                    }
                }
                res.add(homeworkBean);
                before = title1;

            }

        }
        return res;
    }

    /**
     * Linear search that returns the index of the first title that matches exactly, or -1 when
     * none does.
     */
    private int getIndexByTitle(String title, List<HomeworkTitle> title1) {
        for (int i = 0; i < title1.size(); i++) {
            if (TextUtils.equals(title1.get(i).getTitle(), title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the month key from created_at: the part before the first space is split on '-', and
     * the first two fields are joined as year-month. A value of the form year-month-day then a
     * space and a time gives year-month; fewer than three fields returns null.
     */
    private String getCurrentData(HomeworkBean homeworkBean) {
        String createdAt = homeworkBean.getCreated_at();
        String[] split = createdAt.split(" ");
        String[] split1 = split[0].split("-");

        if (split1 != null && split1.length >= 3) {
            return split1[0] + "-" + split1[1];
        } else {
            return null;
        }
    }

}
