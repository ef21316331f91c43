package com.fenledex.jj.other.poetry.bean;

/**
 * One evaluated character of a recited line.
 */
public class Word {

    public boolean containsError;
}
