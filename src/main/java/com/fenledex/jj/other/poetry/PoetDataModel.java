/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenledex.jj.other.poetry;

public class PoetDataModel {
}
