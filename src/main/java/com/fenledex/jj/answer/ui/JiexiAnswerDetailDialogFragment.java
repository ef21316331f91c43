/*
 * Bottom-sheet dialog that shows a question's analysis in a WebView loaded from a local asset
 * page. Once the page finishes loading, the fragment fetches the analysis for mTimuId over HTTP
 * and pushes it to the page as JSON through setQuestion. The page calls back through the "android"
 * bridge to play audio. Playback uses a MediaPlayer whose state is tracked in CURRENT. Audio is
 * released on pause and destroy, and the WebView is destroyed on destroy.
 */
package com.fenledex.jj.answer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * 描述：题目解析弹窗
 */

public class JiexiAnswerDetailDialogFragment extends DialogFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private boolean mDismissing = false;
    /**
     * Posted by dismissDelay. It closes the dialog and then clears the mDismissing flag.
     */
    private Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
            mDismissing = false;
        }
    };

    private ProgressWebView mWebView;

    /**
     * Receives the result of evaluateJavascript. The returned value is ignored.
     */
    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //1.去掉title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //2.去掉外边距,这里顶部的是padding
        Window window = getDialog().getWindow();
        // The decor view carries padding at the top, so clearing it lets the MATCH_PARENT width
        // reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 3.设置宽高
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog takes four fifths of the screen height. A 2000px screen gives 1600px, and the
        // window is anchored to the bottom.
        attributes.height = (ScreenUtil.getScreenHeight() * 4 / 5);
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.DialogBottomInAndOutStyle;
        window.setAttributes(attributes);
        //4.设置透明的窗口背景
        window.setBackgroundDrawable(new ColorDrawable());

        //5.处理布局
        View root = inflater.inflate(R.layout.layout_homework_analysis_popup, null);
        init(root);
        return root;
    }

    private View mLoadingRoot;
    private View mLoadingView;
    private View mErrorRoot;
    private View mRetry;

    private void init(View root) {
        Logger.d("HomeworkAnalysisDialogFragment : init");
        //1.加载和错误视图
        mLoadingRoot = root.findViewById(R.id.loading_root);
        mLoadingView = root.findViewById(R.id.loading_view);
        mErrorRoot = root.findViewById(R.id.error_root);
        mRetry = root.findViewById(R.id.retry);
        //2.处理关闭按钮
        root.findViewById(R.id.homework_analysis_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelay();
            }
        });
        //3.重试按钮
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends a new request with the current mTimuId and shows the loading view
                // again.
                fetchHomeworkAnalysisById(mTimuId);
            }
        });
        //4.处理内容
        mWebView = (ProgressWebView) root.findViewById(R.id.progressWebView);
        initWebView();
    }

    private void initWebView() {
        //1.设置webview属性
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //2.加载url
        final long start = System.currentTimeMillis();
        // The page is loaded before the client is attached. The fetch is started from
        // onPageFinished, so the page's setQuestion function exists by the time data arrives.
        mWebView.loadUrl("file:///android_asset/answer/timu_detail_info.html");
        //3.添加js接口
        mWebView.addJavascriptInterface(new JSTools(), "android");
        //4.添加WebViewclient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asset URLs stay inside the WebView. Any other URL goes to the system through
                // ACTION_VIEW, and if no app can handle it the failure is only logged. Returning
                // true in both cases stops the WebView from navigating on its own.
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
                Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");
                //开始获取数据
                fetchHomeworkAnalysisById(mTimuId);
            }
        });

        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //5.添加WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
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
     * Holds the player state as one of the constants below. It is static, so every instance of
     * this fragment shares it.
     */
    private static int CURRENT = -1;
    private MediaPlayer mMediaPlayer;
    private static final int IDLE = 0;
    private static final int INITIALZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int PREPARING = 5;
    private static final int STOP = 6;
    private static final int PAUSE = 7;
    private static final int ERROR = 8;
    private static final int RELEASE = 9;

    private class JSTools {
        @JavascriptInterface
        public void play(String url) {
            Logger.d("JSTools", "play:" + url);
            // When FastClickChecker.check() returns true, the request is dropped and nothing
            // plays.
            if (FastClickChecker.check()) {
                return;
            }
            final String playUrl = url;
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    JiexiAnswerDetailDialogFragment.this.play(playUrl);
                }
            }, 0L);
        }

        @JavascriptInterface
        public void log(String msg) {
            Logger.d("JSTools", msg);
        }


    }

    /**
     * Acts on the player only when the requested change is valid from the current state. Otherwise
     * it does nothing. Every request returns at once when no player exists.
     */
    private void operation(int MEDIA) {
        if (mMediaPlayer == null) {
            return;
        }
        switch (MEDIA) {
            case IDLE:
                CURRENT = IDLE;
                break;
            case STARTED:
                //启动mediaplayer
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case PAUSE:
                if (CURRENT == PAUSE) {
                    return;
                }
                // Pausing is allowed while playing, or after completion when looping is on.
                if (CURRENT == STARTED || (mMediaPlayer.isLooping() && CURRENT == COMPLETED)) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                }
                break;
            case STOP:
                if (CURRENT == STOP) {
                    return;
                }
                // MediaPlayer accepts stop only from these states. Any other state leaves CURRENT
                // unchanged.
                if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                }
                break;
            case ERROR:
                // Rebuilds the player from scratch for mCurrentPlayUrl and prepares it
                // asynchronously. onPrepared then starts playback.
                if (mMediaPlayer != null) {
                    mMediaPlayer.reset();
                    operation(IDLE);
                    mMediaPlayer.release();
                    preInit();
                    mMediaPlayer.setLooping(false);
                    try {
                        CURRENT = INITIALZED;
                        mMediaPlayer.setDataSource(mCurrentPlayUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case RELEASE:
                if (mMediaPlayer != null) {
                    // The field is set to null after release, so every later operation call
                    // returns early until preInit creates a new player.
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
        }
    }


    /**
     * Creates a fresh player in the IDLE state and registers this fragment for the prepared,
     * completion and error callbacks.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    private String mCurrentPlayUrl;

    /**
     * Example: a second tap on the same URL while CURRENT is STARTED only shows a toast. A
     * different URL, or the same one after completion, releases the old player, builds a new one
     * and prepares it. onPrepared then starts it.
     */
    private void play(String url) {
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }
        if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
        if (mMediaPlayer != null) {
            operation(RELEASE);
        }
        preInit();
        mMediaPlayer.setLooping(false);
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);//音频的地址
        } catch (IOException e) {
            e.printStackTrace();
            // If the data source fails, the new player is released and mCurrentPlayUrl keeps its
            // previous value.
            operation(RELEASE);
            return;
        }
        // The URL is recorded only after setDataSource accepts it. The duplicate check above
        // compares against this value.
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();//准备音频，异步准备
    }

    /**
     * Playback starts as soon as asynchronous preparation finishes, and the state moves through
     * PREPARED to STARTED.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marks playback finished and forgets the URL, so the duplicate-play check no longer
        // matches it.
        CURRENT = COMPLETED;
        operation(COMPLETED);
        mCurrentPlayUrl = null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion. By then the player is null, so
        // operation returns at once.
        operation(RELEASE);
        mCurrentPlayUrl = null;
        return false;
    }

    /**
     * 延迟dismiss
     */
    private void dismissDelay() {
        // Dismissal waits 50 ms and runs through mDismissTask.
        HandlerUtils.getInstance().postDelay(mDismissTask, 50L);
    }

    private String mTimuId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the question id under "timu_id" so it can be restored in onViewStateRestored.
        outState.putString("timu_id", mTimuId);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mTimuId = savedInstanceState.getString("timu_id");
        }
    }

    /**
     * Must be called before the page finishes loading, because onPageFinished fetches with this
     * id.
     */
    public void setTimuid(String timuId) {
        this.mTimuId = timuId;
        Logger.d("setTimuid:" + timuId);
    }

    /**
     * Each view helper checks for null because the views exist only after init has run.
     */
    private void showLoading() {
        if (mLoadingRoot != null) {
            mLoadingRoot.setVisibility(View.VISIBLE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        if (mErrorRoot != null) {
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the loading root visible, hides the spinner and shows the error view with its retry
     * button.
     */
    private void showError() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorRoot != null) {
            mErrorRoot.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorRoot != null) {
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (mLoadingRoot != null) {
            mLoadingRoot.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorRoot != null) {
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Serializes the result with the shared Gson and passes it to the page's setQuestion. A null
     * result is sent as an empty object.
     */
    private void onHomeworkAnalysisFetched(JiexiDetailInfo analysisInfos) {
        if (mWebView != null) {
            String json;
            if (analysisInfos != null) {
                json = HttpManagerNew.getInstance().getGson().toJson(analysisInfos);
            } else {
                json = "{}";
            }
            // The JSON is placed directly into the script as an object literal argument.
            mWebView.evaluateJavascript("javascript:setQuestion(" + json + ")", jsValCallback);
        }
    }

    private long mRequestStartTime;

    /**
     * The request runs on the io scheduler, and its callbacks run on the Android main thread,
     * where they update the views.
     */
    private void fetchHomeworkAnalysisById(String timuid) {
        showLoading();
        mRequestStartTime = System.currentTimeMillis();
        Logger.d("start fetchHomeworkAnalysisById");
        // A null or empty id is sent as an empty string.
        if (TextUtils.isEmpty(timuid)) {
            timuid = "";
        }
        Logger.d("fetchHomeworkAnalysisById timuid=" + timuid);
        HttpManagerNew.getInstance().getHttpService()
                .fetchAnswerJiexiDetailByTimuid(timuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiDetailInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchAnalysisByTimuId error");
                        showError();
                        ToastUtil.toast("请求失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(JiexiDetailInfo jiexiDetailInfo) {
                        Logger.d("fetchAnalysisByTimuId success");
                        // The cost is measured from mRequestStartTime. Each new fetch overwrites
                        // that value, so overlapping requests report times from the latest start.
                        Logger.d("fetchAnalysisByTimuId cost=" + (System.currentTimeMillis() - mRequestStartTime));
                        // Data reaches the page before the loading and error overlays are hidden.
                        onHomeworkAnalysisFetched(jiexiDetailInfo);
                        hideError();
                        hideLoading();
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio stops and is released whenever the fragment pauses, so it doesn't keep playing in
        // the background.
        operation(RELEASE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls clear on HandlerUtils before tearing down. The WebView is then destroyed, with any
        // exception ignored, and the player is released.
        HandlerUtils.getInstance().clear();
        if (mWebView != null) {
            try {
                mWebView.destroy();
            } catch (Throwable e) {
            }
        }
        operation(RELEASE);
    }
}
