/*
 * One example sentence with its heading and author, all held as strings.
 */
package com.fenledex.jj.dict2.bean;

public class Sentence {
    public String head;
    public String sentence;
    public String author;
}
