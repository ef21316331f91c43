/*
 * Carries a single int, maxpage, with no logic of its own.
 */
package com.taltetia.common.homework.bean;

public class BookPageInfo {
    public int maxpage;
}
