/*
 * Runs the screen where a user submits a photographed question with an optional description, a
 * subject, an exercise book and either a student reward or a paid teacher answer. initView first
 * runs initDatas, which registers for EventBus, starts the price request, reads the Intent extras
 * and fills the subject, reward and book lists; it then runs initViews, which builds widgets over
 * those lists. Subject and book taps both go through handleChooseBookClick, which keeps
 * mQuizSubjectId, mChoosedBook and mOnlyId in step. Commit runs checkBeforeCheck, then
 * generateParams, then postQuestion2Server; teacher questions must first pass the fee dialog in
 * showNotice. The asynchronously loaded QuizPrice is guarded by mStatus so that only one price
 * request runs at a time.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ShowBookItemAdapter2;
import com.fenledex.jj.adapter.ShowSubjectAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.QuizPrice;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.ChargeSuccessEvent;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.event.RefreshZYTWEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizActivity extends BaseActivityAdapter {

    @BindView(R.id.question_result_iv_question_image)
    ImageView mIvQuestionImage;

    // 问题描述
    @BindView(R.id.question_result_et_question_desc)
    EditText mEtuestionDesc;

    // 科目选择
    @BindView(R.id.homework_edit_ll_display_subject)
    LinearLayout mLlDisplaySubject;

    @BindView(R.id.divider_above_of_subject)
    View mDivider;

    @BindView(R.id.homework_edit_rv_display_subject)
    RecyclerView mRvDisplaySubject;

    // 书本选择
    @BindView(R.id.homework_edit_ll_choosed_book)
    LinearLayout mLlChoosedBook;

    @BindView(R.id.homework_edit_tv_choosed_book)
    TextView mTvChoosedBook;

    @BindView(R.id.homework_edit_tv_reset)
    TextView mTvReset;

    // 选择给学生
    @BindView(R.id.quiz_rl_choose_stuent)
    RelativeLayout mRlChooseStudent;

    @BindView(R.id.quiz_rb_student)
    RadioButton mRbStudent;

    @BindView(R.id.quiz_tv_student)
    TextView mTvStudent;

    // 选择给老师
    @BindView(R.id.quiz_rl_choose_teacher)
    RelativeLayout mRlChooseTeacher;

    @BindView(R.id.quiz_rb_teacher)
    RadioButton mRbTeacher;

    @BindView(R.id.quiz_tv_teacher)
    TextView mTvTeacher;


    // 给学生
    @BindView(R.id.question_result_ll_for_student)
    LinearLayout mLlForStudent;

    /**
     * Lists the fixed reward amounts from mRewardDatas; the selected position is kept in
     * mChoosedRewardPos.
     */
    @BindView(R.id.question_result_sp_reward)
    Spinner mSReward;

    // 给老师
    @BindView(R.id.question_result_ll_for_teacher)
    LinearLayout mLlForTeacher;

    /**
     * Its text is set once the price arrives, showing the jindou cost of asking a teacher.
     */
    @BindView(R.id.question_result_tv_for_teacher_desc)
    TextView mTvForTeacherDesc;

    // 没有答案
    @BindView(R.id.question_result_ll_no)
    LinearLayout mLlNoAnswer;

    @BindView(R.id.question_result_ll_question_desc)
    LinearLayout mLlQuestionDesc;

    @BindView(R.id.question_result_toolbar_commit)
    TextView mTvCommit;

    @BindView(R.id.quesion_search_result_toolbar)
    Toolbar mToolbar;

    /**
     * Subject grid adapter over mSubjects; a grid position p stands for subject id p + 1.
     */
    private ShowSubjectAdapter mAdapter;


    /**
     * Subject id sent as subject_id: 1-based grid position, or -1 when none is chosen;
     * checkBeforeCheck rejects values of 0 or less.
     */
    private int mQuizSubjectId = -1;

    private List<String> mSubjects;

    /**
     * 选择的下标值
     */
    private int mChoosedRewardPos;

    /**
     * True when the teacher option is selected; it chooses between the jindou and qingdou paths in
     * generateParams and the fee dialog in checkBeforeCheck.
     */
    private boolean mNeedTeacher = false;

    /**
     * 题目图片的URL
     */
    private String mQuizQuestionImage;

    private static final int STATUS_FETCHING = 1;

    private static final int STATUS_COMPLETED = 2;

    /**
     * Price request state: 0 idle or failed, STATUS_FETCHING while a request is in flight,
     * STATUS_COMPLETED after a server reply; only STATUS_FETCHING blocks a new request.
     */
    private int mStatus = 0;

    private ProgressDialog mProgress;

    /**
     * Last price and balance reply; it is null until the first successful reply and is set back to
     * null on any failure, so every reader checks it first.
     */
    private QuizPrice mPrice;

    /**
     * Sent as onlyid; it starts from the Intent and is replaced by the chosen book's id, which is
     * an empty string for the "其他" entry.
     */
    private String mOnlyId;

    private AlertDialog mNoticeDialog;

    private AlertDialog mDeleteDialog;

    /**
     * Reward strings shown by the spinner; each must parse as an int because generateParams calls
     * Integer.parseInt on the chosen one.
     */
    private List<String> mRewardDatas;

    private ArrayAdapter<String> mRewardAdapter;

    private String mQuizBookName;


    /**
     * 书本的id
     */
    private int mQuizBookId;

    /**
     * 选择书本的布局文件
     */
    private View mChooseBookContentView;

    private RecyclerView mChooseBookRecyclerView;

    /**
     * 选择书本的dialog
     */
    private AlertDialog mChooseBookDialog;

    /**
     * 选择的书本在RecyclerView中的位置
     */
    private int mChooseBookPos = -1;

    /**
     * 标记上次点击的条目索引
     */
    private int mLastSelectedIndex = -1;

    /**
     * 标记数据源的科目
     */
    private int mLastSelectedSubject = -1;

    /**
     * Book names plus a trailing "其他", built alongside mCollects when the books load.
     */
    private List<String> mExerciseBooks;

    /**
     * Books from OnlyBookCollectionProvider; it must be non-null before initViews runs, because
     * initDisplaySubjectRecyclerView reads its size.
     */
    private List<OnlyBook> mCollects;

    private ShowBookItemAdapter2 mShowBookAdapter;

    /**
     * The book whose grade_id is sent; null means the grade falls back to the child's profile.
     */
    private OnlyBook mChoosedBook;

    @Override
    protected void initViewBinder() {
        // Each bound field is assigned here by direct lookup, so the views are usable without
        // relying on the annotations.
        mToolbar = (Toolbar) findViewById(R.id.quesion_search_result_toolbar);
        mTvCommit = (TextView) findViewById(R.id.question_result_toolbar_commit);
        mIvQuestionImage = (ImageView) findViewById(R.id.question_result_iv_question_image);
        mLlNoAnswer = (LinearLayout) findViewById(R.id.question_result_ll_no);
        mLlQuestionDesc = (LinearLayout) findViewById(R.id.question_result_ll_question_desc);
        mEtuestionDesc = (EditText) findViewById(R.id.question_result_et_question_desc);

        mLlDisplaySubject = (LinearLayout) findViewById(R.id.homework_edit_ll_display_subject);
        mDivider = findViewById(R.id.divider_above_of_subject);
        mRvDisplaySubject = (RecyclerView) findViewById(R.id.homework_edit_rv_display_subject);

        mLlChoosedBook = (LinearLayout) findViewById(R.id.homework_edit_ll_choosed_book);
        mTvChoosedBook = (TextView) findViewById(R.id.homework_edit_tv_choosed_book);
        mTvReset = (TextView) findViewById(R.id.homework_edit_tv_reset);

        mRlChooseStudent = (RelativeLayout) findViewById(R.id.quiz_rl_choose_stuent);
        mRbStudent = (RadioButton) findViewById(R.id.quiz_rb_student);
        mTvStudent = (TextView) findViewById(R.id.quiz_tv_student);
        mLlForStudent = (LinearLayout) findViewById(R.id.question_result_ll_for_student);
        mSReward = (Spinner) findViewById(R.id.question_result_sp_reward);

        mRlChooseTeacher = (RelativeLayout) findViewById(R.id.quiz_rl_choose_teacher);
        mRbTeacher = (RadioButton) findViewById(R.id.quiz_rb_teacher);
        mTvTeacher = (TextView) findViewById(R.id.quiz_tv_teacher);
        // 给老师
        mLlForTeacher = (LinearLayout) findViewById(R.id.question_result_ll_for_teacher);
        mTvForTeacherDesc = (TextView) findViewById(R.id.question_result_tv_for_teacher_desc);
    }

    @Override
    protected void initView() {
        // initDatas must run first: initViews builds adapters over mSubjects and mRewardDatas and
        // reads mCollects, which only initDatas creates.
        initDatas();

        initViews();
    }

    private void initViews() {
        initToolbar();

        initDisplaySubjectRecyclerView();

        initQingdouSpinner();

        initBtns();

        initProgressDialog();
    }

    private void initQingdouSpinner() {
        mRewardAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_exercies_book, mRewardDatas);
        mSReward.setAdapter(mRewardAdapter);
        mSReward.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mRewardDatas directly, since the adapter was built over that
                // same list.
                mChoosedRewardPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initProgressDialog() {
        mProgress = new ProgressDialog(this);
        mProgress.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it by pressing back.
        mProgress.setCancelable(false);
        mProgress.setMessage("");
    }

    private void initDisplaySubjectRecyclerView() {
        mAdapter = new ShowSubjectAdapter(mSubjects);

        // 如果点击查询之前已经选择了科目,则设置默认选择
        if (mQuizSubjectId > 0) {
            // Converts the 1-based id to a grid position, e.g. SUBJECT_ID 2 selects position 1,
            // "数学".
            mAdapter.setDefaultSelection(mQuizSubjectId - 1);
        }

        mAdapter.setOnItemClickListener(new ShowSubjectAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String subject, int pos) {

                // 切换到不同科目时清除上次选中的书本索引
                if (mQuizSubjectId != pos + 1) {
                    mLastSelectedIndex = -1;
                }

                mQuizSubjectId = pos + 1;

                // Passing false only reloads the book list for the new subject, without opening
                // the dialog.
                showChooseBookDialog(mQuizSubjectId, false);

                // The filtered list always ends with the "其他" placeholder, so the last item is
                // that placeholder and the list is never empty. Tapping a subject therefore
                // selects "其他", which has an empty onlyid and the child's grade.
                List<OnlyBook> books = filterExerciseBooksBySubject(mQuizSubjectId);
                handleChooseBookClick(books.get(books.size() - 1), books.size() - 1);
            }
        });

        mRvDisplaySubject.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDisplaySubject.setAdapter(mAdapter);


        // The row is shown when a book position has been recorded; at startup that comes only from
        // a matching only_id, and it uses whatever mChooseBookPos holds when this line runs.
        if (mChooseBookPos >= 0 && mChooseBookPos <= mCollects.size()) {
            mLlChoosedBook.setVisibility(View.VISIBLE);
        } else {
            mLlChoosedBook.setVisibility(View.GONE);
        }

        if (mChoosedBook != null) {
            mTvChoosedBook.setText(mChoosedBook.getBookname());
        }
    }

    private void initBtns() {
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the book dialog for the current subject; if no subject is set (-1), it
                // lists only "其他".
                showChooseBookDialog(mQuizSubjectId, true);
            }
        });

        // 提交问题
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a teacher question checkBeforeCheck always returns false after opening the
                // fee dialog; that dialog's confirm button then calls generateParams directly.
                if (checkBeforeCheck()) {
                    generateParams();
                }
            }
        });

        // 选择向学生提问
        mRlChooseStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChoose(true);
            }
        });

        // 选择向老师提问
        mRlChooseTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChoose(false);
            }
        });

        // 默认选择学生
        mRlChooseStudent.performClick();
    }

    private void changeChoose(boolean checkedStudent) {
        // Updates the flag read by checkBeforeCheck and generateParams, then colours the chosen
        // label red, the other grey, and shows only the matching panel.
        mNeedTeacher = !checkedStudent;
        if (checkedStudent) {
            mTvStudent.setTextColor(Color.parseColor("#FF0000"));
            mTvTeacher.setTextColor(Color.parseColor("#666666"));
            mLlForStudent.setVisibility(View.VISIBLE);
            mLlForTeacher.setVisibility(View.GONE);
        } else {
            mTvTeacher.setTextColor(Color.parseColor("#FF0000"));
            mTvStudent.setTextColor(Color.parseColor("#666666"));
            mLlForStudent.setVisibility(View.GONE);
            mLlForTeacher.setVisibility(View.VISIBLE);
        }

        // Keeps the row selection and radio check states in step, so exactly one option appears
        // checked.
        mRlChooseStudent.setSelected(checkedStudent);
        mRbStudent.setChecked(checkedStudent);
        mRlChooseTeacher.setSelected(!checkedStudent);
        mRbTeacher.setChecked(!checkedStudent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_quiz;
    }

    /**
     * 生成提交给服务器的参数并提交
     */
    private void generateParams() {
        Map<String, String> map = new HashMap<>();
        map.put("img", mQuizQuestionImage);
        map.put("content", mEtuestionDesc.getText().toString().trim());
        map.put("subject_id", Integer.toString(mQuizSubjectId));
        map.put("onlyid", mOnlyId);

        // When no book is chosen the grade comes from the child's profile. Otherwise it comes from
        // the chosen book.
        if (mChoosedBook == null) {
            map.put("grade_id", "" + UserManager.getInstance().getChildGradeId());
        } else if (mChoosedBook != null) {
            map.put("grade_id", "" + mChoosedBook.getGrade_id());
        }

        String reward;
        if (mNeedTeacher) {
            // Reached from the fee dialog's confirm; the price may have been cleared by a failed
            // refresh since then, so it is checked again here.
            if (mPrice == null) {
                ToastUtil.toast("数据正在获取中,请稍候...");
                if (mStatus != STATUS_FETCHING) {
                    getQuizPrice();
                }
                return;
            }
            map.put("need_teacher", "1");
            // A teacher question's credit is the server-set jindou price, not a spinner value.
            reward = Integer.toString(mPrice.jindou_need_pay);
        } else {
            map.put("need_teacher", "0");
            // Read before the null check because it needs no price; e.g. position 2 gives "20".
            reward = mRewardDatas.get(mChoosedRewardPos);
            if (mPrice == null) {
                ToastUtil.toast("数据正在获取中,请稍候...");
                if (mStatus != STATUS_FETCHING) {
                    getQuizPrice();
                }
                return;
            }
            // Compares the reward with the qingdou balance, e.g. reward 20 with a balance of 15 is
            // refused; the last option "0" always passes a balance check of 0 or more.
            if (Integer.parseInt(reward) > mPrice.qingdou_user) {
                ToastUtil.toast("青豆余额不足!");
                return;
            }
        }

        // credit is added only after every balance check has passed, so postQuestion2Server never
        // sees a partial map.
        map.put("credit", reward);

        postQuestion2Server(map);
    }

    /**
     * 在提交之前的一些检测
     */
    private boolean checkBeforeCheck() {

        // 检测问题图片是否为空
        if (TextUtils.isEmpty(mQuizQuestionImage)) {
            ToastUtil.toast("问题图片不能为空!");
            return false;
        }

        // Subject ids start at 1, so the -1 "none" value and 0 are both refused.
        if (mQuizSubjectId <= 0) {
            ToastUtil.toast("请选择科目");
            return false;
        }

        if (mNeedTeacher) {
            if (mPrice == null) {
                ToastUtil.toast("数据正在获取中,请稍候...");
                if (mStatus != STATUS_FETCHING) {
                    getQuizPrice();
                }
                return false;
            }
            // 如果选择了给老师,那么需要先弹出收费提示确认
            showNotice();
            return false;
        }

        return true;
    }

    private void showNotice() {
        // The dialog and its buttons are built once; the message below is rebuilt on every call
        // because the price changes after a recharge.
        if (mNoticeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提问收费提示:");
            builder.setCancelable(false);

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mNoticeDialog.dismiss();

                    // If the fee exceeds the balance, e.g. need 10 with 5 held, the user is sent
                    // to PaymentActivity with the current balance instead of submitting.
                    if (mPrice.jindou_need_pay > mPrice.jindou_user) {
                        Intent intent = new Intent(QuizActivity.this, PaymentActivity.class);
                        intent.putExtra("JIN_DOU", mPrice.jindou_user);
                        intent.putExtra("flag", 1024);
                        startActivity(intent);

                        // Clears the status so the price request that follows a recharge is not
                        // blocked by the STATUS_FETCHING guard.
                        mStatus = 0;
                    } else {
                        generateParams();
                    }
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mNoticeDialog.dismiss();
                }
            });
            mNoticeDialog = builder.create();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("此次向老师提问将收费" + mPrice.jindou_need_pay + "金豆\r\n");
        sb.append("您剩余金豆数为:" + mPrice.jindou_user);

        // The shortfall line is added only when the balance is below the fee; an equal balance
        // counts as enough.
        if (mPrice.jindou_user < mPrice.jindou_need_pay) {
            sb.append("\r\n您当前金豆余额不足，请进入充值重新充值后再选择向老师提问!");
        }
        mNoticeDialog.setMessage(sb.toString());
        mNoticeDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccess(ChargeSuccessEvent event) {
        ToastUtil.toast("充值成功!正在刷新数据...");

        // 充值成功之后需要重新拉取数据
        mStatus = 0;
        getQuizPrice();
    }

    /**
     * 向服务器发送图片和问题
     *
     * @param map 包含参数的集合
     */
    private void postQuestion2Server(Map<String, String> map) {

        // The request runs on an IO thread and the result is handled on the main thread, where
        // toasts and finish are allowed.
        HttpManagerNew.getInstance().getHttpService()
                .makeQuestion(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewApiBaseEntity<Object>>() {
                    @Override
                    public void call(NewApiBaseEntity<Object> result) {
                        // Code 0 means success; any other code shows the server's message and
                        // keeps the screen open for another try.
                        if (result.getCode() == 0) {
                            ToastUtil.toast("提问成功!");

                            // 通知刷新"关注"列表的数据
                            if(mNeedTeacher){
                                EventBus.getDefault().post(new ConcernListChangedEvent());
                            }


                            EventBus.getDefault().post(new RefreshZYTWEvent());

                            finish();
                        } else {
                            ToastUtil.toast(result.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a transport error the activity stays open with its input intact, so
                        // commit can be pressed again.
                        ToastUtil.toast("网络请求失败,请检查网络!");
                    }
                });
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation asks for confirmation instead of closing at once, so the entered
                // question is not lost by one tap.
                showBackNoticeDialog();
            }
        });
    }

    private void showBackNoticeDialog() {
        // Built once and reused; each button dismisses the dialog itself, and only the positive
        // one closes the activity.
        if (mDeleteDialog == null) {
            mDeleteDialog = new AlertDialog.Builder(this)
                    .setMessage("确认退出编辑吗?")
                    .setPositiveButton("是啊", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDeleteDialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDeleteDialog.dismiss();
                        }
                    })
                    .create();
        }
        mDeleteDialog.show();
    }

    private void initDatas() {
        // EventBus throws when a subscriber registers twice, so registration is skipped if it
        // already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The price request starts before the extras are read; it is asynchronous and only needs
        // to finish before a teacher question is confirmed.
        getQuizPrice();

        Intent intent = getIntent();
        mQuizQuestionImage = intent.getStringExtra("photo_urls");
        mOnlyId = intent.getStringExtra("only_id");
        mQuizBookName = intent.getStringExtra("bookname");
        // -1 means no subject; initExerciseBookDatas may later replace it with the subject of the
        // book matching only_id.
        mQuizSubjectId = intent.getIntExtra("SUBJECT_ID", -1);

        loadQuestionImage();
        initExerciseBookDatas();
        initSubjectDatas();
        initRewardDatas();
    }

    private void getQuizPrice() {
        if (mStatus == STATUS_FETCHING) {
            return;
        }
        mStatus = STATUS_FETCHING;

        HttpManagerNew.getInstance().getHttpService()
                .getQuizPrice()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewApiBaseEntity<QuizPrice>>() {
                    @Override
                    public void call(NewApiBaseEntity<QuizPrice> result) {
                        mStatus = STATUS_COMPLETED;
                        if (result.getCode() == 0) {
                            mPrice = result.getResult();
                            mTvForTeacherDesc.setText("1.向老师提问需要花费" + mPrice.jindou_need_pay + "个金豆");
                        } else {
                            mPrice = null;
                            ToastUtil.toast("请求失败:" + result.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPrice = null;
                        ToastUtil.toast("请求失败:网络错误");
                        mStatus = 0;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 初始化悬赏的金额
     */
    private void initRewardDatas() {
        // The list is created once and refilled in place, so the spinner adapter stays bound to
        // the same instance.
        if (mRewardDatas == null) {
            mRewardDatas = new ArrayList<>();
        }

        mRewardDatas.clear();
        mRewardDatas.add("5");// 0
        mRewardDatas.add("10");// 1
        mRewardDatas.add("20");// 2
        mRewardDatas.add("30");// 3
        mRewardDatas.add("40");// 4
        mRewardDatas.add("50");// 5
        mRewardDatas.add("70");// 6
        mRewardDatas.add("100");// 7
        // The order sets the spinner positions, shown as the trailing index comments; position 0,
        // "5", matches the default mChoosedRewardPos.
        mRewardDatas.add("0");// 8
    }

    private void loadQuestionImage() {
        String host = "";
        // A relative path gets the image host prepended, e.g. "q/1.jpg" becomes getImageHost() +
        // "q/1.jpg"; any value beginning with "http", including https, is used as is.
        if (!TextUtils.isEmpty(mQuizQuestionImage) && !mQuizQuestionImage.startsWith("http")) {
            host = Util.getImageHost();
        }

        // An empty path loads an empty string rather than only the host.
        String imageUrl = TextUtils.isEmpty(mQuizQuestionImage) ? "" : host + mQuizQuestionImage;

        Glide.with(this)
                .load(imageUrl)
                .into(mIvQuestionImage);
    }

    /**
     * 初始化习题本的数据
     */
    private void initExerciseBookDatas() {
        if (mExerciseBooks == null) {
            mExerciseBooks = new ArrayList<>();

        }

        if (mCollects == null) {
            mCollects = new ArrayList<>();
        }

        // Both lists are cleared before the request so a reload does not add duplicate books.
        mExerciseBooks.clear();
        mCollects.clear();


        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> details, boolean isRefresh) {
                mCollects.addAll(details);


                for (OnlyBook book : mCollects) {
                    mExerciseBooks.add(book.bookname);
                }

                // The name list ends with "其他", matching the placeholder that
                // filterExerciseBooksBySubject appends.
                mExerciseBooks.add("其他");

                // Only a real onlyid, not empty and not "0", is matched; the first book with that
                // id becomes the chosen book and its subject replaces SUBJECT_ID.
                if (!TextUtils.isEmpty(mOnlyId) && !TextUtils.equals("0", mOnlyId)) {

                    for (int i = 0; i < mCollects.size(); i++) {
                        if (TextUtils.equals(mCollects.get(i).getOnlyid(), mOnlyId)) {
                            mChooseBookPos = i;
                            mChoosedBook = mCollects.get(i);
                            mQuizSubjectId = mChoosedBook.getSubject_id();
                            break;
                        }
                    }
                }

                initAnotherDatas();
            }

            @Override
            public void onFailure(String msg, boolean isRefresh) {
            }
        });
    }

    private void filterBook(List<CollectSubject> mCollects, List<CollectSubject> books) {
        // A null or empty source leaves the target unchanged; otherwise entries whose id is
        // 10000000 or more are dropped and the rest are appended in order.
        if (books == null || books.size() == 0) {
            return;
        }
        for (CollectSubject book : books) {
            if (book.getId() >= 10000000L) {
                continue;
            } else {
                mCollects.add(book);
            }
        }
    }

    /**
     * 添加科目的数据
     */
    private void initSubjectDatas() {
        // Filled in place, so an adapter built over this instance sees the same entries.
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        mSubjects.clear();

        // The order defines subject ids as position + 1: 语文 is 1, 数学 is 2, and so on up to 生物 at
        // 9.
        mSubjects.add("语文");
        mSubjects.add("数学");
        mSubjects.add("英语");
        mSubjects.add("物理");
        mSubjects.add("化学");
        mSubjects.add("地理");
        mSubjects.add("历史");
        mSubjects.add("政治");
        mSubjects.add("生物");
    }

    private void initAnotherDatas() {
    }


    private void showChooseBookDialog(int subject, boolean show) {
        // The content view and its RecyclerView are inflated once and reused on every later call.
        if (mChooseBookContentView == null) {
            mChooseBookContentView = getLayoutInflater().inflate(R.layout.dialog_homework_edit_choose_book, null);
            mChooseBookRecyclerView = (RecyclerView) mChooseBookContentView.findViewById(R.id.dialog_homework_edit_choose_book_rv);
        }

        // 初始化数据
        initRecyclerView(subject);

        // 初始化Dialog
        if (mChooseBookDialog == null) {
            mChooseBookDialog = new AlertDialog.Builder(this)
                    .setView(mChooseBookContentView)
                    .create();
        }

        // Sets the subject even when show is false, so the reset button and later submissions use
        // the subject just loaded.
        mQuizSubjectId = subject;

        if (show) {
            mChooseBookDialog.show();
        }
    }


    private void initRecyclerView(int subject) {
        List<OnlyBook> data = filterExerciseBooksBySubject(subject);

        // The first call creates the adapter and attaches it; later calls swap the data and
        // refresh.
        if (mShowBookAdapter == null) {
            mShowBookAdapter = new ShowBookItemAdapter2();
            mShowBookAdapter.setBooks(data);
            mShowBookAdapter.setOnItemClickListener(new OnItemClickListener<OnlyBook>() {
                @Override
                public void onItemClick(OnlyBook subject, int pos) {
                    handleChooseBookClick(subject, pos);
                }
            });
            mShowBookAdapter.setLastSelectedIndex(mLastSelectedIndex);
            mChooseBookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mChooseBookRecyclerView.setAdapter(mShowBookAdapter);
        } else {
            mShowBookAdapter.setBooks(data);
            // A different subject from the last picked book clears the highlighted row, so an
            // index from one subject never marks a row in another.
            if (mLastSelectedSubject != subject) {
                mLastSelectedIndex = -1;
                mLastSelectedSubject = -1;
            }
            mShowBookAdapter.setLastSelectedIndex(mLastSelectedIndex);
            mShowBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据科目过滤书籍,末尾追加"其他"
     */
    private List<OnlyBook> filterExerciseBooksBySubject(int subject) {
        List<OnlyBook> data = new ArrayList<>();

        // A negative subject skips the loop, so the list holds only the placeholder.
        if (subject >= 0) {
            for (OnlyBook book : mCollects) {
                // Books with sort_id 0 are excluded; e.g. for subject 2, a math book with sort_id
                // 3 is kept and one with sort_id 0 is not.
                if (book.getSubject_id() == subject && book.getSort_id() != 0) {
                    data.add(book);
                }
            }
        }

        // The placeholder carries an empty onlyid and the child's profile grade, so choosing it
        // submits no book.
        OnlyBook other = new OnlyBook();
        other.setBookname("其他");
        other.setOnlyid("");
        other.setGrade_id(UserManager.getInstance().getChildGradeId());
        other.setSubject_id(subject);
        data.add(other);
        return data;
    }

    private void handleChooseBookClick(OnlyBook book, int pos) {

        // Closes the dialog when the tap came from its list; a subject-grid call finds it hidden
        // and skips the dismiss.
        if (mChooseBookDialog != null && mChooseBookDialog.isShowing()) {
            mChooseBookDialog.dismiss();
        }

        // Records index and subject for initRecyclerView, which uses them to decide whether to
        // keep the highlighted row when the dialog reopens.
        mLastSelectedIndex = pos;
        mLastSelectedSubject = book.getSubject_id();

        mChoosedBook = book;
        // The subject always follows the chosen book; for the placeholder this is the subject it
        // was built with, which can be -1.
        mQuizSubjectId = book.getSubject_id();
        mOnlyId = book.getOnlyid();

        mChooseBookPos = pos;
        // The chosen-book row is shown for every selection, including "其他".
        mLlChoosedBook.setVisibility(View.VISIBLE);
        mTvChoosedBook.setText(mChoosedBook.getBookname());
    }
}
