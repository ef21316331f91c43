/*
 * Pairs a page URL with the list of DianDuDetail regions on that page. Page number, height, width,
 * ratio and two int flags are public fields that are read and written directly, without accessors.
 */
package com.fenledex.jj.helper.httphelper.Subject.diandu;

import java.util.List;

/**
 * 点读页面，包含图片和声音信息
 */

public class DianDuDtaileResult {

    private String page_url;
    private List<DianDuDetail> track_info;

    public int page;
    public int height;
    public int width;
    public float ratio;
    public int gendu_bookid;//gendu_bookid : 当前数据对应的是跟读哪个课本
    public int editable;//editable : 是否可编辑

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public List<DianDuDetail> getTrack_info() {
        // Returns the stored list itself, not a copy, and null until it is set, so callers must
        // check before iterating.
        return track_info;
    }

    public void setTrack_info(List<DianDuDetail> track_info) {
        this.track_info = track_info;
    }
}
