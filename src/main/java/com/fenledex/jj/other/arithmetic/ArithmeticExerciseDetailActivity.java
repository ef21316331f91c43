/*
 * Screen that lists the questions of one past arithmetic session. It reads a JSON question array
 * and an operator description from the Intent and drops skipped entries. For type 4 it rebuilds
 * each question text from its sorted operands. The list can be reordered by per-question time
 * cost. initDatas must run before initViews, because onSubjectChanged reads mQuestions and the
 * subjects labels that initDatas prepares. The order dialog reads back mSelectedOrderIndex, and
 * its click handler writes to it.
 */
package com.fenledex.jj.other.arithmetic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ArithmeticExerciseDetailActivity extends BaseActivityAdapter {
    @BindView(R.id.arithmetic_exercise_detail_rv)
    RecyclerView mRvRecord;
    @BindView(R.id.arithmetic_exercise_detail_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic_exercise_detail_v_order)
    View mVOrder;
    @BindView(R.id.arithmetic_exercise_detail_tv_order)
    TextView mTvOrder;
    @BindView(R.id.arithmetic_exercise_detail_tv_desc)
    TextView mTvDesc;
    private ArithmeticExerciseDetailAdapter mAdapter;
    private List<ArithmeticAnswerItem2> mQuestions;
    private SettingArithmeticRecordOrderFragmentDialog mSettingArithmeticRecordOrderFragmentDialog;
    private int mSelectedOrderIndex = 0;
    private int arithmeticType = -1;
    private String arithmeticTypeStr;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.arithmetic_exercise_detail_iv_back);
        mTvDesc = findViewById(R.id.arithmetic_exercise_detail_tv_desc);
        mRvRecord = findViewById(R.id.arithmetic_exercise_detail_rv);
        mVOrder = findViewById(R.id.arithmetic_exercise_detail_v_order);
        mTvOrder = findViewById(R.id.arithmetic_exercise_detail_tv_order);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_message)
                .fitsSystemWindows(true)
                .init();
        initBtn();
        initToolbar();
        // Index 0 shows the questions in their loaded order and sets the matching label.
        onSubjectChanged(mSelectedOrderIndex);
    }


    private void initBtn() {
        mTvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDescDialog();
            }
        });

        mVOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check returns true for a click that follows too closely on the previous one.
                // That click is ignored so the dialog is not opened twice.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseOrderDialog();
            }
        });
    }

    private void showDescDialog() {
        DialogFactory.custom()
                .layout(R.layout.layout_item_arithmetic_detail_status)
                .addListener(R.id.item_dialog_choose_upload_type_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .cancelable(false)
                .show(this);

    }

    /**
     * Creates and attaches the adapter on the first call only. Later calls replace the data and
     * refresh the same adapter, so the RecyclerView is never given a new one.
     */
    private void initRecyclerView(List<ArithmeticAnswerItem2> results) {
        if (mAdapter == null) {
            mAdapter = new ArithmeticExerciseDetailAdapter();
            mAdapter.setDatas(results);
            mRvRecord.setLayoutManager(new LinearLayoutManager(this));
            mRvRecord.setAdapter(mAdapter);
        }else {
            mAdapter.setDatas(results);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The "questions" extra is a JSON array of ArithmeticAnswerItem2 and "method" is an operator
     * description. arithmeticTypeStr is set only when desc2Operator returns a positive type, and
     * otherwise stays null.
     */
    private void initDatas() {
        Intent intent = getIntent();
        String questions = intent.getStringExtra("questions");
        String method = intent.getStringExtra("method");
        arithmeticType = ArithmeticOperator.desc2Operator(method);
        if (arithmeticType > 0) {
            arithmeticTypeStr = ArithmeticOperator.translate(arithmeticType);
        }

        // Gson returns null for a null or empty string, so the fallback guarantees a non-null list
        // for the steps below.
        mQuestions = HttpManagerNew.getInstance().getGson().fromJson(questions, new TypeToken<List<ArithmeticAnswerItem2>>() {
        }.getType());
        if (mQuestions == null) {
            mQuestions = new ArrayList<>();
        }
        if (mQuestions != null) {
            // Removing through the iterator avoids ConcurrentModificationException. Every entry
            // with skip above zero is dropped, so skipped questions never reach the list.
            for (Iterator<ArithmeticAnswerItem2> iterator = mQuestions.iterator(); iterator.hasNext(); ) {
                ArithmeticAnswerItem2 item = iterator.next();
                if (item.skip > 0) {
                    iterator.remove();
                }
            }
        }

        // Type 4: rebuild each question from its sorted numbers and order the list by them
        if (arithmeticType == 4) {
            StringBuilder builder = new StringBuilder();
            for (ArithmeticAnswerItem2 p : mQuestions) {
                builder.setLength(0);
                List<Integer> intArray = p.numbers;
                if (intArray != null) {
                    // Sorts the operand list in place, so the later list sort and the adapter both
                    // see ascending numbers. For example [7, 3] becomes [3, 7], and the question
                    // becomes "3", then arithmeticTypeStr, then "7". Items with null numbers keep
                    // their original question.
                    Collections.sort(intArray, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1 - o2;
                        }
                    });
                    int len = intArray.size();
                    for (int i = 0; i < len; i++) {
                        builder.append(intArray.get(i));
                        if (i < len - 1) {
                            builder.append(arithmeticTypeStr);
                        }
                    }
                    p.question = builder.toString();
                }
            }
            // Orders questions by their sorted operands, first by the smallest operand and then by
            // the next one on ties.
            Collections.sort(mQuestions, new Comparator<ArithmeticAnswerItem2>() {
                @Override
                public int compare(ArithmeticAnswerItem2 o1, ArithmeticAnswerItem2 o2) {
                    return compareIntegerList(o1.numbers, o2.numbers);
                }
            });
        }

        initSubjectInfos();
    }

    /**
     * Compares element by element over the length of o1 and returns the first difference. For
     * example [2, 5] against [2, 9] gives -4. If o1 is a prefix of o2 the result is 0. o2 must be
     * at least as long as o1, or get throws IndexOutOfBoundsException. Null elements throw on
     * equals or unboxing.
     */
    private int compareIntegerList(List<Integer> o1, List<Integer> o2) {
        for (int i = 0; i < o1.size(); i++) {
            Integer right = o2.get(i);
            Integer left = o1.get(i);
            if (left.equals(right)) {
                continue;
            }
            return left - right;
        }
        return 0;
    }

    /**
     * Rebuilds the label lists if they are missing, and creates the dialog only once. It then
     * refreshes the labels, the title and the current choice on each opening. Picking an entry
     * stores the index and re-sorts the list straight away.
     */
    private void showChooseOrderDialog() {
        if (subjectIds == null || subjects == null) {
            initSubjectInfos();
        }

        if (mSettingArithmeticRecordOrderFragmentDialog == null) {

            mSettingArithmeticRecordOrderFragmentDialog = new SettingArithmeticRecordOrderFragmentDialog();
            mSettingArithmeticRecordOrderFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer orderIndex, int position) {
                    mSelectedOrderIndex = orderIndex;
                    onSubjectChanged(mSelectedOrderIndex);
                }
            });
        }
        mSettingArithmeticRecordOrderFragmentDialog.setSubjects(subjects);
        mSettingArithmeticRecordOrderFragmentDialog.title("请选择排序方式");
        mSettingArithmeticRecordOrderFragmentDialog.performClickWhenChoosed(true);
        // Any index below -1 is passed as -1. All other values, including out-of-range ones, are
        // passed unchanged.
        int selectedSubject = mSelectedOrderIndex < -1 ? -1 : mSelectedOrderIndex;
        mSettingArithmeticRecordOrderFragmentDialog.setChoosedSubjects(selectedSubject);
        mSettingArithmeticRecordOrderFragmentDialog.show(getSupportFragmentManager(), "arithmetic_exercise_detail_choose_order_dialog");
    }

    /**
     * subjects holds the labels for order indices 0, 1 and 2, and onSubjectChanged indexes it
     * directly. subjectIds holds 1, 2 and 3 in the same order.
     */
    List<Integer> subjectIds;
    List<String> subjects;

    /**
     * Clears and refills rather than appending, so calling it from both initDatas and
     * showChooseOrderDialog never duplicates entries.
     */
    private void initSubjectInfos() {
        if (subjectIds == null) {
            subjectIds = new ArrayList<>();
        } else {
            subjectIds.clear();
        }

        if (subjects == null) {
            subjects = new ArrayList<>();
        } else {
            subjects.clear();
        }

        subjectIds.add(1);
        subjectIds.add(2);
        subjectIds.add(3);

        subjects.addAll(Arrays.asList("默认顺序", "单题时间升序", "单题时间降序"));
    }

    /**
     * Sorts a copy, so choosing index 0 later restores the loaded order from mQuestions. Case 1
     * puts the shortest time first and case 2 the longest. For example, costs of 1500 ms and 800
     * ms give 700 in case 1, so the 800 ms question comes first. Any other index leaves the copy
     * unsorted. The label lookup at the end needs selectedSubject to be 0, 1 or 2, or it throws
     * IndexOutOfBoundsException.
     */
    private void onSubjectChanged(int selectedSubject) {
        List<ArithmeticAnswerItem2> items = new ArrayList<>(mQuestions);
        switch (selectedSubject) {
            case 1: {
                Collections.sort(items, new Comparator<ArithmeticAnswerItem2>() {
                    @Override
                    public int compare(ArithmeticAnswerItem2 o1, ArithmeticAnswerItem2 o2) {
                        return (int) ((o1.endTime - o1.startTime) - (o2.endTime - o2.startTime));
                    }
                });
                break;
            }
            case 2: {
                Collections.sort(items, new Comparator<ArithmeticAnswerItem2>() {
                    @Override
                    public int compare(ArithmeticAnswerItem2 o1, ArithmeticAnswerItem2 o2) {
                        return (int) ((o2.endTime - o2.startTime) - (o1.endTime - o1.startTime));
                    }
                });
                break;
            }
        }
        initRecyclerView(items);
        mTvOrder.setText(subjects.get(selectedSubject));
    }

    /**
     * Calls clear on the shared HandlerUtils instance after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerUtils.getInstance().clear();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_exercise_detail;
    }
}
