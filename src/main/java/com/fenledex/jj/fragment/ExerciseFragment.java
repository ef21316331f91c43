/*
 * Shows one exercise question in a WebView and collects an answer either from the page or from
 * native right/wrong buttons. The host sets the question index and type through the chained
 * setters, and onViewCreated binds the views and then runs the init steps in order. The page
 * reports choices through the JSBridge object, which is exposed to scripts as "android" and splits
 * a comma-separated string into a list. Both the page path and the button path build a
 * StudentAnswer stamped with the current index and type.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.study_task.StudentAnswer;

import java.util.ArrayList;
import java.util.List;

public class ExerciseFragment extends Fragment{
    @BindView(R.id.exercise_wv_content)
    WebView mWebView;
    @BindView(R.id.exercise_rl_action)
    RelativeLayout mRlAction;
    @BindView(R.id.exercise_tv_next_question)
    TextView mTvNextQuestion;
    @BindView(R.id.exercise_ll_action_choose)
    LinearLayout mLlActionChoose;
    @BindView(R.id.exercise_tv_action_right)
    TextView mTvActionRight;
    @BindView(R.id.exercise_tv_action_wrong)
    TextView mTvActionWrong;
    @BindView(R.id.exercise_tv_action_commit)
    TextView mTvActionCommit;

    /**
     * Question position copied into every StudentAnswer built here; stays 0 unless setIndex is
     * called first.
     */
    private int index;
    private int type;

    /**
     * Returns this so the host can write setIndex(i).setType(t); the value is read each time an
     * answer is built, so it must be set before any answer arrives.
     */
    public ExerciseFragment setIndex(int index) {
        this.index = index;
        return this;
    }

    public ExerciseFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise, container, false);
    }

    private void initViewBinder(View view){
        mWebView = (WebView) view.findViewById(R.id.exercise_wv_content);
        mRlAction = (RelativeLayout) view.findViewById(R.id.exercise_rl_action);
        mTvNextQuestion = (TextView) view.findViewById(R.id.exercise_tv_next_question);
        mLlActionChoose = (LinearLayout) view.findViewById(R.id.exercise_ll_action_choose);
        mTvActionRight = (TextView) view.findViewById(R.id.exercise_tv_action_right);
        mTvActionWrong = (TextView) view.findViewById(R.id.exercise_tv_action_wrong);
        mTvActionCommit = (TextView) view.findViewById(R.id.exercise_tv_action_commit);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        initViewBinder(view);
        init();
    }

    /**
     * Order matters: initWebView and initBtns use views that onViewCreated has just bound.
     */
    private void init() {
        initDatas();
        initWebView();
        initBtns();
        initPageStatus();
    }

    private void initPageStatus() {
    }

    private void initBtns() {
        // Asks the page for its current selection; the return value goes to jsValCallback, and the
        // page can also report back through android.choices.
        mTvNextQuestion.setOnClickListener(v -> executeJs("getCurrentChoices()"));
        // The right button records wrong=false and the wrong button records wrong=true; both move
        // on at once without asking the page.
        mTvActionRight.setOnClickListener(v -> {
            saveAnswer(false);
            toNextQuestion();
        });
        mTvActionWrong.setOnClickListener(v -> {
            saveAnswer(true);
            toNextQuestion();
        });
        mTvActionCommit.setOnClickListener(v -> executeJs("getCurrentChoices()"));
    }

    /**
     * Builds "javascript:" + expression + ";", so "getCurrentChoices()" becomes
     * "javascript:getCurrentChoices();"; the script's result is passed as a string to
     * jsValCallback.
     */
    private void executeJs(String methodName) {
        mWebView.evaluateJavascript("javascript:"+methodName+";", jsValCallback);
    }

    private void initDatas() {

    }

    private void toNextQuestion() {
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Page scripts reach JSBridge as window.android; only methods marked @JavascriptInterface
        // can be called from the page.
        mWebView.addJavascriptInterface(new JSBridge(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true marks it as
                // handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    private void saveAnswer(StudentAnswer answer) {

    }

    /**
     * Builds an answer from the page's choice list, with the current index and type.
     */
    private void saveAnswer(List<String> choices) {
        StudentAnswer answer = new StudentAnswer();
        answer.index = index;
        answer.answer = choices;
        answer.type = type;
    }

    /**
     * Builds a right/wrong judgement answer, with the current index and type.
     */
    private void saveAnswer(boolean wrong) {
        StudentAnswer answer = new StudentAnswer();
        answer.index = index;
        answer.wrong = wrong;
        answer.type = type;
    }

    /**
     * Bridge methods called from the page run on a WebView thread rather than the main thread.
     */
    class JSBridge {
        @JavascriptInterface
        public void action(String params){

        }

        // choices arrive as a comma-separated list
        @JavascriptInterface
        public void choices(String choices){
            // A null or empty string saves nothing, but the question still advances below.
            if(!TextUtils.isEmpty(choices)){
                // String.split drops trailing empty parts: "A,,C" gives [A, "", C], "A," gives
                // [A], and "," gives an empty array, so the length check skips it.
                String[] ss = choices.split(",");
                if(ss!=null && ss.length>0){
                    List<String> list = new ArrayList<>();
                    for(String s : ss){
                        list.add(s);
                    }
                    // One answer with every choice: for "A,C" saveAnswer gets [A,C] once.
                    saveAnswer(list);
                }
            }

            // Runs whether or not any choices were saved.
            toNextQuestion();
        }

        /**
         * 0 means answered correctly; any other value, including negatives, is saved as wrong.
         */
        public void wrong(int wrong){
            if(wrong==0){
                saveAnswer(false);
            }else{
                saveAnswer(true);
            }
            toNextQuestion();
        }
    }

    /**
     * Receives the result of executeJs as a JSON-encoded string.
     */
    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String s) {

        }
    };
}
