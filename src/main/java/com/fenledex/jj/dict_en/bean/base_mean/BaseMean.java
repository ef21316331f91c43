/*
 * Holds the part, means, word_name and mp3 strings of one basic meaning.
 */
package com.fenledex.jj.dict_en.bean.base_mean;

public class BaseMean {
    public String part;
    public String means;
    public String word_name;
    public String mp3;
}
