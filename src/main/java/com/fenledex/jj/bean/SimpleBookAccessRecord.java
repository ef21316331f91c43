/*
 * Holds one book visit: the book id, local record time, page, time spent and answer type.
 */
package com.fenledex.jj.bean;

public class SimpleBookAccessRecord {
    /**
     * 书本id
     */
    public String bookid;
    /**
     * 记录时间，由客户端本地生成
     */
    public String recordTime;
    /**
     * 当前页码
     */
    public int page;
    /**
     * 做题时间
     */
    public long stay;
    /**
     * 做题的类型。0正常做题；1直接分析。
     * 刷题还是解析。
     */
    public int answer_type;

}
