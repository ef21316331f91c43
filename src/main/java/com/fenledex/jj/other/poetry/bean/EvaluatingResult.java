package com.fenledex.jj.other.poetry.bean;

import java.util.List;

/**
 * Result of evaluating one recited line: the line's text and one Word per character.
 */
public class EvaluatingResult {

    public String content;
    public List<Word> words;
}
