/*
 * Request body for a paged book query: the filter in data plus the page position.
 */
package com.fenledex.jj.bean;

public class AnotherBookBody {

    /**
     * data : AnotherBookPostEntity
     * pageIndex : int 页索引
     * pageSize : int 页的长度
     */

    public AnotherBookPostEntity data;
    /**
     * Pages count from 1, with 20 per page by default; setters return this, e.g. new
     * AnotherBookBody().setData(f).setPageIndex(2).
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    public AnotherBookPostEntity getData() {
        return data;
    }

    public AnotherBookBody setData(AnotherBookPostEntity data) {
        this.data = data;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public AnotherBookBody setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public AnotherBookBody setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
