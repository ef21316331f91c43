/*
 * Records one answered arithmetic question: its operands and operators, the display text, the
 * correct value, the four candidates, the chosen index, a skip count and start and end timestamps.
 * The detail screen fills these from JSON through Gson. It drops entries whose skip is above zero
 * and uses endTime minus startTime as the time cost.
 */
package com.fenledex.jj.other.arithmetic;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticAnswerItem2 {
    public long endTime;
    public long startTime;
    public List<Integer> answers;
    public List<Integer> numbers = new ArrayList<>();
    public List<String> operator = new ArrayList<>();
    public String question;
    public int rightAnswer;
    /**
     * -1 means nothing was chosen yet. The detail adapter treats -2 as "no answer selected" and
     * shows that in red.
     */
    public int selectedIndex = -1;
    public int skip = 0;

    /**
     * Stores the index of the chosen value as a side effect, which is -1 if the value is not among
     * answers. It then returns whether that value equals rightAnswer. answers must be non-null.
     */
    public boolean isRightAnswer(int answersRight) {
        selectedIndex = answers.indexOf(answersRight);
        return rightAnswer == answersRight;
    }

    public int rightAnswer(){
        return rightAnswer;
    }

    /**
     * Depends on a prior isRightAnswer call or a deserialized selectedIndex. If rightAnswer is
     * missing from answers, both sides can be -1, so an unanswered item also counts as right.
     */
    public boolean isRight() {
        return selectedIndex == answers.indexOf(rightAnswer);
    }

    public String getQuestion() {
        return question;
    }

    public List<Integer> getAnswers() {
        return answers;
    }

    @Override
    public String toString() {
        return "ArithmeticAnswerItem2{" +
                "numbers=" + numbers +
                ", operator=" + operator +
                ", question='" + question + '\'' +
                ", rightAnswer=" + rightAnswer +
                ", selectedIndex=" + selectedIndex +
                ", answers=" + answers +
                '}';
    }
}
