/*
 * Generic click callback receiving the clicked item and its position.
 */
package com.fenledex.jj.interf;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
