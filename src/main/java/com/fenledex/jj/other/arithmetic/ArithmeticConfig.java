/*
 * Settings holder for an arithmetic session. Defaults are 50 questions, both time limits 0,
 * answerType 0, an empty number-rule list, maxSum -1 and timeMode off. Callers set the public
 * fields directly.
 */
package com.fenledex.jj.other.arithmetic;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticConfig {
    public int arithmeticType;
    public int questionAmount = 50;
    public int totalTimeLimit = 0;
    public int perTimeLimit = 0;
    public int answerType = 0;
    public List<NumberGenRule> numberGenRules = new ArrayList<>();
    public int maxSum = -1;
    public boolean timeMode = false;

    /**
     * Lists every field except timeMode.
     */
    @Override
    public String toString() {
        return "ArithmeticConfig{" +
                "arithmeticType='" + arithmeticType + '\'' +
                ", questionAmount=" + questionAmount +
                ", totalTimeLimit=" + totalTimeLimit +
                ", perTimeLimit=" + perTimeLimit +
                ", answerType=" + answerType +
                ", numberGenRules=" + numberGenRules +
                ", maxSum=" + maxSum +
                '}';
    }
}
