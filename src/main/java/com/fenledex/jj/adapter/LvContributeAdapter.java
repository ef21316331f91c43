/*
 * Declares an empty class with no fields or methods.
 */
package com.fenledex.jj.adapter;

public class LvContributeAdapter {
}
