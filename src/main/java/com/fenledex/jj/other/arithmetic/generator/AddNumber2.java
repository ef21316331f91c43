/*
 * Holds the two addends of a two-operand addition as public fields.
 */
package com.fenledex.jj.other.arithmetic.generator;

public class AddNumber2 {

    public AddNumber2(int f, int s) {
        first = f;
        second = s;
    }

    // 加数1
    public int first;
    // 加数2
    public int second;
}
