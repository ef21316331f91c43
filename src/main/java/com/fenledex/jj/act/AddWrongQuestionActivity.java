/*
 * Lets the user photograph a wrong question and, optionally, its answer, link it to a collected
 * book or a subject, and post it to the server. initDatas reads the intent extras, shows any
 * images already given, builds the fixed subject list and asks the book provider for collected
 * books. Only that provider's success callback wires the toolbar, the image taps, the book spinner
 * and the subject grid. Tapping an empty image asks for camera permission and opens the camera
 * screen, whose result stores the URL and sets the matching mDataStatus flag. Commit checks those
 * flags and the selection, posts a form map, and on code 0 sets a result, posts
 * WrongQuestionChangedEvent and opens the wrong-question list.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ShowSubjectAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.Subscriber2;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.WrongQuestionChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.jj.o5wang.classroom.ui.WrongQuestionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddWrongQuestionActivity extends BaseActivityAdapter {
    /**
     * In edit mode returns() also finishes this screen one second after opening the list. Any
     * other status keeps it open, and browse is the default when the "STATUS" extra is missing.
     */
    public static final int STATUS_EDIT = 1;
    public static final int STATUS_BROWSE = 2;

    @BindView(R.id.add_wrong_question_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.add_wrong_question_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.add_wrong_question_toolbar_commit)
    TextView mTvCommit;
    @BindView(R.id.add_wrong_question_iv_answer)
    ImageView mIvAnswer;
    @BindView(R.id.add_wrong_question_iv_answer_del)
    ImageView mIvDeleteAnswer;
    @BindView(R.id.add_wrong_question_iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.add_wrong_question_iv_question_del)
    ImageView mIvDeleteQuestion;
    @BindView(R.id.add_wrong_question_sp_choose_book)
    Spinner mSpChooseBook;
    @BindView(R.id.add_wrong_question_ll_display_subject)
    LinearLayout mLlDisplaySubject;
    @BindView(R.id.add_wrong_question_rv_display_subject)
    RecyclerView mRvDisplaySubject;
    // 课本/练习册的根布局
    @BindView(R.id.add_wrong_question_ll_choose_book_and_subject_root)
    LinearLayout mLlChoosingRoot;
    // 传过来的URL
    private String mPhotoUrl;
    /**
     * Zero-based index into mSubjects, or -1 for no subject. The server id is one higher, so an
     * incoming "question_subject_id" of 3 is stored here as 2 and sent back as "3".
     */
    private int mChoosedSubjectPos;
    private ShowSubjectAdapter mAdapter;
    private List<String> mSubjects;
    /**
     * Spinner labels: the prompt at index 0, one label per collected book, then "其他" last. Only
     * that last entry shows the subject grid.
     */
    private List<String> mExerciseBooks;
    /**
     * Kept in the same order as mExerciseBooks entries 1..size, so spinner position p maps to
     * mCollects.get(p - 1).
     */
    private List<OnlyBook> mCollects;
    private ArrayAdapter<String> mExerciseBookAdapter;
    // 选择的页面位置, 默认是"请选择课本/练习册",所以索引为0
    private int mChoosedBookPos = 0;
    /**
     * Used only for the delayed finish in edit mode. onDestroy sets it to null, so returns() skips
     * the post once the activity is destroyed.
     */
    private Handler mHandler = new Handler();
    // 题目/答案的数据状态
    // 第一个元素 数据状态 题目 true,有数据 false,没有
    // 第二个元素 数据状态 答案 true,有数据 false,没有
    private boolean[] mDataStatus = {false, false};

    // 传过来的数据
    private String mQuestionPhotoUrl;
    private String mAnswerPhotoUrl;
    /**
     * Book id taken from the intent and then replaced by each spinner selection, unless the screen
     * was opened from an answer. It is sent as "onlyid" only when no subject is chosen.
     */
    private String mOnlyId;
    private String mQuestionId;
    private int mStatus;
    /**
     * When true, the book/subject chooser is hidden and spinner changes leave mOnlyId alone.
     * Commit also skips the selection checks and forces the subject to -1, so the incoming book id
     * is what gets sent.
     */
    private boolean mOnlyIdFromAnswer = false;

    /**
     * Marks which image slot is being captured. It travels to the camera screen as "photo_flag"
     * and comes back as "FLAG", so the returned URL lands in the right slot.
     */
    private String mCurrentFlag = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_wrong_question;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.add_wrong_question_toolbar);
        mTvTitle = (TextView) findViewById(R.id.add_wrong_question_toolbar_title);
        mTvCommit = (TextView) findViewById(R.id.add_wrong_question_toolbar_commit);
        mIvAnswer = (ImageView) findViewById(R.id.add_wrong_question_iv_answer);
        mIvDeleteAnswer = (ImageView) findViewById(R.id.add_wrong_question_iv_answer_del);
        mIvQuestion = (ImageView) findViewById(R.id.add_wrong_question_iv_question);
        mIvDeleteQuestion = (ImageView) findViewById(R.id.add_wrong_question_iv_question_del);
        mSpChooseBook = (Spinner) findViewById(R.id.add_wrong_question_sp_choose_book);
        mLlDisplaySubject = (LinearLayout) findViewById(R.id.add_wrong_question_ll_display_subject);
        mRvDisplaySubject = (RecyclerView) findViewById(R.id.add_wrong_question_rv_display_subject);
        mLlChoosingRoot = (LinearLayout) findViewById(R.id.add_wrong_question_ll_choose_book_and_subject_root);
    }


    @Override
    protected void initView() {
        // Only data and images are set up here. The rest of the views are configured from the
        // book-list callback, because the spinner and the preselection depend on the loaded books.
        initDatas();
    }

    /**
     * The order matters: index i is sent as subject_id i + 1, so reordering the entries changes
     * the ids posted. The list is cleared first so a repeat call does not duplicate entries.
     */
    private void initSubjectDatas() {
        if (mSubjects == null) {
            mSubjects = new ArrayList<>();
        }
        mSubjects.clear();
        mSubjects.add("语文");
        mSubjects.add("数学");
        mSubjects.add("英语");
        mSubjects.add("物理");
        mSubjects.add("化学");
        mSubjects.add("地理");
        mSubjects.add("历史");
        mSubjects.add("政治");
        mSubjects.add("生物");
        mSubjects.add("全部");
    }

    /**
     * Called only from the book-list success callback. If loading fails, none of these listeners
     * are installed, the commit button included.
     */
    private void initViews() {
        initToolbar();
        initQuestionAndAnswerView();
        initChooseBookSpinner();
        initDisplaySubjectRecyclerView();
    }

    // 初始化 工具栏信息
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so that one tap posts at most once.
                if (FastClickChecker.check()) return;
                handleQuestionCommitClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the delayed edit-mode finish from running after
        // destruction. Nulling the handler makes returns() skip posting it.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * A question image is always required. Spinner at the prompt (0) is rejected. Spinner on the
     * last item with no subject tapped is rejected. A book at position 2 with subject -1 passes
     * and posts "onlyid".
     */
    private void handleQuestionCommitClick() {
        if (!mDataStatus[0]) {
            ToastUtil.toast("请拍题目!");
            return;
        }
        if (mOnlyIdFromAnswer) {
            // Forcing -1 makes commitQuestionToServer send the book id rather than a subject id.
            mChoosedSubjectPos = -1;
        } else {
            // 设置 课本/练习册选择的时候
            if (mSpChooseBook.getSelectedItemPosition() == 0) {
                ToastUtil.toast("请选择问题相关的书籍或者科目!");
                return;
            }
            // 当 课本/练习册选择成科目时
            if (mChoosedSubjectPos == -1 && mSpChooseBook.getSelectedItemPosition() == mSpChooseBook.getCount() - 1) {
                ToastUtil.toast("请选择科目!");
                return;
            }
        }
        commitQuestionToServer();
    }

    /**
     * Sets result 10087 carrying the host-prefixed question and answer URLs. Both branches then
     * post the change event and open the list. Only edit mode also finishes this screen, 1000 ms
     * later.
     */
    private void returns() {
        // ShowWrongQuestionActivity opens this screen for a result and reloads on 10087.
        setResult(10087, new Intent().putExtra("answer_url", mAnswerPhotoUrl).putExtra("question_url", mQuestionPhotoUrl));
        if (mStatus == STATUS_EDIT) {
            Intent intent = new Intent(this, WrongQuestionActivity.class);
            EventBus.getDefault().post(new WrongQuestionChangedEvent());
            startActivity(intent);
            // The handler is null after onDestroy, so the delayed finish is only scheduled while
            // the activity is alive.
            if (mHandler != null) mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {
            Intent intent = new Intent(this, WrongQuestionActivity.class);
            EventBus.getDefault().post(new WrongQuestionChangedEvent());
            startActivity(intent);
        }
    }

    // 提交错题到服务器,保存
    private void commitQuestionToServer() {
        // "id" is included only when a question id came in through the intent. "subject_id" and
        // "onlyid" exclude each other and a chosen subject wins: subject index 1 posts subject_id
        // "2" and drops any book id.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mQuestionId)) {
            map.put("id", mQuestionId);
        }
        if (mChoosedSubjectPos != -1) {
            map.put("subject_id", (mChoosedSubjectPos + 1) + "");
        } else {
            if (!TextUtils.isEmpty(mOnlyId)) {
                map.put("onlyid", mOnlyId);
            }
        }
        // Always present here, because commit is only reached while mDataStatus[0] is true, and
        // the delete handler clears the flag and the URL together. An empty answer URL leaves out
        // the "answer" key.
        map.put("question", mQuestionPhotoUrl);
        if (!TextUtils.isEmpty(mAnswerPhotoUrl)) {
            map.put("answer", mAnswerPhotoUrl);
        }
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the toasts and the activity start in returns() run on the UI thread.
        HttpManagerNew.getInstance().getHttpService()
                .postWrongQuestion(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber2<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("请求失败:" + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        super.onNext(entity);
                        // Only code 0 counts as success. Any other code shows the server message
                        // and stays on this screen.
                        if (entity.getCode() == 0) {
                            ToastUtil.toast("提交成功!");
                            returns();
                        } else {
                            ToastUtil.toast("提交失败:" + entity.getMsg());
                        }
                        // Runs for every response that reaches onNext, whether the code meant
                        // success or failure.
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    private void initDisplaySubjectRecyclerView() {
        // The grid shows the ten fixed subjects in three columns. An incoming subject is
        // preselected, and a tap only records its index. Only a spinner change away from the last
        // item resets the index to -1.
        mAdapter = new ShowSubjectAdapter(mSubjects);
        if (mChoosedSubjectPos >= 0) {
            mAdapter.setDefaultSelection(mChoosedSubjectPos);
        }
        mAdapter.setOnItemClickListener(new ShowSubjectAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int pos) {
                mChoosedSubjectPos = pos;
            }
        });
        mRvDisplaySubject.setLayoutManager(new GridLayoutManager(this, 3));
        mRvDisplaySubject.setAdapter(mAdapter);
        // 默认
        if (mChoosedBookPos > 0) {
            mLlDisplaySubject.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The prompt is added right away, while the books and the closing "其他" are added only on
     * success. After a failed load the list holds just the prompt.
     */
    private void initExerciseBookDatas() {
        if (mExerciseBooks == null) {
            mExerciseBooks = new ArrayList<>();
        }
        if (mCollects == null) {
            mCollects = new ArrayList<>();
        }
        mExerciseBooks.clear();
        mCollects.clear();
        mExerciseBooks.add("请选择课本/练习册");
        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
                // mCollects is filled before the labels are built, keeping label index i + 1
                // aligned with book i.
                mCollects.addAll(result);
                for (OnlyBook book : mCollects) {
                    mExerciseBooks.add(book.bookname);
                }
                mExerciseBooks.add("其他");
                // 当存在课本OnlyId时，选中对应的课本
                if (!TextUtils.isEmpty(mOnlyId)) {
                    // Example: if mOnlyId matches the book at mCollects index 2, mChoosedBookPos
                    // becomes 3, its spinner position.
                    for (int i = 0; i < mCollects.size(); i++) {
                        if (TextUtils.equals(mCollects.get(i).getOnlyid(), mOnlyId)) {
                            // +1: "请选择课本/练习册"依然占用一个索引位置
                            mChoosedBookPos = i + 1;
                            break;
                        }
                    }
                }
                // 从答案跳转时隐藏课本/科目选择
                if (mOnlyIdFromAnswer) {
                    mLlChoosingRoot.setVisibility(View.INVISIBLE);
                }
                // Views are built only once the label list is complete, so the spinner adapter is
                // given every entry.
                initViews();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
            }
        });
    }

    /**
     * The parameter mCollects hides the field of the same name, so matches are appended to the
     * list passed in. A null or empty source leaves it unchanged.
     */
    private void filterBook(List<CollectSubject> mCollects, List<CollectSubject> source) {
        if (source == null || source.size() == 0) {
            return;
        }
        for (CollectSubject subject : source) {
            // id在1000万以下才是课本/练习册,1000万以上的数据都是科目
            if (subject.getId() < 10000000) {
                mCollects.add(subject);
            }
        }
    }

    private void initChooseBookSpinner() {
        // The adapter holds the same list object as mExerciseBooks, and positions map straight to
        // its labels.
        mExerciseBookAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_exercies_book, mExerciseBooks);
        mSpChooseBook.setAdapter(mExerciseBookAdapter);
        mSpChooseBook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!mOnlyIdFromAnswer) {
                    // 设置书籍id, 如果position是位于书籍集合中
                    // 当选择的position是第二个到倒数第二个时, 才对应的是书籍
                    if (position >= 1 && position <= mCollects.size()) {
                        mOnlyId = mCollects.get(position - 1).getOnlyid();
                    } else {
                        mOnlyId = "";
                    }
                    mChoosedBookPos = position;
                }
                // 处理 选择科目的recyclerView,根据当前选择的
                handleAppearOrDisAppearShowSubjectRecyclerView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // -1 marks that nothing is selected in the spinner.
                mChoosedBookPos = -1;
            }
        });
        // A preselected book is shown directly. Otherwise an incoming subject selects the last
        // item, "其他", so the grid is where that subject is shown.
        if (mChoosedBookPos > 0) {
            mSpChooseBook.setSelection(mChoosedBookPos, true);
        } else {
            // 如果传入的课本id无效，判断mChoosedSubjectPos是否存在
            if (mChoosedSubjectPos >= 0) {
                // 默认选中最后一项"其他"
                mSpChooseBook.setSelection(mSpChooseBook.getCount() - 1);
            }
        }
    }

    /**
     * Hides the grid when the list holds at most the prompt. The last position shows the grid and
     * keeps the chosen subject. Any other position resets the subject to -1, so a hidden subject
     * is never posted in place of the book. Example with 2 books: 4 labels, and position 3 shows
     * the grid.
     */
    private void handleAppearOrDisAppearShowSubjectRecyclerView(int position) {
        if (mExerciseBooks != null && mExerciseBooks.size() <= 1) {
            if (mLlDisplaySubject.getVisibility() != View.INVISIBLE) {
                mLlDisplaySubject.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (mExerciseBooks != null && position == mExerciseBooks.size() - 1) {
            if (mLlDisplaySubject.getVisibility() != View.VISIBLE) {
                mLlDisplaySubject.setVisibility(View.VISIBLE);
            }
        } else {
            mChoosedSubjectPos = -1;
            if (mLlDisplaySubject.getVisibility() != View.INVISIBLE) {
                mLlDisplaySubject.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Taps start a capture only while the slot is empty, so replacing an image means deleting it
     * first.
     */
    private void initQuestionAndAnswerView() {
        // 没有图片时,点击题目/答案分别拍照
        mIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) return;
                if (!mDataStatus[0]) {
                    mCurrentFlag = "wrong_quesion_ques";
                    // The flag is stored before the notice, and the Runnable reads mCurrentFlag
                    // when it runs.
                    PermissionUtils.showPermissionNotice("拍题目需要授予<font color = '#FF0000'>相机权限</font>,是否允许?",
                            AddWrongQuestionActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    checkOpenCamera(mCurrentFlag);
                                }
                            }, "android.permission.CAMERA");
                }

            }
        });
        mIvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) return;
                if (!mDataStatus[1]) {
                    mCurrentFlag = "wrong_quesion_ans";
                    PermissionUtils.showPermissionNotice("拍答案需要授予<font color = '#FF0000'>相机权限</font>,是否允许?",
                            AddWrongQuestionActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    checkOpenCamera(mCurrentFlag);
                                }
                            }, "android.permission.CAMERA");
                }
            }
        });
        mIvDeleteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空答案图片
                mDataStatus[1] = false;
                mIvDeleteAnswer.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = mIvAnswer.getLayoutParams();
                // 默认80dp
                layoutParams.height = ScreenUtil.dp2px(80);
                mIvAnswer.setLayoutParams(layoutParams);
                mIvAnswer.setImageResource(R.drawable.img_wrong_question_default);
                // With an empty URL, commit leaves out the "answer" key.
                mAnswerPhotoUrl = "";
            }
        });
        mIvDeleteQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空题目图片
                mDataStatus[0] = false;
                mIvDeleteQuestion.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = mIvQuestion.getLayoutParams();
                // 默认80dp
                layoutParams.height = ScreenUtil.dp2px(80);
                mIvQuestion.setLayoutParams(layoutParams);
                mIvQuestion.setImageResource(R.drawable.img_wrong_question_default);
                // With the flag false and the URL empty, commit refuses until a new question photo
                // is taken.
                mQuestionPhotoUrl = "";
            }
        });
    }

    /**
     * Opens the camera only if every requested permission is granted; a partial grant shows a
     * toast. A permanent denial shows the settings dialog, and a one-time denial does nothing.
     */
    private void checkOpenCamera(final String flag) {
        XXPermissions.with(this).permission(
                "android.permission.CAMERA"
        ).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openCamera(flag);
                } else {
                    ToastUtil.toast("操作失败!请检查是否已授与相机权限");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", AddWrongQuestionActivity.this);
                }
            }
        });
    }

    private void openCamera(String flag) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("photo_flag", flag);
        intent.putExtra("NEED_TO_SHOW_HORIZONTAL_CIRCLE", true);
        // 10086 is passed as the request code. onActivityResult matches the reply on resultCode
        // 10086 together with the "FLAG" extra.
        startActivityForResult(intent, 10086);
    }


    /**
     * Reads every extra before loadImage, because loadImage may replace mQuestionPhotoUrl with
     * "photo_urls". The subject lists are built before the book request, because the callback's
     * initViews uses mSubjects.
     */
    private void initDatas() {
        mPhotoUrl = getIntent().getStringExtra("photo_urls");
        mAnswerPhotoUrl = getIntent().getStringExtra("answer_url");
        mQuestionPhotoUrl = getIntent().getStringExtra("question_url");
        mQuestionId = getIntent().getStringExtra("question_id");
        mStatus = getIntent().getIntExtra("STATUS", STATUS_BROWSE);
        mOnlyId = getIntent().getStringExtra("only_id");
        mOnlyIdFromAnswer = getIntent().getBooleanExtra("FROM_ANSWER", false);
        mChoosedSubjectPos = getIntent().getIntExtra("question_subject_id", -1);
        // -1 means the extra was absent. Any other value is a one-based server id and becomes a
        // zero-based index.
        if (mChoosedSubjectPos != -1) {
            --mChoosedSubjectPos;
        }

        loadImage();
        initSubjectDatas();
        initExerciseBookDatas();
    }

    /**
     * Relative paths get the image host prefixed. "photo_urls" is handled last, so when it is
     * present it replaces the question image and URL passed as "question_url".
     */
    private void loadImage() {
        if (!TextUtils.isEmpty(mQuestionPhotoUrl)) {
            if (!mQuestionPhotoUrl.startsWith("http")) {
                mQuestionPhotoUrl = Util.getImageHost() + mQuestionPhotoUrl;
            }
            loadImageWithSuitableWH(mIvQuestion, mQuestionPhotoUrl);
            mIvDeleteQuestion.setVisibility(View.VISIBLE);
            mDataStatus[0] = true;
        }
        if (!TextUtils.isEmpty(mAnswerPhotoUrl)) {
            if (!mAnswerPhotoUrl.startsWith("http")) {
                mAnswerPhotoUrl = Util.getImageHost() + mAnswerPhotoUrl;
            }
            loadImageWithSuitableWH(mIvAnswer, mAnswerPhotoUrl);
            mIvDeleteAnswer.setVisibility(View.VISIBLE);
            mDataStatus[1] = true;
        }
        if (!TextUtils.isEmpty(mPhotoUrl)) {
            if (!mPhotoUrl.startsWith("http")) {
                mPhotoUrl = Util.getImageHost() + mPhotoUrl;
            }
            mQuestionPhotoUrl = mPhotoUrl;
            loadImageWithSuitableWH(mIvQuestion, mQuestionPhotoUrl);
            mDataStatus[0] = true;
            mIvDeleteQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the bitmap once to size the view: width is the screen width minus 16dp, and height
     * keeps the bitmap's aspect ratio. Example: 1080px screen at 3x density gives width 1032, and
     * an 800x600 bitmap gives height 774. The image is then loaded again straight into the target.
     */
    private void loadImageWithSuitableWH(ImageView target, String url) {
        Glide.with(this)
                .asBitmap()
                .load(GlideUrlTransfer.transfer(url))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        // 获取自适应的宽高
                        int width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(16);
                        int height = 0;
                        if (resource.getWidth() > 0 && resource.getHeight() > 0) {
                            // The 1.0 factor makes the division floating point; in integers 600 /
                            // 800 would be 0 and the view would never resize.
                            height = (int) (1.0 * resource.getHeight() / resource.getWidth() * width);
                        }
                        // A zero height, from an empty bitmap, leaves the current layout size in
                        // place but still loads the image.
                        if (height > 0) {
                            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            target.setLayoutParams(layoutParams);
                        }
                        Glide.with(AddWrongQuestionActivity.this).load(GlideUrlTransfer.transfer(url)).into(target);
                        Logger.d("width=" + width + " height=" + height);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on resultCode, not requestCode, and expects "FLAG" and "IMAGE" extras. An
        // unknown flag or an empty URL leaves the current state untouched.
        if (resultCode == 10086 && data != null) {
            final String flag = data.getStringExtra("FLAG");
            String url = data.getStringExtra("IMAGE");
            // 问题
            if (TextUtils.equals(flag, "wrong_quesion_ques")) {
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http")) {
                        url = Util.getImageHost() + url;
                    }
                    mQuestionPhotoUrl = url;
                    loadImageWithSuitableWH(mIvQuestion, mQuestionPhotoUrl);
                    mIvDeleteQuestion.setVisibility(View.VISIBLE);
                    mDataStatus[0] = true;
                }
                // 答案
            } else if (TextUtils.equals(flag, "wrong_quesion_ans")) {
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http")) {
                        url = Util.getImageHost() + url;
                    }
                    mAnswerPhotoUrl = url;
                    loadImageWithSuitableWH(mIvAnswer, mAnswerPhotoUrl);
                    mIvDeleteAnswer.setVisibility(View.VISIBLE);
                    mDataStatus[1] = true;
                }
            }
        }
    }
}
