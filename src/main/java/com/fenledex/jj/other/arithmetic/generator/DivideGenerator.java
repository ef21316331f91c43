/*
 * Builds chained division questions in which every step divides exactly. The first number is drawn
 * from the first rule's range. Each later divisor is chosen among cofactors of the running
 * quotient that fall in its rule's range. The written expression is then evaluated to get the
 * right answer and the answer options, and generic returns null when the rules fail validation.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DivideGenerator extends ArithmeticGenerator {

    public DivideGenerator(ArithmeticConfig config) {
        super(config);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;

        boolean check = check();
        if (!check)
            return null;

        List<ArithmeticAnswerItem2> items = new ArrayList<>(mConfig.questionAmount);

        for (int i = 0; i < mConfig.questionAmount; i++) {
            ArithmeticAnswerItem2 item = gen(numberGenRules);
            items.add(item);
        }
        return items;
    }

    /**
     * Passes when the first rule's upper bound plus one, divided by the product of every later
     * rule's lower bound, exceeds 1. Example: ranges 1..100 and 2..10 give 101 / 2 = 50.5, so it
     * passes; 1..5 and 6..9 give 6 / 6 = 1 and fail.
     */
    @Override
    protected boolean checkInternal() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        int size = numberGenRules.size();
        double check = 1;
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);
            int from = Integer.parseInt(rule.from);
            int to = Integer.parseInt(rule.to) + 1;
            if (i == 0) {
                check *= to;
            }else {
                check /= from;
            }
        }

        return check > 1 ? true : false;
    }

    private ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
        StringBuilder answerAppender = new StringBuilder();
        StringBuilder questionAppender = new StringBuilder();
        int last_number = 0;
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);
            final int from = Integer.parseInt(rule.from);
            // Adding 1 makes rule.to inclusive for both the random draw and the cofactor filter.
            final int to = Integer.parseInt(rule.to) + 1;

            int number;
            if (i == 0) {
                number = (int) ((to - from) * Math.random() + from);
                last_number = number;
            } else {
                // Example: running value 24 with rule 2..6 yields cofactors 6 and 4 (from divisors
                // 4 and 6); picking 4 leaves 6 as the next running value.
                List<Integer> composites = getCompositeNumber(last_number, from, to, new Filter<Integer>() {
                    @Override
                    public boolean suitable(Integer i) {
                        return i >= from && i < to;
                    }
                });
                Logger.d("number=" + last_number + ",composite=" + composites);
                // With no cofactor in range, 1 is used only when the rule allows it and a coin
                // flip lands below 0.5; otherwise the running value is divided by itself, leaving
                // 1.
                if (composites.size() == 0) {
                    // no divisor in range: divide by 1 or by the number itself
                    double ran = Math.random();
                    if (ran < 0.5 && from <= 1) {
                        number = 1;
                    } else {
                        number = last_number;
                        last_number = 1;
                    }
                } else {
                    int ramdomIndex = (int) (composites.size() * Math.random());
                    number = composites.get(ramdomIndex);
                    Logger.d("compositeNumber.ramdomIndex=" + ramdomIndex + ",number=" + number);
                    last_number = last_number / number;
                }
            }

            item.numbers.add(number);
            answerAppender.append(number);
            questionAppender.append(number);
            if (i < size - 1) {
                answerAppender.append("/");
                questionAppender.append("÷");
            }
        }
        item.question = questionAppender.toString();
        // The answer is computed from the expression written with '/', while the shown question
        // uses '÷'.
        item.rightAnswer = (int) Calculator.conversion(answerAppender.toString());
        item.answers = genAnswerItem(item.rightAnswer);
        return item;
    }
}
