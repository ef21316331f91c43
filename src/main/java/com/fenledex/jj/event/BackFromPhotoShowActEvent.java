/*
 * Wraps a list of ImageItem; the constructor stores the given reference without copying or null
 * checks.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.ImageItem;

import java.util.List;

public class BackFromPhotoShowActEvent {
    public BackFromPhotoShowActEvent(List<ImageItem> checkedItems) {
        this.checkedItems = checkedItems;
    }

    public List<ImageItem> checkedItems;
}
