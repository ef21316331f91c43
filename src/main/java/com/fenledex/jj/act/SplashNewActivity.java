/*
 * Runs the launch screen. On a cold start it restores a saved user and shows an agreement dialog
 * when checkForFirstOrUpdatedStart returns true. It then checks the main server domain and follows
 * one of two paths: after agreement it fetches config and moves to WelcomeActivity; otherwise it
 * loads a splash ad and moves to HomeNewActivity. A launch Intent with a non-empty "adid" extra is
 * a hot start that only loads and shows that ad and then finishes. CYFSplashListener callbacks
 * record ad progress in mAdStatus, myRunnable posted on mHandler is the fallback timer, and
 * isLeftActivity, mForceGoMain and isClicked, set by onPause, onStop and ad clicks, let onResume
 * choose between leaving and showing a loaded ad.
 */
package com.fenledex.jj.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.factory.HomePopADSFactory;
import com.fenledex.jj.ad.inner.wanhui.AbsListener;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.receiver.ExitProcessReceiver;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.taltetia.common.base.utils.NetworkChecker;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.SecurityChecker;
import com.pribefen.android.core.splash.YFAdSplashAds;
import com.pribefen.android.core.splash.YFSplashListener;
import com.pribefen.android.model.YFAdError;

import java.util.Calendar;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class SplashNewActivity extends BaseActivity {
    private static final String TAG = "SplashNewActivity";
    /**
     * initViewBinder also assigns each of these fields with findViewById.
     */
    @BindView(R.id.splash_rl_ad)
    RelativeLayout mRlAd;
    @BindView(R.id.splash_fl_adContainer)
    FrameLayout mFlAdContainer;
    @BindView(R.id.splash_iv_defaultOrAd)
    ImageView mIvDefaultOrAd;
    @BindView(R.id.splash_tv_skip)
    TextView mTvSkip;
    @BindView(R.id.splash_tv_tagad)
    TextView mTvTagAd;
    @BindView(R.id.splash_tv_appversion)
    TextView mTvAppVersion;
    /**
     * This view has no annotation, so initViewBinder is the only place it is set.
     */
    View mVAppVersion;
    @BindView(R.id.splash_tv_copyright)
    TextView mTvCopyright;
    @BindView(R.id.splash_v_loading)
    View mVLoading;
    /**
     * Carries every delayed step of this screen: the myRunnable timeouts and the 2-second hop to
     * showLoading. clearHandlerMessage drops all of them at once, so anything posted here is
     * cancelled when the ad is exposed or the screen leaves through gotoHomePage or
     * goToMainActivity.
     */
    private Handler mHandler = new Handler();
    private Handler mDelayFinishHandler = new Handler();
    private AlertDialog mLoading;
    private YFAdSplashAds fcAdSplash;
    /**
     * checkAdStatus's success callback returns early when this is false; it starts true and
     * nothing in this class changes it.
     */
    private boolean needShowAd = true;
    private int maxTimeInterval = 5;

    /**
     * Halved to 2500 ms for the fallback jump when the config gives no splash ad id, comes back
     * null or fails to load.
     */
    int mDefaultDelay = 5 * 1000;

    private boolean mAdClicked = false;

    private static final int SPLASH_TIMEOUT = 5 * 1000;

    @Override
    protected void initViewBinder() {
        // Every view used later is looked up here; an id missing from the layout yields null and
        // only fails when initView, showVersionName or the ad code touches that view.
        mRlAd = findViewById(R.id.splash_rl_ad);
        mIvDefaultOrAd = findViewById(R.id.splash_iv_defaultOrAd);
        mFlAdContainer = findViewById(R.id.splash_fl_adContainer);
        mTvSkip = findViewById(R.id.splash_tv_skip);
        mTvTagAd = findViewById(R.id.splash_tv_tagad);
        mTvAppVersion = findViewById(R.id.splash_tv_appversion);
        mVAppVersion = findViewById(R.id.splash_v_appversion);
        mTvCopyright = findViewById(R.id.splash_tv_copyright);
        mVLoading = findViewById(R.id.splash_v_loading);
    }

    @Override
    protected void checkedConnStatesFail() {
        // Runs when the connection check fails: it shows a toast and, if UserManager gives a
        // positive uid, still restores the logged-in state. An exception from getUid is only
        // logged and leaves uid at 0, so the restore is skipped.
        Util.toastMessage(this, "网络连接不可用");
        int uid = 0;
        try {
            uid = UserManager.getInstance().getUid();
        } catch (Exception e) {
            Logger.d("checkedConnStatesFail getUid error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
        Logger.d("checkedConnStatesFail uid = " + uid);
        if (uid > 0) {
            initUserInfo(uid);
        }
    }

    /**
     * 跳转到首页
     */
    private void gotoHomePage() {
        // Timers are cleared before the guard, so even a repeat call cancels pending callbacks,
        // while mHasGoneToHomeActivity lets only the first call start HomeNewActivity; two quick
        // skip taps open the home screen once.
        Logger.d("gotoHomePage");
        Logger.d("gotoHomePage:canJumpImmediately=" + canJumpImmediately);
        clearHandlerMessage();
        if (mHasGoneToHomeActivity) {
            return;
        }
        hideLoadingDialog();
        mHasGoneToHomeActivity = true;
        startActivity(new Intent(this, HomeNewActivity.class));
        finish();
    }

    /**
     * Set once gotoHomePage has started HomeNewActivity and never reset.
     */
    private boolean mHasGoneToHomeActivity = false;

    /**
     * Guard that lets showLoading move to WelcomeActivity at most once.
     */
    private boolean hasGoingToWelcomeActivity = false;

    private boolean canJumpImmediately = false;

    private void gotoWelcomeActivity() {
        //用当前版本覆盖sp中versionName对应的value
        SpUtil.put(this, "versionName", SplashUtils.getVersionName(this));
        // Only starts the activity; showLoading, the sole caller, finishes this one afterwards.
        startActivity(new Intent(this, WelcomeActivity.class));
    }


    private void showLoadingDialog() {
        // The loading indicator is a view inside this layout, not a dialog; hideLoadingDialogV2
        // hides it when an ad arrives.
        mVLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingDialogV2() {
        mVLoading.setVisibility(View.GONE);
    }

    private void hideLoadingDialog() {
    }

    public void showLoading() {
        // Exit at the end of the agreement path: it opens WelcomeActivity once and finishes.
        // initFinal(true) reaches it 2 seconds after config succeeds, or at once on failure.
        Logger.d("showLoading");
        if (hasGoingToWelcomeActivity) {
            return;
        }
        hideLoadingDialog();
        hasGoingToWelcomeActivity = true;
        gotoWelcomeActivity();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Any permission result, granted or denied, sends the user to the home screen.
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        gotoHomePage();
    }

    private boolean showAggrements2() {
        // Before building the dialog, several stored flags in file_simple_data are removed; any
        // error is ignored so the dialog still shows.
        try {
            SpUtil.remove(MyApp.getAppContext(), "FLAG_RECOMMENDATION", "file_simple_data");
            SpUtil.remove(MyApp.getAppContext(), "HAS_SHOWN_HAO_PING_DIALOG", "file_simple_data");
            SpUtil.remove(MyApp.getAppContext(), "showNoticeForRequestNecessaryPermissions", "file_simple_data");
            SpUtil.remove(MyApp.getAppContext(), "SHOW_NOTICE_FOR_REQUEST_NECESSARY_PERMISSIONS", "file_simple_data");
            SpUtil.remove(MyApp.getAppContext(), "flag_choose_school_show_using_gps_dialog", "file_simple_data");
        } catch (Throwable e) {
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        View konwView = layoutInflater.inflate(R.layout.dialog_home_show_aggrement2, null);
        View this_is_view = konwView.findViewById(R.id.home_show_aggress_ll_aggrement_root);
        TextView aggress2Textview = konwView.findViewById(R.id.home_show_aggress_ll_aggrement_tv_content);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Link color, transparent tap highlight and bold-prompt text color, shared by the spans
        // below.
        int colordodgerblue = Color.parseColor("#1778ef");
        int transparentColor = Color.parseColor("#00000000");
        int textColor = Color.parseColor("#333333");

        // The body is built piece by piece, and the span offsets below come from indexOf on the
        // finished string, so they stay correct if the wording before a title changes.
        spannableStringBuilder.append("请您在使用作业精灵APP服务之前，务必认真阅读");
        spannableStringBuilder.append("《作业精灵用户协议》");
        spannableStringBuilder.append("、").append("《作业精灵用户隐私政策》").append("和").append("《作业精灵儿童用户隐私政策》").append("。");
        spannableStringBuilder.append("请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。");
        String aggress2Str = spannableStringBuilder.toString();

        // Each index is tested with > 0 because every marked piece follows leading text; a missing
        // piece gives -1 and its span is skipped instead of being set at a bad offset.
        int indexConfirm = aggress2Str.indexOf("请您知悉，您同意隐私政策仅代表您已了解应用提供的功能");
        if (indexConfirm > 0) {
            // Draws the closing notice bold in the body color without underline. Its end is a
            // fixed 95 characters past the start rather than derived from the string, so editing
            // that sentence means updating the number; setSpan throws IndexOutOfBoundsException if
            // the range runs past the builder's end.
            UnderlineSpan dialogPromptSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(textColor);
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                }
            };
            // 整段提示文字的长度
            spannableStringBuilder.setSpan(dialogPromptSpan, indexConfirm, indexConfirm + 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int indexStartUserAggrement = aggress2Str.indexOf("《作业精灵用户协议》");
        int indexStartUserPrivacy = aggress2Str.indexOf("《作业精灵用户隐私政策》");
        int indexStartChildPrivacy = aggress2Str.indexOf("《作业精灵儿童用户隐私政策》");
        // Each title gets two spans over the same range: a ClickableSpan that opens
        // WebViewActivity with the document address in the "url" extra, and an UnderlineSpan whose
        // updateDrawState sets the link color and turns underlining off. Setting a transparent
        // highlight color on tap keeps the title from flashing.
        if (indexStartUserAggrement > 0) {
            ClickableSpan dialogUserAggrementSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.userAgreement());
                    startActivity(intent);
                }
            };

            // The end offset is the start plus the title's own length, so the range covers exactly
            // the title and its brackets.
            spannableStringBuilder.setSpan(dialogUserAggrementSpan, indexStartUserAggrement, indexStartUserAggrement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan dialogUserAggrementUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.setSpan(dialogUserAggrementUnderLineSpan, indexStartUserAggrement, indexStartUserAggrement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        if (indexStartUserPrivacy > 0) {
            ClickableSpan dialogUserPrivacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    // The app's version code is concatenated onto the end of the privacy address;
                    // the user agreement address is used as it is.
                    intent.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };

            spannableStringBuilder.setSpan(dialogUserPrivacySpan, indexStartUserPrivacy, indexStartUserPrivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan dialogUserPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.setSpan(dialogUserPrivacyUnderLineSpan, indexStartUserPrivacy, indexStartUserPrivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        if (indexStartChildPrivacy > 0) {
            ClickableSpan dialogChildPrivacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreementChild() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };

            spannableStringBuilder.setSpan(dialogChildPrivacySpan, indexStartChildPrivacy, indexStartChildPrivacy + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan dialogChildPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.setSpan(dialogChildPrivacyUnderLineSpan, indexStartChildPrivacy, indexStartChildPrivacy + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the titles
        // would be colored but inert.
        aggress2Textview.setMovementMethod(LinkMovementMethod.getInstance());
        aggress2Textview.setText(spannableStringBuilder);

        CheckBox mCbAggrement = konwView.findViewById(R.id.home_show_aggress_cb_aggrement);
        TextView mTvPrivacyAagreement = konwView.findViewById(R.id.home_show_aggress_tv_aagreements);
        // The checkbox label repeats the same three titles with the same paired spans, positioned
        // by indexOf on this shorter string.
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder();
        agreementBuilder.append("同意").append("《作业精灵用户协议》").append("、").append("《作业精灵用户隐私政策》").append("和").append("《作业精灵儿童用户隐私政策》");
        String agreementString = agreementBuilder.toString();
        int indexAgreement = agreementString.indexOf("《作业精灵用户协议》");
        int indexPivacy = agreementString.indexOf("《作业精灵用户隐私政策》");
        int indexChildAgreement = agreementString.indexOf("《作业精灵儿童用户隐私政策》");
        if (indexAgreement > 0) {
            ClickableSpan userAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.userAgreement());
                    startActivity(intent);
                }
            };
            agreementBuilder.setSpan(userAgreementSpan, indexAgreement, indexAgreement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userAgreementUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            agreementBuilder.setSpan(userAgreementUnderLineSpan, indexAgreement, indexAgreement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexPivacy > 0) {
            ClickableSpan userPivacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            agreementBuilder.setSpan(userPivacySpan, indexPivacy, indexPivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userPivacyPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            agreementBuilder.setSpan(userPivacyPrivacyUnderLineSpan, indexPivacy, indexPivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexChildAgreement > 0) {
            ClickableSpan userChildSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreementChild() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            agreementBuilder.setSpan(userChildSpan, indexChildAgreement, indexChildAgreement + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userChildPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            agreementBuilder.setSpan(userChildPrivacyUnderLineSpan, indexChildAgreement, indexChildAgreement + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvPrivacyAagreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacyAagreement.setText(agreementBuilder);
        // Two separate views open the privacy policy and the user agreement directly, without
        // spans.
        konwView.findViewById(R.id.home_show_aggress_tv_privacy_aagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                intent.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode());
                startActivity(intent);
            }
        });
        konwView.findViewById(R.id.home_show_aggress_tv_aggrement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                intent.putExtra("url", HttpConfig.userAgreement());
                startActivity(intent);
            }
        });
        TextView mTvOk = konwView.findViewById(R.id.home_show_aggress_tv_ok);
        TextView mTvCancel = konwView.findViewById(R.id.home_show_aggress_tv_cancel);
        // Tapping anywhere in the agreement row toggles the checkbox and dims OK to 20% opacity
        // while it is unchecked; OK still receives clicks, and its handler checks the box again.
        this_is_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbAggrement != null) {
                    mCbAggrement.setChecked(!mCbAggrement.isChecked());
                    if (mCbAggrement.isChecked()) {
                        mTvOk.setAlpha(1.0f);
                    } else {
                        mTvOk.setAlpha(0.2f);
                    }
                }

            }
        });
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; its width is
        // 5/6 of the screen width, e.g. 1080 px gives 900 px. The button listeners below use this
        // reference to dismiss it.
        AlertDialog showAggrementDialog = com.fenledex.jj.newutils.dialog.DialogFactory.custom().width(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 5 / 6).
                cancelable(false).layout(konwView).show(this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does not exit; it replaces this dialog with the second, shorter
                // prompt.
                com.fenledex.jj.newutils.dialog.DialogFactory.dismiss(showAggrementDialog);
                showAgreementDialogAgain();
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked box accepts. The current version code is stored under its own
                // string as the key in file_show_aggrements and as LAST_APP_CODE in
                // file_simple_data, with write errors ignored, and startup resumes on the
                // agreement path with afterAgreement true.
                if (mCbAggrement != null && mCbAggrement.isChecked()) {
                    com.fenledex.jj.newutils.dialog.DialogFactory.dismiss(showAggrementDialog);
                    try {

                        int mVersionCode = MyApp.getAppContext().getAppVersion();
                        SpUtil.put(MyApp.getAppContext(), Integer.toString(mVersionCode), mVersionCode, "file_show_aggrements");
                        SpUtil.put(MyApp.getAppContext(), "LAST_APP_CODE", mVersionCode, "file_simple_data");
                    } catch (Throwable e) {
                    }

                    checkNetworkBeforeFetchDatas(true);
                } else {
                    ToastUtil.toast("您需要先勾选《隐私政策》及《用户协议》");
                }

            }
        });
        // The result is always false; showAggrements passes it on and initView ignores it.
        return false;
    }

    private boolean showAggrements() {
        return showAggrements2();
    }

    /**
     * Second prompt after declining: the same titles and paired spans as the first dialog, but no
     * checkbox. Cancel finishes this activity and calls ExitProcessReceiver.send; OK stores the
     * version code exactly as the first dialog does and continues with
     * checkNetworkBeforeFetchDatas(true).
     */
    public void showAgreementDialogAgain() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        View konwView = layoutInflater.inflate(R.layout.dialog_home_show_aggrement_again, null);
        TextView mTvAggrement = konwView.findViewById(R.id.home_show_aggress_tv_content);
        View mTvOk = konwView.findViewById(R.id.home_show_aggress_again_tv_ok);
        View mTvCancel = konwView.findViewById(R.id.home_show_aggress_again_tv_cancel);
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        int colordodgerblue = Color.parseColor("#1778ef");
        int transparentColor = Color.parseColor("#00000000");
        int textColor = Color.parseColor("#333333");
        textBuilder.append("请您再认真阅读一下").append("《作业精灵用户协议》").append("、");
        textBuilder.append("《作业精灵用户隐私政策》").append("和。");
        textBuilder.append("《作业精灵儿童用户隐私政策》");
        String aggrementString = textBuilder.toString();
        int indexAgreement = aggrementString.indexOf("《作业精灵用户协议》");
        int indexPivacy = aggrementString.indexOf("《作业精灵用户隐私政策》");
        int indexChild = aggrementString.indexOf("《作业精灵儿童用户隐私政策》");
        if (indexAgreement > 0) {
            ClickableSpan userAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.userAgreement());
                    startActivity(intent);
                }
            };
            textBuilder.setSpan(userAgreementSpan, indexAgreement, indexAgreement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userAgreementUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            textBuilder.setSpan(userAgreementUnderLineSpan, indexAgreement, indexAgreement + "《作业精灵用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexPivacy > 0) {
            ClickableSpan userPivacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            textBuilder.setSpan(userPivacySpan, indexPivacy, indexPivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userPivacyPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            textBuilder.setSpan(userPivacyPrivacyUnderLineSpan, indexPivacy, indexPivacy + "《作业精灵用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexChild > 0) {
            ClickableSpan userChildSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((TextView) widget).setHighlightColor(transparentColor);
                    Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", HttpConfig.privacyAgreementChild() + AppInfoProvider.getInstance().versionCode());
                    startActivity(intent);
                }
            };
            textBuilder.setSpan(userChildSpan, indexChild, indexChild + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan userChildPrivacyUnderLineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(colordodgerblue);
                    ds.setUnderlineText(false);
                }
            };
            textBuilder.setSpan(userChildPrivacyUnderLineSpan, indexChild, indexChild + "《作业精灵儿童用户隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvAggrement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAggrement.setText(textBuilder);
        AlertDialog showAggrementDialog = com.fenledex.jj.newutils.dialog.DialogFactory.custom().width(ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 5 / 6).
                cancelable(false).layout(konwView).show(this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.fenledex.jj.newutils.dialog.DialogFactory.dismiss(showAggrementDialog);
                finish();
                ExitProcessReceiver.send(MyApp.getAppContext());
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.fenledex.jj.newutils.dialog.DialogFactory.dismiss(showAggrementDialog);
                try {

                    int mVersionCode = MyApp.getAppContext().getAppVersion();
                    SpUtil.put(MyApp.getAppContext(), Integer.toString(mVersionCode), mVersionCode, "file_show_aggrements");
                    SpUtil.put(MyApp.getAppContext(), "LAST_APP_CODE", mVersionCode, "file_simple_data");
                } catch (Throwable e) {
                }
                checkNetworkBeforeFetchDatas(true);
            }
        });
    }

    /**
     * True on a cold start and false for an adid hot start; goToMainActivity opens HomeNewActivity
     * only when this is true, so a hot start just finishes.
     */
    private boolean isFromInit = false;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void initView() {
        Logger.d(TAG, "initView");

        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // 带有adid时为热启动广告，只加载开屏广告
        Intent intent = getIntent();
        // A missing or empty adid falls through to the full cold-start path below.
        if (intent != null) {
            String adid = intent.getStringExtra("adid");
            if (adid != null && !adid.isEmpty()) {
                this.isFromInit = false;
                loadingHotSplashAD(adid);
                return;
            }
        }

        isFromInit = true;

        showLoadingDialog();

        Logger.d(TAG, "AppUsingInfoProviderLite.launch()");
        AppUsingInfoProviderLite.getInstance().launch();
        AppUsingInfoProviderLite.getInstance().launchDay();

        // A stored uid of 0 means no saved login; any exception while reading it is swallowed and
        // startup goes on without restoring a user.
        try {
            int uid = UserManager.getInstance().getUidFromSp();
            Logger.d(TAG, "UserManager.getUidFromSp()");
            if (uid != 0) {
                Logger.d(TAG, "initUserInfo()");
                initUserInfo(uid);
            }
        } catch (Exception e) {
        }
        //用当前版本覆盖sp中versionName对应的value
        SpUtil.put(this, "versionName", SplashUtils.getVersionName(this));

        // checkForFirstOrUpdatedStart is evaluated twice. The first result only decides whether
        // the HTTP cache is cleared; the second, read after that clear, decides whether the dialog
        // shows and whether startup continues at the end of this method.
        boolean needshowaggrement = checkForFirstOrUpdatedStart();
        if (needshowaggrement) {
            try {
                Logger.d(TAG, "HttpCacheManagerProxy.clearCache()");
                HttpCacheManagerProxy.clearCache();
            } catch (Exception e) {
            }
        }
        needshowaggrement = checkForFirstOrUpdatedStart();
        // 隐私协议相关的展示功能
        if (needshowaggrement) {
            Logger.d(TAG, "showAggrements()");
            showAggrements();
        }

        // 开机UI的一些初始化
        Logger.d(TAG, "showVersionName()");
        showVersionName();
        // 跳过界面的点击事件
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomePage();
            }
        });

        Logger.d(TAG, "Glide.load(R.drawable.splash_img3)");
        // The default splash image loads asynchronously; adjustAdImage first resizes the image
        // view to screen width, and the drawable is set only if that resize succeeded.
        Glide.with(this).load(R.drawable.splash_img3).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Logger.d(TAG, "Glide.onResourceReady()");
                if (adjustAdImage(resource, false)) {
                    mIvDefaultOrAd.setImageDrawable(resource);
                }
            }
        });



        // While the dialog is showing nothing continues here, because its OK buttons call
        // checkNetworkBeforeFetchDatas(true); otherwise startup takes the ad path with false.
        if (!needshowaggrement) {
            checkNetworkBeforeFetchDatas(false);
        }
    }

    /**
     * Hot start: the same splash layout as a cold start, but with no user restore, agreement or
     * config fetch. It loads the given ad id at once and posts myRunnable for 10 s as the give-up
     * timer.
     */
    private void loadingHotSplashAD(String adid) {
        // 开机UI的一些初始化
        showLoadingDialog();
        showVersionName();
        Glide.with(this).load(R.drawable.splash_img3).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Logger.d(TAG, "Glide.onResourceReady()");
                if (adjustAdImage(resource, false)) {
                    mIvDefaultOrAd.setImageDrawable(resource);
                }
            }
        });
        loadSplash(adid);
        mHandler.postDelayed(myRunnable, 10 * 1000);
    }

    /**
     * Both branches reach initFinal with the same flag; network state only decides whether a
     * main-domain check runs first and, if that check fails, whether HttpConfig switches servers
     * before continuing.
     */
    public void checkNetworkBeforeFetchDatas(final boolean afterAgreement) {
        Logger.d(TAG, "checkNetworkBeforeFetchDatas(" + afterAgreement + ")");
        Logger.d(TAG, "isNetworkConnected()");
        if (NetUtil.isNetworkConnected()) {
            Logger.d(TAG, "isNetworkConnected[true]");
            showLoadingDialog();
            Logger.d(TAG, "checkMainDomainNetwork");
            NetworkChecker.checkMainDomainNetwork(new OnRequestListener<Object>() {
                @Override
                public void onSuccess(@NonNull Object object) {
                    Logger.d(TAG, "checkMainDomainNetwork success");
                    initFinal(afterAgreement);
                }

                @Override
                public void onFailure(@NonNull String error) {
                    Logger.d(TAG, "checkMainDomainNetwork error");
                    //切换到备用域名
                    HttpConfig.changeServer();
                    //继续初始化
                    initFinal(afterAgreement);
                }
            });
        } else {
            Logger.d(TAG, "isNetworkConnected[false]");
            showLoadingDialog();
            //继续初始化
            initFinal(afterAgreement);
        }
    }

    /**
     * With afterAgreement true it starts third-party libraries and push, fetches config, sets up
     * ads from it and then moves to WelcomeActivity, so no splash ad loads. With false it takes
     * the normal ad path through checkAdStatus and starts push right after that fetch is launched.
     */
    public void initFinal(boolean afterAgreement) {
        Logger.d(TAG, "initFinal(" + afterAgreement + ")");
        if (afterAgreement) {
            Logger.d("initFinal afterAgreement");
            Logger.d(TAG, "initThirdLibs");
            MyApp.getAppContext().initThirdLibs(true);
            Logger.d(TAG, "startPushService");
            MyApp.getAppContext().startPushService();
            Logger.d(TAG, "ConfigProvider.fetchConfig()");
            ConfigProvider.getInstance().fetchConfig(false, new com.fenledex.jj.interf.OnRequestListener<Config>() {
                @Override
                public void onSuccess(Config result, boolean isNetLoad) {
                    Logger.d(TAG, "ConfigProvider.fetchConfig() success");
                    if (result != null) {
                        AdFactoryManager.getInstance().init(result);
                        AdFactoryManager.getInstance().initAdSDK();
                        // A positive get_app in the config starts SecurityChecker.
                        if (result.get_app > 0) {
                            SecurityChecker.Companion.start();
                        }
                        HomePopADSFactory.getInstance().enableHomePopAD();
                    }
                    // The 2000 ms step is posted on mHandler, so a skip tap through gotoHomePage,
                    // which clears that handler, also cancels the move to WelcomeActivity.
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean notNet) {
                    Logger.d(TAG, "ConfigProvider.fetchConfig() error");
                    showLoading();
                }
            });
        } else {
            // 启动广告，这里启动失败了，里面会自动去MainActivity的
            checkAdStatus();
            Logger.d(TAG, "initFinal[startPushService]");
            MyApp.getAppContext().startPushService();
        }
    }

    /**
     * Sizes mIvDefaultOrAd to full screen width, with height scaled by the drawable's aspect ratio
     * and capped at screen height minus 80 dp. Example: a 1080x1920 drawable on a screen 720 px
     * wide and 1600 px tall, where 80 dp is 240 px, gives 720/1080*1920 = 1280, under the 1360
     * cap. It returns false with nothing changed if there is no current drawable or the view has
     * no layout params; when adjustAdcon is true, mRlAd gets the same size.
     */
    private boolean adjustAdImage(Drawable resource, boolean adjustAdcon) {
        Drawable current = resource.getCurrent();
        if (current == null) {
            return false;
        }
        int sourceWidth = current.getIntrinsicWidth();
        int sourceHeight = current.getIntrinsicHeight();
        int width = ScreenUtil.getScreenWidth(MyApp.getAppContext());
        // Float math keeps the ratio; an intrinsic width of 0 yields infinity, which the int cast
        // turns into Integer.MAX_VALUE, and the cap then reduces that to maxHeight.
        int height = (int) (1.0f * width / sourceWidth * sourceHeight);
        int screenHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext());
        int maxHeight = screenHeight - ScreenUtil.dp2px(80);
        if (height > maxHeight) {
            height = maxHeight;
        }
        ViewGroup.LayoutParams layoutParams = mIvDefaultOrAd.getLayoutParams();
        if (layoutParams == null) {
            return false;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        mIvDefaultOrAd.setLayoutParams(layoutParams);

        if (adjustAdcon) {
            ViewGroup.LayoutParams rlLayoutParams = mRlAd.getLayoutParams();
            if (rlLayoutParams != null) {
                rlLayoutParams.width = width;
                rlLayoutParams.height = height;
                mRlAd.setLayoutParams(rlLayoutParams);
            }
        }
        return true;
    }

    private boolean checkForFirstOrUpdatedStart() {
        return SplashUtils.checkForFirstOrUpdatedStart2(MyApp.getAppContext());
    }

    /***
     * 检测是否显示广告
     */
    private void checkAdStatus() {
        // A 10 s myRunnable is posted once the fetch has been started. When the success callback
        // runs, it clears pending timers and posts its own: another 10 s after loadSplash, or 2500
        // ms when the config has no splash ad id or is null. On failure the 10 s timer stays and a
        // 2500 ms one is added, so the shorter one fires first and goToMainActivity clears the
        // other.
        Logger.d(TAG, "checkAdStatus");
        ConfigProvider.getInstance().fetchConfig(false, new com.fenledex.jj.interf.OnRequestListener<Config>() {
            @Override
            public void onSuccess(Config result, boolean isNetLoad) {
                Logger.d(TAG, "checkAdStatus onSuccess");
                // Returning here comes before the timers are cleared, so the 10 s fallback stays
                // in place.
                if (!needShowAd) return;
                clearHandlerMessage();
                if (result != null) {
                    Logger.d(TAG, "SSLSocketFactory.setHostnameVerifier()");
                    SSLSocketFactory.getSocketFactory().setHostnameVerifier(new BrowserCompatHostnameVerifier());
                    Logger.d(TAG, "AdFactoryManager.init()");
                    AdFactoryManager.getInstance().init(result);
                    Logger.d(TAG, "AdFactoryManager.initAdSDK()");
                    AdFactoryManager.getInstance().initAdSDK();
                    if (result.get_app > 0) {
                        SecurityChecker.Companion.start();
                    }
                    if (HomePopADSFactory.getInstance().enableHomePopAD()) {
                        Logger.d(TAG, "HomePopADSFactory.prefetch()");
                    }
                    if (ConfigProvider.getInstance().getConfigInternal() == null) {
                        return;
                    }
                    String splashId = ConfigProvider.getInstance().splashAdId();
                    if (splashId == null || splashId.isEmpty()) {
                        mHandler.postDelayed(myRunnable, mDefaultDelay / 2);
                        return;
                    }
                    loadSplash(splashId);
                    mHandler.postDelayed(myRunnable, 10 * 1000);
                } else {
                    Logger.d(TAG, "toHomeActivityWithDelay(mDefaultDelay/2)");
                    mHandler.postDelayed(myRunnable, mDefaultDelay / 2);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isNetLoad) {
                Logger.d(TAG, "toHomeActivityWithDelay[onFailure](mDefaultDelay/2)");
                mHandler.postDelayed(myRunnable, mDefaultDelay / 2);
            }
        });
        mHandler.postDelayed(myRunnable, 10 * 1000);
    }

    /**
     * Fallback timer body. With the screen in the background and an ad already loaded it does
     * nothing, leaving onResume to show the ad. Otherwise a ready ad is shown, and with no ready
     * ad the screen leaves through goToMainActivity.
     */
    private final Runnable myRunnable = () -> {
        Logger.d(TAG, "handle is over 10s." + this.mAdStatus);
        if (this.isLeftActivity && this.mAdStatus == AdStatus.SUCCESS) return;
        if (fcAdSplash != null && fcAdSplash.findReadyAd()) {
            showAds();
        } else {
            goToMainActivity("timout");
        }
    };

    private void clearHandlerMessage() {
        // Passing null removes every callback and message on mHandler, so all pending timers are
        // dropped together.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initUserInfo(int uid) {
        // Marks the app logged in through the static MyApp fields, with UID set to the decimal
        // string of uid, then asks UserManager to load that user's data.
        MyApp.hasLogin = true;
        MyApp.UID = String.valueOf(uid);
        UserManager.getInstance().loadData();
    }

    private void showVersionName() {
        String versionName = SplashUtils.getVersionName(this);
        mTvAppVersion.setText("作业精灵 " + versionName);
        try {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            mTvCopyright.setText("示例工作室 ©" + year);
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key-downs are consumed here, and onBackPressed below is empty, so the back
        // key never leaves the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request code 200 goes straight to the home screen, just like a
        // skip tap.
        if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
            gotoHomePage();
        }
    }

    /**
     * Status becomes LOADING before the request, so showAds and myRunnable treat the ad as
     * pending. The container's pixel height is converted to dp for the SDK, and loadOnly fetches
     * without showing; display happens in showAds once onAdSuccess sets SUCCESS.
     */
    private void loadSplashReal(String adId, int height) {
        updateStatue(AdStatus.LOADING);
        // The listener receives this activity and reaches back through get(), checking for null
        // before each call.
        fcAdSplash = new YFAdSplashAds(this, new CYFSplashListener(this));
        int dp = ScreenUtil.px2dp(height);
        fcAdSplash.setHeight(dp);
        fcAdSplash.loadOnly(adId);
        Logger.d("广告请求中");
    }

    private void loadSplash(String adId) {
        // Posting to the container defers the request until after the pending layout pass, so
        // getMeasuredHeight returns the real height instead of 0 before the first layout.
        mFlAdContainer.post(new Runnable() {
            @Override
            public void run() {
                int height = mFlAdContainer.getMeasuredHeight();
                loadSplashReal(adId, height);
            }
        });
    }

    /**
     * Set by the ad click callback; onResume forces the jump home only if the ad was clicked and
     * the screen was both paused and stopped.
     */
    private boolean isClicked = false; // 是否被点击了。
    /**
     * Set by onStop and cleared by onResume when the screen stays, which separates being fully
     * hidden from a brief pause.
     */
    private boolean mForceGoMain = false;

    /**
     * 广告被关闭
     */
    public void onAdClosed() {
        // A close that arrives while the screen is paused is ignored; the CLOSE status the
        // listener already stored makes onResume leave on return.
        if (isLeftActivity) {
            Logger.d("onAdClosed. 广告被点击跳转到其它界面或按HOME键压入后台时，忽略此回调");
            return;
        }
        goToMainActivity("adClose");
    }

    private void onAdRenderFailed() {
        // Same rule as onAdClosed: FAIL has just been stored, so if the screen is away now,
        // onResume leaves later.
        if (isLeftActivity) {
            Logger.d("onAdFailed. 广告失败了，忽略此回调");
            return;
        }
        goToMainActivity("onAdRenderFailed");
    }

    private void onAdFailed(YFAdError yfAdError) {
        // The error code and message are only logged; any failure leads to the same exit.
        if (isLeftActivity) {
            Logger.d("onAdFailed. 广告失败了，忽略此回调");
            return;
        }
        Logger.d("onAdFailed " + "广告加载失败 code=" + yfAdError.code + " msg=" + yfAdError.msg);
        goToMainActivity("onAdFailed");
    }

    /**
     * Splash ad progress: LOADING at request, SUCCESS once loaded, SHOW once showAds posts display
     * or the SDK reports exposure, CLOSE and FAIL from the SDK callbacks, and DEFAULT before any
     * request. showAds acts only in SUCCESS, and onResume leaves on CLOSE or FAIL.
     */
    private enum AdStatus {
        DEFAULT,
        LOADING,
        SUCCESS,
        SHOW,
        CLOSE,
        FAIL
    }

    private AdStatus mAdStatus = AdStatus.DEFAULT;

    /**
     * A static nested class has no implicit outer reference; it reaches the activity only through
     * get(), and each callback stores mAdStatus before calling the activity, because those methods
     * and onResume read that status.
     */
    private static class CYFSplashListener extends AbsListener<SplashNewActivity> implements YFSplashListener {

        public CYFSplashListener(SplashNewActivity splashActivity) {
            super(splashActivity);
        }

        @Override
        public void onAdSuccess() {
            //广告请求成功时调用
            if (get() != null) {
                // Hiding the loading view and calling showAds at once shows the ad as soon as it
                // arrives, unless the screen is paused, in which case onResume shows it later.
                Logger.d("SplashNewActivity", "onAdSuccess 广告返回成功");
                get().updateStatue(AdStatus.SUCCESS);
                get().hideLoadingDialogV2();
                get().showAds();
            }
        }

        /**
         * Once the ad is visible, all pending timers are cleared so myRunnable cannot cut it
         * short; leaving then depends on onAdClosed or onResume.
         */
        @Override
        public void onAdExposure() {
            //广告渲染完成进行展示并且给予用户可见时调用
            if (get() != null) {
                get().updateStatue(AdStatus.SHOW);
                get().clearHandlerMessage();
            }
        }

        /**
         * Records the click for onResume's force-home check.
         */
        @Override
        public void onAdClicked() {
            //广告点击后调用
            if (get() != null) {
                get().isClicked = true;
            }
        }

        @Override
        public void onAdClosed() {
            //开屏广告点击跳过或读秒结束后调用
            if (get() != null) {
                get().updateStatue(AdStatus.CLOSE);
                get().onAdClosed();
            }
        }

        @Override
        public void onAdFailed(YFAdError yfAdError) {
            //开屏广告加载失败时调用
            if (get() != null) {
                get().updateStatue(AdStatus.FAIL);
                get().onAdFailed(yfAdError);
            }
        }

        @Override
        public void onAdRenderFailed() {
            //开屏广告渲染失败时调用
            if (get() != null) {
                get().updateStatue(AdStatus.FAIL);
                get().onAdRenderFailed();
            }
        }
    }

    private void updateStatue(AdStatus adStatus) {
        this.mAdStatus = adStatus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume isClicked：" + isClicked + " isLeftActivity:" + isLeftActivity + " mForceGoMain:" + mForceGoMain + " adStatus:" + mAdStatus);
        // && binds tighter than ||, so this reads ((isClicked && isLeftActivity) && mForceGoMain)
        // || CLOSE || FAIL. Example: the user taps the ad, another screen opens, onPause and
        // onStop set both flags, and coming back goes home. A pause without a stop keeps
        // mForceGoMain false, so the flags are reset and a loaded ad is shown.
        if ((isClicked && isLeftActivity) && mForceGoMain || mAdStatus == AdStatus.CLOSE || mAdStatus == AdStatus.FAIL) {
            Logger.d("广告关闭");
            goToMainActivity("onResume");
        } else {
            isLeftActivity = false;
            mForceGoMain = false;
            // showAds does nothing unless the status is SUCCESS, so this only shows an ad that
            // finished loading while the screen was away.
            showAds();
        }
    }

    /**
     * True from onPause until the next onResume; ad callbacks and showAds ignore their work while
     * it is set, and myRunnable skips when it is set and an ad has loaded.
     */
    private boolean isLeftActivity = false;

    @Override
    protected void onPause() {
        super.onPause();
        isLeftActivity = true;
        Logger.d(TAG, "onPause isClicked：" + isClicked);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
        Logger.d(TAG, "onStop isClicked：" + isClicked);
    }

    /**
     * 显示广告
     */
    private void showAds() {
        if (isLeftActivity) {
            Logger.d(TAG, "showAds activity is left, return.");
            return;
        }
        if (mAdStatus != AdStatus.SUCCESS) {
            Logger.d(TAG, "showAds adStatus isn't success, adStatus: " + mAdStatus + ", return.");
            return;
        }
        Logger.d(TAG, "showAds adStatus:" + mAdStatus);
        if (fcAdSplash != null && mFlAdContainer != null) {
            // Display is posted to the container's queue, but the status becomes SHOW at once, so
            // a second call before the post runs stops at the SUCCESS check and the ad is shown
            // only once.
            mFlAdContainer.post(() -> {
                // showAds 传入activity和需要被添加的容器
                fcAdSplash.showAds(SplashNewActivity.this, mFlAdContainer);
            });
            updateStatue(AdStatus.SHOW);
        }
    }

    /**
     * 结束当前界面，跳转到首页。
     */
    @SuppressLint("WrongConstant")
    private void goToMainActivity(String source) {
        // Exit used by the timer, the ad callbacks and onResume: timers are cleared first so no
        // fallback fires after leaving, and a hot start finishes without opening the home screen.
        try {
            //清除掉所有的定时器
            Logger.d(TAG, "goToMainActivity isFromInit：" + isFromInit + ", source:" + source);
            clearHandlerMessage();
            if (isFromInit) {
                Intent intent = new Intent(this, HomeNewActivity.class);
                Logger.d(TAG, "goToMainActivity startActivity");
                startActivity(intent);
            }
            finish();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "SplashActivity onDestroy ");
        // The SDK ad object is released and dropped, then timers are cleared, so myRunnable cannot
        // run after destruction.
        if (fcAdSplash != null) {
            fcAdSplash.destroy();
            fcAdSplash = null;
        }
        clearHandlerMessage();
    }

    /**
     * Network connect and disconnect events are ignored on this screen.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

}
