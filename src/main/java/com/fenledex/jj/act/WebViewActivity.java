/*
 * Hosts a web page in a ProgressWebView and connects it to native features. initView reads the
 * url, title and PUSH extras from the launching Intent, copies persistent cookies into the WebView
 * cookie store, fills request headers through HttpManagerNew, and loads the page. The
 * WebViewClient then sends each navigation either back into the WebView with those headers or out
 * to another app. Page scripts reach native code through the JSCallJava object registered as
 * "android"; its calls are posted through HandlerUtils and act only when the current page's host
 * passes isTrustedPage. EventBus events re-sync cookies after a third-party login and reload the
 * page after a wallet refresh, and session cookies are removed in onDestroy.
 */
package com.fenledex.jj.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jj.o5wang.utils.FileExtKt;
import com.jj.o5wang.utils.ShareExtKt;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.http.CookieProvider;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ShareDialogFragment;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.base.event.RefreshWalletInfoEvent;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.user.ui.ChargeActivity;
import com.taltetia.extra.WebApkDownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.braberia.compat.Function1Adapter;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ProgressWebView.ReceivedTitle so the WebView reports each page title to
 * onReceivedTitle, which decides the toolbar text and may fill the share title.
 */
public class WebViewActivity extends BaseActivity implements ProgressWebView.ReceivedTitle {
    @BindView(R.id.tool_bar)
    NormalToolBar toolBar;
    @BindView(R.id.progressWebView)
    ProgressWebView webView;
    @BindView(R.id.tool_bar_iv_share)
    ImageView ivToolbarShare;
    private String js;
    /**
     * URL from the "url" Intent extra. Besides being loaded, it drives the article checks, the
     * share targets and the host that isTrustedPage accepts.
     */
    private String mOriginUrl;
    /**
     * Extra HTTP headers passed as the second argument of loadUrl.
     * HttpManagerNew.handleRequestParams fills them for mOriginUrl, and they are reused for later
     * in-WebView navigations.
     */
    private Map<String, String> mParams;
    private boolean isJsInjected = false;

    @BindView(R.id.webview_ll_commit)
    LinearLayout mLlCommit;
    @BindView(R.id.webview_et_commit)
    EditText mEtCommit;
    @BindView(R.id.webview_btn_commit)
    TextView mTvCommit;
    /**
     * Text after the last slash of an article/detail URL, e.g. ".../article/detail/42" gives "42".
     * commitArticle sends it with the comment.
     */
    private String mArticleId;
    private InputMethodManager mInputMethodManager;

    private boolean mNeedShowCommentComponent = false;
    /**
     * Share title from the "title" extra, or the first page title received when that extra is null
     * or empty.
     */
    private String mTitle;
    /**
     * Non-empty when launched with the "PUSH" extra. Back navigation then calls
     * super.onBackPressed() instead of finish().
     */
    private String mPush;
    private ClipboardManager mCm;
    private ShareDialogFragment mShareDialogFragment;
    /**
     * Drops overlapping download or save requests from the page. For a QR save it stays set until
     * downloadQr's Glide callback resets it.
     */
    private boolean mDownloading = false;

    /**
     * Its runtime class is the Gson target type for JSON objects. performActionFromJS also
     * replaces it with each parsed request, so later lookups read the latest request.
     */
    private Map<String, String> mResult = new HashMap();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViewBinder() {
        toolBar = (NormalToolBar) this.findViewById(R.id.tool_bar);
        webView = (ProgressWebView) this.findViewById(R.id.progressWebView);
        ivToolbarShare = (ImageView) this.findViewById(R.id.tool_bar_iv_share);
        mLlCommit = (LinearLayout) this.findViewById(R.id.webview_ll_commit);
        mEtCommit = (EditText) this.findViewById(R.id.webview_et_commit);
        mTvCommit = (TextView) this.findViewById(R.id.webview_btn_commit);

    }

    /**
     * Reports a share when mOriginUrl contains "article", using the text after the last slash as
     * the id. E.g. ".../article/7" with "QQ" posts ("QQ", "article", "7"). Nothing is posted when
     * the slash is absent or at index 0, or when the tail is empty.
     */
    private void postShareInfo(String type) {
        if (mOriginUrl != null && !TextUtils.isEmpty(this.mOriginUrl) && this.mOriginUrl.contains("article")) {
            String s = "";
            int i = mOriginUrl.lastIndexOf("/");
            if (i > 0) {
                s = mOriginUrl.substring(i + 1);
            }
            if (!TextUtils.isEmpty(s)) {
                ShareUtils.postShareInfo(type, "article", s);
            }
        }
    }

    /**
     * Hides the toolbar's right icon and the comment bar whatever the url is. It is called on
     * every navigation the WebViewClient intercepts.
     */
    private void showOrHideShareAndCommitAction(String url) {
        toolBar.setRightIv(View.GONE);
        mLlCommit.setVisibility(View.GONE);
    }

    /**
     * Returns mTitle, or "" when it is null or empty, so the share calls below never receive a
     * null title.
     */
    private String finalTitle() {
        return mTitle != null && !mTitle.isEmpty() ? mTitle : "";
    }

    /**
     * Creates the ShareDialogFragment once and reuses it on later taps. The listener shares
     * mOriginUrl with finalTitle(); the int given to shareWithWx is 0 for WX and 1 for WXMOMENT.
     */
    private void showShareDialog() {
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
            mShareDialogFragment.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int pos) {
                    switch ((ShareDialogFragment.ShareTpye) o) {
                        case WX:
//                            分享网页
                            ShareUtils.shareWithWx(WebViewActivity.this, 0, mOriginUrl, finalTitle(), "分享网页");
                            break;
                        case WXMOMENT:
                            ShareUtils.shareWithWx(WebViewActivity.this, 1, mOriginUrl, finalTitle(), "分享网页");
                            break;
                        case QQ:
                            ShareUtils.shareQQ(WebViewActivity.this, mIUiListener, mOriginUrl, finalTitle(), "分享网页");
                            break;
                        case QZONE:
                            ShareUtils.shareQQzone(WebViewActivity.this, mIUiListener, null, mOriginUrl, finalTitle(), "分享网页");
                            break;
                    }
                }
            });
        }
        mShareDialogFragment.show(getSupportFragmentManager(), "share_dialog");
    }

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mPush = intent.getStringExtra("PUSH");
        }
        mOriginUrl = getIntent().getStringExtra("url");

        mNeedShowCommentComponent = getIntent().getBooleanExtra("SHOW_COMMENT_COMPONENT", false);

        mTitle = getIntent().getStringExtra("title");

        toolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same rule as onBackPressed but skips the WebView history step: it
                // calls finish() when not opened from a push, and otherwise uses the base back
                // handling.
                if (TextUtils.isEmpty(mPush)) {
                    WebViewActivity.this.finish();
                } else {
                    WebViewActivity.super.onBackPressed();
                }
            }
        });
        // Only article detail URLs get an article id, the input method manager and the comment
        // button handler.
        if (!TextUtils.isEmpty(mOriginUrl) && this.mOriginUrl.contains("article/detail")) {
            mArticleId = "";
            if (!TextUtils.isEmpty(mOriginUrl) && this.mOriginUrl.contains("article")) {
                int lastIndexOf = mOriginUrl.lastIndexOf("/");
                if (lastIndexOf > 0) {
                    mArticleId = mOriginUrl.substring(lastIndexOf + 1);
                }
            }
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mTvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitArticle();
                }
            });
        }
        // The share icon shows only when the URL ends exactly with "?share=1". E.g.
        // "...?share=1&x=2" leaves it INVISIBLE, which still keeps its layout space.
        final boolean needShareBtn = mOriginUrl != null && this.mOriginUrl.endsWith("?share=1");
        ivToolbarShare.setVisibility(needShareBtn ? View.VISIBLE : View.INVISIBLE);
        ivToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Cookies are placed in the CookieManager before the loadUrl below, so the first request
        // already carries them.
        syncCookies();

        // The same map is cleared rather than replaced before HttpManagerNew fills it for
        // mOriginUrl.
        if (mParams == null) {
            mParams = new HashMap<>();
        } else {
            mParams.clear();
        }
        HttpManagerNew.getInstance().
                handleRequestParams(mParams, mOriginUrl);
        // The right toolbar action opens the article share dialog only for URLs containing
        // "article". Each choice shares with a fixed title and mTitle as the text, then reports
        // its channel through postShareInfo.
        toolBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mOriginUrl) && WebViewActivity.this.mOriginUrl.contains("article")) {

                    InvestFriendDialog shareDialog = new InvestFriendDialog(WebViewActivity.this, new ShareDialog.ShareListener() {

                        @Override
                        public void shareQQ() {
                            WebViewActivity.this.sharedType = "qq";
                            ShareUtils.shareQQ(WebViewActivity.this, WebViewActivity.this.mIUiListener, mOriginUrl, "精选文章分享", mTitle);
                            postShareInfo("QQ");
                        }

                        @Override
                        public void shareQQzone() {
                            WebViewActivity.this.sharedType = "QZone";
                            ShareUtils.shareQQzone(WebViewActivity.this, WebViewActivity.this.mIUiListener, null, mOriginUrl, "精选文章分享", mTitle);
                            postShareInfo("QZone");
                        }

                        @Override
                        public void shareWx() {
                            ShareUtils.shareWithWx(WebViewActivity.this, 0, mOriginUrl, "精选文章分享", mTitle);
                            postShareInfo("Weixin");
                        }

                        @Override
                        public void shareWxPyq() {
                            ShareUtils.shareWithWx(WebViewActivity.this, 1, mOriginUrl, "精选文章分享", mTitle);
                            postShareInfo("WeixinPyq");
                        }
                    });

                    shareDialog.show();
                }
            }
        });

        webView.setReceivedTitle(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE sends every load to the network, so the reload in onRefreshWalletInfoEvent
        // fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
//        防止https不显示图片
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //适配分辨率
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A null or blank URL falls back to the fixed portal address, loaded without the extra
        // headers. Otherwise mOriginUrl is loaded with mParams.
        if (mOriginUrl == null || mOriginUrl.trim().equals("")) {
            webView.loadUrl("http://www.portal.example/html5new/2.0/");
        } else {
            webView.loadUrl(mOriginUrl, mParams);
        }
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.addJavascriptInterface(new JSCallJava(), "android");

        webView.setWebViewClient(new WebViewClient() {
            // Returns true for every URL, so the WebView never navigates on its own. The code
            // either loads the URL into the view itself, hands it to another app, or drops it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("shouldOverrideUrlLoading:" + url);
                try {
                    // Wrapped so an exception while toggling toolbar views cannot stop the routing
                    // below.
                    showOrHideShareAndCommitAction(url);
                } catch (Exception e) {

                }
                // URLs with this prefix that end in ".apk" are neither loaded nor opened. The
                // final return true then drops the navigation.
                if (url.startsWith("handler.example") && url.endsWith(".apk")) {
                    //如果是下载,不加载
                } else if (url.indexOf("05w") > -1) {
                    view.loadUrl(url);
                } else if (url.startsWith("mqq")) {
                    // Checks that the package is installed before firing the Intent, so the user
                    // sees an install hint rather than a launch error.
                    if (Checker.checkApkExist(MyApp.getAppContext(), "com.tencent.mobileqq")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.toast("拉起QQ失败:" + e.getMessage());
                        }
                    } else {
                        ToastUtil.toast("请先安装QQ!");
                    }
                    return true;
                } else if (url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtil.toast("未检测到支付宝客户端，请安装后重试！");
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.toast("未检测到微信客户端，请安装后重试！");
                    }
                    return true;
                } else {
                    // Any other URL stays in the WebView and carries the same headers as the first
                    // load.
                    view.loadUrl(url, mParams);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the page-defined closetitle() function after every finished load.
                view.loadUrl("javascript:closetitle()");
            }
        });
    }

    /**
     * Posts the trimmed comment text for mArticleId. It needs a login (otherwise
     * AccountLoginActivity opens) and non-empty text. It shows a loading dialog, runs the request
     * on the io scheduler and handles the result on the main thread. Both outcomes dismiss the
     * dialog; success also clears the input and hides the keyboard.
     */
    private void commitArticle() {
        if (!MyApp.hasLogin) {
            ToastUtil.toast("请先登录!");
            startActivity(new Intent(WebViewActivity.this, AccountLoginActivity.class));
            return;
        }
        final String content = mEtCommit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请输入评论!");
            return;
        }
        final AlertDialog loading = DialogFactory.loading()
                .whenCancel(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .message("评价中...")
                .show(this);
        HttpManagerNew.getInstance().getHttpService().commitArticle(mArticleId, content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("评论失败!");
                        loading.dismiss();
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("评论成功!");
                        loading.dismiss();
                        mEtCommit.setText("");
                        // mInputMethodManager is set only for article detail URLs, the same case
                        // in which this button is wired.
                        if (mInputMethodManager != null) {
                            if (mInputMethodManager.isActive(mEtCommit)) {
                                mInputMethodManager.hideSoftInputFromWindow(mEtCommit.getWindowToken(), 0);
                            }
                        }
                    }
                });
    }

    /**
     * After a third-party login the new persistent cookies are copied into the WebView store, so
     * later page requests carry them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(ThirdLoginFinishedEvent event) {
        syncCookies();
    }

    /**
     * 把从服务器获取到的Cookie设置到webview中去
     */
    private void syncCookies() {
        // createInstance keeps the legacy CookieSyncManager initialised alongside CookieManager.
        // flush() at the end writes the store to disk.
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (CookieProvider.getInstance().getCookies() != null) {
            for (int i = 0; i < CookieProvider.getInstance().getCookies().size(); i++) {
                Cookie cokie = CookieProvider.getInstance().getCookies().get(i);
                // Only persistent cookies are copied, each as a bare name=value on the HttpConfig
                // host root. Without an Expires attribute they are session cookies in the WebView
                // store, so clearCookies removes them again in onDestroy.
                if (cokie.persistent()) {
                    cookieManager.setCookie(HttpConfig.host() + "/", cokie.name() + "=" + cokie.value());
                    Logger.d("cookieManager.setCookie--");
                }
            }
        } else {
            Logger.d("WebViewActivity-Cookies为空!");
        }
        cookieManager.flush();
    }

    /**
     * For article URLs the toolbar title is left blank. Otherwise the page title is shown and also
     * becomes mTitle when the Intent gave no share title.
     */
    @Override
    public void onReceivedTitle(String title) {
        if (!TextUtils.isEmpty(mOriginUrl) && mOriginUrl.contains("article")) {
//            展示文章本身标题
            toolBar.setString("");
        } else {
            toolBar.setString(title);
//            如果分享标题为空,使用网页标题
            if (mTitle == null || mTitle.isEmpty()) {
                mTitle = title;
            }
        }
    }

    /**
     * Steps back through WebView history first. Only at the first page does back leave the screen,
     * through finish() normally or super.onBackPressed() when launched from a push.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (TextUtils.isEmpty(mPush)) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Network state changes need no handling here; the page is not reloaded on reconnect.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void checkedConnStatesFail() {
    }

    /**
     * Session cookies are cleared and the EventBus subscription is removed when the activity is
     * destroyed. Unregistering is guarded by isRegistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCookies();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 页面销毁时清除会话cookie
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }

    /**
     * Does nothing once the activity is destroyed. Otherwise it shows a non-cancelable message
     * whose single button only closes it.
     */
    private void showNotice(String desc) {
        if (Checker.assertActivityDestroyed(this))
            return;
        DialogFactory.message()
                .button("确定", new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .message(desc)
                .cancelable(false)
                .buttonColor(Color.parseColor("#FF6666"))
                .show(this);
    }

    /**
     * Shows a start toast and hands the URL to WebApkDownloadManager.
     */
    private void downloadApk(String url) {
        ToastUtil.safelyToastCS("开始下载中!", true);
        WebApkDownloadManager.INSTANCE.download(url);
    }

    /**
     * 二维码下载保存
     */
    private void downloadQr(String img) {
        // Loads the image as a Bitmap through Glide and inserts it into the MediaStore images
        // collection. insertImage returns the new item's URI string, or null on failure, and an
        // empty result selects the failure toast. mDownloading is reset in both the success and
        // failure callbacks, so the next saveImg request can run.
        Glide.with(WebViewActivity.this).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                String s = String.valueOf(System.currentTimeMillis());
                String insertImage = MediaStore.Images.Media.insertImage(WebViewActivity.this.getContentResolver(), resource, "title", "description");
                if (TextUtils.isEmpty(insertImage)) {
                    ToastUtil.toast("保存图片失败!");
                } else {
                    ToastUtil.toast("保存图片成功!");
                    showNotice("二维码已保存到相册中!请打开微信扫码");
                }
                mDownloading = false;
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtil.toast("加载图片失败");
                mDownloading = false;
            }
        });
    }

    /**
     * 购买经豆
     */
    private void purchaseJindou() {
        startActivity(new Intent(this, ChargeActivity.class));
    }

    /**
     * Reloads the page when wallet info changes, so its content is fetched again without cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfoEvent(RefreshWalletInfoEvent ev) {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Reads "url" and "title" from the page's JSON and stops with a toast when either is missing
     * or empty. It then shows a loading indicator while FileExtKt downloads the file. Both
     * callbacks post back through HandlerUtils and hide the indicator; success shares the File
     * with the title. A parse error reaches the catch and shows a toast.
     */
    private void downloadAndShare(String json) {
//        先解析参数
        try {
            // Parses into a fresh local map, so mResult is untouched and only its class is used.
            Map<String, String> result = new Gson().fromJson(json, mResult.getClass());
            final String url = result.get("url");
            final String title = result.get("title");
            if (url == null || url.isEmpty() || title == null || title.isEmpty()) {
                ToastUtil.toastCS("缺少关键数据，请重试!", false);
                return;
            }
            loadingShow("处理中");
            FileExtKt.downloadFileForShare(url, title, new Function1Adapter<File>() {
                @Override
                protected void run(File each) {
                    HandlerUtils.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            loadingHide();
                            shareFile(title, each);
                        }
                    });
                }
            }, new Function1Adapter<String>() {
                @Override
                protected void run(String message) {
                    HandlerUtils.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            loadingHide();
                            ToastUtil.toastCS(message, false);
                        }
                    });
                }
            });
        } catch (Throwable t) {
            ToastUtil.toastCS("数据解释失败，请重试!", false);
        }
    }

    /**
     * Shares the downloaded file through ShareExtKt.shareFile2Wx with the given title and a fixed
     * description.
     */
    private void shareFile(String title, File file) {
        ShareExtKt.shareFile2Wx(this, file, title, "试卷");
    }

    /**
     * 处理网页通过startAct传入的操作
     */
    private void performActionFromJS(String param) {
        // Parses the page's JSON into mResult and reads four keys: action selects a native
        // operation, data is its argument, and gotourl/backurl describe a navigation. A parse
        // failure logs and returns before anything runs. A missing or empty action skips the
        // action switch, and an unknown action shows an upgrade toast.
        Logger.d(param);
        String gotoUrl = null, backUrl = null, action = null, data = null;
        try {
            mResult = new Gson().fromJson(param, mResult.getClass());
            gotoUrl = mResult.get("gotourl");
            backUrl = mResult.get("backurl");
            action = mResult.get("action");
            data = mResult.get("data");
        } catch (Exception e) {
            Logger.d("performActionFromJS parse error:" + e.getMessage());
            return;
        }
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "callqq":
                    if (!TencentUtils.openQQ(WebViewActivity.this, data)) {
                        ToastUtil.toast("打开QQ失败!请先安装QQ");
                    }
                    break;
                case "callqqun":
                    if (!TencentUtils.openQQun(WebViewActivity.this, data)) {
                        ToastUtil.toast("打开QQ群失败!请先安装QQ");
                    }
                    break;
                case "download":
                    // While another download or QR save is in progress, this request is dropped.
                    // For an apk the flag is set only around the hand-off to downloadApk.
                    if (mDownloading) return;
                    mDownloading = true;
                    downloadApk(mResult.get("url"));
                    mDownloading = false;
                    break;
                case "copyText":
                    copy(data);
                    break;
                case "saveImg":
                    // Only URLs containing "?qr" are saved, e.g. ".../code.png?qr=1";
                    // ".../photo.png" only logs. The flag stays set until a downloadQr callback
                    // resets it.
                    if (mResult.get("url") != null && mResult.get("url").contains("?qr")) {
                        if (mDownloading) return;
                        mDownloading = true;
                        // The URL is captured in a final local because a later request can replace
                        // mResult before the posted Runnable runs.
                        final String qrUrl = mResult.get("url");
                        HandlerUtils.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                downloadQr(qrUrl);
                            }
                        });
                    } else {
                        Logger.d("该图片无需下载!");
                    }
                    break;
                default:
                    ToastUtil.toast("暂不支持此操作,请先升级APP!");
                    break;
            }
        }
        if (!TextUtils.isEmpty(gotoUrl)) {
            switch (gotoUrl) {
                case "user_center":
                    if (backUrl != null && TextUtils.isDigitsOnly(backUrl)) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gets the clipboard service from the application context on first use. It replaces the
     * primary clip with content as plain text that has no label.
     */
    private void copy(String content) {
        if (mCm == null) {
            mCm = (ClipboardManager) MyApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
// 将ClipData内容放到系统剪贴板里。
        mCm.setPrimaryClip(mClipData);
    }

    /**
     * 网页桥只给打开的页面所在站点和本应用的站点用:用户点进别的站点后,那里的页面调不动它
     */
    private boolean isTrustedPage() {
        // Checks the URL shown now, not the one that loaded first. A page on the same host as
        // mOriginUrl passes; any other host passes only when HttpConfig.belong(url) returns true.
        // A null URL or host fails, and String.valueOf turns a null mOriginUrl into "null", which
        // parses to no host.
        String url = webView.getUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (HttpConfig.belong(url) || host.equals(Uri.parse(String.valueOf(mOriginUrl)).getHost()));
    }

    class JSCallJava {
        @JavascriptInterface
        public void startAct(final String json) {
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (isTrustedPage()) {
                        performActionFromJS(json);
                    }
                }
            });

        }

        /**
         * 传入json {"url":xxxx,"title":xxxx}
         */
        @JavascriptInterface
        public void sharePaper(final String json) {
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (isTrustedPage()) {
                        downloadAndShare(json);
                    }
                }
            });

        }


        /**
         * Opens the recharge screen under the same host check as the other bridge methods.
         */
        @JavascriptInterface
        public void gotoRecharge() {
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (isTrustedPage()) {
                        purchaseJindou();
                    }
                }
            });
        }
    }
}
