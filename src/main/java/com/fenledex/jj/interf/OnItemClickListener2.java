/*
 * Generic click callback with the item, a parent position and position.
 */
package com.fenledex.jj.interf;

public interface OnItemClickListener2<T> {
    void onItemClick(T item,int parentPosition, int position);
}
