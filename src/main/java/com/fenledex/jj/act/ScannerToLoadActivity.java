/*
 * Shows a web page whose address is the server config's share URL followed by the current user's
 * uid, in a progress WebView, and lets the user share that address through a dialog. initView
 * builds the header map first, then the toolbar, then the WebView; initWebView configures
 * settings, copies persistent cookies into the WebView cookie store, and only then fetches the
 * config and loads the page. loadUrl both loads the page and binds the share icon to the address
 * it loaded. On destroy, session cookies are removed and the WebView is detached and destroyed.
 */
package com.fenledex.jj.act;

import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.helper.httphelper.http.CookieProvider;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.AnotherBookInfoFetcher;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Cookie;

public class ScannerToLoadActivity extends BaseActivityAdapter {

    @BindView(R.id.share_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.share_toolbar_iv_share)
    ImageView mIvShare;
    @BindView(R.id.share_progressWebView)
    ProgressWebView mWebView;
    /**
     * Extra request headers (VERA with the app version code, UUID) sent with every load, including
     * links followed inside the page; built once in initDatas.
     */
    private Map<String, String> mParams;
    private String mUrl;

    @Override
    protected void initViewBinder() {
        // Looks the views up directly, assigning the same fields the @BindView annotations name.
        mToolbar = (Toolbar) findViewById(R.id.share_toolbar);
        mIvShare = (ImageView) findViewById(R.id.share_toolbar_iv_share);
        mWebView = (ProgressWebView) findViewById(R.id.share_progressWebView);
    }


    @Override
    protected void initView() {
        // Order matters: initWebView starts loading with mParams, so initDatas must run before it.
        initDatas();
        initViews();
        initWebView();
    }

    private void fetchUrl() {
        // Asks ConfigProvider with the flag true; a non-empty share_url is joined with the uid by
        // plain concatenation, e.g. share_url "a/" and uid "42" give "a/42".
        ConfigProvider.getInstance().fetchConfig(true, new OnRequestListener<Config>() {
            @Override
            public void onSuccess(Config result, boolean isRefresh) {
                if (!TextUtils.isEmpty(result.share_url)) {
                    mUrl = result.share_url + UserManager.getInstance().getUid();
                    loadUrl(mUrl);
                } else {
                    // Fallback request with the flag false, made only when the first config had an
                    // empty share_url; both failure paths toast the error message.
                    ConfigProvider.getInstance().fetchConfig(false, new OnRequestListener<Config>() {
                        @Override
                        public void onSuccess(Config result, boolean isRefresh) {
                            mUrl = result.share_url + UserManager.getInstance().getUid();
                            loadUrl(mUrl);
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isRefresh) {
                            ToastUtil.toast("获取失败:" + errMsg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取失败:" + errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes session cookies after the base teardown; persistent cookies copied in by
        // syncCookies stay in the store.
        clearCookies();
        if (mWebView != null) {
            // Clients are detached before destroy so no page callbacks reach this activity
            // afterwards; nulling the field turns a late loadUrl call into a no-op.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void initWebView() {
        //启用支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Together with overview mode, fits pages designed for wider screens to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在当前webView打开新的链接
                view.loadUrl(url, mParams);
                // Returning true after loading in the same view keeps navigation inside this
                // WebView and re-sends the mParams headers with each followed link.
                return true;
            }
        });

        // Cookies must be in the WebView store before fetchUrl triggers the first load, or the
        // first request goes out without them.
        syncCookies();
        fetchUrl();
    }

    private void loadUrl(final String mUrl) {
        // Guards against a config response that arrives after onDestroy has cleared the WebView.
        if (mWebView == null) return;
        mWebView.loadUrl(mUrl, mParams);
        // The share button only acts after a page has been loaded, and it shares exactly the
        // address that was loaded.
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(mUrl);
            }
        });
    }

    private void clearCookies() {
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
    }

    private void syncCookies() {
        CookieSyncManager.createInstance(MyApp.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        Logger.d(String.valueOf(CookieProvider.getInstance().getCookies()));
        if (CookieProvider.getInstance().getCookies() != null)
            for (int i = 0; i < CookieProvider.getInstance().getCookies().size(); i++) {
                Cookie c = CookieProvider.getInstance().getCookies().get(i);
                // Only persistent cookies are copied, each set on the host root as a bare
                // name=value pair, so expiry, path and flags from the HTTP layer are not carried
                // over.
                if (c.persistent()) {
                    cookieManager.setCookie(HttpConfig.host() + "/", c.name() + "=" + c.value());
                }
            }

        // Writes the cookie store out so the copied cookies are in place before the page requests
        // start.
        cookieManager.flush();
    }

    private void initDatas() {
        // The null check makes repeated calls keep the first header map.
        if (mParams == null) {
            mParams = new HashMap<>();
            mParams.put("VERA", String.valueOf(SplashUtils.getVersionCode(MyApp.getAppContext())));
            mParams.put("UUID", AnotherBookInfoFetcher.getInstance().generateUuid());
        }
    }

    private void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share;
    }

    private void showShareDialog(final String url) {
        // The dialog is created once and reused; its listener keeps the url from the first call,
        // so later calls share that same address.
        if (investFriendDialog == null) {
            investFriendDialog = new InvestFriendDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void shareQQ() {
                    // sharedType is set only for the two QQ targets; the WeChat paths leave it
                    // unchanged.
                    sharedType = "qq";
                    ShareUtils.shareQQ(ScannerToLoadActivity.this, mIUiListener, url);
                }

                @Override
                public void shareQQzone() {
                    sharedType = "QZone";
                    ShareUtils.shareQQzone(ScannerToLoadActivity.this, mIUiListener, null, url);
                }

                @Override
                public void shareWx() {
                    // The WeChat paths differ only in the int passed: 0 here, 1 for shareWxPyq.
                    ShareUtils.shareWithWx(ScannerToLoadActivity.this, 0, url);
                }

                @Override
                public void shareWxPyq() {
                    ShareUtils.shareWithWx(ScannerToLoadActivity.this, 1, url);
                }
            });
        }
        investFriendDialog.show();
    }

    /**
     * Created lazily by showShareDialog.
     */
    InvestFriendDialog investFriendDialog = null;
}
