/*
 * One search hit with type, name, sid, and the key that was searched.
 */
package com.fenledex.jj.dict.bean.resp;

public class SearchResultForJuzi {
    public String type;
    public String name;
    public String sid;
    public String searchKey;    //记录一下所搜索的索引词汇
}
