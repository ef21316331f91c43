/*
 * Collects a star rating and then either a praise with a gift (at five stars) or a problem report
 * (below five), and posts it through FeedbackHelper. initView reads the intent extras and clears
 * leftover FeedbackPhotoManager state. It then loads the feedback items and the question boxes
 * asynchronously and wires the buttons. The chosen feedback item decides whether the report
 * collects homework photos from the camera, or answer material through a question-choosing or
 * photo-picking dialog; timuRectState picks between those two. On commit, photos upload in
 * parallel on an IO thread and each result returns on the main thread, where mProgress counts
 * toward mCount. Only when every upload succeeds are the '|'-joined URLs handed to commitFinal,
 * which finishes the activity on success.
 */
package com.taltetia.common.answerfeedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.bumptech.glide.Glide;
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
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.bean.question.QuestionPair;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.braberia.camera.ext.HomeworkCameraActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JiexiFeedbackActivity extends BaseActivityAdapter {
    @BindView(R.id.answer_feedback2_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.answer_feedback2_rs_score)
    RatingStar mRSScore;
    /**
     * Gift total shown on the five-star panel; -1 means not loaded yet or the last fetch failed,
     * and show5SLayout refetches while it stays negative.
     */
    private int mGiftCount = -1;

    // 5s
    @BindView(R.id.answer_feedback2_nsv_5s_content)
    View mV5SContent;
    @BindView(R.id.answer_feedback2_5s_tv_gifts)
    TextView mTvGifts;
    @BindView(R.id.answer_feedback2_5s_rv_gifts)
    RecyclerView mRvGifts;
    @BindView(R.id.answer_feedback2_5s_et_talks)
    EditText mEtTalk;
    private GiftAdapter mGiftAdapter;
    /**
     * Used both as the GiftAdapter argument and as the GridLayoutManager span, so the four gift
     * drawables fill exactly one row.
     */
    private final int mGiftSpanCount = 4;

    // B5S
    @BindView(R.id.answer_feedback2_nsv_b5s_content)
    View mVB5SContent;
    @BindView(R.id.answer_feedback2_b5s_rv_feedback_items)
    RecyclerView mRvB5SFeedbackItems;
    private FeedbackItemAdapter mFeedbackItemAdapter;
    @BindView(R.id.answer_feedback2_b5s_et_feedback_additional_question)
    EditText mEtB5SAdditional;

    // 【作业】
    @BindView(R.id.answer_feedback2_b5s_ll_capture_homework)
    View mVB5SeHomeworkPhoto;
    @BindView(R.id.answer_feedback2_b5s_capture_homework_rv_photos)
    RecyclerView mRvB5SHomeworkPhoto;
    private PhotoAdapter mHomeworkPhotoAdapter;

    // 【答案】
    @BindView(R.id.answer_feedback2_b5s_v_capture_answer)
    View mVB5SAnswerPhotoRoot;

    // 有题框：选择题目
    @BindView(R.id.answer_feedback2_b5s_ll_capture_answer)
    View mVB5SAnswerPhoto;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_fl_choose_question)
    View mVB5SChooseQuestion;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_add)
    ImageView mIvB5SChooseQuestionAdd;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_image)
    ImageView mIvB5SChooseQuestionSelectedImage;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_v_choose_question_image)
    View mVB5SChooseQuestionSelectedImage;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_delete)
    View mIvB5SChooseQuestionSelectedImageDelete;
    /**
     * Set only by onQuestionChoosed and cleared by onChoosedPhotoDeleted; feedbackAnswerPhoto
     * requires it when the chosen item has set_answer > 0, and commitFinal sends its timuid on the
     * type-3 path.
     */
    private Question mSelectedQuestion;

    // 无题框：选图
    @BindView(R.id.answer_feedback2_b5s_ll_capture_answer2)
    View mVB5SAnswerPhoto2;
    @BindView(R.id.answer_feedback2_b5s_tv_capture_answer_desc2)
    TextView mTvCaptureAnswerDesc2;
    @BindView(R.id.answer_feedback2_b5s_capture_answer_rv_photos2)
    RecyclerView mRvB5SAnswerPhoto2;

    private PhotoAdapter mAnswerPhotoAdapter;

    @BindView(R.id.answer_feedback2_b5s_tv_capture_answer_desc)
    TextView mTvCaptureAnswerDesc;
    @BindView(R.id.answer_feedback2_b5s_tv_capture_homework_desc)
    TextView mTvCaptureHomeworkDesc;

    // nickname
    @BindView(R.id.answer_feedback2_b5s_ll_nick_custom)
    View mVB5SNickCustom;
    @BindView(R.id.answer_feedback2_b5s_iv_nick_custom)
    ImageView mIvB5SNickCustom;
    @BindView(R.id.answer_feedback2_b5s_et_nick_custom)
    EditText mEtB5SNickCustom;
    @BindView(R.id.answer_feedback2_b5s_ll_nick_anonymous)
    View mVB5SNickAnonymous;
    @BindView(R.id.answer_feedback2_b5s_iv_nick_anonymous)
    ImageView mIvB5SNickAnonymous;

    @BindView(R.id.answer_feedback2_tv_commit)
    View mVCommit;

    //guide
    @BindView(R.id.answer_feedback2_guide_v_content)
    View mVGuideContent;
    @BindView(R.id.answer_feedback2_guide_wv)
    ProgressWebView mWvGuide;
    @BindView(R.id.answer_feedback2_guide_tv_ok)
    View mTvGuideOk;


    private InputMethodManager mInputMethodManager;

    // data
    private int mBookId;
    private int mPage;
    private String mBookId2 = "";//字符串bookid
    private int mTypeId;
    private int mAnswerType;
    private String mAnswerUrl;
    private String mAnswerSnapPath;
    /**
     * Answer image URLs from the intent, never null after initDatas; its size is passed to the
     * photo-picking dialog when that dialog is first created.
     */
    private List<String> mAnswers;
    private List<Question> mTimus;

    /**
     * Guards adjustPhotoLayout so the snapshot event is posted at most once per activity instance,
     * however often the user switches items.
     */
    private boolean mSnapScreen = false;

    @Override
    protected void initViewBinder() {
        // Looks up the same ids the @BindView annotations name, so every field is filled by plain
        // findViewById; the layout must already be set when this runs.
        mVBack = findViewById(R.id.answer_feedback2_toolbar_iv_back);


        mRSScore = findViewById(R.id.answer_feedback2_rs_score);

        mV5SContent = findViewById(R.id.answer_feedback2_nsv_5s_content);
        mTvGifts = findViewById(R.id.answer_feedback2_5s_tv_gifts);
        mRvGifts = findViewById(R.id.answer_feedback2_5s_rv_gifts);
        mEtTalk = findViewById(R.id.answer_feedback2_5s_et_talks);

        mVB5SContent = findViewById(R.id.answer_feedback2_nsv_b5s_content);
        mRvB5SFeedbackItems = findViewById(R.id.answer_feedback2_b5s_rv_feedback_items);
        mEtB5SAdditional = findViewById(R.id.answer_feedback2_b5s_et_feedback_additional_question);

        mVB5SeHomeworkPhoto = findViewById(R.id.answer_feedback2_b5s_ll_capture_homework);
        mRvB5SHomeworkPhoto = findViewById(R.id.answer_feedback2_b5s_capture_homework_rv_photos);

        mVB5SAnswerPhotoRoot = findViewById(R.id.answer_feedback2_b5s_v_capture_answer);
        mVB5SAnswerPhoto = findViewById(R.id.answer_feedback2_b5s_ll_capture_answer);

        // 有题框：选择题目
        mVB5SChooseQuestion = findViewById(R.id.answer_feedback2_b5s_capture_answer_fl_choose_question);
        mIvB5SChooseQuestionAdd = findViewById(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_add);
        mIvB5SChooseQuestionSelectedImage = findViewById(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_image);
        mVB5SChooseQuestionSelectedImage = findViewById(R.id.answer_feedback2_b5s_capture_answer_v_choose_question_image);
        mIvB5SChooseQuestionSelectedImageDelete = findViewById(R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_delete);

        // 无题框：选图
        mVB5SAnswerPhoto2 = findViewById(R.id.answer_feedback2_b5s_ll_capture_answer2);
        mTvCaptureAnswerDesc2 = findViewById(R.id.answer_feedback2_b5s_tv_capture_answer_desc2);
        mRvB5SAnswerPhoto2 = findViewById(R.id.answer_feedback2_b5s_capture_answer_rv_photos2);

        mTvCaptureAnswerDesc = findViewById(R.id.answer_feedback2_b5s_tv_capture_answer_desc);
        mTvCaptureHomeworkDesc = findViewById(R.id.answer_feedback2_b5s_tv_capture_homework_desc);

        mVB5SNickCustom = findViewById(R.id.answer_feedback2_b5s_ll_nick_custom);
        mIvB5SNickCustom = findViewById(R.id.answer_feedback2_b5s_iv_nick_custom);
        mEtB5SNickCustom = findViewById(R.id.answer_feedback2_b5s_et_nick_custom);
        mVB5SNickAnonymous = findViewById(R.id.answer_feedback2_b5s_ll_nick_anonymous);
        mIvB5SNickAnonymous = findViewById(R.id.answer_feedback2_b5s_iv_nick_anonymous);

        mVCommit = findViewById(R.id.answer_feedback2_tv_commit);

        //guide
        mVGuideContent = findViewById(R.id.answer_feedback2_guide_v_content);
        mWvGuide = findViewById(R.id.answer_feedback2_guide_wv);
        mTvGuideOk = findViewById(R.id.answer_feedback2_guide_tv_ok);
    }

    @Override
    protected void initView() {
        // Order matters: initDatas fills the book ids and timuRectState before initB5SLayout
        // builds the photo adapters that take those ids. The feedback items are then fetched, and
        // their callback may call adjustPhotoLayout on views that already exist.
        initImmersionBar();
        initDatas();
        initRatingStarView();

        initB5SLayout();
        fetchDatas();
        initBtns();
        preInitLayout();
    }

    /**
     * The report panel is visible by default; the five-star panel appears only after the rating
     * reaches five through adjustLayout.
     */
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
                // When the checker returns true the click is dropped, so a quick double tap cannot
                // start two submissions.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                commitFeedback();
            }
        });

        mIvB5SChooseQuestionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseQuestionFragmentDialog();
            }
        });

        mIvB5SChooseQuestionSelectedImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                onChoosedPhotoDeleted();
            }
        });
    }

    /**
     * True only for answer type 3 from the intent; this selects feedbackItemsV2 and the
     * postFeedback overloads that also carry mAnswerType.
     */
    private boolean isPigaiFeedbackType(){
        return mAnswerType == 3;
    }

    /**
     * Prefers the numeric id when it is positive and otherwise derives an int from the string id
     * with String.hashCode.
     */
    private int realBookId() {
        if (mBookId > 0) {
            return mBookId;
        } else if (mBookId2 != null) {
            return mBookId2.hashCode();
        }
        return 0;
    }

    private void initDatas() {
        Intent i = getIntent();
        // Missing extras fall back to defaults: ids and type to 0, page to -1, strings to empty.
        // mTimus stays null when its extra is absent.
        mBookId = i.getIntExtra("answer_feedback2_bookid", 0);
        mBookId2 = i.getStringExtra("answer_feedback2_bookid2");
        if (mBookId2 == null) {
            mBookId2 = "";
        }
        mPage = i.getIntExtra("answer_feedback2_page", -1);
        mTypeId = i.getIntExtra("answer_feedback2_typeid", 0);
        mAnswerType = i.getIntExtra("answer_feedback2_answer_type", 0);
        mTimus = i.getParcelableArrayListExtra("answer_feedback2_answer_timus");
        mAnswerUrl = i.getStringExtra("answer_feedback2_answer_url");
        if (mAnswerUrl == null) {
            mAnswerUrl = "";
        }
        mAnswerSnapPath = i.getStringExtra("answer_feedback2_answer_snap");
        if (mAnswerSnapPath == null) {
            mAnswerSnapPath = "";
        }

        //有截图路径时按无题框处理，直接使用选图方式
        if (!TextUtils.isEmpty(mAnswerSnapPath)) {
            // With a snapshot path the state is fixed to "no boxes" before fetchTimuRects runs;
            // that method returns at once when the state is not 0, so no box request is made.
            timuRectState = -1;
            initAnswerPhotoState();
        }

        mAnswers = i.getStringArrayListExtra("answer_feedback2_answer_urls");
        if (mAnswers == null) {
            mAnswers = new ArrayList<>();
        }

        //清空之前的图片状态、截图和已保存的图片
        FeedbackPhotoManager.getInstance().cleanPhotoState();
        // Clears photo state, the screenshot and saved photos for this book and type so nothing
        // from an earlier session leaks into this one; onDestroy repeats the same cleanup.
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(true);
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, mBookId2, mTypeId);


        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Starts the async box lookup that moves timuRectState off 0; until it answers,
        // captureAnswer and feedback refuse with a toast.
        fetchTimuRects();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initNickLayout() {
        // The two rows act as a radio pair on mNickAnonymous. Choosing anonymous also drops focus
        // from the name field and hides the keyboard, so typing cannot flip the choice back.
        mVB5SNickAnonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickAnonymous = true;
                mIvB5SNickAnonymous.setImageResource(R.drawable.icon_common_opt_selected_blue_16);
                mIvB5SNickCustom.setImageResource(R.drawable.icon_wallet_opt_normal_grey_16);

                mEtB5SNickCustom.clearFocus();
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(mEtB5SNickCustom.getWindowToken(), 0);
                }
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
        // Focusing the name field selects the custom option, so typing a name never leaves the
        // anonymous flag set.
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

    private void initRatingStarView() {
        // Each rating change re-picks the panel, so moving the stars off five switches back to the
        // report form.
        mRSScore.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int curr, int max) {
                adjustLayout(curr);
            }
        });
    }

    private void initGiftInfo(int giftCount) {
        mGiftCount = giftCount;

        mTvGifts.setVisibility(View.VISIBLE);
        // Three cases: a positive count shows the total, zero shows the no-gifts message, and
        // negative (passed by the error path) shows the refresh-failure text.
        if (giftCount >= 0) {
            mTvGifts.setText(mGiftCount > 0 ? ("已收到" + mGiftCount + "份礼物") : "老师暂未收到过礼物哦");
        } else {
            mTvGifts.setText("礼物数据刷新失败!");
        }
    }

    private void initGiftLayout() {
        // The adapter is built once with the four fixed gift drawables; later calls only reset the
        // same list and notify.
        if (mGiftAdapter == null) {
            mGiftAdapter = new GiftAdapter(mGiftSpanCount);
            mGiftAdapter.setDatas(Arrays.asList(R.drawable.img_answer_feedback_giftn1,
                    R.drawable.img_answer_feedback_giftn2,
                    R.drawable.img_answer_feedback_giftn3,
                    R.drawable.img_answer_feedback_giftn4));

            mRvGifts.setLayoutManager(new GridLayoutManager(this, mGiftSpanCount));
            mRvGifts.setAdapter(mGiftAdapter);
        } else {
            mGiftAdapter.setDatas(Arrays.asList(R.drawable.img_answer_feedback_giftn1,
                    R.drawable.img_answer_feedback_giftn2,
                    R.drawable.img_answer_feedback_giftn3,
                    R.drawable.img_answer_feedback_giftn4));
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    private void fetchDatas() {
        fetchFeedbackItems();
    }

    private void fetchFeedbackItems() {
        OnRequestListener<List<FeedbackItemV2>> listener = new OnRequestListener<List<FeedbackItemV2>>() {
            @Override
            public void onSuccess(List<FeedbackItemV2> feedbackItemV2s) {
                initFeedbackList(feedbackItemV2s);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toastCS("获取反馈项失败,请重新打开该页面!", false);
            }
        };
        // The two helpers are assumed to deliver the same FeedbackItemV2 list type through the
        // shared listener; a failure leaves the list empty and only toasts.
        if (isPigaiFeedbackType()){
            FeedbackHelper.feedbackItemsV2(listener);
        }else {
            FeedbackHelper.feedbackItems(listener);
        }
    }

    private void initFeedbackList(List<FeedbackItemV2> feedbackItemV2s) {
        // The click listener is attached only on first creation, so a reload replaces data without
        // stacking listeners; each click updates the adapter's choice and re-picks the photo
        // section.
        if (mFeedbackItemAdapter == null) {
            mFeedbackItemAdapter = new FeedbackItemAdapter();
            mFeedbackItemAdapter.setDatas(feedbackItemV2s);
            mFeedbackItemAdapter.setOnItemClickListener(new OnItemClickListener<FeedbackItemV2>() {
                @Override
                public void onItemClick(FeedbackItemV2 feedbackItemV2, int position) {
                    if (mFeedbackItemAdapter != null) {
                        mFeedbackItemAdapter.onItemClicked(position);
                    }
                    mCurrentSelectedItem = feedbackItemV2;

                    adjustPhotoLayout(mCurrentSelectedItem);
                }
            });

            mRvB5SFeedbackItems.setLayoutManager(new GridLayoutManager(this, 2));
            mRvB5SFeedbackItems.setAdapter(mFeedbackItemAdapter);
        } else {
            mFeedbackItemAdapter.setDatas(feedbackItemV2s);
            mFeedbackItemAdapter.notifyDataSetChanged();
        }

        // Keeps the adapter's existing choice when its index is valid, otherwise falls back to the
        // first item. With an empty list and no earlier choice, mCurrentSelectedItem stays null
        // and the photo section is left as it was.
        if (mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            mCurrentSelectedItem = mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex());
        } else if (!ListUtils.isEmpty(feedbackItemV2s)) {
            mCurrentSelectedItem = feedbackItemV2s.get(0);
        }


        if (mCurrentSelectedItem != null) {
            adjustPhotoLayout(mCurrentSelectedItem);
        }
    }

    /**
     * Five or more stars shows the gift panel, anything lower the report panel; commitFeedback, by
     * contrast, sends praise only for exactly five.
     */
    private void adjustLayout(int score) {
        if (score >= 5) {
            show5SLayout();
        } else {
            showB5SLayout();
        }
    }

    private void show5SLayout() {
        mV5SContent.setVisibility(View.VISIBLE);
        mVB5SContent.setVisibility(View.GONE);

        // The gift grid and count load only while mGiftCount is negative, so after a successful
        // load returning to five stars reuses them; after a failure it fetches again.
        if (mGiftCount < 0) {
            init5SLayout();
        }
    }

    private void init5SLayout() {
        initGiftLayout();
        if (mGiftCount >= 0) {
            initGiftInfo(mGiftCount);
        } else {
            fetchGiftInfo();
        }
    }

    private void fetchGiftInfo() {
        HttpManagerNew.getInstance()
                .getHttpService()
                .giftCount(mBookId, mTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<GiftInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        // Stores -1, which keeps show5SLayout willing to retry the next time five
                        // stars are chosen.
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

    private FeedbackItemV2 mCurrentSelectedItem;

    /**
     * An item with set_answer > 0 shows the answer section and immediately runs captureAnswer,
     * which opens a dialog or toasts if boxes are still loading; any other item shows the homework
     * camera grid.
     */
    private void adjustPhotoLayout(FeedbackItemV2 item) {
        if (item.set_answer > 0) {
            showAnswerPhotoLayout();

            captureAnswer();
        } else {
            showHomeworkPhotoLayout();
        }
        adjustDescription(item);

        //只请求一次截图
        if (item.is_shot > 0 && !mSnapScreen) {
            // The flag is set before posting, so even a re-entrant call cannot post the snapshot
            // event twice.
            mSnapScreen = true;
            SnapEvent event = new SnapEvent();
            event.fromJiexi = true;
            EventBusHelper.post(event);
        }
    }

    private void testSnap() {
        SnapEvent event = new SnapEvent();
        event.fromJiexi = true;
        EventBusHelper.post(event);
    }

    /**
     * Only one label changes per call: the answer label when set_answer > 0, otherwise the
     * homework label, marked required when is_up > 0 and optional otherwise.
     */
    private void adjustDescription(FeedbackItemV2 item) {
        if (item.set_answer>0){
            mTvCaptureAnswerDesc.setText("(必选)" + " (帮助老师快速定位问题)");
        }else if (item.is_up>0){
            mTvCaptureHomeworkDesc.setText("(必选)" + " (帮助老师快速定位问题)");
        }else {
            mTvCaptureHomeworkDesc.setText("(可选)" + " (帮助老师快速定位问题)");
        }
    }

    private void initPhotoLayout() {
        initHomeworkPhotoLayout();
        initAnswerPhotoLayout(new ArrayList<PhotoInfo>());

        initAnswerPhotoDialog();

        adjustChooseQuestionLayout();
    }

    private void adjustChooseQuestionLayout() {
        // Scales the usable width (screen minus 32dp of side margin) by 96/686. Example: 1080 px
        // screen at density 3 gives (1080 - 96) / 686 * 96 ≈ 137 px height.
        int minHeight = (int) (((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 2)) * 1.f / 686) * 96);
        ViewUtils.INSTANCE.newHeight(mIvB5SChooseQuestionAdd, minHeight);
    }

    private void onQuestionChoosed(QuestionPair question) {
        if (question.bitmap == null) return;
        if (question.question == null) return;

        mSelectedQuestion = question.question;

        Bitmap bitmap = question.bitmap;
        int bmW = bitmap.getWidth();
        int bmH = bitmap.getHeight();

        // Fits the bitmap to the usable width while keeping its aspect ratio. Example: 984 px
        // available and a 492x100 bitmap give 200 px; the result is then raised to at least 22dp.
        int realHeight = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 2)) * 1.f / bmW * bmH);
        // minimumHeight is computed lazily on the first chosen question and kept for later ones.
        if (minimumHeight <= 0) {
            minimumHeight = ScreenUtil.dp2px(22);
        }
        int finalHeight = Math.max(minimumHeight, realHeight);

        ViewUtils.INSTANCE.newHeight(mIvB5SChooseQuestionSelectedImage, finalHeight);
        Logger.d("bitmap width=" + bmW + ",height=" + bmH);
        Logger.d("imageView width=" + mIvB5SChooseQuestionSelectedImage.getMeasuredWidth() + ",height=" + mIvB5SChooseQuestionSelectedImage.getMeasuredHeight());

        Glide.with(this)
                .load(bitmap)
                .into(mIvB5SChooseQuestionSelectedImage);

        mIvB5SChooseQuestionAdd.setVisibility(View.GONE);
        mVB5SChooseQuestionSelectedImage.setVisibility(View.VISIBLE);
    }

    private int minimumHeight;

    /**
     * Only resets the views and the selection; the question dialog is not told, so reopening it is
     * how a new question is chosen.
     */
    private void onChoosedPhotoDeleted() {
        mVB5SChooseQuestionSelectedImage.setVisibility(View.GONE);
        mIvB5SChooseQuestionAdd.setVisibility(View.VISIBLE);

        mSelectedQuestion = null;
    }

    private void showHomeworkPhotoLayout() {
        mVB5SeHomeworkPhoto.setVisibility(View.VISIBLE);
        mVB5SAnswerPhotoRoot.setVisibility(View.GONE);
    }

    private void showAnswerPhotoLayout() {
        mVB5SeHomeworkPhoto.setVisibility(View.GONE);
        mVB5SAnswerPhotoRoot.setVisibility(View.VISIBLE);
    }

    private void initHomeworkPhotoLayout() {
        int screenWidth = ScreenUtil.getScreenWidth();
        int spanCount;
        // Same width thresholds as the answer grid. Example: 1440 px gives 5 columns, 1200 gives
        // 4, and exactly 1080 gives 3 because 4 needs more than 1080.
        if (screenWidth >= 1600) {
            spanCount = 6;
        } else if (screenWidth >= 1440) {
            spanCount = 5;
        } else if (screenWidth > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }

        if (mHomeworkPhotoAdapter == null) {
            // Built once; the grid starts with a single empty PhotoInfo that acts as the capture
            // tile, and onSaveHomeworkPhoto keeps that tile last.
            mHomeworkPhotoAdapter = new PhotoAdapter(2, spanCount);
            mHomeworkPhotoAdapter.setBookInfo(mBookId, mBookId2, mTypeId);

            List<PhotoInfo> datas = new ArrayList<>();
            datas.add(new PhotoInfo());//add camera
            mHomeworkPhotoAdapter.setDatas(datas);
            mHomeworkPhotoAdapter.setOnItemClickListener(new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo t, int position) {
                    // Offsets keep this list's item and delete keys apart from the answer list's
                    // (14000/15000), so positions from different grids or actions do not share a
                    // throttle key.
                    if (FastClickCheckerProxy.check(position + 12000)) {
                        return;
                    }
                    //空白部分
                    if (t.photo == null) {
                        // Only the tile without a photo, the capture placeholder, opens the
                        // camera; taps on real photos do nothing.
                        captureHomework();
                    }
                }
            });
            mHomeworkPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo t, int position) {
                    if (FastClickCheckerProxy.check(position + 13000)) {
                        return;
                    }
                    deleteHomework(position);
                }
            });

            mRvB5SHomeworkPhoto.setLayoutManager(new GridLayoutManager(this, spanCount));
            mRvB5SHomeworkPhoto.setAdapter(mHomeworkPhotoAdapter);
        }
    }

    private void captureHomework() {
        // Shows the rationale first; the system permission request runs only from the notice's
        // callback.
        PermissionUtils.showPermissionNotice("拍摄您的作答或书籍页面，上传用于核对答案或反馈学习情况，需要开启<font color = '#FF0000'>相机权限</font>。", this, new Runnable() {
            @Override
            public void run() {
                requestPermissionsBeforeTakingPicture();
            }
        }, Manifest.permission.CAMERA);
    }

    private void requestPermissionsBeforeTakingPicture() {

        // On grant the camera opens; a permanent denial shows the settings dialog, and an ordinary
        // denial does nothing, so the user can tap again.
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera2();
            }

            @Override
            public void onDenied(boolean deniedForever) {
                if (deniedForever) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", JiexiFeedbackActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera2() {
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        // The same value serves as the camera mode extra and the request code; onActivityResult
        // must test this exact code to pick up the returned image path.
        intent.putExtra("mode", 10086);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled here; every other code goes to the superclass. A
        // cancelled or data-less result adds nothing.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onSaveHomeworkPhoto(data.getStringExtra("image_file_path"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void deleteHomework(int position) {
        if (mHomeworkPhotoAdapter == null) {
            return;
        }
        // Deletes only from the adapter; no photo file is removed for homework items.
        if (mHomeworkPhotoAdapter.checkIndexSafely(position)) {
            mHomeworkPhotoAdapter.deleteAndNotify(position);
        }
    }

    private void initAnswerPhotoLayout(List<PhotoInfo> datas) {
        int screenWidth = ScreenUtil.getScreenWidth();
        int spanCount;
        if (screenWidth >= 1600) {
            spanCount = 6;
        } else if (screenWidth >= 1440) {
            spanCount = 5;
        } else if (screenWidth > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }

        // The passed list is changed in place: an empty PhotoInfo is appended as the capture tile
        // after the caller's pages, so the tile always ends the grid.
        if (mAnswerPhotoAdapter == null) {
            mAnswerPhotoAdapter = new PhotoAdapter(1, spanCount);
            mAnswerPhotoAdapter.setBookInfo(mBookId, mBookId2, mTypeId);

            datas.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(datas);
            mAnswerPhotoAdapter.setOnItemClickListener(new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo t, int position) {
                    if (FastClickCheckerProxy.check(position + 14000)) {
                        return;
                    }
                    // Page 0 marks the appended capture tile; real answer photos carry their page
                    // number, so tapping them does nothing.
                    if (t.page == 0) {
                        captureAnswer();
                    }
                }
            });
            mAnswerPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo t, int position) {
                    if (FastClickCheckerProxy.check(position + 15000)) {
                        return;
                    }
                    deleteAnswer(position);
                }
            });

            mRvB5SAnswerPhoto2.setLayoutManager(new GridLayoutManager(this, spanCount));
            mRvB5SAnswerPhoto2.setAdapter(mAnswerPhotoAdapter);
        } else {
            datas.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(datas);
            mAnswerPhotoAdapter.notifyDataSetChanged();
        }
    }

    private int score() {
        return mRSScore.getRating();
    }

    private int giftType() {
        // Gift types are the chosen index plus one (index 0 → 1). mGiftAdapter exists only after
        // the five-star panel has been shown, which is how a score of five is reached.
        return mGiftAdapter.getChoosedGiftIndex() + 1;
    }

    boolean mNickAnonymous = true;

    /**
     * The default is anonymous. A custom choice returns the trimmed field, which may be empty;
     * commitFeedback rejects that only for scores below five.
     */
    private String nickname() {
        return mNickAnonymous ? "匿名" : mEtB5SNickCustom.getText().toString().trim();
    }

    private String talkToTeacher() {
        String talks = mEtTalk.getText().toString().trim();
        return talks == null ? "" : talks;
    }

    private void praise() {

        // Praise sends the teacher message as the item text, no photo URLs, feedback item id 0,
        // the gift type and an empty nickname; the type-3 branch also passes mAnswerType and
        // closes the loading dialog.
        if (isPigaiFeedbackType()) {
            FeedbackHelper.postFeedback(Integer.toString(mBookId), mBookId2, talkToTeacher(), mPage, "",
                    mTypeId, mAnswerUrl, 0, score(), giftType(), "", mAnswerType,
                    new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadingDialog();
                            ToastUtil.toastCS("提交失败:" + msg, false);
                        }
                    });

        } else {
            FeedbackHelper.postFeedback(Integer.toString(mBookId), mBookId2, talkToTeacher(), mPage, "",
                    mTypeId, mAnswerUrl, 0, score(), giftType(), "",
                    new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtil.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.toastCS("提交失败:" + msg, false);
                        }
                    });
        }

    }

    /**
     * The nickname check applies only to reports (score < 5); exactly five goes to praise and
     * every other score goes to the report flow.
     */
    private void commitFeedback() {
        //判断昵称问题
        int score = score();
        if (TextUtils.isEmpty(nickname())) {
            if (score < 5) {
                ToastUtil.toastCS("昵称不能为空哦!", false);
                return;
            }
        }

        if (score == 5) {
            praise();
        } else {
            feedback();
        }
    }

    //----------------
    private int mCount = 0;
    /**
     * mCount and mProgress are shared by the homework and answer upload flows; each batch resets
     * them before starting, and the upload callbacks compare them to detect the last result.
     */
    private int mProgress = 0;
    /**
     * Maps answer page to its upload result: null while pending, a URL on success, or "error".
     * Being a SparseArray, it keeps keys ascending, which fixes the order of the joined URLs.
     */
    private SparseArray<String> mUploadAnswerPhotos = new SparseArray<>();

    private void feedbackAnswerPhoto() {
        // This path has no photo upload: with question boxes available, the report carries only
        // the selected question, and commitFinal gets an empty URL string.
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.set_answer > 0) {
            if (mSelectedQuestion == null) {
                ToastUtil.toastCS("请选择您要反馈的问题,帮助老师快速定位问题哦!", false);
                return;
            }
        }
        commitFinal("");
    }

    private void feedbackAnswerPhoto2() {
        // Cleared first so a retry after a failed batch uploads every page again instead of
        // reusing old results.
        mUploadAnswerPhotos.clear();
        List<PhotoInfo> photoInfos = mAnswerPhotoAdapter.getDatas();
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.set_answer > 0) {
            if (mAnswerPhotoAdapter.empty()) {
                ToastUtil.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false);
                return;
            }
        }
        // The second check runs regardless of the item, so on this path an empty adapter always
        // blocks submission.
        if (mAnswerPhotoAdapter.empty()) {
            ToastUtil.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false);
            return;
        }
        for (PhotoInfo info : photoInfos) {
            // Page 0 is the capture tile and is skipped; each real page becomes a pending null
            // entry.
            if (info.page == 0) continue;
            mUploadAnswerPhotos.put(info.page, null);
        }

        //snap
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_shot > 0) {
            // The screenshot gets its own fixed key; the answer pages come from the adapter, and 0
            // is already excluded.
            if (FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true) != null) {
                mUploadAnswerPhotos.put(-10086, null);
            }
        }

        // mCount is fixed from the map size before any upload starts; it can still be 0 here,
        // which submits right away with no URLs.
        mCount = mUploadAnswerPhotos.size();
        mProgress = 0;
        if (mCount == 0) {
            commitFinal("");
        } else {
            uploadAnswerPhotos();
        }
    }

    private void feedbackHomeworkPhoto() {
        // Reset so a retry starts from an empty result map and uploads every photo again.
        mUploadHomeworkPhotos.clear();
        List<PhotoInfo> photoInfos = mHomeworkPhotoAdapter.getDatas();
        // Photos are required only when the item has is_up > 0; otherwise an empty grid may still
        // submit.
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_up > 0) {
            if (mHomeworkPhotoAdapter.empty()) {
                ToastUtil.toastCS("请先拍下您的作业,帮助老师快速定位问题哦!", false);
                return;
            }
        }
        // Keyed by file path, so the same path added twice uploads only once and counts once in
        // mCount; the null-photo capture tile is skipped.
        for (PhotoInfo info : photoInfos) {
            if (info.photo == null) continue;
            mUploadHomeworkPhotos.put(info.photo, null);
        }

        //snap
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.is_shot > 0) {
            if (FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true) != null) {
                mUploadHomeworkPhotos.put(FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true).getAbsolutePath(), null);
                appendLog("存在截图:" + FeedbackPhotoManager.getInstance().getSnapScreenPhoto(true).getAbsolutePath());
            }
        }

        // Example: two photos plus a screenshot give mCount 3; commitFinal runs only after the
        // third callback.
        mCount = mUploadHomeworkPhotos.size();
        mProgress = 0;
        if (mCount == 0) {
            commitFinal("");
        } else {
            uploadHomeworkPhotos();
        }
    }

    private AlertDialog mLoadingDialog;

    private void showLoadingDialog(String msg) {
        // The dialog is created once with the first message; later calls only re-show it, so a
        // different message would not appear.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message(msg).show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    /**
     * Homework upload results keyed by photo path: null while pending, then a URL or "error".
     */
    private Map<Object, String> mUploadHomeworkPhotos = new HashMap<>();

    private void uploadHomeworkPhotos() {
        showLoadingDialog("请稍后...");
        appendLog("==== 开始上传:size=" + mUploadHomeworkPhotos.size() + " ====");
        // Starts every upload without waiting. Results come back later through the main-thread
        // looper, and the synchronous error path only replaces the value of an existing key, which
        // is not a structural HashMap change, so this iteration is not disturbed.
        Iterator<Map.Entry<Object, String>> iterator = mUploadHomeworkPhotos.entrySet().iterator();
        while (iterator.hasNext()) {
            uploadHomeworkPhoto(iterator.next().getKey());
        }
    }

    private StringBuffer mLogs = new StringBuffer();

    private void appendLog(String msg) {
    }

    private void showDebugDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_debug_log, null);
        TextView tvContent = view.findViewById(R.id.debug_log_tv_content);
        String content = mLogs.toString();
        mLogs.setLength(0);
        tvContent.setText(content);
        TextView tvOk = view.findViewById(R.id.debug_log_tv_ok);

        AlertDialog dialog = DialogFactory.custom()
                .width(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 5 / 6)
                .cancelable(false)
                .layout(view)
                .show(this);
        tvOk.setOnClickListener(v -> {
            DialogFactory.dismiss(dialog);
        });
    }

    //一个异常不能导致所有流程中断
    private void uploadHomeworkPhoto(Object photo) {

        // Each photo runs in its own stream, and every outcome (read failure, network error or bad
        // response) ends in homeworkPhotoUploaded, so one failure still advances the shared
        // counter.
        if (photo instanceof String) {
            Observable.just((String) photo)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, byte[]>() {
                        @Override
                        public byte[] call(String path) {
                            Logger.d("map currentThread=" + Thread.currentThread().getName());
                            appendLog("开始读取图片内容:" + photo);
                            // Runs on the IO thread chosen by subscribeOn, so the file read stays
                            // off the main thread.
                            return FileUtils.read(new File(path));
                        }
                    })
                    .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                        @Override
                        public Observable<StringEntity> call(byte[] bytes) {
                            appendLog("图片内容读取成功,length=" + bytes.length);
                            // Sends the bytes as a multipart "fileList" part with a fixed name and
                            // JPEG type; the second argument tags the upload as homework.
                            MultipartBody.Part part =
                                    MultipartBody.Part.createFormData("fileList",
                                            "img.jpg",
                                            RequestBody.create(MediaType.parse("image/jpeg"),
                                                    bytes));
                            return HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(part, "answer_feedback_v2_homework");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StringEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            appendLog("图片上传失败[error]:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            homeworkPhotoUploaded(photo, "error");
                        }

                        @Override
                        public void onNext(StringEntity entity) {
                            // Success needs code 0 and a non-null result; anything else counts as
                            // "error", so the batch will not submit.
                            if (entity.getCode() == 0 && entity.getResult() != null) {
                                String url = entity.getResult();
                                appendLog("图片上传成功，url=" + url);
                                homeworkPhotoUploaded(photo, url);
                            } else {
                                appendLog("图片上传失败:" + entity.getMsg());
                                homeworkPhotoUploaded(photo, "error");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            //unknown target
            appendLog("图片不合格:" + photo);
            // Keys that are not Strings cannot be read; they are reported as failed so the counter
            // still reaches mCount.
            homeworkPhotoUploaded(photo, "error");
        }
    }

    private void homeworkPhotoUploaded(Object photo, String url) {

        // Runs on the main thread for every result, so the increment and the map write are not
        // raced by other callbacks.
        mProgress++;

        mUploadHomeworkPhotos.put(photo, url);
        if (mProgress == mCount) {

            appendLog("图片处理完毕!");
            //查看是否有失败的
            if (mUploadHomeworkPhotos.containsValue("error")) {
                // Any single failure aborts the whole submission; the user must tap commit again,
                // which restarts the batch.
                hideLoadingDialog();
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false);
            } else {
                // Joins the URLs with '|' in HashMap iteration order, not capture order. Example:
                // results a and b give "a|" + "b|", and the trim leaves "a|b".
                StringBuffer sb = new StringBuffer();
                for (String item : mUploadHomeworkPhotos.values()) {
                    sb.append(item).append("|");
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                commitFinal(sb.toString());
            }
        }
    }

    /**
     * Fires one upload per key. The size stays constant because a missing file only overwrites an
     * existing key with "error", so the index loop covers every page.
     */
    private void uploadAnswerPhotos() {
        showLoadingDialog("请稍后...");
        for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
            uploadAnswerPhoto(mUploadAnswerPhotos.keyAt(i));
        }
    }

    private void uploadAnswerPhoto(int page) {

        // A page whose file cannot be loaded is recorded as failed immediately, without a network
        // call.
        File file = FeedbackPhotoManager.getInstance().load(mBookId, mBookId2, mTypeId, page, true);
        if (file == null) {
            answerPhotoUploaded(page, "error");//null url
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
                        public Observable<StringEntity> call(byte[] bytes) {
                            MultipartBody.Part part =
                                    MultipartBody.Part.createFormData("fileList",
                                            "img.jpg",
                                            RequestBody.create(MediaType.parse("image/jpeg"),
                                                    bytes));
                            return HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(part, "answer_feedback_v2_answer");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StringEntity>() {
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

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    private void answerPhotoUploaded(int page, String url) {
        // Mirrors homeworkPhotoUploaded for answer pages: count the result, store it, and act only
        // on the last one.
        mProgress++;

        mUploadAnswerPhotos.put(page, url);//上传结果
        if (mProgress == mCount) {
            // indexOfValue compares by reference; every stored "error" is the same interned
            // literal, so a failure is found.
            if (mUploadAnswerPhotos.indexOfValue("error") >= 0) {
                hideLoadingDialog();
                ToastUtil.toastCS("部分图片上传失败,请重新开始上传!", false);
            } else {
                // Joins URLs in ascending page key order. Example: pages 3 and 1 with URLs u3 and
                // u1 give "u1|u3".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
                    sb.append(mUploadAnswerPhotos.valueAt(i)).append("|");
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                commitFinal(sb.toString());
            }
        }
    }

    private void commitFinal(String answerUrls) {

        // The report text is the chosen item's text, plus '|' and the extra description when one
        // was typed. Example: item "X" and description "Y" give "X|Y"; an empty description leaves
        // "X".
        String item = feedbackItem();
        String questionDesc = question();
        if (!TextUtils.isEmpty(questionDesc)) {
            item = item + "|" + questionDesc;
        }

        OnRequestListener<Object> listener = new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                ToastUtil.toastCS("提交成功!", true);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtil.toastCS("提交失败:" + msg, false);
            }
        };

        // Sends gift 0 and the nickname. The type-3 path adds mAnswerType and, when a question was
        // chosen, its timuid; with no selected item the item id is 0.
        if (isPigaiFeedbackType()){
            if (mSelectedQuestion!=null){
                FeedbackHelper.postFeedback(Integer.toString(mBookId), mBookId2, item, mPage, answerUrls, mTypeId,
                        mAnswerUrl, mCurrentSelectedItem == null ? 0 : mCurrentSelectedItem.id, score(), 0, nickname(),
                        mAnswerType,
                        mSelectedQuestion.timuid,
                        listener);
            }else {
                FeedbackHelper.postFeedback(Integer.toString(mBookId), mBookId2, item, mPage, answerUrls, mTypeId,
                        mAnswerUrl, mCurrentSelectedItem == null ? 0 : mCurrentSelectedItem.id, score(), 0, nickname(),
                        mAnswerType,
                        listener);
            }

        }else {
            FeedbackHelper.postFeedback(Integer.toString(mBookId), mBookId2, item, mPage, answerUrls, mTypeId,
                    mAnswerUrl, mCurrentSelectedItem == null ? 0 : mCurrentSelectedItem.id, score(), 0, nickname(),
                    listener);
        }
    }

    //-----------------------
    private void feedback() {
        if (mVB5SeHomeworkPhoto.getVisibility() == View.VISIBLE) {
            // The visible photo section, set by adjustPhotoLayout from set_answer, decides the
            // flow; only the answer flow depends on timuRectState, and 0 means boxes are still
            // loading.
            feedbackHomeworkPhoto();
        } else {
            if (timuRectState == 0) {
                ToastUtil.toastCS("题目数据获取中!", false);
                return;
            }
            if (timuRectState == 1) {
                feedbackAnswerPhoto();
            } else {
                feedbackAnswerPhoto2();
            }
        }
    }

    /**
     * Written by initDatas and fetchTimuRects, read by captureAnswer, feedback and
     * initAnswerPhotoState.
     */
    private int timuRectState = 0;// 0=loading|-1=donthaveTimu|1=have
    private boolean isFetchingTimuRect = false;

    private String feedbackItem() {
        String ret = "";
        // Reads the adapter's current choice rather than mCurrentSelectedItem; with no valid
        // choice the item text is empty.
        if (mFeedbackItemAdapter != null && mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            FeedbackItemV2 itemV2 = mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex());
            ret = itemV2.item;
        }
        return ret;
    }

    private String question() {
        return mEtB5SAdditional.getText().toString().trim();
    }

    private void onSaveHomeworkPhoto(String path) {
        if (mHomeworkPhotoAdapter != null) {
            // Inserts before the last entry, the capture tile. Example: [tile] with count 1
            // inserts at 0 → [p1, tile]; count 2 then inserts at 1 → [p1, p2, tile].
            if (mHomeworkPhotoAdapter.getItemCount() > 0) {
                PhotoInfo info = new PhotoInfo();
                info.photo = path;
                mHomeworkPhotoAdapter.insertAndNotify(mHomeworkPhotoAdapter.getItemCount() - 1, info);
            }
        }
    }

    private void onSaveAnswerPhoto(Set<Integer> pages) {
        Logger.d("onSaveAnswerPhoto pages=" + pages);
        // Rebuilds the answer grid from the page set the dialog returned; the list is sorted with
        // PhotoInfo's own ordering before the capture tile is appended, so the tile stays last.
        List<PhotoInfo> datas = new ArrayList<>();
        for (Integer page : pages) {
            PhotoInfo pi = new PhotoInfo();
            pi.page = page;
            datas.add(pi);
        }

        //sort
        Collections.sort(datas);

        initAnswerPhotoLayout(datas);
    }

    //作业答案上传引导
    private void showGuideLayout2() {
        // The guide dialog is created once and reused for every show.
        AnswerPhotoGuideFragmentDialog dialog = mAnswerPhotoGuideFragmentDialog;
        if (dialog == null) {
            dialog = mAnswerPhotoGuideFragmentDialog = new AnswerPhotoGuideFragmentDialog();
        }

        dialog.show(getSupportFragmentManager(), "dialog_answer_feedback_answer_photo_guide");
    }


    private AnswerPhotoGuideFragmentDialog mAnswerPhotoGuideFragmentDialog;

    private void showGuideLayout() {
        // Shows a local HTML guide from the app assets in an overlay; while it is visible,
        // onBackPressed ignores the back key.
        mVGuideContent.setVisibility(View.VISIBLE);
        mWvGuide.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvGuide.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWvGuide.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mWvGuide.getSettings().setLoadWithOverviewMode(true);
        mWvGuide.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        mWvGuide.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWvGuide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvGuide.loadUrl("file:///android_asset/answer_feedback_guide.html");

        mTvGuideOk.setOnClickListener(v -> {
            mVGuideContent.setVisibility(View.GONE);
            // Only the key's presence matters, since hasShownGuide checks contains. Closing the
            // guide then goes straight to the question chooser.
            SpUtil.put(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "",
                    "file_simple_data");

            showAnswerPhotoFragmentDialog();
        });
    }

    private ChooseQuestionFragmentDialog mChooseQuestionFragmentDialog;

    private void showChooseQuestionFragmentDialog() {
        // The chooser is created once and its listener attached once; book info and question list
        // are pushed again before every show, so it reflects the current fields.
        ChooseQuestionFragmentDialog dialog = mChooseQuestionFragmentDialog;
        if (dialog == null) {
            dialog = mChooseQuestionFragmentDialog = new ChooseQuestionFragmentDialog();
            dialog.setOnItemClickListener(new OnItemClickListener<QuestionPair>() {
                @Override
                public void onItemClick(QuestionPair question, int position) {
                    onQuestionChoosed(question);
                }
            });
        }

        dialog.setBookInfo(mBookId, mTypeId, mPage, mAnswerUrl);
        dialog.setTimus(mTimus);

        dialog.show(getSupportFragmentManager(), "dialog_answer_feedback_choose_question");
    }

    private void fetchTimuRects() {
        // Runs only while the state is still loading and no request is in flight, so repeated
        // calls do not send duplicate requests.
        if (timuRectState != 0) {
            return;
        }
        if (isFetchingTimuRect) {
            return;
        }
        isFetchingTimuRect = true;
        HomeworkRecordHelper.getInstance().fetchTimuRects(mBookId,
                mTypeId,
                mPage,
                new OnRequestListener<List<Question>>() {
                    @Override
                    public void onSuccess(List<Question> questions) {
                        // A non-empty list means boxes exist (1); an empty list means none (-1);
                        // the answer section is then switched to match.
                        timuRectState = ListUtils.isNotEmpty(questions) ? 1 : -1;
                        String showTxt = timuRectState == 1 ? "有题框" : "无题框";
                        isFetchingTimuRect = false;
                        ToastUtil.toastCSD(showTxt, true);
                        initAnswerPhotoState();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request is treated like no boxes, so captureAnswer and feedback
                        // take the photo-picking path instead of blocking.
                        timuRectState = -1;
                        isFetchingTimuRect = false;
                        ToastUtil.toastCSD("请求失败，等效无题框", true);
                    }
                });
    }

    private void initAnswerPhotoState() {
        // With boxes, the question-chooser block shows; for any other state, including still
        // loading, the photo-picking grid shows.
        if (timuRectState == 1) {
            mVB5SAnswerPhoto.setVisibility(View.VISIBLE);
            mVB5SAnswerPhoto2.setVisibility(View.GONE);
        } else {
            mVB5SAnswerPhoto2.setVisibility(View.VISIBLE);
            mVB5SAnswerPhoto.setVisibility(View.GONE);
        }
    }

    private void showAnswerPhotoFragmentDialog2() {

        // Created once, so page(mPage, mAnswers.size()) and the commit listener are set only the
        // first time; book info and source are refreshed on every show.
        AnswerPhotoFragmentDialog dialog = mAnswerPhotoFragmentDialog;
        if (dialog == null) {
            dialog = mAnswerPhotoFragmentDialog = new AnswerPhotoFragmentDialog();
            dialog.page(mPage, mAnswers.size());
            dialog.setOnCommitListener(new OnRequestListener<Set<Integer>>() {
                @Override
                public void onSuccess(Set<Integer> pages) {
                    onSaveAnswerPhoto(pages);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

        // A snapshot path, when present, is used as the image source in place of the answer URL.
        String sourceUrl = TextUtils.isEmpty(mAnswerSnapPath) ? mAnswerUrl : mAnswerSnapPath;
        dialog.setBookInfo(mBookId, mBookId2, mTypeId, mAnswers, sourceUrl);

        dialog.show(getSupportFragmentManager(), "dialog_answer_feedback_answer_photo");
    }

    private void showAnswerPhotoFragmentDialog() {
        // The answer-photo entry here opens the question chooser, the same dialog the add button
        // uses.
        showChooseQuestionFragmentDialog();
    }

    //禁掉back
    @Override
    public void onBackPressed() {
        // Back does nothing while the guide overlay is visible; the overlay's OK button is the way
        // out.
        if (mVGuideContent.getVisibility() == View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    private void initAnswerPhotoDialog() {
        initAnswerPhotoDialog2();
    }

    private AnswerPhotoFragmentDialog mAnswerPhotoFragmentDialog;


    private void initAnswerPhotoDialog2() {
    }

    private void captureAnswer() {
        // Still loading blocks with a toast; boxes open the chooser, and no boxes (or a failed
        // fetch) open the photo-picking dialog.
        if (timuRectState == 0) {
            ToastUtil.toastCS("题目数据获取中!", false);
            return;
        }
        if (timuRectState == 1) {
            showAnswerPhotoFragmentDialog();
        } else {
            showAnswerPhotoFragmentDialog2();
        }
    }

    private boolean hasShownGuide() {
        // True once the guide's OK handler has stored the flag key in the simple-data preference
        // file.
        return SpUtil.contains(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "file_simple_data");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this session's photo state, saved photos and screenshot, matching the cleanup
        // done at start in initDatas.
        FeedbackPhotoManager.getInstance().cleanPhotoState();
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, mBookId2, mTypeId);
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(true);
    }

    private void deleteAnswer(int position) {
        if (mAnswerPhotoAdapter == null) {
            return;
        }
        if (mAnswerPhotoAdapter.checkIndexSafely(position)) {
            // The item is read before deleteAndNotify because afterwards the position may point at
            // a different entry. Its page is used to drop the saved state and file and to remove
            // the page from the dialog so the two stay in step.
            PhotoInfo item = mAnswerPhotoAdapter.getItem(position);
            FeedbackPhotoManager.getInstance().deletePhotoState(item.page);
            FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeId, item.page);
            mAnswerPhotoAdapter.deleteAndNotify(position);

            if (mAnswerPhotoFragmentDialog != null) {
                mAnswerPhotoFragmentDialog.removePage(item.page);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        // Layout inflated for this activity; the view lookups in initViewBinder expect its ids.
        return R.layout.activity_jiexi_feedback;
    }


}
