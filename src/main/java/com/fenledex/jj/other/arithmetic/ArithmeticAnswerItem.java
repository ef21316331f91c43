/*
 * Builds one random addition question with four distinct multiple-choice answers. generate() is
 * the only way to create an instance because the constructor is private. The public fields are
 * filled there, and isRightAnswer compares a chosen value against the stored sum.
 */
package com.fenledex.jj.other.arithmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArithmeticAnswerItem {
    public int num1, num2;
    public List<Integer> answer;
    public int rightAnswer;
    public ArithmeticOperator operator;

    private ArithmeticAnswerItem() {
    }

    /**
     * num1 and num2 each fall in 1..100, so the sum is in 2..200. Each distractor is drawn from
     * 1..200 and redrawn whenever the list already holds it, including the correct sum. This
     * yields exactly four distinct values. The shuffle then puts the correct answer at a random
     * index.
     */
    public static ArithmeticAnswerItem generate() {
        ArithmeticAnswerItem obj = new ArithmeticAnswerItem();
        obj.num1 = (int) (Math.random() * 100) + 1;
        obj.num2 = (int) (Math.random() * 100) + 1;
        obj.answer = new ArrayList<>(4);
        obj.rightAnswer = obj.num1 + obj.num2;
        obj.answer.add(obj.rightAnswer);
        int i = 1;
        while (i < 4) {
            int answerPossible = (int) (Math.random() * 200) + 1;
            if (obj.answer.contains(answerPossible)) {
                // The continue skips i++ on a duplicate, so the loop runs until three new distinct
                // values have been added.
                continue;
            }
            i++;
            obj.answer.add(answerPossible);
        }

        Collections.shuffle(obj.answer);
        return obj;
    }

    public String getQuestion() {
        return num1 + " + " + num2;
    }

    public List<Integer> getAnswers() {
        return answer;
    }

    /**
     * The Integer argument is unboxed for the comparison, so passing null throws
     * NullPointerException.
     */
    public boolean isRightAnswer(Integer answsRight) {
        return rightAnswer == answsRight;
    }
}
