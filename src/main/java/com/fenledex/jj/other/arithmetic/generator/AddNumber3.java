package com.fenledex.jj.other.arithmetic.generator;

/**
 * Mutable holder for three addends.
 */
public class AddNumber3 {

    public AddNumber3(int f, int s, int t) {
        first = f;
        second = s;
        third = t;
    }

    // 加数1
    public int first;
    // 加数2
    public int second;
    // 加数3
    public int third;
}
