/*
 * Builds questions that mix multiplication and division so that each division comes out exact.
 * Each rule's operator code is turned into a concrete operator string and stored on the rule. The
 * previous rule's stored operator decides how the next number is chosen: after '÷' it is a
 * cofactor of the running value, otherwise it is a random factor multiplied into it. checkInternal
 * estimates whether the ranges allow any exact division, but generic does not call it; generic
 * only times and collects the items.
 */
package com.fenledex.jj.other.arithmetic.generator;

import android.text.TextUtils;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.ArithmeticOperator;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiDivideGenerator extends ArithmeticGenerator {
    public MultiDivideGenerator(ArithmeticConfig config) {
        super(config);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        List<ArithmeticAnswerItem2> items = new ArrayList<>(mConfig.questionAmount);
        long s1 = System.currentTimeMillis();
        for (int i = 0; i < mConfig.questionAmount; i++) {
            ArithmeticAnswerItem2 item = gen(numberGenRules);
            items.add(item);
        }

        long cast = (System.currentTimeMillis() - s1);
        Logger.d("ArithmeticGenerator", "MultiDivideGenerator总耗时" + cast + "ms");
        return items;
    }

    @Override
    protected boolean checkInternal() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        int size = numberGenRules.size();
        int multi = 1;
        int split_from = 1;
        int split_to = 1;

        boolean result = true;
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);
            if (i == 0) {
                multi *= Integer.parseInt(rule.to);
                continue;
            }
            if (numberGenRules.get(i - 1).operator == 8) {
                int from = Integer.parseInt(rule.from);
                int to = Integer.parseInt(rule.to);
                split_from *= from;
                split_to *= to;
            } else {
                int to = Integer.parseInt(rule.to);
                multi *= to;
            }
        }

        if (split_from == split_to && split_from == 1) {
            return result;
        }
        final int df = split_from;
        final int dt = split_to;
        List<Integer> multis = getCompositeNumber(multi, split_from, split_to, new Filter<Integer>() {
            @Override
            public boolean suitable(Integer i) {
                return i >= df && i < dt;
            }
        });
        result = multis.size() > 0;
        return result;
    }

    /**
     * Start time of the latest gen call, kept only for the log.
     */
    long genStart = 0;

    public ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
        StringBuilder answerAppender = new StringBuilder();
        StringBuilder questionAppender = new StringBuilder();
        int accumulator = 0;

        genStart = System.currentTimeMillis();
        int from;
        int to;
        int number;
        String operator;
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);
            from = Integer.parseInt(rule.from);
            to = Integer.parseInt(rule.to);
            operator = ArithmeticOperator.randomOperator(rule.operator);
            // Stores the chosen operator on the shared rule object; the next iteration reads it
            // from the previous rule, so it must be set before moving on.
            rule.operatorForUsing = operator;

            if (i == 0) {
                // Here rule.to is exclusive: the draw ranges over from to to - 1.
                number = (int) (Math.random() * (to - from) + from);
                accumulator = number;
            } else {
                NumberGenRule pre = numberGenRules.get(i - 1);
                if (TextUtils.equals("÷", pre.operatorForUsing)) {
                    int finalFrom = from;
                    int finalTo = to;
                    // Unlike the random draw, this filter treats rule.to as inclusive.
                    List<Integer> composite = getCompositeNumber(accumulator, from, to, new Filter<Integer>() {
                        @Override
                        public boolean suitable(Integer integer) {
                            return integer >= finalFrom && integer <= finalTo;
                        }
                    });
                    if (composite.size() == 0) {
                        number = 1;
                        // Without an in-range cofactor, the divisor defaults to 1. The running
                        // value itself is used instead, resetting it to 1, when it lies in range
                        // and either a coin flip allows it or the range excludes 1.
                        if (accumulator >= from && accumulator <= to && (Math.random() >= 0.5 || from > 1)) {
                            number = accumulator;
                            accumulator = 1;
                        }
                    } else {
                        number = composite.get((int) (Math.random() * composite.size()));
                        accumulator = accumulator / number;
                    }
                } else {
                    number = (int) (Math.random() * (to - from) + from);
                    accumulator *= number;
                }
            }
            // The last rule's operator is also recorded, so item.operator has one entry per rule
            // even though the expression omits that last operator.
            item.operator.add(operator);
            item.numbers.add(number);
            answerAppender.append(number);
            questionAppender.append(number);
            if (i < size - 1) {
                answerAppender.append(ArithmeticOperator.replaceForCalculate(operator));
                questionAppender.append(operator);
            }
        }

        item.question = questionAppender.toString();
        item.rightAnswer = (int) Calculator.conversion(answerAppender.toString());
        item.answers = genAnswerItem(item.rightAnswer);

        log("生成耗时:" + (System.currentTimeMillis() - genStart) + "ms");
        return item;
    }

    private static void log2(String msg) {
        Logger.d("TIME-CAST", msg);
    }

    private static void log(String msg) {
        Logger.d("MultiDivideGenerator", msg);
    }

    /**
     * Euclid's algorithm; e.g. GCD(12, 18) steps through (6, 12) and (0, 6) to return 6, and
     * GCD(0, n) returns n.
     */
    public static int GCD(int m, int n) {
        while (m != 0) {
            int temp = m;
            m = n % m;
            n = temp;
        }
        return n;
    }
}
