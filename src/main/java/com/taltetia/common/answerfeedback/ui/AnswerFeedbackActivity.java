/*
 * Runs a screen where a student rates a teacher with stars and then either praises the teacher or
 * files a problem report about a graded answer. A rating of 5 swaps in a praise layout with gift
 * choices and a message, and commitFeedback posts that directly through praise(). Any lower rating
 * shows the report layout: a grid of feedback items, a homework photo grid fed by the camera
 * screen or an answer-page grid fed by AnswerPhotoFragmentDialog, and a nickname choice.
 * Submitting a report uploads all listed photos at once, counts completions in the shared mCount
 * and mProgress fields, joins the returned URLs with "|" and passes them to commitFinal. The
 * FeedbackPhotoManager singleton holds the photo files and page state, and it is cleared for this
 * book and type both in initDatas and in onDestroy.
 */
package com.taltetia.common.answerfeedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.answerfeedback.adapter.FeedbackItemAdapter;
import com.taltetia.common.answerfeedback.adapter.PhotoAdapter;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.answerfeedback.bean.GiftInfo;
import com.taltetia.common.answerfeedback.bean.PhotoInfo;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.utils.FeedbackHelper;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.answerfeedback.widget.RatingStar;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.braberia.camera.ext.HomeworkCameraActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AnswerFeedbackActivity extends BaseActivityAdapter {
    private FeedbackItemAdapter mFeedbackItemAdapter;
    private GiftAdapter mGiftAdapter;
    /**
     * Two independent photo grids: the homework grid is built with mode 2 and keys cells by file
     * path, the answer grid with mode 1 and keys cells by page number; each keeps an empty
     * PhotoInfo as its last cell, which acts as the "add photo" button.
     */
    private PhotoAdapter mHomeworkPhotoAdapter, mAnswerPhotoAdapter;

    /*-------------------------------------------------------*/
    private FeedbackItemV2 mCurrentSelectedItem; //当前选中的反馈项

    /**
     * Read from the intent with a default of 0; sent as a decimal string to postFeedback and used
     * as the key for every FeedbackPhotoManager call.
     */
    private int mBookId; //试卷ID
    /**
     * Never reassigned, so it stays "" and is what uploadAnswerPhoto and the answer-page dialog
     * receive as the second book key.
     */
    private String mBookId2 = "";
    /**
     * Defaults to -1 when the intent has no page; it is also the starting page handed to
     * AnswerPhotoFragmentDialog.
     */
    private int mPage; //页码
    private int mTypeId; //题目编号
    private String mAnswerUrl; //作答图片
    /**
     * A value of 3 makes isPigaiFeedbackType true, which switches to the V2 feedback items and to
     * the postFeedback overloads that also carry this type.
     */
    private int mAnswerType; //作答类型(批改为3)
    /**
     * Replaced by an empty list when the extra is missing, so the mAnswers.size() call in
     * showAnswerPhotoFragmentDialog always has a list to read.
     */
    private List<String> mAnswers; //多页作答信息
    /**
     * mGiftCount stays -1 until a gift count loads and goes back to -1 after a failed fetch;
     * show5SLayout keeps retrying while it is negative. mGiftSpanCount sets both the gift grid
     * columns and the adapter's span.
     */
    private int mGiftCount = -1, mGiftSpanCount = 4;

    /*------------------------------------------------------*/
    @BindView(R.id.answer_feedback2_toolbar_iv_back)
    View mVBack; //返回

    /**
     * 5星评分布局
     **/
    @BindView(R.id.answer_feedback2_rs_score)
    RatingStar mRSScore;
    /**
     * Praise layout, shown only while the rating is 5; show5SLayout and showB5SLayout always set
     * it and mVB5SContent to opposite visibilities.
     */
    @BindView(R.id.answer_feedback2_nsv_5s_content)
    View mV5SContent;
    @BindView(R.id.answer_feedback2_5s_tv_gifts)
    TextView mTvGifts; //送老师礼物
    @BindView(R.id.answer_feedback2_5s_rv_gifts)
    RecyclerView mRvGifts; //送老师礼物
    @BindView(R.id.answer_feedback2_5s_et_talks)
    EditText mEtTalk; //想对老师说的话

    /*-----------------------------------------------------*/

    /**
     * 5星以下布局
     **/
    @BindView(R.id.answer_feedback2_nsv_b5s_content)
    View mVB5SContent;
    /**
     * Grid of feedback reasons; the cell the user picks becomes mCurrentSelectedItem and decides
     * which photo area is shown.
     */
    @BindView(R.id.answer_feedback2_b5s_rv_feedback_items)
    RecyclerView mRvB5SFeedbackItems; //反馈项
    @BindView(R.id.answer_feedback2_b5s_et_feedback_additional_question)
    EditText mEtB5SAdditional; //想对老师说的具体问题
    /**
     * The visibility of this container is what feedback() reads to choose between the homework and
     * answer upload paths.
     */
    @BindView(R.id.answer_feedback2_b5s_ll_capture_homework)
    View mVB5SeHomeworkPhoto; //拍摄作业布局
    @BindView(R.id.answer_feedback2_b5s_capture_homework_rv_photos)
    RecyclerView mRvB5SHomeworkPhoto; //作业照片
    @BindView(R.id.answer_feedback2_b5s_ll_capture_answer)
    View mVB5SAnswerPhoto; //拍摄我的答案
    @BindView(R.id.answer_feedback2_b5s_capture_answer_rv_photos)
    RecyclerView mRvB5SAnswerPhoto; //拍摄我的答案--显示布局
    @BindView(R.id.answer_feedback2_b5s_tv_capture_answer_desc)
    TextView mTvCaptureAnswerDesc; //拍摄我的答案--文字描述
    @BindView(R.id.answer_feedback2_b5s_tv_capture_homework_desc)
    TextView mTvCaptureHomeworkDesc; //拍摄我的作业--文字描述
    @BindView(R.id.answer_feedback2_b5s_ll_nick_custom)
    View mVB5SNickCustom; //自定义昵称
    @BindView(R.id.answer_feedback2_b5s_iv_nick_custom)
    ImageView mIvB5SNickCustom; //自定义昵称选项
    @BindView(R.id.answer_feedback2_b5s_et_nick_custom)
    EditText mEtB5SNickCustom; //自定义昵称
    @BindView(R.id.answer_feedback2_b5s_ll_nick_anonymous)
    View mVB5SNickAnonymous; //匿名
    @BindView(R.id.answer_feedback2_b5s_iv_nick_anonymous)
    ImageView mIvB5SNickAnonymous; //匿名选项
    @BindView(R.id.answer_feedback2_tv_commit)
    View mVCommit; //提交
    /**
     * Full-screen guide overlay; while it is VISIBLE, onBackPressed ignores the back key.
     */
    @BindView(R.id.answer_feedback2_guide_v_content)
    View mVGuideContent; //引导界面
    @BindView(R.id.answer_feedback2_guide_wv)
    ProgressWebView mWvGuide;
    @BindView(R.id.answer_feedback2_guide_tv_ok)
    View mTvGuideOk; //引导界面OK按钮

    /*----------------------------------------------------*/
    private InputMethodManager mInputMethodManager;

    /*----------------------------------------------------*/
    private AlertDialog mLoadingDialog;
    private AnswerPhotoGuideFragmentDialog mAnswerPhotoGuideFragmentDialog;
    private AnswerPhotoFragmentDialog mAnswerPhotoFragmentDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_feedback2;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.answer_feedback2_toolbar_iv_back);
        mRSScore = (RatingStar) findViewById(R.id.answer_feedback2_rs_score);
        mV5SContent = findViewById(R.id.answer_feedback2_nsv_5s_content);
        mTvGifts = (TextView) findViewById(R.id.answer_feedback2_5s_tv_gifts);
        mRvGifts = (RecyclerView) findViewById(R.id.answer_feedback2_5s_rv_gifts);
        mEtTalk = (EditText) findViewById(R.id.answer_feedback2_5s_et_talks);
        mVB5SContent = findViewById(R.id.answer_feedback2_nsv_b5s_content);
        mRvB5SFeedbackItems = (RecyclerView) findViewById(R.id.answer_feedback2_b5s_rv_feedback_items);
        mEtB5SAdditional = (EditText) findViewById(R.id.answer_feedback2_b5s_et_feedback_additional_question);
        mVB5SeHomeworkPhoto = findViewById(R.id.answer_feedback2_b5s_ll_capture_homework);
        mRvB5SHomeworkPhoto = (RecyclerView) findViewById(R.id.answer_feedback2_b5s_capture_homework_rv_photos);
        mVB5SAnswerPhoto = findViewById(R.id.answer_feedback2_b5s_ll_capture_answer);
        mRvB5SAnswerPhoto = (RecyclerView) findViewById(R.id.answer_feedback2_b5s_capture_answer_rv_photos);
        mTvCaptureAnswerDesc = (TextView) findViewById(R.id.answer_feedback2_b5s_tv_capture_answer_desc);
        mTvCaptureHomeworkDesc = (TextView) findViewById(R.id.answer_feedback2_b5s_tv_capture_homework_desc);
        mVB5SNickCustom = findViewById(R.id.answer_feedback2_b5s_ll_nick_custom);
        mIvB5SNickCustom = (ImageView) findViewById(R.id.answer_feedback2_b5s_iv_nick_custom);
        mEtB5SNickCustom = (EditText) findViewById(R.id.answer_feedback2_b5s_et_nick_custom);
        mVB5SNickAnonymous = findViewById(R.id.answer_feedback2_b5s_ll_nick_anonymous);
        mIvB5SNickAnonymous = (ImageView) findViewById(R.id.answer_feedback2_b5s_iv_nick_anonymous);
        mVCommit = findViewById(R.id.answer_feedback2_tv_commit);
        mVGuideContent = findViewById(R.id.answer_feedback2_guide_v_content);
        mWvGuide = (ProgressWebView) findViewById(R.id.answer_feedback2_guide_wv);
        mTvGuideOk = findViewById(R.id.answer_feedback2_guide_tv_ok);
    }

    /**
     * Order matters: initDatas must run before initB5SLayout, because the photo adapters copy
     * mBookId and mTypeId, and before fetchDatas, because the request choice reads mAnswerType.
     * preInitLayout runs last so the report layout is visible even before any rating is picked.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initRatingStarView();
        initB5SLayout();
        fetchDatas();
        initBtns();
        preInitLayout();
    }

    private void preInitLayout() {
        mVB5SContent.setVisibility(View.VISIBLE);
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
                // When the checker reports a repeated tap on this view, the tap is dropped so one
                // press cannot start two submissions.
                if (FastClickCheckerProxy.check(v))
                    return;
                commitFeedback();
            }
        });
    }

    private boolean isPigaiFeedbackType() {
        return mAnswerType == 3;
    }

    /**
     * Reads the launch extras with defaults and swaps null strings and lists for empty ones. It
     * then clears photo state, the screenshot file and stored photos for this book and type, so
     * nothing left over from an earlier feedback session is uploaded.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mBookId = intent.getIntExtra("answer_feedback2_bookid", 0);
        mPage = intent.getIntExtra("answer_feedback2_page", -1);
        mTypeId = intent.getIntExtra("answer_feedback2_typeid", 0);
        mAnswerType = intent.getIntExtra("answer_feedback2_answer_type", 0);
        mAnswerUrl = intent.getStringExtra("answer_feedback2_answer_url");
        if (mAnswerUrl == null)
            mAnswerUrl = "";
        mAnswers = intent.getStringArrayListExtra("answer_feedback2_answer_urls");
        if (mAnswers == null)
            mAnswers = new ArrayList<>();

        FeedbackPhotoManager.getInstance().cleanPhotoState();
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(false);
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, "", mTypeId);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 昵称
     **/
    boolean mNickAnonymous = true;

    private void initNickLayout() {
        mVB5SNickAnonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickAnonymous = true;
                mIvB5SNickAnonymous.setImageResource(R.drawable.icon_common_opt_selected_blue_16);
                mIvB5SNickCustom.setImageResource(R.drawable.icon_wallet_opt_normal_grey_16);
                // Clearing focus matters: the custom field's focus listener only acts when focus
                // is gained, so a later tap back into the field will select the custom option
                // again.
                mEtB5SNickCustom.clearFocus();
                if (mInputMethodManager != null)
                    mInputMethodManager.hideSoftInputFromWindow(mEtB5SNickCustom.getWindowToken(), 0);
            }
        });
        mVB5SNickCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickAnonymous = false;
                mIvB5SNickCustom.setImageResource(R.drawable.icon_common_opt_selected_blue_16);
                mIvB5SNickAnonymous.setImageResource(R.drawable.icon_wallet_opt_normal_grey_16);
            }
        });
        // Tapping into the custom nickname field counts as choosing the custom option, even
        // without a tap on its row.
        mEtB5SNickCustom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mNickAnonymous = false;
                    mIvB5SNickCustom.setImageResource(R.drawable.icon_common_opt_selected_blue_16);
                    mIvB5SNickAnonymous.setImageResource(R.drawable.icon_wallet_opt_normal_grey_16);
                }
            }
        });
    }

    /**
     * Every rating change re-runs adjustLayout, so moving from 5 stars to 4 hides the praise
     * layout and brings back the report layout with its earlier input still in place.
     */
    private void initRatingStarView() {
        mRSScore.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int rate, int maxRate) {
                adjustLayout(rate);
            }
        });
    }

    /**
     * 送老师礼物
     **/
    private void initGiftInfo(int giftCount) {
        mGiftCount = giftCount;
        mTvGifts.setVisibility(View.VISIBLE);
        if (giftCount >= 0) {
            mTvGifts.setText(mGiftCount > 0 ? "已收到" + mGiftCount + "份礼物" : "老师暂未收到过礼物哦");
        } else {
            mTvGifts.setText("礼物数据刷新失败!");
        }
    }

    /**
     * Fills the gift grid with four fixed drawables; the adapter is created once and later calls
     * only reset its data and redraw.
     */
    private void initGiftLayout() {
        if (mGiftAdapter == null) {
            mGiftAdapter = new GiftAdapter(mGiftSpanCount);
            mGiftAdapter.setDatas(Arrays.asList(
                    R.drawable.img_answer_feedback_giftn1,
                    R.drawable.img_answer_feedback_giftn2,
                    R.drawable.img_answer_feedback_giftn3,
                    R.drawable.img_answer_feedback_giftn4
            ));
            mRvGifts.setLayoutManager(new GridLayoutManager(this, mGiftSpanCount));
            mRvGifts.setAdapter(mGiftAdapter);
        } else {
            mGiftAdapter.setDatas(Arrays.asList(
                    R.drawable.img_answer_feedback_giftn1,
                    R.drawable.img_answer_feedback_giftn2,
                    R.drawable.img_answer_feedback_giftn3,
                    R.drawable.img_answer_feedback_giftn4
            ));
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    private void fetchDatas() {
        fetchFeedbackItems();
    }

    /**
     * 反馈项
     **/
    private void fetchFeedbackItems() {
        // A failed load only shows a toast asking the user to reopen the page; nothing retries the
        // request.
        OnRequestListener<List<FeedbackItemV2>> listener = new OnRequestListener<List<FeedbackItemV2>>() {
            @Override
            public void onSuccess(List<FeedbackItemV2> feedbackItems) {
                initFeedbackList(feedbackItems);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("获取反馈项失败,请重新打开该页面!", false);
            }
        };
        if (isPigaiFeedbackType())
            FeedbackHelper.feedbackItemsV2(listener);
        else
            FeedbackHelper.feedbackItems(listener);
    }

    /**
     * Creates the adapter and a two-column grid on the first call and only swaps data on later
     * calls. It then picks the current item: the adapter's chosen index if it is in range,
     * otherwise the first item, and it leaves the old selection in place when the list is empty.
     * The final adjustPhotoLayout call can open the answer-page dialog at once if that item needs
     * answer photos.
     */
    private void initFeedbackList(List<FeedbackItemV2> feedbackItems) {
        if (mFeedbackItemAdapter == null) {
            mFeedbackItemAdapter = new FeedbackItemAdapter();
            mFeedbackItemAdapter.setDatas(feedbackItems);
            mFeedbackItemAdapter.setOnItemClickListener(new OnItemClickListener<FeedbackItemV2>() {
                @Override
                public void onItemClick(FeedbackItemV2 item, int position) {
                    // Marks the tapped cell in the adapter before storing the item, then rebuilds
                    // the photo area for the new reason.
                    if (mFeedbackItemAdapter != null)
                        mFeedbackItemAdapter.onItemClicked(position);
                    mCurrentSelectedItem = item;
                    adjustPhotoLayout(mCurrentSelectedItem);
                }
            });
            mRvB5SFeedbackItems.setLayoutManager(new GridLayoutManager(this, 2));
            mRvB5SFeedbackItems.setAdapter(mFeedbackItemAdapter);
        } else {
            mFeedbackItemAdapter.setDatas(feedbackItems);
            mFeedbackItemAdapter.notifyDataSetChanged();
        }
        if (mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            mCurrentSelectedItem = mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex());
        } else if (!ListUtils.isEmpty(feedbackItems)) {
            mCurrentSelectedItem = feedbackItems.get(0);
        }
        if (mCurrentSelectedItem != null)
            adjustPhotoLayout(mCurrentSelectedItem);
    }

    /**
     * Five or more stars shows the praise form; anything lower shows the report form.
     * commitFeedback uses the same threshold of 5.
     */
    private void adjustLayout(int rate) {
        if (rate >= 5) {
            show5SLayout();
        } else {
            showB5SLayout();
        }
    }

    /**
     * Gift data loads lazily on the first switch to 5 stars and again on each later switch while
     * mGiftCount is still negative, so re-picking 5 stars retries a failed fetch.
     */
    private void show5SLayout() {
        mV5SContent.setVisibility(View.VISIBLE);
        mVB5SContent.setVisibility(View.GONE);
        if (mGiftCount < 0) {
            init5SLayout();
        }
    }

    private void init5SLayout() {
        initGiftLayout();
        if (mGiftCount >= 0)
            initGiftInfo(mGiftCount);
        else
            fetchGiftInfo();
    }

    /**
     * The request runs on an IO thread and the result is handled on the main thread, because
     * initGiftInfo writes to a TextView; a failure is shown as a count of -1.
     */
    private void fetchGiftInfo() {
        HttpManagerNew.getInstance().getHttpService().giftCount(mBookId, mTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<GiftInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        initGiftInfo(-1);
                    }

                    @Override
                    protected void success(GiftInfo giftInfo) {
                        initGiftInfo(giftInfo.total);
                    }
                });
    }

    private void initB5SLayout() {
        initPhotoLayout();
        initNickLayout();
    }

    private void showB5SLayout() {
        mVB5SContent.setVisibility(View.VISIBLE);
        mV5SContent.setVisibility(View.GONE);
    }

    /**
     * A reason that needs answer photos (set_answer > 0) shows the answer grid and opens the
     * page-picking dialog right away; otherwise the homework grid is shown. A reason with is_shot
     * > 0 posts a SnapEvent, but only once for the life of this screen.
     */
    private void adjustPhotoLayout(FeedbackItemV2 feedbackItem) {
        if (feedbackItem.set_answer > 0) {
            showAnswerPhotoLayout();
            captureAnswer();
        } else {
            showHomeworkPhotoLayout();
        }
        adjustDescription(feedbackItem);
        if (feedbackItem.is_shot > 0 && !mSnapScreen) {
            mSnapScreen = true;
            EventBusHelper.post(new SnapEvent());
        }
    }

    /**
     * Guard set by the first is_shot reason so later selections do not post another SnapEvent.
     */
    private boolean mSnapScreen = false;

    /**
     * Marks the photo step as required or optional: set_answer > 0 updates only the answer
     * caption, is_up > 0 marks the homework caption required, and any other reason marks it
     * optional.
     */
    private void adjustDescription(FeedbackItemV2 feedbackItem) {
        if (feedbackItem.set_answer > 0) {
            mTvCaptureAnswerDesc.setText("(必选) (帮助老师快速定位问题)");
        } else if (feedbackItem.is_up > 0) {
            mTvCaptureHomeworkDesc.setText("(必选) (帮助老师快速定位问题)");
        } else {
            mTvCaptureHomeworkDesc.setText("(可选) (帮助老师快速定位问题)");
        }
    }

    /**
     * The answer grid starts from an empty list, so its only cell is the placeholder that opens
     * the page-picking dialog.
     */
    private void initPhotoLayout() {
        initHomeworkPhotoLayout();
        initAnswerPhotoLayout(new ArrayList<PhotoInfo>());
        initAnswerPhotoDialog();
    }

    private void showHomeworkPhotoLayout() {
        mVB5SeHomeworkPhoto.setVisibility(View.VISIBLE);
        mVB5SAnswerPhoto.setVisibility(View.GONE);
    }

    private void showAnswerPhotoLayout() {
        mVB5SeHomeworkPhoto.setVisibility(View.GONE);
        mVB5SAnswerPhoto.setVisibility(View.VISIBLE);
    }

    /**
     * Grid columns follow screen width in pixels: 1080 gives 3 (the test is a strict >), 1200
     * gives 4, 1440 gives 5, and 1600 or more gives 6.
     */
    private void initHomeworkPhotoLayout() {
        int spanCount;
        int width = ScreenUtil.getScreenWidth();
        if (width >= 1600) {
            spanCount = 6;
        } else if (width >= 1440) {
            spanCount = 5;
        } else if (width > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }
        // Built only once; the single empty PhotoInfo is the capture cell, and a tap opens the
        // camera only on a cell whose photo path is null.
        if (mHomeworkPhotoAdapter == null) {
            mHomeworkPhotoAdapter = new PhotoAdapter(2, spanCount);
            mHomeworkPhotoAdapter.setBookInfo(mBookId, "", mTypeId);
            List<PhotoInfo> photoInfos = new ArrayList<>();
            photoInfos.add(new PhotoInfo());
            mHomeworkPhotoAdapter.setDatas(photoInfos);
            mHomeworkPhotoAdapter.setOnItemClickListener(new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo photoInfo, int position) {
                    // Offsets of 12000, 13000, 14000 and 15000 plus the position give each cell
                    // and each delete button in both grids its own key for the fast-click check,
                    // so a tap on one cell does not block a different one.
                    if (FastClickCheckerProxy.check(12000 + position))
                        return;
                    if (photoInfo.photo == null)
                        captureHomework();
                }
            });
            mHomeworkPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo photoInfo, int position) {
                    if (FastClickCheckerProxy.check(13000 + position))
                        return;
                    deleteHomework(position);
                }
            });
            mRvB5SHomeworkPhoto.setLayoutManager(new GridLayoutManager(this, spanCount));
            mRvB5SHomeworkPhoto.setAdapter(mHomeworkPhotoAdapter);
        }
    }

    /**
     * Capture starts in three steps: a notice that explains the camera permission, then the
     * runtime permission request, then openCamera2 once the permission is granted.
     */
    private void captureHomework() {
        PermissionUtils.showPermissionNotice(
                "拍摄您的作答或书籍页面，上传用于核对答案或反馈学习情况，需要开启<font color = '#FF0000'>相机权限</font>。",
                this,
                new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsBeforeTakingPicture();
                    }
                },
                Manifest.permission.CAMERA);
    }

    private void requestPermissionsBeforeTakingPicture() {
        PermissionManager.requestPermission(this,
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        openCamera2();
                    }

                    @Override
                    public void onDenied(boolean never) {
                        // Only a permanent denial shows the dialog about the disabled permission;
                        // an ordinary denial returns without any message.
                        if (never) {
                            PermissionUtils.showPermissionDisableDialog(
                                    "打开相机失败!\n请检查是否已授与相机权限!",
                                    AnswerFeedbackActivity.this);
                        }
                    }
                },
                Manifest.permission.CAMERA);
    }

    /**
     * The request code sent here must match the one checked in onActivityResult, which reads the
     * photo path from the "image_file_path" extra.
     */
    private void openCamera2() {
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        intent.putExtra("mode", 10086);
        startActivityForResult(intent, 10086);
    }

    /**
     * Only a RESULT_OK reply that carries data adds a photo; a cancel leaves the grid unchanged,
     * and results for other request codes go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String path = data.getStringExtra("image_file_path");
                onSaveHomeworkPhoto(path);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the cell from the homework grid after a bounds check; the path is no longer part of
     * what feedbackHomeworkPhoto collects.
     */
    private void deleteHomework(int position) {
        if (mHomeworkPhotoAdapter != null) {
            if (mHomeworkPhotoAdapter.checkIndexSafely(position))
                mHomeworkPhotoAdapter.deleteAndNotify(position);
        }
    }

    /**
     * Appends the placeholder cell to the caller's list, so the list passed in is changed. On the
     * first call it also sets up the grid and listeners; later calls from onSaveAnswerPhoto
     * replace the whole list.
     */
    private void initAnswerPhotoLayout(List<PhotoInfo> photoInfos) {
        int spanCount;
        int width = ScreenUtil.getScreenWidth();
        if (width >= 1600) {
            spanCount = 6;
        } else if (width >= 1440) {
            spanCount = 5;
        } else if (width > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }
        if (mAnswerPhotoAdapter == null) {
            mAnswerPhotoAdapter = new PhotoAdapter(1, spanCount);
            mAnswerPhotoAdapter.setBookInfo(mBookId, "", mTypeId);
            photoInfos.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(photoInfos);
            mAnswerPhotoAdapter.setOnItemClickListener(new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo photoInfo, int position) {
                    if (FastClickCheckerProxy.check(14000 + position))
                        return;
                    // The placeholder's page is 0, so only that cell reopens the page dialog;
                    // cells for real pages ignore taps apart from their delete button.
                    if (photoInfo.page == 0)
                        captureAnswer();
                }
            });
            mAnswerPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo photoInfo, int position) {
                    if (FastClickCheckerProxy.check(15000 + position))
                        return;
                    deleteAnswer(position);
                }
            });
            mRvB5SAnswerPhoto.setLayoutManager(new GridLayoutManager(this, spanCount));
            mRvB5SAnswerPhoto.setAdapter(mAnswerPhotoAdapter);
        } else {
            photoInfos.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(photoInfos);
            mAnswerPhotoAdapter.notifyDataSetChanged();
        }
    }

    private int score() {
        return mRSScore.getRating();
    }

    /**
     * The gift grid's chosen index plus one is sent as the gift type; the report path in
     * commitFinal always sends 0 instead.
     */
    private int giftType() {
        return mGiftAdapter.getChoosedGiftIndex() + 1;
    }

    private String nickname() {
        return mNickAnonymous ? "匿名" : mEtB5SNickCustom.getText().toString().trim();
    }

    /**
     * Trimmed text of the praise message; it travels in the same postFeedback argument that the
     * report path fills with the feedback item text.
     */
    private String talkToTeacher() {
        String talks = mEtTalk.getText().toString().trim();
        return talks == null ? "" : talks;
    }

    /**
     * The 5-star submission sends no photo URLs, item id 0 and an empty nickname, carrying only
     * the message, the score and the gift type; the pigai overload also sends mAnswerType.
     */
    private void praise() {
        if (isPigaiFeedbackType()) {
            FeedbackHelper.postFeedback(Integer.toString(mBookId), "", talkToTeacher(), mPage, "", mTypeId, mAnswerUrl, 0, score(), giftType(), "", mAnswerType, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    hideLoadingDialog();
                    ToastUtil.toastCS("提交成功!", true);
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    hideLoadingDialog();
                    ToastUtil.toastCS("提交失败:" + error, false);
                }
            });
        } else
            FeedbackHelper.postFeedback(Integer.toString(mBookId), "", talkToTeacher(), mPage, "", mTypeId, mAnswerUrl, 0, score(), giftType(), "", new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.toastCS("提交成功!", true);
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.toastCS("提交失败:" + error, false);
                }
            });
    }

    /**
     * The nickname is checked only for ratings below 5, so choosing the custom option with an
     * empty field blocks a 3-star report but not a 5-star praise. A score of exactly 5 goes to
     * praise(); every other score, including 0, goes to the report path.
     */
    private void commitFeedback() {
        int score = score();
        if (TextUtils.isEmpty(nickname()) && score < 5) {
            ToastUtil.toastCS("昵称不能为空哦!", false);
            return;
        }
        if (score == 5) {
            praise();
        } else {
            feedback();
        }
    }

    /**
     * 照片
     **/
    private int mCount, mProgress;
    /**
     * Keyed by page, with the value null while pending and then the URL or "error". SparseArray
     * keeps its keys in ascending order, so the joined URLs follow page order and the negative
     * screenshot key comes first.
     */
    private SparseArray<String> mUploadAnswerPhotos = new SparseArray<>();
    /**
     * Keyed by the photo path, so the same path added twice is uploaded once; HashMap order is not
     * defined, so the joined URLs do not follow capture order.
     */
    private Map<Object, String> mUploadHomeworkPhotos = new HashMap<>();

    /**
     * Stops with a toast when the selected reason needs answer photos and the grid reports empty.
     * It collects every real page (page 0 is the placeholder) and adds the screenshot key when the
     * reason asks for one and a screenshot exists. For example, pages 2 and 5 plus a screenshot
     * give mCount 3; an empty batch posts straight away with "".
     */
    private void feedbackAnswerPhoto() {
        mUploadAnswerPhotos.clear();
        List<PhotoInfo> photoInfos = mAnswerPhotoAdapter.getDatas();
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.set_answer > 0 && mAnswerPhotoAdapter.empty()) {
            ToastUtil.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false);
            return;
        }
        for (PhotoInfo info : photoInfos) {
            if (info.page == 0)
                continue;
            mUploadAnswerPhotos.put(info.page, null);
        }
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_shot > 0 && FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false) != null)
            mUploadAnswerPhotos.put(-10086, null);
        mCount = mUploadAnswerPhotos.size();
        mProgress = 0;
        if (mCount == 0) {
            commitFinal("");
        } else {
            uploadAnswerPhotos();
        }
    }

    /**
     * Homework version of the same steps: photo paths become the keys, and the screenshot joins
     * the set by its absolute path when the reason has is_shot and the file exists. Zero entries
     * skip uploading and post with an empty URL string.
     */
    private void feedbackHomeworkPhoto() {
        mUploadHomeworkPhotos.clear();
        List<PhotoInfo> photoInfos = mHomeworkPhotoAdapter.getDatas();
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_up > 0 && mHomeworkPhotoAdapter.empty()) {
            ToastUtil.toastCS("请先拍下您的作业,帮助老师快速定位问题哦!", false);
            return;
        }
        for (PhotoInfo info : photoInfos) {
            if (info.photo == null)
                continue;
            mUploadHomeworkPhotos.put(info.photo, null);
        }
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_shot > 0 && FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false) != null) {
            mUploadHomeworkPhotos.put(FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false).getAbsolutePath(), null);
            appendLog("存在截图:" + FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false).getAbsolutePath());
        }
        mCount = mUploadHomeworkPhotos.size();
        mProgress = 0;
        if (mCount == 0) {
            commitFinal("");
        } else {
            uploadHomeworkPhotos();
        }
    }

    /**
     * The dialog is built once with the first message; later calls only show it again when hidden,
     * so a different message is not applied.
     */
    private void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message(message).show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    /**
     * All uploads start at once; each one reports back through homeworkPhotoUploaded on the main
     * thread, in whatever order they finish.
     */
    private void uploadHomeworkPhotos() {
        showLoadingDialog("请稍后...");
        appendLog("==== 开始上传:size=" + mUploadHomeworkPhotos.size() + " ====");
        for (Map.Entry<Object, String> entry : mUploadHomeworkPhotos.entrySet()) {
            uploadHomeworkPhoto(entry.getKey());
        }
    }


    /**
     * Shows the text gathered in mLogs, then empties the buffer, in a dialog five-sixths of the
     * screen wide that closes only through its OK button.
     */
    private void showDebugDialog() {
        View view = LayoutInflater.from(AnswerFeedbackActivity.this).inflate(R.layout.dialog_debug_log, null);
        TextView logV = (TextView) view.findViewById(R.id.debug_log_tv_content);
        String log = mLogs.toString();
        mLogs.setLength(0);
        logV.setText(log);
        TextView okV = (TextView) view.findViewById(R.id.debug_log_tv_ok);
        AlertDialog dialog = DialogFactory.custom().width(ScreenUtil.getScreenWidth(
                MyApp.getAppContext()) * 5 / 6).cancelable(false).layout(view)
                .show(this);
        okV.setOnClickListener(v -> {
            DialogFactory.dismiss(dialog);
        });
    }

    /**
     * Reads the file on an IO thread and sends its bytes as a multipart "fileList" part named
     * img.jpg with type image/jpeg. A non-String key, a stream error, or a reply without code 0
     * and a result is recorded as "error", so a failed photo still counts toward mProgress.
     */
    private void uploadHomeworkPhoto(final Object photo) {
        if (photo instanceof String)
            Observable.just((String) photo)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, byte[]>() {
                        @Override
                        public byte[] call(String path) {
                            Logger.d("map currentThread=" + Thread.currentThread().getName());
                            appendLog("开始读取图片内容:" + photo);
                            return FileUtils.read(new File(path));
                        }
                    })
                    .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                        @Override
                        public Observable<StringEntity> call(byte[] photo) {
                            appendLog("图片内容读取成功,length=" + photo.length);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(
                                    MediaType.parse("image/jpeg"), photo));
                            return HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(part, "answer_feedback_v2_homework");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StringEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            appendLog("图片上传失败[error]:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            homeworkPhotoUploaded(photo, "error");
                        }

                        @Override
                        public void onNext(StringEntity entity) {
                            if (entity.getCode() == 0 && entity.getResult() != null) {
                                String url = entity.getResult();
                                appendLog("图片上传成功，url=" + url);
                                homeworkPhotoUploaded(photo, url);
                            } else {
                                appendLog("图片上传失败:" + entity.getMsg());
                                homeworkPhotoUploaded(photo, "error");
                            }
                        }
                    });
        else {
            appendLog("图片不合格:" + photo);
            homeworkPhotoUploaded(photo, "error");
        }
    }

    /**
     * Runs on the main thread for each finished photo. When the last one arrives, any "error"
     * hides the loading dialog and asks the user to submit again, and a new submit clears the map
     * and re-uploads every photo. Otherwise the URLs are joined, for example a and b give "a|b",
     * and passed to commitFinal.
     */
    private void homeworkPhotoUploaded(Object photo, String url) {
        mProgress++;
        mUploadHomeworkPhotos.put(photo, url);
        if (mProgress == mCount) {
            appendLog("图片处理完毕!");
            if (!mUploadHomeworkPhotos.containsValue("error")) {
                StringBuffer sb = new StringBuffer();
                for (String url2 : mUploadHomeworkPhotos.values())
                    sb.append(url2).append("|");
                // Removes the trailing "|" left by the loop above.
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);
                commitFinal(sb.toString());
            } else {
                hideLoadingDialog();
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false);
            }
        }
    }

    /**
     * keyAt walks the pages in ascending order, but the uploads finish in any order; results are
     * matched back by page in answerPhotoUploaded.
     */
    private void uploadAnswerPhotos() {
        showLoadingDialog("请稍后...");
        for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
            int page = mUploadAnswerPhotos.keyAt(i);
            uploadAnswerPhoto(page);
        }
    }

    /**
     * Loads the stored file for the page from FeedbackPhotoManager; a missing file is recorded as
     * "error" at once, without a request, so the batch still reaches mCount.
     */
    private void uploadAnswerPhoto(final int page) {
        File file = FeedbackPhotoManager.getInstance().load(mBookId, mBookId2, mTypeId, page, false);
        if (file == null) {
            answerPhotoUploaded(page, "error");
        } else {
            Observable.just(file)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<File, byte[]>() {
                        @Override
                        public byte[] call(File file) {
                            Logger.d("map currentThread=" + Thread.currentThread().getName());
                            return FileUtils.read(file);
                        }
                    })
                    .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                        @Override
                        public Observable<StringEntity> call(byte[] photo) {
                            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(
                                    MediaType.parse("image/jpeg"), photo));
                            return HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(part, "answer_feedback_v2_answer");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StringEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            answerPhotoUploaded(page, "error");
                        }

                        @Override
                        public void onNext(StringEntity entity) {
                            if (entity.getCode() == 0 && entity.getResult() != null) {
                                String url = entity.getResult();
                                answerPhotoUploaded(page, url);
                            } else {
                                answerPhotoUploaded(page, "error");
                            }
                        }
                    });

        }
    }

    /**
     * Same completion rule as homeworkPhotoUploaded, but the URLs are joined in ascending page
     * order taken from the SparseArray.
     */
    private void answerPhotoUploaded(int page, String url) {
        mProgress++;
        mUploadAnswerPhotos.put(page, url);
        if (mProgress == mCount) {
            if (mUploadAnswerPhotos.indexOfValue("error") < 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
                    sb.append(mUploadAnswerPhotos.valueAt(i)).append("|");
                }
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);
                commitFinal(sb.toString());
            } else {
                hideLoadingDialog();
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false);
            }
        }
    }

    /**
     * Builds the item text from the chosen reason, adding "|" and the extra question only when
     * that field is not empty: a reason "看不清" with question "第3题" becomes "看不清|第3题". Both
     * overloads send the joined URLs, the selected item's id (0 when none), gift 0 and the
     * nickname, and on success they hide the loading dialog and close the screen.
     */
    private void commitFinal(String urls) {
        String item = feedbackItem();
        String additional = question();
        if (!TextUtils.isEmpty(additional)) {
            item = item + "|" + additional;
        }
        if (isPigaiFeedbackType()) {
            FeedbackHelper.postFeedback(Integer.toString(mBookId), "", item, mPage, urls, mTypeId, mAnswerUrl,
                    mCurrentSelectedItem != null ? mCurrentSelectedItem.id : 0, score(), 0, nickname(), mAnswerType, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交失败:" + error, false);
                        }
                    });
        } else
            FeedbackHelper.postFeedback(Integer.toString(mBookId), "", item, mPage, urls, mTypeId, mAnswerUrl,
                    mCurrentSelectedItem != null ? mCurrentSelectedItem.id : 0, score(), 0, nickname(), new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交失败:" + error, false);
                        }
                    });
    }

    /**
     * The choice follows whichever photo grid adjustPhotoLayout last made visible, which depends
     * on the selected reason's set_answer value.
     */
    private void feedback() {
        if (mVB5SeHomeworkPhoto.getVisibility() == View.VISIBLE) {
            feedbackHomeworkPhoto();
        } else {
            feedbackAnswerPhoto();
        }
    }

    /**
     * Returns the text of the adapter's chosen item, or "" when nothing valid is chosen.
     */
    private String feedbackItem() {
        if (mFeedbackItemAdapter != null && mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            return mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex()).item;
        }
        return "";
    }

    private String question() {
        return mEtB5SAdditional.getText().toString().trim();
    }

    /**
     * Inserts just before the last cell so the capture placeholder stays at the end: with two
     * photos and the placeholder the count is 3, and the new photo goes in at index 2.
     */
    private void onSaveHomeworkPhoto(String path) {
        if (mHomeworkPhotoAdapter != null && mHomeworkPhotoAdapter.getItemCount() > 0) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.photo = path;
            mHomeworkPhotoAdapter.insertAndNotify(mHomeworkPhotoAdapter.getItemCount() - 1, photoInfo);
        }
    }

    /**
     * Rebuilds the answer grid from the page set the dialog returned, sorted by PhotoInfo's own
     * ordering, so the whole selection replaces what was shown before.
     */
    private void onSaveAnswerPhoto(Set<Integer> pages) {
        Logger.d("onSaveAnswerPhoto pages=" + pages);
        List<PhotoInfo> photoInfos = new ArrayList<>();
        for (Integer page : pages) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.page = page;
            photoInfos.add(photoInfo);
        }
        Collections.sort(photoInfos);
        initAnswerPhotoLayout(photoInfos);
    }

    /**
     * Reuses one dialog instance and shows it under a fixed fragment tag.
     */
    private void showGuideLayout2() {
        if (mAnswerPhotoGuideFragmentDialog == null)
            mAnswerPhotoGuideFragmentDialog = new AnswerPhotoGuideFragmentDialog();
        mAnswerPhotoGuideFragmentDialog.show(getSupportFragmentManager(), "dialog_answer_feedback_answer_photo_guide");
    }

    /**
     * Shows the guide overlay with a web page loaded from the app's assets, with caching turned
     * off. The OK button hides the overlay, stores the flag key that hasShownGuide checks, and
     * opens the answer-page dialog.
     */
    private void showGuideLayout() {
        mVGuideContent.setVisibility(View.VISIBLE);
        mWvGuide.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvGuide.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWvGuide.getSettings().setUseWideViewPort(true);
        mWvGuide.getSettings().setLoadWithOverviewMode(true);
        mWvGuide.getSettings().setAllowFileAccess(true);
        mWvGuide.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWvGuide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvGuide.loadUrl("file:///android_asset/answer_feedback_guide.html");
        mTvGuideOk.setOnClickListener(view -> {
            mVGuideContent.setVisibility(View.GONE);
            SpUtil.put(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "", "file_simple_data");
            showAnswerPhotoFragmentDialog();
        });
    }

    /**
     * The dialog is created once with the starting page and the number of answer pages, and its
     * commit listener feeds onSaveAnswerPhoto. Book info and answers are pushed again before each
     * show.
     */
    private void showAnswerPhotoFragmentDialog() {
        if (mAnswerPhotoFragmentDialog == null) {
            mAnswerPhotoFragmentDialog = new AnswerPhotoFragmentDialog();
            mAnswerPhotoFragmentDialog.page(mPage, mAnswers.size());
            mAnswerPhotoFragmentDialog.setOnCommitListener(new OnRequestListener<Set<Integer>>() {
                @Override
                public void onSuccess(Set<Integer> pages) {
                    onSaveAnswerPhoto(pages);
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
        mAnswerPhotoFragmentDialog.setBookInfo(mBookId, mBookId2, mTypeId, mAnswers, mAnswerUrl);
        mAnswerPhotoFragmentDialog.show(getSupportFragmentManager(), "dialog_answer_feedback_answer_photo");
    }

    /**
     * The back key is ignored while the guide overlay is showing, so the user has to leave it
     * through its OK button.
     */
    @Override
    public void onBackPressed() {
        if (mVGuideContent.getVisibility() == View.VISIBLE)
            return;
        super.onBackPressed();
    }

    private void initAnswerPhotoDialog() {
        initAnswerPhotoDialog2();
    }

    private void captureAnswer() {
        showAnswerPhotoFragmentDialog();
    }

    private void initAnswerPhotoDialog2() {
    }

    /**
     * Only the presence of the key in the "file_simple_data" store counts, not its value.
     */
    private boolean hasShownGuide() {
        return SpUtil.contains(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "file_simple_data");
    }

    /**
     * Clears the same photo state, stored photos and screenshot as initDatas, so files captured on
     * this screen do not carry over to the next one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedbackPhotoManager.getInstance().cleanPhotoState();
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, "", mTypeId);
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(false);
    }

    /**
     * Reads the cell before removing it, because its page is needed afterwards. It drops the page
     * state and stored file, removes the cell, and tells the open dialog to release the page so it
     * can be chosen again.
     */
    private void deleteAnswer(int position) {
        if (mAnswerPhotoAdapter != null && mAnswerPhotoAdapter.checkIndexSafely(position)) {
            PhotoInfo photoInfo = mAnswerPhotoAdapter.getItem(position);
            FeedbackPhotoManager.getInstance().deletePhotoState(photoInfo.page);
            FeedbackPhotoManager.getInstance().delete(mBookId, "", mTypeId, photoInfo.page);
            mAnswerPhotoAdapter.deleteAndNotify(position);
            if (mAnswerPhotoFragmentDialog != null)
                mAnswerPhotoFragmentDialog.removePage(photoInfo.page);
        }
    }

    /**
     * Buffer that showDebugDialog reads and then empties.
     */
    private StringBuffer mLogs = new StringBuffer();

    private void appendLog(String msg) {
    }
}
