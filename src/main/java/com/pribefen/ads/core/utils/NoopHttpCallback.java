/*
 * An HttpCallback that discards responses, and whose failure handler has no effect outside itself.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.domain.HttpResponse;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

public class NoopHttpCallback implements HttpCallback {

    @Override
    public void onFailure(IOException e) {
        Set<String> tags = LogUtil.tags;
        Objects.toString(e);
    }

    @Override
    public void onResponse(HttpResponse<byte[]> response) {
        // no op
    }
}
