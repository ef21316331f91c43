/*
 * Adds a pinyin string to the sid, name and realSid of a words hit.
 */
package com.fenledex.jj.dict.bean.resp;

public class SearchResultForWords2 {
    public String sid;
    public String name;
    public String realSid;
    public String pinyin;
}
