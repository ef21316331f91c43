package com.taltetia.common.homework.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.help.RemainTimeHelper;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.PigaiStateChangedEvent;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.JiexiFeedbackHelper;
import com.taltetia.common.interf.OnRequestListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkRecord4Activity extends BaseActivityAdapter {


    /**
     * This counts down s seconds while advancing a progress bar. When the countdown ends, it polls
     * the jiexi image endpoint until a result is ready and then posts PigaiStateChangedEvent.
     */
    private static class RemainTimer extends CountDownTimer implements Runnable {

        private Map<String, String> params = new HashMap<>();
        /**
         * The bar is weakly held, so a pending timer does not keep the view alive.
         */
        private WeakReference<ProgressBar> progress;
        private int bookid;
        private String bookid2;
        private int typeid;
        private int page;
        private String k;
        private int initProgress = 0;
        private int pendingProgress;
        private boolean canceled = false;

        /**
         * s is in seconds. The countdown ticks once per second.
         */
        public RemainTimer(int s) {
            super(s * 1000L, 1000);
            pendingProgress = s;
        }

        public void init(int bookid, String bookid2, int typeid, int page, String k, ProgressBar progress) {
            Logger.d("RemainTimer.init,page=" + page);
            this.bookid = bookid;
            this.bookid2 = bookid2;
            this.typeid = typeid;
            this.page = page;
            this.k = k;
            // Progress resumes from whatever the bar already shows; elapsed seconds are added on
            // top.
            this.initProgress = progress.getProgress();
            this.progress = new WeakReference<>(progress);
            // The same map is both the request query and the payload of the state event.
            params.put("bookid", Integer.toString(bookid));
            params.put("id2", bookid2);
            params.put("typeid", Integer.toString(typeid));
            params.put("page", Integer.toString(page));
            if (!TextUtils.isEmpty(k)) {
                params.put("k", k);
            }
        }

        /**
         * The flag makes any tick, finish or already-posted run return early. cancel() stops only
         * the countdown ticks.
         */
        public void cancelOuter() {
            canceled = true;
            HandlerUtils.getInstance().clear();
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.d("onTick millisUntilFinished:" + millisUntilFinished);
            Logger.d("onTick pendingProgress" + pendingProgress);
            // Elapsed whole seconds, counted up from the start. Example: RemainTimer(30) gives
            // pendingProgress 30; at millisUntilFinished 27400, ceil(27.4) is 28, so
            // currentProgress is 2.
            int currentProgress = pendingProgress - (int) (Math.ceil(millisUntilFinished * 1.0f / 1000));
            Logger.d("onTick currentProgress" + currentProgress);
            // currentProgress is computed before the canceled check, but the bar is left untouched
            // once canceled.
            if (canceled) return;
            if (progress != null && progress.get() != null) {
                ProgressBar pb = progress.get();
                int max = pb.getMax();
                // The timer only moves the bar while the sum stays below max, so the countdown
                // alone never shows it as full.
                if (initProgress + currentProgress < max) {
                    pb.setProgress(initProgress + currentProgress);
                }
            }
        }

        @Override
        public void onFinish() {
            if (canceled) return;
            run();
        }

        private void retry() {
            if (canceled) return;
            int loadedTime = (Integer) RemainTimeHelper.INSTANCE.loadTime(bookid, bookid2, typeid, page).getFirst();
            // A stored wait of zero or less falls back to 20 seconds.
            int time = loadedTime <= 0 ? 20 : loadedTime;
            // The shared handler is cleared before this runnable is posted, so one pending delayed
            // run is the goal.
            HandlerUtils.getInstance().clear();
            HandlerUtils.getInstance().postDelay(this, time * 1000L);
        }

        private void stateChanged() {
            PigaiStateChangedEvent event = new PigaiStateChangedEvent(params);
            EventBusHelper.post(event);
        }

        @Override
        public void run() {
            if (canceled) return;
            String url = "";
            // k is added to the URL only when it is non-empty. If encoding throws, the raw value
            // is used.
            if (k != null && k.length() > 0) {
                String key = k;
                try {
                    key = URLEncoder.encode(k, "UTF-8");
                } catch (Throwable e) {
                    key = k;
                }
                url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&k=" + key + "&bookid=" + bookid;
            } else {
                url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&bookid=" + bookid;
            }
            Logger.d("markExpired url=" + url);
            // The URL is rebuilt from the same fields as params, so it names the cache entry for
            // this request and the poll is not answered from a stale cached result. k is
            // URL-encoded here, while params holds it raw.
            HttpCacheManagerProxy.markExpired(url);
            final String finalUrl = url;
            HttpManagerNew.getInstance().getHttpService().fetchJiexiImgV2(params)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<JiexiImg>() {
                        @Override
                        protected void error(Throwable e) {
                            // On a request error the entry is expired again so the next attempt
                            // goes to the network.
                            HttpCacheManagerProxy.markExpired(finalUrl);
                            retry();
                        }

                        @Override
                        public void success(JiexiImg d) {
                            // show_check below zero means the result is not ready. waitfor is
                            // saved so that retry() loads it as the next delay. Any other result
                            // posts the state event and ends polling with no further retry.
                            if (d == null || d.show_check < 0) {
                                HttpCacheManagerProxy.markExpired(finalUrl);
                                RemainTimeHelper.INSTANCE.saveTime(bookid, bookid2, typeid, page, d.waitfor);
                                retry();
                            } else {
                                stateChanged();
                            }
                        }
                    });
        }
    }

    private static class ViewHolder {

        public View vError;
        public View tvReload;
        public View vLoading;
        public View vState0;
        public LottieAnimationView vState0IvUpload;
        public View vState12;
        public ProgressBar vState3PbProcess;
        public View vState3;
        public WebView vState12WebView;
        public ImageView vState12IvPigai;
        public View vState1;
        public TextView vState1TvUpload;
        public RemainTimer state3Progress;
        public ImageView vState3IvUpload;

        public ViewHolder() {
        }

        /**
         * The animation and the timer are stopped before their references are dropped. A later
         * clean() skips both because they are null.
         */
        public void clean() {
            vError = null;
            tvReload = null;
            vLoading = null;
            vState0 = null;
            if (vState0IvUpload != null) {
                if (vState0IvUpload.isAnimating())
                    vState0IvUpload.cancelAnimation();
            }
            vState0IvUpload = null;
            vState12 = null;
            vState12WebView = null;
            vState12IvPigai = null;
            vState1 = null;
            vState1TvUpload = null;
            vState3PbProcess = null;
            if (state3Progress != null) {
                state3Progress.cancelOuter();
                state3Progress = null;
            }
            vState3 = null;
            vState3IvUpload = null;
        }

        /**
         * A holder counts as empty once vError is null. clean() nulls it.
         */
        public boolean isEmpty() {
            return vError == null;
        }

        public ViewHolder(View vError, View tvReload, View vLoading) {
            this.vError = vError;
            this.tvReload = tvReload;
            this.vLoading = vLoading;
        }



        public void initState0(View state0, LottieAnimationView ivUpload) {
            vState0 = state0;
            vState0IvUpload = ivUpload;
        }

        public void initState12(View state12, WebView state12WebView, ImageView ivPigai) {
            vState12 = state12;
            vState12WebView = state12WebView;
            vState12IvPigai = ivPigai;
        }

        public void initState1(View state1, TextView tvUpload) {
            vState1 = state1;
            vState1TvUpload = tvUpload;
        }

        public void initState3(View state3, ImageView ivUpload, ProgressBar pbProcess) {
            vState3 = state3;
            vState3IvUpload = ivUpload;
            vState3PbProcess = pbProcess;
        }

        public void initState3Timer(RemainTimer timer) {
            this.state3Progress = timer;
        }
    }

    @BindView(com.fenledex.jj.R.id.homework_analysis_vp_answer_detail)
    LazyViewPager mVpAnswerDetail;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private boolean mPaied = false;

    private class JiexiDetailPagerAdapter extends PagerAdapter {

        private List<Question> mDatas;
        private int mMarginBottom = 0;
        private SparseArray<WebView> mWebViewCaches = new SparseArray<>();
        private SparseArray<View> mErrorViewCaches = new SparseArray<>();
        private Map<JSToolsV2, OnRequestListener<Object>> mWebViewFeedbacks = new HashMap<>();
        private SparseArray<JSToolsV2> mWebViewJSTools = new SparseArray<>();
        private SparseArray<JiexiDetailInfo> mJiexiDetaionInfoCaches = new SparseArray<>();
        private Map<String, String> mRequestHeaders;
        private int mPage;

        /**
         * This clears only the cached details. The WebView and JS tool caches are left as they
         * are.
         */
        private void reset() {
            mJiexiDetaionInfoCaches.clear();
        }

        public String getCurrentShowingTimuId() {
            int index = mVpAnswerDetail.getCurrentItem();
            // This returns null when there is no data or the pager index is out of range.
            if (index < 0 || mDatas == null || index >= mDatas.size())
                return null;
            return mDatas.get(index).timuid;
        }

        public JiexiDetailInfo getJiexiDetailInfo(int index) {
            return mJiexiDetaionInfoCaches.get(index);
        }

        public void showFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) return;
            webView.evaluateJavascript("javascript:showFeedbackBtn()", jsValCallback);
        }

        public Bitmap snapWebView(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null)
                return null;
            return JiexiFeedbackHelper.getInstance().snapWebView(webView);
        }
        
        public void onRequestJiexiVideo() {
            int index = mVpAnswerDetail.getCurrentItem();
            if (index < 0 || mDatas == null || index >= mDatas.size())
                return;
            // Dropping the cached detail for the current page forces a new fetchAnswer when the
            // page is re-created.
            mJiexiDetaionInfoCaches.remove(index);
            mJiexiDetailAdapter.notifyDataSetChanged();
        }

        public void onJiexiPaied() {

        }

        public void onJiexiVideoPurchased() {
            // This changes only details already cached. Pages rendered from them later get a
            // preview percent of 0.
            for (int i = 0; i < mJiexiDetaionInfoCaches.size(); i++) {
                JiexiDetailInfo info = mJiexiDetaionInfoCaches.valueAt(i);
                if (info != null) {
                    info.video_preview_percent = 0;
                }
            }
        }

        public void hideNeedPayLayout() {
            // This runs on every live WebView, not only the current one.
            for (int i = 0; i < mWebViewCaches.size(); i++) {
                mWebViewCaches.valueAt(i).evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            }
        }

        public void hideFeedbackBtn(int position) {
            WebView webView = mWebViewCaches.get(position);
            if (webView == null) return;
            webView.evaluateJavascript("javascript:hideFeedbackBtn()", jsValCallback);
        }

        public WebView getWebView(int position) {
            return mWebViewCaches.get(position);
        }

        public void setDatas(List<Question> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
        }

        /**
         * A cached detail is returned synchronously. Only successes are cached, so a failed page
         * fetches again on the next try.
         */
        private void fetchJiexiDetailInfo(final int index, final OnRequestListener<JiexiDetailInfo> listener) {
            Logger.d("fetchJiexiDetailInfo");
            Question question = mDatas.get(index);
            JiexiDetailInfo jiexiDetailInfo = mJiexiDetaionInfoCaches.get(index);
            if (jiexiDetailInfo != null) {
                listener.onSuccess(jiexiDetailInfo);
                return;
            }

            Logger.d("fetchJiexiDetailInfo:index=" + index);

            HomeworkRecordHelper.getInstance().fetchAnswer(question.timuid, new OnRequestListener<JiexiDetailInfo>() {
                @Override
                public void onSuccess(JiexiDetailInfo result) {
                    Logger.d("fetchJiexiDetailInfo success");
                    mJiexiDetaionInfoCaches.put(index, result);
                    listener.onSuccess(result);
                }

                @Override
                public void onFailure(String s) {
                    Logger.d("fetchJiexiDetailInfo error");
                    listener.onFailure(s);
                }
            });
        }

        private boolean isTemplateHost(String url) {
            Config config = ConfigProvider.getInstance().getConfigInternal();
            // Missing config, missing tpl or a null URL count as a foreign host, so those links
            // open outside.
            if (config == null || config.tpl == null || url == null) return false;
            String tpl = config.tpl.get("timu_detail");
            if (TextUtils.isEmpty(tpl)) return false;
            String host = Uri.parse(tpl).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
        }

        ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        };

        private void initWebView(final int position, final WebView mWebView, final OnRequestListener<Object> callback) {
            Logger.d("initWebView");
            // The headers are built once per adapter and reused for every page load. VERA carries
            // the app version code.
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int vc = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(vc));
            }

            mWebView.getSettings().setJavaScriptEnabled(true);//支持js
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);

            mWebView.getSettings().setDisplayZoomControls(false);

            mWebView.getSettings().setMinimumFontSize(1);
            mWebView.getSettings().setMinimumLogicalFontSize(1);
            mWebView.getSettings().setTextZoom(100);

            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Dev builds always hit the network. Other builds prefer cached pages.
            if (AppInfoProvider.getInstance().devVersion())
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            else
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // The start time is captured per WebView, so the logged cost covers that WebView's
            // page load.
            final long start = System.currentTimeMillis();
            JSToolsV2 jsTools = new JSToolsV2();
            // indexOfValue compares by identity. It finds the WebView only if instantiateItem has
            // already put it in mWebViewCaches. Without that, jsTools is never keyed by position
            // and destroyItem cannot remove its feedback entry.
            int pos = mWebViewCaches.indexOfValue(mWebView);
            if (pos >= 0) {
                int key = mWebViewCaches.keyAt(pos);
                mWebViewJSTools.put(key, jsTools);
            }
            // The callback is not invoked here. It is kept against this jsTools instance, which
            // the page reaches through the "android" interface.
            mWebViewFeedbacks.put(jsTools, callback);
            mWebView.addJavascriptInterface(jsTools, "android");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    // Links on the timu_detail template host stay in this WebView. Any other link
                    // goes to an external app. Returning true always means the WebView never
                    // navigates by itself.
                    if (isTemplateHost(s)) {
                        view.loadUrl(s);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            view.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger.d("no activity for url=" + s);
                        }
                    }
                    Logger.d("shouldOverrideUrlLoading:url=" + s);
                    return true;
                }


                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("onPageFinished:" + url);
                    long cost = System.currentTimeMillis() - start;
                    Logger.d("load web cost:" + cost + "ms");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int code = errorResponse.getStatusCode();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });

            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
            }


            // The page loads only when the template URL is non-empty. Otherwise the WebView keeps
            // its current visibility and content.
            if (config != null && config.tpl != null) {
                String url = config.tpl.get("timu_detail");
                Logger.d("服务端返回的URL:" + url);
                if (!TextUtils.isEmpty(url)) {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(url, mRequestHeaders);
                }
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final View rootView = LayoutInflater.from(container.getContext())
                    .inflate(com.fenledex.jj.R.layout.item_vp_remedial_homework_detail, container, false);
            Logger.d("instantiateItem:" + position);
            final View vLoading = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_rl_loading);
            final View vError = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_fl_error);
            final View view3 = rootView.findViewById(com.fenledex.jj.R.id.item_vp_remedial_homework_detail_tv_reload);


            // Both caches are keyed by pager position and emptied for that position in
            // destroyItem.
            mErrorViewCaches.put(position, vError);

            final WebView mWebView = (WebView) rootView.findViewById(com.fenledex.jj.R.id.progressWebView);
            mWebViewCaches.put(position, mWebView);

            //重新加载数据
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload is refused offline, leaving the error view shown.
                    if (!NetUtil.isNetworkConnected()){
                        ToastUtil.toastCS("请求失败，请检查网络连接!",false);
                        return;
                    }
                    vLoading.setVisibility(View.VISIBLE);
                    vError.setVisibility(View.GONE);
                    initWebView(position, mWebView, new OnRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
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
                    fetchJiexiDetailInfo(position, new OnRequestListener<JiexiDetailInfo>() {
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

        private void initJiexiDetail(View contentView, JiexiDetailInfo result, WebView mWebView) {
            Logger.d("initJiexiDetail:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
            if (result == null || mWebView == null) {
                return;
            }
            String jsonString = result != null ? GsonUtils.toJson(result) : "{}";


            // The marker text is removed before the JSON is written into the script call.
            jsonString = jsonString.replaceAll("###_###", "");

            Logger.d("json=" + jsonString);

            // The JSON is inlined as a JavaScript object literal argument, not as a quoted string.
            mWebView.evaluateJavascript("javascript:setQuestion(" + jsonString + ")", jsValCallback);

            // The page counts as paid if the activity-level flag is set or has_buy is positive.
            boolean isPaied = true;
            if (!mPaied && result.has_buy <= 0) {
                isPaied = false;
            }

            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.show_qywx > 0) {
                mWebView.evaluateJavascript("javascript:showContactBtn()", jsValCallback);
            }

            // Order of calls: setQuestion first, then the optional contact button, then parse2,
            // and only then showAnalysis or needVip.
            mWebView.evaluateJavascript("javascript:parse2()", jsValCallback);

            if (isPaied) {
                mWebView.evaluateJavascript("javascript:showAnalysis()", jsValCallback);
            } else {
                mWebView.evaluateJavascript("javascript:needVip()", jsValCallback);
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mErrorViewCaches.remove(position);
            mWebViewCaches.remove(position);
            JSToolsV2 tools = mWebViewJSTools.get(position);
            mWebViewJSTools.remove(position);
            if (tools != null) {
                mWebViewFeedbacks.remove(tools);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be destroyed and re-created on notifyDataSetChanged.
            // That is how a cleared cache entry gets fetched again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
