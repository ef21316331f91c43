package com.fenledex.jj.act;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.ui.JiexiAnswerDetailDialogFragment;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.AnswerDownloadEvent;
import com.fenledex.jj.event.CollectBookHasRefreshedEvent;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.event.ShareResultEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.remedial.ui.QAActivity;
import com.fenledex.jj.remedial.widget.RatingStar;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.taltetia.kt.ErrorAndEmptyLayout;
import com.taltetia.kt.utils.DialogUtils;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {
    ValueAnimator mAnswerSwitcherAnim;
    private int mBookId;
    @BindView(R.id.answer_detail2_drawerLayout)
    DrawerLayout mDrawer;

    @BindView(R.id.answer_detail2_fab_switch)
    FloatingActionButton mFabSwitchAnswer;

    private JiexiAnswerDetailDialogFragment mJiexiAnswerDetailDialogFragment;
    String mOnlyId;
    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;
    private int mTypeid;

    @BindView(R.id.answer_detail2_answer_ll_answer_jiexi_root)
    View mVAnswerJiexiRoot;
    @BindView(R.id.answer_detail2_answer_ll_answer_pic_root)
    View mVAnswerPicRoot;
    @BindView(R.id.answer_detail2_answer_ll_answer_text_root)
    View mVAnswerTextRoot;
    private View mVCommit;

    int mCurrentPageIndex = 0;

    private Handler mHandler = new Handler();

    private boolean mHasCollected = false;

    private boolean mIsPayingUser = false;

    /**
     * 答案内容区域的高度
     */
    private int mAnswerContentHeight = 0;

    private int mLastAdHeight = 0;

    private boolean mMirror = false;

    private Type mCurrentShowingType = Type.TYPE_ANSWER_PIC;

    /**
     * The answer layout currently shown. Exactly one of the three roots is visible at a time.
     */
    public enum Type {
        TYPE_ANSWER_PIC,
        TYPE_ANSWER_JIEXI,
        TYPE_ANSWER_TEXT
    }


    private void showPicAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.GONE);
        mVAnswerTextRoot.setVisibility(View.GONE);
        mVAnswerPicRoot.setVisibility(View.VISIBLE);
        mCurrentShowingType = Type.TYPE_ANSWER_PIC;
        // Only the picture answer mode allows the drawer. The explanation and text modes keep it
        // locked closed.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private void showJiexiAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.VISIBLE);
        mVAnswerTextRoot.setVisibility(View.GONE);
        mVAnswerPicRoot.setVisibility(View.GONE);
        // The operator layer is hidden here but is not restored by showPicAnswerLayout.
        mRlOperatorLayer.setVisibility(View.GONE);
        mCurrentShowingType = Type.TYPE_ANSWER_JIEXI;
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mEael.setVisibility(View.GONE);
    }

    private void showTextAnswerLayout() {
        mVAnswerJiexiRoot.setVisibility(View.GONE);
        mVAnswerTextRoot.setVisibility(View.VISIBLE);
        mVAnswerPicRoot.setVisibility(View.GONE);
        mRlOperatorLayer.setVisibility(View.GONE);
        mCurrentShowingType = Type.TYPE_ANSWER_TEXT;
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        releaseJiexiAnswerLayout();
        releasePicAnswerLayout();
        mEael.setVisibility(View.GONE);
    }

    private void releasePicAnswerLayout() {
    }


    private void adjustAnswerSwitcherWithAnim(final int from, final int to) {
        // Cancelling the running animator fires its cancel listener, which snaps the margin to
        // that animator's own target before this one starts.
        if (null != mAnswerSwitcherAnim) {
            mAnswerSwitcherAnim.cancel();
            mAnswerSwitcherAnim = null;
        }

        // The old animator has already been cancelled when this returns, so an equal from and to
        // leaves no animation running.
        if (from == to) {
            return;
        }

        // ofInt yields Integer values, which the update listener unboxes into the bottom margin.
        mAnswerSwitcherAnim = ValueAnimator.ofInt(from, to).setDuration(200L);
        mAnswerSwitcherAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int bottomMargin = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
                if (null != lp) {
                    lp.bottomMargin = bottomMargin;
                    mFabSwitchAnswer.setLayoutParams(lp);
                }
            }
        });

        mAnswerSwitcherAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
                if (null != lp) {
                    lp.bottomMargin = to;
                    mFabSwitchAnswer.setLayoutParams(lp);
                }
            }
        });
        mAnswerSwitcherAnim.start();
    }

    /**
     * 调整答案切换按钮的位置
     */
    private void adjustAnswerSwitcher(int answerContentHeight) {
        // The button is not moved while it is hidden or being hidden.
        if (null != mFabSwitchAnswer && !mFabSwitchAnswer.isOrWillBeHidden()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFabSwitchAnswer.getLayoutParams();
            if (null != lp) {
                Logger.d("onLayoutChange layoutParams.bottomMargin(original)=" + lp.bottomMargin);
                // 在给定高度之上再留出16dp
                int destBottomMargin = answerContentHeight + ScreenUtil.dp2px(16);
                adjustAnswerSwitcherWithAnim(lp.bottomMargin, destBottomMargin);
            }
        }
    }

    /**
     * 获取解析或者文字方式的答案
     */
    private void fetchAnswerByPage(Integer page, int action, final OnRequestListener<AreaInfo> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchJiexiOrTextAnswerByPage(mBookId, mTypeid, page, action)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AreaInfo>() {
                    @Override
                    protected void error(Throwable ex) {
                        if (null != listener) listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(ex), false);
                    }

                    @Override
                    protected void success(AreaInfo response) {
                        // Every successful page fetch refreshes the paying flag. A null response
                        // counts as not paying and is still passed to the listener. A failure
                        // leaves the flag unchanged.
                        mIsPayingUser = (null != response && response.haspay > 0);
                        if (null != listener) {
                            listener.onSuccess(response, false);
                        }
                    }
                });
    }


    /**
     * An empty timuid only shows a toast. Nothing is opened.
     */
    private void showJiexiDetailDialog(String timuid) {
        if (TextUtils.isEmpty(timuid)) {
            ToastUtil.toast("题目id不能为空!");
            return;
        }

        // Paying users open QAActivity. Others see the dialog fragment, which is created once and
        // reused with a new timuid.
        if (mIsPayingUser) {
            Intent i = new Intent(this, QAActivity.class);
            i.putExtra("timuid", timuid);
            startActivity(i);
            return;
        }

        if (null == mJiexiAnswerDetailDialogFragment) {
            mJiexiAnswerDetailDialogFragment = new JiexiAnswerDetailDialogFragment();
        }

        mJiexiAnswerDetailDialogFragment.setTimuid(timuid);
        mJiexiAnswerDetailDialogFragment.show(getSupportFragmentManager(), "answer_detail_dialog");
    }

    private class VerticalAnswerPagerAdapter extends PagerAdapter {

        private List<String> mAnswers;

        /**
         * 默认的起始页
         */
        private int mDefaultPageIndex;

        /**
         * 是否被镜像翻转过
         */
        private boolean mMirrored = false;

        /**
         * mViews holds one slot per answer, or null when there are no answers. getCount is then 0,
         * so no slot is indexed.
         */
        public VerticalAnswerPagerAdapter(List<String> answers) {
            mAnswers = answers;
            if (null != answers && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        /**
         * 镜像改变的时候,将缓冲池的缓存给完全清理掉
         *
         * @param mirror 是否镜像
         */
        public void mirrorChanged(boolean mirror) {
            // Setting the same mirror state again does nothing. A change drops every cached page
            // view and notifies the pager.
            if (mirror == mMirrored) {
                return;
            }
            this.mMirrored = mirror;
            if (null != mViews && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int pageIndex) {
            mDefaultPageIndex = pageIndex;
        }

        public void setAnswers(List<String> answers) {
            this.mAnswers = answers;
            if (null != answers && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        public String getAnswer(int index) {
            // An out-of-range index or a null list gives null instead of throwing.
            if (index < 0 || null == mAnswers || mAnswers.size() <= index) {
                return null;
            }
            return mAnswers.get(index);
        }

        public List<String> getAnswers() {
            return this.mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        View[] mViews;


        @Override
        public int getCount() {
            return null == mAnswers ? 0 : mAnswers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view and frees its slot for the next instantiation.
            container.removeView(mViews[position]);
            mViews[position] = null;
        }

        /**
         * @return 初始缩放比例和图片的原始尺寸
         */
        private Pair<Float, Point> getInitImageScaleV2(File answerImgFile) {
            ScreenUtil.getScreenWidth(MyApp.getAppContext());
            // Available height for the image is the content area minus the ad, or the screen minus
            // the status bar and ad if the content height is not known yet. A negative ad height
            // counts as 0. For example, a content height of 1600 and an ad of 200 give 1400.
            int displayHeight = mAnswerContentHeight > 0 ? mAnswerContentHeight - Math.max(mLastAdHeight, 0) :
                    (ScreenUtil.getScreenHeight(MyApp.getAppContext()) - ScreenUtil.getStatusHeight(MyApp.getAppContext())
                            - Math.max(mLastAdHeight, 0));

            BitmapFactory.Options option = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated. Only outWidth and
            // outHeight are filled in.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(answerImgFile.getAbsolutePath(), option);
            int dw = option.outWidth;
            int dh = option.outHeight;
            Logger.d("displayHeight=" + displayHeight + ",dw=" + dw + ",dh=" + dh + ",scale=" + (1.f * displayHeight / dw));
            // Float division, so a zero width gives Infinity rather than throwing. For example, a
            // displayHeight of 1400 and a dw of 700 give 2.0.
            float scale = displayHeight * 1.f / dw;
            return new Pair<Float, Point>(scale, new Point(dw, dh));
        }

    }

    private void initPageGuideLayout() {
    }

    private void startRecord(int position) {
    }

    private void snap() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Widths are only recomputed while the unlock dialog is showing. The input view takes
        // three quarters of the screen width, for example 810 for 1080.
        if (null != mUnlockParentLockDialog && mUnlockParentLockDialog.isShowing()) {
            // 当前屏幕宽度
            int width = ScreenUtilsKt.screenWidth(this);
            DialogUtils.INSTANCE.updateWidth(mUnlockParentLockDialog, width);

            if (null != mUnlockParentLockInputContentView) {
                ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, width * 3 / 4);
            }
        }
    }

    private void showFeedbackQQInfo() {
    }


    private void openCamera() {
    }

    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockInputContentView;
    private View mProblemRoot;
    private RatingStar mRatingStar;
    private EditText mEtProblem;
    @BindView(R.id.answer2_eael)
    ErrorAndEmptyLayout mEael;

    private void showRateDialog() {
        // The view actions store the dialog views in fields. mRatingStar, mVCommit, mProblemRoot
        // and mEtProblem are used right after show, so these actions must have run by then.
        final AlertDialog mRatingDialog = DialogFactory.custom().layout(R.layout.dialog_rate_answer)
                .action(R.id.rate_answer_rs_rate, new CustomDialogBuilder.ViewAction<RatingStar>() {
                    @Override
                    public void call(RatingStar value) {
                        mRatingStar = value;
                    }
                })
                .action(R.id.rate_answer_tv_commit, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View value) {
                        mVCommit = value;
                    }
                }).action(R.id.rate_answer_ll_problem, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View value) {
                        mProblemRoot = value;
                    }
                })
                .action(R.id.rate_answer_et_problem, new CustomDialogBuilder.ViewAction<EditText>() {
                    @Override
                    public void call(EditText value) {
                        mEtProblem = value;
                    }
                })
                .addListener(R.id.rate_answer_iv_close, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).cancelable(false).show(this);

        // 记录该书已弹出过评分
        String bookId = "" + mBookId;
        // Keyed by book id. The book is marked as rated as soon as the dialog appears, whether or
        // not a rating is committed.
        SpUtil.put(MyApp.getAppContext(), bookId, "", "book_id_has_read");
        mRatingStar.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int currentRating, int max) {
                // The problem input is shown only when the rating is below the maximum.
                mProblemRoot.setVisibility(currentRating == max ? View.GONE : View.VISIBLE);
            }
        });

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int rating = mRatingStar.getRating();
                String problem = mEtProblem.getEditableText().toString().trim();
                postRatingResult(rating, problem);
                DialogFactory.dismiss(mRatingDialog);
            }
        });
    }

    private void postRatingResult(int rating, String problem) {
        Logger.d("提交评分:rating=" + rating + ",desc=" + problem);

        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("typeid", Integer.toString(mTypeid));
        params.put("score", Integer.toString(rating));
        // An empty or blank reason is left out of the request.
        if (!TextUtils.isEmpty(problem)) {
            params.put("reason", problem);
        }
        params.put("page", Integer.toString(mCurrentPageIndex));
        showProgressDialog("提交中");
        HttpManagerNew.getInstance().getHttpService().rateAnswer(params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable ex) {
                        dismissProgressDIalog();
                        ToastUtil.toast("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(ex));
                    }

                    @Override
                    protected void success(Object response) {
                        dismissProgressDIalog();
                        ToastUtil.toast("提交成功!");
                        // Only a successful submit closes the activity. A failure keeps it open.
                        finish();
                    }
                });
    }

    @Deprecated
    private boolean chechUserInfoCompletion() {
        return true;
    }

    private void checkForAutoCollectingBook() {
        Logger.d("开始检查自动收藏操作");
        if (!MyApp.hasLogin) {
            Logger.d("-未登录");
            return;
        }
        if (TextUtils.isEmpty(mOnlyId)) {
            Logger.d("-onlyId为空");
            return;
        }
        if (checkBookHasCollected()) {
            Logger.d("-已收藏");
            return;
        }

        Config config = ConfigProvider.getInstance().getConfigInternal();
        int mills = 0;
        if (null != config) {
            mills = config.auto_collect_time;
        }
        // A missing config or a non-positive auto_collect_time turns auto collecting off.
        if (mills <= 0) {
            return;
        }

        Logger.d("自动收藏操作开始倒计时!");

        if (null != mHandler) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mOnlyId is read when the delay expires, not when it is scheduled.
                    autoCollecBook(mOnlyId);
                }
            }, mills * 1000);
        }
    }

    /**
     * 自动收藏此本书
     */
    private void autoCollecBook(String onlyId) {
        Logger.d("自动收藏操作开始");
        // Login, id and collected state can change during the delay, so they are checked again.
        if (!MyApp.hasLogin) {
            return;
        }
        if (TextUtils.isEmpty(onlyId)) {
            return;
        }
        if (checkBookHasCollected()) {
            return;
        }
        OnlyBookCollectionProvider.instance().autoCollect(onlyId, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook result, boolean isInLaunch) {
                // The callback can arrive after the activity is destroyed, so no state or UI is
                // touched then.
                if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                    return;
                }
                mHasCollected = true;
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                changeCollectionStatus(true);
                ToastUtil.toastCS("已为您收藏该书", true);
                // Reaches any subscriber registered for Boolean events.
                EventBus.getDefault().post(new Boolean(true));
                Logger.d("自动收藏书本成功!");
            }

            @Override
            public void onFailure(String errMsg, boolean isInLaunch) {
                Logger.d("自动收藏书本失败!");
            }
        });
    }

    @Override
    @Deprecated
    public void fetchAnswerResult(AnswerBean2 result, boolean isInRefresh, String errMsg) {
    }

    @Override
    @Deprecated
    public void fetchAnotherAnswerResult(List<String> result, boolean isInRefresh, String errMsg) {
    }


    /**
     * 检查答案的下载情况
     */
    @Override
    public void chechAnswerDownloadStatus(final int downLoadCount, final int answerlength) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectBookHasRefreshed(CollectBookHasRefreshedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerDownloaded(AnswerDownloadEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareAnswerSuccess(ShareResultEvent ev) {
    }


    private void checkForShowHaopingDialog() {

    }

    private void prepareForOpenCheckHomework() {

    }

    private void adjustAdCloseBtn() {
    }

    private void updateBookBrowseRecorder() {
    }

    final void ShowPurchaseDialog(final int pageIndex) {
    }

    private void releaseJiexiAnswerLayout() {
    }

    private void releaseTextAnswerLayout() {
    }
}
