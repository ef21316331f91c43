/*
 * Pairs a search key with its basic meanings. Equality and hashing use only the key, so entries
 * with the same key are duplicates in sets and lists whatever their means hold.
 */
package com.fenledex.jj.dict_en.bean;

import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;

import java.util.List;

public class History {
    public String key;
    public List<BaseMean> means;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        History history = (History) o;

        // Two null keys count as equal.
        return key != null ? key.equals(history.key) : history.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
