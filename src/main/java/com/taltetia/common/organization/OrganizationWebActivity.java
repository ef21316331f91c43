/*
 * Shows an organization web page in a WebView, loaded from the intent's URL or, if that is empty,
 * a local file path, and hides a loading view when a page finishes. initView sets up the status
 * bar, then reads the intent extras, then configures the WebView, so the fields are filled before
 * anything loads. Links starting with "tel:" and the page's contact call both open the dialer
 * through handleTelLink. Page scripts reach the app through the "android" object, whose methods
 * post their work to a Handler created with the activity, and all but log and showToast skip the
 * work once the activity is destroyed. Sharing uses the title, URL and cover from the intent, and
 * the rating call opens OrganizationMarkActivity.
 */
package com.taltetia.common.organization;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ShareDialogFragment;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class OrganizationWebActivity extends BaseActivityAdapter {


    @BindView(R.id.web_info_rl_loading)
    View mVLoading;

    @BindView(R.id.web_info_toolbar_wv_content)
    WebView mWvContent;

    private int mStatusBarHeight = 0;
    /**
     * Bridge methods are called by the WebView on a background thread, so JSTools posts all UI
     * work through this Handler, which belongs to the thread that built the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Built on the first share and reused after that, so its listener keeps the title, URL and
     * cover captured when it was first built.
     */
    private ShareDialogFragment mShareDialogFragment;

    private String mWebID;//文章ID,可能是文章id等
    private String mWebFilePath;//本地文件绝对路径
    private String mWebCover;//web页面封面
    private String mWebTitle;//web页面标题
    private String mWebUrl;//web页面地址

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_organization_web;
    }

    @Override
    protected void initViewBinder() {
        mVLoading = findViewById(R.id.web_info_rl_loading);
        mWvContent = (WebView)findViewById(R.id.web_info_toolbar_wv_content);
    }

    @Override
    protected void initView() {
        // initDatas must run before initViews, because initViews uses mWebUrl and mWebFilePath to
        // choose what to load.
        initImmersionBar();
        initDatas();
        initViews();
    }


    //修改状态栏样式
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .init();
        // Read after init() so the height matches the bar ImmersionBar has just configured.
        mStatusBarHeight = ImmersionBar.getStatusBarHeight(this);
    }

    private void initDatas() {
        mWebUrl = getIntent().getStringExtra("url");
        mWebID = getIntent().getStringExtra("id");
        mWebCover = getIntent().getStringExtra("image");
        mWebTitle = getIntent().getStringExtra("title");
        mWebFilePath = getIntent().getStringExtra("web_file_path");
        // ID, cover and title fall back to empty so sharing and reporting get no null. URL and
        // file path can stay null, and initViews treats null the same as empty through
        // TextUtils.isEmpty.
        if(mWebID ==null){
            mWebID = "";
        }
        if(mWebCover==null){
            mWebCover="";
        }
        if(mWebTitle==null){
            mWebTitle="";
        }
    }

    private void handleTelLink(String url){
        String phoneNo=url.substring("tel:".length());
        // ACTION_DIAL only opens the dialer with the number filled in and places no call;
        // "tel:12345" shows 12345.
        startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse(url)));
    }

    private void showShareDialogInner() {
        //获取分享需要的字段信息
        final String title = mWebTitle;
        final String url = mWebUrl;
        final String imageUrl = mWebCover;
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
            // Each case maps the chosen channel to a report name and starts that share, and
            // postShareInfo runs after the switch for every choice.
            mShareDialogFragment.setOnClickListener(new OnItemClickListener<ShareDialogFragment.ShareTpye>() {
                @Override
                public void onItemClick(ShareDialogFragment.ShareTpye shareTpye, int pos) {
                    String type = "";
                    switch (shareTpye){
                        case QQ:
                            type = "qq";
                            sharedType = type;
                            ShareUtils.shareQQ(OrganizationWebActivity.this,mIUiListener,url,title,"分享网页",imageUrl);
                            break;
                        case WX:
                            type = "Weixin";
                            ShareUtils.shareWithWx(OrganizationWebActivity.this, 0, url, title, "分享网页", imageUrl);
                            break;
                        case QZONE:
                            type = "QZone";
                            sharedType = type;
                            ShareUtils.shareQQzone2(OrganizationWebActivity.this,mIUiListener,imageUrl,url,title,"分享网页");
                            break;
                        case WXMOMENT:
                            type = "WeixinPyq";
                            // Differs from the WX case only in its second argument, 1 instead of
                            // 0.
                            ShareUtils.shareWithWx(OrganizationWebActivity.this, 1, url, title, "分享网页", imageUrl);
                            break;
                    }
                    postShareInfo(type);
                }
            });
        }
        mShareDialogFragment.show(getSupportFragmentManager(), "share_dialog");
    }

    //上报分享信息
    private void postShareInfo(String type){
        // Reports with the fixed source "organization_web" and the page ID, which is empty when
        // the intent had none.
        ShareUtils.postShareInfo(type,"organization_web",mWebID);
    }

    private void initViews(){
        // Both overloads are overridden, the String one and the WebResourceRequest one, so tel:
        // links are caught whichever one the WebView calls. Returning false lets the WebView load
        // every other URL itself.
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截tel链接，交给拨号页面处理
                if (url.startsWith("tel:")) {
                    handleTelLink(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                //拦截tel链接，交给拨号页面处理
                if (url.startsWith("tel:")) {
                    handleTelLink(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs each time a page finishes, so later navigations leave the loading view
                // hidden.
                mVLoading.setVisibility(View.GONE);
            }
        });
        WebSettings webSettings = mWvContent.getSettings();
        // JavaScript must be on for pages to call the "android" bridge added below.
        mWvContent.getSettings().setJavaScriptEnabled(true);
        //自适应屏幕
        mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A wide viewport combined with overview mode zooms the page out to fit the screen width.
        mWvContent.getSettings().setUseWideViewPort(true);
        mWvContent.getSettings().setLoadWithOverviewMode(true);
        mWvContent.getSettings().setAllowFileAccess(true); //设置可以访问文件
        //设置允许加载插件,插件功能可以是各种播放器，或者flash动画等等之类
        mWvContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Locks text scaling at 100 percent, so the page's own font sizes are used.
        mWvContent.getSettings().setTextZoom(100);
        mWvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWvContent.getSettings().setAllowFileAccessFromFileURLs(false);
        mWvContent.getSettings().setAllowUniversalAccessFromFileURLs(false);
        JSTools iniJSTools  = new JSTools();

        // Page scripts call these methods as android.<method>(), for example android.close().
        mWvContent.addJavascriptInterface(iniJSTools, "android");
        // The URL wins when both are set. When both are empty nothing loads and the loading view
        // stays visible.
        if(!TextUtils.isEmpty(mWebUrl)){
            loadWebWithUrl(mWebUrl);//加载网页
        }else if(!TextUtils.isEmpty(mWebFilePath)){
            loadWebWithFilePath(mWebFilePath);//加载本地HTML文件
        }
    }

    //加载网页
    private void loadWebWithUrl(String url){
        mWvContent.loadUrl(url);
    }
    private void loadWebWithFilePath(String htmlFilePath){
        // The path goes to loadUrl unchanged, so it must already be in a form loadUrl accepts.
        mWvContent.loadUrl(htmlFilePath);
    }

    //如果网页能返回,则返回键返回网页上一页
    @Override
    public void onBackPressed() {
        // The back key steps through the WebView history first and only closes the activity when
        // there is no earlier page.
        if (mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the methods the page calls. Each one only posts a Runnable, so the actual work runs on
     * the Handler's thread in the order the calls arrived.
     */
    private class JSTools {
        /**
         * js主动后退
         */
        @JavascriptInterface
        public void backpress() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the task runs, not when it is posted, because the activity
                        // may be destroyed in between.
                        if (Checker.assertActivityDestroyed(OrganizationWebActivity.this)) {
                            return;
                        }
                        // Unlike the back key, this does nothing when there is no history and does
                        // not close the page.
                        if (mWvContent != null && mWvContent.canGoBack()) {
                            mWvContent.goBack();
                        }
                    }
                });
            }
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void close() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(OrganizationWebActivity.this)) {
                            return;
                        }
                        OrganizationWebActivity.this.finish();
                    }
                });
            }
        }

        @JavascriptInterface
        public void contact(final String phoneNumber){
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(OrganizationWebActivity.this)) {
                            return;
                        }
                        // A null or empty number is ignored. Any other value gets a tel: prefix in
                        // toContactPage.
                        if(phoneNumber != null && !phoneNumber.isEmpty()){
                            toContactPage(phoneNumber);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void share() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(OrganizationWebActivity.this)) {
                            return;
                        }
                        showShareDialogInner();
                    }
                });
            }
        }

        /**
         * 打开评分
         */
        @JavascriptInterface
        public void rating(final String paramString){
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(OrganizationWebActivity.this)) {
                            return;
                        }
                        Map<String, String> map = null;
                        // Expects a JSON object of strings, for example {"id":"12","name":"A"}. On
                        // a parse error the user sees a toast and map stays null, so nothing
                        // opens.
                        try {
                            Type type = new TypeToken<Map<String, String>>() {}.getType();
                            map = HttpManagerNew.getInstance().getGson().fromJson(paramString , type);
                        } catch (Exception e) {
                            ToastUtil.toastCS("参数异常!",false);
                        }
                        if(map!=null){
                            // A missing key gives null here, and organizationMark rejects it.
                            String id =map.get("id");
                            String name =map.get("name");
                            organizationMark(id,name);
                        }
                    }
                });
            }
        }


        @JavascriptInterface
        public void log(final String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only writes to the log, so unlike the other bridge methods it does not
                        // check whether the activity is destroyed.
                        showMessage(str);
                    }
                });
            }
        }

        /**
         * 弹Toast处理
         */
        @JavascriptInterface
        public void showToast(final String str) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastOuter(str);
                    }
                });
            }
        }
    }

    private void showMessage(String message){
        Logger.d("webviewlog:" + message);
    }
    private void showToastOuter(String message){
        Logger.d("webviewlog:" + message);
        ToastUtil.toastCS(message,true);
    }

    private void organizationMark(String id,String name){
        // A null or empty id or name shows a toast and nothing opens. Otherwise both values are
        // passed to the mark page as organization_id and organization_name.
        if(id==null||name==null||id.isEmpty()||name.isEmpty()){
            ToastUtil.toastCS("参数异常[2]！",false);
        }else{
            Intent mIntent = new Intent(this,OrganizationMarkActivity.class);
            mIntent.putExtra("organization_id",id);
            mIntent.putExtra("organization_name",name);
            startActivity(mIntent);
        }
    }
    private void toContactPage(String phoneNumber){
        // Builds the tel: URI from the raw number, so "123" becomes "tel:123".
        handleTelLink("tel:"+phoneNumber);
    }
}
