/*
 * One comment entry: a data string, a length text and a type code.
 */
package com.taltetia.common.homework.bean.pigai;

public class Comment {
    public String data;
    public String lengthStr;
    public int type; // 0 语音   3 文字
}
