/*
 * Home list item pairing a title with an image resource id.
 */
package com.fenledex.jj.bean;

/**
 * 首页列表页实体
 */

public class CentreBean {
    public String title;
    public int imageRes;

    public CentreBean(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
