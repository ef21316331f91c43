// Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx.interfaces): called when an LRecyclerView reaches its end and loads more.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
