/*
 * Bundles a type, a stay duration in a long, an answer type, an id, a page and a search key, all
 * set after construction.
 */
package com.fenledex.jj.event;

public class StatisticInfos {
    public String type;
    public long stay;
    public int answerType;
    public String id;
    public int page;
    public String searchKey;

    @Override
    public String toString() {
        // The three string fields are wrapped in single quotes and the numbers printed bare, so a
        // null type appears as type='null'.
        return "StatisticInfos{" +
                "type='" + type + '\'' +
                ", stay=" + stay +
                ", answerType=" + answerType +
                ", id='" + id + '\'' +
                ", page=" + page +
                ", searchKey='" + searchKey + '\'' +
                '}';
    }
}
