/*
 * Builds addition questions with three addends: it lists every triple allowed by the first three
 * number rules and by the config's maxSum, then draws triples from that list at random for each
 * question. Each triple is sorted before it is written out. The question text, the evaluated right
 * answer and the answer choices from genAnswerItem are stored in one ArithmeticAnswerItem2.
 * Validity checking is handed to the host generator given to the constructor.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Simple3AddGenerator extends ArithmeticGenerator {

    /**
     * Generator whose checkInternal result this one reuses; it is never used to generate questions
     * here.
     */
    private final ArithmeticGenerator mHost;

    public Simple3AddGenerator(ArithmeticConfig config, ArithmeticGenerator host) {
        super(config);
        this.mHost = host;
        Logger.d("AddGenerator:Create Simple3AddGenerator");
    }

    @Override
    protected boolean checkInternal() {
        // The check is delegated, so this generator accepts exactly the configs the host accepts.
        return mHost.checkInternal();
    }


    @Override
    public List<ArithmeticAnswerItem2> generic() {
        Logger.d("Simple3AddGenerator:使用简易方式生成加法算式!");
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        List<ArithmeticAnswerItem2> questions = new ArrayList<>(mConfig.questionAmount);
        StringBuilder question = new StringBuilder();
        StringBuilder answer = new StringBuilder();

        int maxSum = mConfig.maxSum;
        // A maxSum of zero or below means the sum is not capped.
        boolean checkMaxSum = mConfig.maxSum > 0;

        // At least three rules are required, or get throws; any rules past the third are ignored.
        NumberGenRule numberGenRule1 = numberGenRules.get(0);
        NumberGenRule numberGenRule2 = numberGenRules.get(1);
        NumberGenRule numberGenRule3 = numberGenRules.get(2);

        int from1 = Integer.parseInt(numberGenRule1.from);
        int to1 = Integer.parseInt(numberGenRule1.to);

        int from2 = Integer.parseInt(numberGenRule2.from);
        int to2 = Integer.parseInt(numberGenRule2.to);

        int from3 = Integer.parseInt(numberGenRule3.from);
        int to3 = Integer.parseInt(numberGenRule3.to);

        // Upper bounds are lowered so that one addend cannot exceed maxSum minus the other lower
        // bounds; for example, maxSum 10, from2 2 and from3 3 give to1 at most 5.
        if (checkMaxSum) {
            to1 = Math.min(to1, maxSum - from2 - from3);
            to2 = Math.min(to2, maxSum - from1 - from3);
            to3 = Math.min(to3, maxSum - from1 - from3);
        }

        List<AddNumber3> maxSumGroup = new ArrayList<>();

        // Every qualifying triple is stored, so the list grows with the product of the ranges;
        // three ranges of 0..9 give up to 1000 entries.
        for (int i1 = from1; i1 <= to1; i1++) {
            for (int i2 = to2; i2 >= from2; i2--) {
                //确保三个数之和不超过 maxSum
                int to = checkMaxSum ? maxSum - i1 - i2 : to3;
                for (int i3 = from3; i3 <= to; i3++) {
                    maxSumGroup.add(new AddNumber3(i1, i2, i3));
                }
            }
        }
        int groupSize = maxSumGroup.size();
        List<Integer> numbers = new ArrayList<>();
        for (int qc = 0; qc < mConfig.questionAmount; qc++) {
            // Math.random() is below 1, so the index falls in 0..groupSize-1; an empty list makes
            // get throw, so the ranges must allow at least one triple.
            AddNumber3 an3 = maxSumGroup.get((int) (Math.random() * groupSize));

            numbers.clear();
            numbers.add(an3.first);
            numbers.add(an3.second);
            numbers.add(an3.third);
            // Sorting makes each question show its addends in ascending order, so the triple (5,
            // 2, 7) becomes 2+5+7.
            Collections.sort(numbers);
            int first = numbers.get(0);
            int second = numbers.get(1);
            int third = numbers.get(2);
            answer.setLength(0);
            question.setLength(0);
            ArithmeticAnswerItem2 item = new ArithmeticAnswerItem2();
            item.numbers.add(first);
            item.numbers.add(second);
            item.numbers.add(third);
            question.append(first).append("+").append(second).append("+").append(third);
            answer.append(first).append("+").append(second).append("+").append(third);
            item.question = question.toString();
            // The right answer comes from evaluating the same expression string with Calculator,
            // truncated to int.
            item.rightAnswer = (int) Calculator.conversion(answer.toString());
            item.answers = genAnswerItem(item.rightAnswer);
            questions.add(item);
        }

        return questions;
    }
}
