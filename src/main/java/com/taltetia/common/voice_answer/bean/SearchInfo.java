/*
 * Bundles the search key, word type and sid, the three values that chsSearch takes as separate
 * arguments.
 */
package com.taltetia.common.voice_answer.bean;

public class SearchInfo {
    //搜索词
    public String searchKey;

    //历史类型
    public String wordType;

    //sid
    public String sid;
}
