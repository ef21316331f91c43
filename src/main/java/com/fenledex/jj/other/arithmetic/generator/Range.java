package com.fenledex.jj.other.arithmetic.generator;

/**
 * A span [from, to) of positions, e.g. the hidden characters of a poem line.
 */
public class Range {

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int from;
    public int to;

    public boolean contains(int pos) {
        return pos >= from && pos < to;
    }
}
