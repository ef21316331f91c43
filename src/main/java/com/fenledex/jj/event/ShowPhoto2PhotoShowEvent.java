/*
 * Carries a list of ImageItem objects, keeping the caller's list reference as given.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.ImageItem;

import java.util.List;

public class ShowPhoto2PhotoShowEvent {
    public List<ImageItem> checkedList;

    public ShowPhoto2PhotoShowEvent(List<ImageItem> checkedList) {
        this.checkedList = checkedList;
    }
}
