package com.fenledex.jj.other;

import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.other.arithmetic.calculator.Calculator;
import com.fenledex.jj.other.arithmetic.generator.ArithmeticGeneratorFactory;
import com.fenledex.jj.other.arithmetic2.bean.Question;
import com.fenledex.jj.other.arithmetic2.helper.KousuanHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drills' rules: questions drawn within the set ranges and operators, and answers checked. */
@RunWith(RobolectricTestRunner.class)
public class DrillRulesTest {

    /** A setting of the given operator type and question count, one rule {from, to} per number, no cap on sums. */
    private static ArithmeticConfig config(int type, int amount, int[]... ranges) {
        ArithmeticConfig c = new ArithmeticConfig();
        c.arithmeticType = type;
        c.questionAmount = amount;
        for (int i = 0; i < ranges.length; i++) {
            NumberGenRule rule = new NumberGenRule(i);
            rule.from = Integer.toString(ranges[i][0]);
            rule.to = Integer.toString(ranges[i][1]);
            rule.operator = type;
            c.numberGenRules.add(rule);
        }
        return c;
    }

    private static List<ArithmeticAnswerItem2> generate(ArithmeticConfig c) {
        return ArithmeticGeneratorFactory.build(c.arithmeticType, c).generic();
    }

    /** The question's value, × and ÷ read as * and /. */
    private static double value(ArithmeticAnswerItem2 q) {
        return Calculator.conversion(q.question.replace('×', '*').replace('÷', '/'));
    }

    private static boolean in(int n, int from, int to) {
        return n >= from && n <= to;
    }

    @Test
    public void addendsStayInTheirRangesAndTheAnswerIsTheirSum() {
        List<ArithmeticAnswerItem2> questions = generate(config(1, 40, new int[]{3, 9}, new int[]{5, 9}));
        assertEquals(40, questions.size());
        for (ArithmeticAnswerItem2 q : questions) {
            int a = Math.min(q.numbers.get(0), q.numbers.get(1)), b = Math.max(q.numbers.get(0), q.numbers.get(1));
            assertTrue(q.question, in(a, 3, 9) && in(b, 5, 9));
            assertEquals(q.question, a + b, q.rightAnswer);
            assertEquals(q.question, q.rightAnswer, value(q), 0);
            assertTrue(q.question, q.answers.size() == 4 && q.answers.contains(q.rightAnswer));
            for (int answer : q.answers) assertTrue(q.question, answer >= 0);
        }
    }

    @Test
    public void aCapOnTheSumIsKeptAndACapBelowTheMinimumsIsRefused() {
        ArithmeticConfig capped = config(1, 40, new int[]{1, 150}, new int[]{2, 150});
        capped.maxSum = 20;
        for (ArithmeticAnswerItem2 q : generate(capped)) assertTrue(q.question, q.rightAnswer <= 20);
        // two addends of at least 8 and 9 can't stay under 17
        ArithmeticConfig impossible = config(1, 5, new int[]{8, 20}, new int[]{9, 20});
        impossible.maxSum = 17;
        assertFalse(ArithmeticGeneratorFactory.build(1, impossible).check());
    }

    @Test
    public void differencesAreNeverNegativeAndQuotientsAreWhole() {
        for (ArithmeticAnswerItem2 q : generate(config(2, 40, new int[]{10, 99}, new int[]{1, 9}))) {
            assertTrue(q.question, q.rightAnswer >= 0);
            assertEquals(q.question, q.rightAnswer, value(q), 0);
        }
        for (ArithmeticAnswerItem2 q : generate(config(8, 40, new int[]{10, 99}, new int[]{2, 9}))) {
            assertEquals(q.question, q.rightAnswer, value(q), 0);
            assertEquals(q.question, (int) q.numbers.get(0), q.numbers.get(1) * q.rightAnswer);
        }
        // a minuend drawn at its floor leaves the subtrahend its own minimum
        for (ArithmeticAnswerItem2 q : generate(config(2, 10, new int[]{2, 3}, new int[]{1, 9}))) {
            assertEquals(q.question, 1, (int) q.numbers.get(1));
        }
        // a minuend of at most 3 can't take a subtrahend of at least 5
        assertNull(generate(config(2, 5, new int[]{1, 3}, new int[]{5, 9})));
    }

    @Test
    public void productsAndMixedOperationsAreComputedWithPrecedence() {
        for (ArithmeticAnswerItem2 q : generate(config(4, 30, new int[]{2, 9}, new int[]{2, 9}))) {
            assertTrue(q.question, in(q.numbers.get(0), 2, 9) && in(q.numbers.get(1), 2, 9));
            assertEquals(q.question, q.numbers.get(0) * q.numbers.get(1), q.rightAnswer);
        }
        for (ArithmeticAnswerItem2 q : generate(config(15, 30, new int[]{1, 20}, new int[]{1, 20}, new int[]{1, 20}))) {
            assertEquals(q.question, q.rightAnswer, value(q), 0);
            for (int n : q.numbers) assertTrue(q.question, in(n, 1, 20));
        }
        assertEquals(14, Calculator.conversion("2+3*4"), 0);
        assertEquals(5, Calculator.conversion("20/4-6/6+1"), 0);
    }

    @Test
    public void anAnswerIsRightOnlyWhenItIsTheQuestionsAnswer() {
        ArithmeticAnswerItem2 q = generate(config(1, 1, new int[]{1, 9}, new int[]{1, 9})).get(0);
        int wrong = q.answers.get(q.answers.get(0) == q.rightAnswer ? 1 : 0);
        assertFalse(q.isRightAnswer(wrong));
        assertFalse(q.isRight());
        assertTrue(q.isRightAnswer(q.rightAnswer));
        assertTrue(q.isRight());
    }

    @Test
    public void theChapterDrillsAnswersAreComparedAsWritten() {
        Question q = new Question();
        q.answer = "13";
        assertFalse(q.right());
        q.userAnswer = "12";
        assertFalse(q.right());
        q.userAnswer = "13";
        assertTrue(q.right());
        KousuanHelper helper = KousuanHelper.getInstance();
        assertTrue(helper.isCompareQuestion(">"));
        assertFalse(helper.isCompareQuestion("7"));
        assertTrue(helper.isFrac("\\frac{3}{4}"));
        assertEquals("3#4", helper.parseFrac("\\frac{3}{4}"));
    }
}
