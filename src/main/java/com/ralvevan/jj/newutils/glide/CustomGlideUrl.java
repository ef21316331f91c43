/*
 * Holds an image URL as a Glide model that the glide package's loader and fetcher consume; its
 * headers stay at Headers.DEFAULT because nothing here replaces them.
 */
package com.ralvevan.jj.newutils.glide;

import com.bumptech.glide.load.model.Headers;

public class CustomGlideUrl {
    private String url;
    private Headers headers = Headers.DEFAULT;

    public CustomGlideUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    /**
     * Two instances are equal when their URLs are equal or both null, and headers are never
     * compared, so the URL alone decides equality and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            CustomGlideUrl gURL = (CustomGlideUrl) o;
            boolean ret;
            if (this.url != null) {
                ret = this.url.equals(gURL.url);
            } else {
                ret = gURL.url == null ? true : false;
            }

            return ret;
        }
    }

    @Override
    public int hashCode() {
        return this.url != null ? this.url.hashCode() : 0;
    }
}
