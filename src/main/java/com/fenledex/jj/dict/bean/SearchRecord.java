/*
 * Pairs a search key with its Words result and an int index, all set together by the only
 * constructor.
 */
package com.fenledex.jj.dict.bean;

import com.fenledex.jj.dict.bean.server.Words;

public class SearchRecord {

    public String searchKey;
    public Words words;
    public int fragIndx;     //记录这条记录打开的是第几个fragment

    public SearchRecord(String key, Words w, int i) {
        searchKey = key;
        words = w;
        fragIndx = i;
    }

}
