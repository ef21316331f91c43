/*
 * Shows one homework question, with its answer, analysis, optional video and a chat thread, inside
 * a WebView that renders a bundled HTML template. initWebView loads the template, and
 * onPageFinished starts fetchPigaiCuotiData. That method fills the page through JavaScript
 * functions and stores the result in mCuotiJiexi, which the chat fetch needs for its id. The page
 * calls back into native code through the JSTools object registered as "android": it asks for chat
 * pages, starts video playback and hands over HTML to be saved. The data is pushed back into the
 * page with evaluateJavascript. The chained setters configure which request is made and must run
 * before the template finishes loading.
 */
package com.fenledex.jj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenledex.jj.R;
import com.fenledex.jj.act.EmptyActivity;
import com.fenledex.jj.bean.PigaiAnswerBean;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.AnalysisInfo;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.PigaiDataFetcher;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.VideoRealUrlConverter;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.braberia.compat.FileManager;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkQuestionDetailFragment extends Fragment {

    @BindView(R.id.progressWebView) ProgressWebView mWebView;
    @BindView(R.id.progressbar) RelativeLayout mProgressBar;

    /**
     * Question detail from the last successful fetch. fetchChatMessages reads its id, so chat can
     * only be loaded after this is set.
     */
    private AnalysisInfo mCuotiJiexi;

    /**
     * Chat page number sent with each chat request. It is reset to 1 on refresh and incremented
     * after each non-empty page.
     */
    private int mCurrentPageIndex = 1;
    private boolean mInited = false;
    /**
     * Starts true and is set again after each chat response: true when the page had fewer than 10
     * items or none. addMessage only appends locally while it is true.
     */
    private boolean mNoMore = true;
    /**
     * Only 0 leads to any network request in both fetch methods. Any other value leaves the page
     * without data.
     */
    private int mPageFrom = 0;
    /**
     * A value of 2 selects fetchJiexiDetail, and any other value selects fetchPigaiCuotiDetail2.
     */
    private int isStandardAnswer = -1;
    /**
     * Converted video address set by fetchRealVideoUrl. playVideo refuses to start while it is
     * empty.
     */
    private String mRealVideoUrl;
    /**
     * Last non-empty chat page. The id of its final item becomes the tid cursor for the next
     * load-more. Empty responses leave it unchanged.
     */
    List<PigaiAnswerBean> lastResult;
    private Position mPosition;
    /**
     * When false, the page is also told to run triggerDownLoading after the question is rendered.
     */
    private boolean YUE_ZUOYE = false;

    /**
     * mPosition supplies the id for the detail request, so it must be set before the template's
     * onPageFinished, or the fetch dereferences null when mPageFrom is 0.
     */
    public HomeworkQuestionDetailFragment setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public HomeworkQuestionDetailFragment setPageFrom(int pageFrom) {
        this.mPageFrom = pageFrom;
        return this;
    }

    private int mPigaiStatus;

    public HomeworkQuestionDetailFragment setPigaiStatus(int pigaiStatus) {
        this.mPigaiStatus = pigaiStatus;
        return this;
    }

    public HomeworkQuestionDetailFragment setStandardAnswer(int isStandardAnswer) {
        this.isStandardAnswer = isStandardAnswer;
        return this;
    }

    public HomeworkQuestionDetailFragment setYuezuoye(boolean yuezuoye) {
        this.YUE_ZUOYE = yuezuoye;
        return this;
    }


    @Override public void onDestroy() {
        super.onDestroy();
        mInited = false;
    }

    private void initViewBinder(View rootView) {
        mWebView = (ProgressWebView) rootView.findViewById(R.id.progressWebView);
        mProgressBar = (RelativeLayout) rootView.findViewById(R.id.progressbar);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_rv_quesion_detail_and_chat, container, false);
        // ButterKnife and the manual findViewById both assign the same two fields from the same
        // root view.
        ButterKnife.bind(this, rootView);
        initViewBinder(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public AnalysisInfo getCuotiInfos() {
        return mCuotiJiexi;
    }

    private void fetchPigaiCuotiData() {
        OnRequestListener<AnalysisInfo> requestListener = new OnRequestListener<AnalysisInfo>() {
            @Override public void onSuccess(AnalysisInfo result, boolean isMore) {
                mCuotiJiexi = result;
                mProgressBar.setVisibility(View.GONE);

                // Question, answer and analysis are escaped before being placed inside
                // single-quoted JavaScript literals, so quotes, backslashes and line breaks in the
                // text cannot break the generated javascript: calls.
                String question = handleEscapeCharacter(result.getQuestion());

                String videoUrl = result.getVideo_url();
                if (!TextUtils.isEmpty(videoUrl)) {
                    // The video address is resolved asynchronously, so the createVideo call can
                    // reach the page after the question, answer and analysis calls.
                    fetchRealVideoUrl(videoUrl, mWebView);
                }
                String newAnswer = handleEscapeCharacter(result.getAnswer());
                String newAnalysis = handleEscapeCharacter(result.getAnalysis());
                String qmsg = "javascript:createQuestion('" + question + "')";
                mWebView.evaluateJavascript(qmsg, jsValCallback);
                String amsg = "javascript:createAnswer('" + newAnswer + "')";
                mWebView.evaluateJavascript(amsg, jsValCallback);
                String amsgs = "javascript:createAnalysis('" + newAnalysis + "')";
                mWebView.evaluateJavascript(amsgs, jsValCallback);

                if (!YUE_ZUOYE) {
                    String msg = "javascript:triggerDownLoading();";
                    mWebView.evaluateJavascript(msg, jsValCallback);
                }
            }

            @Override
            public void onFailure(String failure, boolean isMore) {
                ToastUtil.toast("获取批改数据失败,请检查网络后重试!");
                mProgressBar.setVisibility(View.GONE);
            }
        };
        if (mPageFrom == 0) {
            if (isStandardAnswer == 2) {
                PigaiDataFetcher.getInstance().fetchJiexiDetail(mPosition.getId(), requestListener);
            } else {
                PigaiDataFetcher.getInstance()
                    .fetchPigaiCuotiDetail2("" + mPosition.getId(), requestListener);
            }
        }
    }

    private boolean needParsing(String newAnswer, String newAnalysis) {
        return !TextUtils.isEmpty(newAnswer) && newAnswer.contains("$")
            || !TextUtils.isEmpty(newAnalysis) && newAnalysis.contains("$");
    }

    /**
     * Uses commons-lang3 escapeEcmaScript. Null or empty input is returned as is, and a null
     * concatenated into the script becomes the text null.
     */
    private String handleEscapeCharacter(String test) {
        if (!TextUtils.isEmpty(test)) {
            String ret = StringEscapeUtils.escapeEcmaScript(test);
            Logger.d("handleEscapeCharacter:" + ret);
            return ret;
        }
        return test;
    }

    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {

        }
    };

    /**
     * Conversion runs on the IO scheduler because it may block. The result is delivered on the
     * main thread, where the WebView can be called and mRealVideoUrl set. A failure is only
     * logged, which leaves playVideo reporting that the address is missing.
     */
    private void fetchRealVideoUrl(final String url, final ProgressWebView webView) {
        Observable.create(new ObservableOnSubscribeAdapter<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(VideoRealUrlConverter.getInstance().converte(url));
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
                @Override public void call(String videoUrl) {
                    loadVideo(videoUrl, webView);
                    mRealVideoUrl = videoUrl;
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    Logger.d("真实地址转换失败:" + throwable.getMessage());
                }
            });
    }

    /**
     * Does nothing when the view is gone or the address is empty, so the page never gets a
     * createVideo call with no source.
     */
    private void loadVideo(String videoUrl, ProgressWebView mWebView2) {
        if (mWebView2 != null && !TextUtils.isEmpty(videoUrl)) {
            String qmsg = "javascript:createVideo('" + handleEscapeCharacter(videoUrl) + "')";
            mWebView2.evaluateJavascript(qmsg, jsValCallback);
        }
    }

    private List<PigaiAnswerBean> mChats=new ArrayList<>();

    /**
     * Paging uses both a page number and a cursor. A refresh sends page 1 with tid "0", and a
     * load-more sends the current page index plus the id of the last item of the previous
     * non-empty page. The response is pushed to downData on refresh or upData on load-more, and an
     * empty array is sent when nothing comes back, so the page can always end its loading state.
     */
    private void fetchChatMessages(final boolean isRef) {
        String tid = "0";
        if (isRef) {
            mCurrentPageIndex = 1;
        } else if (lastResult != null && lastResult.size() > 0) {
            tid = lastResult.get(lastResult.size() - 1).id;
        }
        OnRequestListener<List<PigaiAnswerBean>> requestListener =
            new OnRequestListener<List<PigaiAnswerBean>>() {
                @Override public void onSuccess(List<PigaiAnswerBean> result, boolean isMore) {
                    if (result != null && result.size() > 0) {

                        // A page of 10 means more may follow. For example, 10 items leave mNoMore
                        // false, while 4 items set it true.
                        if (result.size() < 10) {
                            mNoMore = true;
                        } else {
                            mNoMore = false;
                        }
                        result=handleDates(result);
                        mCurrentPageIndex++;
                        lastResult=result;
                        String jsonStr = new Gson().toJson(result);
                        String msg;
                        if (isRef) {
                            msg = "javascript:downData(" + jsonStr + ")";
                            mWebView.evaluateJavascript(msg, jsValCallback);
                        } else {
                            msg = "javascript:upData(" + jsonStr + ")";
                            mWebView.evaluateJavascript(msg, jsValCallback);
                        }
                    } else {
                        mNoMore = true;
                        String msg = "";
                        if (isRef) {
                            msg = "javascript:downData([])";
                            mWebView.evaluateJavascript(msg, jsValCallback);
                        } else {
                            msg = "javascript:upData([])";
                            mWebView.evaluateJavascript(msg, jsValCallback);
                        }
                    }
                }

                @Override
                public void onFailure(String failure, boolean isMore) {
                    ToastUtil.toast("拉取消息失败,请检查网络后重试!");
                }
            };
        // mCuotiJiexi must already be loaded here, because getId is called on it. The page only
        // asks for comments after the detail has rendered.
        if (mPageFrom == 0) {
            PigaiDataFetcher.getInstance()
                .fetchChatMessages(mCuotiJiexi.getId(), Integer.toString(mCurrentPageIndex), tid,
                    requestListener);
        }
    }

    // Drops the year and the seconds from times of the current year
    private List<PigaiAnswerBean> handleDates(List<PigaiAnswerBean> result) {
        for (PigaiAnswerBean bean : result) {
            if (!TextUtils.isEmpty(bean.addtime)) {
                Date date = DateUtil.toDate(bean.addtime);
                Date now = new Date();
                if (now.getYear() == date.getYear()) {
                    // The substring runs from just after the first '-' up to the last ':'. For
                    // "yyyy-MM-dd HH:mm:ss" that gives "MM-dd HH:mm", the same shape addMessage
                    // produces.
                    int indexOf = bean.addtime.indexOf("-");
                    int ll = bean.addtime.lastIndexOf(":");
                    if (indexOf >= 0) {
                        indexOf++;
                    }
                    // Without a ':' the text is kept to its end, and without a '-' the start stays
                    // at 0, so substring never gets a negative index.
                    if (ll < 0) {
                        ll = bean.addtime.length();
                    }
                    bean.addtime = bean.addtime.substring(indexOf, (ll));
                }
            }
        }
        return result;
    }

    private void init() {
        initDatas();
        initViews();
    }

    private void initViews() {
        initWebView();
    }


    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The template's onPageFinished is what starts the data fetch, so the question is
        // requested only once the page's JavaScript functions exist.
        mWebView.loadUrl("file:///android_asset/template/cuotijx.html");

        // Exposes JSTools to the page as window.android. Only its @JavascriptInterface methods can
        // be called from JavaScript.
        mWebView.addJavascriptInterface(new JSTools(), "android");

        mWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bundled asset links stay in this WebView. Any other URL is handed to an
                // ACTION_VIEW intent, and a missing handler is only logged. Returning true in both
                // cases means the WebView never navigates by itself.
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

            @Override public void onPageFinished(WebView view, String url) {
                fetchPigaiCuotiData();
            }
        });

        mWebView.getSettings()
            .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Shows JavaScript alerts as a native dialog. It is not cancelable and confirms only
            // from its OK button, so the page's alert call always gets its JsResult completed.
            @Override public boolean onJsAlert(WebView view, String url,
                String message, final JsResult result) {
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
     * Appends the user's own message to the page locally, with the current user's id and name and
     * a time formatted "MM-dd HH:mm". It returns without effect while mNoMore is false.
     */
    public void addMessage(String content) {
        if(!mNoMore)return;
        int uid= UserManager.getInstance().getUid();
        String nickname = UserManager.getInstance().getUsername();
        PigaiAnswerBean answerBean=new PigaiAnswerBean();
        answerBean.text=content;
        answerBean.is_teacher=false;
        answerBean.uid = Integer.toString(uid);
        long addTime = System.currentTimeMillis();
        String sTime = DateUtil.parseToString(addTime, "MM-dd HH:mm");
        answerBean.addtime=sTime;
        answerBean.username=nickname;
        answerBean.headimg="";
        String json = new Gson().toJson(answerBean);
        // The bean is wrapped in an array because the page's addMessage takes a list, like
        // downData and upData.
        String qmsg = "javascript:addMessage([" + json + "])";
        mWebView.evaluateJavascript(qmsg, jsValCallback);
    }


    private class JSTools {

        /**
         * Expects JSON with a string "action" and an integer "ref". Only "loadComment" is acted
         * on, with ref 1 meaning reload and any other value meaning load more. Missing keys or bad
         * JSON are only logged.
         */
        @JavascriptInterface
        public void refresh(String msg) {
            try {
                JSONObject object = new JSONObject(msg);
                String action = object.getString("action");
                int isRef = object.getInt("ref");
                if (action.equals("loadComment")) {
                   if(isRef==1){
                       fetchChatMessages(true);
                   }else {
                       fetchChatMessages(false);
                   }
                }
            } catch (JSONException e) {
                Logger.d(e.getMessage());
            }
        }

        @JavascriptInterface public void playVideo() {
            if (TextUtils.isEmpty(mRealVideoUrl)) {
                ToastUtil.toast("视频播放地址获取失败!");
                return;
            }
            if (checkPlayStatus()) {
                Intent i = new Intent(getActivity(), EmptyActivity.class);
                i.putExtra("key_url",
                    mRealVideoUrl);
                startActivity(i);
            }
        }

        @JavascriptInterface
        public void log(String toLog) {
            Logger.d("JSTools", toLog);
        }

        @JavascriptInterface
        public void html(String html) {
            try {
                File externalDir = FileManager.INSTANCE.externalFileDir("html");
                // The file name is the Unix time in seconds plus "-cuoti.html", so two dumps
                // within the same second use the same file, and the second overwrites the first.
                String fileName = System.currentTimeMillis() / 1000 + "-" + "cuoti.html";
                File outFile = new File(externalDir, fileName);
                outFile.createNewFile();
                try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
                    // getBytes without a charset uses the platform default encoding.
                    outputStream.write(html.getBytes());
                    outputStream.flush();
                }
                ToastUtil.toast("收集HTML数据成功!");
            } catch (Exception e) {
                ToastUtil.toast("收集HTML数据失败:" + e.getMessage());
            }
        }

        @JavascriptInterface public void zuiwen() {
        }
    }

    private boolean checkPlayStatus() {
        return true;
    }

    private void initDatas() {
    }
}
