/*
 * Holds a private config field and defines no behavior.
 */
package com.fenledex.jj.other.arithmetic.generator;

import com.fenledex.jj.other.arithmetic.ArithmeticConfig;

public class ArithmeticGenerator3 {
    private ArithmeticConfig mConfig;
}
