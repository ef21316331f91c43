/*
 * Empty class with no fields or methods, so only its type exists.
 */
package com.fenledex.jj.bean.test;

public class QuestionRect {
}
