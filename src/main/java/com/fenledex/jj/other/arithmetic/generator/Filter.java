/*
 * Single-method predicate that accepts or rejects a candidate value.
 */
package com.fenledex.jj.other.arithmetic.generator;

public interface Filter<T> {
    boolean suitable(T t);
}
