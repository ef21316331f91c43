/*
 * Shows a swipeable set of homework question pages, built from a Position list passed in the
 * Intent, with a toolbar, an optional message box and optional rating and wrong-question buttons.
 * initView reads the Intent first and then builds the toolbar, pager, input box and rating
 * buttons, because each of those steps branches on the extras it stored. Swiping updates
 * mCurrentPage and mCurrentCuotiId, which the send, rate and add-to-wrong-questions actions read
 * at tap time. Network calls run on the io scheduler and report back on the main thread, where
 * dialogs and toasts are handled. Pages with messages are announced through EventBus, and
 * onDestroy posts a final refresh event.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.HomeworkQuestionDetailFragmentPagerAdater;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.CuotiJiexiBean;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.AnalysisInfo;
import com.fenledex.jj.event.RefreshHomeworkEvent;
import com.fenledex.jj.fragment.HomeworkQuestionDetailFragment;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.base.utils.Subscriber;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业题目详情资析（私信）页面
 */
public class HomeworkQuestionDetailActivity extends BaseActivityAdapter {
    @BindView(R.id.question_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.question_detail_toolbar_title)
    TextView mTitile;
    @BindView(R.id.homework_question_detail_vp)
    LazyViewPager mViewPager;
    @BindView(R.id.pigai_chat_et_content)
    EditText mEtMessage;
    @BindView(R.id.pigai_chat_tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.toolbar_add_wrong_question)
    TextView mTvAddWrongQuestion;
    @BindView(R.id.homework_question_detail_civ_qq)
    CircleImageView mCivQQ;
    @BindView(R.id.homework_question_detail_ll_mark_analysis)
    LinearLayout mLlMarkAnalysis;
    @BindView(R.id.homework_question_detail_tv_analysis_is_good)
    TextView mTvAnalysisIsGood;
    @BindView(R.id.homework_question_detail_tv_analysis_is_terrible)
    TextView mTvAnalysisIsTerrible;
    /**
     * Input method service fetched in initData and used to show and hide the keyboard for
     * mEtMessage.
     */
    private InputMethodManager imm;
    /**
     * True after showSoftInput and false after hideSoftInput.
     */
    private boolean immFlag;
    private HomeworkQuestionDetailFragmentPagerAdater mFragmentAdapter;
    /**
     * One Position per pager page, from the "POSITIONS" extra; it may be null when the extra is
     * absent, which the size checks below allow for.
     */
    private ArrayList<Position> mPositions;
    public static final String PAGE_FROM = "SOURCE"; // 1 问题 0 作业
    /**
     * mPageFrom value for the question page; 0 selects the follow-up message request in
     * sendMessage.
     */
    public static final int FROM_QUIZ = 1;
    private CuotiJiexiBean mCuotiJiexi;
    /**
     * Read from "PI_GAI_STATUS" with default 3; the value 4 hides the message input.
     */
    private int mPigaiStatus;
    /**
     * 默认从第一页开始显示
     */
    private int mPosition = 0;
    /**有页面的消息数大于0时置为true，退出时通知作业页面刷新*/
    private boolean mNeedRefreshHomeworkPage = false;
    /**
     * Question id from the Intent, used only for the first status call in initToolbar.
     * mCurrentCuotiId starts equal to it and takes the selected page's id on each swipe.
     */
    private String mCuoTiId;
    private String mCurrentCuotiId;
    /**
     * Index of the selected page, read by the quiz branch of sendMessage.
     */
    private int mCurrentPage = 0;
    public int mPageFrom = 0;
    /**
     * Any value above 0 hides the message input. The value 2 enables the standard-analysis title,
     * the add-to-wrong-questions button, the chat icon and the rating bar check on open.
     */
    public int STANDARD_ANSWER = 0;
    private ProgressDialog progressDialog;
    /**
     * The single dialog reused by showProgressDialog and dismissDialog while a message is being
     * sent.
     */
    private ProgressDialog postProgressDialog;
    /**
     * 错题收藏状态，key为错题id
     */
    Map<String, Boolean> mCuotiStatus = new LinkedHashMap<>();
    /**
     * Read from the Intent and only passed on to the pager adapter.
     */
    private boolean YUE_ZUOYE;

    @Override
    protected void initViewBinder() {
        // Assigns each view field by id, using the same ids named in the @BindView annotations
        // above.
        mToolbar = (Toolbar) findViewById(R.id.question_detail_toolbar);
        mTitile = (TextView) findViewById(R.id.question_detail_toolbar_title);
        mViewPager = (LazyViewPager) findViewById(R.id.homework_question_detail_vp);
        mEtMessage = (EditText) findViewById(R.id.pigai_chat_et_content);
        mTvSend = (TextView) findViewById(R.id.pigai_chat_tv_send);
        mLlInput = (LinearLayout) findViewById(R.id.ll_input);
        mTvAddWrongQuestion = (TextView) findViewById(R.id.toolbar_add_wrong_question);
        mCivQQ = (CircleImageView) findViewById(R.id.homework_question_detail_civ_qq);
        mLlMarkAnalysis = (LinearLayout) findViewById(R.id.homework_question_detail_ll_mark_analysis);
        mTvAnalysisIsGood = (TextView) findViewById(R.id.homework_question_detail_tv_analysis_is_good);
        mTvAnalysisIsTerrible = (TextView) findViewById(R.id.homework_question_detail_tv_analysis_is_terrible);
    }

    @Override
    protected void initView() {
        // initData must run first, because initViews branches on mPageFrom, STANDARD_ANSWER and
        // mPigaiStatus and hands mPositions to the adapter.
        initData();
        initViews();
    }


    @Override
    protected void onDestroy() {
        // Checks the page at the starting index mPosition, not the currently selected page. For
        // example, if the page opened at index 2 and its Position has msgCount 3, an event for
        // that Position is posted and the flag is set.
        if (mPositions != null) {
            if (mPositions.size() > mPosition && mPositions.get(mPosition).getMsgCount() > 0) {
                if (!mNeedRefreshHomeworkPage) mNeedRefreshHomeworkPage = true;
                EventBus.getDefault().post(new RefreshHomeworkEvent(mPositions.get(mPosition)));
            }
        }
        // When any visited page had messages, one more event with a null Position and flag true is
        // posted.
        if (mNeedRefreshHomeworkPage) {
            RefreshHomeworkEvent event = new RefreshHomeworkEvent(null);
            event.setFlag(true);
            EventBus.getDefault().post(event);
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both ids start from the same extra; only mCurrentCuotiId later follows the selected
            // page.
            mCurrentCuotiId = mCuoTiId = intent.getStringExtra("CUOTIID");
            // Missing extras fall back to defaults: status 3, index 0, source 0, STANDARD_ANSWER 0
            // and YUE_ZUOYE false.
            mPigaiStatus = intent.getIntExtra("PI_GAI_STATUS", 3);
            mPositions = intent.getParcelableArrayListExtra("POSITIONS");
            mPosition = intent.getIntExtra("POSITION", 0);
            mPageFrom = intent.getIntExtra(PAGE_FROM, 0);
            STANDARD_ANSWER = intent.getIntExtra("STANDARD_ANSWER", 0);
            YUE_ZUOYE = intent.getBooleanExtra("YUE_ZUOYE", false);
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {
        initToolbar();
        initViewPager();
        initEdit();
        initMarkAnalysisBtn();
        // The rating bar is checked on open only in standard-analysis mode, using the id from the
        // Intent. In other modes its visibility is first changed by onPageSelected.
        if (STANDARD_ANSWER == 2) showOrHideMarkAnalysisBtn();
    }


    private void initViewPager() {
        // The settings are applied before setAdapter, so the adapter already holds them when the
        // pager asks it for pages.
        mFragmentAdapter = new HomeworkQuestionDetailFragmentPagerAdater(getSupportFragmentManager(), mPositions);
        mFragmentAdapter.setPigaiStatus(mPigaiStatus);
        mFragmentAdapter.setPageFrom(mPageFrom);
        mFragmentAdapter.setStandardAnswer(STANDARD_ANSWER);
        mFragmentAdapter.setYUE_ZUOYE(YUE_ZUOYE);
        // The listener is added before setAdapter and setCurrentItem, so a selection caused by
        // moving to mPosition also reaches it.
        mViewPager.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // A null list or an index past its end leaves the current id and the buttons
                // unchanged.
                if (mPositions != null && mPositions.size() > position) {
                    //  当前页有消息时，通知作业页面刷新
                    if (mPositions.get(position).getMsgCount() > 0) {
                        if (!mNeedRefreshHomeworkPage) mNeedRefreshHomeworkPage = true;
                        EventBus.getDefault().post(new RefreshHomeworkEvent(mPositions.get(position)));
                        Logger.d("通知" + position + "页面刷新：id=" + mPositions.get(position).getId());
                    }
                    // The selected page's id becomes the target for rating, for adding to wrong
                    // questions and for the rating bar's saved-state lookup.
                    Position position1 = mPositions.get(position);
                    mCurrentCuotiId = position1.getId();
                    if (STANDARD_ANSWER == 2) {
                        requestWrongquestionStatus(mCurrentCuotiId);
                    }
                    /*根据当前题目是否已评价，显示或隐藏评价按钮*/
                    showOrHideMarkAnalysisBtn();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(mFragmentAdapter);
        // Opens at the index passed in "POSITION", default 0.
        mViewPager.setCurrentItem(mPosition);
    }


    private void initEdit() {
        // The input bar is removed for status 4 or for any standard-answer mode; otherwise the
        // send button and tap-to-type behaviour are wired up.
        if (mPigaiStatus == 4 || STANDARD_ANSWER > 0) {
            mLlInput.setVisibility(View.GONE);
        } else {
            mTvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so a message of only spaces counts as empty and is not
                    // sent.
                    String s = mEtMessage.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.toast("内容不能为空!");
                    } else {
                        sendMessage(s);
                        hideSoftInput();
                    }
                }
            });
            // The field starts unfocusable so that opening the page does not raise the keyboard.
            // The click handler below makes it focusable and forces the keyboard up on the first
            // tap.
            mEtMessage.setFocusable(false);
            mEtMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtMessage.setFocusable(true);
                    mEtMessage.setFocusableInTouchMode(true);
                    mEtMessage.requestFocus();
                    mEtMessage.findFocus();
                    imm.showSoftInput(mEtMessage, InputMethodManager.SHOW_FORCED);
                }
            });
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();
            int[] location = new int[]{0, 0};
            // Window bounds of the input bar; a down event outside them hides the keyboard. For
            // example, a bar at top 1800 with height 120 gives bottom 1920, so a touch at y 1000
            // hides it. The strict comparisons treat a touch on the exact edge as outside.
            mLlInput.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + mLlInput.getHeight();
            int right = left + mLlInput.getWidth();
            if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                hideSoftInput();
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    private void initMarkAnalysisBtn() {
        mTvAnalysisIsGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAnalysis(true);
            }
        });
        mTvAnalysisIsTerrible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAnalysis(false);
            }
        });
    }

    /**
     * Hides the rating bar when the flag saved for mCurrentCuotiId in the "file_mark_analysis"
     * preferences is true, and shows it otherwise. An id that was never rated reads the default
     * false, so the bar is shown.
     */
    private void showOrHideMarkAnalysisBtn() {
        if (mViewPager == null) return;
        // The current item plus one is below 1 only for a negative index, and then nothing
        // changes.
        int pagePosition = mViewPager.getCurrentItem() + 1;
        if (pagePosition < 1) return;
        String cuotiId = mCurrentCuotiId;
        Object o = SpUtil.get(MyApp.getAppContext(), cuotiId, false, "file_mark_analysis");
        boolean isMarked = (boolean) o;
        if (isMarked) {
            mLlMarkAnalysis.setVisibility(View.GONE);
        } else {
            mLlMarkAnalysis.setVisibility(View.VISIBLE);
        }
    }

    private void markAnalysis(boolean isGood) {
        // The loading dialog stays up until the request ends, and its cancel action is empty.
        AlertDialog loading = DialogFactory.loading()
                .whenCancel(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).message("评价中...")
                .show(this);
        // A good rating is sent as 2 and a terrible one as 1.
        int mark = isGood ? 2 : 1;
        // The id is captured now, so a swipe during the request does not change which question is
        // saved as rated.
        String ratedId = mCurrentCuotiId;
        HttpManagerNew.getInstance().getHttpService()
                .markAnalysis(ratedId, mark)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("评价失败:" + e.getMessage());
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }

                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("评价成功");
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        //评价后，不能再评价
                        String cuotiId = ratedId;
                        // Saving true under the rated id makes showOrHideMarkAnalysisBtn hide the
                        // bar for that question on every later visit. The call below rechecks
                        // whichever page is shown at this moment.
                        SpUtil.put(MyApp.getAppContext(), cuotiId, true, "file_mark_analysis");
                        showOrHideMarkAnalysisBtn();
                    }
                });
    }

    /**
     * 发送文本
     */
    private void sendMessage(String msg) {
        // Returns without a dialog or toast when no page fragment is current.
        if (mFragmentAdapter == null) return;
        if (mFragmentAdapter.getCurrentFragment() == null) return;
        HomeworkQuestionDetailFragment current = (HomeworkQuestionDetailFragment) mFragmentAdapter.getCurrentFragment();
        AnalysisInfo analysisInfo = current.getCuotiInfos();
        // If the fragment has no loaded info, an empty id is sent.
        String cuotiId = "";
        if (analysisInfo != null) {
            cuotiId = analysisInfo.getId();
        }
        showProgressDialog("发送中...");
        // Source 0 sends a follow-up message. The quiz source and any other value make no request
        // and close the dialog with a failure toast.
        if (mPageFrom == 0) {
            HttpManagerNew.getInstance().getHttpService()
                    .sendZhuiwenMsg(cuotiId, msg)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.toast("发送失败:" + e.getMessage());
                            dismissDialog();
                        }

                        @Override
                        public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                            dismissDialog();
                            // Code 0 means success: the input box is cleared and the text is
                            // appended to the page. Other codes show the server's message. The
                            // dialog is closed first on both paths, and onError closes it too.
                            if (objectNewApiBaseEntity.getCode() == 0) {
                                mEtMessage.setText("");
                                // current is the fragment captured when sending began, so the
                                // message goes to that page even after a swipe.
                                current.addMessage(msg);
                                ToastUtil.toast("发送成功!");
                            } else {
                                ToastUtil.toast("发送失败:" + objectNewApiBaseEntity.getMsg());
                            }
                        }
                    });
        } else if (mPageFrom == FROM_QUIZ) {
            Map<String, String> params = new HashMap<>();
            params.put("question_id", mPositions.get(mCurrentPage).id);
            params.put("text", msg);
            dismissDialog();
            ToastUtil.toast("发送失败,评论已下架!");
        } else {
            dismissDialog();
            ToastUtil.toast("未知错误!");
        }

    }

    private void initToolbar() {
        // The built-in title is emptied; the visible title text lives in mTitile.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        if (mPageFrom == FROM_QUIZ) mTitile.setText("问题回答");
        // The standard-analysis title replaces the quiz title because it is set afterwards.
        if (STANDARD_ANSWER == 2) {
            mTitile.setText("标准解析");
            requestWrongquestionStatus(mCuoTiId);
            mTvAddWrongQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) return;
                    // Uses the id of the page selected at tap time.
                    addWrongQuestion(mCurrentCuotiId);
                }
            });
            initQQInfo();
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initQQInfo() {
        //QQ号为空时不显示QQ入口
        String qqF = MyApp.ANALYSIS_QQ;
        if (!TextUtils.isEmpty(qqF)) {
            mCivQQ.setVisibility(View.VISIBLE);
            mCivQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks that the package is installed and that some activity resolves the
                    // chat Intent before starting it. An exception thrown by startActivity is
                    // swallowed, so that failure shows no message.
                    boolean qqInstalled = Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq");
                    if (qqInstalled) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqF;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            if (intent.resolveActivity(MyApp.getAppContext().getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                ToastUtil.toast("打开QQ出现错误，请检查是否已经安装QQ");
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        ToastUtil.toast("请先安装QQ!");
                    }
                }
            });
        } else {
            mCivQQ.setVisibility(View.GONE);
        }
        // The QQ picture's word beside it shows and hides with it.
        ((View) mCivQQ.getParent()).setVisibility(mCivQQ.getVisibility());
    }

    private void requestWrongquestionStatus(String cuotiId) {
        // Only makes the add button visible; WrongQuestionStatusSubscriber is what hides it for a
        // question already added.
        mTvAddWrongQuestion.setVisibility(View.VISIBLE);
    }

    private void addWrongQuestion(String cuotiId) {
        // Same loading pattern as markAnalysis; the dialog is dismissed on both success and error.
        AlertDialog loading = DialogFactory.loading()
                .whenCancel(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).message("添加错题中...")
                .show(this);
        HttpManagerNew.getInstance().getHttpService()
                .addAnalysis2WrongQuestion(cuotiId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        ToastUtil.toast("添加失败:" + e.getMessage());
                    }

                    @Override
                    protected void success(Object o) {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        ToastUtil.toast("添加错题成功!");
                    }
                });
    }

    /**
     * 显示发送进度对话框
     */
    private ProgressDialog showProgressDialog(String desc) {
        // The dialog is created once and reused. If it is already showing, it is dismissed and
        // shown again with the new text.
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);
        }

        postProgressDialog.setMessage(desc);

        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }

        postProgressDialog.show();
        return postProgressDialog;
    }

    final void dismissDialog() {
        if (postProgressDialog != null && postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
    }

    public void showSoftInput() {
        // Uses flag 0, while the tap handler in initEdit forces the keyboard with SHOW_FORCED.
        imm.showSoftInput(mEtMessage, 0);
        immFlag = true;
    }

    public void hideSoftInput() {
        // Uses the input field's window token, so the keyboard hides whichever view has focus. It
        // is called after a send and on any touch outside the input bar.
        imm.hideSoftInputFromWindow(mEtMessage.getWindowToken(), 0);
        immFlag = false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_question_detail;
    }


}
