/*
 * Builds addition questions from per-operand number rules, optionally keeping the total at or
 * under the configured maximum sum. The constructor totals the rules' minimums and maximums. For
 * small two- or three-operand setups it hands generation to a specialised generator. Otherwise gen
 * draws the operands in order, capping each so later operands can still reach their minimums, then
 * sorts them before building the question and answer.
 */
package com.fenledex.jj.other.arithmetic.generator;

import android.text.TextUtils;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;
import net.pellazo.camera.inner.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 加法算术生成器
 */
public class AddGenerator extends ArithmeticGenerator {

    private ArithmeticGenerator mProxy;

    /**
     * Sums of the rules' from and to values; a bound that is empty or not all digits adds nothing.
     */
    private int minSum = 0;
    private int maxSum = 0;

    private int limitMaxSum = 0;

    public AddGenerator(ArithmeticConfig mConfig) {
        super(mConfig);
        limitMaxSum = mConfig.maxSum;

        for (NumberGenRule rule : mConfig.numberGenRules) {
            if (!TextUtils.isEmpty(rule.from) && TextUtils.isDigitsOnly(rule.from)) {
                minSum += Integer.parseInt(rule.from);
            }

            if (!TextUtils.isEmpty(rule.to) && TextUtils.isDigitsOnly(rule.to)) {
                maxSum += Integer.parseInt(rule.to);
            }
        }

        int size = mConfig.numberGenRules.size();
        // Example: two rules up to 100 give maxSum 200 and take the two-operand path; 101 and 100
        // give 201 and fall back to gen.
        if (size == 2) {
            if (maxSum <= 200) {
                // 两个加数
                mProxy = new Simple2AddGenerator(mConfig, this);
            }
        } else if (size == 3) {
            if (maxSum <= 90) {
                // 三个加数
                mProxy = new Simple3AddGenerator(mConfig, this);
            }
        }
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        if (mProxy != null) {
            return mProxy.generic();
        }

        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        List<ArithmeticAnswerItem2> list = new ArrayList<>(mConfig.questionAmount);
        for (int i = 0; i < mConfig.questionAmount; i++) {
            ArithmeticAnswerItem2 two = gen(numberGenRules);
            list.add(two);
        }
        return list;
    }

    @Override
    protected boolean checkInternal() {
        // A maximum sum of zero or less means no limit; otherwise it must exceed the sum of
        // minimums, so minimums 3 and 4 need at least 8.
        if (mConfig.maxSum <= 0) {
            return true;
        }
        return limitMaxSum > minSum;
    }

    private ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 generateAnswer = new ArithmeticAnswerItem2();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int limitMaxSum = mConfig.maxSum;
        // Starts at the total of all minimums; subtracting each rule's from before its draw leaves
        // what the later operands still need.
        int askMinSum = minSum;
        boolean needLimit = mConfig.maxSum > 0;
        Logger.d("---------------AddGenerator.gen-----------------");
        for (int j = 0; j < size; j++) {
            NumberGenRule rule = numberGenRules.get(j);
            int from = Integer.parseInt(rule.from);
            int to = Integer.parseInt(rule.to);
            // 优化生成规则数据  start
            askMinSum -= from;
            if (needLimit) {
                // The cap keeps the remaining limit at or above the later minimums, and the +1 is
                // needed because the draw excludes its top. Example: rules 1..10 twice with limit
                // 12: the cap is min(10, 11)=10, the draw is 9 and the limit becomes 3; the next
                // cap is min(10, 3)=3, so that draw is 1..3 and the sum stays at most 12.
                int min = Math.min(to, limitMaxSum - askMinSum);
                to = min + 1;
            } else {
                to = to + 1;
            }
            int number = (int) (Math.random() * (to - from)) + from;
            if (needLimit) {
                limitMaxSum -= number;
                Logger.d("[" + from + "," + to + "),gen number=" + (number) + ",prev limit=" + (limitMaxSum + number) + ",next limit=" + limitMaxSum);
            } else {
                Logger.d("[" + from + "," + to + "),gen number=" + number);
            }
            // 优化生成规则数据  end
            generateAnswer.numbers.add(number);
        }

        Logger.d("AddGenerator[before]:" + GsonUtils.toJson(generateAnswer.numbers));
        Collections.sort(generateAnswer.numbers);
        Logger.d("AddGenerator[after]:" + GsonUtils.toJson(generateAnswer.numbers));
        for (int j = 0; j < size; j++) {
            int number = generateAnswer.numbers.get(j);
            sb.append(number);
            sb2.append(number);
            if (j < size - 1) {
                sb.append("+");
                sb2.append("+");
            }
        }
        generateAnswer.question = sb2.toString();
        // Question and evaluated text are identical here; the calculator result is truncated to
        // int.
        generateAnswer.rightAnswer = (int) Calculator.conversion(sb.toString());
        generateAnswer.answers = genAnswerItem(generateAnswer.rightAnswer);
        return generateAnswer;
    }
}
