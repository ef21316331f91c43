// Stand-in for LRecyclerView's OnItemLongClickListener (com.github.jdsjlzx.interfaces): called when an item of an LRecyclerViewAdapter is long-clicked.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
