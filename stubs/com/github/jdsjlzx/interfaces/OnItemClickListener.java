// Stand-in for LRecyclerView's OnItemClickListener (com.github.jdsjlzx.interfaces): called when an item of an LRecyclerViewAdapter is clicked.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
