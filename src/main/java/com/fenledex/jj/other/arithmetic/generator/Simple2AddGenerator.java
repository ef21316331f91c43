/*
 * Builds two-number addition questions by first listing every allowed pair and then sampling pairs
 * at random. Validation is delegated to a host generator, whose own config and checkInternal
 * decide the result.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class Simple2AddGenerator extends ArithmeticGenerator {
    private final ArithmeticGenerator mHost;

    public Simple2AddGenerator(ArithmeticConfig config, ArithmeticGenerator host) {
        super(config);
        mHost = host;
        Logger.d("AddGenerator:Create Simple2AddGenerator");
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        Logger.d("Simple2AddGenerator:使用简易方式生成加法算式!");
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;

        List<ArithmeticAnswerItem2> items = new ArrayList<>(mConfig.questionAmount);
        StringBuilder answerAppender = new StringBuilder();
        StringBuilder questionAppender = new StringBuilder();

        // A positive maxSum caps both the first number's range and the pair's total; zero or less
        // means no cap.
        int maxSum = mConfig.maxSum;
        boolean hasMax = mConfig.maxSum > 0;
        NumberGenRule rule1 = numberGenRules.get(0);
        NumberGenRule rule2 = numberGenRules.get(1);

        int from1 = Integer.parseInt(rule1.from);
        int to1 = Integer.parseInt(rule1.to);
        if (hasMax) {
            to1 = Math.min(to1, maxSum);
        }

        int from2 = Integer.parseInt(rule2.from);
        int to2 = Integer.parseInt(rule2.to);
        if (hasMax) {
            to2 = Math.min(to2, maxSum);
        }

        List<AddNumber2> addNumbers = new ArrayList<>();
        for (int number1 = from1; number1 <= to1; number1++) {
            // With a cap, the second number counts down from maxSum - number1 to from2 and ignores
            // to2, so each sum is at most maxSum. Example: 1..3 with maxSum 5 and from2 1 lists 4
            // + 3 + 2 = 9 pairs, so smaller first numbers are drawn more often.
            int n2 = hasMax ? maxSum - number1 : to2;
            int f2 = from2;
            while (n2 >= f2) {
                addNumbers.add(new AddNumber2(number1, n2));
                n2--;
            }
        }

        int size = addNumbers.size();

        for (int i = 0; i < mConfig.questionAmount; i++) {
            // The pair list must be non-empty; with size 0, get(0) throws
            // IndexOutOfBoundsException.
            AddNumber2 item1 = addNumbers.get((int) (Math.random() * size));
            // The smaller addend is always written first, whichever rule produced it.
            int min = Math.min(item1.first, item1.second);
            int max = Math.max(item1.first, item1.second);
            // The builders are shared across questions and are reset here.
            questionAppender.setLength(0);
            answerAppender.setLength(0);

            ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
            item.numbers.add(min);
            item.numbers.add(max);

            questionAppender.append(min);
            answerAppender.append(min);
            questionAppender.append("+");
            answerAppender.append("+");
            questionAppender.append(max);
            answerAppender.append(max);

            item.question = questionAppender.toString();
            item.rightAnswer = (int) Calculator.conversion(answerAppender.toString());
            item.answers = genAnswerItem(item.rightAnswer);
            items.add(item);
        }

        return items;
    }

    @Override
    protected boolean checkInternal() {
        // Validation runs on the host's config, not this generator's.
        return mHost.checkInternal();
    }
}
