/*
 * Pairs a chapter name with its answers; both default to empty, not null.
 */
package com.taltetia.common.homework.bean;

import java.util.ArrayList;
import java.util.List;

public class SimpleAnswerChapterAnswerResp {
    public String chapter_name = "";
    public List<SimpleAnswerChapterAnswer> content = new ArrayList<>();
}
