/*
 * Pairs a page number with a photo object and sorts ascending by page.
 */
package com.taltetia.common.answerfeedback.bean;

public class PhotoInfo implements Comparable<PhotoInfo>{

    public int page;
    public Object photo;

    @Override
    public int compareTo(PhotoInfo o) {
        return this.page - o.page;
    }
}
