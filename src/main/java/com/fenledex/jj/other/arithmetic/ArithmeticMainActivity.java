/*
 * Serves as the arithmetic practice home screen: it fills the view fields, then routes each tap to
 * another screen through an Intent. An operator button calls normalExercise, which starts
 * ArithmeticActivity with that code and then copies the code's bits into mSelectedOperators. The
 * normal-exercise button later rebuilds the code from those bits and sends the operator letters
 * and len with it. The limit button starts ArithmeticActivity with ALL and limit=true. The setting
 * button opens a dialog whose rows lead to the setting pages. initViews dereferences every view
 * field it wires, so initViewBinder must have filled them before it runs.
 */
package com.fenledex.jj.other.arithmetic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.other.arithmetic.generator.ArithmeticGeneratorFactory;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;

public class ArithmeticMainActivity extends BaseActivityAdapter {

    @BindView(R.id.arithmetic_main_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.arithmetic_main_tv_exercise_record)
    TextView mTvExerciseRecord;

    @BindView(R.id.arithmetic_main_operator_tv_setting)
    TextView mTvSetting;

    @BindView(R.id.arithmetic_main_operator_tv_add)
    TextView mTvAdd;

    @BindView(R.id.arithmetic_main_operator_tv_sub)
    TextView mTvSub;

    @BindView(R.id.arithmetic_main_operator_tv_multi)
    TextView mTvMulti;

    @BindView(R.id.arithmetic_main_operator_tv_divide)
    TextView mTvDivide;

    @BindView(R.id.arithmetic_main_operator_tv_add_sub)
    TextView mTvAddSub;

    @BindView(R.id.arithmetic_main_operator_tv_multi_divide)
    TextView mTvMultiDivide;

    @BindView(R.id.arithmetic_main_operator_tv_all)
    TextView mTvAll;

    /**
     * Still wired in initViews: mTvTwo and mTvThree set len to 1 or 2 and swap which of the two
     * shows the checked background.
     */
    @Deprecated
    @BindView(R.id.arithmetic_main_operator_tv_two)
    TextView mTvTwo;

    @Deprecated
    @BindView(R.id.arithmetic_main_operator_tv_three)
    TextView mTvThree;

    @BindView(R.id.arithmetic_main_action_tv_normal_exercise)
    TextView mTvNormalExercise;

    @BindView(R.id.arithmetic_main_action_tv_limit_exercise)
    TextView mTvLimitExercise;

    /**
     * Sent as the numberCount extra by the normal-exercise button. Only the mTvTwo (1) and
     * mTvThree (2) listeners change it, and it starts at 1, the value mTvTwo sets.
     */
    private int len = 1;
    /**
     * Index 0..3 maps to "A".."D" in operatorsAsList. All four start false, so checkIfSelected is
     * false until one is set. normalExercise sets them to its operator's bits (ADD, SUB, MULTI,
     * DIVIDE), so the normal exercise repeats the last operator drill.
     */
    private boolean[] mSelectedOperators = new boolean[4];

    @Override
    protected void initViewBinder() {
        // Fills every view field by id here, and initViews uses these references directly, so a
        // field missing from the layout would be null when its listener is set.
        mVBack = findViewById(R.id.arithmetic_main_toolbar_iv_back);
        mTvExerciseRecord = (TextView) findViewById(R.id.arithmetic_main_tv_exercise_record);
        mTvSetting = (TextView) findViewById(R.id.arithmetic_main_operator_tv_setting);
        mTvAdd = (TextView) findViewById(R.id.arithmetic_main_operator_tv_add);
        mTvSub = (TextView) findViewById(R.id.arithmetic_main_operator_tv_sub);
        mTvMulti = (TextView) findViewById(R.id.arithmetic_main_operator_tv_multi);
        mTvDivide = (TextView) findViewById(R.id.arithmetic_main_operator_tv_divide);
        mTvAddSub = (TextView) findViewById(R.id.arithmetic_main_operator_tv_add_sub);
        mTvMultiDivide = (TextView) findViewById(R.id.arithmetic_main_operator_tv_multi_divide);
        mTvAll = (TextView) findViewById(R.id.arithmetic_main_operator_tv_all);
        mTvTwo = (TextView) findViewById(R.id.arithmetic_main_operator_tv_two);
        mTvThree = (TextView) findViewById(R.id.arithmetic_main_operator_tv_three);
        mTvNormalExercise = (TextView) findViewById(R.id.arithmetic_main_action_tv_normal_exercise);
        mTvLimitExercise = (TextView) findViewById(R.id.arithmetic_main_action_tv_limit_exercise);
    }

    @Override
    protected void initView() {
        // initDatas is empty, so initView only styles the system bars and wires the listeners.
        initDatas();
        initViews();
    }

    private void initViews() {
        // Colours the status and navigation bars with the global background, switches to dark
        // status-bar icons and fits the content inside the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.background_global)
                .fitsSystemWindows(true)
                .init();

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each single or combined operator button passes its bit code straight to normalExercise;
        // for example, ADD_SUB (3) starts a mixed add/subtract drill and marks flags 0 and 1.
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.ADD);
            }
        });

        mTvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.SUB);
            }
        });

        mTvMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.MULTI);
            }
        });

        mTvDivide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.DIVIDE);
            }
        });

        mTvAddSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.ADD_SUB);
            }
        });

        mTvMultiDivide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.MULTI_DIVIDE);
            }
        });

        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalExercise(ArithmeticOperator.ALL);
            }
        });

        mTvNormalExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a fresh screen this branch is skipped until some operator button has launched
                // successfully at least once.
                if(checkIfSelected()) {

                    try {
                        Intent intent = new Intent(ArithmeticMainActivity.this, ArithmeticActivity.class);
                        // Sends the selected letters along with len; for example, a stored ADD_SUB
                        // gives [A, B].
                        intent.putStringArrayListExtra("operators", operatorsAsList());
                        intent.putExtra("numberCount", len);
                        // The flags are the bits of the operator code that ArithmeticActivity reads.
                        int operator = 0;
                        // Rebuilds the code bit by bit. A stored MULTI_DIVIDE (false, false, true,
                        // true) gives 4|8 = 12, the same code that was tapped earlier.
                        for (int i = 0; i < mSelectedOperators.length; i++) {
                            operator |= mSelectedOperators[i] ? 1 << i : 0;
                        }
                        intent.putExtra("arithmetic_type", operator);
                        // Marks this as a normal exercise, unlike limitExercise, which passes true
                        // under the same key.
                        intent.putExtra("limit", false);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    // Prompts the user to choose an operator to practise first.
                    ToastUtil.toast("请选择需要练习的算术运算符!");
                }
            }
        });

        mTvLimitExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores mSelectedOperators and always uses ALL (15).
                limitExercise(ArithmeticOperator.ALL);
            }
        });

        mTvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button that is already selected returns early, so backgrounds are
                // redrawn only on an actual change.
                if(len == 1) {
                    return;
                }
                len = 1;
                changeButton(true, mTvTwo);
                changeButton(false, mTvThree);
            }
        });

        mTvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same early return as above; mTvThree stands for len 2.
                if(len == 2) {
                    return;
                }

                len = 2;
                changeButton(false, mTvTwo);
                changeButton(true, mTvThree);
            }
        });

        mTvExerciseRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArithmeticMainActivity.this, ArithmeticExerciseRecordActivity.class);
                startActivity(intent);
            }
        });

        mTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the operator-setting chooser dialog.
                showChooseSettingOperator();
            }
        });
    }

    private void showChooseSettingOperator() {
        // The dialog cannot be cancelled. Each operator row opens ArithmeticSettingActivity with
        // that code, and the other row opens OtherSettingActivity. The limit and cancel rows have
        // empty listeners.
        DialogFactory.custom()
                .layout(R.layout.layout_item_arithmetic_choose_setting_operator)
                .addListener(R.id.arithmetic_choose_setting_operator_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.ADD);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_sub, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.SUB);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_multi, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.MULTI);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_divide, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.DIVIDE);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_add_sub, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.ADD_SUB);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_multi_divide, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.MULTI_DIVIDE);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSettingPage(ArithmeticOperator.ALL);
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_limit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_other, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toOtherSettingPage();
                    }
                })
                .addListener(R.id.arithmetic_choose_setting_operator_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .cancelable(false)
                .show(this);
    }

    private void toOtherSettingPage() {
        startActivity(new Intent(this, OtherSettingActivity.class));
    }

    /**
     * Passes the chosen code under the same arithmetic_type key that the exercise screen is given.
     */
    private void toSettingPage(int operator) {
        Intent intent = new Intent(this, ArithmeticSettingActivity.class);
        intent.putExtra("arithmetic_type", operator);
        startActivity(intent);
    }

    /**
     * ArithmeticGeneratorFactory.build runs before the launch. If build or startActivity throws,
     * the empty catch swallows it and the loop below is skipped. mSelectedOperators then keeps the
     * last code that launched successfully, and the normal-exercise button reuses that code.
     */
    private void normalExercise(int operator) {
        try {
            Intent intent = new Intent(this, ArithmeticActivity.class);
            ArithmeticGeneratorFactory.build(operator);
            intent.putExtra("arithmetic_type", operator);
            startActivity(intent);
            // Bit i of the code becomes flag i: DIVIDE (8) sets only index 3, and ALL (15) sets
            // all four.
            for (int i = 0; i < mSelectedOperators.length; i++) {
                mSelectedOperators[i] = (operator & (1 << i)) != 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends only the code and limit=true. There is no operators list or numberCount here, and
     * mSelectedOperators is left unchanged.
     */
    private void limitExercise(int operator) {
        try {
            Intent intent = new Intent(this, ArithmeticActivity.class);
            intent.putExtra("arithmetic_type", operator);
            intent.putExtra("limit", true);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void changeButton(boolean selected, TextView mTvWhichOne) {
        // Picks the checked or unchecked background drawable from the flag.
        mTvWhichOne.setBackgroundResource(selected?R.drawable.arithmetic_main_action_bg_checked:R.drawable.arithmetic_main_action_bg);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_main;
    }

    private void initDatas() {
    }

    /**
     * Returns true at the first flag that is true. Once hasSelected is set it stays set and the
     * loop breaks, so flags false, true, ... stop after the second element.
     */
    private boolean checkIfSelected() {
        boolean hasSelected = false;
        for (boolean b : mSelectedOperators) {
            if (hasSelected || b) {
                hasSelected = true;
            }

            if (hasSelected) {
                break;
            }
        }

        return hasSelected;
    }

    /**
     * Adds letters in index order, so the list always runs from A to D; with no flags set it is
     * empty.
     */
    private ArrayList<String> operatorsAsList() {
        ArrayList<String> ret = new ArrayList<>();
        if (mSelectedOperators[0]) {
            ret.add("A");
        }

        if (mSelectedOperators[1]) {
            ret.add("B");
        }

        if (mSelectedOperators[2]) {
            ret.add("C");
        }

        if (mSelectedOperators[3]) {
            ret.add("D");
        }

        return ret;
    }
}
