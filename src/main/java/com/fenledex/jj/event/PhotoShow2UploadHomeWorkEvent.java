/*
 * Carries a list of ImageItem objects; the constructor keeps the caller's list reference as given.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.ImageItem;

import java.util.List;

public class PhotoShow2UploadHomeWorkEvent {
    public List<ImageItem> checkedList;

    public PhotoShow2UploadHomeWorkEvent(List<ImageItem> checkedList) {
        this.checkedList = checkedList;
    }
}
