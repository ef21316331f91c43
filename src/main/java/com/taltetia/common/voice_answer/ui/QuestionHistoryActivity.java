/*
 * Shows the user's asked-question history as two lists, replied and pending, with a radio group
 * that switches which list is visible. initView sets up the status bar and the view listeners
 * first, then requests questions from QuestionManager. A successful response is split by is_reply
 * into two fresh QuestionAdapter instances, and the counts are written into the radio labels. Only
 * replied items respond to taps, which open their url in WebViewActivity.
 */
package com.taltetia.common.voice_answer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.dict.helper.QuestionManager;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.voice_answer.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe     : 我的提问页面
 */
public class QuestionHistoryActivity extends BaseActivityAdapter {

    @BindView(R.id.question_history_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.question_history_rg_question_type)
    RadioGroup mRgQuestionTypes;
    @BindView(R.id.question_history_rb_question_type_replied)
    RadioButton mRbReplied;
    @BindView(R.id.question_history_rb_question_type_pending)
    RadioButton mRbPending;
    @BindView(R.id.question_history_rv_replied_question_list)
    RecyclerView mRvRepliedQuestions;
    @BindView(R.id.question_history_rv_pending_question_list)
    RecyclerView mRvPendingQuestions;

    /**
     * Text colour for an unchecked radio button; checkStateChanged switches a checked button to
     * white and back to this.
     */
    private int mNormalTextColor = Color.parseColor("#FF666666");

    @Override
    protected void initViewBinder() {
        // Fills every view field by id lookup; all later setup methods use these fields.
        mVBack = findViewById(R.id.question_history_toolbar_iv_back);
        mRgQuestionTypes = findViewById(R.id.question_history_rg_question_type);
        mRbReplied = findViewById(R.id.question_history_rb_question_type_replied);
        mRbPending = findViewById(R.id.question_history_rb_question_type_pending);
        mRvRepliedQuestions = findViewById(R.id.question_history_rv_replied_question_list);
        mRvPendingQuestions = findViewById(R.id.question_history_rv_pending_question_list);

    }

    /**
     * Listeners and visibility are set before fetchQuestions, so the asynchronous result lands in
     * views that are already wired.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
        fetchQuestions();
    }

    /**
     * 沉浸式状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)     //状态栏颜色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void fetchQuestions() {
        // On failure only a toast appears: neither list gets an adapter, and the radio labels keep
        // their layout text.
        QuestionManager.getInstance().getQuestions(new OnRequestListener<List<Question>>() {
            @Override
            public void onSuccess(List<Question> questions) {
                initQuestions(questions);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS("获取提问历史失败:" + error, false);
            }
        }, true);
    }

    /**
     * Items with is_reply above zero count as replied; zero or negative count as pending. For
     * example, five questions with three at is_reply 1 give the labels 已回答(3) and 待回答(2). Each
     * call builds new adapters, so a later fetch replaces the lists rather than adding to them.
     */
    private void initQuestions(List<Question> questionList) {
        List<Question> resplidQuestions = new ArrayList<>();
        List<Question> pendingQuestions = new ArrayList<>();

        for (Question question : questionList) {
            if (question.is_reply > 0){
                resplidQuestions.add(question);
            }else {
                pendingQuestions.add(question);
            }
        }

        initRepliedQuestions(resplidQuestions);
        initPendingQuestions(pendingQuestions);

        //更新RadioButton文字
        mRbReplied.setText("已回答(" + resplidQuestions.size() + ")");
        mRbPending.setText("待回答(" + pendingQuestions.size() + ")");

    }

    private void initRepliedQuestions(List<Question> resplidQuestions) {
        QuestionAdapter replidQuestionAdapter = new QuestionAdapter();
        replidQuestionAdapter.setDatas(resplidQuestions);
        replidQuestionAdapter.setOnItemClickListener((question, position) -> {
            // Taps are dropped whenever FastClickChecker.check(300) returns true, before any
            // intent is built.
            if (FastClickChecker.check(300))
                return;

            // Only items with is_reply above zero reach this list; the same test still guards the
            // WebView launch, which receives the url and title extras.
            if ( question.is_reply > 0) {
                //跳转至WebView用于显示内容
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", question.url);
                intent.putExtra("title", question.title);
                startActivity(intent);
            }
        });
        mRvRepliedQuestions.setLayoutManager(new LinearLayoutManager(this));
        mRvRepliedQuestions.setAdapter(replidQuestionAdapter);
    }

    /**
     * No item click listener is set, so pending questions cannot be opened.
     */
    private void initPendingQuestions(List<Question> pendingQuestions) {
        QuestionAdapter pendingQuestionAdapter = new QuestionAdapter();
        pendingQuestionAdapter.setDatas(pendingQuestions);
        mRvPendingQuestions.setLayoutManager(new LinearLayoutManager(this));
        mRvPendingQuestions.setAdapter(pendingQuestionAdapter);
    }

    /**
     * 设置View事件
     */
    private void initViews() {
        initToolbar();
        // The toolbar gets only a back action, which finishes the activity.
        initQuestionStateLayout();
    }

    /**
     * 提问状态栏布局初始化
     */
    private void initQuestionStateLayout() {
        //提问类型切换
        disQuestionTypeChanged(mRbReplied.isChecked());
        //提问类型单选按钮切换
        mRgQuestionTypes.setOnCheckedChangeListener((group, checkedId) -> disQuestionTypeChanged(checkedId == R.id.question_history_rb_question_type_replied));
        //设置checkbutton的选中状态和文字颜色
        mRbReplied.setOnCheckedChangeListener(this::checkStateChanged);
        // Both buttons share one handler, so checking one and unchecking the other recolours the
        // pair. Colours change only on check transitions, so the starting colours come from the
        // layout.
        mRbPending.setOnCheckedChangeListener(this::checkStateChanged);
    }

    private void checkStateChanged(CompoundButton button, boolean isChecked){
        if (isChecked) {
            button.setTextColor(Color.WHITE);
        }else {
            button.setTextColor(mNormalTextColor);
        }
    }

    /**
     * Keeps exactly one list visible: the replied list when the flag is true, the pending list
     * otherwise. initQuestionStateLayout first calls it with the layout's default checked state,
     * then on every radio change.
     */
    public void disQuestionTypeChanged( boolean isRepliedQuestion) {
        //切换待回答界面和已回答界面
        mRvPendingQuestions.setVisibility(isRepliedQuestion? View.GONE: View.VISIBLE);
        mRvRepliedQuestions.setVisibility(isRepliedQuestion? View.VISIBLE: View.GONE);
    }

    /**
     * 标题栏初始化
     */
    private void initToolbar() {
        mVBack.setOnClickListener(v -> finish());
    }

    /**
     * 数据初始化
     */
    private void initDatas() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_question_history;
    }
}
