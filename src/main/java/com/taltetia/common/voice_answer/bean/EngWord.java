/*
 * Plain data holder for one English word lookup: the search key, the word, two pronunciation
 * strings, a list of meanings, tags and the raw SearchResult.
 */
package com.taltetia.common.voice_answer.bean;

import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;

import java.util.List;

//英语（查词）
public class EngWord {
    //搜索关键字
    public String searchKey;

    //单词
    public String word;

    //美音
    public String am;

    //英音
    public String bn;

    //释义
    public List<BaseMean> base_means;

    //修饰词
    public String tags;

    public SearchResult original;
}
