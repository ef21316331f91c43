/*
 * Builds multiplication questions from independent random factors, one per rule, each drawn
 * uniformly from its rule's inclusive range. The factors are sorted ascending before the question
 * and the evaluated answer expression are written. Any rule set passes validation.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;
import net.pellazo.camera.inner.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiGenerator extends ArithmeticGenerator {

    public MultiGenerator(ArithmeticConfig config) {
        super(config);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;

        List<ArithmeticAnswerItem2> items = new ArrayList<>(mConfig.questionAmount);
        for (int i = 0; i < mConfig.questionAmount; i++) {
            ArithmeticAnswerItem2 item = gen(numberGenRules);
            items.add(item);
        }

        return items;
    }

    private ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
        StringBuilder answerAppender = new StringBuilder();
        StringBuilder questionAppender = new StringBuilder();
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = numberGenRules.get(i);
            final int from = Integer.parseInt(rule.from);
            final int to = Integer.parseInt(rule.to) + 1;

            // Adding 1 to rule.to makes it inclusive: a rule of 2..9 yields any of 2 through 9.
            int number = (int) ((to - from) * Math.random()) + from;

            item.numbers.add(number);
        }

        Logger.d("MultiGenerator[before]:" + GsonUtils.toJson(item.numbers));
        // Sorting also reorders item.numbers, so draws of 15 from 10..20 and 3 from 2..9 are shown
        // as 3×15.
        Collections.sort(item.numbers);
        Logger.d("MultiGenerator[after]:" + GsonUtils.toJson(item.numbers));
        for (int i = 0; i < size; i++) {
            int number = item.numbers.get(i);

            answerAppender.append(number);
            questionAppender.append(number);
            if (i < size - 1) {
                answerAppender.append("*");
                questionAppender.append("×");
            }
        }

        item.question = questionAppender.toString();
        // The right answer comes from evaluating the '*' expression, and the answer options are
        // then built around it.
        item.rightAnswer = (int) Calculator.conversion(answerAppender.toString());
        item.answers = genAnswerItem(item.rightAnswer);

        return item;
    }

    @Override
    protected boolean checkInternal() {
        return true;
    }
}
