/*
 * One search result: title, answer, example sentences, key–value explanations and words, plus an
 * operator and two string operands for arithmetic.
 */
package com.fenledex.jj.dict2.bean;

import java.util.List;

public class SearchResult {
    public String type;
    public String title; // 题目内容
    public String answer; // 答案
    public List<Sentence> sentences; // 例句
    public List<KV> keyValues; // 解析
    public List<String> words;
    // 四则运算
    public String operator;
    public String num1;
    public String num2;
}
