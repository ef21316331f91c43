/*
 * Lets a user rate an answer with stars and then either praise it or report a problem with it,
 * sending the result through FeedbackHelper.postFeedback. A rating of 5 or more shows the praise
 * panel, with a gift grid, a gift count fetched once, and a free-text message; a lower rating
 * shows the problem panel, with a grid of fetched feedback items, a homework-photo or answer-photo
 * grid, and a choice between an anonymous or a custom nickname. The selected feedback item decides
 * which photo grid is visible and whether photos are required. On commit, problem reports upload
 * every photo in parallel, count finished uploads in the shared mProgress/mCount pair, and join
 * the URLs with "|" before the final post. FeedbackPhotoManager state for this book and type is
 * cleared both when the screen starts and when it is destroyed.
 */
package com.jj.o5wang.bookinfo;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.interf.OnRequestListener;
import com.jj.common.utils.permission.PermissionExtKt;
import com.jj.common.widget.dialog.DialogFactory;
import com.jj.o5wang.base.BaseActivity;
import com.jj.o5wang.bookinfo.adapter.FeedbackItemAdapter;
import com.jj.o5wang.bookinfo.adapter.GiftAdapter;
import com.jj.o5wang.bookinfo.adapter.PhotoAdapter;
import com.jj.o5wang.bookinfo.compat.Logger;
import com.jj.o5wang.bookinfo.ev.SnapEvent;
import com.jj.o5wang.bookinfo.helper.FeedbackHelper;
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager;
import com.jj.o5wang.bookinfo.helper.JavaCallKotlinHttpKt;
import com.jj.o5wang.bookinfo.helper.ListUtils;
import com.jj.o5wang.bookinfo.helper.PermissionUtils;
import com.jj.o5wang.bookinfo.helper.ToastUtil;
import com.jj.o5wang.bookinfo.widget.RatingStar;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;
import com.fenledex.jj.databinding.ActivityO5wangAnswerFeedback2Binding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.braberia.camera.ext.HomeworkCameraActivity;
import com.fenledex.jj.remedial.util.EventBusHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function1Adapter;

public class AnswerFeedbackActivity extends BaseActivity<ActivityO5wangAnswerFeedback2Binding> {
    // ================== 参数开始 ==================
    /**
     * 书的id
     */
    private int mBookId;
    /**
     * Read from the intent with a default of 0; passed together with mBookId to
     * FeedbackPhotoManager, the photo adapters, the gift-count request and every feedback post.
     */
    private int mTypeId;

    /**
     * Defaults to -1 when the extra is absent; it is sent with each post and given to the
     * answer-photo dialog as its starting page.
     */
    private int mPage;

    /**
     * 答案类型,3为批改反馈
     */
    private int mAnswerType;

    /**
     * 答案url
     */
    private String mAnswerUrl;

    /**
     * 答案urls
     */
    private List<String> mAnswers;

    // ================== 参数结束 ==================


    private int mGiftCount = -1;
    private final int mGiftSpanCount = 4;
    /**
     * Built on the first showLoadingDialog call and reused afterwards, so the message passed on
     * later calls is ignored.
     */
    private AlertDialog mLoadingDialog;
    /**
     * Fetched in initDatas; it is used only to hide the keyboard when the anonymous nickname is
     * chosen.
     */
    private InputMethodManager mInputMethodManager;

    //=============== answer feedback 5s ===================
    RatingStar mRSScore;
    //点赞的内容页面
    View mV5SContent;
    //礼物信息
    TextView mTvGifts;
    /**
     * Created only by initGiftLayout on the praise path; giftType() dereferences it, so it must
     * exist before a 5-star commit.
     */
    private GiftAdapter mGiftAdapter;
    RecyclerView mRvGifts;
    //反馈内容
    EditText mEtTalk;

    //====== answer feedback btn ====
    View mVBack;
    View mVCommit;

    //============== answer feedback 5s ======================

    //=============== answer feedback B5s ===================
    //点踩的内容页面
    View mVB5SContent;
    RecyclerView mRvB5SFeedbackItems;
    private FeedbackItemAdapter mFeedbackItemAdapter;
    /**
     * Set when an item is clicked, or defaulted when the list loads; it chooses the visible photo
     * grid, the required-photo checks and the item id that is posted.
     */
    private FeedbackItemV2 mCurrentSelectedItem;
    //反馈问题补充
    private String mBookId2 = "";
    EditText mEtB5SAdditional;
    //手写作业拍照
    View mVB5SeHomeworkPhoto;
    RecyclerView mRvB5SHomeworkPhoto;
    /**
     * Its list always ends with an empty PhotoInfo whose photo is null, acting as the add button;
     * captured photos are inserted in front of it.
     */
    private PhotoAdapter mHomeworkPhotoAdapter;
    //答案拍照
    View mVB5SAnswerPhoto;
    TextView mTvCaptureAnswerDesc;
    TextView mTvCaptureHomeworkDesc;
    RecyclerView mRvB5SAnswerPhoto;
    /**
     * Entries carry a page number, and page 0 marks the trailing add-button entry, which is
     * skipped when uploading.
     */
    private PhotoAdapter mAnswerPhotoAdapter;
    //昵称
    View mVB5SNickCustom;
    ImageView mIvB5SNickCustom;
    EditText mEtB5SNickCustom;
    View mVB5SNickAnonymous;
    ImageView mIvB5SNickAnonymous;
    /**
     * Starts as true, so nickname() returns the fixed anonymous text until the custom option or
     * its text field is used.
     */
    boolean mNickAnonymous = true;

    //引导
    View mVGuideContent;
    /**
     * Together with mVGuideContent it forms a guide overlay; while that overlay is visible,
     * onBackPressed ignores the back key.
     */
    WebView mWvGuide;
    View mTvGuideOk;


    //============== answer feedback b5s ======================

    @Override
    public ActivityO5wangAnswerFeedback2Binding viewBind(LayoutInflater inflater) {
        // Supplies the generated binding that preViewBind reads every view from.
        return ActivityO5wangAnswerFeedback2Binding.inflate(inflater);
    }

    /**
     * Copies the binding's views into fields; it must run before any other setup, because until
     * then every view field is null.
     */
    private void preViewBind() {
        mVBack = binding.answerFeedback2ToolbarIvBack;
        mRSScore = binding.answerFeedback2RsScore;
        //====== answer feedback 5s ==========
        mV5SContent = binding.answerFeedback2Nsv5sContent;
        mTvGifts = binding.answerFeedback25sTvGifts;
        mRvGifts = binding.answerFeedback25sRvGifts;
        mEtTalk = binding.answerFeedback25sEtTalks;
        //====== answer feedback 5s ==========


        //====== answer feedback b5s ==========
        //点反馈内容页面
        mVB5SContent = binding.answerFeedback2NsvB5sContent;
        mRvB5SFeedbackItems = binding.answerFeedback2B5sRvFeedbackItems;
        mEtB5SAdditional = binding.answerFeedback2B5sEtFeedbackAdditionalQuestion;
        mVB5SeHomeworkPhoto = binding.answerFeedback2B5sLlCaptureHomework;
        mRvB5SHomeworkPhoto = binding.answerFeedback2B5sCaptureHomeworkRvPhotos;
        mVB5SAnswerPhoto = binding.answerFeedback2B5sLlCaptureAnswer;
        mRvB5SAnswerPhoto = binding.answerFeedback2B5sCaptureAnswerRvPhotos;
        mTvCaptureAnswerDesc = binding.answerFeedback2B5sTvCaptureAnswerDesc;
        mTvCaptureHomeworkDesc = binding.answerFeedback2B5sTvCaptureHomeworkDesc;
        mVB5SNickCustom = binding.answerFeedback2B5sLlNickCustom;
        mIvB5SNickCustom = binding.answerFeedback2B5sIvNickCustom;
        mEtB5SNickCustom = binding.answerFeedback2B5sEtNickCustom;
        mVB5SNickAnonymous = binding.answerFeedback2B5sLlNickAnonymous;
        mIvB5SNickAnonymous = binding.answerFeedback2B5sIvNickAnonymous;
        //====== answer feedback b5s ==========

        //====== answer feedback btn ====
        mVCommit = binding.answerFeedback2TvCommit;

        //==== guide ===
        mVGuideContent = binding.answerFeedback2GuideVContent;
        mWvGuide = binding.answerFeedback2GuideWv;
        mTvGuideOk = binding.answerFeedback2GuideTvOk;
    }


    /**
     * Binds the views first, then builds the screen; initView reads those fields immediately.
     */
    @Override
    public void init() {
        preViewBind();
        initView();
    }

    /**
     * initDatas must run before initB5SLayout, because the photo adapters copy mBookId and mTypeId
     * through setBookInfo when they are created; fetchDatas only starts an asynchronous request,
     * and the list is filled later in initFeedbackList.
     */
    private void initView() {
        initImmersionBar();
        initDatas();

        initRatingStarView();
        initB5SLayout();
        fetchDatas();
        initBtns();

        preInitLayout();
    }

    /**
     * Shows only the low-rating panel at start; the praise panel keeps its layout visibility until
     * a rating change calls adjustLayout.
     */
    private void preInitLayout() {
        mVB5SContent.setVisibility(View.VISIBLE);
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker reports true, the tap is dropped, so one burst of taps sends a
                // single commit.
                if (FastClickCheckerProxy.check(v)) return;
                commitFeedback();
            }
        });

    }

    /**
     * Answer type 3 picks the V2 feedback-item request and the postFeedback overload that also
     * receives mAnswerType.
     */
    private boolean isPigaiFeedbackType() {
        return mAnswerType == 3;
    }

    /**
     * Missing extras fall back to 0, -1, an empty string and an empty list, so later code never
     * meets a null URL or null list.
     */
    private void initDatas() {
        Intent intent = getIntent();
        mBookId = intent.getIntExtra("answer_feedback2_bookid", 0);
        mPage = intent.getIntExtra("answer_feedback2_page", -1);
        mTypeId = intent.getIntExtra("answer_feedback2_typeid", 0);
        mAnswerType = intent.getIntExtra("answer_feedback2_answer_type", 0);
        mAnswerUrl = intent.getStringExtra("answer_feedback2_answer_url");
        if (null == mAnswerUrl) {
            mAnswerUrl = "";
        }
        mAnswers = intent.getStringArrayListExtra("answer_feedback2_answer_urls");
        if (null == mAnswers) {
            mAnswers = new ArrayList<String>();
        }
        //清理前一次残留的状态
        FeedbackPhotoManager.getInstance().cleanPhotoState();
        // Clears any leftover screenshot and answer photos before this screen starts; onDestroy
        // repeats the same three calls with the same keys.
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(false);
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, "", mTypeId);
        //init inputMethodManager
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Three listeners keep mNickAnonymous and the two radio icons in step; focusing the custom
     * text field selects the custom option just as tapping its row does.
     */
    private void initNickLayout() {
        mVB5SNickAnonymous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNickAnonymous = true;
                mIvB5SNickAnonymous.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16);
                mIvB5SNickCustom.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16);
                //隐藏键盘
                mEtB5SNickCustom.clearFocus();
                if (null != mInputMethodManager) {
                    // The anonymous option ignores typed text, so the keyboard is dismissed along
                    // with the field's focus.
                    mInputMethodManager.hideSoftInputFromWindow(mEtB5SNickCustom.getWindowToken(), 0);
                }
            }
        });
        mVB5SNickCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNickAnonymous = false;
                mIvB5SNickCustom.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16);
                mIvB5SNickAnonymous.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16);
            }
        });
        mEtB5SNickCustom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mNickAnonymous = false;
                    mIvB5SNickCustom.setImageResource(R.drawable.o5wang_icon_common_opt_selected_blue_16);
                    mIvB5SNickAnonymous.setImageResource(R.drawable.o5wang_icon_wallet_opt_normal_grey_16);
                }
            }
        });
    }

    private void initRatingStarView() {
        mRSScore.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int rating, int max) {
                // The score alone picks the panel: a rating of 5 shows the praise layout, and 4 or
                // less shows the problem layout.
                adjustLayout(rating);
            }
        });
    }

    /**
     * A count of -1 means the fetch failed. It is stored as is, so show5SLayout retries on the
     * next 5-star rating, while any count of 0 or more stops further fetches. For example, 3 shows
     * the received-3-gifts text and 0 shows the no-gifts-yet text.
     */
    private void initGiftInfo(int gcount) {
        mGiftCount = gcount;
        mTvGifts.setVisibility(View.VISIBLE);
        if (gcount >= 0) {
            mTvGifts.setText(mGiftCount > 0 ? "已收到" + mGiftCount + "份礼物" : "老师暂未收到过礼物哦");
        } else {
            mTvGifts.setText("礼物数据刷新失败!");
        }
    }

    /**
     * The same value of 4 serves as both the adapter argument and the grid's column count; on
     * later calls the four drawables are set again and the grid is refreshed instead of being
     * rebuilt.
     */
    private void initGiftLayout() {
        int gcount = 4;
        if (null == mGiftAdapter) {
            mGiftAdapter = new GiftAdapter(gcount);
            mGiftAdapter.setDatas(Arrays.asList(R.drawable.o5wang_img_answer_feedback_giftn1,
                    R.drawable.o5wang_img_answer_feedback_giftn2,
                    R.drawable.o5wang_img_answer_feedback_giftn3,
                    R.drawable.o5wang_img_answer_feedback_giftn4));
            mRvGifts.setLayoutManager(new GridLayoutManager(this, gcount));
            mRvGifts.setAdapter(mGiftAdapter);
        } else {
            mGiftAdapter.setDatas(Arrays.asList(R.drawable.o5wang_img_answer_feedback_giftn1,
                    R.drawable.o5wang_img_answer_feedback_giftn2,
                    R.drawable.o5wang_img_answer_feedback_giftn3,
                    R.drawable.o5wang_img_answer_feedback_giftn4));
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    private void fetchDatas() {
        fetchFeedbackItems();
    }

    /**
     * Both requests report back through the same listener; on failure only a toast asks the user
     * to reopen the page, and the list stays empty.
     */
    private void fetchFeedbackItems() {
        OnRequestListener listener = new OnRequestListener<List<FeedbackItemV2>>() {
            @Override
            public void onSuccess(List<FeedbackItemV2> result) {
                initFeedbackList(result);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.INSTANCE.toastCS("获取反馈项失败,请重新打开该页面!", false);
            }
        };
        if (isPigaiFeedbackType()) {
            FeedbackHelper.INSTANCE.feedbackItemsV2(this, listener);
        } else {
            FeedbackHelper.INSTANCE.feedbackItems(this, listener);
        }
    }

    /**
     * The adapter is created and attached only once. The selection prefers the adapter's chosen
     * index when it is valid and otherwise falls back to the first item; with a null or empty
     * result the selection and photo layout stay as they were.
     */
    private void initFeedbackList(List<FeedbackItemV2> result) {
        if (null == mFeedbackItemAdapter) {
            mFeedbackItemAdapter = new FeedbackItemAdapter();
            mFeedbackItemAdapter.setDatas(result);
            mFeedbackItemAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<FeedbackItemV2>() {
                @Override
                public void onItemClick(FeedbackItemV2 data, int position) {
                    // The adapter tracks its own chosen index, which feedbackItem() later reads
                    // for the posted text.
                    if (null != mFeedbackItemAdapter) {
                        mFeedbackItemAdapter.onItemClicked(position);
                    }
                    mCurrentSelectedItem = data;
                    adjustPhotoLayout(data);
                }
            });
            mRvB5SFeedbackItems.setLayoutManager(new GridLayoutManager(this, 2));
            mRvB5SFeedbackItems.setAdapter(mFeedbackItemAdapter);
        } else {
            mFeedbackItemAdapter.setDatas(result);
            mFeedbackItemAdapter.notifyDataSetChanged();
        }

        if (mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            mCurrentSelectedItem = mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex());
        } else if (!ListUtils.isEmpty(result)) {
            mCurrentSelectedItem = result.get(0);
        }
        if (null != mCurrentSelectedItem) {
            adjustPhotoLayout(mCurrentSelectedItem);
        }
    }

    /**
     * The boundary is inclusive, so 5 shows the praise layout, while commitFeedback praises only
     * on a score of exactly 5.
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
        // The gift work runs only while the count is still unknown or failed, so a successful
        // fetch happens once per screen.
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

    /**
     * Any failure is turned into -1, which initGiftInfo shows as a refresh-failed message.
     */
    private void fetchGiftInfo() {
        JavaCallKotlinHttpKt.giftCount(this, mBookId, mTypeId, new Function1Adapter<GiftInfo>() {
            @Override
            protected void run(GiftInfo result) {
                initGiftInfo(result.getTotal());
            }
        }, new Function1Adapter<String>() {
            @Override
            protected void run(String msg) {
                initGiftInfo(-1);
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
     * Items with set_answer > 0 switch to the answer grid and open the answer-page dialog at once;
     * all other items use the homework grid. An item with is_shot > 0 posts a SnapEvent, but
     * mSnapScreen latches, so this happens at most once per screen.
     */
    private void adjustPhotoLayout(FeedbackItemV2 itemV2) {
        if (itemV2.getSet_answer() > 0) {
            showAnswerPhotoLayout();
            captureAnswer();
        } else {
            showHomeworkPhotoLayout();
        }
        adjustDescription(itemV2);

        if (itemV2.is_shot()>0&&!mSnapScreen) {
            mSnapScreen = true;
            EventBusHelper.post(new SnapEvent());
        }
    }

    /**
     * Only the label of the visible grid is changed: the answer label always reads as required,
     * while the homework label reads as required only when is_up > 0.
     */
    private void adjustDescription(FeedbackItemV2 itemV2) {
        if (itemV2.getSet_answer() > 0) {
            mTvCaptureAnswerDesc.setText("(必选) (帮助老师快速定位问题)");
        } else {
            if (itemV2.is_up() > 0) {
                mTvCaptureHomeworkDesc.setText("(必选) (帮助老师快速定位问题)");
            } else {
                mTvCaptureHomeworkDesc.setText("(可选) (帮助老师快速定位问题)");
            }
        }
    }

    /**
     * The empty list passed here becomes a list holding just the add-button placeholder.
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
     * Columns grow with screen width: 1080 px gives 3 (the first test is strict), 1200 gives 4,
     * 1440 gives 5 and 1600 or more gives 6. The adapter is built only once.
     */
    private void initHomeworkPhotoLayout() {
        int screenWidth = ScreenUtil.INSTANCE.getScreenWidth();
        int span = 3;
        if (screenWidth > 1080) {
            span = 4;
        }
        if (screenWidth >= 1440) {
            span = 5;
        }
        if (screenWidth >= 1600) {
            span = 6;
        }
        if (null == mHomeworkPhotoAdapter) {
            mHomeworkPhotoAdapter = new PhotoAdapter(PhotoAdapter.TYPE_HOMEWORK, span);
            mHomeworkPhotoAdapter.setBookInfo(mBookId, "", mTypeId);
            // Seeds the grid with one empty PhotoInfo, the placeholder that opens the camera.
            List<PhotoInfo> datas = new ArrayList<>();
            PhotoInfo photoInfo = new PhotoInfo();
            datas.add(photoInfo);
            mHomeworkPhotoAdapter.setDatas(datas);
            mHomeworkPhotoAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo data, int position) {
                    // Each grid and action passes its own base number plus the position: 12_000
                    // for homework taps, 13_000 for homework deletes, 14_000 and 15_000 for the
                    // answer grid.
                    if (FastClickCheckerProxy.check(12_000 + position)) return;
                    // Only the placeholder, which has no photo, starts a capture; tapping an
                    // existing photo does nothing.
                    if (null == data.getPhoto()) {
                        captureHomework();
                    }
                }
            });
            mHomeworkPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new GenericAdapter.OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo data, int position) {
                    if (FastClickCheckerProxy.check(13_000 + position)) return;
                    deleteHomework(position);
                }
            });
            mRvB5SHomeworkPhoto.setLayoutManager(new GridLayoutManager(this, span));
            mRvB5SHomeworkPhoto.setAdapter(mHomeworkPhotoAdapter);
        }
    }

    /**
     * Shows a notice explaining the camera use first; the permission request starts only from the
     * notice's callback.
     */
    private void captureHomework() {
        PermissionUtils.showPermissionNotice("拍摄您的作答或书籍页面，上传用于核对答案或反馈学习情况，需要开启<font color = '#FF0000'>相机权限</font>。", this, new Runnable() {
            @Override
            public void run() {
                requestPermissionsBeforeTakingPicture();
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * openCamera2 runs whatever boolean the grant callback receives; the denial callback shows the
     * settings dialog only when the permission is permanently denied.
     */
    private void requestPermissionsBeforeTakingPicture() {
        PermissionExtKt.requestPermissionsEx(this, new Function1Adapter<Boolean>() {
            @Override
            protected void run(Boolean all) {
                openCamera2();
            }
        }, new Function1Adapter<Boolean>() {
            @Override
            protected void run(Boolean hasPermanentlyDenied) {
                if (hasPermanentlyDenied) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", AnswerFeedbackActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * The request code passed here must match the one onActivityResult checks; the same number is
     * also sent as the mode extra.
     */
    private void openCamera2() {
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        intent.putExtra("mode", 10086);
        startActivityForResult(intent, 10086);
    }

    /**
     * Only a successful result carrying data adds a homework photo, read from the image_file_path
     * extra; results with any other request code go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String path = data.getStringExtra("image_file_path");
                    onSaveHomeworkPhoto(path);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The bounds check guards against stale positions coming from delete clicks.
     */
    private void deleteHomework(int position) {
        if (null != mHomeworkPhotoAdapter && mHomeworkPhotoAdapter.checkIndexSafely(position)) {
            mHomeworkPhotoAdapter.deleteAndNotify(position);
        }
    }

    /**
     * 初始化答案Adapter
     */
    private void initAnswerPhotoLayout(List<PhotoInfo> datas) {
        // Uses the same width-to-columns steps as the homework grid.
        int screenWidth = ScreenUtil.INSTANCE.getScreenWidth();
        int span = 3;
        if (screenWidth > 1080) {
            span = 4;
        }
        if (screenWidth >= 1440) {
            span = 5;
        }
        if (screenWidth >= 1600) {
            span = 6;
        }
        if (null == mAnswerPhotoAdapter) {
            mAnswerPhotoAdapter = new PhotoAdapter(PhotoAdapter.TYPE_ANSWER, span);
            mAnswerPhotoAdapter.setBookInfo(mBookId, "", mTypeId);
            // Appends the placeholder to the caller's list itself, and that same list becomes the
            // adapter's data.
            datas.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(datas);
            mAnswerPhotoAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo data, int position) {
                    if (FastClickCheckerProxy.check(14_000 + position)) return;
                    // Page 0 is the placeholder, so only it reopens the answer-page dialog.
                    if (data.getPage() == 0) {
                        captureAnswer();
                    }
                }
            });
            mAnswerPhotoAdapter.addOnSubViewClickListener(R.id.item_rv_answer_feedback2_photo_iv_delete, new GenericAdapter.OnItemClickListener<PhotoInfo>() {
                @Override
                public void onItemClick(PhotoInfo data, int position) {
                    if (FastClickCheckerProxy.check(15_000 + position)) return;
                    deleteAnswer(position);
                }
            });
            mRvB5SAnswerPhoto.setLayoutManager(new GridLayoutManager(this, span));
            mRvB5SAnswerPhoto.setAdapter(mAnswerPhotoAdapter);
        } else {
            datas.add(new PhotoInfo());
            mAnswerPhotoAdapter.setDatas(datas);
            mAnswerPhotoAdapter.notifyDataSetChanged();
        }
    }

    private int score() {
        return mRSScore.getRating();
    }

    /**
     * The adapter's index is zero-based while the posted gift type is one-based, so an index of 2
     * is sent as 3.
     */
    private int giftType() {
        return mGiftAdapter.getChoosedGiftIndex() + 1;
    }

    /**
     * The custom nickname is trimmed, so input of only spaces becomes empty and fails the check in
     * commitFeedback.
     */
    private String nickname() {
        if (mNickAnonymous) return "匿名";
        return mEtB5SNickCustom.getText().toString().trim();
    }

    private String talkToTeacher() {
        String ret = mEtTalk.getText().toString().trim();
        if (null == ret) return "";
        return ret;
    }

    /**
     * Praise posts the message text as content, with no photos, item id 0, the gift type and an
     * empty nickname. Only the type-3 branch also passes mAnswerType.
     */
    private void praise() {
        if (isPigaiFeedbackType()) {
            FeedbackHelper.INSTANCE.postFeedback(this, Integer.toString(mBookId), "", talkToTeacher(),
                    mPage, "", mTypeId, mAnswerUrl, 0, score(), giftType(), "",mAnswerType, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交失败:" + msg, false);
                        }
                    });
        }else {
            FeedbackHelper.INSTANCE.postFeedback(this, Integer.toString(mBookId), "", talkToTeacher(),
                    mPage, "", mTypeId, mAnswerUrl, 0, score(), giftType(), "", new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.INSTANCE.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.INSTANCE.toastCS("提交失败:" + msg, false);
                        }
                    });

        }
    }

    /**
     * 提交反馈
     */
    private void commitFeedback() {
        // Checks the nickname, then sends either praise or a problem report. The nickname is
        // required only for scores below 5, and a score of exactly 5 is the only one that takes
        // the praise path.
        int score = score();
        String nickname = nickname();
        if (TextUtils.isEmpty(nickname) && score < 5) {
            ToastUtil.INSTANCE.toastCS("昵称不能为空哦!", false);
            return;
        }
        if (score == 5) {
            praise();
            return;
        }

        feedback();
    }

    /**
     * Shared by both upload batches: mCount is the number of uploads started and mProgress the
     * number finished. Both are reset before each batch, and the final post fires when they become
     * equal.
     */
    private int mProgress;
    private int mCount;

    /**
     * Starts from a cleared map, so a retry after a failed upload resends every page.
     */
    private void feedbackAnswerPhoto() {
        mUploadAnswerPhotos.clear();
        List<PhotoInfo> datas = mAnswerPhotoAdapter.getDatas();

        //必须拍照答案
        if (null != mCurrentSelectedItem) {
            // empty() is taken as the adapter's test for having no real photos; when it holds and
            // the item needs answer photos, nothing is sent.
            if ((mCurrentSelectedItem.getSet_answer() > 0) && mAnswerPhotoAdapter.empty()) {
                ToastUtil.INSTANCE.toastCS("请圈选出存在问题的答案,帮助老师快速定位问题哦!", false);
                return;
            }
        }

        // Skips the page-0 placeholder; SparseArray keys collapse duplicate pages into one upload.
        for (PhotoInfo data : datas) {
            if (data.getPage() == 0) continue;
            mUploadAnswerPhotos.put(data.getPage(), null);
        }

        //截图一起上传
        if (null!=mCurrentSelectedItem&&mCurrentSelectedItem.is_shot()>0&&null!=FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false)){
            // The screenshot is queued under the key -10086 and loaded through the same page-based
            // path. SparseArray keeps keys in ascending order, so pages 3 and 7 plus the
            // screenshot join as screenshotUrl|url3|url7.
            mUploadAnswerPhotos.put(-10086,null);
        }

        mCount = mUploadAnswerPhotos.size();
        mProgress = 0;

        // With nothing to upload, the report is posted straight away with an empty photo string.
        if (mCount == 0) {
            commitFinal("");
            return;
        }

        uploadAnswerPhotos();
    }

    private StringBuffer mLogs = new StringBuffer("");

    /**
     * Same flow as feedbackAnswerPhoto, but the map is keyed by the file path of each captured
     * homework photo.
     */
    private void feedbackHomeworkPhoto() {
        mUploadHomeworkPhotos.clear();
        List<PhotoInfo> datas = mHomeworkPhotoAdapter.getDatas();

        //必须作业拍照
        if (null != mCurrentSelectedItem) {
            if ((mCurrentSelectedItem.is_up() > 0) && mHomeworkPhotoAdapter.empty()) {
                ToastUtil.INSTANCE.toastCS("请先拍下您的作业,帮助老师快速定位问题哦!", false);
                return;
            }
        }

        // The placeholder has no photo and is skipped; a path that appears twice becomes one map
        // key and is uploaded once.
        for (PhotoInfo data : datas) {
            if (data.getPhoto() == null) continue;
            mUploadHomeworkPhotos.put(data.getPhoto(), null);
        }
        //截图一起上传
        if (null!=mCurrentSelectedItem&&mCurrentSelectedItem.is_shot()>0&&null!= FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false)){
            // The screenshot's path is added as one more key, so it is uploaded alongside the
            // homework photos.
            mUploadHomeworkPhotos.put(FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false).getAbsolutePath(),null);
            appendLog("存在截图:"+FeedbackPhotoManager.getInstance().getSnapScreenPhoto(false).getAbsolutePath());
        }

        mCount = mUploadHomeworkPhotos.size();
        mProgress = 0;

        if (mCount == 0) {
            //没有拍照,也是可以提交反馈
            commitFinal("");
            return;
        }

        uploadHomeworkPhotos();
    }


    private void initAnswerPhotoDialog2() {

    }


    /**
     * Shows the existing dialog again when it is hidden instead of creating a second one.
     */
    private void showLoadingDialog(String msg) {
        if (null == mLoadingDialog) {
            mLoadingDialog = DialogFactory.loading2()
                    .message(msg)
                    .show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    private void appendLog(String msg) {
    }

    /**
     * Maps each photo key to null while its upload is pending, then to the returned URL, or to the
     * string "error" on failure.
     */
    private Map<Object, String> mUploadHomeworkPhotos = new HashMap<>();

    /**
     * Starts every upload at once; completions are counted in homeworkPhotoUploaded, in whatever
     * order they arrive.
     */
    private void uploadHomeworkPhotos() {
        showLoadingDialog("请稍后...");
        appendLog("==== 开始上传:size=" + mUploadHomeworkPhotos.size() + " ====");
        for (Map.Entry<Object, String> entry : mUploadHomeworkPhotos.entrySet()) {
            uploadHomeworkPhoto(entry.getKey());
        }
    }

    /**
     * A key that is not a String is counted as a failure at once, so the counter can still reach
     * mCount.
     */
    private void uploadHomeworkPhoto(final Object photo) {
        if (photo instanceof String) {
            String photoPath = (String) photo;
            JavaCallKotlinHttpKt.uploadImageWithFullUrl(this, photoPath, "answer_feedback_v2_homework", new Function1Adapter<String>() {
                @Override
                protected void run(String s) {
                    homeworkPhotoUploaded(photo, s);
                }
            }, new Function1Adapter<String>() {
                @Override
                protected void run(String s) {
                    homeworkPhotoUploaded(photo, "error");
                }
            });
        } else {
            homeworkPhotoUploaded(photo, "error");
        }
    }

    /**
     * When the last upload finishes, the URLs are joined in HashMap iteration order, not capture
     * order: urls a and b give "a|b" or "b|a". A single "error" value cancels the post, and the
     * user has to commit again, which restarts every upload.
     */
    private void homeworkPhotoUploaded(Object photo, String url) {
        mProgress++;
        mUploadHomeworkPhotos.put(photo, url);
        if (mProgress == mCount) {
            appendLog("图片处理完毕!");
            if (!mUploadHomeworkPhotos.containsValue("error")) {
                StringBuffer sb = new StringBuffer("");
                for (String pho : mUploadHomeworkPhotos.values()) {
                    sb.append(pho).append("|");
                }
                //移除末尾的|
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);

                commitFinal(sb.toString());
            } else {
                hideLoadingDialog();
                ToastUtil.INSTANCE.toastCS("部分图片上传失败,请重新开始上传!", false);
            }
        }
    }

    /**
     * Page number mapped to the uploaded URL, with null while pending and "error" on failure; keys
     * stay sorted.
     */
    private SparseArray<String> mUploadAnswerPhotos = new SparseArray<>();

    /**
     * Iterates by index over the keys; each upload records its result under the same key.
     */
    private void uploadAnswerPhotos() {
        showLoadingDialog("请稍后...");

        for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
            int page = mUploadAnswerPhotos.keyAt(i);
            uploadAnswerPhoto(page);
        }
    }

    /**
     * A page with no stored file on disk is counted as a failed upload.
     */
    private void uploadAnswerPhoto(final int page) {
        File file = FeedbackPhotoManager.getInstance().load(mBookId,mBookId2, mTypeId, page, false);
        if (null == file) {
            answerPhotoUploaded(page, "error");
        } else {
            JavaCallKotlinHttpKt.uploadImageWithFullUrl(this, file.getAbsolutePath(), "answer_feedback_v2_answer", new Function1Adapter<String>() {
                @Override
                protected void run(String s) {
                    answerPhotoUploaded(page, s);
                }
            }, new Function1Adapter<String>() {
                @Override
                protected void run(String s) {
                    answerPhotoUploaded(page, "error");
                }
            });
        }
    }

    /**
     * Same join rule as the homework path, but in ascending page order, because SparseArray stores
     * its values sorted by key.
     */
    private void answerPhotoUploaded(int page, String url) {
        mProgress++;
        mUploadAnswerPhotos.put(page, url);
        if (mProgress == mCount) {
            if (mUploadAnswerPhotos.indexOfValue("error") < 0) {
                StringBuffer sb = new StringBuffer("");
                for (int i = 0; i < mUploadAnswerPhotos.size(); i++) {
                    sb.append(mUploadAnswerPhotos.valueAt(i)).append("|");
                }
                //移除末尾的|
                if (sb.length() > 0)
                    sb.setLength(sb.length() - 1);
                commitFinal(sb.toString());
            } else {
                hideLoadingDialog();
                ToastUtil.INSTANCE.toastCS("部分图片上传失败,请重新开始上传!", false);
            }
        }
    }

    /**
     * Builds the text from the chosen item plus the extra question when one is entered: item Wrong
     * answer and question page 12 give "Wrong answer|page 12". Gift type 0 is sent, and item id 0
     * is sent when nothing is selected.
     */
    private void commitFinal(String photoUrl) {
        String item = feedbackItem();
        String q = question();
        if (!TextUtils.isEmpty(q)) {
            item += ("|" + q);
        }
        if (isPigaiFeedbackType()) {
            FeedbackHelper.INSTANCE.postFeedback(this, Integer.toString(mBookId), "", item,
                    mPage, photoUrl, mTypeId, mAnswerUrl, mCurrentSelectedItem==null?0:mCurrentSelectedItem.getId(), score(), 0, nickname(),mAnswerType, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交失败:" + msg, false);
                        }
                    });
        }else {
            FeedbackHelper.INSTANCE.postFeedback(this, Integer.toString(mBookId), "", item,
                    mPage, photoUrl, mTypeId, mAnswerUrl, mCurrentSelectedItem==null?0:mCurrentSelectedItem.getId(), score(), 0, nickname(), new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交成功!", true);
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadingDialog();
                            ToastUtil.INSTANCE.toastCS("提交失败:" + msg, false);
                        }
                    });
        }
    }

    /**
     * Which photo grid is visible, as set by adjustPhotoLayout, decides which upload path is used.
     */
    private void feedback() {
        if (mVB5SeHomeworkPhoto.getVisibility() == View.VISIBLE) {
            feedbackHomeworkPhoto();
            return;
        }

        feedbackAnswerPhoto();
    }

    /**
     * Reads the adapter's own chosen index rather than mCurrentSelectedItem, so it returns an
     * empty string until an item has been chosen.
     */
    private String feedbackItem() {
        if (null != mFeedbackItemAdapter && mFeedbackItemAdapter.checkIndexSafely(mFeedbackItemAdapter.getChoosedItemIndex())) {
            FeedbackItemV2 item = mFeedbackItemAdapter.getItem(mFeedbackItemAdapter.getChoosedItemIndex());
            return item.getItem();
        }
        return "";
    }

    private String question() {
        return mEtB5SAdditional.getText().toString().trim();
    }

    /**
     * Inserts at count - 1, just before the placeholder: with only the placeholder present, the
     * count is 1 and the photo lands at index 0.
     */
    private void onSaveHomeworkPhoto(String filePath) {
        if (null == mHomeworkPhotoAdapter || mHomeworkPhotoAdapter.getItemCount() <= 0) return;
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhoto(filePath);
        mHomeworkPhotoAdapter.insertAndNotify(mHomeworkPhotoAdapter.getItemCount() - 1, photoInfo);
    }

    /**
     * Turns the page set from the dialog into a list sorted with PhotoInfo's natural order, which
     * replaces the answer grid's contents.
     */
    private void onSaveAnswerPhoto(Set<Integer> pages) {
        Logger.d("onSaveAnswerPhoto pages=" + pages);
        List<PhotoInfo> datas = new ArrayList<>();
        for (Integer page : pages) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPage(page);
            datas.add(photoInfo);
        }
        Collections.sort(datas);
        initAnswerPhotoLayout(datas);
    }

    private AnswerPhotoFragmentDialog mAnswerPhotoFragmentDialog;

    /**
     * The dialog is created once and keeps its state between openings; the book info is refreshed
     * on every show, and each commit rebuilds the answer grid.
     */
    private void showAnswerPhotoFragmentDialog() {
        if (null == mAnswerPhotoFragmentDialog) {
            mAnswerPhotoFragmentDialog = new AnswerPhotoFragmentDialog();
            // Given the page the screen was opened for and the number of answer URLs.
            mAnswerPhotoFragmentDialog.page(mPage, mAnswers.size());
            mAnswerPhotoFragmentDialog.setOnCommitListener(new OnRequestListener<Set<Integer>>() {
                @Override
                public void onSuccess(Set<Integer> result) {
                    onSaveAnswerPhoto(result);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        mAnswerPhotoFragmentDialog.setBookInfo(mBookId, mBookId2,mTypeId, mAnswers, mAnswerUrl);
        mAnswerPhotoFragmentDialog.show(getSupportFragmentManager(), "dialog_answer_feedback_answer_photo");

    }

    private void initAnswerPhotoDialog() {
        initAnswerPhotoDialog2();
    }

    /**
     * 添加答案图片!
     */
    private void captureAnswer() {
        showAnswerPhotoFragmentDialog();
    }

    /**
     * Latched by adjustPhotoLayout so that the SnapEvent is posted only once.
     */
    private boolean mSnapScreen = false;

    /**
     * Repeats the startup cleanup so that no photos or screenshot of this book and type outlive
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedbackPhotoManager.getInstance().cleanPhotoState();
        FeedbackPhotoManager.getInstance().cleanPhotos(mBookId, "", mTypeId);
        FeedbackPhotoManager.getInstance().deleteScreenPhoto(false);
    }

    /**
     * Removes the page's saved state and file before removing the grid item, then tells the
     * dialog, so reopening it does not show the deleted page as selected.
     */
    private void deleteAnswer(int pos) {
        if (null != mAnswerPhotoAdapter && mAnswerPhotoAdapter.checkIndexSafely(pos)) {
            PhotoInfo photoInfo = mAnswerPhotoAdapter.getItem(pos);
            FeedbackPhotoManager.getInstance().deletePhotoState(photoInfo.getPage());
            FeedbackPhotoManager.getInstance().delete(mBookId, "", mTypeId, photoInfo.getPage());
            mAnswerPhotoAdapter.deleteAndNotify(pos);
            if (null != mAnswerPhotoFragmentDialog) {
                mAnswerPhotoFragmentDialog.removePage(photoInfo.getPage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the guide overlay is shown, the back key is ignored; otherwise the default back
        // handling runs.
        if (mVGuideContent.getVisibility()==View.VISIBLE) return;
        super.onBackPressed();
    }
}
