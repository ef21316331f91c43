/*
 * A chapter's string id and name; SimpleAnswerChapterAdapter displays the name.
 */
package com.taltetia.common.homework.bean;

public class SimpleAnswerChapter {
    public String id;
    public String name;
}
