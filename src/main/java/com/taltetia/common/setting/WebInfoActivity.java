/*
 * Shows a titled web page inside a WebView, reading a title, a URL and a file path from the
 * launching intent. initView reads the extras first, then configures the WebView and loads
 * content. It prefers the URL and falls back to the file path only when the URL is empty. A
 * loading overlay stays visible until onPageFinished, and the back key walks the WebView history
 * before closing the screen.
 */
package com.taltetia.common.setting;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class WebInfoActivity extends BaseActivityAdapter {
    @BindView(R.id.web_info_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.web_info_toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_info_rl_loading)
    View mVLoading;
    @BindView(R.id.web_info_toolbar_wv_content)
    WebView mWvContent;

    private String mWebFilePath;
    private String mWebUrl;
    private String mTitle;

    @Override
    protected void initViewBinder() {
        mTvTitle = (TextView) findViewById(R.id.web_info_toolbar_tv_title);
        mVBack = findViewById(R.id.web_info_toolbar_iv_back);
        mVLoading = findViewById(R.id.web_info_rl_loading);
        mWvContent = (WebView) findViewById(R.id.web_info_toolbar_wv_content);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_info;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Any extra may be absent, which leaves its field null; initViews treats null and empty alike
     * through TextUtils.isEmpty.
     */
    private void initDatas() {
        mTitle = getIntent().getStringExtra("title");
        mWebUrl = getIntent().getStringExtra("url");
        mWebFilePath = getIntent().getStringExtra("web_file_path");
    }

    private void initViews() {
        mVBack.setOnClickListener(v -> finish());

        mTvTitle.setText(mTitle);
        // Every link is loaded in this same WebView and reported as handled, so navigation stays
        // in this screen and builds the history that onBackPressed walks.
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mVLoading.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings = mWvContent.getSettings();
        // 设置WebView是否支持使用JS
        mWvContent.getSettings().setJavaScriptEnabled(true);
        // 适应内容大小
        mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //JS如果打开窗口，则为开启状态
        mWvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否可以缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //扩大比例的缩放
        mWvContent.getSettings().setUseWideViewPort(true);
        // 设置可以被显示的屏幕控制
        mWvContent.getSettings().setLoadWithOverviewMode(true);
        // 设置是否允许访问文件数据
        mWvContent.getSettings().setAllowFileAccess(true);
        // 是否允许 WebView 使用插件
        mWvContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A text zoom of 100 keeps page text from following the system font size, and
        // LOAD_NO_CACHE fetches pages from the network instead of the cache.
        mWvContent.getSettings().setTextZoom(100);
        mWvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // File access stays on for loading local pages, but scripts running from file URLs may not
        // read other files or content from other origins.
        mWvContent.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // When both the URL and the path are empty, nothing is loaded and the loading overlay is
        // never hidden, since only onPageFinished hides it.
        if (TextUtils.isEmpty(mWebUrl)) {
            if (!TextUtils.isEmpty(mWebFilePath)) {
                loadWebWithFilePath(mWebFilePath);
            }
        } else {
            loadWebWithUrl(mWebUrl);
        }
    }

    private void loadWebWithUrl(String url) {
        mWvContent.loadUrl(url);
    }

    /**
     * The path is passed to loadUrl unchanged, so it needs a URL scheme that WebView can load.
     */
    private void loadWebWithFilePath(String filePath) {
        mWvContent.loadUrl(filePath);
    }

    /**
     * Steps back through the WebView history first, and only when there is none does the activity
     * handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
