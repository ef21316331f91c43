// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader (com.scwang.smartrefresh.layout.api): the
// header view that a SmartRefreshLayout moves and tells about the pull and the refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The header has been pulled {@code offset} pixels; {@code percent} is offset / trigger height. */
    void onPulling(float percent, int offset);

    void onRefreshStart();

    void onRefreshFinish();
}
