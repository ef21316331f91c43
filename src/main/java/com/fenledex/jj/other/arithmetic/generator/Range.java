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
    /**
     * Where the span's word starts and ends in the text it is drawn in.
     */
    public int fIndex;
    public int tIndex;

    public boolean contains(int pos) {
        return pos >= from && pos < to;
    }
}
