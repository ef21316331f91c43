/*
 * Shows course web pages in a WebView and lets those pages drive native actions. initView loads
 * the intent's URL, or a default one, with extra request parameters and with cookies copied from
 * the app's HTTP cookie store. Links the page opens are routed back through loadUrl with the same
 * parameters, and payment or chat schemes go to external apps. Pages call the "android" bridge
 * with a JSON payload to scan, close, go back, buy a course, copy text, open a chat app or group,
 * save an image, or open login and payment screens. EventBus events for login, logout, recharge
 * and refresh resync cookies and reload. Several fields are shared across these paths: mPageUrl is
 * set on page start and read by the bridge, mResult and mCourseId are set by the bridge and read
 * by event handlers, and NEED_CLEAR_HISTORY is set by login events and consumed when the next page
 * finishes.
 */
package com.fenledex.jj.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.course.CoursePurchasingSuccessEvent;
import com.fenledex.jj.event.ChargeSuccessEvent;
import com.fenledex.jj.event.LoginCancelEvent;
import com.fenledex.jj.event.LoginOut2Event;
import com.fenledex.jj.event.RefreshPageEvent;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.event.WebViewReloadEvent;
import com.fenledex.jj.event.WebviewNeedRefreshEvent;
import com.fenledex.jj.helper.httphelper.http.CookieProvider;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.util.AvatorGenerator;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scanner.CaptureActivity;

/**
 * 在线课堂
 */
public class CourseBrowerActivity extends BaseActivityAdapter implements ProgressWebView.ReceivedTitle {
    @BindView(R.id.brower_tool_bar)
    NormalToolBar mToolBar;
    @BindView(R.id.brower_progressWebView)
    ProgressWebView mWebView;
    @BindView(R.id.brower_main)
    LinearLayout mLlBrowerMain;
    @BindView(R.id.videoContainer)
    FrameLayout videoview;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tv_no_connection)
    TextView mTvDisconnection;

    // 复制
    private ClipboardManager mCm;
    /**
     * Set to this activity in initView and used as the Context for intents started from the
     * bridge.
     */
    private Context mContent;
    /**
     * URLs of pages that finished loading while isLogin was false; goBack reloads such a page once
     * when it is revisited after login.
     */
    List<String> urls = new LinkedList<>();
    boolean isFirstLoad = false;

    /**
     * Put under FLAG in the intents for the login and payment screens opened from the bridge.
     */
    public static final int FLAG_FROM_BROWER_FRAGMENT = 0x02;
    public static final String FLAG = "flag";
    private String url;
    /** 正在显示的页面地址,网页桥只给打开的页面所在站点和本应用的站点用 */
    private volatile String mPageUrl;
    public static boolean isLogin;
    public static final int STAT_INIT = 0;
    public static final int STAT_PAUSE = 1;
    public static final int STAT_RESUME = 2;
    /**
     * Holds STAT_INIT until pauseWebView or resumeWebView is called, then whichever of those two
     * ran last.
     */
    private int mWebViewStatus = STAT_INIT;

    private String mCourseId;
    /**
     * Extra headers sent with every loadUrl. Entries put here, such as the Referer below, stay for
     * all later loads.
     */
    private Map<String, String> mParams;
    /**
     * Replaced by each bridge payload. needRefresh later reads its "backurl", so the most recent
     * payload wins.
     */
    private Map<String, String> mResult = new HashMap<>();
    private XWebChromeClient xWebChromeClient;

    /**
     * Static, so it is shared by all instances. Login, logout and cancelled-login handlers set it,
     * and onPageFinished clears the history once and resets it, so Back cannot return to pages
     * from before the reload.
     */
    private static boolean NEED_CLEAR_HISTORY = false;

    /**
     * Looks the views up directly, so they are set even when no annotation binder runs.
     */
    @Override
    protected void initViewBinder() {
        mToolBar = (NormalToolBar) findViewById(R.id.brower_tool_bar);
        mWebView = (ProgressWebView) findViewById(R.id.brower_progressWebView);
        mLlBrowerMain = (LinearLayout) findViewById(R.id.brower_main);
        videoview = (FrameLayout) findViewById(R.id.videoContainer);
        mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        mTvDisconnection = (TextView) findViewById(R.id.tv_no_connection);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_brower;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mContent = this;
        if (NetUtil.isNetworkConnected())
            mRlProgress.setVisibility(View.VISIBLE);
        else
            mTvDisconnection.setVisibility(View.VISIBLE);

        mWebView.setReceivedTitle(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        if (mParams == null)
            mParams = new HashMap<>();

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
        }

        // Runs on the intent's URL before the default below is applied, so an absent extra reaches
        // it as null.
        HttpManagerNew.getInstance().handleRequestParams(mParams, url);

        if (TextUtils.isEmpty(url)) {
            url = "http://courses.example/courselist";
        }
        // Must run before loadUrl so the first request already carries the session cookies.
        syncCookies();
        mWebView.loadUrl(url, mParams);
        mWebView.addJavascriptInterface(new JSCallJava(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never navigates by itself. Ordinary links are
            // reloaded through view.loadUrl with mParams so the headers go along. When offline,
            // the disconnection view is shown and the navigation is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("shouldOverrideUrlLoading:" + url);
                if (NetUtil.isNetworkConnected()) {
                    mRlProgress.setVisibility(View.VISIBLE);
                    // The "mqq" scheme is opened externally only if the named package is
                    // installed; otherwise a toast asks the user to install it. The spinner is
                    // hidden either way, because no page load follows.
                    if (url.startsWith("mqq")) {
                        if (Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToastUtil.toast("请先安装QQ!");
                        }
                        mRlProgress.setVisibility(View.GONE);
                    } else {
                        if (url.contains("wx.tenpay.com")) {
                            mParams.put("Referer", "https://pay.example");
                        }

                        //微信获取 weixin://wap/pay?
                        if (url.startsWith("weixin://wap/pay?")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }
                        // For "alipay" URLs, a failed startActivity shows a toast asking the user
                        // to install the client.
                        if (url.startsWith("alipay")) {
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.toast("未检测到支付宝客户端，请安装后重试！");
                            }
                            return true;
                        }
                        view.loadUrl(url,mParams);
                    }
                } else {
                    mTvDisconnection.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded on start rather than finish, so the bridge checks the page that is
                // currently loading.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages loaded while logged out are remembered. Duplicates are allowed, so the
                // same URL can be recorded more than once.
                if (!isLogin) {
                    urls.add(url);
                }
                mRlProgress.setVisibility(View.GONE);
                // Clearing at this point removes every entry before the page just reloaded by a
                // login or logout handler.
                if (NEED_CLEAR_HISTORY) {
                    mWebView.clearHistory();
                    NEED_CLEAR_HISTORY = false;
                }
            }
        });
        xWebChromeClient = new XWebChromeClient();
        mWebView.setWebChromeClient(xWebChromeClient);
    }

    /**
     * 4.4.3 4.4.4
     */
    private boolean isKitKat() {
        return Build.VERSION.RELEASE.equals("4.4.3") || Build.VERSION.RELEASE.equals("4.4.4");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        clearCookies();

        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Called from outside the activity; records the state so callers can query it with
     * getWebViewStatus.
     */
    public void pauseWebView() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebViewStatus = STAT_PAUSE;
        }
    }

    public int getWebViewStatus() {
        return mWebViewStatus;
    }

    public void resumeWebView() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebViewStatus = STAT_RESUME;
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        // Only events naming "CourseBrowerActivity" cause a reload.
        if (event != null && TextUtils.equals(event.mPageName, "CourseBrowerActivity")) {
            if (mWebView != null)
                mWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chargeSuccess(ChargeSuccessEvent chargeInfo) {
        if (!TextUtils.isEmpty(mCourseId))
            purchaseCourse(mCourseId);
        else {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }

    // 购买课程
    private void purchaseCourse(String courseId) {
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the toasts and the WebView reload are safe to run there.
        HttpManagerNew.getInstance().getHttpService().purchaseCourse(courseId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("购买失败!");
                    }

                    @Override
                    protected void success(Object o) {
                        // Other screens are told the purchase happened before this page reloads to
                        // show it.
                        ToastUtil.toast("购买成功!");
                        purchaseSuccess();
                        if (mWebView != null)
                            mWebView.reload();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefresh(WebviewNeedRefreshEvent event) {
        // A flag of 0 recopies cookies first. Then the page's last "backurl" is loaded, if the
        // last bridge payload had one.
        if (event.flag == 0){
            syncCookies();
        }
        if (mResult != null) {
            String url = mResult.get("backurl");
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url, mParams);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LoginOut2Event loginOut2Event) {
        // Session cookies are dropped and the start URL reloaded; the history is cleared when that
        // page finishes.
        clearCookies();
        NEED_CLEAR_HISTORY = true;
        mWebView.loadUrl(url, mParams);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(ThirdLoginFinishedEvent loginOut2Event) {
        // Login cookies are copied into the WebView before the start URL is reloaded, so it opens
        // logged in.
        syncCookies();
        NEED_CLEAR_HISTORY = true;
        mWebView.loadUrl(url, mParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCancel(LoginCancelEvent loginCancelEvent) {
        // Only a flag_page value of 2 reloads the start URL; other values are ignored.
        if (loginCancelEvent.flag_page == 2) {
            NEED_CLEAR_HISTORY = true;
            mWebView.loadUrl(url, mParams);
        }
    }

    // 清除会话cookie
    private void clearCookies() {
        // Only session cookies are removed; persistent cookies stay in the WebView store.
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }

    //给webview设置cookies
    private void syncCookies() {
        // Every WebView cookie is wiped, then only persistent OkHttp cookies are copied back as
        // "name=value" for HttpConfig.host() + "/". For example, a persistent cookie sid=abc
        // becomes "sid=abc" on that host, while a session-only cookie is skipped. sync() flushes
        // the store on older platforms.
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        Logger.d(CookieProvider.getInstance().getCookies().toString());
        if (CookieProvider.getInstance().getCookies() != null) {
            for (int i = 0; i < CookieProvider.getInstance().getCookies().size(); i++) {
                Cookie cook = CookieProvider.getInstance().getCookies().get(i);
                if (cook.persistent()) {
                    String cookieString = cook.name() + "=" + cook.value();
                    cookieManager.setCookie(HttpConfig.host() + "/", cookieString);
                }
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Exposed to pages as window.android. Its method runs on the WebView's bridge thread, not the
     * UI thread.
     */
    class JSCallJava {
        @JavascriptInterface
        public void startAct(String param) {
            Logger.d(param);
            String host = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
            if (host == null || !(HttpConfig.belong(mPageUrl) || host.equals(Uri.parse(url).getHost()))) {
                return;
            }
            // The payload must be a JSON object. Its fields are read as strings by key below.
            mResult = new Gson().fromJson(param, mResult.getClass());
            String gotourl = mResult.get("gotourl");
            String backurl = mResult.get("backurl");
            String action = mResult.get("action");
            String data = mResult.get("data");
            // A non-empty "action" takes priority; "gotourl" is only looked at when action is
            // empty.
            if (!TextUtils.isEmpty(action)) {
                if (TextUtils.equals(action, "scan")) {
                    Intent intent = new Intent(mContent, CaptureActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 is matched in onActivityResult, which hands the scanned text
                    // back to the page.
                    startActivityForResult(intent, 1);
                } else if (TextUtils.equals(action, "close")) {
                    finish();
                } else if (TextUtils.equals(action, "back")) {
                    // WebView history calls must run on the UI thread, so "back" is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                } else if (TextUtils.equals(action, "buyCourse")) {
                    String coursePrice = mResult.get("coursePrice");
                    String userJindou = mResult.get("userJindou");
                    String courseName = mResult.get("courseName");
                    // Kept so that chargeSuccess can buy this course after a recharge finishes.
                    mCourseId = mResult.get("cid");

                    Intent intent = new Intent(CourseBrowerActivity.this, PaymentModeActivity.class);
                    int price = 0;
                    int jindou = 0;

                    // Only all-digit strings are parsed, so "12.5" or "-3" leaves the value at 0.
                    // A digit string beyond int range makes parseInt throw.
                    if (!TextUtils.isEmpty(coursePrice) && TextUtils.isDigitsOnly(coursePrice))
                        price = Integer.parseInt(coursePrice);
                    if (!TextUtils.isEmpty(userJindou) && TextUtils.isDigitsOnly(userJindou))
                        jindou = Integer.parseInt(userJindou);

                    // With a price of 0, nothing opens. With price "30" and userJindou "10", the
                    // charge is 20, and it is sent both as CHARGE_AMOUNT and as CHARGE_BEANS. The
                    // charge is zero or negative when the balance covers the price.
                    if (price > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ACCOUNT", UserManager.getInstance().getUsername());
                        int charge = price - jindou;
                        bundle.putInt("CHARGE_AMOUNT", charge);
                        bundle.putBoolean("PURCHASE_COURSE", true);
                        bundle.putString("COURSE_NAME", courseName);
                        bundle.putInt("CHARGE_BEANS", charge);
                        bundle.putString("IMAGE_URL", AvatorGenerator.getInstance().getAvatorUrl());
                        intent.putExtra("CHARGE_INFOS", bundle);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(action, "copyText")) {
                    copy(data);
                } else if (TextUtils.equals(action, "callqq")) {
                    if (!TencentUtils.openQQ(CourseBrowerActivity.this, data)) {
                        ToastUtil.toast("打开QQ失败!请先安装QQ");
                    }
                } else if (TextUtils.equals(action, "callqqun")) {
                    if (!TencentUtils.openQQun(CourseBrowerActivity.this, data)) {
                        ToastUtil.toast("打开QQ群失败!请先安装QQ");
                    }
                } else if (TextUtils.equals("refrushMycourse", action)) {
                    // Only posts the purchase event, so other screens refresh their course lists.
                    purchaseSuccess();
                } else if (TextUtils.equals("saveImg", action)) {
                    String imgUrl = mResult.get("url");
                    downloadQr(imgUrl);
                } else {
                    // Any action not listed above shows an upgrade prompt.
                    ToastUtil.toast("暂不支持此操作,请先升级APP!");
                }
            } else {
                if (!TextUtils.isEmpty(gotourl)) {
                    // Only "login" and "pay" open screens; any other value is ignored.
                    switch (gotourl) {
                        case "login":
                            Intent intent = new Intent(mContent, AccountLoginActivity.class);
                            intent.putExtra(FLAG, FLAG_FROM_BROWER_FRAGMENT);
                            startActivity(intent);
                            break;

                        case "pay":
                            Intent mi = new Intent(mContent, PaymentActivity.class);
                            mi.putExtra(FLAG, FLAG_FROM_BROWER_FRAGMENT);
                            startActivity(mi);
                            break;
                    }
                }
            }
        }
    }

    /***
     * 复制
     */
    private void copy(String str) {
        // The clipboard service is fetched from the application context on first use and then
        // reused.
        if (mCm == null) {
            mCm = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        mCm.setPrimaryClip(ClipData.newPlainText(null, str));
    }

    private void transferResultToJs(String text) {
        // 转义后放入JS单引号字符串
        String escaped = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Calls the page's apps.result function with the escaped text as a single-quoted JS
        // string.
        mWebView.loadUrl("javascript:apps.result('" + escaped + "')");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Request 1 reads the "result" extra from the scanner; OK
        // results with any other request code are dropped, and non-OK results go to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:  //处理扫描结果
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String content = bundle.getString("result");
                        //数据回传
                        transferResultToJs(content);
                    }
                    break;

            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles full-screen video by swapping the main layout for the videoContainer frame and
     * locking the orientation.
     */
    public class XWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;
        private View xCustomView;
        private CustomViewCallback xCustomViewCallback;

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //设置横屏
            CourseBrowerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (mLlBrowerMain != null)
                mLlBrowerMain.setVisibility(View.GONE);
            if (xCustomView != null && callback != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (view != null && videoview != null) {
                videoview.addView(view);
                xCustomView = view;
            }
            if (callback != null)
                xCustomViewCallback = callback;
            if (videoview != null)
                videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Runs only if a custom view is showing. It removes the view, returns to portrait,
            // hides the container, notifies the saved callback and shows the main layout again.
            if (xCustomView != null && videoview != null) {
                if (xCustomView != null)
                    videoview.removeView(xCustomView);
                CourseBrowerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                xCustomView.setVisibility(View.GONE);
                xCustomView = null;
                videoview.setVisibility(View.GONE);
                if (xCustomViewCallback != null)
                    xCustomViewCallback.onCustomViewHidden();
                if (mLlBrowerMain != null)
                    mLlBrowerMain.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoview.getVisibility() == View.VISIBLE) {
                mWebView.loadUrl("javascript:appcalljs.exitFullscreen()");
                return true;
            } else if (mWebView.canGoBack()) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // When logged in, a page reached by going back that was loaded while logged out is
        // reloaded once, and one matching entry is removed from urls.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (isLogin) {
                String url = mWebView.getUrl();
                if (urls.contains(url)) {
                    mWebView.reload();
                    urls.remove(url);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(WebViewReloadEvent webViewReloadEvent) {
        // The event goes back one page if it can; on the first page it reloads instead.
        if (mWebView != null) {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else
                mWebView.reload();
        }
    }

    /**
     * Posted after a purchase and for the "refrushMycourse" action so that course lists elsewhere
     * refresh.
     */
    private void purchaseSuccess(){
        EventBus.getDefault().post(new CoursePurchasingSuccessEvent());
    }

    private void downloadQr(String img) {
        // Glide loads the URL as a bitmap, and it is inserted into the media store. insertImage
        // returns the new image's URI string, or null when the insert fails, which decides the
        // toast.
        Glide.with(this)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String result = MediaStore.Images.Media.insertImage(getContentResolver(), resource, "title", "description");
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.toast("保存图片失败!");
                        } else {
                            ToastUtil.toast("保存图片成功!");
                        }
                    }
                });
    }
}
