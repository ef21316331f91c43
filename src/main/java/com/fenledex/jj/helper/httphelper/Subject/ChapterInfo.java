/*
 * Pairs a chapter_name with a string id, and toString renders both values in single quotes.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ChapterInfo {
    public String chapter_name;
    public String id;

    @Override
    public String toString() {
        return "ChapterInfo{" +
                "chapter_name='" + chapter_name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
