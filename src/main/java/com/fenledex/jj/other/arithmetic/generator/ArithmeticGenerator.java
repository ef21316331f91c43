/*
 * Base for generators that turn a config's number rules into arithmetic quiz items. Subclasses
 * implement generic to build the items and checkInternal to validate the rules, which check
 * reaches only once at least two rules exist. Shared helpers build answer options around a right
 * answer, list in-range cofactors of a number, and enumerate factorizations; the factorization
 * helper keeps its working state in fields between calls.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.other.arithmetic.ArithmeticAnswerItem2;
import com.fenledex.jj.other.arithmetic.ArithmeticConfig;
import com.fenledex.jj.other.arithmetic.NumberGenRule;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ArithmeticGenerator {
    protected Map<Integer, Integer> numbers = new HashMap<>();
    /**
     * splite returns this list itself and clears it on the next call, so callers must copy any
     * results they want to keep.
     */
    protected List<List<Integer>> splitedNumbers = new ArrayList<>();
    protected ArithmeticConfig mConfig;

    public ArithmeticGenerator(ArithmeticConfig config) {
        mConfig = config;
    }

    public ArithmeticConfig getConfig() {
        return mConfig;
    }

    public abstract List<ArithmeticAnswerItem2> generic();

    public boolean check() {
        if (mConfig == null || mConfig.numberGenRules == null || mConfig.numberGenRules.size() < 2) {
            return false;
        }
        return checkInternal();
    }

    public boolean check(List<NumberGenRule> numberGenRules) {
        if (numberGenRules == null || numberGenRules.size() < 2) {
            return false;
        }
        // Swaps the given rules into the config only while checkInternal runs, then restores the
        // original list.
        List<NumberGenRule> temp = mConfig.numberGenRules;
        mConfig.numberGenRules = numberGenRules;
        boolean result = checkInternal();
        mConfig.numberGenRules = temp;
        return result;
    }

    protected abstract boolean checkInternal();

    protected List<Integer> genAnswerItem(int rightAnswer) {
        List<Integer> answerItems;

        if (mConfig.answerType == 0) { // three nearby non-negative wrong answers plus the right one
            answerItems = new ArrayList<>();
            answerItems.add(rightAnswer - 4);
            answerItems.add(rightAnswer - 3);
            answerItems.add(rightAnswer - 2);
            answerItems.add(rightAnswer - 1);
            answerItems.add(rightAnswer + 1);
            answerItems.add(rightAnswer + 2);
            answerItems.add(rightAnswer + 3);
            answerItems.add(rightAnswer + 4);
            // Drops negatives; at least four candidates survive whenever rightAnswer is -1 or
            // more, e.g. a right answer of 2 keeps 0, 1, 3, 4, 5 and 6.
            Iterator<Integer> iterator = answerItems.iterator();

            while (iterator.hasNext()) {
                Integer item = iterator.next();
                if (item < 0) {
                    iterator.remove();
                }
            }
            // Shuffling picks random distractors, and the later sort hides where the right answer
            // sits, e.g. a right answer of 7 may give [5, 7, 8, 10].
            Collections.shuffle(answerItems);
            answerItems = ListUtils.subList(answerItems, 0, 3);
            answerItems.add(rightAnswer);

            Collections.sort(answerItems);
        } else {
            answerItems = new ArrayList<>(2);
            answerItems.add(rightAnswer);
        }
        return answerItems;
    }

    /**
     * Returns cofactors number / i for divisors i in [genStart, genEnd), filtered on the cofactor
     * itself rather than on i; e.g. 12 over [2, 7) visits i = 2, 3, 4, 6 and offers 6, 4, 3, 2.
     */
    protected List<Integer> getCompositeNumber(final int number, int genStart, int genEnd, Filter<Integer> filter) {
        List<Integer> ret = new ArrayList<>();

        long s1 = System.currentTimeMillis();
        if (genStart < 2) genStart = 2; //2是最小的质数，小于2没有意义
        int c = number / 2 + 1;  // 对于n <= 3, [c:c] 无意义. 最简单的数[4], [c:c]=[3:3], 生成的数是无效的
        if (genEnd > c) genEnd = c;
        if (number >= 4) { //数值小于4的肯定是质数，没有因数
            for (int i = genStart; i < genEnd; i++) {
                if (number % i == 0) {
                    int k = number / i;
                    if (filter.suitable(k))
                        ret.add(k);

                }
            }
        }
        long s2 = System.currentTimeMillis();

        Logger.d("TIME-CAST", "number = " + number + ",getCompositeNumber cast " + (s2 - s1) + " ms");
        return ret;
    }

    /**
     * Lists every way to write number as a product of number_count non-decreasing factors, each at
     * least 2; e.g. splite(12, 2) gives [2, 6] and [3, 4], while first factor 4 fails because only
     * 3 is left.
     */
    protected List<List<Integer>> splite(final int number, final int number_count) {
        numbers.clear();
        splitedNumbers.clear();
        for (int i = 2; i <= number; i++) {
            if (number % i == 0) {
                numbers.put(1, i);
                spliteInternal(number_count, 2, i, number / i);
            }
        }
        return splitedNumbers;
    }

    /**
     * Factors at each position start at range_start, which keeps the order non-decreasing; the
     * last position takes the whole remainder if it is large enough and then snapshots the map's
     * values.
     */
    private void spliteInternal(final int number_count, int index, int range_start, int range_end) {
        if (number_count == index) {
            if (range_end >= range_start) {
                numbers.put(index, range_end);
                splitedNumbers.add(new ArrayList<>(numbers.values()));
                return;
            }
        }
        for (int i = range_start; i <= range_end; i++) {
            if (range_end % i == 0) {
                numbers.put(index, i);
                spliteInternal(number_count, index + 1, i, range_end / i);
            }
        }
    }
}
