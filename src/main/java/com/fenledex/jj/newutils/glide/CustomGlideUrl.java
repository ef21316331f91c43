/*
 * Model object that Glide loads through EncryptImageLoader: a URL plus headers fixed at
 * Headers.DEFAULT. Equality and hash use only the URL, with two null URLs counting as equal, so
 * keys built from instances compare equal for the same address.
 */
package com.fenledex.jj.newutils.glide;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CustomGlideUrl thisUrl = (CustomGlideUrl) o;

        return !(url != null ? !url.equals(thisUrl.url) : thisUrl.url != null);

    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

}
