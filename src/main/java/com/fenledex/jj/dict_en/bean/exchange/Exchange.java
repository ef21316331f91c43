/*
 * Holds one name and word pair for SearchResult's exchange list.
 */
package com.fenledex.jj.dict_en.bean.exchange;

public class Exchange {
    public String name;
    public String word;
}
