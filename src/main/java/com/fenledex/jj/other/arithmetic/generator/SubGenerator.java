/*
 * Builds subtraction questions of the form a-b-c… with one number per rule. The first number is
 * raised so that it is at least the sum of the later rules' lower bounds. A surplus then tracks
 * how far each later number may go above its own lower bound, which keeps the difference from
 * falling below the first rule's lower bound. The config is checked before anything is generated,
 * and each question gets its text, its evaluated answer and its answer choices.
 */
package com.fenledex.jj.other.arithmetic.generator;

import android.text.TextUtils;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SubGenerator extends ArithmeticGenerator {

    public SubGenerator(ArithmeticConfig config) {
        super(config);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        // When check() fails, null is returned rather than an empty list, so callers must handle
        // null.
        boolean check = check();
        if (!check) return null;

        List<ArithmeticAnswerItem2> questions = new ArrayList<>(mConfig.questionAmount);
        for (int i = 0; i < mConfig.questionAmount; i++) {
            ArithmeticAnswerItem2 item = gen2(numberGenRules);
            questions.add(item);
        }

        return questions;
    }

    /**
     * Passes when the first rule's upper bound is at least the sum of the later rules' lower
     * bounds; for example, to 10 with lower bounds 4 and 6 gives 11-10=1 and passes, while 5 and 6
     * fail. An empty rule list gives 0 and fails.
     */
    @Override
    protected boolean checkInternal() {
        List<NumberGenRule> mNumberGenRules = mConfig.numberGenRules;
        int maxResult = 0;
        final int size = mNumberGenRules.size();
        for (int i = 0; i < size; i++) {
            NumberGenRule rule = mNumberGenRules.get(i);
            if (i == 0) {
                maxResult += Integer.parseInt(rule.to) + 1;
            } else {
                maxResult -= Integer.parseInt(rule.from);
            }
        }

        return maxResult > 0;
    }

    private ArithmeticAnswerItem2 gen2(List<NumberGenRule> numberGenRules) {

        // The first rule's from is rewritten below, and this happens on these copies rather than
        // on the entries of the list passed in.
        List<NumberGenRule> copies = new ArrayList<>(numberGenRules.size());
        for (NumberGenRule rule : numberGenRules) {
            NumberGenRule clone = NumberGenRule.copy(rule);
            copies.add(clone);
        }
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
        StringBuilder answer = new StringBuilder();
        StringBuilder question = new StringBuilder();
        int surplus = 0;

        // total starts at the first rule's lower bound and adds each later rule's lower bound; the
        // "1" branch adds the same amount as parsing would.
        NumberGenRule genRule = copies.get(0);
        int total = Integer.parseInt(genRule.from);
        Integer.parseInt(genRule.to);
        for (int index = 0; index < size; index++) {
            NumberGenRule gen = copies.get(index);
            if (index > 0) {
                if (TextUtils.equals(gen.from, "1")) {
                    total++;
                } else {
                    total += Integer.parseInt(gen.from);
                }
            }
        }

        // The first number's minimum becomes total; with rules 0..20, 1..5 and 2..5 it becomes 3.
        genRule.from = Integer.toString(total);

        for (int index = 0; index < size; index++) {
            NumberGenRule gen = copies.get(index);
            int from = Integer.parseInt(gen.from);
            int to = Integer.parseInt(gen.to);
            // The increment makes the upper bound inclusive, because Math.random()*(to-from)+from
            // falls in [from, to).
            to++;
            int result;
            if (index == 0) {
                // The first number is drawn from the upper half of its range; when that midpoint
                // is at most the number count, the result is fixed at to.
                int diff = (from + to) / 2;
                if (diff <= size) {
                    diff = to;
                }
                result = (int) (Math.random() * (to - diff) + diff);
                // surplus is how far the first number exceeds the sum of the subtrahend minimums;
                // in the example, drawing 15 from [12,21) gives a surplus of 12.
                surplus = result - from;
            } else {
                // Capping to at surplus+from+1 keeps this number at most from+surplus, so the
                // extras taken by the subtrahends never add up to more than the first surplus.
                int limit = surplus + from + 1;
                if (from != to && to > limit) {
                    to = limit;
                }
                result = (int) (Math.random() * (to - from) + from);
                Logger.d("ArithmeticGenerator", "待生成的数字范围:[" + from + "," + to + "],生成的数字为" + result);

                // Each subtrahend spends its extra from the surplus; continuing the example, 4
                // from [1,6) leaves 9, then 5 from [2,6) leaves 6, and 15-4-5 gives 6.
                surplus -= result - from;
            }
            item.numbers.add(result);
            answer.append(result);
            question.append(result);
            if (index < size - 1) {
                answer.append("-");
                question.append("-");
            }
        }

        item.question = question.toString();
        item.rightAnswer = (int) Calculator.conversion(answer.toString());
        item.answers = genAnswerItem(item.rightAnswer);

        return item;
    }

    private ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
        StringBuilder answer = new StringBuilder();
        StringBuilder question = new StringBuilder();
        for (int index = 0; index < size; index++) {
            NumberGenRule gen = numberGenRules.get(index);
            int from = Integer.parseInt(gen.from);
            int to = Integer.parseInt(gen.to);
            int result;
            if (index == 0) {
                from = (from + to) / 2;
                from = from > size ? from : to;
            } else {
                to = item.numbers.get(0) / (size - 1);
                from = from > to ? 1 : from;
            }
            result = (int) (Math.random() * (to - from) + from);
            item.numbers.add(result);
            answer.append(result);
            question.append(result);
            if (index < size - 1) {
                answer.append("-");
                question.append("-");
            }
        }

        item.question = question.toString();
        item.rightAnswer = (int) Calculator.conversion(answer.toString());
        item.answers = genAnswerItem(item.rightAnswer);

        return item;
    }
}
