/*
 * Generates mixed addition and subtraction questions, drawing each operand from its rule's
 * inclusive range and a random operator from the rule's operator code. generic keeps drawing until
 * it has the requested number of questions with a positive answer, discarding the others.
 * checkInternal estimates a result from the rules' bounds and passes only if it is positive.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.ArithmeticOperator;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 加减法算术生成器
 */
public class AddSubGenerator extends ArithmeticGenerator {

    public AddSubGenerator(ArithmeticConfig mConfig) {
        super(mConfig);
    }

    @Override
    public List<ArithmeticAnswerItem2> generic() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        List<ArithmeticAnswerItem2> list = new ArrayList<>(mConfig.questionAmount);
        int validAmount = 0;
        int totalAmount = 0;
        // Answers of zero or below are dropped and redrawn; totalAmount counts every attempt for
        // the log.
        while (validAmount < mConfig.questionAmount) {
            ArithmeticAnswerItem2 item2 = gen(numberGenRules);
            totalAmount++;
            if (item2.rightAnswer > 0) {
                list.add(item2);
                validAmount++;
            }
        }
        Logger.d("ArithmeticGenerator", "ArithmeticGenerator生成有效数据" + validAmount + "条,总共生成数据" + totalAmount + "条");
        return list;
    }

    @Override
    protected boolean checkInternal() {
        List<NumberGenRule> numberGenRules = mConfig.numberGenRules;
        int length = 0;
        for (int j = 0; j < numberGenRules.size(); j++) {
            NumberGenRule rule = numberGenRules.get(j);
            // The first term contributes its minimum. Example: rules 5..9 with operator 2, 1..3
            // with operator 1, then 2..4 give 5 - 1 + 4 = 8, which passes; operator codes other
            // than 1, 2 and 3 leave the total unchanged.
            if (j == 0) {
                length = length + Integer.parseInt(rule.from);
            } else {
                NumberGenRule prevRule = numberGenRules.get(j - 1);
                // 前一项为减号时减去最小值,为加号(或加减)时加上最大值
                switch (prevRule.operator) {
                    case 2:
                        length = length - Integer.parseInt(rule.from);
                        break;
                    case 1:
                    case 3:
                        length = length + Integer.parseInt(rule.to);
                        break;
                }
            }
        }
        return length > 0;
    }

    public ArithmeticAnswerItem2 gen(List<NumberGenRule> numberGenRules) {
        int size = numberGenRules.size();
        ArithmeticAnswerItem2 generateAnswer = new ArithmeticAnswerItem2();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int j = 0; j < size; j++) {
            NumberGenRule rule = numberGenRules.get(j);
            int from = Integer.parseInt(rule.from);
            // Adding one makes to inclusive: Math.random() is below 1, so the draw spans from..to.
            int to = Integer.parseInt(rule.to) + 1;
            int number = (int) (Math.random() * (to - from) + from);
            generateAnswer.numbers.add(number);
            sb.append(number);
            sb2.append(number);
            // An operator is drawn and stored even for the last operand, so the operator list has
            // one entry per number, but only operators between numbers enter the text.
            String operator = ArithmeticOperator.randomOperator(rule.operator);
            generateAnswer.operator.add(operator);
            if (j < size - 1) {
                // The evaluated string uses the calculator's form of the operator while the
                // question keeps the display symbol.
                sb.append(ArithmeticOperator.replaceForCalculate(operator));
                sb2.append(operator);
            }
        }
        generateAnswer.question = sb2.toString();
        generateAnswer.rightAnswer = (int) Calculator.conversion(sb.toString());
        generateAnswer.answers = genAnswerItem(generateAnswer.rightAnswer);
        return generateAnswer;
    }
}
