/*
 * Plain holder for one word entry, with public fields only.
 */
package com.fenledex.jj.handwritting.bean;

public class Word {

    public String word;
    public String gif;
    public String mean;
    public int bishun;
    public String pinyin;
    public String mp3;
}
