/*
 * Shows the standard-answer image for one page of a book, with loading, error, purchase and
 * no-answer overlays on top, and lets the user buy the answer or rate it. Book id, page numbers
 * and type come from the setters or from saved state. init() runs from onViewCreated or
 * onViewStateRestored: it derives the page and rating key, wires the click listeners and starts
 * fetchStandardAnswer. The fetched UploadedUserInfo is kept in mUploadedUserInfo and decides which
 * overlay shows and which image URL Glide loads into the PhotoView. Each fetch result is announced
 * as a StandardAnswerStateEvent on the default EventBus.
 */
package com.fenledex.jj.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.event.ShowTargetHomeworkFragmentEvent;
import com.fenledex.jj.event.StandardAnswerStateEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.jj.common.utils.RequestListenerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class StandardAnswerFragment extends Fragment {
    /**
     * Bundle keys under which onSaveInstanceState stores the setter values and the last fetched
     * answer; onViewStateRestored reads them back.
     */
    private static final String KEY_BOOK_ID = "book_id", KEY_USER_INFO = "user_info";
    private static final String KEY_PAGE = "page", KEY_TYPE = "type", KEY_PAGE2 = "page2";

    private String mBookid;
    private int mPage;
    /**
     * Page number sent with every request and shown in the indicator; 0 means unset, and init()
     * then derives it from mPage.
     */
    private int mPage2;
    private int mType;

    @BindView(R.id.standard_answer_tv_pageIndicator)
    TextView mTvPageIndicator;

    @BindView(R.id.display_single_photo_pv)
    PhotoView mPvAnswer;

    @BindView(R.id.standard_answer_ll_mark_container)
    View mMarkContainer;

    @BindView(R.id.standard_answer_ll_mark_zan)
    View mLlZan;

    @BindView(R.id.standard_answer_ll_mark_cai)
    View mLlCai;

    @BindView(R.id.standard_answer_tv_mark_zan_num)
    TextView mTvZanNum;

    @BindView(R.id.standard_answer_tv_mark_cai_num)
    TextView mTvCaiNum;

    @BindView(R.id.standard_answer_rl_purchase)
    View mRlPurchaseRoot;

    @BindView(R.id.standard_answer_rl_purchase_iv)
    ImageView mIvPurchaseBG;

    @BindView(R.id.standard_answer_rl_purchase_btn)
    Button mBtnPurchase;

    @BindView(R.id.standard_answer_rl_error)
    View mRlError;

    @BindView(R.id.standard_answer_rl_loading)
    View mRlLoading;

    @BindView(R.id.standard_answer_rl_no_answer)
    View mRlNoAnswer;

    @BindView(R.id.standard_answer_rl_no_answer_tv)
    TextView mTvNoAnswer;

    @BindView(R.id.standard_answer_rl_no_answer_btn)
    View mBtnNoAnswer;

    /**
     * Last successful fetch result; null until one arrives, or after restoring a bundle that held
     * none. The purchase button passes this same object on, so purchaseResult changes it in place.
     */
    private UploadedUserInfo mUploadedUserInfo;
    /**
     * Rating key of the form bookId_page2, built by init() and checked by markAnswer(); book "88"
     * with mPage2 5 gives "88_5".
     */
    private String mKey;

    /**
     * Persists the setter values so that a recreated instance, whose fields start empty, can be
     * initialised again in onViewStateRestored.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_BOOK_ID, mBookid);
        outState.putInt(KEY_PAGE, mPage);
        outState.putInt(KEY_PAGE2, mPage2);
        outState.putInt(KEY_TYPE, mType);
        outState.putParcelable(KEY_USER_INFO, mUploadedUserInfo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The framework calls this after onViewCreated, so the views are already bound when init()
        // runs from here.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        // A book id set through the setters means onViewCreated has already called init().
        if (!TextUtils.isEmpty(mBookid)) {
            return;
        }
        // Bundle.getString with a default also returns "0" when the stored value was null. The
        // book id is therefore never empty here, and init() runs for every instance reaching this
        // point. This is the path that initializes a recreated fragment whose setters were not
        // called again.
        mBookid = savedInstanceState.getString(KEY_BOOK_ID, "0");
        mPage = savedInstanceState.getInt(KEY_PAGE, 0);
        mPage2 = savedInstanceState.getInt(KEY_PAGE2, 0);
        mType = savedInstanceState.getInt(KEY_TYPE, 0);
        mUploadedUserInfo = savedInstanceState.getParcelable(KEY_USER_INFO);
        if (!TextUtils.isEmpty(mBookid)) {
            init();
        }
    }

    /**
     * The setters must run before the view is created, because onViewCreated calls init() only
     * when the book id is already non-empty.
     */
    public void setBookId(String bookId) {
        mBookid = bookId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void setPage2(int page2) {
        this.mPage2 = page2;
    }

    /**
     * Assigns each bound view field again by direct id lookup on the inflated root, using the same
     * ids as the BindView annotations.
     */
    private void initViewBinder(View view) {
        mPvAnswer = (PhotoView) view.findViewById(R.id.display_single_photo_pv);
        mMarkContainer = view.findViewById(R.id.standard_answer_ll_mark_container);
        mLlZan = view.findViewById(R.id.standard_answer_ll_mark_zan);
        mLlCai = view.findViewById(R.id.standard_answer_ll_mark_cai);
        mTvZanNum = (TextView) view.findViewById(R.id.standard_answer_tv_mark_zan_num);
        mTvCaiNum = (TextView) view.findViewById(R.id.standard_answer_tv_mark_cai_num);
        mRlPurchaseRoot = view.findViewById(R.id.standard_answer_rl_purchase);
        mIvPurchaseBG = (ImageView) view.findViewById(R.id.standard_answer_rl_purchase_iv);
        mBtnPurchase = (Button) view.findViewById(R.id.standard_answer_rl_purchase_btn);
        mRlError = view.findViewById(R.id.standard_answer_rl_error);
        mRlLoading = view.findViewById(R.id.standard_answer_rl_loading);
        mRlNoAnswer = view.findViewById(R.id.standard_answer_rl_no_answer);
        mTvNoAnswer = (TextView) view.findViewById(R.id.standard_answer_rl_no_answer_tv);
        mBtnNoAnswer = view.findViewById(R.id.standard_answer_rl_no_answer_btn);
        mTvPageIndicator = (TextView) view.findViewById(R.id.standard_answer_tv_pageIndicator);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_standard_answer, container, false);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(mBookid)) {
            init();
        }
    }

    /**
     * Must run after the views exist, since it writes the page indicator and sets listeners.
     * Example: mPage 4 and mPage2 0 give mPage2 5, the key "<bookId>_5" and the indicator text for
     * page 5.
     */
    private void init() {
        if (mPage2 == 0) {
            mPage2 = mPage + 1;
        }
        mKey = mBookid + "_" + mPage2;

        mTvPageIndicator.setText("第" + mPage2 + "页");

        // Tapping the error overlay retries the fetch. A tap is dropped when
        // FastClickChecker.check() returns true, and the loading overlay covers the view until
        // fetchAnswerResult hides it.
        mRlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                showLoading();
                hideErrorLayout();
                fetchStandardAnswer();
            }
        });

        mBtnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current result, which is null if no fetch has succeeded yet;
                // showPurchaseDialog then shows the error overlay.
                showPurchaseDialog(mUploadedUserInfo);
            }
        });

        mBtnNoAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                // Posts the event with mPage, not mPage2, and then closes the host activity.
                EventBus.getDefault().post(new ShowTargetHomeworkFragmentEvent(-1, mPage, false));
                getActivity().finish();
            }
        });

        // Rating taps go through markAnswer, which refuses a second rating for the same key.
        mLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                markAnswer(true);
            }
        });

        mLlCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                markAnswer(false);
            }
        });

        // Overlay layers swallow clicks
        mRlPurchaseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRlNoAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The first fetch starts only after every listener is attached, so any overlay its result
        // shows already reacts to taps.
        fetchStandardAnswer();
    }

    /**
     * An empty book id is sent as "0". subscribeOn io runs the request off the main thread, and
     * observeOn main thread delivers error and success there, because both touch views.
     */
    private void fetchStandardAnswer() {
        if (TextUtils.isEmpty(mBookid)) {
            mBookid = "0";
        }
        HttpManagerNew.getInstance().getHttpService().fetchStandardAnswer(mBookid, mPage2, mType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UploadedUserInfo>() {
                    @Override
                    protected void error(@NonNull Throwable e) {
                        fetchAnswerResult(null, false, ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(UploadedUserInfo uploadedUserInfo) {
                        fetchAnswerResult(uploadedUserInfo, true, null);
                    }
                });
    }

    /**
     * On success the result replaces mUploadedUserInfo before the overlays are updated. The event
     * then carries mPage and whether the result has a non-empty img. On failure only the error
     * overlay is shown. The loading overlay is hidden in both cases, even while Glide may still be
     * loading the image.
     */
    private void fetchAnswerResult(UploadedUserInfo answer, boolean success, String reason) {
        if (success) {
            this.mUploadedUserInfo = answer;
            checkForStandardAnswer(answer);
            StandardAnswerStateEvent standardAnswerStateEvent = new StandardAnswerStateEvent();
            standardAnswerStateEvent.page = mPage;
            standardAnswerStateEvent.hasAnswer = answer != null && !TextUtils.isEmpty(answer.img);
            EventBus.getDefault().post(standardAnswerStateEvent);
        } else {
            showErrorLayout();
        }
        hideLoading();
    }

    /**
     * The purchase overlay is shown when answer_qingdou is above 0 and hasPurchased returns false;
     * in that case the button text carries the count, for example 3. Otherwise the overlay is
     * hidden. displayAnswer runs either way, so the overlay sits on top of whatever image is
     * loaded.
     */
    private void checkForStandardAnswer(UploadedUserInfo answer) {
        if (answer.answer_qingdou > 0 && !hasPurchased(answer)) {
            mBtnPurchase.setText("扣除" + answer.answer_qingdou + "青豆查看答案");
            showLayer();
        } else {
            hideLayer();
        }
        displayAnswer(answer);
    }

    /**
     * A null answer means no fetch has succeeded, so the error overlay is shown instead of a
     * dialog. The dialog cannot be cancelled by back or an outside tap. Only the right button
     * starts purchase(); the left one just closes the dialog.
     */
    private void showPurchaseDialog(final UploadedUserInfo answer) {
        if (answer == null) {
            showErrorLayout();
            return;
        }
        DialogFactory.notice().message("查看该解析需要扣除" + answer.answer_qingdou + "青豆,是否确认查看?")
                .rightButton("扣除", new Runnable() {
                    @Override
                    public void run() {
                        if (FastClickChecker.check()) {
                            return;
                        }
                        purchase(answer);
                    }
                })
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .show(getActivity());
    }

    private void purchase(final UploadedUserInfo answer) {
        // The loading dialog stays open until the request ends; both callbacks dismiss it after
        // purchaseResult has run.
        final AlertDialog loading = DialogFactory.loading().message("扣除中...").whenCancel(new Runnable() {
            @Override
            public void run() {
            }
        }).show(getActivity());
        HttpManagerNew.getInstance().getHttpService().purchaseStandardAnswer(mBookid, mPage2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(@NonNull Throwable e) {
                        purchaseResult(answer, false, ExceptionUtil.getMessageFromExceptionSafely(e));
                        DialogFactory.dismiss(loading);
                    }

                    @Override
                    protected void success(Object o) {
                        purchaseResult(answer, true, null);
                        DialogFactory.dismiss(loading);
                    }
                });
    }

    /**
     * Returns early when the activity is gone, because the callback can arrive after the user has
     * left. On success, setting answer_qingdou to 0 makes displayAnswer load img_big. showLoading
     * covers the view until the Glide listener hides it.
     */
    private void purchaseResult(UploadedUserInfo answer, boolean success, String reason) {
        if (Checker.assertActivityDestroyed(getActivity())) {
            return;
        }
        if (success) {
            ToastUtil.toast("扣除成功!");
            hideLayer();
            answer.answer_qingdou = 0;
            showLoading();
            displayAnswer(answer);
        } else {
            ToastUtil.toast("扣除失败:" + reason);
        }
    }

    private boolean hasPurchased(UploadedUserInfo answer) {
        return false;
    }

    /**
     * An empty img leads to the no-answer overlay and nothing is loaded. Otherwise img is loaded
     * while answer_qingdou is above 0, and img_big once it is 0 or below, as after purchaseResult.
     * Both listener callbacks hide the loading overlay and return false, so Glide still applies
     * its default handling to the target.
     */
    private void displayAnswer(UploadedUserInfo answer) {
        if (TextUtils.isEmpty(answer.img)) {
            showNoAnswerLayout(answer);
            return;
        }
        initMarks(answer.zan_num, answer.cai_num);
        mPvAnswer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String img = answer.answer_qingdou > 0 ? answer.img : answer.img_big;
        // Glide.with needs a live activity; when it is destroyed the load is skipped and the
        // loading overlay is left as it is.
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity).load(img).listener(new RequestListenerAdapter<Object, Drawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ToastUtil.toast("图片加载失败:" + (e == null ? "未知错误" : e.getMessage()));
                hideLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                hideLoading();
                return false;
            }
        }).into(mPvAnswer);
    }

    /**
     * Uses the server's note when it is non-empty, otherwise a fixed text. The upload button is
     * hidden when has_upload is above 0, for example 1, and shown for 0 or below.
     */
    private void showNoAnswerLayout(UploadedUserInfo answer) {
        mRlNoAnswer.setVisibility(View.VISIBLE);
        String note = answer.note;
        if (TextUtils.isEmpty(note)) {
            note = "该页暂无解析答案,您可以去上传作业,老师将尽快进行解析!";
        }
        mTvNoAnswer.setText(note);
        mBtnNoAnswer.setVisibility(answer.has_upload > 0 ? View.GONE : View.VISIBLE);
    }

    private void initMarks(int zan, int cai) {

    }

    /**
     * A stored mKey in the "file_analysis_mark" file means this book page was already rated from
     * this app's storage, so no request is sent. The key is written only on success, so a failed
     * rating can be retried. On success the local zan or cai count in mUploadedUserInfo is
     * incremented instead of fetching again.
     */
    private void markAnswer(final boolean zan) {
        if (SpUtil.contains(MyApp.getAppContext(), mKey, "file_analysis_mark")) {
            ToastUtil.toast("您已经评论过了!");
            return;
        }

        final AlertDialog loadingDialog = DialogFactory.loading().message("评价中...").whenCancel(new Runnable() {
            @Override
            public void run() {

            }
        }).show(getActivity());
        // The first argument selects the rating kind: "zan" for mLlZan taps and "cai" for mLlCai
        // taps.
        HttpManagerNew.getInstance().getHttpService().rateStandardAnswer(zan ? "zan" : "cai", mBookid, mPage2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(@NonNull Throwable e) {
                        ToastUtil.toast("评论失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        DialogFactory.dismiss(loadingDialog);
                    }

                    @Override
                    protected void success(Object o) {
                        SpUtil.put(MyApp.getAppContext(), mKey, "", "file_analysis_mark");
                        ToastUtil.toast("评论成功!");
                        if (zan) {
                            mUploadedUserInfo.zan_num++;
                        } else {
                            mUploadedUserInfo.cai_num++;
                        }
                        initMarks(mUploadedUserInfo.zan_num, mUploadedUserInfo.cai_num);
                        DialogFactory.dismiss(loadingDialog);
                    }
                });
    }

    private void showLoading() {
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void showErrorLayout() {
        mRlError.setVisibility(View.VISIBLE);
    }

    public void hideErrorLayout() {
        mRlError.setVisibility(View.GONE);
    }

    private void hideLoading() {
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * showLayer and hideLayer toggle the purchase overlay only; the other overlays have their own
     * methods.
     */
    private void hideLayer() {
        mRlPurchaseRoot.setVisibility(View.GONE);
    }

    private void showLayer() {
        mRlPurchaseRoot.setVisibility(View.VISIBLE);
    }
}
