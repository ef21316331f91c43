/*
 * Lets the user edit and save the settings for one kind of arithmetic drill: question count, total
 * and per-question time limits, answer type, an optional maximum sum, and a list of number rows,
 * each with a range, an always-or-random choice and an operator. onCreate reads the type from the
 * intent, loads the stored ArithmeticConfig JSON for that type or a default config, and then fills
 * the widgets from it. Spinner listeners and the add and remove buttons change the rule objects
 * held in mNumberGenRules. The visibility of the total-time row doubles as the time-mode flag. On
 * commit, save copies widget values into mConfig, asks the generator built for that type to check
 * it, and only then writes the JSON back and closes.
 */
package com.fenledex.jj.other.arithmetic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.SpUtil2;
import com.fenledex.jj.other.arithmetic.generator.ArithmeticGeneratorFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArithmeticSettingActivity extends AppCompatActivity {
    @BindView(R.id.arithmetic_setting_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.arithmetic_setting_tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.arithmetic_setting_sp_question_amount)
    NiceSpinner mNSQuestionAmount;
    @BindView(R.id.arithmetic_setting_sp_total_time_limit)
    NiceSpinner mNSTotalTimeLimit;
    @BindView(R.id.arithmetic_setting_et_total_time_limit)
    EditText mEtTotalTimeLimit;
    @BindView(R.id.arithmetic_setting_sp_per_time_limit)
    NiceSpinner mNSPerTimeLimit;
    @BindView(R.id.arithmetic_setting_et_per_time_limit)
    EditText mEtPerTimeLimit;
    @BindView(R.id.arithmetic_setting_sp_answer_type)
    NiceSpinner mNSAnswerType;
    @BindView(R.id.arithmetic_setting_ll_number_rule_container)
    LinearLayout mLlNumberRuleContainer;
    @BindView(R.id.arithmetic_setting_tv_addNumber)
    TextView mTvAddNumber;
    @BindView(R.id.arithmetic_setting_tv_removeNumber)
    TextView mTvRemoveNumber;
    @BindView(R.id.arithmetic_setting_rl_commit)
    RelativeLayout mRlCommit;
    @BindView(R.id.arithmetic_setting_v_number_max_sum)
    View mVMaxSum;
    @BindView(R.id.arithmetic_setting_et_number_max_sum)
    EditText mEtMaxSum;
    @BindView(R.id.arithmetic_setting_v_question_amount)
    View mVQuestionAmount;
    @BindView(R.id.arithmetic_setting_v_total_time_limit)
    View mVTotalTimeLimit;
    @BindView(R.id.arithmetic_setting_v_per_time_limit)
    View mVPerTimeLimit;

    /**
     * Overwritten in initDatas from the "arithmetic_type" extra, which defaults to 1 when missing;
     * type 1 is the only type for which the maximum-sum row is shown and saved.
     */
    private int mArithmeticType = 3;
    private ArithmeticConfig mConfig;
    /**
     * Storage key "ArithmeticSetting_" plus the type, e.g. type 2 gives "ArithmeticSetting_2", so
     * each type keeps its own saved config.
     */
    private String mKey;
    /**
     * Text of the chosen question-amount option; save rereads the spinner text itself rather than
     * relying on this field.
     */
    private String questionAmount;
    private int perTimeLimit;
    private int totalTimeLimit;
    private int answerType;
    /**
     * Row views keyed by row position 0..n-1. collectNumberRules, the remove button and save all
     * walk the keys as contiguous from 0, which holds because rows are only appended and only the
     * last one is removed.
     */
    private SparseArray<View> mChildViews;
    /**
     * Rules keyed by numberIndex, which for rows built here equals the row position. Rules taken
     * from mConfig are put in as the same objects, so the spinner listeners change them in place.
     */
    private SparseArray<NumberGenRule> mNumberGenRules;

    /**
     * Assigns every view field by findViewById against the layout set in onCreate, so it has to
     * run after setContentView.
     */
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.arithmetic_setting_toolbar);
        mTvQuestionType = (TextView) findViewById(R.id.arithmetic_setting_tv_question_type);
        mNSQuestionAmount = (NiceSpinner) findViewById(R.id.arithmetic_setting_sp_question_amount);
        mNSTotalTimeLimit = (NiceSpinner) findViewById(R.id.arithmetic_setting_sp_total_time_limit);
        mEtTotalTimeLimit = (EditText) findViewById(R.id.arithmetic_setting_et_total_time_limit);

        mNSPerTimeLimit = (NiceSpinner) findViewById(R.id.arithmetic_setting_sp_per_time_limit);
        mEtPerTimeLimit = (EditText) findViewById(R.id.arithmetic_setting_et_per_time_limit);
        mNSAnswerType = (NiceSpinner) findViewById(R.id.arithmetic_setting_sp_answer_type);
        mLlNumberRuleContainer = (LinearLayout) findViewById(R.id.arithmetic_setting_ll_number_rule_container);
        mTvAddNumber = (TextView) findViewById(R.id.arithmetic_setting_tv_addNumber);
        mTvRemoveNumber = (TextView) findViewById(R.id.arithmetic_setting_tv_removeNumber);
        mRlCommit = (RelativeLayout) findViewById(R.id.arithmetic_setting_rl_commit);

        mVMaxSum = findViewById(R.id.arithmetic_setting_v_number_max_sum);
        mEtMaxSum = findViewById(R.id.arithmetic_setting_et_number_max_sum);

        mVQuestionAmount = findViewById(R.id.arithmetic_setting_v_question_amount);
        mVTotalTimeLimit = findViewById(R.id.arithmetic_setting_v_total_time_limit);
        mVPerTimeLimit = findViewById(R.id.arithmetic_setting_v_per_time_limit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arithmetic_setting);
        ButterKnife.bind(this);
        initViewBinder();
        // initDatas must run before initViews, because the row building and the spinner setup in
        // initViews read mConfig and mArithmeticType.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initNumberGenRule();
        // Errors while wiring the spinners and buttons are only printed, so the screen still
        // opens, possibly with some controls left unset.
        try {
            initBtns();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNumberGenRule() {
        // Reused arrays are cleared so that rows and rules from an earlier call are not mixed with
        // the new ones.
        if (mChildViews == null) {
            mChildViews = new SparseArray<>();
        } else {
            mChildViews.clear();
        }
        if (mNumberGenRules == null) {
            mNumberGenRules = new SparseArray<>();
        } else {
            mNumberGenRules.clear();
        }
        // Saved rules are keyed by their own numberIndex; if two rules share an index, only the
        // later one is kept.
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        if (numberGenRules.size() != 0) {
            for (NumberGenRule rule : numberGenRules) {
                mNumberGenRules.put(rule.numberIndex, rule);
            }
        }
        // Row count is the number of distinct saved indices, raised to at least 2: with no saved
        // rules two fresh rows are built, with three saved rules three rows. Each row looks up its
        // rule by its position, so a saved rule whose numberIndex is not below the row count gets
        // no row.
        int size = mNumberGenRules.size();
        //保证至少有两个数字设置
        if (size < 2) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            addNumberRuleView(mLlNumberRuleContainer);
        }
    }

    private void addNumberRuleView(ViewGroup container) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_arithmetic_setting_numer_rule, null);
        TextView tvNumberIndex = view.findViewById(R.id.arithmetic_setting_tv_number_rule_number_index);
        NiceSpinner niceSpinner = view.findViewById(R.id.arithmetic_setting_sp_number_rule);
        final NiceSpinner niceSpinnerSymbol = view.findViewById(R.id.arithmetic_setting_sp_number_rule_symbol);
        // The row index is the container's child count before this view is appended, so the first
        // row is 0, the second 1, and so on.
        final int index = container.getChildCount();
        mChildViews.put(index, view);
        NumberGenRule rule = mNumberGenRules.get(index);
        // Rows beyond the saved rules get a fresh rule for this index, which the listeners below
        // then fill.
        if (rule == null) {
            rule = new NumberGenRule(index);
            mNumberGenRules.put(index, rule);
        }
        tvNumberIndex.setText("第" + (index + 1) + "个数字:");
        List<String> strings;
        // Rows 0 and 1 get only the "always appears" option; later rows also offer "appears
        // randomly".
        if (index <= 1) {
            strings = Arrays.asList("一定出现");
        } else {
            strings = Arrays.asList("一定出现", "随机出现");
        }
        final List<String> symbols = new ArrayList<>(strings);
        niceSpinner.attachDataSource(symbols);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View view1, int position, long l) {
                // Position 0 means the number always appears and any other position means it
                // appears at random, so the flag is true only for the second option.
                mNumberGenRules.get(index).randomVisible = position == 0 ? false : true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // A saved random flag is shown by selecting the second option, which exists only from the
        // third row on.
        if (rule.randomVisible && symbols.size() > 1) {
            niceSpinner.setSelectedIndex(1);
        }
        // Operator choices depend on the arithmetic type; the selected text is turned back into an
        // operator code through ArithmeticOperator.translate.
        final List<String> symbols2 = ArithmeticOperator.genListForOperators(mArithmeticType);
        niceSpinnerSymbol.attachDataSource(symbols2);
        niceSpinnerSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String s = symbols2.get(position);
                mNumberGenRules.get(index).operator = ArithmeticOperator.translate(s);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A row's operator spinner is shown only once another row follows it, so the operator sits
        // between this number and the next and the last row's spinner stays hidden. E.g. adding
        // row 2 hides its own spinner and reveals row 1's.
        if (index >= 1) {
            //当前数字的运算符都要隐藏
            niceSpinnerSymbol.setVisibility(View.GONE);
            //前一个数字的运算符要显示
            mChildViews.get(index - 1).findViewById(R.id.arithmetic_setting_sp_number_rule_symbol)
                    .setVisibility(View.VISIBLE);
        }
        // A saved operator is reselected only if it appears in the current type's list. When the
        // saved code is 0 or less, the first listed operator is stored, so the rule holds the
        // operator the spinner shows by default even if the user never touches it.
        if (rule.operator > 0) {
            String symbol = ArithmeticOperator.translate(rule.operator);
            int symbolIndex = symbols2.indexOf(symbol);
            if (symbolIndex >= 0)
                niceSpinnerSymbol.setSelectedIndex(symbolIndex);
        } else {
            //设置好默认值
            rule.operator = ArithmeticOperator.translate(symbols2.get(0));
        }
        EditText etFrom = view.findViewById(R.id.arithmetic_setting_et_number_rule_number_from);
        EditText etTo = view.findViewById(R.id.arithmetic_setting_et_number_rule_number_to);
        // from and to are kept as strings; they are read back from the fields only in
        // collectNumberRules at save time.
        etFrom.setText(rule.from);
        etTo.setText(rule.to);
        container.addView(view);
    }

    /**
     * 收集数字规则的配置
     */
    private void collectNumberRules(SparseArray<View> childViews, SparseArray<NumberGenRule> numberGenRules) {
        // Nothing is collected if either array is empty, which leaves the rules as the listeners
        // last set them.
        if (childViews == null || childViews.size() == 0)
            return;
        if (numberGenRules == null || numberGenRules.size() == 0)
            return;
        int size = childViews.size();
        NumberGenRule numberGenRule;
        // Walks keys 0..size-1 with get, relying on contiguous row positions. Only the range texts
        // are read here, since the spinners already updated randomVisible and operator.
        for (int i = 0; i < size; i++) {
            View view = childViews.get(i);
            numberGenRule = numberGenRules.get(i);
            EditText etFrom = view.findViewById(R.id.arithmetic_setting_et_number_rule_number_from);
            EditText etTo = view.findViewById(R.id.arithmetic_setting_et_number_rule_number_to);
            numberGenRule.from = etFrom.getText().toString().trim();
            numberGenRule.to = etTo.getText().toString().trim();
        }

    }

    /**
     * With reset false, the question amount jumps to index 4, which is "50". With reset true, the
     * current selection is kept.
     */
    private void normalMode(boolean reset) {
        // Hiding mVTotalTimeLimit is what makes isTimeMode return false, since the mode is read
        // from this view's visibility.
        mVTotalTimeLimit.setVisibility(View.GONE);
        mEtTotalTimeLimit.setVisibility(View.GONE);
        mVQuestionAmount.setVisibility(View.VISIBLE);
        mVPerTimeLimit.setVisibility(View.VISIBLE);
        if (!reset)
            mNSQuestionAmount.setSelectedIndex(4);
    }

    /**
     * Shows the total-time row, hides the question-amount and per-question rows, preselects the
     * limited option and puts 30 into an empty minutes field, so saving in time mode has a value
     * to read.
     */
    private void timeMode() {
        mVTotalTimeLimit.setVisibility(View.VISIBLE);
        mEtTotalTimeLimit.setVisibility(View.VISIBLE);
        mVQuestionAmount.setVisibility(View.GONE);
        mVPerTimeLimit.setVisibility(View.GONE);
        mNSTotalTimeLimit.setSelectedIndex(1);
        if (mEtTotalTimeLimit.getText().length() <= 0) {
            mEtTotalTimeLimit.setText("30");
        }
    }

    /**
     * Time mode has no field of its own: it is true exactly while the total-time row is visible,
     * and normalMode and timeMode set that visibility.
     */
    private boolean isTimeMode() {
        return mVTotalTimeLimit.getVisibility() == View.VISIBLE;
    }

    private void initBtns() {
        // Option "0" selects time mode instead of a count; every other option calls
        // normalMode(true), which leaves the question-amount selection as it is.
        final List<String> questionAmounts = new ArrayList<>(Arrays.asList("10", "20", "30", "40", "50", "60", "80", "100", "1", "0"));
        mNSQuestionAmount.attachDataSource(questionAmounts);
        mNSQuestionAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                questionAmount = questionAmounts.get(i);
                if (!TextUtils.equals("0", questionAmount)) {
                    // normal模式
                    normalMode(true);
                } else {
                    timeMode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The saved count is matched by its text, e.g. 40 finds index 3. A count missing from the
        // list leaves the spinner unchanged and sets the field to "50".
        int questionAmount = mConfig.questionAmount;
        int questionAmountIndex = questionAmounts.indexOf(questionAmount + "");
        String finalQuestionAmount;
        if (questionAmountIndex >= 0) {
            mNSQuestionAmount.setSelectedIndex(questionAmountIndex);
            finalQuestionAmount = questionAmounts.get(questionAmountIndex);
            this.questionAmount = finalQuestionAmount;
        } else {
            this.questionAmount = "50";
        }
        Logger.d("questionAmount=" + questionAmount + ",questionAmountIndex=" + questionAmountIndex + ",finalQuestionAmount=" + this.questionAmount);
        final List<String> total = new ArrayList<>(Arrays.asList("不限制", "限制(分钟)"));
        mNSTotalTimeLimit.attachDataSource(total);
        mNSTotalTimeLimit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing "no limit" calls normalMode(false), which also moves the question
                // amount to index 4; choosing a limit switches to time mode.
                if (i == 0) {
                    mEtTotalTimeLimit.setVisibility(View.GONE);
                    // normal模式
                    normalMode(false);
                } else {
                    mEtTotalTimeLimit.setVisibility(View.VISIBLE);
                    timeMode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // A positive saved total limit restores the limited option and its minutes; zero or less
        // keeps the field hidden, which save reads as no limit.
        int totalTimeLimit = mConfig.totalTimeLimit;
        if (totalTimeLimit > 0 && total.size() > 1) {
            mNSTotalTimeLimit.setSelectedIndex(1);
            mEtTotalTimeLimit.setText(totalTimeLimit + "");
            mEtTotalTimeLimit.setVisibility(View.VISIBLE);
        } else {
            mEtTotalTimeLimit.setVisibility(View.GONE);
        }

        final List<String> perTimes = new ArrayList<>(Arrays.asList("不限制", "限制(秒)"));
        mNSPerTimeLimit.attachDataSource(perTimes);
        mNSPerTimeLimit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the input field is toggled; save treats a hidden field as 0 seconds.
                if (i == 0) {
                    mEtPerTimeLimit.setVisibility(View.GONE);
                } else {
                    mEtPerTimeLimit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        int perTimeLimit = mConfig.perTimeLimit;
        if (perTimeLimit > 0 && perTimes.size() > 1) {
            mNSPerTimeLimit.setSelectedIndex(1);
            mEtPerTimeLimit.setText(perTimeLimit + "");
            mEtPerTimeLimit.setVisibility(View.VISIBLE);
        } else {
            mEtPerTimeLimit.setVisibility(View.GONE);
        }

        // Only one answer type is offered, so any saved value above 0 is reset to 0 in answerType
        // before it is saved again.
        final List<String> answerTypes = new ArrayList<>(Arrays.asList("选择答案"));
        mNSAnswerType.attachDataSource(answerTypes);
        mNSAnswerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                answerType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //只有一个，不能拿mConfig.answerType去设置
        answerType = mConfig.answerType;
        if (answerType > 0) {
            //只有一个，说明必须选择第一个
            answerType = 0;
        }
        mNSAnswerType.setSelectedIndex(mConfig.answerType);

        mTvAddNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps the rows at ten; a new row takes an index equal to the current row count.
                if (mChildViews.size() >= 10) {
                    ToastUtil.toast("不能再加了!");
                    return;
                }
                addNumberRuleView(mLlNumberRuleContainer);
            }
        });
        mTvRemoveNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least two rows always remain. With three rows, key 2 is removed: its view and
                // rule are dropped, and row 1, now the last, hides its operator spinner again.
                if (mChildViews.size() <= 2) {
                    ToastUtil.toast("不能再减了!");
                    return;
                }
                int keyAt = mChildViews.size() - 1;
                View v = mChildViews.get(keyAt);
                mChildViews.remove(keyAt);
                mLlNumberRuleContainer.removeView(v);
                mNumberGenRules.removeAt(keyAt);
                //还原上一个数字运算符的显示状态
                mChildViews.get(keyAt - 1)
                        .findViewById(R.id.arithmetic_setting_sp_number_rule_symbol)
                        .setVisibility(View.GONE);
            }
        });
        mRlCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is skipped when FastClickChecker.check returns true, so repeated taps
                // do not run save again.
                if (FastClickChecker.check()) return;
                save();
            }
        });
        // The maximum-sum row is shown only for type 1, and save reads it only for that type.
        if (isAddOperator()) {
            mVMaxSum.setVisibility(View.VISIBLE);
        } else {
            mVMaxSum.setVisibility(View.GONE);
        }
        int maxSum = mConfig.maxSum;
        if (maxSum > 0) {
            mEtMaxSum.setText(Integer.toString(maxSum));
        }
        // The saved mode is applied last, after the spinners were set, so it decides the final
        // visibility of the rows.
        boolean timeMode = mConfig.timeMode;
        if (timeMode) {
            timeMode();
        } else {
            normalMode(true);
        }
        mTvQuestionType.setText(ArithmeticOperator.operator2Desc(mArithmeticType));
    }

    private boolean isAddOperator() {
        return mArithmeticType == 1;
    }

    private void save() {
        mConfig.arithmeticType = mArithmeticType;

        questionAmount = mNSQuestionAmount.getText().toString();
        // Empty or non-digit text falls back to 50. In time mode the count is fixed at 30, e.g.
        // option "0" saves 30; otherwise the option text is parsed.
        if (TextUtils.isEmpty(questionAmount) || !TextUtils.isDigitsOnly(questionAmount)) {
            mConfig.questionAmount = 50;
        } else {
            if (isTimeMode()) {
                mConfig.questionAmount = 30;
            } else {
                mConfig.questionAmount = Integer.parseInt(questionAmount);
            }
        }
        if (isAddOperator()) {
            String sMaxSum = mEtMaxSum.getText().toString().trim();
            // Empty or non-digit input stores 0. Text starting with 0, such as "0" or "05", is
            // refused with a toast and nothing is saved.
            if (TextUtils.isEmpty(sMaxSum) || !TextUtils.isDigitsOnly(sMaxSum)) {
                mConfig.maxSum = 0;
            } else {
                if (sMaxSum.startsWith("0")) {
                    ToastUtil.toastCS("加法最大和不能是以0开始的数字", false);
                    return;
                }
                mConfig.maxSum = Integer.parseInt(sMaxSum);
            }
        }
        // A hidden minutes field means no limit (0); a visible one is parsed, and bad input there
        // also gives 0.
        if (mEtTotalTimeLimit.getVisibility() == View.GONE) {
            totalTimeLimit = 0;
        } else {
            totalTimeLimit = parseString2Int(mEtTotalTimeLimit.getText().toString().trim());
        }

        // Time mode needs a total limit, so a 0 there stops the save before anything is stored.
        if (isTimeMode() && (totalTimeLimit == 0)) {
            ToastUtil.toastCS("总时间限制数据有误，请重新输入", false);
            return;
        }
        mConfig.totalTimeLimit = totalTimeLimit;
        if (mEtPerTimeLimit.getVisibility() == View.GONE) {
            perTimeLimit = 0;
        } else {
            perTimeLimit = parseString2Int(mEtPerTimeLimit.getText().toString().trim());
        }
        mConfig.perTimeLimit = perTimeLimit;
        mConfig.answerType = answerType;
        mConfig.timeMode = isTimeMode();
        // Range texts are pulled from the rows first, then mConfig's rule list is rebuilt in row
        // order from positions 0..size-1.
        collectNumberRules(mChildViews, mNumberGenRules);
        mConfig.numberGenRules.clear();
        for (int i = 0; i < mNumberGenRules.size(); i++) {
            mConfig.numberGenRules.add(mNumberGenRules.get(i));
        }
        // The generator built for this type and config validates the rules; a failed check keeps
        // the screen open without storing anything.
        if (!ArithmeticGeneratorFactory.build(mArithmeticType, mConfig).check()) {
            ToastUtil.toast("参与计算的数字设置不合理,请重新设置!");
            return;
        }
        // Saved as JSON under mKey in the same store initDatas reads, so the next visit for this
        // type starts from these values.
        String saveData = HttpManagerNew.getInstance().getGson().toJson(mConfig);
        SpUtil2.put(mKey, saveData, "file_simple_data");
        ToastUtil.toast("设置成功!");
        finish();
    }

    private boolean checkNumberGenRule(List<NumberGenRule> rules) {
        if (rules != null && rules.size() != 0) {
            rules.size();
        }
        return false;
    }


    /**
     * Clears the title and makes the back arrow close the screen without saving.
     */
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
    }

    /**
     * Empty or non-digit text becomes 0, e.g. "12" gives 12, while "1.5" and "-3" give 0 because
     * '.' and '-' are not digits.
     */
    private int parseString2Int(String str) {
        return (TextUtils.isEmpty(str) || !TextUtils.isDigitsOnly(str)) ? 0 : Integer.parseInt(str);
    }

    private void initDatas() {
        mArithmeticType = getIntent().getIntExtra("arithmetic_type", 1);
        mKey = "ArithmeticSetting_" + mArithmeticType;
        // Missing JSON, or JSON that fromJson turns into null, falls back to the factory default
        // config for this type.
        String json = SpUtil2.get(mKey, "", "file_simple_data");
        if (!TextUtils.isEmpty(json)) {
            mConfig = HttpManagerNew.getInstance().getGson().fromJson(json, ArithmeticConfig.class);
        }
        if (mConfig == null) {
            mConfig = ArithmeticGeneratorFactory.defaultConfig(mArithmeticType);
        }
        //获取当前算术设置,没有或者数据不完整,则给出默认设置
    }
}
