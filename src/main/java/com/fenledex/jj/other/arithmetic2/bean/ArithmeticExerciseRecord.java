/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.fenledex.jj.other.arithmetic2.bean;

public class ArithmeticExerciseRecord {
}
