/*
 * Shows one homework page image with several aligned overlays, and either lets a user mark it up
 * or lets them review its pigai results. In edit mode the user can mark the page with decals,
 * rectangles and recorded audio and send them as one JSON array. In browse mode it shows results,
 * comments and analysis links, and plays audio comments. initDatas reads the intent and picks the
 * current record and mode, then loadImage fetches the page with Glide. When the image is ready,
 * the PhotoView's scale and display rect are pushed to every overlay before decals, pigai details
 * and all pigai are fetched. The loading dialog is gated by fetchCount, one Handler drives the
 * recording and playback second counters, and the static CURRENT tracks the MediaPlayer state.
 * Committing uploads any audio that has no url yet, then posts everything through commitFinal.
 */
package com.taltetia.common.homework.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FileUploadManager;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.homework.adapter.AudioListAdapter;
import com.taltetia.common.homework.adapter.CommentAdapter;
import com.taltetia.common.homework.adapter.DecalAdapter;
import com.taltetia.common.homework.adapter.HomeworkDetection2PageImageAdapter;
import com.taltetia.common.homework.adapter.MessageListAdapter;
import com.taltetia.common.homework.bean.AudioRecord;
import com.taltetia.common.homework.bean.Decal;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.PostAudio;
import com.taltetia.common.homework.bean.PostDecal;
import com.taltetia.common.homework.bean.PostRectange;
import com.taltetia.common.homework.bean.pigai.Answer;
import com.taltetia.common.homework.bean.pigai.Comment;
import com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.pigai.MessageRecord;
import com.taltetia.common.homework.bean.pigai.PigaiItem;
import com.taltetia.common.homework.bean.pigai.TempPigaiItem;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.PigaiDetailChangedEvent;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.TransparentTransformation;
import com.taltetia.common.homework.widget.AudioRecordLayout;
import com.taltetia.common.homework.widget.DecalLayout;
import com.taltetia.common.homework.widget.DetectionView;
import com.taltetia.common.homework.widget.QuestionViewLayout;
import com.taltetia.common.homework.widget.RectLayout;
import com.taltetia.common.interf.OnRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from getLayoutRes, views are bound in initViewBinder, and initView runs the
 * setup sequence; the class keeps recording, playback and overlay state in fields shared by the
 * callbacks below.
 */
public class HomeworkDetectionEditActivity extends BaseActivityAdapter {
    /**
     * Every view field below is also assigned explicitly in initViewBinder from the same id.
     */
    @BindView(R.id.homework_detection2_edit_iv_back)
    View mVBack;
    @BindView(R.id.homework_detection2_edit_tv_finish)
    View mVFinish;
    @BindView(R.id.homework_detection2_edit_pv)
    PhotoView mPhotoView;
    @BindView(R.id.homework_detection2_edit_dl)
    DecalLayout mDecalLayout;
    @BindView(R.id.homework_detection2_edit_rl)
    RectLayout mRectLayout;
    @BindView(R.id.homework_detection2_edit_dv)
    DetectionView mDetectionView;
    @BindView(R.id.homework_detection2_edit_qvl)
    QuestionViewLayout mQuestionViewLayout;
    @BindView(R.id.homework_detection2_edit_v_action_root)
    View mVActionRoot;
    @BindView(R.id.homework_detection2_edit_v_action_decal)
    View vActionDecal;
    @BindView(R.id.homework_detection2_edit_rv_action_decal)
    RecyclerView mRvActionDecal;
    @BindView(R.id.homework_detection2_edit_v_action_audio)
    View vActionAudio;
    @BindView(R.id.homework_detection2_edit_action_arl_audio)
    AudioRecordLayout mArlActionAudio;
    @BindView(R.id.homework_detection2_edit_v_action_edit)
    View mVActionEdit;
    @BindView(R.id.homework_detection2_edit_action_iv_recal)
    ImageView mIvActionRecal;
    @BindView(R.id.homework_detection2_edit_action_iv_edit)
    ImageView mIvActionEdit;
    @BindView(R.id.homework_detection2_edit_action_iv_audio)
    ImageView mIvActionAudio;
    @BindView(R.id.homework_detection2_edit_ll_action_audio_list)
    View mVActionAudioList;
    @BindView(R.id.homework_detection2_edit_rv_action_audio_list)
    RecyclerView mRvActionAudioList;
    @BindView(R.id.homework_detection2_edit_rv_msgs)
    RecyclerView mRvMessageList;
    @BindView(R.id.homework_detection2_edit_tv_commit)
    View vCommit;
    @BindView(R.id.homework_detection2_edit_v_page_indicator)
    View mVPageIndicator;
    @BindView(R.id.homework_detection2_edit_tv_page_indicator)
    TextView mTvPageIndicator;
    @BindView(R.id.homework_detection2_edit_v_pages)
    View mVPages;
    @BindView(R.id.homework_detection2_edit_iv_pages_close)
    View mVPageClose;
    @BindView(R.id.homework_detection2_edit_tv_pages_count)
    TextView mTvPagesCount;
    @BindView(R.id.homework_detection2_edit_rv_pages)
    RecyclerView mRvPages;
    @BindView(R.id.homework_detection2_edit_iv_answer_control)
    ImageView mIvAnswerControl;
    @BindView(R.id.homework_detection2_edit_pigai_result)
    View mVPigaiResult;
    @BindView(R.id.homework_detection2_edit_pigai_result_tv_right_count)
    TextView mTvPigaiRightCount;
    @BindView(R.id.homework_detection2_edit_pigai_result_tv_wrong_count)
    TextView mTvPigaiWrongCount;

    /**
     * Read from intent extras in initDatas; a mBookId of 0 selects the single-record path, while
     * mTypeId is only forwarded by toAnalysisPage.
     */
    private int mTypeId;
    private int mBookId;
    /**
     * mHomeworkRecords holds the pages that can be switched between, mIndex is the starting page
     * after clamping, and mPos is the raw "pos" extra.
     */
    private List<HomeworkRecord> mHomeworkRecords;
    private int mIndex;
    private int mPos;
    private DecalAdapter mDecalAdapter;

    private MessageListAdapter mMessageListAdapter;
    private Transformation<Bitmap> mRoundedCornersTransformation;
    private Transformation<Bitmap> mTransparentTransformation;

    /**
     * Counts fetchPigaiDetails and fetchAllPigai requests still in flight; the loading dialog is
     * hidden when it drops to zero or below. Example: both requests start so it reaches 2, the
     * first reply brings it to 1 and the dialog stays, the second brings it to 0 and the dialog
     * hides.
     */
    private int fetchCount = 0;
    private AudioListAdapter mAudioListAdapter;
    /**
     * Toggled by onAnswerDisplayStateChanged; when true, initPigaiDetails loads answer images
     * before the answers are drawn.
     */
    private boolean mAnswerIsShowing = false;
    private List<Question> mCurrentQuestions;
    private List<Decal> mDecals;
    private List<Answer> mCurrentAnswers;
    private HomeworkRecord mCurrentHomework;
    /**
     * Number of answers whose image load has finished, successfully or not, in the current batch;
     * answerBitmapFetched compares it to mCurrentAnswers.size().
     */
    private int mCount = 0;
    /**
     * Set by inEditMode and inBrowseMode from the record's can_check; it decides what onRectClick
     * opens and whether initPigaiResult shows the result panel.
     */
    private boolean mEditMode = true;

    /**
     * Uploads still pending in the current commit batch; audioUploadComplete runs when it reaches
     * zero.
     */
    private int mUnUploadAudioCount;
    /**
     * Created once in initComments and reused for every later answer.
     */
    private HomeworkDetectionEditCommentFragmentDialog homeworkDetection2CommentFragmentDialog;
    private Answer mCurrentSelectedAnswer;
    // 批改
    private SparseArray<List<PigaiItem>> pigais = new SparseArray<>();

    //录音 start
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;

    private boolean mStopped = false;
    /**
     * Created during field initialisation on the activity's thread, so both counters run on that
     * thread; the recording counter and the playback counter share it.
     */
    private Handler mHandler = new Handler();
    private int count = 0;
    /**
     * Recording timer: each second it increments count and sends it as a payload to the last audio
     * row, which is the recording in progress, then reposts itself. After three ticks that row
     * receives payload 3. startRecord posts it, while endRecord and onDestroy remove it.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            count++;
            if (mAudioListAdapter != null && mAudioListAdapter.getItemCount() > 0) {
                mAudioListAdapter.notifyItemChanged(mAudioListAdapter.getItemCount() - 1, count);
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Row in the comment list that is playing, or -1 when cleared; progressChanged uses it to
     * address the row.
     */
    private int mCurrentPlayPos;
    private int mCurrentPlayTempPos;
    /**
     * URL of the comment being played; play compares it with a new URL to ignore a repeated
     * request while CURRENT is STARTED.
     */
    private String mCurrentPlayUrl;
    private String mCurrentPlayTempUrl;
    // 播放
    private Runnable mCounter2 = new Runnable() {
        @Override
        public void run() {
            count2++;
            progressChanged(count2);
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Chooses which adapter progressChanged updates: true for the audio list rows, false for the
     * comment rows; play sets it false.
     */
    private boolean mCurrentPlayingTemp = false;
    private int count2 = 0;
    /**
     * Reached when a file finishes. The progress reset must come before clearRecord, because
     * progressChanged needs mCurrentPlayPos to find the row and clearRecord sets it to -1.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.COMPLETED;
            // operation has no case for COMPLETED, so this call leaves the player unchanged.
            HomeworkDetectionEditActivity.this.operation(HomeworkDetectionEditActivity.COMPLETED);
            // 重置播放进度
            progressChanged(-1);
            // 进度条停止计时
            clearCounter();
            clearRecord();
        }
    };
    /**
     * Tears down a failed player; the reset order matches onCompletion so the row is reset before
     * its position is cleared.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // 销毁对象
            HomeworkDetectionEditActivity.this.operation(HomeworkDetectionEditActivity.RELEASE);
            // 重置播放进度
            progressChanged(-1);
            // 进度条停止计时
            clearCounter();
            // 清除音频播放保存列表
            clearRecord();
            // Returning false tells MediaPlayer that the error was not handled here.
            return false;
        }

    };
    /**
     * Playback starts as soon as preparation ends. The timer is reset to 0 and any pending counter
     * callback is removed before posting, so only one ticker runs; the row shows 0 at once and 1
     * after a second.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.PREPARED;
            mp.start();
            HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.STARTED;
            Logger.d("onPrepared");
            count2 = 0;
            clearCounter();
            progressChanged(count2);
            if (mHandler != null) {
                mHandler.postDelayed(mCounter2, 1000);
            }
        }
    };

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.homework_detection2_edit_iv_back);
        mVFinish = findViewById(R.id.homework_detection2_edit_tv_finish);
        mPhotoView = (PhotoView) findViewById(R.id.homework_detection2_edit_pv);
        mDecalLayout = (DecalLayout) findViewById(R.id.homework_detection2_edit_dl);
        mRectLayout = (RectLayout) findViewById(R.id.homework_detection2_edit_rl);
        mDetectionView = (DetectionView) findViewById(R.id.homework_detection2_edit_dv);
        mQuestionViewLayout = (QuestionViewLayout) findViewById(R.id.homework_detection2_edit_qvl);
        mVActionRoot = findViewById(R.id.homework_detection2_edit_v_action_root);
        vActionDecal = findViewById(R.id.homework_detection2_edit_v_action_decal);
        mRvActionDecal = (RecyclerView) findViewById(R.id.homework_detection2_edit_rv_action_decal);
        vActionAudio = findViewById(R.id.homework_detection2_edit_v_action_audio);
        mArlActionAudio = (AudioRecordLayout) findViewById(R.id.homework_detection2_edit_action_arl_audio);
        mVActionEdit = findViewById(R.id.homework_detection2_edit_v_action_edit);
        mIvActionRecal = (ImageView) findViewById(R.id.homework_detection2_edit_action_iv_recal);
        mIvActionEdit = (ImageView) findViewById(R.id.homework_detection2_edit_action_iv_edit);
        mIvActionAudio = (ImageView) findViewById(R.id.homework_detection2_edit_action_iv_audio);
        mVActionAudioList = findViewById(R.id.homework_detection2_edit_ll_action_audio_list);
        mRvActionAudioList = (RecyclerView) findViewById(R.id.homework_detection2_edit_rv_action_audio_list);
        mRvMessageList = (RecyclerView) findViewById(R.id.homework_detection2_edit_rv_msgs);
        vCommit = findViewById(R.id.homework_detection2_edit_tv_commit);
        mVPageIndicator = findViewById(R.id.homework_detection2_edit_v_page_indicator);
        mTvPageIndicator = (TextView) findViewById(R.id.homework_detection2_edit_tv_page_indicator);
        mVPages = findViewById(R.id.homework_detection2_edit_v_pages);
        mVPageClose = findViewById(R.id.homework_detection2_edit_iv_pages_close);
        mTvPagesCount = (TextView) findViewById(R.id.homework_detection2_edit_tv_pages_count);
        mRvPages = (RecyclerView) findViewById(R.id.homework_detection2_edit_rv_pages);
        mIvAnswerControl = (ImageView) findViewById(R.id.homework_detection2_edit_iv_answer_control);
        mVPigaiResult = findViewById(R.id.homework_detection2_edit_pigai_result);
        mTvPigaiRightCount = (TextView) findViewById(R.id.homework_detection2_edit_pigai_result_tv_right_count);
        mTvPigaiWrongCount = (TextView) findViewById(R.id.homework_detection2_edit_pigai_result_tv_wrong_count);
    }

    @Override
    protected void initView() {
        EventBusHelper.register(this);
        initDatas();
        initImmersionBar();
        initBtns();
        initPageLayout();
        initAudioList();
        initPhotoView();
        initAndFetchDatas();
    }

    /**
     * Empties every overlay and the question and detection data, resets the action bar and
     * playback, then starts the image load. It uses the same reset sequence as a page switch in
     * initPageLayout.
     */
    private void initAndFetchDatas() {
        mDecalLayout.clear();
        mRectLayout.clear();
        mQuestionViewLayout.setDatas(null, null);
        mQuestionViewLayout.refresh();
        mDetectionView.setQuestionDatas(null, null);
        mDetectionView.refresh();
        resetAllViews();
        loadData();
    }

    /**
     * With zero or one record both the indicator and the page grid are hidden. Otherwise the
     * indicator shows "index+1 /size", so mIndex 1 of 4 records shows "2 /4", and tapping it opens
     * a three-column grid of pages.
     */
    private void initPageLayout() {
        final List<HomeworkRecord> homeworkRecords = mHomeworkRecords;
        if (ListUtils.isEmpty(homeworkRecords) || homeworkRecords.size() <= 1) {
            mVPageIndicator.setVisibility(View.GONE);
            mVPages.setVisibility(View.GONE);
            return;
        }
        mTvPageIndicator.setText((mIndex + 1) + " /" + homeworkRecords.size());
        // The empty click listener makes the open panel consume taps, so they do not reach the
        // image beneath it.
        mVPages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mVPages.setVisibility(View.GONE);
        mVPageIndicator.setVisibility(View.VISIBLE);
        mVPageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVPages.setVisibility(View.VISIBLE);
            }
        });
        mTvPagesCount.setText("共 " + homeworkRecords.size() + " 页");
        // The adapter starts with mIndex as its selected page.
        final HomeworkDetection2PageImageAdapter adapter = new HomeworkDetection2PageImageAdapter(mIndex);
        adapter.setOnItemClickListener(new OnItemClickListener<HomeworkRecord>() {
            @Override
            public void onItemClick(HomeworkRecord homeworkRecord, int pos) {
                // Selecting the page that is already shown does nothing.
                if (mCurrentHomework == homeworkRecord) return;
                mTvPageIndicator.setText((pos + 1) + " /" + homeworkRecords.size());
                mCurrentHomework = homeworkRecord;
                // The mode is chosen per page from can_check, so switching pages can switch
                // between editing and browsing.
                if (mCurrentHomework.can_check > 0) {
                    inEditMode();
                } else {
                    inBrowseMode();
                }
                // Marks, question data and recordings of the previous page are cleared before
                // loading, so they are neither shown on nor sent with the new page.
                mDecalLayout.clear();
                mRectLayout.clear();
                mQuestionViewLayout.setDatas(null, null);
                mQuestionViewLayout.refresh();
                mDetectionView.setQuestionDatas(null, null);
                mDetectionView.refresh();
                mAudioListAdapter.setDatas(new ArrayList<>());
                mAudioListAdapter.notifyDataSetChanged();
                resetAllViews();
                loadData();
                if (adapter != null)
                    adapter.setSelectedPos(pos);
                mVPages.setVisibility(View.GONE);
            }
        });
        adapter.setDatas(homeworkRecords);
        mRvPages.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPages.setAdapter(adapter);
        mVPageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVPages.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created on first use and reused by loadImage, the two pigai fetches and the answer-image
     * loading.
     */
    AlertDialog mLoading;

    /**
     * The first call builds and shows the dialog; later calls show it again only if it is hidden.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(R.color.pure_white).init();
    }

    /**
     * Wires the back, finish, action, commit and overlay click handlers; each action button goes
     * through startActionCommon, so only one action panel is open at a time.
     */
    private void initBtns() {
        mVBack.setOnClickListener(view -> {
            finish();
        });
        mVFinish.setOnClickListener(view -> {
            finishActions();
        });
        mIvActionRecal.setOnClickListener(view -> {
            startDecal();
        });
        mIvActionEdit.setOnClickListener(view -> {
            startEdit();
        });
        mIvActionAudio.setOnClickListener(view -> {
            checkPermissions();
        });
        vCommit.setOnClickListener(view -> {
            // When FastClickChecker reports a repeated tap within 500 ms, the tap is ignored so
            // commit does not start twice.
            if (FastClickChecker.check(500L)) return;
            commit();
        });
        // Press, release and cancel on the record button map to startRecord, endRecord(false) and
        // cancelRecord; text input does nothing.
        mArlActionAudio.setOnActionListener(new AudioRecordLayout.OnActionListener() {
            @Override
            public void onAudioStart() {
                startRecord();
            }

            @Override
            public void onAudioStop() {
                endRecord(false);
            }

            @Override
            public void onAudioCancel() {
                cancelRecord();
            }

            @Override
            public void onTextInput() {

            }
        });
        mIvAnswerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerDisplayStateChanged();
            }
        });
        // Only Answer items react; the index is forwarded so edit mode can open that question
        // position.
        mQuestionViewLayout.setOnItemClickListener((item, index) -> {
            if (item instanceof Answer) {
                onRectClick((Answer) item, index);
            }
        });
        // Only Question items react, opening the analysis page at that index.
        mDetectionView.setOnItemClickListener((item, index) -> {
            if (item instanceof Question) {
                onJiexiClicked((Question) item, index);
            }
        });
    }

    /**
     * 显示和隐藏答案状态改变时
     */
    public void onAnswerDisplayStateChanged() {
        mAnswerIsShowing = !mAnswerIsShowing;
        mIvAnswerControl.setImageResource(mAnswerIsShowing ? R.drawable.icon_float_answer_hide_56 : R.drawable.icon_float_answer_display_56);
        loadAnswerBitmapBeforeShowing();
        if (mQuestionViewLayout != null) {
            mQuestionViewLayout.showAnswer(mAnswerIsShowing);
            mQuestionViewLayout.invalidate();
        }
    }

    /**
     * 显示答案前加载图片
     */
    private void loadAnswerBitmapBeforeShowing() {
        if (ListUtils.isEmpty(mCurrentAnswers) || allAnserImageDownloaded()) {
            return;
        }
        mCount = 0;
        showLoading();
        for (final Answer answer : mCurrentAnswers) {
            if (answer.imgBitmap != null) {
                ++mCount;
                continue;
            }
            fetchAnswerBitmap(answer);
        }
    }

    /**
     * The two transformations are built once and reused: the transparency one runs first, then
     * rounded corners of 8 dp.
     */
    private void fetchAnswerBitmap(final Answer answer) {
        if (mRoundedCornersTransformation == null) {
            mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8), 1);
        }
        if (mTransparentTransformation == null) {
            mTransparentTransformation = new TransparentTransformation(MyApp.getAppContext());
        }
        // Glide rejects loads for a destroyed activity, so the request is skipped in that case.
        if (Checker.assertActivityDestroyed(this)) return;
        Glide.with(HomeworkDetectionEditActivity.this).asBitmap().load(answer.img).transform(mTransparentTransformation, mRoundedCornersTransformation).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                answer.imgBitmap = resource;
                ++mCount;
                answerBitmapFetched();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed image still counts toward mCount, so the loading dialog does not wait
                // on it.
                ++mCount;
                answerBitmapFetched();
            }
        });
    }

    /**
     * Refreshes and hides the dialog only when every answer in mCurrentAnswers has finished,
     * successfully or not.
     */
    public void answerBitmapFetched() {
        if (Checker.assertActivityDestroyed(this)) return;
        if (mCount == mCurrentAnswers.size()) {
            mQuestionViewLayout.refresh();
            hideLoading();
        }
    }

    /**
     * 判断答案是否全部加载完毕
     *
     * @return
     */
    private boolean allAnserImageDownloaded() {
        if (mCurrentAnswers == null)
            return true;
        for (Answer answer : mCurrentAnswers) {
            if (answer.imgBitmap == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The overlays stay inactive until an action button activates one; the message list, analysis
     * button and result panel are hidden and the action bar is shown.
     */
    private void inEditMode() {
        mEditMode = true;
        mRectLayout.active(false);
        mDecalLayout.active(false);
        mRvMessageList.setVisibility(View.GONE);
        mDetectionView.showAnalysisBtn(false);
        mVPigaiResult.setVisibility(View.GONE);
        mVActionRoot.setVisibility(View.VISIBLE);
    }

    // 接收到批改结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigaiDetailsChanged(PigaiDetailChangedEvent event) {
        if (event.mFixedAnswers != null && event.mFixedAnswers.size() > 0) {
            refreshPigaiDetails(event.mFixedAnswers);
        }
    }

    /**
     * Each answer's x, y, w and h become a RectF of left, top, right and bottom; x=10, y=20, w=30,
     * h=40 gives (10, 20, 40, 60).
     */
    private void refreshPigaiDetails(List<Answer> fixedAnswers) {
        mQuestionViewLayout.setDatas(fixedAnswers, new QuestionViewLayout.RectFConverter<Answer>() {
            @Override
            public RectF convert(Answer answer) {
                return new RectF(answer.x, answer.y, (answer.x + answer.w), (answer.y + answer.h));
            }
        });
    }

    /**
     * Turns off editing: both mark overlays are inactive, the finish button and action bar are
     * hidden, and the message list and the analysis buttons are shown.
     */
    private void inBrowseMode() {
        mEditMode = false;
        mDecalLayout.active(false);
        mRectLayout.active(false);
        mQuestionViewLayout.setVisibility(View.VISIBLE);
        mVFinish.setVisibility(View.INVISIBLE);
        mVActionAudioList.setVisibility(View.GONE);
        mVActionRoot.setVisibility(View.GONE);
        mRvMessageList.setVisibility(View.VISIBLE);
        mDetectionView.showAnalysisBtn(true);// 开始显示解析按钮
    }

    /**
     * Closes the open action panel and replaces the finish button with the commit button.
     */
    private void finishActions() {
        vActionAudio.setVisibility(View.GONE);
        vActionDecal.setVisibility(View.GONE);
        mVFinish.setVisibility(View.INVISIBLE);
        vCommit.setVisibility(View.VISIBLE);
        resetActionBtn();
    }

    /**
     * Restores the unselected icons, hides every action panel and deactivates both overlays. The
     * audio list becomes INVISIBLE, which keeps its space, rather than GONE.
     */
    private void resetActionBtn() {
        mIvActionRecal.setImageResource(R.drawable.icon_sticker_40);
        mIvActionEdit.setImageResource(R.drawable.icon_edit_40);
        mIvActionAudio.setImageResource(R.drawable.icon_language_40);
        vActionAudio.setVisibility(View.GONE);
        vActionDecal.setVisibility(View.GONE);
        mVActionEdit.setVisibility(View.GONE);
        mDecalLayout.active(false);
        mRectLayout.active(false);
        mVActionAudioList.setVisibility(View.INVISIBLE);
    }

    /**
     * Activates the rectangle overlay so that rectangles can be drawn on the page.
     */
    private void startEdit() {
        startActionCommon();
        mIvActionEdit.setImageResource(R.drawable.icon_edit_select_40);
        mVActionEdit.setVisibility(View.VISIBLE);
        mRectLayout.active(true);
    }

    /**
     * The audio panel opens in the same call as the permission request; if recording cannot start,
     * the catch in startRecord shows a toast.
     */
    private void checkPermissions() {
        PermissionManager.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        startAudio();
    }

    private void startAudio() {
        startActionCommon();
        mIvActionAudio.setImageResource(R.drawable.icon_language_select_40);
        vActionAudio.setVisibility(View.VISIBLE);
        mVActionAudioList.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the decal picker and activates the decal overlay, which is where addDecal places the
     * chosen image.
     */
    private void startDecal() {
        startActionCommon();
        mIvActionRecal.setImageResource(R.drawable.icon_sticker_select_40);
        vActionDecal.setVisibility(View.VISIBLE);
        mDecalLayout.active(true);
    }

    /**
     * Hides commit and finish, closes the actions and stops any playback; used before each page
     * load.
     */
    public void resetAllViews() {
        vCommit.setVisibility(View.GONE);
        mVFinish.setVisibility(View.GONE);
        resetActionBtn();
        resetAudio();
    }

    /**
     * Commit is hidden while an action is open and finish is shown to close it; the icon and panel
     * state are reset before the caller selects its own action.
     */
    private void startActionCommon() {
        vCommit.setVisibility(View.GONE);
        mVFinish.setVisibility(View.VISIBLE);
        resetActionBtn();
    }

    /**
     * A book_id of 0 reads one homework_record extra; otherwise the homework_records list is read
     * and pos is clamped to the range [0, size-1]. With 3 records, pos 7 becomes 2 and pos -1
     * becomes 0. With an empty list, mIndex ends at -1 and no current record is set.
     */
    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mPos = getIntent().getIntExtra("pos", 0);
        mHomeworkRecords = new ArrayList<>();
        if (mBookId == 0) {
            HomeworkRecord homeworkRecord = getIntent().getParcelableExtra("homework_record");
            if (homeworkRecord != null) {
                mHomeworkRecords.add(homeworkRecord);
            }
            mCurrentHomework = homeworkRecord;
            // On the single-record path pos is only raised to 0 and is not limited by the list
            // size.
            mIndex = mPos;
            if (mIndex < 0)
                mIndex = 0;
        } else {
            List<HomeworkRecord> homeworkRecords = getIntent().getParcelableArrayListExtra("homework_records");
            if (!ListUtils.isEmpty(homeworkRecords)) {
                mHomeworkRecords.addAll(homeworkRecords);
            }
            mIndex = mPos;
            if (mIndex < 0)
                mIndex = 0;
            else if (mIndex >= mHomeworkRecords.size())
                mIndex = mHomeworkRecords.size() - 1;
            if (mHomeworkRecords.size() > 0)
                mCurrentHomework = mHomeworkRecords.get(mIndex);
        }

        // The mode is applied only when a current record exists.
        if (mCurrentHomework != null) {
            if (mCurrentHomework.can_check > 0) {
                inEditMode();
            } else {
                inBrowseMode();
            }
        }
    }

    /**
     * The first call creates the adapter and a horizontal list; later calls replace its data. Taps
     * on a decal within 200 ms of the previous one are ignored.
     */
    private void initDecails(List<Decal> decals) {
        if (mDecalAdapter == null) {
            mDecalAdapter = new DecalAdapter();
            mDecalAdapter.setDatas(decals);
            mDecalAdapter.setOnItemClickListener(new OnItemClickListener<Decal>() {
                @Override
                public void onItemClick(Decal decal, int pos) {
                    if (FastClickChecker.check(200))
                        return;
                    addDecal(decal);
                }
            });
            mRvActionDecal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvActionDecal.setAdapter(mDecalAdapter);
        } else {
            mDecalAdapter.setDatas(decals);
            mDecalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_detection_edit;
    }

    /**
     * Does nothing without a current record. The other fetches start only after the image is
     * ready, because the overlays need the image's display rect and scale before marks can be
     * positioned.
     */
    private void loadImage() {
        if (mCurrentHomework == null) return;
        showLoading();
        Glide.with(this).load(GlideUrlTransfer.transfer(mCurrentHomework.img)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mPhotoView.setImageDrawable(resource);
                Logger.d("photo width=" + resource.getIntrinsicWidth() + ",height=" + resource.getIntrinsicHeight());
                // getDisplayRect can return null, in which case the overlays keep their previous
                // position.
                RectF rectF = mPhotoView.getDisplayRect();
                Logger.d("onResourceReady displayRect!=null?" + (rectF != null));
                if (rectF != null) {
                    float scale = mPhotoView.getScale();
                    mDecalLayout.scaleChanged(scale);
                    mRectLayout.scaleChanged(scale);
                    mDecalLayout.rectChanged(rectF);
                    mRectLayout.rectChanged(rectF);
                    // initScale is called only here, on the first layout of a page; later zoom and
                    // pan changes only update location and scale.
                    mQuestionViewLayout.initScale(scale);
                    mQuestionViewLayout.setLocation(rectF, scale);
                    mDetectionView.initScale(scale);
                    mDetectionView.setLocation(rectF, scale);
                }
                // The dialog is hidden here, then showLoading is called again by the two pigai
                // fetches below.
                hideLoading();
                fetchDecals();
                fetchPigaiDetails();
                fetchAllPigai();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Logger.d("onLoadFailed");
                hideLoading();
                // On failure the dialog offers a retry that calls loadImage again.
                showLoadFailedDialog();
            }
        });
    }

    private void showLoadFailedDialog() {
        DialogFactory.notice()
                .message("作业加载失败,是否重新加载?")
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        loadImage();
                    }
                })
                .show(this);
    }

    private void loadData() {
        loadImage();
    }

    /**
     * On each zoom or pan the new scale and rect are pushed to the four overlays so the marks stay
     * on the image. On a tap the detection view handles it first, and the question layout is tried
     * only when it returns false.
     */
    private void initPhotoView() {
        mPhotoView.setOnMatrixChangeListener(rect -> {
            if (rect != null) {
                float scale = mPhotoView.getScale();
                mDecalLayout.scaleChanged(scale);
                mRectLayout.scaleChanged(scale);
                mDecalLayout.rectChanged(rect);
                mRectLayout.rectChanged(rect);
                mQuestionViewLayout.setLocation(rect, scale);
                mDetectionView.setLocation(rect, scale);
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhotoView.setOnClickListener(view -> {
            if (!mDetectionView.onClick()) {
                mQuestionViewLayout.onClick();
            }
        });
    }

    /**
     * Loads the decal image as a bitmap and adds it to the decal layout under the decal's id; a
     * failed load adds nothing.
     */
    private void addDecal(Decal decal) {
        Glide.with(HomeworkDetectionEditActivity.this).asBitmap().load(decal.img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> glideAnimation) {
                mDecalLayout.addDecal(decal.id, resource);
            }
        });
    }

    /**
     * On failure nothing changes, so the decal picker keeps any earlier data or stays unset.
     */
    private void fetchDecals() {
        HomeworkRecordHelper.getInstance().fetchDecals(new OnRequestListener<List<Decal>>() {

            @Override
            public void onSuccess(List<Decal> result) {
                initDecails(result);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Both replies call initPigais, so a failure passes null and clears every overlay and comment
     * for this page.
     */
    private void fetchAllPigai() {
        if (mCurrentHomework == null) return;
        ++fetchCount;
        showLoading();
        HomeworkRecordHelper.getInstance().fetchAllPigai(mCurrentHomework.id, new OnRequestListener<List<TempPigaiItem>>() {
            @Override
            public void onSuccess(List<TempPigaiItem> result) {
                initPigais(result);
                --fetchCount;
                if (fetchCount <= 0)
                    hideLoading();
            }

            @Override
            public void onFailure(String error) {
                Logger.d("fetchAllPigai onFailure:" + error);
                initPigais(null);
                --fetchCount;
                if (fetchCount <= 0)
                    hideLoading();
            }
        });
    }

    /**
     * Parses each TempPigaiItem, clears the groups and regroups by type. Each missing group clears
     * its view so that marks of an earlier page do not remain. Example: types [1, 3, 3] show two
     * decals, clear the rectangles and list one comment.
     */
    private void initPigais(List<TempPigaiItem> result) {
        List<PigaiItem> temp = new ArrayList<>();
        if (!ListUtils.isEmpty(result)) {
            PigaiItem item;
            for (TempPigaiItem tempPigaiItem : result) {
                item = tempPigaiItem.parse();
                temp.add(item);
            }
        }
        pigais.clear();
        if (!ListUtils.isEmpty(temp)) {
            List<PigaiItem> cData;
            for (PigaiItem pigaiItem : temp) {
                cData = pigais.get(pigaiItem.type);
                if (cData == null) {
                    cData = new ArrayList<>();
                    pigais.put(pigaiItem.type, cData);
                }
                cData.add(pigaiItem);
            }
        }
        if (pigais.size() > 0) {
            List<PigaiItem> type3 = pigais.get(3);
            if (!ListUtils.isEmpty(type3)) {
                showDecals(type3);
            } else {
                clearDecals();
            }
            List<PigaiItem> type4 = pigais.get(4);
            if (!ListUtils.isEmpty(type4)) {
                showRects(type4);
            } else {
                clearRects();
            }
            // Comments of type 1 are listed before those of type 2.
            List<PigaiItem> comments1 = pigais.get(1);
            List<PigaiItem> comments2 = pigais.get(2);
            List<PigaiItem> allComments = new ArrayList<>();
            if (!ListUtils.isEmpty(comments1))
                allComments.addAll(comments1);
            if (!ListUtils.isEmpty(comments2))
                allComments.addAll(comments2);
            if (!ListUtils.isEmpty(allComments)) {
                showComments(allComments);
            } else {// 清空当前message!!!
                clearComments();
            }
        } else {// 没有批改清空所有
            clearDecals();
            clearRects();
            clearComments();
        }
    }

    /**
     * Copies data and type into Comment objects; the adapter is created once in pigai mode. A null
     * list yields an empty list, but the list is still made visible.
     */
    private void showComments(List<PigaiItem> data) {
        List<Comment> comments = new ArrayList<>();
        if (!ListUtils.isEmpty(data)) {
            Comment comment;
            for (PigaiItem item : data) {
                comment = new Comment();
                comment.data = item.data;
                comment.type = item.type;
                comments.add(comment);
            }
        }
        mRvMessageList.setVisibility(View.VISIBLE);
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter();
            mCommentAdapter.forPigai();
            mCommentAdapter.setOnItemClickListener(new OnItemClickListener<Comment>() {
                @Override
                public void onItemClick(Comment comment, int pos) {
                    // Only comments of type 1 start playback on tap.
                    if (comment.type != 1) return;
                    play(comment, pos);
                }
            });
            mCommentAdapter.setDatas(comments);
            mRvMessageList.setLayoutManager(new LinearLayoutManager(this));
            mRvMessageList.setAdapter(mCommentAdapter);
        } else {
            mCommentAdapter.setDatas(comments);
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passing null makes showComments show an empty list; nothing happens before the adapter
     * exists.
     */
    private void clearComments() {
        if (mCommentAdapter != null)
            showComments(null);
    }

    private void clearDecals() {
        mDecalLayout.clear();
    }

    private void clearRects() {
        mRectLayout.clear();
    }

    private CommentAdapter mCommentAdapter;

    /**
     * An item without data gets a URL built from its tzid, stored back into the item. Each item
     * loads on its own and is placed at its x, y, w and h when its bitmap arrives.
     */
    private void showDecals(final List<PigaiItem> data) {
        for (final PigaiItem pigaiItem : data) {
            if (TextUtils.isEmpty(pigaiItem.data)) {
                pigaiItem.data = "http://images.homework.example/static/image/app/pigai/" + pigaiItem.tzid + ".png";
            }
            Glide.with(this).asBitmap().load(pigaiItem.data).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> glideAnimation) {
                    mDecalLayout.displayDecal(resource, pigaiItem.x, pigaiItem.y, pigaiItem.w, pigaiItem.h);
                }
            });
        }
    }

    /**
     * Draws one rectangle per item at its x, y, w and h.
     */
    private void showRects(List<PigaiItem> data) {
        for (PigaiItem item : data) {
            mRectLayout.displayRect(item.x, item.y, item.w, item.h);
        }
    }

    /**
     * Stores timu and answers for answer display and the analysis page. On failure both layouts
     * are emptied, while mCurrentQuestions and mCurrentAnswers keep their earlier values.
     */
    private void fetchPigaiDetails() {
        if (mCurrentHomework == null) return;
        showLoading();
        ++fetchCount;
        HomeworkRecordHelper.getInstance().fetchPigaiDetails(mCurrentHomework.id, new OnRequestListener<HomeworkPigaiDetail>() {
            @Override
            public void onSuccess(HomeworkPigaiDetail result) {
                mCurrentQuestions = result.timu;
                mCurrentAnswers = result.answers;
                initPigaiDetails(result.answers, result.timu);
                --fetchCount;
                if (fetchCount <= 0)
                    hideLoading();
            }

            @Override
            public void onFailure(String error) {
                initPigaiDetails(null, null);
                --fetchCount;
                if (fetchCount <= 0)
                    hideLoading();
            }
        });
    }

    /**
     * Hidden in edit mode or without answers. Status 0 or below is skipped, 1 counts as right and
     * any other value as wrong. Statuses [0, 1, 2, 1, 3] give 2 right and 2 wrong.
     */
    private void initPigaiResult(List<Answer> answers) {
        if (ListUtils.isEmpty(answers) || mEditMode) {
            mVPigaiResult.setVisibility(View.GONE);
            return;
        }
        mVPigaiResult.setVisibility(View.VISIBLE);
        int wrong = 0, right = 0;
        for (Answer answer : answers) {
            if (answer.status <= 0) continue;
            if (answer.status == 1) {
                ++right;
            } else {
                ++wrong;
            }
        }
        mTvPigaiWrongCount.setText(wrong + "题");
        mTvPigaiRightCount.setText(right + "题");
    }

    /**
     * When answers are already visible their images are fetched first. A null answer list is
     * followed by an explicit invalidate so the emptied layout redraws.
     */
    private void initPigaiDetails(List<Answer> answers, List<Question> timus) {
        if (mAnswerIsShowing)
            loadAnswerBitmapBeforeShowing();
        initPigaiResult(answers);
        mQuestionViewLayout.setDatas(answers, new QuestionViewLayout.RectFConverter<Answer>() {
            @Override
            public RectF convert(Answer answer) {
                return new RectF(answer.x, answer.y, (answer.x + answer.w), (answer.y + answer.h));
            }
        });
        if (answers == null)
            mQuestionViewLayout.invalidate();
        // Question rectangles use the same x, y, w, h to left, top, right, bottom conversion as
        // answers.
        mDetectionView.setQuestionDatas(timus, new DetectionView.RectFConverter<Question>() {
            @Override
            public RectF convert(Question question) {
                return new RectF(question.x, question.y, (question.x + question.w), (question.y + question.h));
            }
        });
        mDetectionView.refresh();
    }

    private void onJiexiClicked(Question question, int pos) {
        toAnalysisPage2(question, pos);
    }

    /**
     * Opens the analysis result page with the book id, type id and question index.
     */
    private void toAnalysisPage(int pos) {
        Intent intent = new Intent(this, HomeworkAnalysisResultActivity.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        intent.putExtra("index", pos);
        startActivity(intent);
    }

    /**
     * Requires a current record and a non-empty question list. The questions are copied into an
     * ArrayList, which putParcelableArrayListExtra requires.
     */
    private void toAnalysisPage2(Question question, int pos) {
        HomeworkRecord homeworkRecord = mCurrentHomework;
        List<Question> questions = mCurrentQuestions;
        if (homeworkRecord != null && !ListUtils.isEmpty(questions)) {
            Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
            intent.putExtra("index", pos);
            intent.putExtra("image", homeworkRecord.img);
            ArrayList<Question> datas = new ArrayList<>();
            if (!ListUtils.isEmpty(questions))
                datas.addAll(questions);
            intent.putParcelableArrayListExtra("questions", datas);
            startActivity(intent);
        }
    }

    /**
     * In edit mode a tapped answer opens the checking page. In browse mode it is remembered, and
     * the comment dialog opens only if it has comments.
     */
    private void onRectClick(Answer answer, int pos) {
        if (mEditMode) {
            toPigaiPage(answer, pos);
            return;
        }
        mCurrentSelectedAnswer = answer;
        if (answer == null || ListUtils.isEmpty(answer.comments)) {
            return;
        }
        initComments(answer);
    }

    /**
     * The dialog is built once and reused with the new answer. When it starts its own audio, this
     * activity's playback is stopped so only one source plays.
     */
    private void initComments(Answer answer) {
        if (homeworkDetection2CommentFragmentDialog == null) {
            homeworkDetection2CommentFragmentDialog = new HomeworkDetectionEditCommentFragmentDialog();
            homeworkDetection2CommentFragmentDialog.setOnItemClickListener(new HomeworkDetectionEditCommentFragmentDialog.OnActionListener() {

                @Override
                public void onAudioStart(Comment data) {
                    // 重置音频图标
                    resetAudio();
                }

                @Override
                public void onAudioEnd() {
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        homeworkDetection2CommentFragmentDialog.setCurrentAnswer(answer);
        homeworkDetection2CommentFragmentDialog.show(getSupportFragmentManager(), "dialog_homework_detection_edit_comment");
    }

    /**
     * Release, stop the timer, reset the row and then clear the record; the row must be reset
     * before clearRecord removes its position.
     */
    public void resetAudio() {
        interruptPlaying();
        clearCounter();
        progressChanged(-1);
        clearRecord();
    }

    /**
     * Opens the checking page with the image id, image URL and the tapped position.
     */
    private void toPigaiPage(Answer answer, int pos) {
        HomeworkRecord homeworkRecord = mCurrentHomework;
        if (homeworkRecord != null) {
            Intent intent = new Intent(this, CheckQuestionActivity.class);
            intent.putExtra("imgId", homeworkRecord.id);
            intent.putExtra("img", homeworkRecord.img);
            intent.putExtra("pos", pos);
            startActivity(intent);
        }
    }

    /**
     * The first call creates the adapter in show mode; later calls replace its data.
     */
    private void initMessages(List<MessageRecord> messageRecords) {
        if (mMessageListAdapter == null) {
            mMessageListAdapter = new MessageListAdapter();
            mMessageListAdapter.showMode();
            mMessageListAdapter.setDatas(messageRecords);
            mRvMessageList.setLayoutManager(new LinearLayoutManager(this));
            mRvMessageList.setAdapter(mMessageListAdapter);
        } else {
            mMessageListAdapter.setDatas(messageRecords);
            mMessageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new file and a placeholder row of length 0 come first so the timer has a row to update.
     * The first tick is posted one second after recording starts. On failure mStopped is set and a
     * toast is shown.
     */
    private void startRecord() {
        setFileNameAndPath();
        addAudio();
        try {
            initAudioRecorder();
            mRecorder.prepare();
            mRecorder.start();
            mStopped = false;
            if (mHandler != null)
                mHandler.postDelayed(mCounter, 1000);
        } catch (Throwable t) {
            mStopped = true;
            Logger.d("startRecord error:" + ExceptionUtil.getMessageFromExceptionSafely(t));
            ToastUtil.toastCS("录音出现异常!", false);
        }
    }

    /**
     * Stops without the length check, then deletes the file and removes the last row, which is the
     * row added for this recording.
     */
    private void cancelRecord() {
        endRecord(true);
        FileUtils.delete(mFilePath);
        if (mAudioListAdapter != null && mAudioListAdapter.getItemCount() > 0) {
            int lastIndex = mAudioListAdapter.getItemCount() - 1;
            mAudioListAdapter.deleteAndNotify(lastIndex);
        }
    }

    /**
     * Stop and release are in separate try blocks, so a stop that throws still lets the recorder
     * be released. With cancelled false the length decides the result.
     */
    private void endRecord(boolean cancelled) {
        mStopped = true;
        try {
            mRecorder.stop();
        } catch (Throwable e) {
        }
        try {
            mRecorder.release();
        } catch (Throwable e) {
        }
        if (mHandler != null) mHandler.removeCallbacks(mCounter);
        mRecorder = null;
        if (cancelled) return;
        if (mAudioListAdapter != null && mAudioListAdapter.getItemCount() > 0) {
            // count stays 0 when recording ends before the first one-second tick. Example:
            // releasing after 0.8 s leaves count 0, so the file and its row are removed and a
            // toast is shown.
            if (count > 0) {
                mAudioListAdapter.notifyItemChanged(mAudioListAdapter.getItemCount() - 1, true);
            } else {
                FileUtils.delete(mFilePath);
                mAudioListAdapter.deleteAndNotify(mAudioListAdapter.getItemCount() - 1);
                ToastUtil.toastCS("录音时间过短!", false);
            }
        }
    }

    /**
     * Records mono audio from the microphone in the AMR-WB format and encoder. The output format
     * is set before the output file and the encoder, the order MediaRecorder requires.
     */
    private void initAudioRecorder() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        mRecorder.setAudioChannels(1);
        mRecorder.setAudioSamplingRate(44100);
        mRecorder.setAudioEncodingBitRate(96000);
    }

    /**
     * Files go in a folder under the cache dir, named by the current time in milliseconds with an
     * .amr suffix. The file is created in advance and creation errors are ignored.
     */
    public void setFileNameAndPath() {
        File cache = getCacheDir();
        mFileName = System.currentTimeMillis() + ".amr";
        File folder = new File(cache, "HomeworkDetectionAudio");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File audioFile = new File(folder, mFileName);
        if (!audioFile.exists()) {
            try {
                audioFile.createNewFile();
            } catch (Exception e) {
            }
        }

        mFilePath = audioFile.getAbsolutePath();
    }

    /**
     * The delete icon on a row removes it and its file at once through deleteAudio.
     */
    private void initAudioList() {
        mAudioListAdapter = new AudioListAdapter();
        mAudioListAdapter.setDatas(new ArrayList<>());
        mAudioListAdapter.addOnSubViewClickListener(R.id.item_rv_homework_detection2_audio_record_iv_delete, new OnItemClickListener<AudioRecord>() {
            @Override
            public void onItemClick(final AudioRecord audioRecord, final int pos) {
                deleteAudio(audioRecord, pos);
            }
        });
        mRvActionAudioList.setLayoutManager(new LinearLayoutManager(this));
        mRvActionAudioList.setAdapter(mAudioListAdapter);
    }

    /**
     * Asks for confirmation, then calls deleteAudio with the same record and position.
     */
    private void showDeleteMessageDialog(final AudioRecord audioRecord, final int pos) {
        DialogFactory.remedialSpecil2()
                .title("确定删除这条讲解吗？")
                .roundedRadius(16)
                .right("删除", new Runnable() {
                    @Override
                    public void run() {
                        deleteAudio(audioRecord, pos);
                    }
                })
                .show(this);
    }

    /**
     * The position is checked first so that a stale index does nothing; the row is removed, then
     * the file.
     */
    private void deleteAudio(AudioRecord audioRecord, int pos) {
        if (mAudioListAdapter != null && mAudioListAdapter.checkIndexSafely(pos)) {
            mAudioListAdapter.deleteAndNotify(pos);
            FileUtils.delete(audioRecord.path);
        }
    }

    /**
     * Resets count so the timer of this recording starts from zero. The new record has no url, so
     * commit will upload it.
     */
    private void addAudio() {
        count = 0;
        AudioRecord audioRecord = new AudioRecord();
        audioRecord.path = mFilePath;
        audioRecord.length = 0;
        mAudioListAdapter.appendAndNotify(audioRecord);
    }

    /**
     * A record with an empty or null url has not been uploaded yet.
     */
    private List<AudioRecord> unUploadAudio() {
        List<AudioRecord> audios = mAudioListAdapter.getDatas();
        List<AudioRecord> unUploads = new ArrayList<>();
        for (AudioRecord audioRecord : audios) {
            if (TextUtils.isEmpty(audioRecord.url)) {
                unUploads.add(audioRecord);
            }
        }
        return unUploads;
    }

    /**
     * The counter is set to the full batch size before the first upload starts, so completions
     * cannot reach zero early. Example: 3 pending records start at 3, and the third completion
     * calls audioUploadComplete.
     */
    private void startUploadAudio() {
        mUnUploadAudioCount = 0;
        List<AudioRecord> unUploads = unUploadAudio();
        if (unUploads.size() > 0) {
            mUnUploadAudioCount = unUploads.size();
            for (final AudioRecord audioRecord : unUploads) {
                if (TextUtils.isEmpty(audioRecord.url)) {// 过滤已经上传的
                    uploadAudio(audioRecord);
                }
            }
        } else {
            audioUploadComplete();
        }
    }

    /**
     * Checks again: if any record still has no url, a toast is shown and nothing is sent. Tapping
     * commit again uploads only those records.
     */
    private void audioUploadComplete() {
        List<AudioRecord> unUploads = unUploadAudio();
        if (unUploads.size() > 0)
            ToastUtil.toastCS("部分录音上传失败,请重新上传!", false);
        else
            commitFinal();
    }

    /**
     * A failure reports a null url, so the batch counter still goes down and the batch can finish.
     */
    private void uploadAudio(final AudioRecord audioRecord) {
        FileUploadManager.uploadFile(new File(audioRecord.path), System.currentTimeMillis() + ".amr", new FileUploadManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                audioUploadSuccess(audioRecord, url);
            }

            @Override
            public void onFailure(Throwable errorMessage) {
                audioUploadSuccess(audioRecord, null);
            }
        });
    }

    /**
     * 单条录音上传结束(成功或失败)
     *
     * @param audioRecord
     */
    private void audioUploadSuccess(AudioRecord audioRecord, String url) {
        if (mUnUploadAudioCount > 0)
            --mUnUploadAudioCount;
        if (url != null)
            audioRecord.url = url;
        if (mUnUploadAudioCount <= 0) {
            audioUploadComplete();
        }
    }

    /**
     * With no recordings the marks are posted directly; otherwise the audio uploads come first.
     */
    private void commit() {
        if (mAudioListAdapter.getItemCount() > 0) {
            startUploadAudio();
        } else {
            commitFinal();
        }
    }

    /**
     * Builds one JSON array from audio entries, then decals, then rectangles, each serialised by
     * Gson followed by a comma.
     */
    private void commitFinal() {
        List<AudioRecord> audios = mAudioListAdapter.getDatas();
        StringBuffer json = new StringBuffer();
        json.append("[");
        if (!audios.isEmpty()) {
            PostAudio audioJson = new PostAudio();
            for (AudioRecord audio : audios) {
                // One PostAudio is reused because each value is serialised immediately after it is
                // set.
                audioJson.data = audio.url;
                String tempJson = HttpManagerNew.getInstance().getGson().toJson(audioJson);
                json.append(tempJson).append(",");
            }
        }
        List<PostDecal> decals = mDecalLayout.getDecals();
        if (decals.size() > 0) {
            for (PostDecal decal : decals) {
                json.append(HttpManagerNew.getInstance().getGson().toJson(decal)).append(",");
            }
        }
        List<PostRectange> rects = mRectLayout.getRects();
        if (rects.size() > 0) {
            for (PostRectange rect : rects) {
                json.append(HttpManagerNew.getInstance().getGson().toJson(rect)).append(",");
            }
        }
        // 去掉末尾多余的逗号
        if (json.charAt(json.length() - 1) == ',')
            json.setLength(json.length() - 1);
        json.append("]");
        // Without a current record nothing is posted; on success a toast is shown and the activity
        // closes.
        if (mCurrentHomework == null) return;
        HomeworkRecordHelper.getInstance().savePigais(mCurrentHomework.id, json.toString(), new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.toastCS("发送成功!", true);
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("发送失败:" + error, false);
            }
        });
    }

    /**
     * An open page grid is closed first; only the next back press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (mVPages.getVisibility() == View.VISIBLE) {
            mVPages.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Unregisters from the event bus, removes both timers and releases the player and the recorder
     * so none of them outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacks(mCounter);
            mHandler.removeCallbacks(mCounter2);
        }
        operation(HomeworkDetectionEditActivity.RELEASE);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Removes only the playback timer; the recording timer is removed in endRecord.
     */
    public void clearCounter() {
        if (mHandler != null)
            mHandler.removeCallbacks(mCounter2);
    }

    // 播放

    public void play(Comment data, int pos) {
        String url = data != null ? data.data : null;
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            mCurrentPlayUrl = url;
            mCurrentPlayPos = pos;
            clearRecord();
            ToastUtil.toast("音频文件地址不存在!");
        } else if (CURRENT == HomeworkDetectionEditActivity.STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
        } else {
            mCurrentPlayingTemp = false;
            // 销毁复用它,如果mp存在
            if (mMediaPlayer != null) {
                operation(HomeworkDetectionEditActivity.RELEASE);
            }
            preInit();
            mMediaPlayer.setLooping(false);
            try {
                HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.INITIALZED;
                // If setDataSource fails, the player is left without a source and the prepareAsync
                // exception below falls into the catch block.
                mMediaPlayer.setDataSource(url);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The URL and position are stored before preparing, so the progress updates from
            // onPrepared reach the right row.
            mCurrentPlayUrl = url;
            mCurrentPlayPos = pos;
            HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.PREPARING;
            try {
                mMediaPlayer.prepareAsync();
            } catch (Throwable e) {
                ToastUtil.toast("操作失败!");
                // 错误
                HomeworkDetectionEditActivity.this.operation(HomeworkDetectionEditActivity.RELEASE);
                // 清除音频播放保存列表
                clearRecord();
            }
        }
    }

    /**
     * Clears both the comment and the audio-list play targets; progressChanged then finds no valid
     * index and does nothing.
     */
    public void clearRecord() {
        mCurrentPlayUrl = null;
        mCurrentPlayPos = -1;
        mCurrentPlayTempUrl = null;
        mCurrentPlayTempPos = -1;
    }

    /**
     * Audio-list rows get a mm:ss string and comment rows get the raw seconds; a negative value
     * sends payload true, which resets the row. The index check makes a cleared position of -1 do
     * nothing.
     */
    public void progressChanged(int pro) {
        if (mCurrentPlayingTemp) {
            if (mAudioListAdapter != null && mAudioListAdapter.checkIndexSafely(mCurrentPlayTempPos)) {
                if (pro >= 0) {
                    int min = pro / 60;
                    int sec = pro % 60;
                    // 75 seconds gives min 1 and sec 15, shown as "01:15"; 605 seconds gives
                    // "10:05".
                    String audioTime = (min >= 10 ? min : ("0" + min)) + ":" + ((sec >= 10 ? sec : "0" + sec));
                    mAudioListAdapter.notifyItemChanged(mCurrentPlayTempPos, audioTime);
                } else {
                    mAudioListAdapter.notifyItemChanged(mCurrentPlayTempPos, true);
                }
            }
        } else {
            if (mCommentAdapter != null && mCommentAdapter.checkIndexSafely(mCurrentPlayPos)) {
                if (pro >= 0) {
                    mCommentAdapter.notifyItemChanged(mCurrentPlayPos, pro);
                } else {
                    mCommentAdapter.notifyItemChanged(mCurrentPlayPos, true);
                }
            }
        }
    }

    /**
     * State codes for the MediaPlayer life cycle, kept in CURRENT and checked by operation and
     * play.
     */
    private static final int IDLE = 0x00;
    private static final int INITIALZED = 0x01;
    private static final int PREPARED = 0x02;
    private static final int STARTED = 0x03;
    private static final int COMPLETED = 0x04;
    private static final int PREPARING = 0x05;
    private static final int STOP = 0x06;
    private static final int PAUSE = 0x07;
    private static final int ERROR = 0x08;
    private static final int RELEASE = 0x09;
    /**
     * Static, so the state is shared by every instance of this activity; -1 means no player has
     * been created yet.
     */
    private static int CURRENT = -1;
    private MediaPlayer mMediaPlayer;

    /**
     * 预初始化
     */
    private void preInit() {
        Logger.d("preInit");
        mMediaPlayer = new MediaPlayer();
        HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.IDLE;
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        mMediaPlayer.setOnPreparedListener(onPreparedListener);
    }

    /**
     * Exceptions from the release are swallowed so the row reset still runs.
     */
    private void interruptPlaying() {
        try {
            operation(HomeworkDetectionEditActivity.RELEASE);
        } catch (Throwable e) {
        }
        progressChanged(-1);
        Logger.d("interruptPlaying");
    }

    /**
     * Drives mMediaPlayer from the requested code and keeps CURRENT in step; values without a
     * case, such as COMPLETED, change nothing.
     */
    private void operation(int operation) {
        switch (operation) {
            case HomeworkDetectionEditActivity.IDLE:
                // 进入空闲状态
                HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.IDLE;
                break;
            // Stops only from STARTED, PAUSE, PREPARED or COMPLETED, the states MediaPlayer allows
            // stop from, and a second STOP is ignored.
            case HomeworkDetectionEditActivity.STOP:
                if (HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.STOP)
                    return;
                if (mMediaPlayer == null) {
                    return;
                }
                if (HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.STARTED
                        || HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.PAUSE
                        || HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.PREPARED
                        || HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.COMPLETED) {
                    // 停止,可以重播
                    mMediaPlayer.stop();
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.STOP;
                }
                break;
            // Pauses only while playing, or when completed while looping.
            case HomeworkDetectionEditActivity.PAUSE:
                if (HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.PAUSE)
                    return;
                if (mMediaPlayer == null) {
                    return;
                }
                if (HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.STARTED
                        || (mMediaPlayer.isLooping() && HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.COMPLETED)) {
                    mMediaPlayer.pause();
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.PAUSE;
                }
                break;
            // Resumes from PAUSE; from STOP the player must be prepared again, and onPrepared then
            // starts it.
            case HomeworkDetectionEditActivity.STARTED:
                if (HomeworkDetectionEditActivity.CURRENT == HomeworkDetectionEditActivity.PAUSE) {
                    mMediaPlayer.start();
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.STARTED;
                } else if (CURRENT == HomeworkDetectionEditActivity.STOP) {
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            // Replaces the player with a fresh one on the same URL and prepares it again, so
            // playback retries from the beginning.
            case HomeworkDetectionEditActivity.ERROR:
                if (mMediaPlayer != null) {
                    mMediaPlayer.reset();
                    operation(HomeworkDetectionEditActivity.IDLE);
                    mMediaPlayer.release();
                    preInit();
                    mMediaPlayer.setLooping(false);
                    try {
                        HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.INITIALZED;
                        mMediaPlayer.setDataSource(mCurrentPlayUrl);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            // Reset is called before release; clearing the field lets play and onDestroy see that
            // no player exists.
            case HomeworkDetectionEditActivity.RELEASE:
                if (mMediaPlayer != null) {
                    HomeworkDetectionEditActivity.CURRENT = HomeworkDetectionEditActivity.RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
        }
    }
}
