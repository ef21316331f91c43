/*
 * One poem search hit with type, name, sid, author, content and the searched key.
 */
package com.fenledex.jj.dict.bean.resp;

public class SearchResultForPoet {
    public String type;
    public String name;
    public String sid;
    public String author;
    public String content;
    public String searchKey; //记录一下所搜索的索引词汇

    /**
     * Prints only name and sid, leaving out type, author, content and searchKey.
     */
    @Override
    public String toString() {
        return "SearchResultForPoet{" +
                "name='" + name + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }
}
