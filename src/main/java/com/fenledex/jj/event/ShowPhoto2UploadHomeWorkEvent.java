/*
 * Carries a list of ImageItem objects; the constructor stores the same list reference the caller
 * passes.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.ImageItem;

import java.util.List;

public class ShowPhoto2UploadHomeWorkEvent {
    public List<ImageItem> checkedList;

    public ShowPhoto2UploadHomeWorkEvent(List<ImageItem> checkedList) {
        this.checkedList = checkedList;
    }
}
