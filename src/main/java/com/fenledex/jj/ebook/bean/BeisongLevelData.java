/*
 * Public mutable holder pairing a source string and an int level with a list of split strings and
 * a list of Range values; toString prints all four fields.
 */
package com.fenledex.jj.ebook.bean;

import com.fenledex.jj.other.arithmetic.generator.Range;

import java.util.List;

public class BeisongLevelData {

    public String source;
    public int level;
    public List<String> splits;
    public List<Range> hides;

    @Override
    public String toString() {
        return "BeisongLevelData{" +
                "source='" + source + '\'' +
                ", level=" + level +
                ", splits=" + splits +
                ", hides=" + hides +
                '}';
    }
}
