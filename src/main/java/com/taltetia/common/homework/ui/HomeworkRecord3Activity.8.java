package com.taltetia.common.homework.ui;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.homework.bean.question.Question;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.interf.OnRequestListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    @BindView(R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;

    private Handler mHandler = new Handler();

    private AnswerPagerAdapter mAnswerPagerAdapter;

    private JiexiDetailPagerAdapter mJiexiDetailAdapter;

    private boolean mPaied = false;

    private class JSTools {
        @JavascriptInterface
        public void fetchJiexiInfo() {
            Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                            return;
                        }
                        Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo inner");
                        if (mAnswerPagerAdapter != null) {
                            Runnable callback = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
                            mAnswerPagerAdapter.mJsTools.indexOfValue(JSTools.this);
                            if (callback != null) {
                                Logger.d("HomeworkRecord3Activity.JSTools.fetchJiexiInfo callback NOT NULL,exec");
                                callback.run();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewClicked() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onWebViewClicked();
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(final String text) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showToast(final String text) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastOuter(text);
                    }
                });
            }
        }

        @JavascriptInterface
        public void popDetail(final String timuId) {
            Logger.d("popDetail:" + timuId);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
                            return;
                        }
                        pendingToJiexiPage(timuId);
                    }
                });
            }
        }
    }

    private class JSToolsV2 {
        @JavascriptInterface
        public void pay() {
            Logger.d("JSTool.pay()");
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.pay();
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(final String log) {
            Logger.d("JSTools", "log:" + log);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.log(log);
                    }
                });
            }
        }

        @JavascriptInterface
        public void toast(final String msg) {
            if (!AppInfoProvider.getInstance().devVersion()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.log(msg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void feedback(final String tag) {
            Logger.d("JSTools", "feedback[background thread]");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("JSTools", "feedback[ui thread]");
                        HomeworkRecord3Activity.this.feedback(tag);
                    }
                });
            }
        }

        @JavascriptInterface
        public void contact() {
            Logger.d("JSTools", "contact[background thread]");
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("JSTools", "contact[ui thread]");
                        HomeworkRecord3Activity.this.contact();
                    }
                });
            }
        }

        @JavascriptInterface
        public void play(final String url) {
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.play(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void playVideo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.playJiexiVideo();
                    }
                });
            }
        }

        @JavascriptInterface
        public void useHelp() {
            Logger.d("JSTool.useHelp()");
            if (FastClickChecker.check()) {
                return;
            }
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HomeworkRecord3Activity.this.payForJiexiVideo();
                    }
                });
            }
        }

        @JavascriptInterface
        public void fetchJiexiInfo() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                            return;
                        }
                        if (mJiexiDetailAdapter != null) {
                            OnRequestListener<Object> callback = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSToolsV2.this);
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
            }
        }
    }

    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private int mMarginBottom = 0;

        private List<Question> mDatas;
        private int mPage;
        private Map<String, String> mRequestHeaders;

        private SparseArray<WebView> mWebViewCaches = new SparseArray<>();

        private SparseArray<View> mErrorViewCaches = new SparseArray<>();

        private Map<JSToolsV2, OnRequestListener<Object>> mWebViewFeedbacks = new HashMap<>();

        private SparseArray<JSToolsV2> mWebViewJSTools = new SparseArray<>();

        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches = new SparseArray<>();

        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        };

        private void reset() {
            mJiexiDetaionInfoCaches.clear();
        }

        public String getCurrentShowingTimuId() {
            int currentPosition = mVpAnswerDetail.getCurrentItem();
            if (currentPosition >= 0 && mDatas != null && currentPosition < mDatas.size()) {
                return mDatas.get(currentPosition).timuid;
            }
            return null;
        }

        public JiexiDetailInfo getJiexiDetailInfo(int position) {
            return mJiexiDetaionInfoCaches.get(position);
        }

        public void showFeedbackBtn(int position) {
            final WebView mWeb = mWebViewCaches.get(position);
            if (mWeb == null) {
                return;
            }
            mWeb.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback);
        }

        public Bitmap snapWebView(int position) {
            final WebView mWeb = mWebViewCaches.get(position);
            return mWeb != null ? JiexiFeedbackHelper.getInstance().snapWebView(mWeb) : null;
        }

        public void hideNeedPayLayout() {
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                final WebView mWeb = mWebViewCaches.valueAt(i);
                mWeb.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            }
        }

        public void onJiexiPaied() {
        }

        public void onRequestJiexiVideo() {
            int position = mVpAnswerDetail.getCurrentItem();
            if (position < 0 || mDatas == null || position >= mDatas.size()) {
                return;
            }
            mJiexiDetaionInfoCaches.remove(position);
            mJiexiDetailAdapter.notifyDataSetChanged();
        }

        public void onJiexiVideoPurchased() {
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo detail = mJiexiDetaionInfoCaches.valueAt(i);
                if (detail != null) {
                    detail.video_preview_percent = 0;
                }
            }
        }

        public void hideFeedbackBtn(int position) {
            WebView mWeb = mWebViewCaches.get(position);
            if (mWeb == null) {
                return;
            }
            mWeb.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback);
        }

        public WebView getWebView(int position) {
            return mWebViewCaches.get(position);
        }

        public void setDatas(List<Question> data) {
            mDatas = data;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        private void fetchJiexiDetailInfo(int position, final OnRequestListener<JiexiDetailInfo> listener) {
            Logger.d("fetchJiexiDetailInfo");
            final Question qs = mDatas.get(position);
            final int index = position;
            JiexiDetailInfo mationInfo = mJiexiDetaionInfoCaches.get(position);
            if (mationInfo != null) {
                listener.onSuccess(mationInfo);
                return;
            }
            Logger.d("fetchJiexiDetailInfo:index=" + position);
            HomeworkRecordHelper.getInstance().fetchAnswer(qs.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo result) {
                    Logger.d("fetchJiexiDetailInfo success");
                    mJiexiDetaionInfoCaches.put(index, result);
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    Logger.d("fetchJiexiDetailInfo error");
                    listener.onFailure(errMsg);
                }
            });
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final int pos = position;

            final View vLoading = rootView.findViewById(R.id.item_vp_remedial_homework_detail_rl_loading);
            final View vError = rootView.findViewById(R.id.item_vp_remedial_homework_detail_fl_error);
            final View tvReload = rootView.findViewById(R.id.item_vp_remedial_homework_detail_tv_reload);

            mErrorViewCaches.put(position, vError);

            final WebView mWebView = rootView.findViewById(R.id.progressWebView);
            mWebViewCaches.put(position, mWebView);
            //处理按钮点击，重新加载
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetUtil.isNetworkConnected()) {
                        ToastUtil.toastCS("请求失败，请检查网络连接!", false);
                        return;
                    }

                    vLoading.setVisibility(View.VISIBLE);
                    vError.setVisibility(View.GONE);
                    initWebView(pos, mWebView, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchJiexiDetailInfo(pos, new OnRequestListener<JiexiDetailInfo>() {
                                @Override
                                public void onSuccess(JiexiDetailInfo result) {
                                    vLoading.setVisibility(View.GONE);
                                    initJiexiDetail(rootView, result, mWebView);
                                }

                                @Override
                                public void onFailure(String errMsg) {
                                    vLoading.setVisibility(View.GONE);
                                    vError.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            vLoading.setVisibility(View.GONE);
                            vError.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            initWebView(position, mWebView, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    fetchJiexiDetailInfo(pos, new OnRequestListener<JiexiDetailInfo>() {
                        @Override
                        public void onSuccess(JiexiDetailInfo result) {
                            vLoading.setVisibility(View.GONE);
                            initJiexiDetail(rootView, result, mWebView);
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            vLoading.setVisibility(View.GONE);
                            vError.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(String errMsg) {
                    vLoading.setVisibility(View.GONE);
                    vError.setVisibility(View.VISIBLE);
                }
            });

            container.addView(rootView);
            return rootView;
        }

        private void initJiexiDetail(View rootView, JiexiDetailInfo result, WebView mWeb) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (null == result || null == mWeb) {
                return;
            }
            String questionJson = result != null ? GsonUtils.toJson(result) : "{}";
            questionJson = questionJson.replaceAll("###_###", "");
            Logger.d("json=" + questionJson);
            mWeb.evaluateJavascript("javascript:setQuestion(" + questionJson + ")", jsValCallback);
            //已付费或已购买时允许查看解析
            int viewStatus = mPaied || result.has_buy > 0 ? 1 : 0;
            boolean showJiexi = viewStatus != 0;
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.show_qywx > 0) {
                mWeb.evaluateJavascript("javascript:showContactBtn()", jsValCallback);
            }
            mWeb.evaluateJavascript("javascript:parse2()", jsValCallback);
            if (showJiexi) {
                mWeb.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            } else {
                mWeb.evaluateJavascript("javascript:needVip()", jsValCallback);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mErrorViewCaches.remove(position);
            mWebViewCaches.remove(position);
            JSToolsV2 jsTools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        private void initWebView(int position, WebView mWebView, final OnRequestListener<Object> callback) {
            Logger.d("initWebView");
            final WebView wv = mWebView;
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int versionCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(versionCode));
            }
            wv.getSettings().setJavaScriptEnabled(true);

            //适应屏幕，内容将自动缩放
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //允许JS自动打开窗口
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //设置将图片调整到适合webview的大小
            wv.getSettings().setUseWideViewPort(true);
            // 缩放至屏幕的大小
            wv.getSettings().setLoadWithOverviewMode(true);
            //禁止file协议下的JS访问其他file内容
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            //禁止file协议下的JS访问任意来源的内容
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
            //设置是否允许webview对file的访问
            wv.getSettings().setAllowFileAccess(true);
            wv.getSettings().setPluginState(WebSettings.PluginState.ON);
            wv.getSettings().setSupportZoom(true);  // 支持缩放
            wv.getSettings().setBuiltInZoomControls(true);
            wv.getSettings().setDisplayZoomControls(false);
            //设置最小字体
            wv.getSettings().setMinimumFontSize(1);
            wv.getSettings().setMinimumLogicalFontSize(1);
            //设置字体默认缩放 默认百分比 默认100
            wv.getSettings().setTextZoom(100);
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            if (AppInfoProvider.getInstance().devVersion()) {
                wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            final long start = System.currentTimeMillis();

            final JSToolsV2 jsTool = new JSToolsV2();
            int index = mWebViewCaches.indexOfValue(wv);
            if (index >= 0) {
                int key = mWebViewCaches.keyAt(index);
                mWebViewJSTools.put(key, jsTool);
            }
            mWebViewFeedbacks.put(jsTool, callback);
            wv.addJavascriptInterface(jsTool, "android");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("onPageFinished:" + url);
                    Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");

                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int errorCode = errorResponse.getStatusCode();
                    if (404 == errorCode || 500 == errorCode) {
                        if (callback != null) {
                            view.loadUrl("about:blank");
                            callback.onFailure("网页加载失败!");
                        }
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (callback != null) {
                        view.loadUrl("about:blank");
                        callback.onFailure("网页加载失败:" + description);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (callback != null) {
                        view.loadUrl("about:blank");
                        callback.onFailure("网页加载失败!");
                    }
                }
            });
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
                if (config != null && config.tpl != null) {
                    url = config.tpl.get("timu_detail");
                    Logger.d("服务端返回的URL:" + url);
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                wv.setVisibility(View.VISIBLE);
                wv.loadUrl(url, mRequestHeaders);
            }
        }
    }

}
