/*
 * Shows the analysis for one question in a bottom dialog that fills four fifths of the screen
 * height, using a bundled HTML page in a ProgressWebView. When that page finishes loading, the
 * analysis list is fetched on an IO thread and handled on the main thread. The list is then
 * serialized with Gson and passed to the page's show_result function, while loading and error
 * overlays are switched around the request and the retry button repeats it. The question id comes
 * from setTimuid and is kept across recreation through the saved state. The close button, or
 * dragging down far enough while the web content is at its top, dismisses the dialog after a 50 ms
 * delay.
 */
package com.fenledex.jj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.test.TestAnalysisInfo;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeworkAnalysisDialogFragment extends DialogFragment {
    /**
     * A null or empty id is sent to the server as "".
     */
    private String mTimuId;
    private ProgressWebView mWebView;
    private boolean mInited = false;
    private View mLoadingRoot;
    private View mLoadingView;
    private View mErrorRoot;
    private View mRetry;
    /**
     * Obtained when the fragment is constructed, then recycled and set to null in onDestroy.
     */
    private VelocityTracker mTracker = VelocityTracker.obtain();
    private float mSpeedThreshold = ScreenUtil.getScreenHeight()*2.5f;
    /**
     * One fifth of the screen height, taken when the fragment is constructed; for example, a 2000
     * px screen gives 400 px of downward drag.
     */
    private float mYDistanceThreshold = ScreenUtil.getScreenHeight()*1.0f/5;
    /**
     * Set when a drag starts a dismiss, so one long drag does not post the task again on every
     * move event; reset after dismiss runs.
     */
    private boolean mDismissing = false;
    private Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
            mDismissing = false;
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog gets its content view, which is
        // why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.d("onCreateView");
        mInited = true;
        Window window = getDialog().getWindow();
        // Removing the decor padding together with MATCH_PARENT width makes the sheet span the
        // whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A 2000 px screen gives a 1600 px tall sheet anchored to the bottom edge.
        lp.height = ScreenUtil.getScreenHeight()*4/5;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogBottomInAndOutStyle;
        window.setAttributes(lp);
        // A ColorDrawable with no color is transparent, replacing the dialog's default framed
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.layout_homework_analysis_popup, null);
        init(view);
        return view;
    }

    private void init(View root) {
        Logger.d("HomeworkAnalysisDialogFragment : init");
        mLoadingRoot = root.findViewById(R.id.loading_root);
        mLoadingView = root.findViewById(R.id.loading_view);
        mErrorRoot = root.findViewById(R.id.error_root);
        mRetry = root.findViewById(R.id.retry);
        root.findViewById(R.id.homework_analysis_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelay();
            }
        });
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchHomeworkAnalysisById(mTimuId);
            }
        });
        mWebView = (ProgressWebView) root.findViewById(R.id.progressWebView);
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0, startX = 0;

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // While getContentTop returns more than zero, the start point keeps moving with
                // the finger, so a downward drag is measured only from where that value reached
                // zero.
                if(mWebView.getContentTop()>0){
                    startY = event.getRawY();
                    startX = event.getRawX();
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = event.getRawY();
                    startX = event.getRawX();
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float yDistance = event.getRawY() - startY;
                    float xDistance = event.getRawX() - startX;
                    //下滑距离足够dismiss dialog
                    if(!mDismissing && yDistance>mYDistanceThreshold){
                        mDismissing = true;
                        dismissDelay();
                    }
                }
                // Always returns false so the WebView still receives and scrolls with every touch.
                return false;
            }
        });

        initWebView();
    }

    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String s) {

        }
    };

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Skips the cache so each load reads the page fresh.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        final long start = System.currentTimeMillis();
        mWebView.loadUrl("file:///android_asset/answer/index.html");
        mWebView.addJavascriptInterface(new JSTools(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asset pages stay in this WebView; any other URL is handed to another app with
                // ACTION_VIEW, and a failure such as no handling app is only logged; true is
                // returned either way.
                if (url.startsWith("file:///android_asset/")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("load web cost:"+(System.currentTimeMillis()-start)+"ms");
                // Every page finish starts a fetch, so reloading the page fetches the analysis
                // again.
                fetchHomeworkAnalysisById(mTimuId);
            }
        });
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Replaces page alerts with a native dialog that cannot be cancelled; result.confirm
            // is called only from OK, and that call is what lets the page script continue.
            public boolean onJsAlert(WebView web, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * The task is posted 50 ms later through the shared HandlerUtils handler instead of dismissing
     * at once.
     */
    private void dismissDelay() {
        HandlerUtils.getInstance().postDelay(mDismissTask, 50);
    }

    private class JSTools {
        @JavascriptInterface
        public void refresh(String act) {

        }

        @JavascriptInterface
        public void playVideo() {

        }

        @JavascriptInterface
        public void zuiwen() {

        }

        @JavascriptInterface
        public void log(String log) {
            // Writes page messages to the app log under the tag "JSTools".
            Logger.d("JSTools", log);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "timu_id" and read back in onViewStateRestored, so a recreated dialog
        // fetches the same question.
        outState.putString("timu_id",mTimuId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if(savedInstanceState!=null){
            mTimuId = savedInstanceState.getString("timu_id");
        }
    }

    /**
     * Must be called before the page finishes loading, because the fetch reads the field at that
     * point.
     */
    public void setTimuid(String timuid) {
        this.mTimuId = timuid;
        Logger.d("setTimuid:"+timuid);
    }

    /**
     * The null checks cover calls made before init has found these views.
     */
    private void showLoading(){
        if(mLoadingRoot!=null){
            mLoadingRoot.setVisibility(View.VISIBLE);
        }
        if(mLoadingView!=null){
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if(mErrorRoot!=null){
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves mLoadingRoot visible and swaps the spinner for the error view, so the error appears
     * inside the loading area.
     */
    private void showError(){
        if(mLoadingView!=null){
            mLoadingView.setVisibility(View.GONE);
        }
        if(mErrorRoot!=null){
            mErrorRoot.setVisibility(View.VISIBLE);
        }
    }

    private void hideError(){
        if(mLoadingView!=null){
            mLoadingView.setVisibility(View.GONE);
        }
        if(mErrorRoot!=null){
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all three views, uncovering the WebView content.
     */
    private void hideLoading(){
        if(mLoadingRoot!=null){
            mLoadingRoot.setVisibility(View.GONE);
        }
        if(mLoadingView!=null){
            mLoadingView.setVisibility(View.GONE);
        }
        if(mErrorRoot!=null){
            mErrorRoot.setVisibility(View.GONE);
        }

    }

    private void onHomeworkAnalysisFetched(List<TestAnalysisInfo> analysisInfos) {
        if(mWebView!=null){
            // A null list is sent as an empty JSON array, so the page always receives an array.
            String data = "[]";
            if(analysisInfos!=null){
                data = HttpManagerNew.getInstance().getGson().toJson(analysisInfos);
            }
            Logger.d("onHomeworkAnalysisFetched evaluateJavascript:javascript:show_result");
            // The JSON is placed directly in the call; for example, two items give
            // "javascript:show_result([{...},{...}])".
            mWebView.evaluateJavascript("javascript:show_result("+data+")", jsValCallback);
        }
    }

    /**
     * Shared by every request, so a retry started before the last one finished overwrites the
     * start time used in the cost log.
     */
    private long mRequestStartTime;
    private void fetchHomeworkAnalysisById(String timuId) {
       showLoading();
       mRequestStartTime = System.currentTimeMillis();
        Logger.d("start fetchHomeworkAnalysisById");
        if(TextUtils.isEmpty(timuId)){
            timuId = "";
        }
        Logger.d("fetchHomeworkAnalysisById timuid="+timuId);
        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // views and WebView can be changed.
        HttpManagerNew.getInstance().getHttpService().fetchAnalysisByTimuId(timuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<TestAnalysisInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchAnalysisByTimuId error");
                        showError();
                        // Shows a toast with a message taken from the exception.
                        ToastUtil.toast("请求失败:"+ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(final List<TestAnalysisInfo> testAnalysisInfos) {
                        Logger.d("fetchAnalysisByTimuId success");
                        Logger.d("fetchAnalysisByTimuId cost="+(System.currentTimeMillis()-mRequestStartTime));
                        // The data is sent to the page first, and only then are the overlays
                        // hidden to show the result.
                        onHomeworkAnalysisFetched(testAnalysisInfos);
                        hideError();
                        hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerUtils.getInstance().clear();
        // Set to null after recycling so the tracker is not recycled twice.
        if(mTracker!=null){
            mTracker.recycle();
            mTracker = null;
        }
        Logger.d("onDestroy");
        mInited = false;
    }
}
