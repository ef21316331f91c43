/*
 * Wraps a single word string in a public field.
 */
package com.fenledex.jj.remedial.bean;

public class Word {
    public String word;
}
