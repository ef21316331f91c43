/*
 * Shows the result of a photo question search: the intent's extras decide whether the found-answer
 * panel or the no-answer panel is visible, and whether the quiz rows (description, book choice,
 * reward) appear. initView runs initDatas before initViews, because the book and reward lists
 * filled there are what the spinner adapters are built on. A wallet request runs in the background
 * and stores the bean balance that a later commit checks against. In quiz mode the toolbar's
 * commit button validates the description and book choice, shows a progress dialog and posts the
 * question. Success broadcasts a QuizSuccessEvent and closes the screen.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ShowSubjectAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.QuizSuccessEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.WarpLinearLayout;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果
 */
public class QuestionSearchResultActivity extends BaseActivityAdapter {
    /**
     * Value of the FLAG_FORM_QUIZ intent extra that switches on quiz mode.
     */
    private static final int FLAG_FORM_QUIZ = 0x01;
    @BindView(R.id.quesion_search_result_toolbar)
    Toolbar mToolbar;
    //提交
    @BindView(R.id.question_result_toolbar_commit)
    TextView mTvCommit;
    /**
     * Mode read from the intent in initDatas; it stays -1 when the extra is absent, and only
     * FLAG_FORM_QUIZ enables the description, reward and commit handling.
     */
    private int flag = -1;
    // 提问结果图片
    @BindView(R.id.question_result_iv_question_image)
    ImageView mIvQuestionImage;
    //搜到结果正确答案分支图标
    @BindView(R.id.question_result_yes_question)
    ImageView mIvQuestion;
    //搜到结果解析图标
    @BindView(R.id.question_result_yes_iv_answerDetail)
    ImageView mIvAnswerDetail;
    //知识点布局容器
    @BindView(R.id.question_result_yes_knowledge_point_container)
    WarpLinearLayout mWllKnowledgePointContainer;
    //广告布局容器
    @BindView(R.id.question_result_yes_rl_adContainer)
    RelativeLayout mRlAdContainer;
    @BindView(R.id.question_result_yes_iv_answer)
    ImageView mIvAnswer;
    // 标识是否搜到答案
    private boolean mAnswerStatus;
    //第一个分支
    @BindView(R.id.question_result_ll_yes)
    LinearLayout mLlHaveAnswer;
    //第二个分支
    @BindView(R.id.question_result_ll_no)
    LinearLayout mLlNoAnswer;
    //第二个分支提示信息
    @BindView(R.id.question_result_no_tv_notice)
    TextView mTvNotice;
    @BindView(R.id.question_result_yes_tv_right)
    TextView mTvRight;
    @BindView(R.id.question_result_yes_tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.question_result_no_iv_makePhoto)
    ImageView mIvMakePhoto;

    // 选择框
    @BindView(R.id.question_result_no_sp_choose_book)
    Spinner mSChooseBook;
    //显示可能学科
    @BindView(R.id.question_result_no_rv_display_subject)
    RecyclerView mRVShowSubject;
    @BindView(R.id.question_result_no_matching)
    TextView mTvNoMatching;
    //题目描述布局
    @BindView(R.id.question_result_ll_question_desc)
    LinearLayout mLlQuestionDesc;

    //题目描述
    @BindView(R.id.question_result_et_question_desc)
    EditText mEtuestionDesc;
    // 我要悬赏布局
    @BindView(R.id.question_result_ll_reward)
    LinearLayout mLlReward;
    @BindView(R.id.question_result_ll_no_right_answer)
    LinearLayout mLlNoRightAnswer;
    //悬赏checkbox
    @BindView(R.id.question_result_cb_reward)
    CheckBox mCbReward;
    //悬赏
    @BindView(R.id.question_result_sp_reward)
    Spinner mSReward;
    @BindView(R.id.question_result_ll_display_subject)
    LinearLayout mLlDisplaySubject;

    private ArrayAdapter<String> mExerciseBookAdapter;
    private List<String> mSubjects;
    /**
     * Spinner entries: index 0 is the placeholder prompt and index i (i ≥ 1) is the name of
     * mCollectSubjects.get(i - 1).
     */
    private List<String> mExerciseBooks;
    /**
     * Books backing the spinner, in the same order as mExerciseBooks after its placeholder;
     * commitQuiz reads the book id from here.
     */
    private List<CollectSubject> mCollectSubjects;
    private ShowSubjectAdapter mAdapter;
    /**
     * Photo path from the intent, sent unchanged as the img field of the question, while the
     * displayed copy may get the image host prefixed.
     */
    private String mQuizQuestionImage;

    private int mQuizBookId;
    private String mQuizBookName;
    private ArrayAdapter<String> mRewardAdapter;
    /**
     * Reward amounts as strings; the chosen one is both sent as credit and parsed to compare with
     * the balance.
     */
    private List<String> mRewardDatas;
    /**
     * Reward spinner position; it stays 0, the first amount, until the user picks another.
     */
    private int mChoosedRewardPos;
    /**
     * Created on the first commit and reused afterwards, so repeated commits never stack dialogs.
     */
    private AlertDialog mProgressDialog;

    /**
     * Balance from the wallet request; it stays 0 until that reply arrives, and a 0 turns off the
     * reward check in commitQuiz.
     */
    private int mQingdouCount;
    private int mJindouCount;
    /**
     * Package-private so SubjectItemClickListener can store the tapped subject position.
     */
    int mChoosedSubjectPos;
    /**
     * Book spinner position; 0 is the placeholder, which handleCommitClick rejects.
     */
    private int mChoosedBookPos = 0;

    @Override
    protected void initViewBinder() {
        // Each view field is assigned here by an id lookup matching its @BindView id.
        mToolbar = (Toolbar) findViewById(R.id.quesion_search_result_toolbar);
        mTvCommit = (TextView) findViewById(R.id.question_result_toolbar_commit);
        mIvQuestionImage = (ImageView) findViewById(R.id.question_result_iv_question_image);
        mLlHaveAnswer = (LinearLayout) findViewById(R.id.question_result_ll_yes);
        mIvQuestion = (ImageView) findViewById(R.id.question_result_yes_question);
        mIvAnswer = (ImageView) findViewById(R.id.question_result_yes_iv_answer);
        mTvRight = (TextView) findViewById(R.id.question_result_yes_tv_right);
        mTvWrong = (TextView) findViewById(R.id.question_result_yes_tv_wrong);
        mIvAnswerDetail = (ImageView) findViewById(R.id.question_result_yes_iv_answerDetail);
        mWllKnowledgePointContainer = (WarpLinearLayout) findViewById(R.id.question_result_yes_knowledge_point_container);
        mRlAdContainer = (RelativeLayout) findViewById(R.id.question_result_yes_rl_adContainer);
        mLlNoAnswer = (LinearLayout) findViewById(R.id.question_result_ll_no);
        mTvNotice = (TextView) findViewById(R.id.question_result_no_tv_notice);
        mLlNoRightAnswer = (LinearLayout) findViewById(R.id.question_result_ll_no_right_answer);
        mIvMakePhoto = (ImageView) findViewById(R.id.question_result_no_iv_makePhoto);
        mSChooseBook = (Spinner) findViewById(R.id.question_result_no_sp_choose_book);
        mLlDisplaySubject = (LinearLayout) findViewById(R.id.question_result_ll_display_subject);
        mRVShowSubject = (RecyclerView) findViewById(R.id.question_result_no_rv_display_subject);
        mTvNoMatching = (TextView) findViewById(R.id.question_result_no_matching);
        mLlQuestionDesc = (LinearLayout) findViewById(R.id.question_result_ll_question_desc);
        mEtuestionDesc = (EditText) findViewById(R.id.question_result_et_question_desc);
        mLlReward = (LinearLayout) findViewById(R.id.question_result_ll_reward);
        mCbReward = (CheckBox) findViewById(R.id.question_result_cb_reward);
        mSReward = (Spinner) findViewById(R.id.question_result_sp_reward);
    }

    @Override
    protected void initView() {
        // Data comes first: initViews builds adapters over lists that initDatas fills, and
        // initSpinner needs mQuizBookId and mCollectSubjects to preselect a book.
        initDatas();
        initViews();
    }

    /**
     * Quiz mode shows the description and reward rows and hides the no-right-answer row; any other
     * mode does the opposite.
     */
    private void fromQuiz(boolean isfromQuiz) {
            if (isfromQuiz) {
                mLlQuestionDesc.setVisibility(View.VISIBLE);
                mLlReward.setVisibility(View.VISIBLE);
                mLlNoRightAnswer.setVisibility(View.GONE);
            } else {
                mLlQuestionDesc.setVisibility(View.GONE);
                mLlReward.setVisibility(View.GONE);
                mLlNoRightAnswer.setVisibility(View.VISIBLE);
            }
    }

    private void initViews() {
        initToolbar();
        // The book lists exist only after handleNoAnswerDatas, so spinner setup is limited to the
        // no-answer branch.
        if (!mAnswerStatus) {
            initSpinner();
            initMakePhotoArea();
            initRecyclerView();
        }
        // mRewardDatas is filled in initDatas under the same condition, so in quiz mode the reward
        // adapter gets a filled list.
        if (flag == FLAG_FORM_QUIZ) {
            initRewardSpinner();
            mTvNotice.setText("没有搜索到相似的题目,继续向学霸提问");
        }
    }

    private void initRewardSpinner() {
        mRewardAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_exercies_book, mRewardDatas);
        mSReward.setAdapter(mRewardAdapter);
        mSReward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only recorded here; commitQuiz reads it when the reward box is checked.
                mChoosedRewardPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initRecyclerView() {
        // The subject list stays hidden; no adapter is attached to it here.
        mRVShowSubject.setVisibility(View.GONE);
    }

    private void initMakePhotoArea() {
        mIvMakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) {
                    return;
                }
            }
        });
    }

    private void initSpinner() {
        // Computes the preselected position before the adapter exists; the setSelection call below
        // applies it.
        handleDefaultChoosedPosition();
        mExerciseBookAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_exercies_book, mExerciseBooks);
        mSChooseBook.setAdapter(mExerciseBookAdapter);
        mSChooseBook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recorded for handleCommitClick's check and commitQuiz's book id lookup.
                mChoosedBookPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mChoosedSubjectPos = -1;
            }
        });
        // Position 0 is already the spinner's default, so only a real book needs an explicit
        // selection.
        if (mChoosedBookPos > 0) {
            mSChooseBook.setSelection(mChoosedBookPos, true);
        }
    }

    private void handleAppearOrDisAppearShowSubjectRecyclerView(int position) {
        // A list holding only the placeholder hides the subject area. Example with [placeholder,
        // A, B]: positions 0 and 2 show it, position 1 hides it. Visibility is only set when it
        // actually changes.
        if (mExerciseBooks != null && mExerciseBooks.size() <= 1) {
            if (mLlDisplaySubject.getVisibility() != View.GONE) {
                mLlDisplaySubject.setVisibility(View.GONE);
            }
            return;
        }
        // only the first and the last entry show the subject area
        if (position == 0 || position == mExerciseBooks.size() - 1) {
            if (position == mExerciseBooks.size() - 1) {
                String text = mExerciseBooks.get(position);
                TextUtils.equals("", text);
            }
            if (mLlDisplaySubject.getVisibility() != View.VISIBLE) {
                mLlDisplaySubject.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlDisplaySubject.getVisibility() != View.GONE) {
                mLlDisplaySubject.setVisibility(View.GONE);
            }
        }
    }

    private void handleDefaultChoosedPosition() {
        // The lookup uses indexOf with a probe carrying only the id, so the match depends on how
        // CollectSubject defines equals. Example: bookid 42 from the intent sits at list index 0
        // with its name at spinner index 1, so mChoosedBookPos becomes 1.
        if (mQuizBookId > 0) {
            CollectSubject subject = new CollectSubject();
            subject.id = mQuizBookId;
            int index = mCollectSubjects.indexOf(subject);
            if (index >= 0) {
                CollectSubject collSub = mCollectSubjects.get(index);
                int i = mExerciseBooks.indexOf(collSub.bookname);
                mChoosedBookPos = i;
            }
        }
    }

    /**
     * Returns the id of the first book whose name matches, or -1 when none does; the id is
     * narrowed to int.
     */
    private int getBookIdByBookName(String bookname) {
        for (CollectSubject subject : mCollectSubjects) {
            if (TextUtils.equals(subject.bookname, bookname)) {
                return (int) subject.id;
            }
        }
        return -1;
    }


    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from FastClickChecker.check() drops the tap, guarding against a
                // double submission.
                if (FastClickChecker.check()) {
                    return;
                }
                handleCommitClick();
            }
        });
    }

    private void handleCommitClick() {
        // Outside quiz mode the commit button does nothing.
        if (flag == FLAG_FORM_QUIZ) {
            String desc = mEtuestionDesc.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                ToastUtil.toast("问题描述不能为空哇");
                return;
            }
            // Rejects the placeholder (0) and an unresolved preselection (-1 from indexOf).
            if (mChoosedBookPos <= 0) {
                ToastUtil.toast("请选择书籍");
                return;
            }
            // The dialog is shown before the request, and every exit of commitQuiz (early return,
            // error, reply) closes it through closeProgressDialog.
            if (mProgressDialog == null) {
                mProgressDialog = new AlertDialog.Builder(this).setMessage("正在提交中...").create();
            }
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            commitQuiz();
        }
    }

    private void commitQuiz() {
        //提问
        Map<String, String> datas = new HashMap<>();
        // Request fields: the trimmed description, the photo path as received, the book id and the
        // optional credit.
        datas.put("content", mEtuestionDesc.getText().toString().trim());
        datas.put("img", mQuizQuestionImage);
        int bookId = 0;
        // Spinner position p maps to mCollectSubjects.get(p - 1) because of the placeholder;
        // handleCommitClick guarantees p ≥ 1, and this bound keeps p - 1 inside the list. Example:
        // one book and p = 1 gives index 0. When the bound fails, bookId 0 is sent.
        if (mCollectSubjects.size() >= mChoosedBookPos) {
            bookId = (int) mCollectSubjects.get(mChoosedBookPos - 1).getId();
        }
        datas.put("book_id", String.valueOf(bookId));
        // Example: reward "20" with a balance of 15 stops here with a toast; with a balance of 0,
        // not yet loaded, the check is skipped and the request goes out.
        if (mCbReward.isChecked()) {
            datas.put("credit", mRewardDatas.get(mChoosedRewardPos));
            if (mQingdouCount > 0 && mQingdouCount < Integer.parseInt(mRewardDatas.get(mChoosedRewardPos))) {
                ToastUtil.toast("哎呀哎呀,你的青豆不够悬赏呢");
                closeProgressDialog();
                return;
            }
        }
        // The call runs on the io scheduler and its callbacks on the main thread, so toasts,
        // finish() and the dialog are handled on the UI thread.
        HttpManagerNew.getInstance().getHttpService().makeQuestion(datas)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("提交失败:" + e.getMessage());
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> result) {
                        // The shared handler sees every reply, successful or not, before the code
                        // is checked.
                        CommonResponseHandler.getInstance().handleTask(result);
                        if (result.code == 0) {
                            ToastUtil.toast("提交成功");
                            // Listeners of QuizSuccessEvent are told about the new question before
                            // this screen finishes.
                            EventBus.getDefault().post(new QuizSuccessEvent());
                            finish();
                        } else {
                            ToastUtil.toast("提交失败:" + result.msg);
                        }
                        // Runs in both branches, so the dialog is dismissed even after finish().
                        closeProgressDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void closeProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initDatas() {
        Intent data = getIntent();
        // ANSWER_STATUS picks the panel, and a bookid of 0 means no preselected book.
        mAnswerStatus = data.getBooleanExtra("ANSWER_STATUS", false);
        mQuizQuestionImage = data.getStringExtra("photo_urls");
        mQuizBookId = data.getIntExtra("bookid", 0);
        mQuizBookName = data.getStringExtra("bookname");
        flag = data.getIntExtra("FLAG_FORM_QUIZ", -1);
        String imageUrl = "";
        // Only a relative path gets the image host prefix. An absolute URL is loaded as is, and an
        // empty extra gives Glide an empty string.
        if (!TextUtils.isEmpty(mQuizQuestionImage) && !mQuizQuestionImage.startsWith("http")) {
            imageUrl = Util.getImageHost() + mQuizQuestionImage;
        } else if (!TextUtils.isEmpty(mQuizQuestionImage)) {
            imageUrl = mQuizQuestionImage;
        }
        Glide.with(this).load(imageUrl).into(mIvQuestionImage);
        // Started here, before any commit is possible; until it replies the balance stays 0.
        initProperty();
        if (mAnswerStatus) {
            handleHaveAnswerData();
        } else {
            handleNoAnswerDatas();
        }
        fromQuiz(flag == FLAG_FORM_QUIZ);

        if (flag == FLAG_FORM_QUIZ) {
            // The amounts must exist before initViews builds the reward spinner.
            initRewardDatas();
        }
    }

    private void initProperty() {
        HttpManagerNew.getInstance().getHttpService().walletAll()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WalletResult walletResult) {
                        WalletEntity entity = walletResult.getResult();
                        if (entity != null) {
                            if (!TextUtils.isEmpty(entity.getQingdou())) {
                                mQingdouCount = Integer.parseInt(entity.getQingdou());
                            }
                            if (!TextUtils.isEmpty(entity.getJindou())) {
                                mJindouCount = Integer.parseInt(entity.getJindou());
                            }
                        }
                    }
                });

    }

    /**
     * Fixed reward options, each a decimal string that commitQuiz parses with Integer.parseInt.
     */
    private void initRewardDatas() {
        if (mRewardDatas == null) {
            mRewardDatas = new ArrayList<>();
        }
        mRewardDatas.clear();
        mRewardDatas.add("5");
        mRewardDatas.add("10");
        mRewardDatas.add("20");
        mRewardDatas.add("30");
        mRewardDatas.add("40");
        mRewardDatas.add("50");
        mRewardDatas.add("70");
        mRewardDatas.add("100");
    }

    private void handleNoAnswerDatas() {
        // Only this branch builds the book and subject lists.
        mLlNoAnswer.setVisibility(View.VISIBLE);
        mLlHaveAnswer.setVisibility(View.GONE);
        initExerciseBookDatas();
        initSubjectDatas();
    }

    /**
     * mExerciseBooks is [placeholder, names...]; a book id passed in adds that book at index 1.
     */
    private void initExerciseBookDatas() {
        // The lists are reused across calls; clearing both together keeps them aligned around the
        // placeholder offset.
        if (mExerciseBooks == null) {
            mExerciseBooks = new ArrayList<>();
        }
        if (mCollectSubjects == null) {
            mCollectSubjects = new ArrayList<>();
        }
        mExerciseBooks.clear();
        mCollectSubjects.clear();
        mExerciseBooks.add("请选择课本/练习册");
        // A passed-in book becomes the only entry, so the spinner holds at most the placeholder
        // and that book.
        if (mQuizBookId != 0) {
            CollectSubject subject = new CollectSubject();
            subject.id = mQuizBookId;
            subject.bookname = mQuizBookName;
            mCollectSubjects.add(subject);
        }
        for (CollectSubject c : mCollectSubjects) {
            mExerciseBooks.add(c.bookname);
        }
    }

    private void filterBook(List<CollectSubject> collects, List<CollectSubject> books) {
        // Copies books with ids below 10000000 into collects; a null or empty source leaves
        // collects unchanged.
        if (books == null || books.size() == 0) return;
        for (CollectSubject book : books) {
            if (book.getId() >= 10000000) {
                continue;
            }
            collects.add(book);
        }
    }

    private void initSubjectDatas() {
        // Fixed subject names, rebuilt from scratch on each call.
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        mSubjects.clear();
        mSubjects.add("语文");
        mSubjects.add("数学");
        mSubjects.add("英语");
        mSubjects.add("物理");
        mSubjects.add("化学");
        mSubjects.add("生物");
        mSubjects.add("政治");
        mSubjects.add("地理");
        mSubjects.add("历史");
    }

    private void handleHaveAnswerData() {
        mLlHaveAnswer.setVisibility(View.VISIBLE);
        mLlNoAnswer.setVisibility(View.GONE);
        mTvNoMatching.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10086) {
            if (data != null) {
                String flag = data.getStringExtra("FLAG");
                data.getStringExtra("IMAGE");
                TextUtils.equals(flag, "wrong_quesion_ques");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void changeUserQuestionStatus() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_question_search_result;
    }


}
