// Stand-in for LRecyclerView's OnRefreshListener (com.github.jdsjlzx.interfaces): called when an LRecyclerView is pulled down or told to refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
