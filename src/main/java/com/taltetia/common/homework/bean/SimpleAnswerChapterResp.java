/*
 * Wraps the chapter list, which starts empty rather than null.
 */
package com.taltetia.common.homework.bean;

import java.util.ArrayList;
import java.util.List;

public class SimpleAnswerChapterResp {
    public List<SimpleAnswerChapter> chapter = new ArrayList<>();
}
