/*
 * One example sentence with en and zh text; json starts empty, not null.
 */
package com.fenledex.jj.dict_en.bean.slang;

public class ExampleSentence {
    public String en;
    public String zh;
    public String json = "";
}
